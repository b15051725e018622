/*
 * Binds MediaInfo entries to the item_sel_zip_style row used for picking files. Images and videos
 * load their own content through Glide, and other files get an icon chosen from the extension.
 * Each row also shows the name, the yyyy.MM.dd modification date and the entry's selection state.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chuanwenjian.dongyan.R;

import flc.ast.databinding.ItemSelZipStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.utils.MimeUtils;

public class ZipAdapter extends BaseDBRVAdapter<MediaInfo, ItemSelZipStyleBinding> {
    public ZipAdapter() {
        super(R.layout.item_sel_zip_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemSelZipStyleBinding> holder, MediaInfo item) {
        super.convert(holder, item);
        ItemSelZipStyleBinding dataBinding = holder.getDataBinding();
        // One ImageView, ivIcon, serves both cases: it receives either the media itself or a
        // drawable, so no visibility toggling is needed.
        if (MimeUtils.isImgMimeType(item.getPath()) || MimeUtils.isVideoMimeType(item.getPath())) {
            Glide.with(getContext()).load(item.getPath()).into(dataBinding.ivIcon);
        } else {
            String filePath = item.getPath();
            int dotIndex = filePath.lastIndexOf(".");
            // The suffix runs from the last dot in the path, dot included, so "/x/notes.TXT" gives
            // ".TXT". A path with no dot gives "" and the fallback icon.
            String suffix = dotIndex >= 0 ? filePath.substring(dotIndex) : "";
            int drawable;
            // Suffixes must match exactly, case included, and the first match wins; unlisted
            // spellings such as ".Zip" get aweizhiges.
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
            Glide.with(getContext()).load(drawable).into(dataBinding.ivIcon);
        }

        dataBinding.tvName.setText(item.getName());
        dataBinding.tvDate.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy.MM.dd"));
        // ivSelect mirrors item.isSelected() only when the row is bound, so changing the flag
        // shows on screen only after the item is rebound.
        dataBinding.ivSelect.setSelected(item.isSelected());
    }
}
