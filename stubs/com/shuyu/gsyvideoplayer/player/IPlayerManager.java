// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a player engine.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.Map;

public interface IPlayerManager {

    void initVideoPlayer(Context context, String url, Map<String, String> headers, float speed, GSYMediaPlayerListener listener);

    void showDisplay(Surface surface);

    void start();

    void pause();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    boolean isPlaying();

    void setSpeed(float speed);

    void setNeedMute(boolean needMute);

    void release();
}
