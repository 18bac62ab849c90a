// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a VideoAllCallBack that does nothing unless overridden.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only seven callbacks here; GSYVideoPlayer's own VideoAllCallBack and GSYSampleCallBack have many
 * more, such as onClickStartIcon and onComplete.
 */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
