// Stand-in for the IM SDK kit's voice player (io.rong.imkit.manager.AudioPlayManager): plays one
// voice message at a time with Android's MediaPlayer.
package io.rong.imkit.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import io.rong.common.RLog;

public final class AudioPlayManager {

    /** Hears when the clip it started stops, by itself or because another one starts. */
    public interface IAudioPlayListener {
        void onStart(Uri uri);

        void onStop(Uri uri);

        void onComplete(Uri uri);
    }

    private static final String TAG = "AudioPlayManager";
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer player;
    private Uri playingUri;
    private IAudioPlayListener listener;

    private AudioPlayManager() {
    }

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public synchronized Uri getPlayingUri() {
        return playingUri;
    }

    public synchronized void startPlay(Context context, Uri uri, IAudioPlayListener playListener) {
        stopPlay();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setOnCompletionListener(mp -> complete());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            RLog.e(TAG, "cannot play " + uri, e);
            mediaPlayer.release();
            return;
        }
        player = mediaPlayer;
        playingUri = uri;
        listener = playListener;
        if (listener != null) {
            listener.onStart(uri);
        }
    }

    private synchronized void complete() {
        IAudioPlayListener done = listener;
        Uri uri = playingUri;
        release();
        if (done != null) {
            done.onComplete(uri);
        }
    }

    public synchronized void stopPlay() {
        IAudioPlayListener stopped = listener;
        Uri uri = playingUri;
        if (player != null) {
            player.stop();
        }
        release();
        if (stopped != null) {
            stopped.onStop(uri);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        playingUri = null;
        listener = null;
    }
}
