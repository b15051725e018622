package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.chuanwenjian.dongyan.R;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.PhotoAdapter;
import flc.ast.databinding.ActivityFileListBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.utils.RxUtil;

/**
 * The pictures on the device in a two-column staggered grid; VideoManagerActivity shows videos.
 */
public class PhotoManagerActivity extends BaseAc<ActivityFileListBinding> {
    private PhotoAdapter mPhotoAdapter;

    /**
     * The media type asked of the picker: 1 pictures, 2 videos.
     */
    protected int getMediaType() {
        return 1;
    }

    @Override
    public int onCreate() {
        return R.layout.activity_file_list;
    }

    @Override
    public void initView() {
        mDataBinding.a.setOnClickListener(v -> onBackPressed());
        mDataBinding.e.setText(getMediaType() == 1 ? R.string.album : R.string.video);
        mDataBinding.b.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mPhotoAdapter = new PhotoAdapter();
        mDataBinding.b.setAdapter(mPhotoAdapter);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(com.stark.picselect.utils.b.a(mContext, getMediaType()));
            }

            @Override
            public void accept(List<SelectMediaEntity> list) {
                mPhotoAdapter.setList(list);
                mDataBinding.c.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
