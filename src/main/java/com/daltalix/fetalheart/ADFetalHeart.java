/*
 * Drives a fetal heart monitor as a single app-wide instance, along one of two paths. In line mode
 * (mode 1, or a device whose name marks it as a headset-audio device), prepare builds an
 * Mp3Recorder whose audio feeds an Fhr analyser. In Bluetooth mode (mode 2), a bound
 * BaseBluetoothService connects to the device and pushes FHRInfo back through
 * mBlueServiceCallBack. Connecting starts a 30-second timeout on the main-thread handler that
 * every success or failure path cancels. Callers then run prepare (line mode only), startWork,
 * startRecording/stopRecording and stopWork, poll getFHRInfo for readings, and call onDestroy at
 * the end.
 */
package com.daltalix.fetalheart;

import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.daltalix.bytes.ByteHelper;
import com.daltalix.coreservice.BaseBluetoothService;
import com.daltalix.coreservice.BlueServiceCallBack;
import com.daltalix.data.FHRInfo;
import com.daltalix.data.FhrData;
import com.daltalix.data.LKNfhrData;
import com.daltalix.device.DeviceConfig;
import com.daltalix.device.JDP300DDevice;
import com.daltalix.device.JPD_300BDevice;
import com.daltalix.device.JP_100SPDevice;
import com.daltalix.device.LKNDevice;
import com.daltalix.fetalheart.blue.CheckDeviceThread;
import com.daltalix.fetalheart.blue.CheckDevicesCallback;
import com.daltalix.fetalheart.blue.ble.BroadcastHelper;
import com.daltalix.fetalheart.line.HeadSetUnit;
import com.daltalix.fetalheart.line.IConfigAudio;
import com.daltalix.fetalheart.line.Mp3Recorder;
import com.daltalix.fetalheart.line.OriginalInterface;
import com.daltalix.help.L;
import com.daltalix.processing.Fhr;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 胎心仪类
 */

public class ADFetalHeart {


    /**
     * Set by checkBroadcast before each connect: 0 when the broadcast is missing or unrecognised,
     * 1 or 2 for the two one-byte values it accepts; getDeviceConfig passes it to initSerials.
     */
    private int blueType = 0;

    private int fhrModel = 0;

    private int isfhrAutomatic = 0;

    /**
     * Reset to 0 by inIt, which Reset calls after the service reset.
     */
    private int afmtotal = 0;

    /**
     * Holds the last verification outcome: the server's "msgbox" string, or the Volley error text
     * on failure.
     */
    private String msgbox = null;

    /**
     * 1 selects line mode and 2 selects Bluetooth mode, but isLineMode and isBlueMode let a
     * headset-audio device name override this value.
     */
    private int mode;
    private String filePath;
    private BluetoothAdapter mBluetoothAdapter;
    private BaseBluetoothService mConnectService;
    private ConnectCallback mConnectCallback;
    private InterruptReConnectCallback mReConnectCallback;
    private FinishCallback mFinishCallback;
    private Context mContext;
    private Mp3Recorder mp3Recorder;
    /**
     * dispInfo300D calls this listener without a null check, so it must be set before a device
     * that sends 300D frames connects.
     */
    private Device300d mDevice300d;
    /**
     * mWorkState moves from IDEL to WORKING in startWork and to STOPED in stopWork; stopWork does
     * nothing unless the state is WORKING.
     */
    private static final int IDEL = 0;
    private static final int WORKING = 1;
    private static final int STOPED = 2;
    public static final String TAG = "jumper.ADFetalHeart";
    private static ADFetalHeart instance;
    private BluetoothHeadset hedset;
    private Fhr fhr;
    private BluetoothDevice mBluetoothDevice;
    private HeadSetUnit headSetUnit;
    private int mWorkState = IDEL;

    /**
     * Passed as the audio source to the Mp3Recorder built in prepare; setAudioConfig replaces it.
     */
    private int mAudioSourceType = 1;
    private IConfigAudio mConfigAudio;

    /**
     * Binds and starts the Bluetooth service as soon as the instance is created, so the service
     * may already exist when connect runs.
     */
    private ADFetalHeart(Context context) {
        this.hedset = null;
        this.fhr = null;
        this.mWorkState = IDEL;
        this.mAudioSourceType = 1;
        this.mConfigAudio = null;
        // Keeping only the application context stops the long-lived singleton from holding the
        // caller's Activity.
        this.mContext = context.getApplicationContext();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The helper reports each service (re)bind here; the service is always stored, but a
        // connection starts only when isChange is true, using whatever mBluetoothDevice connect
        // has set.
        blueServiceBindHelper = new BlueServiceBindHelper(context.getApplicationContext(), mBlueServiceCallBack, new BlueServiceBindHelper.BlueServiceChange() {
            @Override
            public void onServiceChange(BaseBluetoothService service, boolean isChange) {
                mConnectService = service;
                if (isChange) {
                    tryToConnected();
                }
            }
        });
        blueServiceBindHelper.startService();
    }

