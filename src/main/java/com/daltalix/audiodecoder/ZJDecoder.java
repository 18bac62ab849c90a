/*
 * Turns device bytes into parsed readings, audio and outgoing commands. The one-argument putData
 * passes each chunk to DataUtil, which assembles 20-byte frames for the listener, and while
 * working also writes the chunk to a ring buffer. A DecodeThread reads framed BluetoothData from
 * that buffer with the current DeviceConfig. Type 2 becomes an FHRInfo for the listener and drives
 * the toco and wake-up retry countdowns; type 1 goes through the config's adpcm method for
 * playback and optional wave recording. Commands are built by the config and sent through the
 * listener's sendCommand. prepare must run first, since it creates the buffers and audio track.
 */
package com.daltalix.audiodecoder;

import android.util.Log;

import com.daltalix.audioplay.MyAudioTrack8Bit;
import com.daltalix.bytes.ByteHelper;
import com.daltalix.bytes.RingBuffer;
import com.daltalix.data.BluetoothData;
import com.daltalix.data.FHRInfo;
import com.daltalix.data.FhrByteDataBuffer;
import com.daltalix.device.DeviceConfig;
import com.daltalix.help.CycleThread;
import com.daltalix.record.FileRecord;

import java.util.Arrays;

/**
 * Z.J解码类，将数据转换成音频和将数据解析
 */
public class ZJDecoder {
    private static final float DEFAULT_OP_RATE = 1;
    private float mOpRate = DEFAULT_OP_RATE;
    private DeviceConfig mDeviceConfig;
    private FhrByteDataBuffer mByteDataBuffer = null;
    private DecodeThread mDecodeThread = null;
    private MyAudioTrack8Bit mMyAudioTrack8Bit = null;
    private RingBuffer mRingBuffer = null;
    private ZJDecoderListener mZJDecoderListener = null;
    private ZJLosePackageListener mZjLosePackageListener;
    private ZJLogListener mZjLogListener;
    private BluetoothData mBluetoothData;
    private FileRecord mFileRecord;
    private boolean isWorking = false;
    private boolean isRecording = false;
    private boolean isVoiceOn = false;
    private int tocoCounter = 0;
    private int babyWakeUpCounter = 0;
    /**
     * 准备工作
     */
    public boolean prepare() {
        mRingBuffer = new RingBuffer();
        mByteDataBuffer = new FhrByteDataBuffer();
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
        isWorking = true;
    }

    public void setDeviceConfig(DeviceConfig config) {
        mDeviceConfig = config;
        // Bytes buffered under the previous config are dropped, since getData frames the buffer
        // with whichever config is current.
        mRingBuffer.clear();
    }

    public DeviceConfig getDeviceConfig() {
        return mDeviceConfig;
    }

    public void setIsVoiceOn(boolean isVoiceOn) {
        this.isVoiceOn = isVoiceOn;
    }

    /**
     * 停止工作
     */
    public void stopWork() {
        if (isRecording) {
            // Recording is closed while isWorking is still true, as finishRecordWave ignores the
            // call otherwise.
            finishRecordWave();
        }
        isWorking = false;
        if (mDecodeThread != null)mDecodeThread.cancel();
        mDecodeThread = null;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (isWorking)
            stopWork();
        mByteDataBuffer = null;
        mZJDecoderListener = null;
        // The track is used without a null check, so release requires prepare to have run.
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

    /**
     * 填充数据
     */
    public void putData(byte[] data) {

        // Every chunk is logged as hex, even when not working.
        Log.e("putData:", ByteHelper.bytesToHexString(data));

        // Frame assembly runs before the working check, so 300d frames still reach the listener
        // while the decode thread is stopped.
        DataUtil(data);
        if (isWorking)
            mRingBuffer.write(data, data.length);
    }

    /**
     * Write position inside mData; it persists across calls, so a frame split over several chunks
     * is still assembled.
     */
    int mDataIndex = 0;
    /**
     * The same array is used for every frame, and the next frame overwrites it, so the listener
     * must copy any bytes it keeps.
     */
    private byte[] mData = new byte[20];

    /**
     * 按 FE A0 07 帧头组装20字节的300d包
     */
    public  void  DataUtil(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            // The first three positions must match the header, with -2 and -96 as the signed-byte
            // forms of FE and A0; any mismatch restarts the search at position 0.
            if (mDataIndex == 0) {

                if (data[i] == -2) {

                    mData[mDataIndex++] = data[i];

                } else {
                    mDataIndex = 0;

                }
            } else if (mDataIndex == 1) {
                if (data[i] == -96) {
                    mData[mDataIndex++] = data[i];
                } else {
                    mDataIndex = 0;
                }

            } else if (mDataIndex == 2) {
                if (data[i] == 0x07) {
                    mData[mDataIndex++] = data[i];
                } else {
                    mDataIndex = 0;
                }
            } else {
                mData[mDataIndex++] = data[i];

                // The frame is complete once 17 payload bytes follow the 3 header bytes; the index
                // resets before the callback, and the listener must already be set because it is
                // called without a null check.
                if (mDataIndex == 20) {
                    mDataIndex = 0;
                    mZJDecoderListener.fhrData300D(mData);

                }

            }

        }
    }

