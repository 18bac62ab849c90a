// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): what the player engine tells the player view.
package com.shuyu.gsyvideoplayer.listener;

/**
 * This stub lacks the library's onSeekComplete and onVideoSizeChanged callbacks, so neither event
 * is ever passed on.
 */
public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    /** Another video takes the engine, or all are released: back to the start state. */
    void onCompletion();

    void onVideoPause();

    void onVideoResume(boolean seek);
}
