/*
 * Lists plain File objects in the document row layout. Images and videos get a Glide-loaded
 * thumbnail in ivPreview, and every other file gets an extension-based icon in ivIcon. Both views
 * are toggled on every bind so exactly one of them is visible, and each row also shows the name
 * and last-modified date.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chuanwenjian.dongyan.R;

import flc.ast.databinding.ItemRvDocManagerStyleBinding;

import java.io.File;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.utils.MimeUtils;

public class FolderAdapter extends BaseDBRVAdapter<File, ItemRvDocManagerStyleBinding> {
    public FolderAdapter() {
        super(R.layout.item_rv_doc_manager_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvDocManagerStyleBinding> holder, File item) {
        super.convert(holder, item);
        ItemRvDocManagerStyleBinding dataBinding = holder.getDataBinding();
        // MimeUtils decides from the path alone. The else branch reverses both visibilities, so a
        // recycled row that last showed media goes back to an icon.
        if (MimeUtils.isImgMimeType(item.getPath()) || MimeUtils.isVideoMimeType(item.getPath())) {
            dataBinding.ivIcon.setVisibility(View.GONE);
            dataBinding.ivPreview.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getPath()).into(dataBinding.ivPreview);
        } else {
            dataBinding.ivIcon.setVisibility(View.VISIBLE);
            dataBinding.ivPreview.setVisibility(View.GONE);
            String filePath = item.getPath();
            int dotIndex = filePath.lastIndexOf(".");
            // The suffix is taken after the last dot and keeps the dot, so "/sd/a.tar.zip" gives
            // ".zip". A path without a dot gives "", which leads to the fallback icon.
            String suffix = dotIndex >= 0 ? filePath.substring(dotIndex) : "";
            int drawable;
            // Suffixes must match exactly, case included, so ".Docx" or ".PPT" gets aweizhiges.
            // Only the listed spellings pick a specific icon.
            if (suffix.equals(".pdf") || suffix.equals(".PDF")) {
                drawable = R.drawable.aimg_pdf;
            } else if (suffix.equals(".ppt") || suffix.equals(".pptx")) {
                drawable = R.drawable.appt;
            } else if (suffix.equals(".txt") || suffix.equals(".TXT")) {
                drawable = R.drawable.atxt;
            } else if (suffix.equals(".doc") || suffix.equals(".docx")) {
                drawable = R.drawable.aimg_doc;
            } else if (suffix.equals(".xls") || suffix.equals(".xlsx")) {
                drawable = R.drawable.axcl;
            } else if (suffix.equals(".doc") || suffix.equals(".docx")) {
                drawable = R.drawable.adoc;
            } else if (suffix.equals(".zip") || suffix.equals(".rar") || suffix.equals(".ZIP") || suffix.equals(".RAR")) {
                drawable = R.drawable.aimg_ysb;
            } else {
                drawable = R.drawable.aweizhiges;
            }
            // The drawable resource id goes through Glide into ivIcon, the same way thumbnails
            // reach ivPreview.
            Glide.with(getContext()).load(drawable).into(dataBinding.ivIcon);
        }

        dataBinding.tvName.setText(item.getName());
        // The modification time in milliseconds from FileUtils is formatted as yyyy.MM.dd.
        dataBinding.tvDate.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy.MM.dd"));
    }
}
