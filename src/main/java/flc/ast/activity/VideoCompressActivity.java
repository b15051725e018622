/*
 * Plays a chosen video on a loop and lets the user set a quality level with a seek bar, showing
 * the original and estimated compressed sizes. It then compresses the video and opens the result
 * in a preview screen. start passes the path as the "path" extra; initView sets up the player and
 * seek bar, and initData reads the file's metadata and length. The seek bar and next share the
 * bitrate fields those steps fill. Compression reports progress in a dialog and ends either in the
 * preview or in a toast with the failure message.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chuanwenjian.dongyan.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.stark.ve.VideoEditor;
import com.stark.ve.core.IEditorListener;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoCompressBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;

public class VideoCompressActivity extends BaseAc<ActivityVideoCompressBinding> implements VideoAllCallBack {

    /**
     * Seek bar maximum; progress 0 to 90 is shown as 10% to 100% and mapped into a bitrate scale
     * between 0.1 and 1.0.
     */
    private static final int MAX_PROGRESS = 90;
    private MediaMetadataInfo mMetadataInfo;
    private StandardGSYVideoPlayer mVideoPlayer;
    /**
     * Set from the intent in initView; being public and static, it outlives this instance and
     * other classes can see it.
     */
    public static String mVideoPath;
    /**
     * Byte length of the source file, read in initData and used for the size estimate.
     */
    private long mVideoSize;
    /**
     * Source bitrate from the metadata; it stays 0 when no metadata is returned.
     */
    private int mOriVideoBitrate;
    /**
     * Never changed in this class, so the output size and the estimate keep their full scale.
     */
    private float mResolutionScale = 1f;    // 视频分辨率缩放倍数，默认一倍
    private float mBitrateScale = 1f;   // 视频码率因子，默认一倍
    /**
     * Bitrate passed to the compressor, equal to the original times mBitrateScale; for example,
     * 4,000,000 × 0.5 = 2,000,000.
     */
    private int mVideoBitrate;

    public static void start(Context context, String videoPath) {
        Intent intent = IntentUtil.getIntent(context, VideoCompressActivity.class);
        intent.putExtra("path", videoPath);
        context.startActivity(intent);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_compress;
    }

    @Override
    public void initView() {
        mVideoPath = getIntent().getStringExtra("path");
        mVideoPlayer = mDataBinding.videoPlayer;
        mVideoPlayer.setVideoAllCallBack(this);
        mVideoPlayer.setUp(mVideoPath, true, null, "");
        mVideoPlayer.startPlayLogic();
        mVideoPlayer.setLooping(true);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        mVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

        mDataBinding.tvCompress.setOnClickListener(this);
        // The bar starts at its maximum, matching the default scale of 1 and the unchanged size
        // that initData shows.
        mDataBinding.sbQuality.setMax(MAX_PROGRESS);
        mDataBinding.sbQuality.setProgress(MAX_PROGRESS);
        mDataBinding.sbQuality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the settings, so setting the progress in code does not
                // recompute them.
                if (!fromUser) return;

                mBitrateScale = ProgressConvertUtil.progress2value(progress, 0.1f, 1.0f, MAX_PROGRESS);
                mVideoBitrate = (int) (mOriVideoBitrate * mBitrateScale);
                // The label is offset by 10 so the 0 to 90 range reads 10% to 100%; for example,
                // progress 40 shows 50%.
                mDataBinding.tvPercent.setText(progress + 10 + "%");

                updateCompressFileSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initData() {
        // Reads the metadata and file length in doBackground. On the result it stores the bitrate
        // and shows the same size as both original and estimate, since no reduction is chosen yet.
        RxUtil.create(new RxUtil.Callback<MediaMetadataInfo>() {

            @Override
            public void doBackground(ObservableEmitter<MediaMetadataInfo> emitter) {
                MediaMetadataInfo mediaMetadataInfo = MediaUtil.getMediaMetadataInfo(mVideoPath);
                mVideoSize = FileUtils.getFileLength(mVideoPath);
                emitter.onNext(mediaMetadataInfo);
            }

            @Override
            public void accept(MediaMetadataInfo mediaMetadataInfo) {
                mMetadataInfo = mediaMetadataInfo;
                if (mediaMetadataInfo != null) {
                    mOriVideoBitrate = mediaMetadataInfo.getBitrate();
                    mVideoBitrate = mOriVideoBitrate;
                }
                String videoSizeStr = ConvertUtils.byte2FitMemorySize(mVideoSize, 2);
                mDataBinding.tvSize.setText(getString(R.string.file_size_text_1) + videoSizeStr);
                mDataBinding.tvAfterSize.setText(getString(R.string.file_size_text_1) + videoSizeStr);
            }
        });
    }

    private void updateCompressFileSize() {
        // The estimate is linear in both scales: a 50 MB file at bitrate scale 0.5 and resolution
        // scale 1 shows about 25 MB, formatted to two decimals.
        double compressSize = mVideoSize * mResolutionScale * mBitrateScale;
        String resultSize = ConvertUtils.byte2FitMemorySize((long) compressSize, 2);
        mDataBinding.tvAfterSize.setText(getString(R.string.file_size_text_1) + resultSize);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when playback is active.
        if (mVideoPlayer.isInPlayingState()) {
            mVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts through startPlayLogic each time the screen returns.
        mVideoPlayer.startPlayLogic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is paused before release when it is still playing.
        if (mVideoPlayer.isInPlayingState()) {
            mVideoPlayer.onVideoPause();
        }
        mVideoPlayer.release();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tvCompress) {
            next();
        }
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

    /**
     * Pauses playback and sizes the output from the player view's width and height in pixels times
     * mResolutionScale. It then compresses at mVideoBitrate, reusing the dialog to show each
     * progress percentage.
     */
    private void next() {
        mVideoPlayer.onVideoPause();
        int newWidth = (int) (mVideoPlayer.getWidth() * mResolutionScale);
        int newHeight = (int) (mVideoPlayer.getHeight() * mResolutionScale);
        showDialog(getString(R.string.ve_handle_percent_format, "0%"));
        VideoEditor.editor.compress(mVideoPath, newWidth, newHeight, mVideoBitrate, new IEditorListener() {
            @Override
            public void onProgress(int percent) {
                showDialog(getString(R.string.ve_handle_percent_format, percent + "%"));
            }

            @Override
            public void onSuccess(String outPath) {
                dismissDialog();
                VideoPreviewActivity.start(mContext, outPath);
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * The player callbacks below come from VideoAllCallBack; only onPlayError acts, by showing an
     * error toast.
     */
    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {
        ToastUtils.showShort(R.string.error);
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }
}
