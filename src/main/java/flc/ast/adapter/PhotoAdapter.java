/*
 * Binds picked media entities to photo rows that show the name, the file size and a Glide-loaded
 * image. The image height alternates between tall and short by position to give the list a
 * staggered look.
 */
package flc.ast.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chuanwenjian.dongyan.R;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.databinding.ItemRvPhotoStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class PhotoAdapter extends BaseDBRVAdapter<SelectMediaEntity, ItemRvPhotoStyleBinding> {
    public PhotoAdapter() {
        super(R.layout.item_rv_photo_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvPhotoStyleBinding> holder, SelectMediaEntity item) {
        super.convert(holder, item);
        ItemRvPhotoStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.tvName.setText(item.getMediaName());
        dataBinding.tvSize.setText(FileUtils.getSize(item.getPath()));
        Glide.with(getContext()).load(item.getPath()).into(dataBinding.ivImg);

        // The position is made 1-based, so adapter positions 0, 2, 4 count as odd and get the
        // SizeUtils.dp2px(236) height. Positions 1, 3, 5 get SizeUtils.dp2px(118), half as tall. NO_POSITION (-1)
        // becomes 0 and takes the shorter height.
        int position = holder.getAdapterPosition() + 1;
        // This cast requires ivImg's parent in item_rv_photo_style to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dataBinding.ivImg.getLayoutParams();
        if (position % 2 == 0) {
            layoutParams.height = SizeUtils.dp2px(118.0F);
        } else {
            layoutParams.height = SizeUtils.dp2px(236.0F);
        }

        // The height is set on every bind, so a recycled view never keeps the height from its
        // earlier position. Reassigning the params makes the view lay out again with that height.
        dataBinding.ivImg.setLayoutParams(layoutParams);
    }
}
