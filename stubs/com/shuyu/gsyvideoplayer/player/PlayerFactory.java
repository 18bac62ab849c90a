// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): chooses the player engine (ExoPlayer, from media3, unless set otherwise).
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        // With no engine set, this stub makes a new Exo2PlayerManager, while GSYVideoPlayer's
        // factory falls back to its IjkPlayer engine.
        if (sPlayerManager == null) return new Exo2PlayerManager();
        try {
            return sPlayerManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
