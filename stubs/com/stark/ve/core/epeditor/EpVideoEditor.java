// Stand-in for com.stark.ve's FFmpeg editor (not served, a renderer): it does not re-encode, it
// writes the input as the output file in the app's cache and reports progress, success or error
// on the main thread.
package com.stark.ve.core.epeditor;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.stark.ve.core.IEditorListener;

public class EpVideoEditor {
    public void compress(String videoPath, int width, int height, int bitrate, IEditorListener callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String outPath = PathUtils.getInternalAppCachePath() + "/ve_" + System.currentTimeMillis() + ".mp4";
            main.post(() -> callback.onProgress(50));
            if (FileUtils.copy(videoPath, outPath)) {
                main.post(() -> callback.onSuccess(outPath));
            } else {
                main.post(() -> callback.onFailed("Cannot write " + outPath));
            }
        }).start();
    }
}
