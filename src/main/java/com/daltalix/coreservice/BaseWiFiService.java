/*
 * Keeps one audio decoder, a read-timeout helper, a main-looper handler and a recording timer, all
 * created together by bindMethod, and hands the instance to clients through
 * LocalBinder.getService. Clients call start() to begin decoding and the timer. On each timer
 * tick, checkInterruptReconnect posts message -3 to the handler when no data has been read for
 * four seconds. recordStart and recordFinished wrap a wave recording and report RECORDING_START
 * and RECORDING_END to the registered BlueServiceCallBack. A notification flag, set when recording
 * starts, decides whether leaving foreground happens on unbind or finish.
 */
package com.daltalix.coreservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.daltalix.audiodecoder.WiFiDecoder;
import com.daltalix.audiodecoder.ZJLosePackageListener;
import com.daltalix.help.L;
import com.daltalix.help.Mp3RecordTimeCreater;
import com.daltalix.help.TimeOutHelper;
import com.daltalix.help.TimeScheduleCallBack;

import java.io.File;
import java.lang.ref.WeakReference;

public class BaseWiFiService extends Service {

    private static final String TAG = "Terry";
    public static final int RECORDING_START = 3;
    public static final int RECORDING_END = 4;
    private File mp3File = null;
    BlueServiceCallBack mCallback = null;
    boolean isRecord = false;
    BluetoothDevice mBtDevice;
    public WiFiDecoder mZjDecoder = null;
    private String filePath = null;
    public int mMaxRetryCount = 4;
    public int mRetryCount = 0;
    private int mSumRetryCount = 0;
    private TimeOutHelper mTimeOutHelper;
    Mp3RecordTimeCreater mp3RecordTimeCreater;
    /**
     * Last error code stored by setRetryState; clearRetryState resets it to 0 together with both
     * retry counters.
     */
    private int trueStatus;
    private boolean isHaveNotication;

    // 默认重连次数
    public static final int DEFAULT_BLUETOOTH_CONNECT_RETRY = 4;
    // 通知类型，提示蓝牙连接失败
    public static final int BLUETOOTH_CONNECTED_FAIL = -1;
    public static final int MSG_CONNECT_FINISHED = 10;

    /**
     * Four seconds without a data read counts as a read timeout in isReadTimeOut.
     */
    private static final int MAX_NO_DATA_TIME = 1000 * 4;
    private static final int MAX_NO_DATA_RETRY = 1000 * 20;
    private static final int WIFI_BYTE_PARSE = 16;
    private SimpleHandler mHandler;
    private long mLastReConnectTime = 0;
    private boolean isInDelay = false;

