// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): told the play progress (percent, buffered percent, position and duration in ms).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
