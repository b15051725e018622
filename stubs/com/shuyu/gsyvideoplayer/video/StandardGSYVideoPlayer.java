// Stand-in for GSYVideoPlayer's player view (a renderer, not served): a black box that plays
// nothing; startPlayLogic reports prepared, or a play error when the file is missing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final View mBackButton;
    private final View mFullscreenButton;
    private String mUrl;
    private boolean mPlaying;
    private VideoAllCallBack mCallBack;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mBackButton = new View(context);
        mFullscreenButton = new View(context);
        addView(mBackButton, 0, 0);
        addView(mFullscreenButton, 0, 0);
    }

    /**
     * Unlike GSYVideoPlayer, this stub ignores caching, the cache path and the title.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        return true;
    }

    /**
     * Callbacks fire synchronously here, with no onStartPrepared first, unlike GSYVideoPlayer's
     * asynchronous prepare.
     */
    public void startPlayLogic() {
        mPlaying = new File(mUrl).isFile();
        if (mCallBack == null) return;
        if (mPlaying) {
            mCallBack.onPrepared(mUrl);
        } else {
            mCallBack.onPlayError(mUrl);
        }
    }

    public boolean isInPlayingState() {
        return mPlaying;
    }

    public void onVideoPause() {
        mPlaying = false;
    }

    public void release() {
        mPlaying = false;
    }

    /**
     * Looping is ignored in this stub, unlike GSYVideoPlayer.
     */
    public void setLooping(boolean looping) {
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }
}
