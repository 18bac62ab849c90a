// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the one player engine that the player
// views share: the view that plays now gets its events; another view taking it resets the first.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Map;

public class GSYVideoManager implements GSYMediaPlayerListener {

    private static GSYVideoManager sInstance;

    private IPlayerManager mPlayer;
    private GSYMediaPlayerListener mListener;
    private int playPosition = -1;
    private String playTag = "";

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** Starts loading a video for the listener (a player view), taking the engine from any other. */
    public void prepare(Context context, String url, Map<String, String> headers, float speed, GSYMediaPlayerListener listener) {
        if (mListener != null && mListener != listener) mListener.onCompletion();
        if (mPlayer != null) mPlayer.release();
        mListener = listener;
        mPlayer = PlayerFactory.getPlayManager();
        mPlayer.initVideoPlayer(context.getApplicationContext(), url, headers, speed, this);
    }

    public IPlayerManager getPlayer() {
        return mPlayer;
    }

    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    /** Hands the engine's events to another view (fullscreen and back). */
    public void setListener(GSYMediaPlayerListener listener) {
        // This stub keeps a single listener, so the view that hands the engine away keeps no link
        // to it, while the library also tracks a lastListener for the view left behind on entering
        // fullscreen.
        mListener = listener;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        GSYMediaPlayerListener listener = m.mListener;
        m.mListener = null;
        if (listener != null) listener.onCompletion();
        if (m.mPlayer != null) m.mPlayer.release();
        m.mPlayer = null;
        m.playPosition = -1;
        m.playTag = "";
    }

    public static void onPause() {
        if (instance().mListener != null) instance().mListener.onVideoPause();
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        if (instance().mListener != null) instance().mListener.onVideoResume(seek);
    }

    /** Leaves fullscreen if the activity shows a fullscreen player; whether it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return false;
        View full = ((ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT)).findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (!(full instanceof GSYBaseVideoPlayer)) return false;
        ((GSYBaseVideoPlayer) full).leaveFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return ((ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT)).findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID) != null;
    }

    // the engine's events, handed to the view that plays

    @Override
    public void onPrepared() {
        if (mListener != null) mListener.onPrepared();
    }

    @Override
    public void onAutoCompletion() {
        if (mListener != null) mListener.onAutoCompletion();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mListener != null) mListener.onBufferingUpdate(percent);
    }

    @Override
    public void onError(int what, int extra) {
        if (mListener != null) mListener.onError(what, extra);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (mListener != null) mListener.onInfo(what, extra);
    }

    @Override
    public void onCompletion() {
        if (mListener != null) mListener.onCompletion();
    }

    @Override
    public void onVideoPause() {
        if (mListener != null) mListener.onVideoPause();
    }

    @Override
    public void onVideoResume(boolean seek) {
        if (mListener != null) mListener.onVideoResume(seek);
    }
}
