/*
 * Decodes WiFi audio packets on a background thread and sends the result to playback and an
 * optional wave-file recording. prepare creates the audio track, startWork starts a DecodeThread
 * and empties the queue, and putWiFiBytes then appends packets to a synchronized list, but only
 * while working. On each pass, when the WiFi flag is set, the thread removes the oldest packet and
 * runs a 104-byte packet through Adpcm.decodec into a 200-byte buffer. It plays that buffer if
 * voice is on and writes it to the file if recording. stopWork and release undo these steps, and
 * static helpers append text to files and build a storage path.
 */
package com.daltalix.audiodecoder;

import com.daltalix.adpcm.Adpcm;
import com.daltalix.audioplay.MyAudioTrack8Bit;
import com.daltalix.device.DeviceConfig;
import com.daltalix.help.CycleThread;
import com.daltalix.help.L;
import com.daltalix.record.FileRecord;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class WiFiDecoder {
    private static final float DEFAULT_OP_RATE = 1;
    private float mOpRate = DEFAULT_OP_RATE;
    private DeviceConfig mDeviceConfig;
    private DecodeThread mDecodeThread = null;
    private MyAudioTrack8Bit mMyAudioTrack8Bit = null;
    /**
     * Shared by the callers of putWiFiBytes and the decode thread; packets are taken in arrival
     * order from index 0.
     */
    private List<byte[]> datas = Collections.synchronizedList(new LinkedList<byte[]>());
    private ZJDecoderListener mZJDecoderListener = null;
    private ZJLosePackageListener mZjLosePackageListener;
    private ZJLogListener mZjLogListener;

    private boolean isWorking = false;
    private boolean isRecording = false;
    private boolean isVoiceOn = false;
    private int tocoCounter = 0;
    private int babyWakeUpCounter = 0;


    private FileRecord mFileRecord = null;
    private byte[] wifiBytes = new byte[107];
    private boolean isWiFiDevice = false;

    /**
     * 准备工作
     */
    public boolean prepare() {

        mMyAudioTrack8Bit = new MyAudioTrack8Bit();
        mMyAudioTrack8Bit.prepareAudioTrack();

        isWorking = false;
        return true;
    }

    /**
     * 开始工作
     */
    public void startWork() {
        mDecodeThread = new DecodeThread();
        mDecodeThread.start();

        datas.clear();

        isWorking = true;
    }

    public void setIsVoiceOn(boolean isVoiceOn) {
        this.isVoiceOn = isVoiceOn;
    }

    /**
     * 停止工作
     */
    public void stopWork() {
        // Recording is closed before isWorking is cleared, because finishRecordWave does nothing
        // once isWorking is false.
        if (isRecording) {
            finishRecordWave();
        }
        isWorking = false;
        datas.clear();
        if (mDecodeThread != null)mDecodeThread.cancel();
        mDecodeThread = null;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (isWorking)
            stopWork();
        mZJDecoderListener = null;
        // prepare must have run before release, since the track is used here without a null check.
        mMyAudioTrack8Bit.releaseAudioTrack();
    }

    /**
     * 判断是否工作
     */
    public boolean isWorking() {
        return isWorking;
    }

    public void setZjLosePackageListener(ZJLosePackageListener mZjLosePackageListener) {
        this.mZjLosePackageListener = mZjLosePackageListener;
    }

    public void setZjLogListener(ZJLogListener mZjLogListener) {
        this.mZjLogListener = mZjLogListener;
    }

    public void putData(byte[] data) {
    }

    private void dataAnalyzeWiFiData(byte[] data) {
        // Packets of any other length, or null when the queue was emptied under the lock, are
        // dropped with no playback or recording.
        if (data != null && data.length == 104) {

            byte[] mData = new byte[200];
            L.e("@@@@@@@@@11:");
            // mData is sized 200 because playback writes exactly 200 bytes from it and recording
            // writes the whole array.
            Adpcm.decodec(data, mData, 0, 1);

            if (mMyAudioTrack8Bit != null && isVoiceOn) {
                mMyAudioTrack8Bit.writeAudioTrack(mData, 0, 200);
            }

            if (isRecording && mFileRecord != null) {
                mFileRecord.writeWaveData(mData);
            }
        }
    }

    public void setIsWiFi(boolean isWiFi) {
        this.isWiFiDevice = isWiFi;
    }


    /*********************************录音*************************************************************************************************************************/
    public boolean beginRecordWave(String filename) {
        // Returns whether recording started; it fails while not working, and each successful call
        // opens a new FileRecord.
        if (!isWorking) {
            isRecording = false;
        } else {

            wifiBytes = null;
            mFileRecord = new FileRecord();
            mFileRecord.prepareWaveFile(filename);
            isRecording = true;
        }
        return isRecording;
    }

    /**
     * 结束录音
     */
    public void finishRecordWave() {
        if (isWorking && isRecording && mFileRecord != null) {
            isRecording = false;
            mFileRecord.finished();
        }
    }

    /**
     * 判断是否录音
     */
    public boolean isRecording() {
        return isRecording;
    }

    /**********************************************************************************************************************************/

    /**
     * 发送tocoReset命令后，用于计算回传的toco是否恢复
     */
    private synchronized void setToco() {
        tocoCounter += 4;
    }

    private synchronized void initBabyWakeUpCounter() {
        babyWakeUpCounter += 4;
    }

    public void setLMTPDecoderListener(ZJDecoderListener listener) {
        mZJDecoderListener = listener;
    }


    class DecodeThread extends CycleThread {
        @Override
        public void cycle() {
            // The size check outside the lock only skips empty passes quickly; emptiness is tested
            // again under the lock because stopWork may clear the list between the two.
            if (isWiFiDevice && datas.size() != 0) {
                byte[] bytes;
                synchronized (datas) {
                    bytes = datas.isEmpty() ? null : datas.remove(0);
                }
                dataAnalyzeWiFiData(bytes);
                try {
                    // Pauses 50 ms after each packet, so at most about 20 packets per second are
                    // taken from the queue.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    public void setOpRate(float rate) {
        mOpRate = rate;
    }


    public void putWiFiBytes(byte[] bytes) {
        // Packets arriving before startWork or after stopWork are discarded.
        if (isWorking) {
            datas.add(bytes);
        }
    }

    public static void appendTextToFile(String filename, String text) {
        FileWriter writer = null;
        try {
            // The true flag opens the file in append mode, so each call adds to the end of an
            // existing file.
            writer = new FileWriter(filename, true);
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer is closed in finally so it is released even when write throws; errors are
            // only printed.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static String getFilePath() {
        // Ends with a separator so a file name can be appended directly.
        return android.os.Environment.getExternalStorageDirectory()
                + File.separator + "jumper" + File.separator;
    }


    public static void writeJsonFile(String filePath, String json) {

        File file = new File(filePath);
        L.e("@@@@@@@@@" + filePath);

        FileWriter fileWriter = null;
        try {
            // Missing parent directories and the file itself are created before appending.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fileWriter = new FileWriter(new File(filePath), true);
            fileWriter.write(json);
            fileWriter.flush();
            fileWriter.close();

        } catch (IOException exception) {


        } finally {


            // Covers the path where write throws before the explicit close; closing an already
            // closed FileWriter has no effect.
            closeSilently(fileWriter);

        }

    }

    /**
     * close silently
     *
     * @param c close object
     */
    public static void closeSilently(Closeable c) {
        // Null is a no-op, and any exception from close is swallowed.
        if (c == null)
            return;
        try {
            c.close();
        } catch (Exception t) {
            // do nothing
        }
    }
}
