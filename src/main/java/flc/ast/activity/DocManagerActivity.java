/*
 * Lists the document files found by the media loader, limited to the MIME types below, and shows
 * them through DocAdapter with no tap action.
 */
package flc.ast.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanwenjian.dongyan.R;

import flc.ast.BaseListAc;
import flc.ast.adapter.DocAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;

/**
 * The documents on the device, of the types that DocAdapter has icons for.
 */
public class DocManagerActivity extends BaseListAc<MediaInfo> {
    /**
     * Covers PDF, plain text, legacy and Open XML presentations, word-processing files and
     * spreadsheets, plus zip and rar archives; a type not listed here is never loaded.
     */
    private static final List<String> DOC_MIME_TYPES = Arrays.asList("application/pdf", "text/plain",
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/zip", "application/rar");

    @Override
    public void initView() {
        super.initView();
        mDataBinding.tvTitle.setText(R.string.doc);
    }

    @Override
    protected BaseQuickAdapter<MediaInfo, ?> createAdapter() {
        return new DocAdapter();
    }

    @Override
    protected List<MediaInfo> loadData() {
        // Copied into a new list before it goes to the adapter.
        return new ArrayList<>(MediaLoader.loadDoc(DOC_MIME_TYPES));
    }
}
