package flc.ast.activity;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanwenjian.dongyan.R;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.adapter.ApkAdapter;
import flc.ast.bean.ApkBean;
import flc.ast.bean.ReceiverBean;
import flc.ast.databinding.ActivityFileListBinding;
import flc.ast.manager.ReceiverManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.constant.FileType;
import stark.common.basic.event.usersys.UserSysEventProxy;
import stark.common.basic.utils.RxUtil;

/**
 * The installed apps (system apps left out); tapping selects, Send sends the selected apps' APK
 * files.
 */
public class ApkManagerActivity extends BaseAc<ActivityFileListBinding> {
    private ApkAdapter mApkAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_file_list;
    }

    @Override
    public void initView() {
        mDataBinding.a.setOnClickListener(v -> onBackPressed());
        mDataBinding.e.setText(R.string.apk);
        mDataBinding.b.setLayoutManager(new LinearLayoutManager(mContext));
        mApkAdapter = new ApkAdapter();
        mDataBinding.b.setAdapter(mApkAdapter);
        mApkAdapter.setOnItemClickListener(this);
        mDataBinding.d.setVisibility(View.VISIBLE);
        mDataBinding.d.setOnClickListener(this);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<ApkBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<ApkBean>> emitter) {
                List<ApkBean> list = new ArrayList<>();
                for (AppUtils.AppInfo info : AppUtils.getAppsInfo()) {
                    if (!info.isSystem()) list.add(new ApkBean(info.getPackageName()));
                }
                emitter.onNext(list);
            }

            @Override
            public void accept(List<ApkBean> list) {
                mApkAdapter.setList(list);
                mDataBinding.c.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ApkBean bean = mApkAdapter.getItem(position);
        bean.setSelected(!bean.isSelected());
        mApkAdapter.notifyItemChanged(position);
    }

    @Override
    public void onClickCallback(View view) {
        List<ApkBean> selected = new ArrayList<>();
        for (ApkBean bean : mApkAdapter.getData()) {
            if (bean.isSelected()) selected.add(bean);
        }
        if (selected.isEmpty()) {
            ToastUtils.showShort(R.string.no_choose_tips);
            return;
        }
        // As for pictures and audio, the apps are sent whatever the pay event answers.
        UserSysEventProxy.getInstance().payEventWithFreeNumOfTimes(this, "apk", 2, isPaySuccess -> sendApk(selected));
    }

    private void sendApk(List<ApkBean> selected) {
        ArrayList<Transferable> list = new ArrayList<>();
        for (ApkBean bean : selected) {
            String path = AppUtils.getAppPath(bean.pkgName);
            Uri uri = UriUtils.file2Uri(FileUtils.getFileByPath(path));
            list.add(new FileInfo(AppUtils.getAppName(bean.pkgName) + ".apk", uri.toString(), FileType.APK, FileUtils.getLength(path)));
            ReceiverManager.getInstance().add(new ReceiverBean(getString(R.string.app_transfer_text), path,
                    FileUtils.getSize(path), TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")));
        }
        TransferableSendManager.getInstance().setTransferables(list);
        startActivity(FileSendShowQrActivity.class);
    }
}
