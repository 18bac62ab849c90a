/*
 * Scans for BLE advertisements, matches each one against a list of JumperDevice configurations,
 * and connects to the first match. A match needs an advertised-name substring and the device's
 * custom filter. Normal devices connect through an asynchronous DeviceGatt connection;
 * broadcast-only devices get a dedicated address-filtered scan whose manufacturer data is fed to
 * the device. One state field tracks the lifecycle, and every actual change is reported to an
 * optional listener. startScan must run first, because connect acts only while scanning and uses
 * the adapter fetched by the scan. Every disconnect path runs through close, which resets to idle
 * and may rescan.
 */
package com.daltalix.ble.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.daltalix.ble.core.utils.ByteUtils;

import java.io.Closeable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceManager implements Closeable {
    private static final String TAG = "DeviceManager";

    /**
     * Values of the single state field: a new scan is refused only in STATE_SCANNING or
     * STATE_CONNECTED, and connect proceeds only from STATE_SCANNING.
     */
    public static final int
            STATE_IDLE = 0,
            STATE_SCANNING = 1,
            STATE_SCAN_FAILED = 2,
            STATE_CONNECTING = 3,
            STATE_CONNECTED = 4,
            STATE_CONNECT_FAILED = 5;

    /**
     * Source-retained int-enum marker so lint can check that only the constants above reach
     * parameters and returns annotated with State.
     */
    @IntDef({
            STATE_IDLE,
            STATE_SCANNING,
            STATE_SCAN_FAILED,
            STATE_CONNECTING,
            STATE_CONNECTED,
            STATE_CONNECT_FAILED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    private final Context context;
    /**
     * Candidates are tried in list order by filter, so when two configurations match the same
     * advertisement the earlier one wins.
     */
    protected List<? extends JumperDevice> devices;
    private int state = STATE_IDLE;
    private OnStateChangedListener onStateChangedListener;

    private BluetoothAdapter btAdapter;
    private BluetoothLeScanner bleScanner;
    private volatile BluetoothDevice btDevice;
    /**
     * Each address becomes one ScanFilter; null, empty, or all-invalid arrays leave the scan
     * unfiltered by address.
     */
    private String[] boundMacAddresses;
    /**
     * When non-null this overrides the automatic choice between the batched and the immediate scan
     * settings.
     */
    private ScanSettings userScanSettings = null;
    /**
     * Besides rescanning after a disconnect or failed connect, this also selects the batched scan
     * settings when no user settings are set.
     */
    private boolean autoRescan = true;
    private boolean autoConnect = true;
    private boolean isLogComm = false;
    private volatile JumperDevice device;
    private volatile DeviceGatt deviceGatt;
    private OnFoundDeviceListener onFoundDeviceListener;
    /**
     * Address to advertised name, with nameless devices stored as an empty string so later results
     * from them are rejected without another getName call; cleared whenever the scan stops.
     */
    private final Map<String, String> deviceNameCache = new ConcurrentHashMap<>();

    public DeviceManager(Context context) {
        this.context = context;
        devices = new ArrayList<>();
    }

    public DeviceManager(Context context, JumperDevice first, JumperDevice... rest) {
        this.context = context;
        List<JumperDevice> devices = new ArrayList<>();
        devices.add(first);
        Collections.addAll(devices, rest);
        this.devices = devices;
    }

    public DeviceManager(Context context, List<? extends JumperDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    /**
     * The field is written before the listener runs, so getState inside the callback already
     * returns newState; repeated identical states are neither logged nor reported.
     */
    private void setState(@State int newState) {
        int oldState = state;
        state = newState;
        if (oldState != newState && onStateChangedListener != null) {
            Log.d(TAG, String.format("onStateChanged: %s -> %s", toString(oldState), toString(newState)));
            onStateChangedListener.onStateChanged(oldState, newState);
        }
    }

    /**
     * Any value outside the six constants maps to STATE_UNKNOWN instead of throwing.
     */
    public static String toString(@State int state) {
        return switch (state) {
            case STATE_IDLE -> "STATE_IDLE";
            case STATE_SCANNING -> "STATE_SCANNING";
            case STATE_SCAN_FAILED -> "STATE_SCAN_FAILED";
            case STATE_CONNECTING -> "STATE_CONNECTING";
            case STATE_CONNECTED -> "STATE_CONNECTED";
            case STATE_CONNECT_FAILED -> "STATE_CONNECT_FAILED";
            default -> "STATE_UNKNOWN";
        };
    }

    @State
    public int getState() {
        return state;
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public void setBoundMacAddresses(String[] boundMacAddresses) {
        this.boundMacAddresses = boundMacAddresses;
    }

    public String[] getBoundMacAddresses() {
        return boundMacAddresses;
    }

    public JumperDevice getDevice() {
        return device;
    }

    public List<? extends JumperDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<? extends JumperDevice> devices) {
        this.devices = devices;
    }

    public BluetoothDevice getBtDevice() {
        return btDevice;
    }

    public void setScanSettings(@Nullable ScanSettings settings) {
        this.userScanSettings = settings;
    }

    /**
     * Applies to an already open GATT at once and is also stored so the next successful GATT
     * connection picks it up in onSuccess.
     */
    public void setIsLogComm(boolean isLogComm) {
        this.isLogComm = isLogComm;
        DeviceGatt gatt = this.deviceGatt;
        if (gatt != null) {
            gatt.setIsLogComm(isLogComm);
        }
    }

    public void setOnFoundDeviceListener(@Nullable OnFoundDeviceListener listener) {
        this.onFoundDeviceListener = listener;
    }

    public boolean isAutoRescan() {
        return autoRescan;
    }

    @Deprecated(since = "Use setAutoRescan instead.")
    public void setIsAutoRescan(boolean autoRescan) {
        this.autoRescan = autoRescan;
    }

    public void setAutoRescan(boolean autoRescan) {
        this.autoRescan = autoRescan;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    @Deprecated(since = "Use setAutoConnect instead.")
    public void setIsAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    @Nullable
    private BluetoothLeScanner getBleScanner() {
        // Side effect: refreshes btAdapter, which connect later needs; getBluetoothLeScanner
        // returns null when Bluetooth is off.
        BluetoothManager bluetoothManager = context.getSystemService(BluetoothManager.class);
        btAdapter = bluetoothManager.getAdapter();
        return btAdapter.getBluetoothLeScanner();
    }

    public void startScan() {
        Log.d(TAG, "Start scan");
        startScanInternal(false);
    }

    private void rescan() {
        Log.d(TAG, "Restart scan");
        startScanInternal(true);
    }

    /**
     * Shared by startScan and rescan; isRescan only changes the report delay of the batched
     * settings.
     */
    private void startScanInternal(boolean isRescan) {
        // Idle, both failure states and connecting all pass this guard, which is what lets
        // onFailure and onDisconnected rescan.
        if (state == STATE_SCANNING || state == STATE_CONNECTED) {
            return;
        }
        // Set before validation so that an empty list or missing scanner is reported as a SCANNING
        // to SCAN_FAILED transition.
        setState(STATE_SCANNING);

        if (devices.isEmpty()) {
            Log.e(TAG, "startScan: The device list cannot be empty!");
            setState(STATE_SCAN_FAILED);
            return;
        }

        bleScanner = getBleScanner();
        if (bleScanner == null) {
            Log.e(TAG, "startScan: Failed to get ble scanner.");
            setState(STATE_SCAN_FAILED);
            return;
        }

        try {
            ScanSettings settingsApplied;
            // Choice order: user settings, then batched settings when autoRescan is on (delay 0 ms
            // on the first scan, 1000 ms on a rescan), else immediate low-latency settings.
            if (userScanSettings != null) {
                settingsApplied = userScanSettings;
                Log.d(TAG, "startScan: User scan mode.");
            } else if (autoRescan) {
                settingsApplied = buildPassiveScanSettings(isRescan ? 1000 : 0);
                Log.d(TAG, "startScan: Passive scan mode.");
            } else {
                settingsApplied = buildActiveScanSettings();
                Log.d(TAG, "startScan: Active scan mode.");
            }
            // Results arrive on findScanCallback; any exception while starting marks SCAN_FAILED
            // instead of propagating.
            bleScanner.startScan(buildScanFilters(), settingsApplied, findScanCallback);
        } catch (Exception e) {
            Log.e(TAG, "startScan: Failed to start scan", e);
            setState(STATE_SCAN_FAILED);
        }
    }

    /**
     * Reads the field once into a local so a concurrent setBoundMacAddresses cannot swap the array
     * mid-loop.
     */
    private List<ScanFilter> buildScanFilters() {
        List<ScanFilter> filters = new ArrayList<>();
        String[] addresses = boundMacAddresses;
        if (addresses != null) {
            for (String address : addresses) {
                try {
                    ScanFilter filter = new ScanFilter.Builder().setDeviceAddress(address).build();
                    filters.add(filter);
                } catch (Exception e) {
                    // setDeviceAddress rejects malformed addresses; those are logged and skipped,
                    // and the rest still filter.
                    Log.w(TAG, "buildScanFilters: Failed to add address: " + address, e);
                }
            }
        }
        return filters;
    }

    private ScanSettings buildActiveScanSettings() {
        return new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                .build();
    }

    /**
     * A delay of 0 delivers results one by one through onScanResult; a positive delay such as 1000
     * ms groups them into onBatchScanResults.
     */
    private ScanSettings buildPassiveScanSettings(long reportDelay) {
        return new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(reportDelay)
                .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                .build();
    }

    /**
     * Both delivery paths go through filter and then onFoundDevice; a platform scan failure moves
     * the state to SCAN_FAILED.
     */
    private final ScanCallback findScanCallback = new ScanCallback() {
        private static final String TAG = "findScanCallback";

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            JumperDevice device = filter(result);
            if (device != null) {
                onFoundDevice(device, result);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // When autoConnect is on, the first match in a batch starts connecting and later
            // matches still reach the listener, but their connect calls return at the state guard.
            for (ScanResult result : results) {
                JumperDevice device = filter(result);
                if (device != null) {
                    onFoundDevice(device, result);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "onScanFailed: errorCode=" + errorCode);
            setState(STATE_SCAN_FAILED);
        }
    };

    /**
     * The platform scan is stopped only while the adapter is on; otherwise bleScanner is kept. The
     * name cache is cleared either way.
     */
    private void stopScan() {
        try {
            if (bleScanner != null && btAdapter != null && (btAdapter.getState() == BluetoothAdapter.STATE_ON)) {
                Log.i(TAG, "stopScan");
                bleScanner.stopScan(findScanCallback);
                bleScanner = null;
            }
            deviceNameCache.clear();
        } catch (Exception e) {
            Log.e(TAG, "stopScan: Failed to stop BLE Scanner", e);
        }
    }

    /**
     * Name matching is by substring, so an advertised "Scale-A1" matches a configured name
     * "Scale". Only then is customFilter consulted, and the raw scan record is logged when
     * isLogComm is set, even if the custom filter rejects it.
     */
    private JumperDevice filter(ScanResult result) {
        String address = result.getDevice().getAddress();
        String bleName = deviceNameCache.get(address);
        if (bleName == null) {
            bleName = result.getDevice().getName();
            // Because the empty string is cached, a device first seen without a name stays
            // rejected until stopScan clears the cache, even if it later advertises one.
            deviceNameCache.put(address, bleName != null ? bleName : "");
        }
        if (bleName == null || bleName.isEmpty()) {
            return null;
        }
        for (JumperDevice device : devices) {
            for (String deviceName : device.getConfig().getBleNames()) {
                if (bleName.contains(deviceName)) {
                    boolean matches = device.customFilter(result);
                    if (!matches) {
                        Log.w(TAG, "filter: \"" + bleName + "\" Name matched, but custom filter did not match.");
                    }
                    if (isLogComm) {
                        ScanRecord scanRecord = result.getScanRecord();
                        Log.d(TAG, "filter: scanRecord: " + scanRecord);
                        if (scanRecord != null) {
                            Log.d(TAG, "filter: scanRecord.bytes: " + ByteUtils.toHexString(scanRecord.getBytes()));
                        }
                    }
                    if (matches) {
                        return device;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Called for every matching result, before any automatic connect starts.
     */
    public interface OnFoundDeviceListener {
        void onFoundDevice(JumperDevice device, ScanResult result);
    }

    /**
     * The listener runs first, so it sees the device even when autoConnect then starts a
     * connection.
     */
    private void onFoundDevice(JumperDevice device, ScanResult result) {
        Log.d(TAG, "onFoundDevice: BleName=\"" + result.getDevice().getName() + "\" RSSI=" + result.getRssi());
        if (onFoundDeviceListener != null) {
            onFoundDeviceListener.onFoundDevice(device, result);
        }
        if (autoConnect) {
            connect(device, result);
        }
    }

    /**
     * Public so callers with autoConnect off can connect to a reported device; it only acts while
     * scanning, and stopping the discovery scan first keeps further results from arriving.
     */
    public void connect(JumperDevice device, ScanResult result) {
        if (state != STATE_SCANNING) {
            return;
        }
        setState(STATE_CONNECTING);
        stopScan();

        try {
            // btAdapter is only set by getBleScanner during a scan, so it is null if no scan ever
            // started.
            if (btAdapter == null) {
                Log.e(TAG, "connect: BluetoothAdapter is null.");
                setState(STATE_CONNECT_FAILED);
                return;
            }
            // The remote device is re-resolved from the adapter by the advertised address.
            BluetoothDevice btDevice = btAdapter.getRemoteDevice(result.getDevice().getAddress());
            if (btDevice == null) {
                Log.e(TAG, "connect: Target device not found.");
                setState(STATE_CONNECT_FAILED);
                return;
            }
            Log.d(TAG, "connect: Stop scan and start connect to \"" + btDevice.getName() + "\"");

            DeviceConfig config = device.getConfig();
            // Broadcast devices never open GATT: the device is stored first because
            // receivedBroadcastData reads this.device, and the advertisement that triggered the
            // match is delivered as the first packet.
            if (config.getIsBroadcastDevice()) {
                this.device = device;

                // Pre-processing the first packet of broadcast data.
                receivedBroadcastData(result);

                // Establishing a new scanning instance for independent monitoring.
                keepScanner = btAdapter.getBluetoothLeScanner();
                if (keepScanner != null) {
                    List<ScanFilter> scanFilters = List.of(
                            new ScanFilter.Builder()
                                    .setDeviceAddress(btDevice.getAddress())
                                    .build()
                    );
                    // Filtered to this one address with zero report delay, so every advertisement
                    // from it arrives individually on keepScanCallback.
                    keepScanner.startScan(scanFilters, buildActiveScanSettings(), keepScanCallback);
                } else {
                    Log.e(TAG, "connect: The BLE scanner is null, cannot initiate an independent scan.");
                    setState(STATE_CONNECT_FAILED);
                    return;
                }

                // Apply all state settings.
                device.setBleDevice(btDevice);
                device.setConnected(true);
                device.setOnConnectionChangedListener(onConnectionChangedListener);
                // The silence timer starts before the state becomes CONNECTED, so its first check
                // falls three seconds after connecting.
                startBroadcastTimeoutCheck();
                setState(STATE_CONNECTED);
            } else {
                // Asynchronous: the manager's device, btDevice and deviceGatt fields are assigned
                // only in onSuccess, and the state stays CONNECTING until a callback arrives.
                DeviceGatt.connect(context, btDevice, config, new Callback<>() {
                    @Override
                    public void onSuccess(DeviceGatt gatt) {
                        Log.i(TAG, "onConnectSuccess: Successfully connected device!");
                        DeviceManager.this.device = device;
                        DeviceManager.this.btDevice = btDevice;
                        DeviceManager.this.deviceGatt = gatt;

                        // Apply all state settings.
                        gatt.setIsLogComm(isLogComm);
                        // Wires both directions: the gatt passes incoming data to the device as
                        // reader, and the device sends through the gatt.
                        gatt.setBleReader(device);
                        device.setBleDevice(btDevice);
                        device.setBleSender(gatt);
                        device.setConnected(true);
                        device.setOnConnectionChangedListener(onConnectionChangedListener);
                        gatt.setOnDisconnectedListener(onDisconnectedListener);
                        setState(STATE_CONNECTED);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(TAG, "onConnectFailure: Failed to connect ble device.", throwable);
                        setState(STATE_CONNECT_FAILED);
                        if (autoRescan) {
                            Log.d(TAG, "onConnectFailure: Restart scanning...");
                            rescan();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "connect: Failed.", e);
            setState(STATE_CONNECT_FAILED);
        }
    }

    /**
     * Only a disconnect reported by the current device triggers cleanup; since close clears
     * this.device and removes this listener first, teardown does not re-enter.
     */
    private final BleConnection.OnConnectionChangedListener onConnectionChangedListener =
            (connection, isConnected) -> {
                if (connection == device && !isConnected) {
                    onDisconnected();
                }
            };

    // -------------------- Broadcast Devices --------------------

    private BluetoothLeScanner keepScanner;

    /**
     * Every result, single or batched, is treated as a broadcast packet; a scan failure sets
     * CONNECT_FAILED without calling close.
     */
    private final ScanCallback keepScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            receivedBroadcastData(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                receivedBroadcastData(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "onScanFailed: errorCode=" + errorCode);
            setState(STATE_CONNECT_FAILED);
        }
    };

    /**
     * Drops results arriving after close cleared the device or carrying no manufacturer data.
     */
    private void receivedBroadcastData(ScanResult result) {
        JumperDevice device = this.device;
        if (device == null) {
            return;
        }
        ScanRecord scanRecord = result.getScanRecord();
        if (scanRecord == null || scanRecord.getManufacturerSpecificData().size() == 0) {
            return;
        }
        // Only the first manufacturer-specific entry is used; SparseArray orders entries by key,
        // so this is the entry with the lowest company identifier.
        byte[] data = scanRecord.getManufacturerSpecificData().valueAt(0);
        if (data != null) {
            if (isLogComm) {
                Log.v(TAG, "receivedBroadcastData: " + ByteUtils.toHexString(data));
            }
            // Refreshed before onReceived, so any non-null payload keeps the link alive even if
            // parsing it throws; the Throwable catch keeps a parsing error from escaping the scan
            // callback.
            lastBroadcastTime = System.currentTimeMillis();
            try {
                device.onReceived(data);
            } catch (Throwable e) {
                Log.e(TAG, "receivedBroadcastData: onReceived error", e);
            }
        }
    }

    private final long BROADCAST_TIMEOUT_MS = 3_000;
    private long lastBroadcastTime;
    /**
     * Bound to the main looper, so the timeout check and the close it may trigger run on the main
     * thread.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private Runnable broadcastTimeoutRunnable;

    /**
     * Reschedules itself for the remaining time. Example: a packet 2000 ms after connecting makes
     * the 3000 ms check see elapsed 1000 and repost in 2000 ms; if nothing arrived by then,
     * elapsed is 3000 and the device is disconnected.
     */
    private void startBroadcastTimeoutCheck() {
        broadcastTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                long elapsed = System.currentTimeMillis() - lastBroadcastTime;
                if (elapsed >= BROADCAST_TIMEOUT_MS) {
                    Log.i(TAG, "OnBroadcastReceiveTimeout: Disconnected!");
                    onDisconnected();
                } else {
                    timeoutHandler.postDelayed(this, BROADCAST_TIMEOUT_MS - elapsed);
                }
            }
        };
        timeoutHandler.postDelayed(broadcastTimeoutRunnable, BROADCAST_TIMEOUT_MS);
    }

    // ----------------------------------------------------------

    private void onDisconnected() {
        // Shared by the GATT disconnect listener, the device connection listener and the broadcast
        // timeout; close resets to idle first so the rescan passes its state guard.
        close();
        if (autoRescan) {
            rescan();
        }
    }

    private final DeviceGatt.OnDisconnectedListener onDisconnectedListener = gatt -> onDisconnected();

    /**
     * Fields are captured and cleared before teardown, so callbacks fired during it see no current
     * device. A second call finds them cleared and, with the state already idle, reports no
     * change.
     */
    @Override
    public void close() {
        stopScan();
        Runnable timeoutCallback = broadcastTimeoutRunnable;
        JumperDevice device = this.device;
        DeviceGatt gatt = this.deviceGatt;
        broadcastTimeoutRunnable = null;
        this.device = null;
        this.deviceGatt = null;

        btDevice = null;
        if (timeoutCallback != null) {
            timeoutHandler.removeCallbacks(timeoutCallback);
        }
        if (keepScanner != null) {
            try {
                keepScanner.stopScan(keepScanCallback);
            } catch (Throwable e) {
                Log.e(TAG, "close: Failed to stop broadcast device scan.", e);
            }
            keepScanner = null;
        }
        if (device != null) {
            // The listener is removed before setConnected(false) so the device's disconnect
            // notification does not call back into onDisconnected.
            device.setOnConnectionChangedListener(null);
            device.setConnected(false);
            device.setBleDevice(null);
            device.setBleSender(null);
        }
        if (gatt != null) {
            Log.i(TAG, "close: Device Disconnect!");
            gatt.close();
        }
        setState(STATE_IDLE);
    }

    /**
     * Receives State constants; it runs on the thread where the change happened, which may be a
     * scan callback, a GATT callback or the main thread.
     */
    public interface OnStateChangedListener {
        void onStateChanged(int oldState, int newState);
    }

}
