/*
 * A process-wide singleton that feeds Wi-Fi fetal monitor packets to the decoder inside
 * BaseWiFiService and exposes the latest parsed reading. bindService starts the service and
 * initService binds to it. Once connected, setByteDatas reads each packet's heart rate and two
 * toco bytes into a shared FHRWiFiInfo, and passes the trailing 104 audio bytes to the service's
 * decoder when the heart rate is non-zero. getFHRInfo hands out a copy of that reading and then
 * clears it. startWork, stopWork and the recording methods forward to the connected service, and
 * onDestroy unbinds and drops the singleton.
 */
package com.daltalix.fetalheart;

import android.app.Notification;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.daltalix.audiodecoder.WiFiDecoder;
import com.daltalix.coreservice.BaseWiFiService;
import com.daltalix.data.FHRWiFiInfo;
import com.daltalix.fetalheart.line.HeadSetUnit;
import com.daltalix.fetalheart.line.IConfigAudio;
import com.daltalix.fetalheart.line.Mp3Recorder;

import java.io.File;

public class WiFiFetalHeart {



    public static final String TAG = "jumper.ADFetalHeart";
    
    private FinishCallback mFinishCallback;

    /**
     * Cleared by onDestroy, so the next getInstance builds a new object.
     */
    private static WiFiFetalHeart instance;

    private Context mContext;
    private BluetoothDevice mBluetoothDevice;
    private BaseWiFiService mConnectService;
    private WiFiDecoder decodeTools;
    private HeadSetUnit headSetUnit;
    private Mp3Recorder mp3Recorder;

    /**
     * Shared between decodeWiFiInfo, which overwrites it for each packet, and getFHRInfo, which
     * copies and clears it.
     */
    private FHRWiFiInfo mFHRInfo;

    /**
     * 工作状态
     */
    private final static int IDEL = 0;
    private final static int WORKING = 1;
    private final static int STOPED = 2;

    private String filePath;

    private int mAudioSourceType = Constant.BlUE_MODE;
    private IConfigAudio mConfigAudio = null;

    private int mode;
    private int connectedState;
    private int errorFixCount;
    private boolean isConnectedAndReaded;
    private FHRWiFiInfo currentFhr;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Moves from IDEL to WORKING in startWork and from WORKING to STOPED in stopWork; stopWork
     * does nothing in any other state.
     */
    private int mWorkState = IDEL;

    /**
     * Set only by initService, so onDestroy unbinds only if initService ran.
     */
    private boolean isBound;

    private WiFiFetalHeart(Context context) {
        // The application context is kept so that the long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
    }


    /**
     * Only starts the service, as a foreground service from Android O on; initService makes the
     * binding itself.
     */
    public void bindService(){
        Intent intent = new Intent(mContext, BaseWiFiService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }


    public void initService() {

        if(mContext == null) {
            return;
        }

        // Replaces the default conn below; this version also calls start() on the service once
        // connected, which the default one does not.
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                BaseWiFiService.LocalBinder binder = (BaseWiFiService.LocalBinder) service;
                mConnectService = binder.getService();
                mConnectService.start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mConnectService = null;
            }
        };