    public ConnectCallback getConnectCallback() {
        return mConnectCallback;
    }

    private void inIt() {
        afmtotal = 0;
    }

    /**
     * Creates the instance lazily, so the context only matters on the first call; after onDestroy
     * clears instance, the next call builds a fresh one.
     */
    public static ADFetalHeart getInstance(Context context) {
        if (instance == null) {
            instance = new ADFetalHeart(context);
        }
        return instance;
    }

    /**
     * 音频采集方式配置（仅在线模式生效）
     *
     * @param sourceType   音源类型 由AudioRecord设置方式决定 默认AudioRecorder.MIC
     * @param configurator 设置回调
     */
    public void setAudioConfig(int sourceType, IConfigAudio configurator) {
        // Both values are read only in prepare, so a change takes effect at the next prepare.
        this.mAudioSourceType = sourceType;
        this.mConfigAudio = configurator;
    }

    public void setConnectCallback(ConnectCallback callback) {
        mConnectCallback = callback;
    }

    public void setDevice300d(Device300d listener) {
        mDevice300d = listener;
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        mFinishCallback = finishCallback;
    }

    public void setReConnectCallback(InterruptReConnectCallback callback) {
        mReConnectCallback = callback;
    }

    public void setFile(String absolutePath) {
        this.filePath = absolutePath;
    }

    /**
     * Joins a directory and a file name into filePath, creating the directory first if it does not
     * exist; the mkdirs result is not checked.
     */
    public void setFile(String fileDir, String filePath) {
        File file = new File(fileDir);
        if (!file.exists())
            file.mkdirs();
        this.filePath = file.getAbsolutePath() + File.separator + filePath;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }


    /**
     * Derives blueType from raw advertisement bytes, using the one-byte entry that
     * BroadcastHelper.parse files under key 1.
     */
    private void checkBroadcast(byte[] broadCast) {
        if (broadCast == null) {
            blueType = 0;
            return;
        }
        SparseArray<byte[]> valuesRaw = BroadcastHelper.parse(broadCast);
        if (valuesRaw == null) {
            blueType = 0;
            return;
        }
        // A missing entry, or one longer than one byte, falls through to blueType 0.
        byte[] FEDA = valuesRaw.get(1);

        if (FEDA != null && FEDA.length == 1) {

            if (FEDA[0] == 10) {
                blueType = 2;
            } else if (FEDA[0] == 6) {
                blueType = 1;
            } else {
                blueType = 0;
            }

        } else {
            blueType = 0;
        }

    }


