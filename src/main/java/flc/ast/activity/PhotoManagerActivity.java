/*
 * One screen serves both pictures and videos: getMediaType chooses what the media loader returns
 * and which title shows, and a subclass overrides only that.
 */
package flc.ast.activity;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanwenjian.dongyan.R;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaLoadManager;

import flc.ast.BaseListAc;
import flc.ast.adapter.PhotoAdapter;

import java.util.List;

/**
 * The pictures on the device in a two-column staggered grid; VideoManagerActivity shows videos.
 */
public class PhotoManagerActivity extends BaseListAc<SelectMediaEntity> {

    // The picker's media type: 1 pictures, 2 videos.
    protected int getMediaType() {
        return 1;
    }

    @Override
    public void initView() {
        super.initView();
        mDataBinding.tvTitle.setText(getMediaType() == 1 ? R.string.album : R.string.video);
        // This replaces the linear layout manager set by super.initView, so it must come after
        // that call.
        mDataBinding.rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    protected BaseQuickAdapter<SelectMediaEntity, ?> createAdapter() {
        return new PhotoAdapter();
    }

    @Override
    protected List<SelectMediaEntity> loadData() {
        // Called from the list base's background step with this context and the type, 1 or 2.
        return MediaLoadManager.loadMedia(mContext, getMediaType());
    }
}
