/*
 * Binds picked media to grid cells. Each cell loads its thumbnail from the item's path, marks the
 * select icon from the item's checked flag, and shows the video badge only when the adapter has
 * been switched to video mode.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chuanwenjian.dongyan.R;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.databinding.ItemRvAlbumStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class AlbumAdapter extends BaseDBRVAdapter<SelectMediaEntity, ItemRvAlbumStyleBinding> {
    private boolean mIsVideo;

    public AlbumAdapter() {
        super(R.layout.item_rv_album_style, 0);
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their badge until they
     * are bound again.
     */
    public void setType(boolean isVideo) {
        mIsVideo = isVideo;
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvAlbumStyleBinding> holder, SelectMediaEntity item) {
        super.convert(holder, item);
        ItemRvAlbumStyleBinding dataBinding = holder.getDataBinding();
        Glide.with(getContext()).load(item.getPath()).into(dataBinding.ivImg);
        dataBinding.ivSelect.setSelected(item.isChecked());
        dataBinding.ivVideo.setVisibility(mIsVideo ? View.VISIBLE : View.GONE);
    }
}
