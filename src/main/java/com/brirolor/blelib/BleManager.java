/*
 * Holds a process-wide BleManager that callers must create once through init; until then
 * getInstance returns null. Most calls pass straight to the BleBluetooth singleton: connect, scan,
 * disconnect and status queries. Construction checks BLE support, initialises BleBluetooth with
 * the application and touches NotifyWriteUtils so that its instance exists; hardware without BLE
 * makes init throw. The class also keeps its own set of connection-state listeners for other code
 * to read, an auto-reconnect flag, and helpers that read the battery level and start bonding with
 * the configured device address.
 */
package com.brirolor.blelib;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.brirolor.blelib.bledata.NotifyWriteUtils;
import com.brirolor.blelib.bluetooth.BleBluetooth;
import com.brirolor.blelib.listener.BleScanListener;
import com.brirolor.blelib.listener.ConnectStateListener;
import com.brirolor.blelib.util.BleStateUtils;
import com.brirolor.blelib.util.BleUtils;
import com.brirolor.blelib.util.LogUtils;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.ConnectionState;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BleManager {

    /**
     * Null until init runs; getInstance returns this field as it is, so every caller depends on
     * init having been called first.
     */
    private static BleManager mBleManager = null;
    private Application mContext = null;
    private BluetoothAdapter mBluetoothAdapter;

    private Set<ConnectStateListener> mConnectStateListenerSet = null;
    private boolean autoReconnect = false;

    /**
     * Double-checked creation: once an instance exists, later calls are ignored, even with a
     * different Application. If the constructor throws, the field stays null and init can be
     * called again.
     */
    public static void init(Application context) {
        if (mBleManager ==null){
            synchronized (BleManager.class){
                if (mBleManager ==null){
                    mBleManager = new BleManager(context);
                }
            }
        }
    }

    public static BleManager getInstance() {
        return mBleManager;
    }

    /**
     * mContext is always null on entry, so only the context check matters; a null context gives an
     * instance with no context or adapter and leaves BleBluetooth uninitialised.
     */
    private BleManager(Application context) {
        if (this.mContext == null && context != null) {
            this.mContext = context;
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (BleUtils.isSupportBle(mContext)) {
                BleBluetooth.getInstance().init(context);
                NotifyWriteUtils.getInstance();
            } else {
                throw new RuntimeException("The device does not support Bluetooth!");
            }
        }
    }

    /**
     * Unlike the peripheral overload, this one does not check first whether Bluetooth is on.
     */
    public void connect(String address) {
        BleBluetooth.getInstance().connect(address);
    }

    /**
     * When Bluetooth is off, the failure is reported through BleStateUtils instead of trying to
     * connect; a null device is silently ignored.
     */
    public void connect(BluetoothPeripheral device) {
        if (!BleBluetooth.getInstance().isBlueEnable()) {
            BleStateUtils.onConnectFail();
            return;
        }
        if (device != null) {
            BleBluetooth.getInstance().connect(device);
        }
    }

    public void disconnectDevice() {
        BleBluetooth.getInstance().disconnect();
    }

    /**
     * The set is created on the first add. Adding the same listener twice keeps one entry, and
     * CopyOnWriteArraySet lets readers iterate while listeners are added or removed.
     */
    public void addConnectStateListener(ConnectStateListener listener) {
        if (mConnectStateListenerSet == null) {
            mConnectStateListenerSet = new CopyOnWriteArraySet<>();
        }
        mConnectStateListenerSet.add(listener);
    }

    public void removeConnectStateListener(ConnectStateListener listener) {
        if (mConnectStateListenerSet == null) {
            return;
        }
        mConnectStateListenerSet.remove(listener);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns null until the first listener has been added, so callers must check for null.
     */
    public Set<ConnectStateListener> getConnectStateListenerSet() {
        return mConnectStateListenerSet;
    }

    public boolean isConnect() {
        return BleBluetooth.getInstance().getConnectState() == ConnectionState.CONNECTED;
    }

    public boolean isScanning() {
        return BleBluetooth.getInstance().isScanning();
    }

    /**
     * A disabled radio is reported through onScanStarted(false) rather than an exception; only a
     * null listener throws.
     */
    public void scan(BleScanListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("BleScanListener can not be Null!");
        }
        if (!BleBluetooth.getInstance().isBlueEnable()) {
            listener.onScanStarted(false);
            return;
        }
        BleBluetooth.getInstance().startScan(listener);

    }

    public void stopScan() {
        BleBluetooth.getInstance().stopScan();
    }

    /**
     * Gives the same result as isBluetoothEnabled. Both read the adapter fetched in the
     * constructor, which getDefaultAdapter returns as null on hardware without Bluetooth.
     */
    public boolean isBlueEnable() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public void enableBle() {
        if (mBluetoothAdapter != null) mBluetoothAdapter.enable();
    }

    public boolean isBluetoothEnabled() {
        if (mBluetoothAdapter != null) {
            return mBluetoothAdapter.isEnabled();
        } else {
            return false;
        }
    }


    public String getDeviceName() {
        return BleBluetooth.getInstance().getDeviceName();
    }

    public String getDeviceAddress() {
        return BleBluetooth.getInstance().getDeviceAddress();
    }

    /**
     * Returns early when BleDeviceConfig says the device reports battery by itself, so the read
     * below runs only for devices that do not.
     */
    public void requestBattery() {
        if (BleDeviceConfig.deviceFun != null && BleDeviceConfig.deviceFun.isSupportBatteryReport()) return;
        // Standard Battery Service / Battery Level characteristic
        NotifyWriteUtils.getInstance().read("0000180F-0000-1000-8000-00805F9B34FB", "00002a19-0000-1000-8000-00805F9B34FB");
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    /**
     * Only stores the flag; nothing in this class acts on it.
     */
    public void setAutoReconnect(boolean autoReconnect) {
        LogUtils.d("BleManager - setAutoReconnect(): " + autoReconnect);
        this.autoReconnect = autoReconnect;
    }

    /**
     * Bonds with the address in BleDeviceConfig.btMac, not with the connected peripheral.
     * createBond runs only when the bond state is BOND_NONE, so an existing or in-progress bond is
     * left alone. An address that is not a valid MAC makes getRemoteDevice throw
     * IllegalArgumentException.
     */
    public void createBond() {
        if (BleDeviceConfig.btMac == null) {
            LogUtils.d("BleManager-createBond() null");
            return;
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BleDeviceConfig.btMac);
        LogUtils.d("createBond: mac== " + BleDeviceConfig.btMac + " BondState == " + device.getBondState());
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            device.createBond();
        }
    }
    /**
     * Static, so logging can be switched before init; it only forwards to LogUtils.
     */
    public static void setLog(boolean logEnable) {
        LogUtils.setLog(logEnable);
    }
}
