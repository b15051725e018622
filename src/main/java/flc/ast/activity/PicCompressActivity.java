/*
 * Takes one picture path from the start intent, previews it, and lets the user pick a JPEG quality
 * from 0 to 100, starting at 80. Compress re-encodes the decoded bitmap in the background into a
 * new time-stamped file under the public Pictures folder. It then records the result with its size
 * and today's date and closes the screen.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chuanwenjian.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.bean.FileRecordBean;
import flc.ast.databinding.ActivityPicCompressBinding;
import flc.ast.manager.FileRecordManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Compresses one picture to a JPEG at the chosen quality, saves it in Pictures and records it.
 */
public class PicCompressActivity extends BaseAc<ActivityPicCompressBinding> {
    private String mPicPath;

    public static void start(Context context, String picPath) {
        Intent intent = IntentUtil.getIntent(context, PicCompressActivity.class);
        intent.putExtra("path", picPath);
        context.startActivity(intent);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_compress;
    }

    @Override
    public void initView() {
        mPicPath = getIntent().getStringExtra("path");
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        Glide.with(this).load(mPicPath).into(mDataBinding.ivImg);
        // The max is set before the listener and the start value, so setProgress(80) fires the
        // listener and shows 80% at once.
        mDataBinding.sbQuality.setMax(100);
        mDataBinding.sbQuality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mDataBinding.tvQuality.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mDataBinding.sbQuality.setProgress(80);
        mDataBinding.tvCompress.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        // Read on the main thread before the background step, which uses this copy.
        int quality = mDataBinding.sbQuality.getProgress();
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<File>() {
            @Override
            public void doBackground(ObservableEmitter<File> emitter) {
                // Each result gets its own name: compress_, then the current milliseconds, then
                // .jpg.
                File out = new File(PathUtils.getExternalPicturesPath(), "compress_" + System.currentTimeMillis() + ".jpg");
                Bitmap bitmap = ImageUtils.getBitmap(mPicPath);
                // A picture that cannot be decoded or saved throws, so no record is added for it.
                if (bitmap == null || !ImageUtils.save(bitmap, out, Bitmap.CompressFormat.JPEG, quality, true)) {
                    throw new IllegalStateException("Cannot compress " + mPicPath);
                }
                emitter.onNext(out);
            }

            @Override
            public void accept(File out) {
                dismissDialog();
                // The record holds the new file's name, its formatted size and the date as
                // yyyy.MM.dd.
                FileRecordManager.getInstance().add(new FileRecordBean(out.getName(), FileUtils.getSize(out),
                        TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")));
                ToastUtils.showShort(R.string.saved);
                finish();
            }
        });
    }
}
