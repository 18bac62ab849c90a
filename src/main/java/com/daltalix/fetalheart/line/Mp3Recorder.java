/*
 * Captures mono 16-bit PCM from an AudioRecord on a worker thread. While a file is open, each
 * block is appended as little-endian samples after a 44-byte gap that closeFile later fills with
 * the wav header. startRecording sets up routing, checks the buffer size and the source, and then
 * starts the worker. stopRecording only clears isRecording; the worker itself then releases the
 * recorder, turns off SCO, finishes the file and notifies the OriginalInterface. The worker's
 * writes and setFileName share the file handle, so all file methods lock on the recorder.
 */
package com.daltalix.fetalheart.line;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the heart sound of a wired or Bluetooth-headset Doppler. Every block read goes to the
 * OriginalInterface; once setFileName has been called the samples are also written to that file,
 * as 16-bit mono PCM in a wav container (the build has no MP3 encoder).
 */
public class Mp3Recorder {

    /** type: the Doppler is a Bluetooth headset, so its sound comes over SCO. */
    private static final int TYPE_BLUETOOTH = 1;

    private final Context mContext;
    private final int mSampleRate;
    private final OriginalInterface mOriginalInterface;
    /**
     * Compared with TYPE_BLUETOOTH to decide whether SCO is turned on for the recording and turned
     * off afterwards.
     */
    private final int mType;
    /**
     * Passed unchanged to AudioRecord as its audio source.
     */
    private final int mAudioSource;
    private final IConfigAudio mConfigAudio;

    /**
     * volatile because the worker loop reads it while stopRecording writes it from another thread.
     */
    private volatile boolean isRecording = false;
    /**
     * Holds the current worker. An older worker that finds it has been replaced exits without
     * touching the file or SCO.
     */
    private volatile Thread mThread;
    private File mFile;
    /**
     * Open only between setFileName and closeFile. While it is null, samples are delivered but not
     * written.
     */
    private RandomAccessFile mOut;

    public Mp3Recorder(Context context, int sampleRate, OriginalInterface originalInterface, String fileName,
                       int type, int audioSource, IConfigAudio configAudio) {
        mContext = context.getApplicationContext();
        mSampleRate = sampleRate;
        mOriginalInterface = originalInterface;
        mType = type;
        mAudioSource = audioSource;
        mConfigAudio = configAudio;
        // Without a name, recording still delivers samples but writes nothing until setFileName is
        // called.
        if (fileName != null) {
            setFileName(fileName);
        }
    }

