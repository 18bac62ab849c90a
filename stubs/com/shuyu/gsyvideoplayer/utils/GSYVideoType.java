// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): how video is rendered; this player renders on a TextureView.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;

    public static int getRenderType() {
        // Always TEXTURE here; GSYVideoPlayer's render type can be changed.
        return TEXTURE;
    }
}