    /**
     * 填充数据
     *
     * @param data   数据
     * @param offset 位置
     * @param length 大小
     */
    public void putData(byte[] data, int offset, int length) {

        if (isWorking) {
            mRingBuffer.write(data, offset, length);
            if (mZjLogListener != null) {
                // The log listener gets its own copy, so it can keep it after the caller reuses
                // data.
                byte[] bytes = Arrays.copyOf(data, length);
                mZjLogListener.getData(bytes);
            }
        }
    }

    /**
     * 数据解析
     */
    private void dataAnalyze(BluetoothData bluetoothData) {
        // Type 2 packets are parsed into an FHRInfo and type 1 packets are turned into audio;
        // other types, and any packet arriving with no config, are ignored.
        if (bluetoothData.dataType == 2) {
            if (mDeviceConfig != null) {
                FHRInfo fhrInfo = mDeviceConfig.parseResult(bluetoothData);
                if (mZJDecoderListener != null && fhrInfo != null) {

                    mZJDecoderListener.fhrDataChanged(fhrInfo);
                }

                // Retry countdown armed by tocoReset(true). Starting from 4, each type-2 packet
                // without the success flag (or with no parsed result) subtracts 1. At 0 the reset
                // is sent once more with tocoReset(false), which does not re-arm, and a success
                // flag ends the wait at once.
                if (tocoCounter > 0) {
                    if (fhrInfo != null && fhrInfo.isTocoResetSuccess()) {
                        tocoCounter = 0;
                    } else {
                        tocoCounter--;
                        if (tocoCounter == 0) {
                            tocoReset(false);//发送命令，让机器恢复测量toco
                        }
                    }
                }


                // Same countdown for the wake-up command, which is resent once through
                // babyWakeUp(false).
                if (babyWakeUpCounter > 0) {
                    if (fhrInfo != null && fhrInfo.isBabyWakeUpSuccess()) {
                        babyWakeUpCounter = 0;
                    } else {
                        babyWakeUpCounter--;
                        if (babyWakeUpCounter == 0) {
                            babyWakeUp(false);
                        }
                    }
                }

            }
        } else if (bluetoothData.dataType == 1) {
            if (mDeviceConfig != null) {
                // The config's adpcm result must hold at least 200 bytes, since exactly 200 are
                // played from it.
                byte[] mData = mDeviceConfig.adpcm(bluetoothData.mValue);
                if (mMyAudioTrack8Bit != null && isVoiceOn) {

                    mMyAudioTrack8Bit.writeAudioTrack(mData, 0, 200);
                }

                if (isRecording) {
                    if (mFileRecord != null) {
                        mFileRecord.writeWaveData(mData);
                    }
                }
                if (mZjLosePackageListener != null) {
                    // The lose-package listener receives the last byte of the raw packet, not of
                    // the decoded audio.
                    mZjLosePackageListener.onPackageCome(bluetoothData.mValue[bluetoothData.mValue.length - 1]);
                }
            }
        }
    }

