/*
 * Fills each item_rv_file_record_style row from a FileRecordBean by copying its title, file size
 * text and creation date text straight into three text views.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chuanwenjian.dongyan.R;

import flc.ast.bean.FileRecordBean;
import flc.ast.databinding.ItemRvFileRecordStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class FileDeComRecordAdapter extends BaseDBRVAdapter<FileRecordBean, ItemRvFileRecordStyleBinding> {
    public FileDeComRecordAdapter() {
        super(R.layout.item_rv_file_record_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvFileRecordStyleBinding> holder, FileRecordBean item) {
        super.convert(holder, item);
        ItemRvFileRecordStyleBinding dataBinding = holder.getDataBinding();
        // The values are shown exactly as stored in the bean, so any formatting of size or date
        // must be done before the bean reaches this adapter.
        dataBinding.tvName.setText(item.getTitle());
        dataBinding.tvSize.setText(item.getFileSize());
        dataBinding.tvDate.setText(item.getCreateDate());
    }
}
