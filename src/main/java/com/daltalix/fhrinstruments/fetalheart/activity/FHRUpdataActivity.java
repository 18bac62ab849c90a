/*
 * Runs an over-the-air firmware upgrade for a fetal heart monitor. It starts by downloading a
 * firmware zip, then has ADFetalHeart close its link to the device. It then scans for the device
 * in DFU mode and connects over GATT. After that it hands the zip to the Nordic DFU service. Each
 * stage runs on the main thread through mHandler messages, so download, scan and connect run
 * strictly in turn. Failures at any stage show an UpdataTipsDiolog whose confirm button lands in
 * setPositiveButtonOnClik, which returns result 88 and closes the screen.
 */
package com.daltalix.fhrinstruments.fetalheart.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.daltalix.common.R;
import com.daltalix.common.base.BaseActivity;
import com.daltalix.common.utils.log.LogCommon;
import com.daltalix.fetalheart.ADFetalHeart;
import com.daltalix.fhrinstruments.databinding.ActivityFhrupdataBinding;
import com.daltalix.fhrinstruments.fetalheart.dialog.UpdataTipsDiolog;
import com.daltalix.fhrinstruments.fetalheart.service.DfuService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Acts as the click target for every error and success dialog it creates, so confirming any of
 * them ends the activity.
 */
public class FHRUpdataActivity extends BaseActivity implements UpdataTipsDiolog.OnClik {

    private ActivityFhrupdataBinding binding;
    /**
     * Set in onCreate to the app-specific external files directory; the firmware is always saved
     * there as jumper.zip and read back by getMD5 and StratUadate.
     */
    private String filePath = null;
    /**
     * Message codes for mHandler; CONNECTED is what starts the download, and DOWNLOAD_OK is what
     * starts the reconnect.
     */
    public static final int BLUETOOTH_CONNECTING = 0;//0表示连接中
    public static final int BLUETOOTH_CONNECTED = 1;//1表示连接成功
    public static final int FILIE_DOWNLOAD = 2;//文件下载层
    public static final int FILIE_DOWNLOAD_OK = 3;//文件下载完成
    public static final int BLUETOOTH_CONNECTED_OUT = 4;//连接超时
    /**
     * Download URL for the firmware zip, taken from the launching intent.
     */
    String mOnlineUpgrade;
    BluetoothAdapter mAdapter;
    /**
     * Holds only the most recently created dialog; every new dialog overwrites it, so the null and
     * isShowing checks elsewhere see only the latest one.
     */
    UpdataTipsDiolog mDiolog;

