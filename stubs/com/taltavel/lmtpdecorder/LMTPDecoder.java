// Stand-in for the LMTP decoder (com.taltavel.lmtpdecorder.LMTPDecoder): splits the monitor's byte
// stream into frames (55 aa, type, body; the types and lengths of Constant), reads the readings
// as the app's LKNDevice reads the same frame, decodes the ADPCM sound to play it through an
// AudioTrack and record it as a WAV file, and builds the commands. Commands are framed like the
// TOCO reset command of LKNDevice: 55 aa, Constant.CMD, the command bytes and their sum.
package com.taltavel.lmtpdecorder;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.taltavel.lmtpdecorder.data.FhrData;
import com.taltavel.lmtpdecorder.data.MhrData;
import com.taltavel.lmtpdecorder.data.VersionData;
import com.taltavel.lmtpdecorder.help.ADPCM;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class LMTPDecoder {

    private static final String TAG = "LMTPDecoder";
    /** Samples per second of the decoded sound. */
    private static final int SAMPLE_RATE = 4000;
    private static final int SOUND_BYTES = 100;
    private static final int WAV_HEADER = 44;

    private LMTPDecoderListener listener;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private AudioTrack audioTrack;
    private boolean working;
    private boolean playSound;
    private int playChannel = 1;
    private boolean fmMarked;
    private RandomAccessFile wave;
    private long waveBytes;

    public void setLMTPDecoderListener(LMTPDecoderListener listener) {
        this.listener = listener;
    }

    public boolean prepare() {
        pending.reset();
        try {
            int bufferSize = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE);
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                    .setBufferSizeInBytes(bufferSize)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
        } catch (RuntimeException e) {
            Log.w(TAG, "no audio output: " + e);
            audioTrack = null;
        }
        return true;
    }

    /** Asks the monitor to start sending. */
    public synchronized void startWork() {
        working = true;
        pending.reset();
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
        }
        send(command(Constant.START_CMD, 0, 0, 0));
    }

    public synchronized void stopWork() {
        if (!working) {
            return;
        }
        working = false;
        finishRecordWave();
        if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop();
        }
        send(command(Constant.STOP_CMD, 0, 0, 0));
    }

    public synchronized void release() {
        stopWork();
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        listener = null;
    }

    /** Takes the next bytes of the stream; each complete frame is decoded at once. */
    public synchronized void putData(byte[] data, int offset, int length) {
        pending.write(data, offset, length);
        byte[] buffer = pending.toByteArray();
        int start = 0;
        while (buffer.length - start >= 3) {
            if (buffer[start] != Constant.HEADER1 || buffer[start + 1] != Constant.HEADER2) {
                start++;
                continue;
            }
            int frameLength = frameLength(buffer[start + 2]);
            if (frameLength < 0) {
                start++;
                continue;
            }
            if (buffer.length - start < frameLength) {
                break;
            }
            decodeFrame(Arrays.copyOfRange(buffer, start, start + frameLength));
            start += frameLength;
        }
        pending.reset();
        pending.write(buffer, start, buffer.length - start);
    }

    private static int frameLength(byte type) {
        switch (type) {
            case Constant.FHR:
            case Constant.FHR_1:
            case Constant.FHR2:
                return Constant.FHR_LENGTH;
            case Constant.SOUND:
            case Constant.SOUND_1:
            case Constant.SOUND2:
            case Constant.SOUND_2:
                return Constant.SOUND_LENGTH;
            case Constant.VERSION_CMD:
                return Constant.VERSION_LENGTH;
            case Constant.SOUND_CHANNEL_CMD:
                return Constant.CHANNEL_LENGTH;
            case Constant.MHR_CMD:
                return Constant.MHR_LENGTH;
            default:
                return -1;
        }
    }

    private void decodeFrame(byte[] frame) {
        LMTPDecoderListener l = listener;
        switch (frame[2]) {
            case Constant.FHR:
            case Constant.FHR_1:
            case Constant.FHR2:
                FhrData fhr = new FhrData();
                fhr.fhr1 = frame[3] & 0xff;
                fhr.fhr2 = frame[4] & 0xff;
                fhr.toco = frame[5] & 0xff;
                fhr.afm = frame[6] & 0xff;
                fhr.fhrSignal = (byte) (frame[7] & 0x03);
                fhr.afmFlag = (byte) ((frame[7] & 0x04) != 0 || fmMarked ? 1 : 0);
                fmMarked = false;
                fhr.devicePower = (byte) (frame[8] & 0x07);
                fhr.isHaveFhr1 = (byte) ((frame[8] & 0x10) != 0 ? 1 : 0);
                fhr.isHaveFhr2 = (byte) ((frame[8] & 0x20) != 0 ? 1 : 0);
                fhr.isHaveToco = (byte) ((frame[8] & 0x40) != 0 ? 1 : 0);
                fhr.isHaveAfm = (byte) ((frame[8] & 0x80) != 0 ? 1 : 0);
                if (l != null) {
                    l.fhrDataChanged(fhr);
                }
                break;
            case Constant.SOUND:
            case Constant.SOUND_1:
            case Constant.SOUND2:
            case Constant.SOUND_2:
                int channel = frame[2] == Constant.SOUND2 || frame[2] == Constant.SOUND_2 ? 2 : 1;
                short[] samples = new short[SOUND_BYTES * 2];
                ADPCM.decodeAdpcm(samples, 0, frame, 3, SOUND_BYTES, frame[104], frame[105], frame[106]);
                if (channel == playChannel) {
                    sound(samples);
                }
                break;
            case Constant.VERSION_CMD:
                VersionData version = new VersionData();
                version.cmd = frame[2] & 0xff;
                version.version = Arrays.copyOfRange(frame, 3, frame.length - 1);
                if (l != null) {
                    l.versionDataChanged(version);
                }
                break;
            case Constant.SOUND_CHANNEL_CMD:
                if (l != null) {
                    l.channelDataChanged(frame[3] & 0xff);
                }
                break;
            case Constant.MHR_CMD:
                MhrData mhr = new MhrData();
                mhr.mhr = frame[3] & 0xff;
                if (l != null) {
                    l.mhrDataChanged(mhr);
                }
                break;
            default:
                break;
        }
    }

    private void sound(short[] samples) {
        if (playSound && audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.write(samples, 0, samples.length, AudioTrack.WRITE_NON_BLOCKING);
        }
        if (wave != null) {
            byte[] bytes = new byte[samples.length * 2];
            for (int i = 0; i < samples.length; i++) {
                bytes[2 * i] = (byte) samples[i];
                bytes[2 * i + 1] = (byte) (samples[i] >> 8);
            }
            try {
                wave.write(bytes);
                waveBytes += bytes.length;
            } catch (IOException e) {
                Log.w(TAG, "recording stopped: " + e);
                finishRecordWave();
            }
        }
    }

    // ---------------------------------------------------------------- recording

    /** Records the played channel's sound into the WAV file [name] in [dir]. */
    public synchronized boolean beginRecordWave(File dir, String name) {
        finishRecordWave();
        try {
            wave = new RandomAccessFile(new File(dir, name), "rw");
            wave.setLength(0);
            wave.write(new byte[WAV_HEADER]);
            waveBytes = 0;
            return true;
        } catch (IOException e) {
            Log.w(TAG, "cannot record: " + e);
            wave = null;
            return false;
        }
    }

    public synchronized void finishRecordWave() {
        if (wave == null) {
            return;
        }
        try {
            wave.seek(0);
            wave.write(waveHeader(waveBytes));
        } catch (IOException e) {
            Log.w(TAG, "wave header not written: " + e);
        } finally {
            try {
                wave.close();
            } catch (IOException ignored) {
                // nothing more to write
            }
            wave = null;
        }
    }

    private static byte[] waveHeader(long dataBytes) {
        byte[] h = new byte[WAV_HEADER];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataBytes));
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1;                               // PCM
        h[22] = 1;                               // mono
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, SAMPLE_RATE * 2);          // bytes per second
        h[32] = 2;                               // bytes per sample
        h[34] = 16;                              // bits per sample
        put(h, 36, "data");
        putInt(h, 40, (int) dataBytes);
        return h;
    }

    private static void put(byte[] target, int offset, String ascii) {
        for (int i = 0; i < ascii.length(); i++) {
            target[offset + i] = (byte) ascii.charAt(i);
        }
    }

    private static void putInt(byte[] target, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            target[offset + i] = (byte) (value >> (8 * i));
        }
    }

    // ---------------------------------------------------------------- commands and settings

    public void getMobileVersion() {
        send(command(Constant.VERSION_CMD, 0, 0, 0));
    }

    /** Asks the monitor for one or two sound channels. */
    public void soundChannel(int channel) {
        send(command(Constant.SOUND_CHANNEL_CMD, channel, 0, 0));
    }

    /** Sets TOCO back to zero; the frame is LKNDevice's TOCO reset with [value] as the position. */
    public void sendTocoReset(int value) {
        int position = value > 3 || value < 0 ? 0 : value;
        send(command((byte) 0xff, position, 1, 0xff, 0xff));
    }

    public synchronized void playFHRSound(boolean play) {
        playSound = play;
    }

    /** Which channel, 1 or 2, is played and recorded. */
    public synchronized void playChannel(int channel) {
        playChannel = channel == 2 ? 2 : 1;
    }

    /** Marks a fetal movement on the next reading. */
    public synchronized void setFM() {
        fmMarked = true;
    }

    /** Sets the playback volume, 0 to 100. */
    public synchronized void sendFhrVolue(int volume) {
        if (audioTrack != null) {
            audioTrack.setVolume(Math.max(0, Math.min(100, volume)) / 100f);
        }
    }

    private static byte[] command(byte code, int... args) {
        byte[] frame = new byte[5 + args.length];
        frame[0] = Constant.HEADER1;
        frame[1] = Constant.HEADER2;
        frame[2] = Constant.CMD;
        frame[3] = code;
        for (int i = 0; i < args.length; i++) {
            frame[4 + i] = (byte) args[i];
        }
        int sum = 0;
        for (int i = 3; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }

    private void send(byte[] command) {
        LMTPDecoderListener l = listener;
        if (l != null) {
            l.sendCommand(command);
        }
    }
}