        Intent intent = new Intent(mContext, BaseWiFiService.class);

        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        isBound = true;
    }



    /**
     * 单例初始化方法
     *
     * @param context
     * @return instance
     */
    public static WiFiFetalHeart getInstance(Context context) {
        // Once an instance exists, later contexts are ignored.
        if (null == instance) {
            instance = new WiFiFetalHeart(context);
        }
        return instance;
    }


    /**
     * 设置音频匹配项
     *
     * @param audioSourceType
     */
    public void setAudioConfig(int audioSourceType, IConfigAudio mConfigAudio) {
        mAudioSourceType = audioSourceType;
        this.mConfigAudio = mConfigAudio;
    }

    byte[] headVol = {(byte) 0xfe, (byte) 0xa0, 0x05};

    /**
     * Does nothing until the service is connected; the decoder is fetched from the service on each
     * call and set to Wi-Fi mode with sound on.
     */
    public void setByteDatas(byte[] data) {
        if (mConnectService != null) {
            decodeTools = mConnectService.getDecodeTools();
            decodeTools.setIsWiFi(true);
            decodeTools.setIsVoiceOn(true);
            decodeWiFiInfo(data);
        }
    }

    public void setByteDatas(byte[] data, boolean flag) {
        if (mConnectService != null) {
            decodeTools = mConnectService.getDecodeTools();
            decodeTools.setIsWiFi(true);
            decodeTools.setIsVoiceOn(flag);
            decodeWiFiInfo(data);
        }
    }

    /**
     * 解析转换信息
     *
     * @param data
     */
    private void decodeWiFiInfo(byte[] data) {
        // Packets shorter than 24 bytes are dropped because bytes 15, 19 and 23 are read next.
        if (data == null || data.length < 24) {
            return;
        }
        if (mFHRInfo == null) {
            mFHRInfo = new FHRWiFiInfo();
        }
        // Masking with 0xff turns signed bytes into 0 to 255, e.g. byte -116 becomes 140.
        mFHRInfo.fhr1 = data[15] & 0xff;
        mFHRInfo.toco = data[19] & 0xff;
        mFHRInfo.toco1 = data[23] & 0xff;

        // A heart-rate byte of 0 stops here, so no audio is decoded for that packet, though the
        // toco values are kept.
        if (mFHRInfo.fhr1 == null || mFHRInfo.fhr1 == 0) {
            return;
        }

        decodeData(data);
    }

    private void decodeData(byte[] data) {
        // 取末尾104字节音频数据交给解码器
        if (data.length < 104) {
            return;
        }
        synchronized (this) {
            byte[] datas = new byte[104];
            // Copies the last 104 bytes, e.g. indices 16 to 119 of a 120-byte packet; the lock
            // serializes hand-offs to the decoder.
            System.arraycopy(data, data.length - 104, datas, 0, 104);
            decodeTools.putWiFiBytes(datas);
        }
    }


    public FHRWiFiInfo getFHRInfo() {
        if (mFHRInfo == null) {
            return null;
        }

        // A null heart rate together with toco 0x0a counts as no reading.
        if (mFHRInfo.fhr1 == null && mFHRInfo.toco == 0x0a) {
            return null;
        }
		
		// The caller gets the clone, not the shared object, and clearFHR is then called on the
		// shared object.
		currentFhr = (FHRWiFiInfo) mFHRInfo.clone();
        mFHRInfo.clearFHR();

        return currentFhr;
    }

    /**
     * 设置结束回调
     */
    public void setFinishCallback(FinishCallback mFinishCallback) {
        this.mFinishCallback = mFinishCallback;
    }

    public void setFile(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Creates the directory if missing and stores the full path that startRecording uses.
     */
    public void setFile(String dirPath, String fullName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.filePath = dir.getAbsolutePath() + File.separator + fullName;
    }

    /**
     * 开始工作
     */
    public boolean startWork(boolean isSoundOn) {
        // Always returns true; the state changes even without a connected service, in which case
        // the sound setting is skipped.
        mWorkState = WORKING;
        if (mConnectService != null) {
            mConnectService.setSoundOn(isSoundOn);
        }
        return true;
    }

    public boolean startWork() {
        return startWork(true);
    }

    /**
     * 中止测试
     */
    public void stopWork() {
        if (mWorkState == WORKING) {
            if (mConnectService != null) {
                mConnectService.rest();
            } else {
                Log.w(TAG, "stopWork || you have not connected or you have been invoke the destroy method");
            }

            mWorkState = STOPED;
            isConnectedAndReaded = false;
        }
    }

    /**
     * 开始录制
     */
    public void startRecording() {
        startRecording(null);
    }

    /**
     * 开始录制
     *
     * @param notification
     */
    public void startRecording(Notification notification) {
        if (mConnectService != null) {
            // filePath is whatever setFile last stored, or null if setFile was never called.
            mConnectService.recordStart(this.filePath, notification);
        } else {
            Log.w(TAG, "startRecording || you have not connected or you have been invoke the destroy method");
        }
    }

    /**
     * 停止录制
     */
    public void stopRecording() {
        if (mConnectService != null) {
            // The finish callback receives the service's WAV file path after recording has
            // finished.
            mConnectService.recordFinished();
            if (mFinishCallback != null) {
                mFinishCallback.onFinish(mConnectService.getWavFile().getAbsolutePath());
            }
        } else {
            Log.w(TAG, " stopRecording || you have not connected or you have been invoke the destroy method");
        }
    }

    /**
     * 静音选项
     *
     * @param isSoundOn true 不静音，false静音
     */
    public void setSoundOn(boolean isSoundOn) {

        if (mConnectService != null) {
            mConnectService.setSoundOn(isSoundOn);
        }
    }

    public String getWavFilePath() {
        // Requires a connected service.
        return mConnectService.getWavFile().getAbsolutePath();
    }

    /**
     * Default connection that only stores the service; initService swaps it for one that also
     * starts the service.
     */
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mConnectService = null;

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            BaseWiFiService.LocalBinder mLocalBinder = ((BaseWiFiService.LocalBinder) binder);
            mConnectService = mLocalBinder.getService();
        }

    };

    public void onDestroy() {
        if (conn != null && isBound) {
            // Unbinds only when initService made the binding; the singleton is cleared either way.
            mContext.unbindService(conn);
            isBound = false;
        }
        instance = null;
    }
}
