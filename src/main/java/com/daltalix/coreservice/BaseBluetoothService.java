/*
 * Android service that links a ZJDecoder to a Bluetooth connection chosen by setDeviceConfig, and
 * forwards decoded data and status codes to a single BlueServiceCallBack. Connection events arrive
 * as Handler messages on the main looper and all pass through msgToCallback. While a recording
 * runs, msgToCallback turns failures and data silence into a bounded reconnect loop before
 * reporting them. A timer from Mp3RecordTimeCreater calls checkInterruptReconnect, which posts
 * MSG_NO_DATA_RECEIVED when data has stopped. Call setDeviceConfig before start, and recordStart
 * before getWavFile; the inner handler, listener and timer callback hold the service only weakly.
 */
package com.daltalix.coreservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.daltalix.audiodecoder.ZJDecoder;
import com.daltalix.audiodecoder.ZJDecoderListener;
import com.daltalix.audiodecoder.ZJLosePackageListener;
import com.daltalix.connect.BluetoothConnect;
import com.daltalix.connect.BluetoothLeConnect;
import com.daltalix.connect.Connectable;
import com.daltalix.data.FHRInfo;
import com.daltalix.device.DeviceConfig;
import com.daltalix.device.JDP300DDevice;
import com.daltalix.device.JPD_300BDevice;
import com.daltalix.device.JP_100SPDevice;
import com.daltalix.device.LKNDevice;
import com.daltalix.help.L;
import com.daltalix.help.Mp3RecordTimeCreater;
import com.daltalix.help.TimeOutHelper;
import com.daltalix.help.TimeScheduleCallBack;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 蓝牙监听统一接口
 */

public class BaseBluetoothService extends Service {

    private static final String TAG = "Terry";

    /**
     * Status codes passed to BlueServiceCallBack.dispServiceStatus and also used as Handler
     * message what values; BLUETOOTH_CONNECTED_FAIL, BLUETOOTH_DATA_FAIL, MSG_NO_DATA_RECEIVED and
     * RETRY_TIME_OUT are the ones msgToCallback treats as reconnect triggers during recording.
     */
    public static final int BLUETOOTH_CONNECTING = 0;//等待蓝牙状态
    public static final int BLUETOOTH_CONNECTED = 1;//蓝牙已连接
    public static final int BLUETOOTH_CONNECTED_FAIL = -1;//错误消息
    public static final int BLUETOOTH_DATA_OK = 2;//数据正常，应该保存数据了
    public static final int BLUETOOTH_DATA_FAIL = -2;//数据异常。
    public static final int RECORDING_START = 3;//录音开始!!!!
    public static final int RECORDING_END = 4;//录音结束!!!等待录音转码
    public static final int BLUETOOTH_INTERRUPT_RECONNECTED = 5;//数据中断，并重新连接
    public static final int BLUETOOTH_INTERRUPT_RECONNECTING = 11;
    public static final int status = 0;
    public static final int MSG_NO_DATA_RECEIVED = -3;
    /**
     * Starting value of mMaxRetryCount; because msgToCallback compares with <=, mRetryCount can
     * climb to one more than this.
     */
    public static final int DEFAULT_BLUETOOTH_CONNECT_RETRY = 4;
    /**
     * Cap on mSumRetryCount, the number of successful reconnects in one session; once it reaches
     * 3, the next failure while recording ends the recording instead of retrying.
     */
    private static final int MAX_RETRY_CONNECT_COUNT = 3;//默认三次
    /**
     * SimpleHandler reports this message as BLUETOOTH_CONNECTED.
     */
    public static final int MSG_CONNECT_FINISHED = 10;
    /**
     * Queued 5 s after each reconnect attempt; if it arrives before BLUETOOTH_DATA_OK, one more
     * attempt is counted against mMaxRetryCount.
     */
    public static final int RETRY_TIME_OUT = 21;
    /**
     * Set by recordStart and cleared by recordFinished; onUnbind and stopService leave foreground
     * only while it is true.
     */
    private boolean isHaveNotication;
    private static final String CLASS_NAME = "::BaseBluetoothService::";
    /**
     * Built in onCreate on Android O and later and reused by onStart; stays null on older
     * versions.
     */
    private Notification notification;

