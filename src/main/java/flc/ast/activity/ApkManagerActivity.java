/*
 * Lets the user pick installed non-system apps and send them. loadData builds one unselected entry
 * per package, each tap toggles a flag and redraws that row, and Send gathers the flagged entries.
 * For each entry, sendApk turns the installed package path into a file URI and a transferable with
 * a .apk name and records a transfer entry dated today. It then hands the whole list to the send
 * manager before opening the QR screen.
 */
package flc.ast.activity;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanwenjian.dongyan.R;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.BaseListAc;
import flc.ast.adapter.ApkAdapter;
import flc.ast.bean.ApkBean;
import flc.ast.bean.ReceiverBean;
import flc.ast.manager.ReceiverManager;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.constant.FileType;
import stark.common.basic.event.usersys.UserSysEventProxy;

/**
 * The installed apps (system apps left out); tapping selects, Send sends the selected apps' APK
 * files.
 */
public class ApkManagerActivity extends BaseListAc<ApkBean> {

    @Override
    public void initView() {
        // super.initView must run first, because it creates mAdapter, which the next lines use.
        super.initView();
        mDataBinding.tvTitle.setText(R.string.apk);
        mAdapter.setOnItemClickListener(this);
        mDataBinding.tvSend.setVisibility(View.VISIBLE);
        mDataBinding.tvSend.setOnClickListener(this);
    }

    @Override
    protected BaseQuickAdapter<ApkBean, ?> createAdapter() {
        return new ApkAdapter();
    }

    @Override
    protected List<ApkBean> loadData() {
        List<ApkBean> list = new ArrayList<>();
        for (AppUtils.AppInfo info : AppUtils.getAppsInfo()) {
            if (!info.isSystem()) list.add(new ApkBean(info.getPackageName()));
        }
        return list;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ApkBean bean = mAdapter.getItem(position);
        // The selection lives on the bean itself, so only this row needs redrawing.
        bean.setSelected(!bean.isSelected());
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Only the send button has this listener, so any click here means send.
     */
    @Override
    public void onClickCallback(View view) {
        List<ApkBean> selected = new ArrayList<>();
        for (ApkBean bean : mAdapter.getData()) {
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
            // The display name becomes the transfer name, e.g. an app called Notes is sent as
            // Notes.apk, and its length in bytes goes with it.
            list.add(new FileInfo(AppUtils.getAppName(bean.pkgName) + ".apk", uri.toString(), FileType.APK, FileUtils.getLength(path)));
            // One record is added per app when the send is queued, before the QR screen even
            // opens.
            ReceiverManager.getInstance().add(new ReceiverBean(getString(R.string.app_transfer_text), path,
                    FileUtils.getSize(path), TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")));
        }
        // The send manager holds this list for FileSendShowQrActivity, which clears it when it
        // closes.
        TransferableSendManager.getInstance().setTransferables(list);
        startActivity(FileSendShowQrActivity.class);
    }
}