    @Override
    public IBinder onBind(Intent intent) {
        L.e("@@@@@@@@@@onBind");
        return localBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.e("@@@@@@@@@@onCreate");
        bindMethod();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.e("@@@@@@@@@@onStartCommand");
        // Runs on every start command from API 26 on, so each start rebuilds the channel and calls
        // startForeground again with the same id.
        if (Build.VERSION.SDK_INT >= 26) {// 8.0后需要设置channel
            createNotificationChannel();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Puts the service in the foreground with notification id 111. When the API level is 26 or
     * higher, the builder is replaced by one tied to the high-importance channel "my_channel",
     * which that level requires. The only caller already checks for API 26, so the inner branch
     * always runs from there.
     */
    private void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        String channelId = "my_channel";
        String title = "胎心监护";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 8.0后需要设置channel
            NotificationChannel notificationChannel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(title);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this).setContentTitle("tstx")
                    .setContentText("正在进行胎心监护").setWhen(System.currentTimeMillis())
                    .setChannelId(channelId);
        }
        Notification notification = builder.build();
        startForeground(111, notification);
    }

    private final LocalBinder localBinder = new LocalBinder();

    /**
     * The null check on mZjDecoder makes the calls from onCreate and from
     * LocalBinder.invokeMethodInMyService create the helpers only once. prepare() runs before any
     * start(). The timer gets its callback here, so the timeout checks work only after this has
     * run.
     */
    private void bindMethod() {
        if (mZjDecoder == null) {
            mZjDecoder = new WiFiDecoder();
            mZjDecoder.setIsWiFi(true);
            mZjDecoder.prepare();
            mTimeOutHelper = new TimeOutHelper();
            mHandler = new SimpleHandler(this);
            mp3RecordTimeCreater = new Mp3RecordTimeCreater();
            mp3RecordTimeCreater.setTimeScheduleCallBack(new MyTimeScheduleCallBack(this));
        }

    }

    /**
     * Called from the timer callback. The message is sent through mHandler, which runs it on the
     * main looper, not on the timer's thread.
     */
    public void checkInterruptReconnect() {
        boolean startAutoConnect = isReadTimeOut();
        if (startAutoConnect) {
            Message msg = mHandler.obtainMessage(-3);
            mHandler.sendMessage(msg);
        }
    }

    public WiFiDecoder getDecodeTools() {
        return mZjDecoder;
    }

    public void setOpRate(float rate) {
        mZjDecoder.setOpRate(rate);
    }

    public void setSoundOn(boolean isOn) {
        if (mZjDecoder != null) {
            mZjDecoder.setIsVoiceOn(isOn);
        }
    }

    public void setLosePageLister(ZJLosePackageListener listener) {
        if (mZjDecoder != null) {
            mZjDecoder.setZjLosePackageListener(listener);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        L.e("@@@@@@@@@@onUnbind");
        // The flag is set by recordStart. This path leaves foreground but does not clear the flag;
        // recordFinished does clear it.
        if(isHaveNotication){
            stopForeground(true);
        }
        return super.onUnbind(intent);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    /**
     * Same effect as cancel(), but the decoder is stopped only if it still exists. The recording
     * flag is also cleared, but the wave file is not finished the way recordFinished finishes it.
     */
    public void rest() {
        isRecord = false;
        if (mZjDecoder != null)
            mZjDecoder.stopWork();
        clearRetryState();
        mp3RecordTimeCreater.cancelTimer();
    }

    /**
     * Finishes the wave file, leaves foreground only if recordStart set the flag, then reports
     * RECORDING_END. Calling it twice reports RECORDING_END twice.
     */
    public void recordFinished() {
        isRecord = false;
        if (mZjDecoder != null)
            mZjDecoder.finishRecordWave();
        if(isHaveNotication){
            stopForeground(true);
            isHaveNotication = false;
        }

        if (mCallback != null)
            mCallback.dispServiceStatus(RECORDING_END);
    }

    private boolean isReadTimeOut() {
        int timeOut = MAX_NO_DATA_TIME;
        boolean isReadTimeOut = mTimeOutHelper.isDataReadTimeOut(timeOut);
        return isReadTimeOut;
    }

    /**
     * Stores errorCode only when it differs from the current one. The result is the same as a
     * plain assignment.
     */
    private void setRetryState(int errorCode) {
        if (trueStatus == errorCode)
            return;
        trueStatus = errorCode;
    }

    private void clearRetryState() {
        trueStatus = 0;
        mRetryCount = 0;
        mSumRetryCount = 0;
    }


    @Override
    public void onDestroy() {
        // Clears the handler and callback references before releasing the decoder. It then
        // detaches and cancels the timer so no further tick calls back into this instance.
        super.onDestroy();
        mHandler = null;
        mCallback = null;
        mZjDecoder.release();
        mZjDecoder = null;
        if (mp3RecordTimeCreater != null) {
            mp3RecordTimeCreater.removeCallback();
            mp3RecordTimeCreater.setTimeScheduleCallBack(null);
            mp3RecordTimeCreater.cancelTimer();
        }
    }

    public void setBluetoothDevice(BluetoothDevice device) {
        mBtDevice = device;
    }

    /**
     * startWork runs only when the decoder is idle, so repeated calls do not restart it. Clearing
     * the last read time makes the four-second timeout count from this call.
     */
    public void start() {
        if (!mZjDecoder.isWorking())
            mZjDecoder.startWork();
        mTimeOutHelper.clearLastReadTime();
        mp3RecordTimeCreater.initTimer();
    }

    public void cancel() {
        mZjDecoder.stopWork();
        clearRetryState();
        mp3RecordTimeCreater.cancelTimer();
    }

    public void setCallback(BlueServiceCallBack callBack) {
        mCallback = callBack;
    }


    /**
     * Builds the name from the path given to recordStart plus ".wav". If recordStart has not run,
     * filePath is null and the name becomes "null.wav".
     */
    public File getWavFile() {
        mp3File = new File(filePath + ".wav");
        return mp3File;
    }

    /**
     * Sets isHaveNotication whether or not a notification is passed. That flag makes onUnbind and
     * recordFinished call stopForeground.
     */
    public void recordStart(final String filename, final Notification notification) {
        filePath = filename;
        mZjDecoder.beginRecordWave(filename);
        isRecord = true;
        isHaveNotication = true;
        if (mCallback != null)
            mCallback.dispServiceStatus(RECORDING_START);
    }

    public void recordStart(final String filename) {
        recordStart(filename, null);
    }

    /**
     * Returns <external storage>/jumper/voice, creating any missing directories first.
     */
    public static File getVoicePath() {

        String path = Environment.getExternalStorageDirectory() + File.separator + "jumper" + File.separator;
        String voicePath = path + "voice";
        File pathFile = new File(voicePath);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        return pathFile;
    }

    public boolean getRecordStatus() {
        return isRecord;
    }


    /**
     * Holds the service through a WeakReference so queued messages do not keep it alive. Messages
     * are dropped once the service has been collected.
     */
    static class SimpleHandler extends Handler {

        private WeakReference<BaseWiFiService> mRef;

        public SimpleHandler(BaseWiFiService host) {
            super(Looper.getMainLooper());
            mRef = new WeakReference<BaseWiFiService>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            final BaseWiFiService host = mRef.get();
            if (host == null)
                return;

            int what = msg.what;
            switch (what) {
                case MSG_CONNECT_FINISHED:
                    break;
            }
        }
    }

    /**
     * Timer callback that holds the service weakly and does nothing once the service is gone.
     */
    static class MyTimeScheduleCallBack implements TimeScheduleCallBack {
        private WeakReference<BaseWiFiService> weakReference;

        public MyTimeScheduleCallBack(BaseWiFiService service) {
            weakReference = new WeakReference<BaseWiFiService>(service);
        }

        @Override
        public void run() {
            if (weakReference.get() != null)
                weakReference.get().checkInterruptReconnect();
        }
    }

    public interface IMyBinder {
        void invokeMethodInMyService();

        BaseWiFiService getService();
    }

    /**
     * Inner class, so getService returns the enclosing service. invokeMethodInMyService reruns
     * bindMethod, which does nothing while the decoder exists.
     */
    public class LocalBinder extends Binder implements IMyBinder {
        public void invokeMethodInMyService() {
            BaseWiFiService.this.bindMethod();
        }

        public BaseWiFiService getService() {
            return BaseWiFiService.this;
        }
    }
}
