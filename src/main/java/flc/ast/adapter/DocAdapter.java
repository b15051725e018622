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
        // The suffix runs from the last dot, so "report.final.PDF" gives ".PDF".
        int dotIndex = filePath.lastIndexOf(".");
        String substring = dotIndex >= 0 ? filePath.substring(dotIndex) : "";
        int drawable;
        // Matching is exact and case-sensitive, and the first matching branch wins. Only the
        // listed case variants match, so ".Pdf", ".DOCX" or ".XLS" fall through to the generic
        // drawable.
        if (substring.equals(".pdf") || substring.equals(".PDF")) {
            drawable = R.drawable.aimg_pdf;
        } else if (substring.equals(".ppt") || substring.equals(".pptx")) {
            drawable = R.drawable.appt;
        } else if (substring.equals(".txt") || substring.equals(".TXT")) {
            drawable = R.drawable.atxt;
        } else if (substring.equals(".doc") || substring.equals(".docx")) {
            drawable = R.drawable.aimg_doc;
        } else if (substring.equals(".xls") || substring.equals(".xlsx")) {
            drawable = R.drawable.axcl;
        } else if (substring.equals(".doc") || substring.equals(".docx")) {
            drawable = R.drawable.adoc;
        } else if (substring.equals(".zip") || substring.equals(".rar") || substring.equals(".ZIP") || substring.equals(".RAR")) {
            drawable = R.drawable.aimg_ysb;
        } else {
            drawable = R.drawable.aweizhiges;
        }
        dataBinding.ivIcon.setImageResource(drawable);
        dataBinding.tvName.setText(item.getName());
        // The date pattern gives a four-digit year and two-digit month and day, separated by dots.
        dataBinding.tvDate.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy.MM.dd"));
    }
}
