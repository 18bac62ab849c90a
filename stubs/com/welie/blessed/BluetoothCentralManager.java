/*
 * Stand-in for blessed-android (com.github.weliem:blessed-android, not served here): the members
 * this app calls, working on Android's own BluetoothGatt and BluetoothLeScanner.
 */
package com.welie.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Scans for and connects to peripherals. Every event reaches the callback on the given handler.
 */
@SuppressLint("MissingPermission")
public class BluetoothCentralManager {

    private static final String TAG = "BluetoothCentralManager";

    private final Context context;
    private final BluetoothCentralManagerCallback callback;
    private final Handler callbackHandler;
    private final BluetoothAdapter adapter;
    private final Map<String, BluetoothPeripheral> peripherals = new HashMap<>();
    private ScanMode scanMode = ScanMode.LOW_LATENCY;
    private boolean logging = false;
    private volatile boolean scanning = false;

    /**
     * The adapter-state receiver registered here is never unregistered, since this stub has no
     * close(), unlike blessed, whose close() unregisters it.
     */
    public BluetoothCentralManager(Context context, BluetoothCentralManagerCallback callback, Handler callbackHandler) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.callbackHandler = callbackHandler;
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        this.context.registerReceiver(adapterStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public void enableLogging() {
        logging = true;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        return scanning;
    }

    public void scanForPeripherals() {
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            callbackHandler.post(() -> callback.onScanFailed(ScanFailure.FEATURE_UNSUPPORTED));
            return;
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(scanMode.value).build();
        scanner.startScan(null, settings, scanCallback);
        scanning = true;
        if (logging) Log.d(TAG, "scan started");
    }

    public void stopScan() {
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null && scanning) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
        if (logging) Log.d(TAG, "scan stopped");
    }

    /** The one peripheral object for this address, made on first use. */
    public synchronized BluetoothPeripheral getPeripheral(String address) {
        BluetoothPeripheral peripheral = peripherals.get(address);
        if (peripheral == null) {
            peripheral = new BluetoothPeripheral(context, adapter.getRemoteDevice(address), callbackHandler, peripheralListener);
            peripherals.put(address, peripheral);
        }
        return peripheral;
    }

    public void connectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        if (peripheral.getState() != ConnectionState.DISCONNECTED) {
            return;
        }
        if (logging) Log.d(TAG, "connect " + peripheral.getAddress());
        peripheral.connect(peripheralCallback, false);
    }

    /** Connects whenever the device comes in range, with no time limit. */
    public void autoConnectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        if (peripheral.getState() != ConnectionState.DISCONNECTED) {
            return;
        }
        if (logging) Log.d(TAG, "autoConnect " + peripheral.getAddress());
        peripheral.connect(peripheralCallback, true);
    }

    private final BluetoothPeripheral.Listener peripheralListener = new BluetoothPeripheral.Listener() {
        @Override
        public void connected(BluetoothPeripheral peripheral) {
            callback.onConnectedPeripheral(peripheral);
        }

        @Override
        public void connectFailed(BluetoothPeripheral peripheral, HciStatus status) {
            callback.onConnectionFailed(peripheral, status);
        }

        @Override
        public void disconnected(BluetoothPeripheral peripheral, HciStatus status) {
            callback.onDisconnectedPeripheral(peripheral, status);
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            final BluetoothPeripheral peripheral = getPeripheral(result.getDevice().getAddress());
            callbackHandler.post(() -> callback.onDiscoveredPeripheral(peripheral, result));
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            callbackHandler.post(() -> callback.onScanFailed(ScanFailure.fromValue(errorCode)));
        }
    };

    private final BroadcastReceiver adapterStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                scanning = false;
            }
            callbackHandler.post(() -> callback.onBluetoothAdapterStateChanged(state));
        }
    };
}