    /**
     * 监测是否没有接收到数据
     */

    Mp3RecordTimeCreater mp3RecordTimeCreater;

    /**
     * Gap in ms since the last decoded FHRInfo after which isReadTimeOut reports silence.
     */
    private static final int MAX_NO_DATA_TIME = 4000;//ms。检测数据接受超时时间
    private static final int MAX_NO_DATA_RETRY = 6_000;//ms。检测超时后重新发起时间。
    /**
     * Holds the time of the last decoded data: set in onDataChange, cleared on start and after a
     * successful reconnect.
     */
    private TimeOutHelper mTimeOutHelper;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.e("@@@@@@@@@AA@onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * On Android O and later, re-enters the foreground with the notification from onCreate, under
     * the same id 111 used by every startForeground call here.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(111,notification);
        }
    }

    /**
     * Creates a new BaseBluetoothBinder on each bind and keeps only the latest one in mBinder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        mBinder = new BaseBluetoothBinder(this);
        L.e("@@@@@@@@@AA@onBind");

        return mBinder;

    }

    private File mp3File = null;
    /**
     * Single receiver of status and data; replaced by setCallback and null after onDestroy, so
     * every dispatch checks for null.
     */
    BlueServiceCallBack mCallback = null;
    /**
     * True from recordStart until recordFinished, rest or a give-up in msgToCallback; failures
     * trigger reconnects only while it is true.
     */
    boolean isRecord = false;
    private SimpleHandler mHandler;
    public ZJDecoder mZjDecoder = null;
    public BaseBluetoothBinder mBinder;
    LMTPDListener mLMTPDListener = null;
    private String filePath = null;

    /**
     * Wires the listener into the decoder before prepare, then builds the timeout helper, the
     * handler and the timer callback; on Android O and later it also creates channel my_channel
     * and goes foreground at once.
     */
    @Override
    public void onCreate() {
        L.e("@@@@@@@@@AA@onCreate");
        mLMTPDListener = new LMTPDListener(this);
        mZjDecoder = new ZJDecoder();
        mZjDecoder.setLMTPDecoderListener(mLMTPDListener);
        mZjDecoder.prepare();
        mTimeOutHelper = new TimeOutHelper();
        mHandler = new SimpleHandler(this);

        mp3RecordTimeCreater = new Mp3RecordTimeCreater();
        mp3RecordTimeCreater.setTimeScheduleCallBack(new MyTimeScheduleCallBack(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel("my_channel", "胎心监护", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("胎心监护");
            mNotificationManager.createNotificationChannel(mChannel);
             notification = new Notification.Builder(this).setContentTitle("tstx")
                    .setContentText("正在进行胎心监护")
                    .setWhen(System.currentTimeMillis())
                    .setChannelId("my_channel")
                    .build();

            startForeground(111,notification);
        }
    }

    /**
     * Creates the same channel and notification as onCreate, goes foreground with id 111 and logs
     * the time.
     */
    private void createNotificationChannel() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel("my_channel", "胎心监护", NotificationManager.IMPORTANCE_HIGH);
        mChannel.setDescription("胎心监护");
        mNotificationManager.createNotificationChannel(mChannel);

        // 示例：创建一个通知并显示在状态栏中
        Notification notification = new Notification.Builder(this).setContentTitle("tstx")
                .setContentText("正在进行胎心监护")
                .setWhen(System.currentTimeMillis())
                .setChannelId("my_channel")
                .build();

        startForeground(111,notification);
        Log.e("BaseBluetoothService", "startForeground" + System.currentTimeMillis());
    }

    /* 检测数据是否超时 */
    public void checkInterruptReconnect() {
        //若在重连中，则不需要再次检测。
        if (trueStatus != BLUETOOTH_INTERRUPT_RECONNECTING && mConnectable != null && mConnectable.getReadingStatus()) {
            // Either the connection's own read timeout or 4000 ms without decoded data counts as
            // silence. The check is skipped while a reconnect is already running or the connection
            // is not reading, so one interruption is not reported twice. Posting the message makes
            // msgToCallback run on the handler's main looper.
            boolean isTimeOut = mConnectable.isDataReadTimeOut();//蓝牙段超时了
            if (isTimeOut || isReadTimeOut()) {
                Message msg = mHandler.obtainMessage(MSG_NO_DATA_RECEIVED);
                mHandler.sendMessage(msg);
            }
        }
    }

    private boolean isReadTimeOut() {
        return mTimeOutHelper.isDataReadTimeOut(MAX_NO_DATA_TIME);
    }

    private long mLastReConnectTime = 0;

    /**
     * Every handler message ends here. While recording, a failure, data silence or a retry timeout
     * drives the reconnect loop. Otherwise, or once this interruption's retries are used up,
     * control falls through to reporting. During RECONNECTING, CONNECTING and CONNECTED are
     * swallowed, DATA_OK completes the reconnect, and a leftover RETRY_TIME_OUT closes the link
     * and is reported as BLUETOOTH_DATA_FAIL.
     */
    public void msgToCallback(int sta) {
        Log.w(TAG, CLASS_NAME + "sta = " + sta);
        //尝试重连
        if (getRecordStatus() && (sta == BLUETOOTH_CONNECTED_FAIL || sta == BLUETOOTH_DATA_FAIL || sta == RETRY_TIME_OUT || sta == MSG_NO_DATA_RECEIVED)) {
            // Any pending retry timer is dropped first, so at most one RETRY_TIME_OUT is queued
            // from this path.
            mHandler.removeMessages(RETRY_TIME_OUT);
            // Example: after three successful reconnects mSumRetryCount is 3, so the next failure
            // stops recording, reports BLUETOOTH_DATA_FAIL and closes the link. mRetryCount is
            // pushed past the maximum so later messages fall through.
            if (mSumRetryCount >= MAX_RETRY_CONNECT_COUNT) {
                if (mConnectable != null) {
                    mRetryCount = mMaxRetryCount + 1;//下面不让再重连
                    isRecord = false;
                    dispserViceCheck(BLUETOOTH_DATA_FAIL);
                    mConnectable.close();//释放
                }
                return;
            }
            // While a delayed reconnect is pending, further triggers are ignored rather than
            // scheduling another one.
            if (isInDelay) return;
            //若未到重连次数
            if (mRetryCount <= mMaxRetryCount) {

                Log.w(TAG, CLASS_NAME + "次数增加..mRetryCount= " + mRetryCount);
                mRetryCount++;
                //若为定时的超时，则直接发起下次回调。
                if (sta == RETRY_TIME_OUT) {
                    // A retry timeout only uses up one attempt and re-arms the 5 s timer; no new
                    // reConnect is issued. Trace with the default maximum 4: the first failure
                    // sets mRetryCount to 1 and reconnects, and timeouts raise it to 2, 3, 4 and
                    // 5. The next timeout finds 5 > 4 and falls through to the close below.
                    sendNextRetryTimerMsg();
                    return;
                }
                Log.w(TAG, CLASS_NAME + "----发起重连----");
                // The state switches to RECONNECTING and is reported before the delayed reconnect;
                // from then on checkInterruptReconnect stands down.
                setRetryState(BLUETOOTH_INTERRUPT_RECONNECTING);
                dispserViceCheck(trueStatus);
                if (mConnectable != null) {
                    isInDelay = true;

                    // isInDelay blocks re-entry until this runnable runs. A data failure waits 100
                    // ms; any other trigger waits the connection's own retry sleep time.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isInDelay = false;
                            sendNextRetryTimerMsg();//必须在前面。因为reConnect()里面包含了socket连接，会等待，影响下一次连接.
                            mConnectable.reConnect();
                        }
                    }, sta==BLUETOOTH_DATA_FAIL ? 100 : mConnectable.getRetrySleepTime());
                    return;
                }
                return;
            }
        }
        //回调
        if (trueStatus == BLUETOOTH_INTERRUPT_RECONNECTING) {
            // A reconnect in progress filters what the callback sees, whether or not recording is
            // still on.
            Log.w(TAG, CLASS_NAME + "重连:mRetryCount=" + mRetryCount + "\n状态：" + sta);
            //在有限的次数里
            if (sta == BLUETOOTH_CONNECTING || sta == BLUETOOTH_CONNECTED) {
                return;
            } else if (sta == BLUETOOTH_DATA_OK) {
                // Data flowing again ends the reconnect. The success counts toward the session
                // cap, the silence clock restarts and the retry timer is cancelled. RECONNECTED is
                // then reported and the per-interruption count resets to 0.
                mSumRetryCount++;
                mTimeOutHelper.clearLastReadTime();
                mLastReConnectTime = System.currentTimeMillis();//必须放在前面。
                mHandler.removeMessages(RETRY_TIME_OUT);
                setRetryState(BLUETOOTH_INTERRUPT_RECONNECTED);
                dispserViceCheck(trueStatus);
                mRetryCount = 0;
                return;
            } else if (sta == RETRY_TIME_OUT) {
                // Retries are exhausted, so the link is closed and the caller gets
                // BLUETOOTH_DATA_FAIL instead of the internal timeout code.
                if (mConnectable != null) {
                    mConnectable.close();
                }
                sta = BLUETOOTH_DATA_FAIL;
            }
        }
        // Statuses not consumed above reach the callback unchanged, apart from the timeout
        // rewrite.
        dispserViceCheck(sta);

    }

    //状态管理。
    private int trueStatus;
    /**
     * Public so callers can change the per-interruption limit; with a value n, up to n + 1
     * increments happen before the code gives up.
     */
    public int mMaxRetryCount = DEFAULT_BLUETOOTH_CONNECT_RETRY;//最大重连数目
    public int mRetryCount = 0;//当前重连的次数。
    private boolean isInDelay = false;//是否延时
    /**
     * Counts successful reconnects, not attempts; only clearRetryState resets it.
     */
    private int mSumRetryCount = 0;//总共重连的次数-判断上限
    /**
     * Queues RETRY_TIME_OUT 5 s ahead. msgToCallback removes any earlier copy before the retry
     * branch queues another, and a DATA_OK during a reconnect removes it too.
     */
    private void sendNextRetryTimerMsg() {
        try {
            Message msg = mHandler.obtainMessage(RETRY_TIME_OUT);
            mHandler.sendMessageDelayed(msg, 5_000);
        } catch (Exception e) {
        }
    }

    private void setRetryState(int status) {
        if (trueStatus == status) return;
        this.trueStatus = status;
    }

    /**
     * Returns the state machine to its start, CONNECTING with both counters at 0; used by rest,
     * Close and cancel.
     */
    private void clearRetryState() {
        trueStatus = BLUETOOTH_CONNECTING;//初始状态
        mRetryCount = 0;//当前重连的次数。
        mSumRetryCount = 0;
    }

    private void dispserViceCheck(int status) {
        if (mCallback != null) {
            mCallback.dispServiceStatus(status);
        }
    }

    public void setOpRate(float opRate) {
        if (mZjDecoder != null) {
            mZjDecoder.setOpRate(opRate);
        }
    }

    public void setSoundOn(boolean isSoundOn) {
        if (mZjDecoder != null) {
            mZjDecoder.setIsVoiceOn(isSoundOn);
        }
    }


    public void setLosePageLister(ZJLosePackageListener listener) {
        if (mZjDecoder != null) {
            mZjDecoder.setZjLosePackageListener(listener);
        }
    }

    /**
     * Leaves foreground only when recordStart set the flag; otherwise the service stays in
     * foreground after unbinding.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        L.e("@@@@@@@@@AA@onUnbind");
        if (isHaveNotication) {
            stopForeground(true);
        }
        return super.onUnbind(intent);
    }

    /**
     * Errors from stopForeground are swallowed so super.stopService still runs.
     */
    @Override
    public boolean stopService(Intent name) {
        try {
            if (isHaveNotication)
                stopForeground(true);
        } catch (Exception e) {

        }

        return super.stopService(name);
    }

    /**
     * Stops recording, closes the link, stops the decoder, resets retry state and cancels the
     * silence timer. Unlike Close and cancel it also clears isRecord, so later failures are
     * reported instead of retried.
     */
    public void rest() {
        isRecord = false;
        if (mConnectable != null)
            mConnectable.close();
        if (mZjDecoder != null)
            mZjDecoder.stopWork();
        clearRetryState();
        mp3RecordTimeCreater.cancelTimer();
    }

    /**
     * Finishes the WAV recording in the decoder, leaves foreground if recordStart set the flag,
     * then reports RECORDING_END. The connection and timer keep running.
     */
    public void recordFinished() {
        isRecord = false;
        if (mZjDecoder != null) {
            mZjDecoder.finishRecordWave();
        }
        if (isHaveNotication) {
            stopForeground(true);
            isHaveNotication = false;
        }
        if (mCallback != null) {
            mCallback.dispServiceStatus(RECORDING_END);
        }
    }

    /**
     * Every pending handler message and delayed reconnect runnable is removed before the fields
     * are nulled, so none of them runs against a released decoder. Only a classic BluetoothConnect
     * is closed and marked not reading here.
     */
    @Override
    public void onDestroy() {
        Log.e("BaseBluetoothService", "onDestroy" + System.currentTimeMillis());
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mCallback = null;
        mLMTPDListener = null;
        if (mZjDecoder != null) {
            mZjDecoder.release();
            mZjDecoder = null;
        }
        if (mp3RecordTimeCreater != null) {
            mp3RecordTimeCreater.removeCallback();
            mp3RecordTimeCreater.setTimeScheduleCallBack(null);
            mp3RecordTimeCreater.cancelTimer();
        }
        if (mConnectable != null && mConnectable instanceof BluetoothConnect) {
            mConnectable.close();
            ((BluetoothConnect) mConnectable).setReadingStatus(false);
        }
        try {
            stopForeground(true);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the main looper, so msgToCallback and the reconnect runnables execute on one thread.
     * The weak reference lets the service be collected while messages are pending; those messages
     * are then dropped.
     */
    static class SimpleHandler extends Handler {

        private WeakReference<BaseBluetoothService> mRef;

        public SimpleHandler(BaseBluetoothService binder) {
            super(Looper.getMainLooper());
            mRef = new WeakReference<>(binder);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseBluetoothService binder = mRef.get();
            if (binder == null) return;

            switch (msg.what) {
                case BaseBluetoothService.BLUETOOTH_CONNECTED_FAIL://进入重连
                case BaseBluetoothService.BLUETOOTH_DATA_FAIL:
                    binder.msgToCallback(msg.what);
                    break;
                case BaseBluetoothService.MSG_CONNECT_FINISHED:
                    binder.msgToCallback(BLUETOOTH_CONNECTED);//无论是否正在重连。交由，下次检测到BLUETOOTH_DATA_OK状态。然后进行mSumRetryCount++
                    break;
                // Every other code, including RETRY_TIME_OUT, MSG_NO_DATA_RECEIVED and
                // BLUETOOTH_DATA_OK, is passed through unchanged.
                default:
                    binder.msgToCallback(msg.what);
                    break;
            }

        }
    }

    BluetoothDevice mBtDevice;
    Connectable mConnectable;

    /**
     * Passes the device to whatever connection exists at call time and stores it; a connection
     * created later by setDeviceConfig does not receive it through this call.
     */
    public void setBluetoothDevice(BluetoothDevice mBtDevice) {
        if (mConnectable != null) {
            mConnectable.setBluetoothDevice(mBtDevice);
        }
        this.mBtDevice = mBtDevice;
    }

    /**
     * Needs setDeviceConfig first, or no connection starts. Also restarts the silence clock and
     * the timer whose callback runs checkInterruptReconnect.
     */
    public void start() {
        if (mZjDecoder != null && !mZjDecoder.isWorking())
            mZjDecoder.startWork();
        if (mConnectable != null)
            mConnectable.startConnect();
        mTimeOutHelper.clearLastReadTime();
        mp3RecordTimeCreater.initTimer();
    }

    /**
     * Uses closeNew rather than close, and checks the timer helper for null before cancelling;
     * isRecord is left unchanged.
     */
    public void Close() {
        if (mConnectable != null)
            mConnectable.closeNew();
        if (mZjDecoder != null)
            mZjDecoder.stopWork();
        clearRetryState();
        if (mp3RecordTimeCreater != null) {
            mp3RecordTimeCreater.cancelTimer();
        }
    }

    /**
     * Same steps as rest, except isRecord is left unchanged.
     */
    public void cancel() {
        if (mConnectable != null)
            mConnectable.close();
        if (mZjDecoder != null)
            mZjDecoder.stopWork();
        clearRetryState();
        mp3RecordTimeCreater.cancelTimer();
    }

    public void setCallback(BlueServiceCallBack callback) {
        mCallback = callback;
    }

    /**
     * Built from the path given to recordStart with .wav appended, so a path of rec/001 gives
     * rec/001.wav; recordStart must come first.
     */
    public File getWavFile() {
        mp3File = new File(filePath + ".wav");
        return mp3File;
    }

    /**
     * Starts WAV capture at path in the decoder, then sets the recording and foreground flags so
     * failures from now on trigger reconnects, and reports RECORDING_START.
     */
    public void recordStart(String path, Notification notification) {
        filePath = path;
        if (mZjDecoder != null) {
            mZjDecoder.beginRecordWave(path);
        }

        isRecord = true;
        isHaveNotication = true;
        if (mCallback != null)
            mCallback.dispServiceStatus(RECORDING_START);
    }

    /**
     * Goes foreground with the caller's notification under the shared id 111; a null notification
     * is ignored.
     */
    public void setForeground(Notification notification) {
        if (notification != null) {
            startForeground(111, notification);
        }
    }

    public void recordStart(String path) {
        recordStart(path, null);
    }

    /**
     * Returns the jumper/voice folder under external storage, creating the folders if absent; the
     * result of mkdirs is not checked.
     */
    public static File getVoicePath() {
        String path;
        path = Environment.getExternalStorageDirectory()
                + File.separator + "jumper" + File.separator;
        path += "voice";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Timer callback that drives silence detection; it does nothing once the service has been
     * collected.
     */
    static class MyTimeScheduleCallBack implements TimeScheduleCallBack {
        private WeakReference<BaseBluetoothService> weakReference;

        public MyTimeScheduleCallBack(BaseBluetoothService service) {
            weakReference = new WeakReference<>(service);
        }

        @Override
        public void run() {
            if (weakReference.get() != null) {
                weakReference.get().checkInterruptReconnect();
            }
        }
    }

    public boolean isDataReadTimeOut() {
        if (mConnectable != null)
            return mConnectable.isDataReadTimeOut();
        return false;
    }

    /**
     * Forwards decoder callbacks to the service: decoded FHRInfo, raw 300D frames, and commands
     * the decoder wants written to the device.
     */
    static class LMTPDListener implements ZJDecoderListener {

        WeakReference<BaseBluetoothService> weakReference;

        public LMTPDListener(BaseBluetoothService binder) {
            weakReference = new WeakReference<>(binder);
        }

        @Override
        public void fhrDataChanged(FHRInfo info) {
            if (weakReference.get() != null)
                weakReference.get().onDataChange(info);
        }

        @Override
        public void fhrData300D(byte[] info) {
            if (weakReference.get() != null)
                weakReference.get().onData300d(info);
        }

        @Override
        public void sendCommand(byte[] bytes) {
            if (weakReference.get() != null)
                weakReference.get().sendComand(bytes);
        }
    }

    // =========================处理回调==================================================================
    public void setDeviceConfig(DeviceConfig config) {
        // The connection type follows the config class. JP_100SPDevice, JPD_300BDevice and
        // JDP300DDevice use BluetoothLeConnect when isBle is true and BluetoothConnect otherwise;
        // LKNDevice always uses BluetoothConnect. Nothing is created when the decoder is null or
        // the config is another type.
        if (mZjDecoder != null) {
            mZjDecoder.setDeviceConfig(config);
            if (config instanceof JP_100SPDevice) {
                if (((JP_100SPDevice) config).isBle()) {
                    BluetoothLeConnect mBLeConnect = new BluetoothLeConnect(mZjDecoder, mHandler, this);
                    mBLeConnect.initialize();
                    mConnectable = mBLeConnect;
                } else {
                    mConnectable = new BluetoothConnect(mZjDecoder, mHandler);
                }
            } else if (config instanceof JPD_300BDevice) {
                if (((JPD_300BDevice) config).isBle()) {
                    BluetoothLeConnect mBLeConnect = new BluetoothLeConnect(mZjDecoder, mHandler, this);
                    mBLeConnect.initialize();
                    mConnectable = mBLeConnect;
                } else {
                    mConnectable = new BluetoothConnect(mZjDecoder, mHandler);
                }
            } else if (config instanceof LKNDevice) {
                mConnectable = new BluetoothConnect(mZjDecoder, mHandler);
            } else if (config instanceof JDP300DDevice) {
                if (((JDP300DDevice) config).isBle()) {
                    BluetoothLeConnect mBLeConnect = new BluetoothLeConnect(mZjDecoder, mHandler, this);
                    mBLeConnect.initialize();
                    mConnectable = mBLeConnect;
                } else {
                    mConnectable = new BluetoothConnect(mZjDecoder, mHandler);
                }
            }
        }
    }

    public boolean isBleDevice() {
        if (mConnectable != null) {
            return (mConnectable instanceof BluetoothLeConnect);
        }
        return false;
    }

    /**
     * Returns the RSSI from a BLE connection, or 0 for a classic connection or none.
     */
    public Integer getBleSign() {
        if (isBleDevice()) {
            BluetoothLeConnect mBLeConnect = (BluetoothLeConnect) mConnectable;
            return mBLeConnect.getRssiVal();
        }
        return 0;
    }

    public boolean getRecordStatus() {
        return isRecord;
    }

    public void babyWakeUp() {
        if (mZjDecoder == null) return;
        mZjDecoder.babyWakeUp(true);
    }

    public void Movement(int type) {
        if (mZjDecoder == null) return;
        mZjDecoder.Movement(type);
    }

    public void Reset() {
        if (mZjDecoder == null) return;
        mZjDecoder.Reset();
    }

    /**
     * Each decoded packet refreshes the last-read time that isReadTimeOut measures against.
     */
    public void onDataChange(FHRInfo info) {
        mTimeOutHelper.setLastReadTime();
        if (mCallback != null)
            mCallback.dispInfor(info);
    }

    public void onData300d(byte[] info) {
        if (mCallback != null)
            mCallback.dispInfo300D(info);
    }

    public void sendComand(byte[] byteArray) {
        if (mConnectable != null)
            mConnectable.writeData(byteArray);
    }

    public void sendComand1(byte[] byteArray) {
        if (mConnectable != null)
            mConnectable.writeData_1(byteArray);
    }

    /**
     * Goes through the listener, so it takes the same path as decoder-issued commands; after
     * onDestroy the data is dropped.
     */
    public void writeCmd(byte[] data) {
        if (mLMTPDListener != null)
            mLMTPDListener.sendCommand(data);
    }

    public void tocoReset() {
        if (mZjDecoder == null) return;
        mZjDecoder.tocoReset(true);
    }
}
