/*
 * Scan results flow from the platform into mScanCallback and on to the caller's LeCallBack.
 * Connecting takes two steps: startService records the address and binds, and onServiceConnected
 * later initializes the service and connects. mBluetoothLeService is the shared handle that
 * GattHelper and other callers reach through getBluetoothLeService; it is null until binding
 * completes, and again after stopService or an unexpected disconnection. isScanning and isBound
 * turn repeated start and stop calls into no-ops. Callbacks are read when events arrive, so they
 * must be set before scanning or binding.
 */
package com.daltalix.common.helper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;

import com.daltalix.common.service.BluetoothLeService;
import com.daltalix.common.utils.log.LogCommon;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙单元：BLE 扫描（结果交给 {@link LeCallBack}），绑定 {@link BluetoothLeService} 连接设备，
 * 注册接收 GATT 广播（{@link BleServiceHelper#makeGattUpdateIntentFilter()}）的接收器。
 */
@SuppressLint("MissingPermission")
public class BlueUnit {
    private static final String TAG = "BlueUnit>>>";

    /**
     * 扫描结果回调
     */
    public interface LeCallBack {
        void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onLeScan(int callbackType, ScanResult result);
    }

    private final Context mContext;
    private final Handler mHandler;
    // 有广播方式的设备时不按服务 UUID 过滤，广播秤的数据在扫描结果里
    private final boolean hasBroadcastDevice;
    /**
     * Null when the system offers no Bluetooth service; isEnable then reports false and scanning
     * is skipped.
     */
    private final BluetoothAdapter mBluetoothAdapter;
    private String mServiceUuid;
    private LeCallBack mLeCallBack;
    private BluetoothLeService.LeServiceCallBack mLeServiceCallBack;
    private BluetoothLeService mBluetoothLeService;
    /**
     * Set only after startScan returns without throwing, so after a failed start a retry is
     * allowed and stopLeScan does nothing.
     */
    private boolean isScanning = false;
    /**
     * True only when bindService accepted the binding, so stopService unbinds only what was bound.
     */
    private boolean isBound = false;
    private String mAddress;

    public static boolean isHaveBleFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public BlueUnit(Context context, Handler handler, boolean hasBroadcastDevice) {
        this.mContext = context;
        this.mHandler = handler;
        this.hasBroadcastDevice = hasBroadcastDevice;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.mBluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    /**
     * 扫描时过滤的服务 UUID，null 表示不过滤
     */
    public void setUuid(String uuid) {
        this.mServiceUuid = uuid;
    }

    public void setLeCallBack(LeCallBack leCallBack) {
        this.mLeCallBack = leCallBack;
    }

    public void setmLeServiceCallBack(BluetoothLeService.LeServiceCallBack leServiceCallBack) {
        this.mLeServiceCallBack = leServiceCallBack;
    }

    /**
     * 蓝牙是否已打开
     */
    public boolean isEnable() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public BluetoothLeService getBluetoothLeService() {
        return mBluetoothLeService;
    }

    /**
     * 注册 GATT 广播接收器
     */
    public void registerReceiver(BroadcastReceiver receiver) {
        // The export flag exists from Android 13. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        if (receiver == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, BleServiceHelper.getInstance().makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, BleServiceHelper.getInstance().makeGattUpdateIntentFilter());
        }
    }

    public void unRegisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) return;
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // Catching it lets this be called more than once.
            mContext.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            LogCommon.INSTANCE.w(TAG, "receiver not registered");
        }
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Each result goes to the ScanResult overload of LeCallBack. With no LeCallBack set,
            // the result is dropped.
            if (mLeCallBack != null) mLeCallBack.onLeScan(callbackType, result);
        }
    };

    /**
     * 开始扫描；蓝牙未打开或正在扫描时不做任何事
     */
    public void startLeScan() {
        if (!isEnable() || isScanning) return;
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) return;
        List<ScanFilter> filters = new ArrayList<>();
        // The service UUID filter applies only when no broadcast device is expected; an empty
        // filter list reports every advertisement. A malformed UUID string makes UUID.fromString
        // throw out of this method.
        if (mServiceUuid != null && !hasBroadcastDevice) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UUID.fromString(mServiceUuid))).build());
        }
        // Low-latency mode scans most often, so devices are found sooner.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner.startScan(filters, settings, mScanCallback);
            isScanning = true;
        } catch (Exception e) {
            LogCommon.INSTANCE.e(TAG, "startScan failed: " + e.getMessage());
        }
    }

    public void stopLeScan() {
        if (!isScanning) return;
        // The flag is cleared before the adapter checks, so a later startLeScan is allowed even
        // when this stop could not reach the scanner.
        isScanning = false;
        if (mBluetoothAdapter == null) return;
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) return;
        try {
            scanner.stopScan(mScanCallback);
        } catch (Exception e) {
            LogCommon.INSTANCE.e(TAG, "stopScan failed: " + e.getMessage());
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to LocalBinder, so the bound service must run in this process.
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (mLeServiceCallBack != null) mLeServiceCallBack.ServiceCallBack(mBluetoothLeService);
            // Connects to the address stored by the latest startService. If initialize fails, the
            // service stays bound without connecting.
            if (mBluetoothLeService.initialize()) {
                mBluetoothLeService.connect(mAddress);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
        }
    };

    /**
     * 连接设备：uuid 为接收通知的特征值 UUID；服务已绑定时直接连接新地址
     */
    public void startService(String uuid, String address) {
        this.mAddress = address;
        if (uuid != null) {
            BleServiceHelper.getInstance().setUuid_heart_rate_measurement(uuid);
        }
        // Once bound, a new address is connected through the handler instead of binding again.
        // mAddress is read when the posted task runs, so a later call's address wins.
        if (mBluetoothLeService != null) {
            mHandler.post(() -> mBluetoothLeService.connect(mAddress));
            return;
        }
        Intent intent = new Intent(mContext, BluetoothLeService.class);
        // Binding completes asynchronously; the connection is made in onServiceConnected, which
        // reads the mAddress set above.
        isBound = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 断开当前连接
     */
    public void disconnect() {
        if (mBluetoothLeService != null) mBluetoothLeService.disconnect();
    }

    /**
     * 关闭 GATT 连接
     */
    public void close() {
        if (mBluetoothLeService != null) mBluetoothLeService.close();
    }

    /**
     * 解绑服务（解绑时服务关闭 GATT）
     */
    public void stopService() {
        if (isBound) {
            isBound = false;
            try {
                mContext.unbindService(mServiceConnection);
            } catch (IllegalArgumentException e) {
                LogCommon.INSTANCE.w(TAG, "service not bound");
            }
        }
        // Cleared even when nothing was bound, so the next startService binds afresh instead of
        // reusing an old service.
        mBluetoothLeService = null;
    }
}
