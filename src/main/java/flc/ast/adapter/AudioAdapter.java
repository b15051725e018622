/*
 * Binds audio items to rows of the shared selection layout: a fixed audio icon, the name, the
 * file's last-modified date as yyyy.MM.dd, and the selected state.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chuanwenjian.dongyan.R;

import flc.ast.databinding.ItemSelZipStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.bean.AudioBean;

public class AudioAdapter extends BaseDBRVAdapter<AudioBean, ItemSelZipStyleBinding> {
    public AudioAdapter() {
        super(R.layout.item_sel_zip_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemSelZipStyleBinding> holder, AudioBean item) {
        super.convert(holder, item);
        ItemSelZipStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.ivIcon.setImageResource(R.drawable.aaudio);
        dataBinding.tvName.setText(item.getName());
        // The date comes from the file on disk, not from the item, so it follows later changes to
        // the file.
        dataBinding.tvDate.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy.MM.dd"));
        dataBinding.ivSelect.setSelected(item.isSelected());
    }
}
