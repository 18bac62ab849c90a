// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): gathers a player's settings and video,
// and hands them to a player view.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Map;

public class GSYVideoOptionBuilder {

    private String url;
    private String videoTitle = "";
    private boolean cacheWithPlay;
    private Boolean isTouchWiget;
    private Boolean rotateViewAuto;
    private Boolean lockLand;
    private Boolean needLockFull;
    private Boolean showFullAnimation;
    private Boolean rotateWithSystem;
    private String playTag;
    private Integer playPosition;
    private Map<String, String> mapHeadData;
    private View thumbImageView;
    private GSYVideoProgressListener progressListener;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) { this.videoTitle = videoTitle; return this; }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) { this.cacheWithPlay = cacheWithPlay; return this; }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) { this.isTouchWiget = isTouchWiget; return this; }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) { this.rotateViewAuto = rotateViewAuto; return this; }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) { this.lockLand = lockLand; return this; }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) { this.needLockFull = needLockFull; return this; }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) { this.showFullAnimation = showFullAnimation; return this; }

    public GSYVideoOptionBuilder setRotateWithSystem(boolean rotateWithSystem) { this.rotateWithSystem = rotateWithSystem; return this; }

    public GSYVideoOptionBuilder setPlayTag(String playTag) { this.playTag = playTag; return this; }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) { this.playPosition = playPosition; return this; }

    public GSYVideoOptionBuilder setMapHeadData(Map<String, String> mapHeadData) { this.mapHeadData = mapHeadData; return this; }

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) { this.thumbImageView = thumbImageView; return this; }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) { this.progressListener = listener; return this; }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) { this.videoAllCallBack = callBack; return this; }

    public void build(GSYBaseVideoPlayer player) {
        if (player == null) return;
        // This stub leaves options that were never set as the player already has them, while the
        // library's build passes every option to the player, using the builder's defaults for
        // those not set.
        if (isTouchWiget != null) player.setIsTouchWiget(isTouchWiget);
        if (rotateViewAuto != null) player.setRotateViewAuto(rotateViewAuto);
        if (lockLand != null) player.setLockLand(lockLand);
        if (needLockFull != null) player.setNeedLockFull(needLockFull);
        if (showFullAnimation != null) player.setShowFullAnimation(showFullAnimation);
        if (rotateWithSystem != null) player.setRotateWithSystem(rotateWithSystem);
        if (playTag != null) player.setPlayTag(playTag);
        if (playPosition != null) player.setPlayPosition(playPosition);
        if (thumbImageView != null) player.setThumbImageView(thumbImageView);
        if (progressListener != null) player.setGSYVideoProgressListener(progressListener);
        if (videoAllCallBack != null) player.setVideoAllCallBack(videoAllCallBack);
        // This stub has no setCachePath, so the cache folder is always null, while the library's
        // builder passes the folder set through setCachePath.
        player.setUp(url, cacheWithPlay, null, mapHeadData, videoTitle);
    }
}
