// Stand-in for FastBle (com.clj.fastble.BleManager): scans, connects, enables notifications and
// writes characteristics through android.bluetooth, and reports back on the main thread.
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("MissingPermission")
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    private Context context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10_000L;

    private ScanCallback platformScan;
    private BleScanCallback scanCallback;
    private final Map<String, BleDevice> scanned = new LinkedHashMap<>();
    private int operateTimeout = 5000;
    private final Runnable scanTimeout = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application.getApplicationContext() != null ? application.getApplicationContext() : application;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /** A failed connection is tried again up to [count] times, [interval] ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0L, interval);
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time > 0 ? time : 10_000L;
        return this;
    }

    /** Time allowed to a read, write or notify operation; kept for callers, the stand-in answers at once. */
    public BleManager setOperateTimeout(int time) {
        operateTimeout = time;
        return this;
    }

    public int getOperateTimeout() {
        return operateTimeout;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private BluetoothAdapter adapter() {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    // ---------------------------------------------------------------- scan

    public void scan(BleScanCallback callback) {
        // Reports every advertiser found, because the scan rule here holds only a timeout;
        // FastBle's scan rule can also filter by device name, address and service UUID.
        cancelScan();
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        scanned.clear();
        scanCallback = callback;
        platformScan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                main.post(() -> onScanned(callback, result));
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed: " + errorCode);
                main.post(BleManager.this::cancelScan);
            }
        };
        try {
            scanner.startScan(platformScan);
        } catch (SecurityException e) {
            log("scan refused: " + e);
            platformScan = null;
            scanCallback = null;
            callback.onScanStarted(false);
            return;
        }
        callback.onScanStarted(true);
        if (scanRule.getScanTimeOut() > 0) {
            main.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
    }

    private void onScanned(BleScanCallback callback, ScanResult result) {
        if (callback != scanCallback) {
            return;
        }
        BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                result.getScanRecord() == null ? null : result.getScanRecord().getBytes(),
                result.getTimestampNanos());
        callback.onLeScan(device);
        if (!scanned.containsKey(device.getKey())) {
            scanned.put(device.getKey(), device);
            callback.onScanning(device);
        }
    }

    public void cancelScan() {
        main.removeCallbacks(scanTimeout);
        BleScanCallback callback = scanCallback;
        ScanCallback platform = platformScan;
        scanCallback = null;
        platformScan = null;
        if (platform == null) {
            return;
        }
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        try {
            if (scanner != null) {
                scanner.stopScan(platform);
            }
        } catch (SecurityException | IllegalStateException e) {
            log("stop scan: " + e);
        }
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(scanned.values()));
        }
    }

    // ---------------------------------------------------------------- connection

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothDevice device;
        try {
            device = adapter == null ? null : adapter.getRemoteDevice(mac);
        } catch (IllegalArgumentException e) {
            device = null;
        }
        callback.onStartConnect();
        if (device == null) {
            callback.onConnectFail(new BleDevice(null), new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not available or bad address " + mac));
            return null;
        }
        Connection old = connections.remove(mac);
        if (old != null) {
            old.close();
        }
        Connection connection = new Connection(new BleDevice(device), callback, reConnectCount);
        connections.put(mac, connection);
        return connection.open();
    }

    public boolean isConnected(String mac) {
        Connection connection = mac == null ? null : connections.get(mac);
        return connection != null && connection.ready;
    }

    public void disconnect(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.disconnect();
        }
    }

    public void destroy() {
        cancelScan();
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.close();
        }
        connections.clear();
    }

    // ---------------------------------------------------------------- notify and write

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.find(uuidService, uuidNotify);
        if (characteristic == null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "characteristic " + uuidNotify + " not found"));
            return;
        }
        BluetoothGatt gatt = connection.gatt;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "setCharacteristicNotification failed"));
            return;
        }
        connection.notifyCallbacks.put(characteristic.getUuid(), callback);
        if (descriptor == null) {
            callback.onNotifySuccess();
            return;
        }
        connection.pendingNotify.put(characteristic.getUuid(), callback);
        boolean started;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            started = gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == BluetoothGatt.GATT_SUCCESS;
        } else {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            started = gatt.writeDescriptor(descriptor);
        }
        if (!started) {
            connection.pendingNotify.remove(characteristic.getUuid());
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "writeDescriptor failed"));
        }
    }

    /**
     * Sends the data as one write and reports onWriteSuccess(1, 1, data) once, whereas FastBle's
     * five-argument write splits the data into 20-byte packets and reports each packet with its
     * number and the total.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.find(uuidService, uuidWrite);
        if (characteristic == null || data == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "characteristic " + uuidWrite + " not found or no data"));
            return;
        }
        connection.pendingWrites.put(characteristic.getUuid(), new PendingWrite(data, callback));
        boolean started;
        int writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            started = connection.gatt.writeCharacteristic(characteristic, data, writeType) == BluetoothGatt.GATT_SUCCESS;
        } else {
            characteristic.setWriteType(writeType);
            characteristic.setValue(data);
            started = connection.gatt.writeCharacteristic(characteristic);
        }
        if (!started) {
            connection.pendingWrites.remove(characteristic.getUuid());
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "writeCharacteristic failed"));
        }
    }

    private void log(String message) {
        if (log) {
            Log.d(TAG, message);
        }
    }

    private static final class PendingWrite {
        final byte[] data;
        final BleWriteCallback callback;

        PendingWrite(byte[] data, BleWriteCallback callback) {
            this.data = data;
            this.callback = callback;
        }
    }

    /** One device's GATT connection and the callbacks waiting on it. */
    private final class Connection extends BluetoothGattCallback {

        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
        final Map<UUID, BleNotifyCallback> pendingNotify = new ConcurrentHashMap<>();
        final Map<UUID, PendingWrite> pendingWrites = new ConcurrentHashMap<>();
        final Runnable overTime = () -> failed(new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));

        int retriesLeft;
        BluetoothGatt gatt;
        volatile boolean ready;
        boolean active;

        Connection(BleDevice device, BleGattCallback callback, int retries) {
            this.device = device;
            this.callback = callback;
            this.retriesLeft = retries;
        }

        BluetoothGatt open() {
            main.postDelayed(overTime, connectOverTime);
            try {
                gatt = device.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            } catch (SecurityException e) {
                gatt = null;
            }
            if (gatt == null) {
                main.post(() -> failed(new BleException(BleException.ERROR_CODE_OTHER, "connectGatt refused")));
            }
            return gatt;
        }

        BluetoothGattCharacteristic find(String service, String characteristic) {
            if (gatt == null || service == null || characteristic == null) {
                return null;
            }
            BluetoothGattService gattService = gatt.getService(UUID.fromString(service));
            return gattService == null ? null : gattService.getCharacteristic(UUID.fromString(characteristic));
        }

        void disconnect() {
            active = true;
            if (gatt != null) {
                gatt.disconnect();
            }
        }

        void close() {
            main.removeCallbacks(overTime);
            ready = false;
            if (gatt != null) {
                gatt.close();
            }
        }

        /** Runs on the main thread, before the connection has succeeded. */
        void failed(BleException exception) {
            main.removeCallbacks(overTime);
            if (ready || connections.get(device.getMac()) != this) {
                return;
            }
            close();
            if (retriesLeft > 0 && !active) {
                retriesLeft--;
                log("reconnect " + device.getMac());
                main.postDelayed(this::open, reConnectInterval);
                return;
            }
            connections.remove(device.getMac());
            callback.onConnectFail(device, exception);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!g.discoverServices()) {
                        failed(new BleException(BleException.ERROR_CODE_GATT, "discoverServices failed"));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (ready) {
                        ready = false;
                        connections.remove(device.getMac());
                        g.close();
                        callback.onDisConnected(active, device, g, status);
                    } else {
                        failed(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failed(new BleException(BleException.ERROR_CODE_GATT, "service discovery status " + status));
                    return;
                }
                main.removeCallbacks(overTime);
                ready = true;
                callback.onConnectSuccess(device, g, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            UUID uuid = descriptor.getCharacteristic().getUuid();
            main.post(() -> {
                BleNotifyCallback notify = pendingNotify.remove(uuid);
                if (notify == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notify.onNotifySuccess();
                } else {
                    notifyCallbacks.remove(uuid);
                    notify.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "descriptor write status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            UUID uuid = characteristic.getUuid();
            main.post(() -> {
                PendingWrite write = pendingWrites.remove(uuid);
                if (write == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    write.callback.onWriteSuccess(1, 1, write.data);
                } else {
                    write.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            deliver(characteristic.getUuid(), value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                deliver(characteristic.getUuid(), characteristic.getValue());
            }
        }

        private void deliver(UUID uuid, byte[] value) {
            byte[] copy = value == null ? new byte[0] : value.clone();
            main.post(() -> {
                BleNotifyCallback notify = notifyCallbacks.get(uuid);
                if (notify != null) {
                    notify.onCharacteristicChanged(copy);
                }
            });
        }
    }
}
