/*
 * Browses the files under one folder, given by path in the start intent, and acts on a tapped file
 * through an edit dialog. The list comes from a recursive listing of plain files, so files in
 * subfolders appear and folders themselves do not. After a rename or delete, initData lists the
 * folder again so the rows match the disk.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanwenjian.dongyan.R;

import flc.ast.BaseListAc;
import flc.ast.adapter.FolderAdapter;
import flc.ast.dialog.RenameDialog;
import flc.ast.fragment.FolderEditDialog;

import java.io.File;
import java.util.List;

import stark.common.basic.utils.IntentUtil;

/**
 * The files unpacked into a folder; tapping one offers rename, share, delete and download.
 */
public class DecompressFileDetailActivity extends BaseListAc<File> {
    private String mFolderPath;

    public static void start(Context context, String folderPath) {
        Intent intent = IntentUtil.getIntent(context, DecompressFileDetailActivity.class);
        intent.putExtra("path", folderPath);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Read before anything else, so both the title and loadData find the path.
        mFolderPath = getIntent().getStringExtra("path");
        super.initView();
        mDataBinding.tvTitle.setText(FileUtils.getFileName(mFolderPath));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected BaseQuickAdapter<File, ?> createAdapter() {
        return new FolderAdapter();
    }

    @Override
    protected List<File> loadData() {
        // true makes the listing recursive, and File::isFile drops directories.
        return FileUtils.listFilesInDirWithFilter(mFolderPath, File::isFile, true);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        File file = mAdapter.getItem(position);
        FolderEditDialog dialog = new FolderEditDialog(mContext);
        dialog.setListener(new FolderEditDialog.FolderEditListener() {
            @Override
            public void onRename() {
                RenameDialog renameDialog = new RenameDialog(mContext);
                renameDialog.name = getString(R.string.rename);
                renameDialog.desc = file.getName();
                renameDialog.setListener(fileName -> {
                    // The extension is kept, e.g. report.txt renamed to draft becomes draft.txt,
                    // while a file with no extension takes the name as typed.
                    String extension = FileUtils.getFileExtension(file);
                    if (!FileUtils.rename(file, extension.isEmpty() ? fileName : fileName + "." + extension)) {
                        ToastUtils.showShort(R.string.rename_fail_tips);
                    }
                    // Runs whether or not the rename worked, so the list shows the names now on
                    // disk.
                    initData();
                });
                renameDialog.show();
            }

            @Override
            public void onShare() {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The wildcard type lets any app receive the file, and the read grant lets that
                // app open the content URI.
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
            }

            @Override
            public void onDelete() {
                FileUtils.delete(file);
                initData();
            }

            @Override
            public void onDownload() {
                // The copy keeps the file name and goes into the public Downloads folder; a toast
                // shows only when the copy succeeds.
                if (FileUtils.copy(file, new File(PathUtils.getExternalDownloadsPath(), file.getName()))) {
                    ToastUtils.showShort(R.string.saved);
                }
            }
        });
        dialog.show();
    }
}
