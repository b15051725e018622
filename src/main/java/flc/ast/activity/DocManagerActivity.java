package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.chuanwenjian.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.adapter.DocAdapter;
import flc.ast.databinding.ActivityFileListBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Arrays;
import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.DocBean;
import stark.common.basic.utils.RxUtil;

/**
 * The documents on the device, of the types that DocAdapter has icons for.
 */
public class DocManagerActivity extends BaseAc<ActivityFileListBinding> {
    private static final List<String> DOC_MIME_TYPES = Arrays.asList("application/pdf", "text/plain",
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/zip", "application/rar");
    private DocAdapter mDocAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_file_list;
    }

    @Override
    public void initView() {
        mDataBinding.a.setOnClickListener(v -> onBackPressed());
        mDataBinding.e.setText(R.string.doc);
        mDataBinding.b.setLayoutManager(new LinearLayoutManager(mContext));
        mDocAdapter = new DocAdapter();
        mDataBinding.b.setAdapter(mDocAdapter);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<DocBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<DocBean>> emitter) {
                emitter.onNext(MediaLoader.loadDoc(DOC_MIME_TYPES));
            }

            @Override
            public void accept(List<DocBean> list) {
                mDocAdapter.setList(list);
                mDataBinding.c.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
