/*
 * Shows ReceiverBean records in the same item_rv_file_record_style row that FileDeComRecordAdapter
 * uses, setting title, file size and creation date text as the bean holds them.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chuanwenjian.dongyan.R;

import flc.ast.bean.ReceiverBean;
import flc.ast.databinding.ItemRvFileRecordStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class FileRecordAdapter extends BaseDBRVAdapter<ReceiverBean, ItemRvFileRecordStyleBinding> {
    public FileRecordAdapter() {
        super(R.layout.item_rv_file_record_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvFileRecordStyleBinding> holder, ReceiverBean item) {
        super.convert(holder, item);
        ItemRvFileRecordStyleBinding dataBinding = holder.getDataBinding();
        // All three text views are set on every bind, so a recycled row never keeps the text of
        // the record it showed before.
        dataBinding.tvName.setText(item.getTitle());
        dataBinding.tvSize.setText(item.getFileSize());
        dataBinding.tvDate.setText(item.getCreateDate());
    }
}