    private void dataAnalyzeWiFiData(byte[] data) {
        if (data != null || data.length == 107) {

            byte[] mData = new byte[200];
            if (mMyAudioTrack8Bit != null && isVoiceOn) {
                mMyAudioTrack8Bit.writeAudioTrack(mData, 0, 200);
            }

            if (isRecording) {
                if (mFileRecord != null) {
                    mFileRecord.writeWaveData(mData);
                }
            }
        }
    }

    private byte[] wifiBytes = new byte[107];
    private boolean isWiFiDevice = false;

    public void setIsWiFi(boolean isWiFi) {
        this.isWiFiDevice = isWiFi;
    }


    /*********************************录音*************************************************************************************************************************/
    public boolean beginRecordWave(String filename) {
        if (!isWorking) {
            isRecording = false;
        } else {

            // Clearing drops bytes not yet decoded, so the file holds only data that arrives after
            // this call.
            mRingBuffer.clear();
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
        if (isWorking && isRecording) {
            if (mFileRecord != null) {
                isRecording = false;
                mFileRecord.finished();
            }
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
        // Adding 4 allows four type-2 packets without a success flag before the command is resent;
        // a second call while waiting adds another 4.
        tocoCounter += 4;
    }

    private synchronized void initBabyWakeUpCounter() {
        babyWakeUpCounter += 4;
    }

    public void setLMTPDecoderListener(ZJDecoderListener listener) {
        mZJDecoderListener = listener;
    }


    /**
     * 发送tocoReset命令
     * 收到命令后会回传300d数据，其中的标识（isTocoReset：成功是1，失败是0）用于判断toco是否恢复
     * mLestenTocoReset:true则增加判断，false则不加入判断
     */
    public void tocoReset(boolean mLestenTocoReset) {
        // Nothing is sent and no countdown is armed when the listener is missing; the config must
        // be set, since it is used without a null check.
        if (mZJDecoderListener != null) {
            mZJDecoderListener.sendCommand(getDeviceConfig().getTocoResetCmd());
            if (mLestenTocoReset)
                setToco();
        }
    }


    public void setOpRate(float rate) {
        mOpRate = rate;
    }




    /**
     * 解码工作线程
     */
    class DecodeThread extends CycleThread {
        @Override
        public void cycle() {
            // WiFi mode skips the ring buffer and passes the latest array from putWiFiBytes on
            // each pass.
            if (isWiFiDevice) {
                dataAnalyzeWiFiData(wifiBytes);
            } else {
                // With nothing readable, it waits 40 ms and returns, so the next pass does not
                // poll an empty buffer at once.
                if (!mRingBuffer.canRead()) {
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // getData frames the buffer using the current config; a null result is skipped
                // with no delay.
                BluetoothData bluetoothData = mRingBuffer.getData(mDeviceConfig);//读数据
                if (bluetoothData != null) {
                    dataAnalyze(bluetoothData);
                }
            }
        }
    }


    public void putWiFiBytes(byte[] bytes) {
        // Only the latest array is kept: each call replaces the previous one, and calls made while
        // not working are ignored.
        if (isWorking)
            wifiBytes = bytes;

    }

    /**
     * 发送儿童清醒命令
     * 收到命令后会回传300d数据，其中的标识（isBabyWakeUp：成功是1，失败是0）用于判断清醒是否成功
     */
    public void babyWakeUp(boolean mLestenBabyWakeUp) {
        if (mZJDecoderListener != null) {
            // Same pattern as tocoReset: the command comes from the config, and passing true arms
            // the wake-up countdown.
            mZJDecoderListener.sendCommand(getDeviceConfig().getBabyWakeUpCmd());
            if (mLestenBabyWakeUp)
                initBabyWakeUpCounter();
        }
    }


    /**
     * 发送胎动命令
     */
    public void Movement(int tag) {
        if (mZJDecoderListener != null) {
            // tag is passed to the config unchanged to build the movement command.
            mZJDecoderListener.sendCommand(getDeviceConfig().getMovementCmd(tag));
        }
    }

    /**
     * 用于复位
     */
    public void Reset() {
        if (mZJDecoderListener != null) {
            try {
                // Any exception from building or sending the reset, such as a missing config, is
                // printed and not rethrown.
                mZJDecoderListener.sendCommand(getDeviceConfig().getResetCmd());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
