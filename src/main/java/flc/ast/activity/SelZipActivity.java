/*
 * Lists zip and rar documents found on the device, lets the user choose one, and extracts it into
 * a folder they name. MediaLoader loads the documents with those two MIME types in the background
 * and fills a ZipAdapter. Single selection is tracked by mSelIndex and mSelPath. The confirm
 * button opens a rename dialog, and the name entered there drives decompressZip. That method
 * unzips under the app's internal files directory, stores a FileRecordBean, and opens the detail
 * screen for the output folder.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanwenjian.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.adapter.ZipAdapter;
import flc.ast.bean.FileRecordBean;
import flc.ast.databinding.ActivitySelZipBinding;
import flc.ast.dialog.RenameDialog;
import flc.ast.manager.FileRecordManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.DocBean;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

public class SelZipActivity extends BaseAc<ActivitySelZipBinding> {

    private ZipAdapter mZipAdapter;
    /**
     * Path of the chosen archive. Tapping the selected item off sets it to an empty string, and
     * decompressZip uses it as the source.
     */
    private String mSelPath;
    /**
     * Position of the last selected row. It starts at 0, the int default, so the first tap on
     * another row clears item 0's flag, which has no effect if that flag was never set.
     */
    private int mSelIndex;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_zip;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.rvZip.setLayoutManager(new LinearLayoutManager(mContext));
        mZipAdapter = new ZipAdapter();
        mDataBinding.rvZip.setAdapter(mZipAdapter);
        mZipAdapter.setOnItemClickListener(this);
        mZipAdapter.setOnItemChildClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvConfirm) {
            // Confirm does not check for a selection. It goes straight to the dialog that asks for
            // the output folder name.
            showRenameDialog();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A tap on the remembered row toggles it and sets or clears mSelPath. A tap elsewhere
        // moves the selection. Example: with mSelIndex 0, tapping row 3 clears row 0, selects row
        // 3, and stores 3 and row 3's path.
        if (mSelIndex == position) {
            if (mZipAdapter.getItem(position).isSelected()) {
                mZipAdapter.getItem(position).setSelected(false);
                mSelPath = "";
            } else {
                mSelPath = mZipAdapter.getItem(position).getPath();
                mZipAdapter.getItem(position).setSelected(true);
            }
        } else {
            mZipAdapter.getItem(mSelIndex).setSelected(false);
            mZipAdapter.getItem(position).setSelected(true);
            mZipAdapter.notifyDataSetChanged();
            mSelIndex = position;
            mSelPath = mZipAdapter.getItem(position).getPath();
        }
        mZipAdapter.notifyDataSetChanged();
    }

    private void showRenameDialog() {
        RenameDialog renameDialog = new RenameDialog(mContext);
        // The name typed in the dialog becomes the name of the extraction folder.
        renameDialog.setListener(fileName -> decompressZip(fileName));
        renameDialog.name = getString(R.string.file_decompress_title);
        renameDialog.desc = getString(R.string.decompress_file_name_tips);
        renameDialog.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getData() {
        showDialog(getString(R.string.loading_text));
        List<String> mimeTypes = new ArrayList<>();
        // Only documents with these two MIME types are requested from MediaLoader.
        mimeTypes.add("application/zip");
        mimeTypes.add("application/rar");
        RxUtil.create(new RxUtil.Callback<List<DocBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<DocBean>> emitter) {
                emitter.onNext(MediaLoader.loadDoc(mimeTypes));
            }

            @Override
            public void accept(List<DocBean> docBeans) {
                dismissDialog(500L);
                // A null or empty list hides the list and shows the no-data view, and the adapter
                // is left unchanged.
                if (!CollectionUtils.isEmpty(docBeans)) {
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                    mDataBinding.rvZip.setVisibility(View.VISIBLE);
                    mZipAdapter.setList(docBeans);
                } else {
                    mDataBinding.rvZip.setVisibility(View.GONE);
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void decompressZip(String name) {
        RxUtil.create(new RxUtil.Callback<List<File>>() {

            // It is written on the background thread and read in accept, so extraction, the size
            // record and navigation all use the same output folder.
            private String zipPath;

            @Override
            public void doBackground(ObservableEmitter<List<File>> emitter) {
                // For a name "photos" the output is PathUtils.getInternalAppFilesPath() + "/zipFolder/photos".
                zipPath = PathUtils.getInternalAppFilesPath() + "/zipFolder/" + name;
                try {
                    // unzipFile returns the extracted files. Its checked IOException is rethrown
                    // unchecked because doBackground declares no checked exceptions.
                    emitter.onNext(ZipUtils.unzipFile(mSelPath, zipPath));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void accept(List<File> files) {
                // A null or empty result means nothing was extracted, so a toast is shown and no
                // record is stored.
                if (!CollectionUtils.isEmpty(files)) {
                    // The record stores the folder name, the size of the output folder and today's
                    // date in year.month.day form.
                    FileRecordManager.getInstance().add(new FileRecordBean(name, FileUtils.getSize(zipPath),
                            TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")));
                    DecompressFileDetailActivity.start(mContext, zipPath);
                } else {
                    ToastUtils.showShort(R.string.decompress_zero_tips);
                }
            }
        });
    }
}
