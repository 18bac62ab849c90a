/*
 * prepareAudioTrack creates and starts a streaming AudioTrack, writeAudioTrack feeds it bytes, and
 * releaseAudioTrack stops and frees it. Writes before prepare or after release are ignored because
 * mAudioTrack is null then.
 */
package com.daltalix.audioplay;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the monitors' decoded heart sound: 8-bit unsigned mono PCM at 4000 samples per second,
 * the same format the wav recording uses.
 */
public class MyAudioTrack8Bit {

	private static final int SAMPLE_RATE = 4000;

	private AudioTrack mAudioTrack;

	public void prepareAudioTrack() {
		int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_8BIT);
		// The buffer is at least 800 bytes. At one byte per sample and 4000 samples per second,
		// that holds 200 ms.
		mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_8BIT, Math.max(bufferSize, 800), AudioTrack.MODE_STREAM);
		// In stream mode play starts output right away, and each later write adds to the queue.
		mAudioTrack.play();
	}

	public void writeAudioTrack(byte[] data, int offset, int length) {
		if (mAudioTrack != null) {
			mAudioTrack.write(data, offset, length);
		}
	}

	public void releaseAudioTrack() {
		if (mAudioTrack != null) {
			mAudioTrack.stop();
			mAudioTrack.release();
			mAudioTrack = null;
		}
	}
}