    /**
     * 向服务器校验设备，校验通过后连接
     */
    private String connectDevice(final BluetoothDevice mBluetoothDevice, final String token) {

        // Asks the server whether the device is valid, sending its name as deviceNumber in both
        // the query string and the JSON body, and calls connect only when the server approves.
        Map<String, String> map = new ArrayMap<String, String>();

        map.put("deviceNumber", mBluetoothDevice.getName());

        final JSONObject jsonObject = new JSONObject(map);

        // The request body argument is null; the getBody override below supplies the JSON instead.
        Request mRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                getUrl(mBluetoothDevice.getName()), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject body) {
                        try {
                            // Only msg == 1 triggers connect. A missing "msg" or "msgbox" key
                            // throws JSONException, which is only printed, so msgbox keeps its
                            // earlier value.
                            if (body.getInt("msg") == 1) {
                                connect(mBluetoothDevice);
                            }
                            msgbox = body.getString("msgbox");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                msgbox = error.toString();
            }
        }) {
            @Override
            public byte[] getBody() {
                try {
                    return jsonObject.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Reached only if UTF-8 encoding fails; it falls back to Volley's own body for the
                // null request object.
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new ArrayMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                // The caller's token is sent as a TOKEN header along with the JSON accept and
                // content types.
                headers.put("TOKEN", token);
                return headers;
            }
        };

        // Each call builds a new Volley request queue with the application context.
        Volley.newRequestQueue(mContext).add(mRequest);
        // The request completes later on Volley's callback, so this returns whatever msgbox held
        // before this request's answer arrives.
        return msgbox;
    }

    /**
     * getUrl appends a "?deviceNumber=...&" query to this endpoint.
     */
    private String baseUrl = "http://203.0.113.10:8080/standApp/fetalRate/verifyDeviceVaild";

    /**
     * Returns an empty string if building the query throws.
     */
    private String getUrl(String deviceNumber) {
        try {
            String key = "deviceNumber";
            String query = GetParams(key, deviceNumber);
            return baseUrl + query;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Treats the arguments as key/value pairs, for example ("deviceNumber", "A1") gives
     * "?deviceNumber=A1&" with a trailing '&'. An odd count indexes past the end and throws, which
     * getUrl catches.
     */
    private String GetParams(Object... keys) throws Exception {
        StringBuffer sb = new StringBuffer("?");
        for (int i = 0; i < keys.length; i += 2) {
            sb.append(keys[i].toString());
            sb.append("=");
            sb.append(keys[i + 1]);
            sb.append("&");
        }
        return sb.toString();
    }

    /**
     * 建立连接
     *
     * @param device 设备
     * @param data   广播数据
     */
    public void connect(BluetoothDevice device, byte[] data) {
        // The broadcast is parsed first so that blueType is ready when tryToConnected builds the
        // device config.
        checkBroadcast(data);
        // Restarts the 30-second connect timeout; success, failure and onDestroy each remove it
        // again.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 30000L);

        // The device must be stored before the mode checks, because isBlueMode and is3PDevice read
        // its name.
        this.mBluetoothDevice = device;
        if (this.isBlueMode()) {
            // checkName rejects a null device or one with an empty name, which fails the
            // connection at once.
            if (checkName()) {

                // With no bound service yet, the bind callback's onServiceChange calls
                // tryToConnected once the service arrives.
                if (this.mConnectService == null) {
                    blueServiceBindHelper.bindFhrService();
                } else {
                    tryToConnected();
                }
            } else {
                // A failed name check reports onConnectFail(true) and cancels the pending timeout.
                if (mConnectCallback != null)
                    mConnectCallback.onConnectFail(true);
                handler.removeCallbacks(runnable);
            }

        } else if (mBluetoothAdapter.isEnabled()) {
            // Any mode other than Bluetooth, line mode included, searches for the device in the
            // background when Bluetooth is on; otherwise it fails immediately.
            this.checkDevices(null);
        } else {

            if (mConnectCallback != null)
                mConnectCallback.onConnectFail(true);
            handler.removeCallbacks(runnable);
        }
    }

    public void connect(BluetoothDevice device) {
        connect(device, null);
    }

    /**
     * The prefix being compared is the empty string, so this returns true exactly when the device
     * exists and has a non-empty name.
     */
    private boolean checkName() {

        boolean isC = false;
        if (this.mBluetoothDevice != null && !TextUtils.isEmpty(mBluetoothDevice.getName())) {
            if (!TextUtils.isEmpty("")) {

                if (this.mBluetoothDevice.getName().startsWith("")) {
                    isC = true;
                }
            } else {
                isC = true;
            }
        }

        return isC;
    }

    /**
     * Set to 1 when the headset search finds a known device; the one-second check in
     * connectUsingBluetoothA2dp reads it and then resets it to 0.
     */
    private int connectedState;

    /**
     * Runs a CheckDeviceThread. With a caller callback, a found device is posted to that callback
     * on the main thread; with a null callback, the device goes straight to the headset-profile
     * search.
     */
    public void checkDevices(final CheckDevicesCallback checkDevicesCallback) {
        CheckDeviceThread mThread = new CheckDeviceThread(new CheckDevicesCallback() {
            @Override
            public void onFindDevice(final BluetoothDevice device) {
                // A null device means nothing was found. With a caller callback, only the timeout
                // is cancelled and the callback is not told; without one, onConnectFail(true) is
                // posted.
                if (device != null) {
                    if (checkDevicesCallback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                checkDevicesCallback.onFindDevice(device);

                            }
                        });

                    } else {
                        // The internal connect path passes null here, so a found device is
                        // confirmed through the headset profile.
                        connectUsingBluetoothA2dp(device);
                    }
                } else {
                    if (checkDevicesCallback != null) {
                        handler.removeCallbacks(runnable);
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mConnectCallback != null)
                                    mConnectCallback.onConnectFail(true);
                            }
                        });

                        handler.removeCallbacks(runnable);
                    }
                }

            }
        });
        mThread.start();
    }

    /**
     * Bound to the main looper, so every connect callback posted through it reaches listeners on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 通过耳机协议查找已连接的胎心设备
     */
    private void connectUsingBluetoothA2dp(final BluetoothDevice device) {
        // Opens a HEADSET profile proxy asynchronously; its listener and the one-second check
        // below race, and connectedState is the flag they share.
        mBluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {

                hedset = (BluetoothHeadset) proxy;
                List<BluetoothDevice> devices = hedset.getConnectedDevices();
                for (final BluetoothDevice bluetoothDevice : devices) {
                    // Only the two device names that is3PDevice also tests count as a match; a
                    // match reports success and closes the proxy.
                    if ("MT Fetal".equals(bluetoothDevice.getName()) || "Fetal Doppler".equals(bluetoothDevice.getName())) {
                        connectedState = 1;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mConnectCallback != null)
                                    mConnectCallback.onConnectSuccess(bluetoothDevice);
                            }
                        });
                        // Success cancels the 30-second connect timeout.
                        handler.removeCallbacks(runnable);
                        mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, hedset);
                        hedset = null;
                    }
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {

            }
        }, BluetoothProfile.HEADSET);
        handler.removeCallbacks(runnable);
        // One second after the proxy request, if no match set connectedState, the proxy is closed
        // and onConnectFail(true) is reported. The flag is then cleared for the next attempt.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connectedState != 1) {
                    mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, hedset);
                    hedset = null;
                    if (mConnectCallback != null) {
                        mConnectCallback.onConnectFail(true);
                    }
                }
                connectedState = 0;
            }
        }, 1000);
    }


    /**
     * 开始工作
     *
     * @return true 准备工作成功 , false 准备工作没有完成，不能开始工作
     */
    public boolean startWork(boolean isOpenSound) {
        // Line mode needs the recorder from prepare. After stopWork has dropped it, this returns
        // false until prepare runs again.
        if (this.isLineMode()) {
            // stopWork drops the recorder; only prepare makes a new one.
            if (this.mp3Recorder == null) {
                return false;
            }
            // Clearing fhr makes the analyser start a new session instead of continuing from the
            // previous run's buffered samples.
            this.mWorkState = WORKING;
            if (this.fhr != null) {
                this.fhr.clear();
            }
            try {
                this.mp3Recorder.startRecording();
            } catch (IOException e) {
                return false;
            }
        } else {
            // Bluetooth mode always returns true; it only passes the sound setting to the service,
            // if one is bound.
            this.mWorkState = WORKING;
            if (this.mConnectService != null) {
                this.mConnectService.setSoundOn(isOpenSound);
            }
        }

        return true;
    }

    public boolean startWork() {
        return startWork(true);
    }

    public void stopWork() {
        // Calls made before startWork, or repeated calls after stopping, return here without
        // touching the recorder or service.
        if (this.mWorkState != WORKING) {
            return;
        }

        if (this.isLineMode()) {
            this.mp3Recorder.stopRecording();
            // Dropping the recorder and unregistering the headset listener means the next
            // line-mode session needs prepare again.
            this.mp3Recorder = null;
            headSetUnit.unregister();
        } else if (this.mConnectService != null) {
            this.mConnectService.rest();
        } else {
            Log.w(TAG, "stopWork || you have not connected or you have been invoke the destroy method");
        }

        this.mWorkState = STOPED;
        // Clearing this flag makes the next FHRInfo from the service count as a fresh connection,
        // so onConnectSuccess fires again.
        isConnectedAndReaded = false;

    }

    public void startRecording() {
        startRecording(null);
    }

    public void startRecording(Notification notification) {
        // In line mode this only points the recorder at filePath; whether data is written is left
        // to the recorder, as isRecording's isWriteFile check reflects.
        if (this.isLineMode()) {
            if (this.mp3Recorder != null) {
                this.mp3Recorder.setFileName(this.filePath);
            }
        } else if (this.mConnectService != null) {
            // The optional notification is handed to the service together with the target path.
            this.mConnectService.recordStart(this.filePath, notification);
        } else {
            Log.w(TAG, "startRecording || you have not connected or you have been invoke the destroy method");
        }

    }

    /**
     * Calls the service without a null check, so it needs a bound service.
     */
    public void setServiceForeground(Notification notification) {
        mConnectService.setForeground(notification);
    }

    public void stopRecording() {
        if (this.isLineMode()) {
            if (this.mp3Recorder != null) {
                this.mp3Recorder.stopRecording();
            }
        } else if (this.mConnectService != null) {
            // The finish callback gets the service's WAV path right away. Line mode instead
            // reports the file through recorderThreadStop.
            this.mConnectService.recordFinished();
            if (this.mFinishCallback != null) {
                this.mFinishCallback.onFinish(this.mConnectService
                        .getWavFile().getAbsolutePath());
            }
        } else {
            Log.w(TAG, " stopRecording || you have not connected or you have been invoke the destroy method");
        }

    }

    public void setSoundOn(boolean isOpenSound) {
        if (this.mConnectService != null) {
            this.mConnectService.setSoundOn(isOpenSound);
        }

    }

    /**
     * Line mode never reports a read timeout; Bluetooth mode reports one only when a service is
     * bound and says so.
     */
    public boolean isDataReadTimeOut() {
        if (this.isLineMode()) {
            return false;
        } else {
            return this.mConnectService != null
                    && this.mConnectService.isDataReadTimeOut();
        }
    }

    /**
     * Like setServiceForeground, this needs a bound service.
     */
    public String getWavFilePath() {
        return this.mConnectService.getWavFile().getAbsolutePath();
    }


    public boolean isRecording() {
        if (this.isLineMode()) {
            if (this.mp3Recorder == null) {
                return false;
            } else {
                // In line mode, recording means the recorder is running and also has a file to
                // write to.
                return this.mp3Recorder.isWriteFile() && this.mp3Recorder.isRecording();
            }
        } else {
            return this.mConnectService != null && this.mConnectService.getRecordStatus();
        }
    }

    public void tocoReset() {
        // This method and the three that follow send device commands only in Bluetooth mode with a
        // bound service; otherwise they do nothing.
        if (this.isBlueMode()) {
            if (this.mConnectService != null) {
                this.mConnectService.tocoReset();
            }
        }

    }

    public void babyWakeUp() {
        if (this.isBlueMode()) {
            if (this.mConnectService != null) {
                this.mConnectService.babyWakeUp();
            }
        }

    }

    public void Movemen(int arg) {
        if (this.isBlueMode()) {
            if (this.mConnectService != null) {
                this.mConnectService.Movement(arg);
            }
        }

    }

    public void Reset() {
        if (this.isBlueMode()) {
            if (this.mConnectService != null) {
                this.mConnectService.Reset();

                // Clears the local afmtotal count as well as resetting the device.
                inIt();
            }
        }

    }

    /**
     * Sends the same service Reset as Reset, but leaves afmtotal unchanged.
     */
    public void OnlineUpgrade() {
        if (this.isBlueMode()) {
            if (this.mConnectService != null) {
                this.mConnectService.Reset();
            }
        }

    }

    public void sendName(String name, Context context) {
        if (this.isBlueMode()) {
            if (this.mConnectService != null) {
                // buildSetName always returns at least 12 bytes, so at least one packet is sent.
                byte[] bytes = buildSetName(context, name);

                // Rounds the packet count up to whole 20-byte packets: 45 bytes gives 45/20 + 1 =
                // 3 packets, while 40 bytes gives exactly 2.
                int length = bytes.length % 20 == 0 ? bytes.length / 20 : (bytes.length / 20 + 1);


                // Every packet but the last is exactly 20 bytes; the last takes the remainder, so
                // for 45 bytes the slices are 0-20, 20-40 and 40-45.
                for (int i = 0; i < length; i++) {
                    byte[] data;
                    if (i == length - 1) {
                        data = Arrays.copyOfRange(bytes, i * 20, bytes.length);
                    } else {
                        data = Arrays.copyOfRange(bytes, i * 20, i * 20 + 20);
                    }
                    SystemClock.sleep(5);//分包发送间隔
                    sendData(data);
                }
            }
        }


    }


    /**
     * Renders the name as a Font16 dot-matrix bitmap and wraps it in a frame: 11 header bytes, the
     * bitmap from index 11, and a final check byte.
     */
    public static byte[] buildSetName(Context mContext, String name) {
        Font16 mFont16 = new Font16(mContext);
        byte[] b = mFont16.getStringDZMoudel(name);
        // One byte longer than 11 + b.length, leaving room for the trailing check byte.
        byte[] nameArr = new byte[12 + b.length];
        //头字节
        nameArr[0] = (byte) 0xFE;
        //data id
        nameArr[1] = (byte) 0xA0;
        //长度
        nameArr[2] = (byte) 0X07;
        //序列号
        nameArr[3] = (byte) 0x02;
        nameArr[4] = (byte) 0x00;
        // The (byte) cast keeps only the low 8 bits, so any value of 11 + b.length above 255 wraps
        // around.
        nameArr[5] = (byte) (11 + b.length);
        //data type
        nameArr[6] = (byte) 0X04;

        //length
        int length = mFont16.getLength(name);
        // The measured length is written big-endian into bytes 7 and 8, and length / 8 goes into
        // byte 10; for a length of 32 that gives 0, 32 and 4.
        int pat = length / 8;
        nameArr[7] = (byte) (length >> 8);
        nameArr[8] = (byte) (length & 0xff);

        nameArr[9] = (byte) 0X10;
        nameArr[10] = (byte) (pat & 0xFF);

        System.arraycopy(b, 0, nameArr, 11, b.length);

        //校验和
        nameArr[nameArr.length - 1] = (byte) 0X00;

        return nameArr;
    }


    /**
     * Commands are dropped silently when no service is bound.
     */
    public void sendData(byte[] bytes) {
        if (mConnectService == null)
            return;
        mConnectService.sendComand(bytes);
    }

    /**
     * A fixed frame sent as-is by OnlineUpgradeCom.
     */
    byte[] header = new byte[]{(byte) 0xFE, 0x01, 0x00, 0x0e, 0x75, 0x31, 0x00, 0x00, 0x00, 0x60, 0x60, 0x00, 0x00, 0x00};


    /**
     * Sends the fixed header through sendComand1 rather than sendComand, and does nothing without
     * a bound service.
     */
    public void OnlineUpgradeCom() {
        if (mConnectService == null)
            return;
        mConnectService.sendComand1(header);
    }

    /**
     * Only Bluetooth mode reports toco support.
     */
    public boolean isHaveToco() {
        return isBlueMode();
    }

    /**
     * The service calls these methods; connection success is signalled by the first FHRInfo
     * received, not by a link event.
     */
    private BlueServiceCallBack mBlueServiceCallBack = new BlueServiceCallBack() {
        @Override
        public void dispInfo300D(byte[] infos) {

            // Logs the raw frame as hex before passing it to the 300D listener.
            L.e("@@@@@@@@@@@SDK:" + ByteHelper.bytesToHexString(infos));
            mDevice300d.get300Ddata(infos);
        }

        @Override
        public void dispInfor(FHRInfo fhrInfo) {
            // The first FHRInfo after connect or stopWork posts onConnectSuccess to the main
            // thread and cancels the timeout. The callback is checked again inside the Runnable
            // because it can change before the post runs.
            if (!isConnectedAndReaded) {
                isConnectedAndReaded = true;
                mFHRInfo = fhrInfo;
                if (mConnectCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mConnectCallback != null)
                                mConnectCallback.onConnectSuccess(mBluetoothDevice);
                        }
                    });
                }

                handler.removeCallbacks(runnable);
            } else {
                // Later updates replace the stored reading only when non-null, so the last good
                // object survives a null report.
                if (fhrInfo != null) {
                    mFHRInfo = fhrInfo;
                }
            }


        }

        @Override
        public void dispServiceStatus(int state) {
            dispServiceState(state);
        }
    };
    private BlueServiceBindHelper blueServiceBindHelper;

    /**
     * Chooses a device configuration from the Bluetooth name, or null if there is no device or
     * name. The empty-prefix test at the top never matches, so selection runs through the name
     * checks in the else-if chain.
     */
    private DeviceConfig getDeviceConfig() {
        DeviceConfig deviceImpl = null;
        if (this.mBluetoothDevice != null && this.mBluetoothDevice.getName() != null) {
            if (!TextUtils.isEmpty("")) {
                if (this.mBluetoothDevice.getName().startsWith("")) {
                    deviceImpl = new JP_100SPDevice();
                    ((JP_100SPDevice) deviceImpl).initSerials(this.mBluetoothDevice.getName(), blueType);
                }
            } else if (!this.mBluetoothDevice.getName().startsWith("JPD300A") && !this.mBluetoothDevice.getName().startsWith("LCeFM") && !this.mBluetoothDevice.getName().startsWith("JPD300B")) {
                // A name starting with JPD300D gets JDP300DDevice with a fixed 1 in place of
                // blueType. The three prefixes excluded just above get LKNDevice in the last
                // branch.
                if (this.mBluetoothDevice.getName().startsWith("JPD300D")) {
                    deviceImpl = new JDP300DDevice();
                    ((JDP300DDevice) deviceImpl).initSerials(this.mBluetoothDevice.getName(), 1);
                } else if (!this.mBluetoothDevice.getName().startsWith("JPD-300B") && !this.mBluetoothDevice.getName().startsWith("JPD-300F")) {
                    // Names not excluded by the JPD-300B/JPD-300F prefix test but containing 300F
                    // get JPD_300BDevice; any remaining name gets JP_100SPDevice.
                    if (this.mBluetoothDevice.getName().contains("300F")) {
                        deviceImpl = new JPD_300BDevice();
                        ((JPD_300BDevice) deviceImpl).initSerials(this.mBluetoothDevice.getName(), blueType);
                    } else {
                        deviceImpl = new JP_100SPDevice();
                        ((JP_100SPDevice) deviceImpl).initSerials(this.mBluetoothDevice.getName(), blueType);
                    }

                } else {
                    deviceImpl = new JPD_300BDevice();
                    ((JPD_300BDevice) deviceImpl).initSerials(this.mBluetoothDevice.getName(), blueType);
                }
            } else {
                deviceImpl = new LKNDevice();
            }
        }

        return deviceImpl;
    }

    /**
     * Line in
     */
    private boolean isLineMode() {
        // Line mode applies when mode is 1 or when the device name marks a headset-audio device,
        // whatever the mode.
        return this.mode == 1 || this.is3PDevice();
    }

    private boolean is3PDevice() {
        if (mBluetoothDevice == null)
            return false;
        // Exact, case-sensitive name matches against the same two names the headset search
        // accepts.
        return "MT Fetal".equals(mBluetoothDevice.getName()) || "Fetal Doppler".equals(mBluetoothDevice.getName());
    }

    private boolean isBlueMode() {
        // A headset-audio device is never in Bluetooth mode, even with mode 2.
        return mode == 2 && !this.is3PDevice();
    }

    /**
     * Needs a bound service and a stored device. The callback and config are set before start so
     * that the first reports already reach mBlueServiceCallBack.
     */
    private void tryToConnected() {
        mConnectService.setCallback(mBlueServiceCallBack);
        mConnectService.setDeviceConfig(getDeviceConfig());
        mConnectService.setBluetoothDevice(mBluetoothDevice);
        mConnectService.start();
    }


    public void CloseConnected() {
        if (this.mConnectService != null) {
            this.mConnectService.Close();
        }
    }

    /**
     * 准备
     */
    public void prepare() {

        // Only line mode prepares anything; in Bluetooth mode this method does nothing.
        if (this.isLineMode()) {
            int type = this.is3PDevice() ? 1 : 0;
            // Records at 44100 Hz. The recorder type is 1 for a headset-audio device and 0 for a
            // wired line. originalInterface receives the buffer size and samples.
            this.mp3Recorder = new Mp3Recorder(mContext, 44100, originalInterface, (String) null, type, mAudioSourceType, mConfigAudio);
            if (is3PDevice()) {
                Log.w("Terry_AD", "BlUE_MODE");
            } else {
                Log.w("Terry_AD", "LINE_MODE");
            }
            // Unplugging the headset, wired or Bluetooth, reports onConnectFail(false); these
            // handlers call mConnectCallback without a null check.
            headSetUnit = new HeadSetUnit(mContext);
            headSetUnit.setHeadsetListerner(new HeadSetUnit.HeadsetListerner() {

                @Override
                public void headsetOut() {
                    mConnectCallback.onConnectFail(false);
                }

                @Override
                public void blueHeadsetOut() {
                    mConnectCallback.onConnectFail(false);
                }

                @Override
                public void headsetIsIn(boolean isBlue) {

                }

            });

            headSetUnit.register();
            // Line mode has no device status, so this FHRInfo returns zero or false for everything
            // except getFhr, which reads the live Fhr result. Its clear does nothing, so
            // getFHRInfo's clear leaves it intact.
            this.mFHRInfo = new FHRInfo() {
                @Override
                public boolean isBle() {
                    return false;
                }

                @Override
                public boolean isTocoResetSuccess() {
                    return false;
                }

                @Override
                public boolean isBabyWakeUpSuccess() {
                    return false;
                }

                @Override
                public Integer getBlueSignValue() {
                    return 0;
                }

                @Override
                public Object clone() {
                    try {
                        return super.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    return this;
                }

                @Override
                public int getfhrModel() {
                    return 0;
                }

                @Override
                public int getIsfhrAutomatic() {
                    return 0;
                }


                @Override
                public int getiswakeUp() {
                    return 0;
                }

                @Override
                public int getToco() {
                    return 0;
                }

                // Returns 0 until the recorder has reported a buffer size and fhr exists.
                @Override
                public int getFhr() {
                    if (ADFetalHeart.this.fhr != null) {
                        return ADFetalHeart.this.fhr.getResult();

                    } else {
                        return 0;
                    }
                }

                @Override
                public int getafmTotal() {
                    return 0;
                }

                @Override
                public void clear() {

                }

                @Override
                public int hardVersionCode() {
                    return 0;
                }

                @Override
                public int getDevicePower() {
                    return 0;
                }

                @Override
                public int getRealDevicePower() {
                    return 0;
                }

            };
        }

    }


    /**
     * The latest reading: pushed by the service in Bluetooth mode, or the live adapter from
     * prepare in line mode.
     */
    private FHRInfo mFHRInfo;


    /**
     * Maps service status codes to callbacks. -1 (also used by the 30-second timeout) and -2
     * cancel the connection and call onConnectFail, passing true only for -1.
     */
    private void dispServiceState(int state) {
        switch (state) {

            // 连接失败，-1 为超时
            case -1:
            case -2:
                handler.removeCallbacks(runnable);
                Log.w("Terry", "Bluetooth connecte fail  " + state + "  mConnectCallback != null ?" + (mConnectCallback != null));

                if (mConnectService != null) {
                    // Cancelling stops the service from retrying after a failure has been
                    // reported.
                    mConnectService.cancel();
                }
                if (mConnectCallback != null) {
                    mConnectCallback.onConnectFail(state == -1);
                }
                break;
            // 连接中断，正在重连
            case 11:
                // Status 11 reports a lost link while reconnecting, and 5 reports a successful
                // reconnect; both go only to the reconnect callback.
                Log.w("Terry", "device is out of connected ,we'are tring reconnecte");
                if (mReConnectCallback != null) {
                    mReConnectCallback.onRetryConnecting();
                }

                break;

            // 重连成功
            case 5:
                Log.w("Terry", "we've  reconnected");
                if (mReConnectCallback != null) {
                    mReConnectCallback.onRetryConnectedSuccess();
                }

                break;

        }


    }

    /**
     * Cancels the timeout, unbinds and stops the service, and clears the singleton so the next
     * getInstance builds a new one.
     */
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        runnable = null;
        if (blueServiceBindHelper != null) {
            blueServiceBindHelper.unbindFhrDervice();
            blueServiceBindHelper.stopSerVice();
        }
        instance = null;
    }

    /**
     * 根据广播数据判断设备是否可以播放声音
     *
     * @param data 广播数据
     * @return
     */
    public static boolean isDeviceCanPlayVoice(byte[] data) {
        // Walks the advertisement as BLE length/type records to find the manufacturer-specific one
        // (type 0xFF). Missing or short data counts as able to play sound.
        if (data == null || data.length <= 2) {
            return true;
        }
        int before = 0;
        int after = 1;

        // before indexes a record's length byte and after indexes its type byte. For {0x02, 0x01,
        // 0x06, 0x09, 0xFF, ...} the first record's type is 0x01, so before becomes 0 + 2 + 1 = 3
        // and after becomes 4, where 0xFF stops the loop.
        while (data[after] != (byte) 0xff) {

            before += (data[before] & 0xff) + 1;
            after = before + 1;
            // Running past the end without finding type 0xFF returns true.
            if (after >= data.length) {
                return true;
            }
        }
        // A record length below 8 (lengths of 0x80 and above also count, being negative as bytes),
        // or too few bytes after the type, returns true.
        if (data[before] < 8 || after + 2 >= data.length)
            return true;
        else {
            // The two bytes after the type are read as a name. The device cannot play sound only
            // when they are a letter g-z or G-Z followed by a digit.
            byte[] deName = new byte[]{data[after + 1], data[after + 2]};
            String deviceName = new String(deName);
            System.out.println("deviceName:" + deviceName);
            return !deviceName.matches("[g-zG-Z]\\d");
        }
    }

    /**
     * The snapshot getFHRInfo returns; it is kept across calls so that one bad reading can be
     * masked.
     */
    private FHRInfo currentFhr;
    /**
     * Fires 30 seconds after connect and reports a -1 failure unless the first FHRInfo has already
     * arrived.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e("Terry", "30000L超时了");
            if (!isConnectedAndReaded) {
                dispServiceState(-1);
            }
        }
    };

    /**
     * Set by the first FHRInfo after connect and cleared by stopWork; the timeout and dispInfor
     * both read it.
     */
    private boolean isConnectedAndReaded;

    /**
     * Returns a clone of the latest reading, then clears the live object so the next poll sees
     * only new data; it returns null before any reading exists.
     */
    public FHRInfo getFHRInfo() {
        if (mFHRInfo == null)
            return null;
        // A heart rate from 1 to 239 is accepted at once and resets the masking count.
        if (checkFhr(mFHRInfo.getFhr())) {
            currentFhr = (FHRInfo) mFHRInfo.clone();
            errorFixCount = 0;
        } else {
            // The first out-of-range reading after a valid non-zero one is hidden by returning the
            // previous snapshot. Readings 140, 0, 0 therefore give 140, 140, 0.
            if (errorFixCount < 1) {
                if (currentFhr != null && currentFhr.getFhr() != 0) {
                    Log.w("Terry", "this is fix..Compatibility is not good ");
                    errorFixCount++;

                } else {
                    currentFhr = (FHRInfo) mFHRInfo.clone();
                    errorFixCount = 0;
                }

            } else {
                // A second bad reading in a row is passed through, so an actual loss of signal
                // shows after one extra poll.
                currentFhr = (FHRInfo) mFHRInfo.clone();
                errorFixCount = 0;
            }

        }
        mFHRInfo.clear();
        // Runs after the clone, so the signal fields are written onto the returned snapshot and
        // not onto the live object.
        setValue();
        return currentFhr;
    }

    /**
     * Counts how many consecutive bad readings have been masked; it never goes above 1.
     */
    private int errorFixCount = 0;

    /**
     * Copies the service's BLE signal value and BLE flag onto the snapshot. It reads
     * mConnectService only for FhrData or LKNfhrData snapshots, so line mode's adapter object
     * skips it.
     */
    void setValue() {
        if (currentFhr == null) {
            return;
        }

        if (currentFhr instanceof FhrData) {
            ((FhrData) currentFhr).bleSignValue = mConnectService.getBleSign();
            ((FhrData) currentFhr).isBle = mConnectService.isBleDevice();

            return;
        }


        if (currentFhr instanceof LKNfhrData) {
            ((LKNfhrData) currentFhr).blueSignValue = mConnectService.getBleSign();
            ((LKNfhrData) currentFhr).isBle = mConnectService.isBleDevice();

        }
    }

    /**
     * Accepts 1 to 239 inclusive, so 0 and 240 both count as invalid.
     */
    private boolean checkFhr(int fhr) {
        return fhr > 0 && fhr < 240;
    }

    /**
     * Receives callbacks from the line-mode recorder: its buffer size, its sample blocks, and the
     * end of each recording thread.
     */
    private OriginalInterface originalInterface = new OriginalInterface() {

        @Override
        public void recorderThreadStop() {
            // When a recording thread stops, the finished file is reported and recording restarts
            // on the same recorder.
            if (mFinishCallback != null && mp3Recorder != null && mp3Recorder.getFile() != null) {
                Log.w("Terry_ADFH", "mp3Recorder-->" + mp3Recorder.toString() + "\n" + mp3Recorder.getFile().getAbsolutePath());
                mFinishCallback.onFinish(mp3Recorder.getFile().getAbsolutePath());
                try {
                    mp3Recorder.startRecording();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void getBuffreSizeInByte(int bufferSize) {
            // The analyser is built once, sized by the first buffer size reported. Later reports
            // keep the existing instance, which startWork only clears.
            if (fhr == null) {
                fhr = new Fhr(bufferSize, com.daltalix.processing.Mode.FETUS_MODE);
            }

        }

        @Override
        public void getBytes(short[] data) {
            if (fhr != null) {
                // Samples that arrive before the buffer size has been reported are dropped.
                fhr.addDataBuffer(data);
            }
        }
    };
}