    /**
     * Launches only when context is a FragmentActivity; any other context makes this a silent
     * no-op.
     */
    public static void start(Context context, String mac,String mOnlineUpgrade,int requestCode) {
        Intent starter = new Intent(context, FHRUpdataActivity.class);
        starter.putExtra("oldMac",mac);
        starter.putExtra("mOnlineUpgrade",mOnlineUpgrade);
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).startActivityForResult(starter, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopviewGone();
        mOnlineUpgrade = getIntent().getStringExtra("mOnlineUpgrade");
        // oldMac must be at least 14 characters, because the scan callback takes a 14-character
        // prefix of it.
        oldMac = getIntent().getStringExtra("oldMac");
        mAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        mADFetalHeart = ADFetalHeart.getInstance(this);
        filePath = getExternalFilesDir("").getAbsolutePath();
        // The message is only handled after onCreate returns, so PRDownloader is already
        // initialized when downloadFile runs.
        mHandler.sendEmptyMessage(BLUETOOTH_CONNECTED);

        // Both the read timeout and the connect timeout are 30 seconds, given in milliseconds.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);

        // This dialog only warns the user not to leave; its own listener just dismisses it, so it
        // does not go through the finish path.
        binding.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDiolog = new UpdataTipsDiolog(FHRUpdataActivity.this, R.style.loadingDialogStyle);
                mDiolog.setOnClik(new UpdataTipsDiolog.OnClik() {
                    @Override
                    public void setPositiveButtonOnClik(View view) {
                        if (mDiolog != null)
                            mDiolog.dismiss();
                    }

                    @Override
                    public void setNegativeButtonOnClik(View view) {
                    }
                });
                mDiolog.show();
                mDiolog.setMsg("升级中，请勿退出页面");
            }
        });

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayoutView(ViewGroup parent) {
        binding = ActivityFhrupdataBinding.inflate(getLayoutInflater(), parent, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The DFU library reports progress to mDfuProgressListener only while it is registered.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }


    //升级监听
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            LogCommon.INSTANCE.e("dfu", "onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            LogCommon.INSTANCE.e("dfu", "onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            LogCommon.INSTANCE.e("dfu", "onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            LogCommon.INSTANCE.e("dfu", "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            LogCommon.INSTANCE.e("dfu", "onEnablingDfuMode");
        }

        // Runs for each progress report; 100 percent is treated as success here, not
        // onDfuCompleted, so the success dialog appears from this callback.
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            LogCommon.INSTANCE.e("dfu", "onProgressChanged");
            binding.tvState.setText("正在升级中");
            binding.tvNum.setText("[" + percent + "%]");
            binding.mv.setValue(percent);
            if (percent == 100) {
                binding.tvState.setText("升级成功");
                binding.ivIcon.setImageResource(R.mipmap.taixin_icon_ok);
                mDiolog = new UpdataTipsDiolog(FHRUpdataActivity.this, R.style.loadingDialogStyle);
                mDiolog.setOnClik(FHRUpdataActivity.this);
                mDiolog.show();
                mDiolog.settvtip("升级成功");
                mDiolog.setMsg("恭喜您升级成功");
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            LogCommon.INSTANCE.e("dfu", "onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogCommon.INSTANCE.e("dfu", "onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            LogCommon.INSTANCE.e("dfu", "onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogCommon.INSTANCE.e("@@@@@@@@@@@@@@dfu", "onDfuCompleted");
        }

        // Always shows the abort dialog, even if another dialog is already open.
        @Override
        public void onDfuAborted(String deviceAddress) {
            mDiolog = new UpdataTipsDiolog(FHRUpdataActivity.this, R.style.loadingDialogStyle);
            mDiolog.setOnClik(FHRUpdataActivity.this);
            mDiolog.show();
            mDiolog.settvtip("信号异常");
            mDiolog.setMsg("网络异常，点击\"知道了\"退出升级,请长按胎心仪电源键10秒关机，然后开机后需等待1分钟才能使用");
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogCommon.INSTANCE.e("dfu", "onError");
            // Skips the error dialog once the state text reads success, or while any dialog is
            // still showing, so errors after completion don't cover the success message.
            if (!binding.tvState.getText().equals("升级成功") && (mDiolog == null || !mDiolog.isShowing())) {
                mDiolog = new UpdataTipsDiolog(FHRUpdataActivity.this, R.style.loadingDialogStyle);
                mDiolog.setOnClik(FHRUpdataActivity.this);
                mDiolog.show();
                mDiolog.settvtip("信号异常");
                mDiolog.setMsg("蓝牙信号异常，点击\"知道了\"退出升级,请长按胎心仪电源键10秒关机，然后开机后需等待1分钟才能使用");
            }
        }
    };

    //升级Handler
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BLUETOOTH_CONNECTING:
                    binding.tvState.setText("正在重连设备");
                    break;
                case BLUETOOTH_CONNECTED:
                    binding.tvState.setText("正在下载固件");
                    // The handler calls with BLUETOOTH_CONNECTED before any device work has
                    // happened, so this case starts the firmware download.
                    downloadFile(mOnlineUpgrade, filePath, "jumper.zip");
                    break;
                case FILIE_DOWNLOAD_OK:
                    // The device is told about the upgrade, then the existing connection is closed
                    // and released, so that it can come back advertising as a DFU_ device.
                    mADFetalHeart.OnlineUpgradeCom();
                    // A 30 ms pause on the main thread between the upgrade command and closing the
                    // connection.
                    SystemClock.sleep(30);
                    mADFetalHeart.CloseConnected();
                    mADFetalHeart.onDestroy();
                    try {
                        // A completed MD5 is always 32 hex characters, so the else branch is
                        // effectively unreachable; a missing or unreadable file reaches XiaoY
                        // through the exception instead.
                        String st = getMD5(filePath + "/jumper.zip");
                        if (st != null && st.length() > 0) {
                            // The scan runs until a matching DFU device is found or the activity
                            // is destroyed.
                            mAdapter.startLeScan(mLeScanCallback);
                            binding.tvState.setText("正在重连设备");
                            binding.tvNum.setText("");
                        } else {
                            XiaoY();
                        }
                    } catch (Exception e) {
                        XiaoY();
                    }
                    break;
                case BLUETOOTH_CONNECTED_OUT:
                    mDiolog = new UpdataTipsDiolog(FHRUpdataActivity.this, R.style.loadingDialogStyle);
                    mDiolog.setOnClik(FHRUpdataActivity.this);
                    mDiolog.show();
                    mDiolog.settvtip("连接异常");
                    mDiolog.setMsg("蓝牙连接异常，点击\"知道了\"退出升级；请长按胎心仪电源键10秒关机，然后开机后需等待1分钟才能使用");
                    break;
            }
        }
    };

    /**
     * Downloads newUri into filePath/fileName. Only progress, completion and error are acted on.
     * Completion moves the flow on by posting FILIE_DOWNLOAD_OK, and an error ends it through the
     * network dialog.
     */
    public void downloadFile(String newUri, String filePath, String fileName) {
        PRDownloader.download(newUri, filePath, fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Divides as float before scaling, so 512 of 2048 bytes gives 0.25 × 100 =
                        // 25. With totalBytes of zero the division gives infinity or NaN, which
                        // the int cast turns into Integer.MAX_VALUE or 0.
                        int progressNum = (int) ((float) progress.currentBytes / progress.totalBytes * 100);
                        binding.tvNum.setText("[" + progressNum + "%]");
                    }
                }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Completion goes back through mHandler so that the reconnect stage always starts
                // on the main thread.
                mHandler.sendEmptyMessage(FILIE_DOWNLOAD_OK);
            }

            @Override
            public void onError(com.downloader.Error error) {
                mDiolog = new UpdataTipsDiolog(FHRUpdataActivity.this, R.style.loadingDialogStyle);
                mDiolog.setOnClik(FHRUpdataActivity.this);
                mDiolog.show();
                mDiolog.settvtip("网络异常");
                mDiolog.setMsg("网络异常，点击\"知道了\"退出升级；不影响胎心监护仪正常使用");
            }
        });
    }

    //MD5
    public String getMD5(String fileName) throws Exception {
        File file = new File(fileName);
        InputStream fis;
        fis = new FileInputStream(file);
        // Reads in 1 KB chunks and feeds only the bytes actually read to the digest, so a short
        // last chunk is hashed correctly.
        byte[] buffer = new byte[1024];
        int numRead = 0;
        StringBuffer sb = new StringBuffer();
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        while ((numRead = fis.read(buffer)) != -1) {
            md5.update(buffer, 0, numRead);
        }

        byte[] md5Bytes = md5.digest();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Adding 0x100 forces three hex digits so that substring(1) keeps a leading zero; byte
            // 0x0a gives 10 + 256 = 266, which becomes "10a" and then "0a".
            sb.append(Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString().toLowerCase();
    }


    /**
     * Shows the file error dialog; its button finishes the activity with result 88 like every
     * other dialog here.
     */
    public void XiaoY() {
        mDiolog = new UpdataTipsDiolog(FHRUpdataActivity.this, R.style.loadingDialogStyle);
        mDiolog.setOnClik(this);
        mDiolog.show();
        mDiolog.settvtip("文件异常");
        mDiolog.setMsg("文件异常，点击\"知道了\"退出升级；不影响胎心监护仪正常使用");
    }


    //重连设备部分
    String oldMac, macAddress;
    //加入回调
    BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            // While Bluetooth is off, each scan result is dropped. The warning dialog is created
            // only if no dialog has ever been assigned.
            if (!mAdapter.isEnabled()) {
                if (mDiolog == null) {
                    mDiolog = new UpdataTipsDiolog(FHRUpdataActivity.this, R.style.loadingDialogStyle);
                    mDiolog.setOnClik(FHRUpdataActivity.this);
                    mDiolog.show();
                    mDiolog.settvtip("蓝牙异常");
                    mDiolog.setMsg("蓝牙异常，点击\"知道了\"退出升级；请长按胎心仪电源键10秒关机，然后开机后需等待1分钟才能使用");
                }
                return;
            }

            // Only devices whose name starts with DFU_ are considered, so the device must already
            // have switched into its bootloader.
            if (bluetoothDevice.getName() != null && bluetoothDevice.getName().startsWith("DFU_")) {
                macAddress = bluetoothDevice.getAddress();
                // For a colon-separated address, the first 14 characters cover five of the six
                // octets. This lets the DFU device match even though its last octet differs from
                // oldMac.
                if (macAddress.startsWith(oldMac.substring(0, 14))) {
                    mAdapter.stopLeScan(mLeScanCallback);
                    // The 30-second timeout is armed before connecting. A successful GATT callback
                    // cancels it; otherwise BLUETOOTH_CONNECTED_OUT shows the connection error.
                    mHandler.postDelayed(mConnTimeOutRunnable, 30000);
                    // Connects one second after stopping the scan, using the address captured in
                    // macAddress at that moment.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connect(macAddress, false);
                        }
                    }, 1000);
                }
            }
        }
    };

    private Runnable mConnTimeOutRunnable = new Runnable() {
        public void run() {
            mHandler.sendEmptyMessage(BLUETOOTH_CONNECTED_OUT);
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Starts DFU whenever status is GATT_SUCCESS, whatever newState says, and also cancels
            // the pending connection timeout.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mHandler.removeCallbacks(mConnTimeOutRunnable);
                StratUadate();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Reads the value but discards it; notifications have no effect on the upgrade flow.
            characteristic.getValue();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        }
    };

    /**
     * Posts the reconnecting text, then opens a GATT connection whose callbacks go to
     * mGattCallback. When directConnect is false, Android connects in the background once the
     * device is seen.
     */
    protected BluetoothGatt connect(final String address, boolean directConnect) {
        mHandler.sendEmptyMessage(BLUETOOTH_CONNECTING);
        BluetoothDevice device = mAdapter.getRemoteDevice(address);
        // The returned BluetoothGatt is not stored by the scan callback that calls this.
        return device.connectGatt(this, directConnect, mGattCallback);
    }

    //蓝牙连接后开始升级
    public void StratUadate() {
        // Targets macAddress, the DFU-mode address found by the scan rather than oldMac, and sends
        // the same jumper.zip that was downloaded and hashed.
        final DfuServiceInitiator starter = new DfuServiceInitiator(macAddress)
                .setDisableNotification(true);
        starter.setZip(filePath + "/jumper.zip");
        starter.start(getBaseContext(), DfuService.class);
    }

    /**
     * Assigned in onCreate; the DOWNLOAD_OK stage calls OnlineUpgradeCom, CloseConnected and
     * onDestroy on it in that order.
     */
    private ADFetalHeart mADFetalHeart;

    @Override
    public void setPositiveButtonOnClik(View view) {
        if (mDiolog != null)
            mDiolog.dismiss();
        // Result code 88 is returned to the caller that started this screen, however the flow
        // ended.
        setResult(88);
        finish();
    }

    @Override
    public void setNegativeButtonOnClik(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending timeout, delayed connect and queued stage messages so none of them
        // runs after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mAdapter != null)
            mAdapter.stopLeScan(mLeScanCallback);
    }

}
