/*
 * Binds each MediaInfo document entry to an item_rv_doc_manager_style row. The row shows an icon
 * picked from the file extension, the file name, and the last-modified date formatted as
 * yyyy.MM.dd.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chuanwenjian.dongyan.R;

import flc.ast.databinding.ItemRvDocManagerStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.MediaInfo;

public class DocAdapter extends BaseDBRVAdapter<MediaInfo, ItemRvDocManagerStyleBinding> {
    public DocAdapter() {
        super(R.layout.item_rv_doc_manager_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvDocManagerStyleBinding> holder, MediaInfo item) {
        super.convert(holder, item);
        ItemRvDocManagerStyleBinding dataBinding = holder.getDataBinding();
        String filePath = item.getPath();
        // The suffix runs from the last dot in the whole path and keeps the dot, so
        // "/sd/report.PDF" gives ".PDF". A path with no dot gives "" and gets the fallback icon.
        int dotIndex = filePath.lastIndexOf(".");
        String suffix = dotIndex >= 0 ? filePath.substring(dotIndex) : "";
        int drawable;
        // Suffixes must match exactly, case included, so only the spellings listed here are
        // recognised; ".Pdf" or ".PPTX" falls through to aweizhiges. The first branch that matches
        // wins.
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
        dataBinding.ivIcon.setImageResource(drawable);
        dataBinding.tvName.setText(item.getName());
        // FileUtils reads the file's last-modified time in milliseconds, and TimeUtils formats it
        // with the pattern year.month.day using two-digit months and days.
        dataBinding.tvDate.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy.MM.dd"));
    }
}