    /**
     * Starts reading from the audio source; a recording started again writes no file until
     * setFileName.
     */
    @SuppressLint("MissingPermission")
    public synchronized void startRecording() throws IOException {
        if (isRecording) {
            return;
        }
        // If an earlier worker exists, its file is finished now and forgotten. The new recording
        // then writes nothing until setFileName is called again.
        if (mThread != null) {
            closeFile();
            mFile = null;
        }
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // A Bluetooth Doppler is routed over SCO before the caller's configuration runs and before
        // the buffer size is measured.
        if (mType == TYPE_BLUETOOTH) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
        if (mConfigAudio != null) {
            mConfigAudio.onConfigAudio(audioManager);
        }
        int bufferSize = AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code for unsupported parameters or when the
        // query fails.
        if (bufferSize <= 0) {
            throw new IOException("audio source not available, size=" + bufferSize);
        }
        final AudioRecord record = new AudioRecord(mAudioSource, mSampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // An AudioRecord that failed to initialise is released at once, so it does not keep
        // holding the native source.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IOException("audio source not initialized");
        }
        // The size is reported in bytes, and the sample buffer holds half as many shorts. For
        // example, 3584 bytes gives 1792 samples.
        mOriginalInterface.getBuffreSizeInByte(bufferSize);
        final short[] buffer = new short[bufferSize / 2];
        // Set before the worker starts, so its loop condition is already true on the first check.
        isRecording = true;
        record.startRecording();
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends on either of two signals: stopRecording clears the flag, or a
                // newer startRecording replaces mThread.
                while (isRecording && mThread == Thread.currentThread()) {
                    int read = record.read(buffer, 0, buffer.length);
                    // A negative read is an AudioRecord error code and zero means nothing was
                    // read; both are skipped. Each block is copied because the shared buffer is
                    // reused by the next read.
                    if (read > 0 && mThread == Thread.currentThread()) {
                        short[] data = new short[read];
                        System.arraycopy(buffer, 0, data, 0, read);
                        mOriginalInterface.getBytes(data);
                        writeFile(data);
                    }
                }
                // The worker that owns the recorder stops and releases it, outside the lock.
                record.stop();
                record.release();
                // Locked so that checking mThread and closing the file cannot interleave with
                // startRecording or setFileName.
                synchronized (Mp3Recorder.this) {
                    if (mThread != Thread.currentThread()) {
                        return;
                    }
                    if (mType == TYPE_BLUETOOTH) {
                        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setBluetoothScoOn(false);
                        audioManager.stopBluetoothSco();
                    }
                    closeFile();
                }
                // Only the worker that is still current reaches this call; a replaced worker has
                // already returned above.
                mOriginalInterface.recorderThreadStop();
            }
        }, "Mp3Recorder");
        mThread.start();
    }

    /**
     * Only signals the worker. Cleanup waits until the worker's current read returns, so recording
     * may still be running when this method returns.
     */
    public void stopRecording() {
        isRecording = false;
    }

    /**
     * Starts writing the samples to fileName.
     */
    public synchronized void setFileName(String fileName) {
        // Any open file is finished with its header first, so switching names during a recording
        // leaves the earlier file complete.
        closeFile();
        try {
            mFile = new File(fileName);
            mOut = new RandomAccessFile(mFile, "rw");
            // setLength(0) drops any old content, and the 44 zero bytes reserve the header space
            // that closeFile fills in later.
            mOut.setLength(0);
            mOut.write(new byte[44]);
        } catch (IOException e) {
            e.printStackTrace();
            mOut = null;
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isWriteFile() {
        return mOut != null;
    }

    public File getFile() {
        return mFile;
    }

    private synchronized void writeFile(short[] data) {
        if (mOut == null) {
            return;
        }
        // Samples are stored little-endian as wav needs, so sample 0x1234 becomes the bytes 0x34
        // then 0x12.
        byte[] bytes = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            bytes[i * 2] = (byte) data[i];
            bytes[i * 2 + 1] = (byte) (data[i] >> 8);
        }
        try {
            mOut.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the wav header for the samples written so far and closes the file.
     */
    private synchronized void closeFile() {
        if (mOut == null) {
            return;
        }
        try {
            // Everything after the 44 reserved bytes is sample data. For example, a file of 88244
            // bytes gives a dataSize of 88200.
            int dataSize = (int) (mOut.length() - 44);
            mOut.seek(0);
            mOut.writeBytes("RIFF");
            // RandomAccessFile writes big-endian, so each value is byte-reversed to little-endian.
            // The RIFF size excludes the 8 bytes of the tag and this field, which gives 36 +
            // dataSize.
            mOut.writeInt(Integer.reverseBytes(36 + dataSize));
            mOut.writeBytes("WAVEfmt ");
            mOut.writeInt(Integer.reverseBytes(16));
            // Audio format 1, which is PCM, then a channel count of 1.
            mOut.writeShort(Short.reverseBytes((short) 1));
            mOut.writeShort(Short.reverseBytes((short) 1));
            mOut.writeInt(Integer.reverseBytes(mSampleRate));
            // The byte rate is the sample rate times 2 bytes per mono 16-bit sample, so 8000 Hz
            // gives 16000. Block align 2 and 16 bits per sample follow.
            mOut.writeInt(Integer.reverseBytes(mSampleRate * 2));
            mOut.writeShort(Short.reverseBytes((short) 2));
            mOut.writeShort(Short.reverseBytes((short) 16));
            mOut.writeBytes("data");
            mOut.writeInt(Integer.reverseBytes(dataSize));
            mOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set to null even when writing the header failed, so later writes stop.
        mOut = null;
    }
}
