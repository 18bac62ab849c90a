// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2): the player engine, on
// media3's ExoPlayer.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.util.Map;

public class Exo2PlayerManager implements IPlayerManager {

    private ExoPlayer mPlayer;
    private GSYMediaPlayerListener mListener;
    private boolean mPrepared;

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, float speed, GSYMediaPlayerListener listener) {
        release();
        mListener = listener;
        mPrepared = false;
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
        if (headers != null) http.setDefaultRequestProperties(headers);
        mPlayer = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(context).setDataSourceFactory(
                        new androidx.media3.datasource.DefaultDataSource.Factory(context, http)))
                .build();
        // Only readiness, playback end and errors reach the GSY listener; buffering, seek
        // completion, video size and info events are not passed on, unlike GSYVideoPlayer's own
        // manager, which forwards those too.
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (mListener == null) return;
                if (state == Player.STATE_READY && !mPrepared) {
                    mPrepared = true;
                    mListener.onPrepared();
                } else if (state == Player.STATE_ENDED) {
                    mListener.onAutoCompletion();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (mListener != null) mListener.onError(error.errorCode, 0);
            }
        });
        mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        mPlayer.setMediaItem(MediaItem.fromUri(url));
        mPlayer.prepare();
    }

    @Override
    public void showDisplay(Surface surface) {
        if (mPlayer != null) mPlayer.setVideoSurface(surface);
    }

    @Override
    public void start() {
        if (mPlayer != null) mPlayer.play();
    }

    @Override
    public void pause() {
        if (mPlayer != null) mPlayer.pause();
    }

    @Override
    public void seekTo(long time) {
        if (mPlayer != null) mPlayer.seekTo(time);
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mPlayer == null) return 0;
        long d = mPlayer.getDuration();
        return d < 0 ? 0 : d;
    }

    @Override
    public int getBufferedPercentage() {
        return mPlayer == null ? 0 : mPlayer.getBufferedPercentage();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void setSpeed(float speed) {
        if (mPlayer != null) mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void setNeedMute(boolean needMute) {
        if (mPlayer != null) mPlayer.setVolume(needMute ? 0f : 1f);
    }

    @Override
    public void release() {
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
        mListener = null;
    }
}
