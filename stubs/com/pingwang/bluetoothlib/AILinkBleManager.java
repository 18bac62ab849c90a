// Stand-in for the AiLink BLE SDK (com.pingwang.bluetoothlib.AILinkBleManager): scans for Bluetooth
// LE advertisements through android.bluetooth and hands each one, with its manufacturer data, to
// the broadcast listeners on the main thread.
package com.pingwang.bluetoothlib;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pingwang.bluetoothlib.bean.BleValueBean;
import com.pingwang.bluetoothlib.listener.OnBleBroadcastDataListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint("MissingPermission")
public final class AILinkBleManager {

    private static final String TAG = "AILinkBleManager";
    private static final AILinkBleManager INSTANCE = new AILinkBleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnBleBroadcastDataListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable scanTimeout = this::stopScan;
    private Context context;
    private boolean initOk;
    private ScanCallback scanCallback;

    public interface onInitListener {
        void onInitSuccess();

        void onInitFailure();
    }

    private AILinkBleManager() {
    }

    public static AILinkBleManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitOk() {
        return initOk;
    }

    /** Succeeds when the device has Bluetooth. */
    public void init(Context context, onInitListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        initOk = adapter() != null;
        if (initOk) {
            listener.onInitSuccess();
        } else {
            listener.onInitFailure();
        }
    }

    private BluetoothAdapter adapter() {
        Context ctx = context != null ? context : AILinkSDK.getInstance().getContext();
        BluetoothManager manager = ctx == null ? null : (BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public void addOnBleBroadcastDataListener(OnBleBroadcastDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnBleBroadcastDataListener(OnBleBroadcastDataListener listener) {
        listeners.remove(listener);
    }

    /** @param timeOut milliseconds; 0 scans until the scan is stopped */
    public void startScan(long timeOut) {
        stopScan();
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            Log.w(TAG, "Bluetooth is off, no scan");
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                        ? result.getScanRecord().getDeviceName() : result.getDevice().getName();
                byte[] manufacturer = manufacturerData(record);
                BleValueBean bean = new BleValueBean(result.getDevice(), name, record, manufacturer);
                main.post(() -> {
                    for (OnBleBroadcastDataListener listener : listeners) {
                        listener.onBleBroadcastData(bean, manufacturer);
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                Log.w(TAG, "scan failed: " + errorCode);
            }
        };
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            Log.w(TAG, "scan refused: " + e);
            scanCallback = null;
            return;
        }
        if (timeOut > 0) {
            main.postDelayed(scanTimeout, timeOut);
        }
    }

    public void stopScan() {
        main.removeCallbacks(scanTimeout);
        ScanCallback callback = scanCallback;
        scanCallback = null;
        BluetoothAdapter adapter = adapter();
        if (callback == null || adapter == null || adapter.getBluetoothLeScanner() == null) {
            return;
        }
        try {
            adapter.getBluetoothLeScanner().stopScan(callback);
        } catch (SecurityException | IllegalStateException e) {
            Log.w(TAG, "stop scan: " + e);
        }
    }

    /** Stops scanning and forgets the listeners. */
    public void clear() {
        stopScan();
        listeners.clear();
    }

    /** The data of the first manufacturer-specific field (type 0xFF) of a raw advertisement. */
    private static byte[] manufacturerData(byte[] record) {
        if (record == null) {
            return null;
        }
        int i = 0;
        while (i < record.length) {
            int length = record[i] & 0xff;
            if (length == 0 || i + length >= record.length) {
                return null;
            }
            if ((record[i + 1] & 0xff) == 0xff) {
                return Arrays.copyOfRange(record, i + 2, i + 1 + length);
            }
            i += length + 1;
        }
        return null;
    }
}
