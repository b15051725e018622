/*
 * Plays the video at the path from the start intent as soon as the screen opens. On Save it copies
 * the video into the public Movies folder under the same file name, adds a record with its size
 * and today's date, and closes.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanwenjian.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.bean.FileRecordBean;
import flc.ast.databinding.ActivityVideoPreviewBinding;
import flc.ast.manager.FileRecordManager;

import java.io.File;

import stark.common.basic.utils.IntentUtil;

/**
 * Plays a compressed video; Save copies it into Movies and records it.
 */
public class VideoPreviewActivity extends BaseAc<ActivityVideoPreviewBinding> {
    private String mVideoPath;

    public static void start(Context context, String videoPath) {
        Intent intent = IntentUtil.getIntent(context, VideoPreviewActivity.class);
        intent.putExtra("path", videoPath);
        context.startActivity(intent);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_preview;
    }

    @Override
    public void initView() {
        mVideoPath = getIntent().getStringExtra("path");
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.videoPlayer.setUp(mVideoPath, true, null, "");
        mDataBinding.videoPlayer.startPlayLogic();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        // Keeps the source file name, so saving the same video twice targets the same file in
        // Movies.
        File out = new File(PathUtils.getExternalMoviesPath(), FileUtils.getFileName(mVideoPath));
        // On a failed copy nothing is recorded and the screen stays open.
        if (!FileUtils.copy(new File(mVideoPath), out)) {
            ToastUtils.showShort(R.string.error);
            return;
        }
        // The size is read from the copy, not from the source.
        FileRecordManager.getInstance().add(new FileRecordBean(out.getName(), FileUtils.getSize(out),
                TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")));
        ToastUtils.showShort(R.string.saved);
        finish();
    }
}
