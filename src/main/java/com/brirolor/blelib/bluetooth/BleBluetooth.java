/*
 * Wraps one BLE central manager and one current peripheral in a lazily created shared instance,
 * and exposes scanning, connecting, reads, writes and notification setup over them. init must run
 * first, because most methods call the central manager directly. Central and peripheral events
 * arrive through two callback objects. Connection and notification results are posted to the
 * main-thread handler and fanned out to the registered BleStateListener set. Incoming
 * characteristic data goes to NotifyWriteUtils. After services are discovered, a probing read
 * chooses the MTU and, after a 1000 ms delay, which characteristic gets notifications enabled; the
 * notify flags it relies on are cleared on every disconnect.
 */
package com.brirolor.blelib.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brirolor.blelib.BleConstants;
import com.brirolor.blelib.bledata.NotifyWriteUtils;
import com.brirolor.blelib.callback.BleStateListener;
import com.brirolor.blelib.enums.DataStatus;
import com.brirolor.blelib.listener.BleScanListener;
import com.brirolor.blelib.util.HexUtil;
import com.brirolor.blelib.util.LogUtils;
import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothCentralManagerCallback;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.BluetoothPeripheralCallback;
import com.welie.blessed.ConnectionState;
import com.welie.blessed.GattStatus;
import com.welie.blessed.HciStatus;
import com.welie.blessed.ScanFailure;
import com.welie.blessed.ScanMode;
import com.welie.blessed.WriteType;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class BleBluetooth {

    /**
     * Null until init runs, so isScanning, startScan, stopScan, the connect methods and
     * isBlueEnable throw NullPointerException if called before init.
     */
    private BluetoothCentralManager central = null;

    /**
     * Main-looper handler that carries the scan timeout, the delayed steps after service discovery
     * and most listener callbacks, so those run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept between scans: startScan with a null listener reuses the last one, and the scan
     * timeout, scan results and scan failures all report to it.
     */
    private BleScanListener scanListener = null;

    /**
     * The single target of every read, write and notify call. It is replaced by connect,
     * autoConnect and onConnectedPeripheral, so it always points at the most recently chosen or
     * connected device.
     */
    private BluetoothPeripheral peripheral = null;

    /**
     * Created by the first addConnectGattCallback; until then every listener notification is
     * skipped. CopyOnWriteArraySet ignores duplicates and lets listeners be added or removed while
     * a posted callback iterates over the set.
     */
    private Set<BleStateListener> mStateListenerSet = null;

    /**
     * Set true when setNotify finds the config descriptor and uses setNotifyNormal;
     * onDisconnectedPeripheral clears it.
     */
    private boolean isNormalDevice = false;
    /**
     * Once true, setNotify attaches its own descriptor and uses setNotify instead of
     * setNotifyNormal; onDisconnectedPeripheral clears it.
     */
    private boolean isAddDescriptor = false;
    private static final String UUID_CONFIG_DESCRIPTOR = "00002902-0000-1000-8000-00805F9B34FB";
    private static BleBluetooth mInstance;

    /**
     * Builds the shared instance on the first call, rechecking inside the class lock so that two
     * threads racing past the first null check do not both construct it.
     */
    public static BleBluetooth getInstance() {
        if (mInstance == null) {
            synchronized (BleBluetooth.class) {
                if (mInstance == null)
                    mInstance = new BleBluetooth();
            }
        }
        return mInstance;
    }

    public BluetoothCentralManager getCentral() {
        return central;
    }

    /**
     * Creates a new manager on every call, which replaces any earlier one, and sends its callbacks
     * to the main looper. Scans use LOW_LATENCY mode.
     */
    public void init(Context context){
        central = new BluetoothCentralManager(context, bluetoothCentralManagerCallback, new Handler(Looper.getMainLooper()));
        central.setScanMode(ScanMode.LOW_LATENCY);
        central.enableLogging();
    }

    public boolean isScanning(){
        return central.isScanning();
    }

    /**
     * If a scan is already running and a listener exists, the listener just hears
     * onScanStarted(true) and no second timeout is posted. With no listener at all, the code falls
     * through and posts a timeout and calls scanForPeripherals again.
     */
    public void startScan(BleScanListener listener){
        if(listener != null)
            scanListener = listener;
        if(central.isScanning()){
            if(scanListener != null) {
                scanListener.onScanStarted(true);
                return;
            }
        }
        if(scanListener != null) {
            scanListener.onScanStarted(true);
        }
        // After 15000 ms, scanTimeoutRun stops the scan and reports onScanFinished.
        handler.postDelayed(scanTimeoutRun, 15000);
        central.scanForPeripherals();
    }

    public void stopScan(){
        // Removing the pending timeout means a manual stop never produces onScanFinished.
        handler.removeCallbacks(scanTimeoutRun);
        if(central.isScanning())
        central.stopScan();
    }

    public void connect(BluetoothPeripheral peripheral){
        // Stored before connecting, so state queries such as isConnecting report on this device at
        // once.
        this.peripheral = peripheral;
        central.connectPeripheral(this.peripheral, peripheralCallback);
    }

    public void connect(String address){
        // A null or empty address does nothing and leaves the current peripheral unchanged.
        if (!TextUtils.isEmpty(address)) {
            this.peripheral = central.getPeripheral(address);
            central.connectPeripheral(this.peripheral, peripheralCallback);
        }
    }
    public void autoConnect(String address){
        // A previous peripheral still in CONNECTING is cancelled before the field is switched.
        // Unlike connect(String), the address is not checked for emptiness.
        if (this.peripheral != null && this.peripheral.getState() == ConnectionState.CONNECTING) {
            this.peripheral.cancelConnection();
        }
        this.peripheral = central.getPeripheral(address);
        LogUtils.w("MBleManager autoConnect");
        central.autoConnectPeripheral(this.peripheral, peripheralCallback);
    }

    /**
     * Needs a peripheral to be set. Returns null when the service is missing or when no writable
     * characteristic matches. A malformed UUID string makes UUID.fromString throw
     * IllegalArgumentException.
     */
    public BluetoothGattCharacteristic getBluetoothGattCharacteristic(String serviceUuid,String charUuid){
        BluetoothGattService service = peripheral.getService(UUID.fromString(serviceUuid));
        if (service == null){
            return null;
        }
        return findWritableCharacteristic(service, UUID.fromString(charUuid));
    }
    private BluetoothGattCharacteristic findWritableCharacteristic(BluetoothGattService service, UUID uuidCharacteristic){
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            int writeProperties = BluetoothGattCharacteristic.PROPERTY_WRITE;
            // Only the PROPERTY_WRITE bit (0x08) counts. For example, a characteristic whose
            // properties are 0x04 (write without response only) gives 0x04 & 0x08 = 0, so it is
            // skipped even when its UUID matches.
            if ((characteristic.getProperties() & writeProperties) != 0) {
                if (uuidCharacteristic.equals(characteristic.getUuid())) {
                    return characteristic;
                }
            }
        }
        return null;
    }
    public void requestMtu(int mtu) {
        // Ignored unless the peripheral is fully CONNECTED.
        if (peripheral != null && peripheral.getState() == ConnectionState.CONNECTED)
            peripheral.requestMtu(mtu);
    }

    public void disconnect() {
        if(peripheral == null){
            return;
        }
        LogUtils.d("断开设备连接 disconnect ------");
        peripheral.cancelConnection();
    }
    public void clearServicesCache() {
        if(peripheral == null){
            return;
        }
        peripheral.clearServicesCache();
    }
    public boolean isConnect() {
        if(peripheral == null){
            return false;
        }
        return peripheral.getState() == ConnectionState.CONNECTED;
    }

    public boolean isConnecting() {
        if(peripheral == null){
            return false;
        }
        return peripheral.getState() == ConnectionState.CONNECTING;
    }
    /**
     * Returns an empty string rather than null when there is no peripheral; getDeviceAddress does
     * the same.
     */
    public String getDeviceName() {
        if(peripheral == null){
            return "";
        }
        return peripheral.getName();
    }

    public String getDeviceAddress() {
        if(peripheral == null){
            return "";
        }
        return peripheral.getAddress();
    }
    /**
     * Chooses a notification path. A missing characteristic cancels the connection and refreshes
     * the GATT cache. A missing config descriptor disconnects. An existing descriptor with
     * isAddDescriptor still false goes through setNotifyNormal, and the outcome then arrives
     * through onNotificationStateUpdate.
     */
    public void setNotify(final String serviceUuid, final String characteristicUuid, final boolean enable) {
        LogUtils.i("setNotify  serviceUuid: "+serviceUuid + "  characteristicUuid: "+characteristicUuid);
        if (peripheral == null) {
            return;
        }
        final BluetoothGattCharacteristic characteristic = peripheral.getCharacteristic(UUID.fromString(serviceUuid), UUID.fromString(characteristicUuid));
        if (characteristic ==null){
            peripheral.cancelConnection();
            // Called after cancelConnection so that the cached service table is dropped for the
            // next connection; its boolean result is ignored.
            refreshDeviceCache();
            return;
        }
        final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(UUID_CONFIG_DESCRIPTOR));
        if (descriptor ==null){
            disconnect();
            return;
        }
        if (descriptor != null && !isAddDescriptor){
            isNormalDevice = true;
            peripheral.setNotifyNormal(characteristic, enable);
            return;
        }
        // Reached when the descriptor exists and isAddDescriptor is already true. A descriptor is
        // attached to the local characteristic before setNotify is called.
        if (!addDescriptor(characteristic)){
            peripheral.cancelConnection();
            return;
        }
        isNormalDevice = false;
        isAddDescriptor = true;
        peripheral.setNotify(characteristic, enable);
        // When enabling, listeners get onNotifySuccess 500 ms later without waiting for a GATT
        // confirmation. Disabling posts nothing, and the callback is dropped if no listener set
        // exists yet.
        handler.postDelayed(() -> {
            if (mStateListenerSet==null) return;
            if (enable){
                for (BleStateListener listener : mStateListenerSet) {
                    listener.onNotifySuccess(characteristic.getUuid().toString());
                }
            }
        }, 500);
    }
    public boolean writeData(final byte[] data) {
        if (isNormalDevice){
            return writeData(data, "81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea003-e735-49ec-8a11-7e32cae1e14e");
        }
        return writeData(data, "81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea003-e735-49ec-8a11-7e32cae1e14e");
    }
    /**
     * Always writes WITHOUT_RESPONSE and returns the boolean from peripheral.writeCharacteristic,
     * or false when there is no peripheral.
     */
    public boolean writeData(final byte[] data, String serviceUuid, String characteristicUuid) {
        if (peripheral==null){
            return false;
        }
        LogUtils.d("App端发送数据: "+ serviceUuid + " "+characteristicUuid + " "+HexUtil.formatHexString(data));
        return peripheral.writeCharacteristic(UUID.fromString(serviceUuid),UUID.fromString(characteristicUuid), data,WriteType.WITHOUT_RESPONSE);
    }

    /**
     * Like the three-argument overload, but the caller picks the write type. The data is logged
     * before the null check, so it is logged even when nothing is sent.
     */
    public boolean writeData(byte[] bytes, String serviceUuid, String characteristicUuid, WriteType writeTypeNoResponse) {
        LogUtils.d("App端发送数据: "+ serviceUuid + " "+characteristicUuid + " "+HexUtil.formatHexString(bytes));
        if (peripheral==null){
            return false;
        }
        return peripheral.writeCharacteristic(UUID.fromString(serviceUuid),UUID.fromString(characteristicUuid), bytes,writeTypeNoResponse);
    }
    /**
     * Reports DISCONNECTED instead of null when no peripheral has been chosen.
     */
    public ConnectionState getConnectState() {
        if (peripheral==null){
            return ConnectionState.DISCONNECTED;
        }
        return peripheral.getState();
    }

    public boolean isBlueEnable() {
        return central.isBluetoothEnabled();
    }

    /**
     * The boolean comes from peripheral.readCharacteristic, and onServicesDiscovered uses it as a
     * probe. Any exception, such as one from a malformed UUID, is printed and turned into false.
     */
    public boolean readData(String serviceUuid, String characteristicUuid) {
        if (peripheral == null) {
            return false;
        }
        LogUtils.w("readData: "+characteristicUuid);
        try {
            return peripheral.readCharacteristic(UUID.fromString(serviceUuid), UUID.fromString(characteristicUuid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private final BluetoothCentralManagerCallback bluetoothCentralManagerCallback = new BluetoothCentralManagerCallback() {
        @Override
        public void onConnectedPeripheral(BluetoothPeripheral peripheralConnected) {
            LogUtils.i("connected to " + peripheralConnected.getName());
            // Overwrites the stored peripheral so later calls target the device that actually
            // connected.
            peripheral = peripheralConnected;
            handler.post(() -> {
                if (mStateListenerSet != null) {
                    for (BleStateListener listener : mStateListenerSet) {
                        listener.onConnectSuccess();
                    }
                }
            });
        }
        @Override
        public void onConnectionFailed(BluetoothPeripheral peripheral, final HciStatus status) {
            LogUtils.d("connection " + peripheral.getName() + " failed with status " + status);
            handler.post(() -> {
                if (mStateListenerSet != null) {
                    for (BleStateListener listener : mStateListenerSet) {
                        listener.onConnectFail();
                    }
                }
            });
        }
        @Override
        public void onDisconnectedPeripheral(BluetoothPeripheral peripheral, final HciStatus status) {
            LogUtils.i("disconnected " + peripheral.getName() + " with status " + status);
            // Clearing both flags makes the next connection's first setNotify take the
            // setNotifyNormal path again.
            isNormalDevice = false;
            isAddDescriptor = false;
            handler.post(() -> {
                if (mStateListenerSet != null) {
                    for (BleStateListener listener : mStateListenerSet) {
                        listener.onDisConnected();
                    }
                }
            });
        }
        @Override
        public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
            // Scan results go straight to the listener, on the handler given to the central
            // manager in init, without going through this class's handler.
            if (scanListener != null)
                scanListener.onLeScan(peripheral, scanResult);
        }
        @Override
        public void onBluetoothAdapterStateChanged(int state) {
            LogUtils.i("bluetooth adapter changed state to " + state);
        }
        @Override
        public void onScanFailed(ScanFailure scanFailure) {
            LogUtils.i("scanning failed with error " + scanFailure);
            // A scan failure is reported as onScanStarted(false); the 15000 ms timeout stays
            // posted and later calls onScanFinished.
            if (scanListener != null)
                scanListener.onScanStarted(false);
        }
    };
    private final BluetoothPeripheralCallback peripheralCallback = new BluetoothPeripheralCallback() {
        @Override
        public void onServicesDiscovered(BluetoothPeripheral peripheral) {
            LogUtils.i("onServicesDiscovered "+peripheral.getAddress());
            // A true result from reading the OTA notify characteristic marks the device as the
            // 5610 kind. It then gets MTU 450, skips the NotifyWriteUtils reset and the delayed
            // read, and has notifications enabled on the OTA characteristic instead of the regular
            // one.
            boolean isDfu5610 = readData(BleConstants.OTAServerUuid5610, BleConstants.OTANotifyUuid5610);
            LogUtils.d("isDfu5610: "+ isDfu5610);
            peripheral.requestMtu(isDfu5610 ? 450 : 23);// 5610设备设置mtu至450 其他设备至23
            isBusCodeDevice = false;
            if (!isDfu5610){// 如果是5610 不走下面的模式判断
                // For other devices, NotifyWriteUtils is put into SYNCHRONIZE and its command list
                // is cleared before any data arrives. A read of a fixed characteristic follows
                // 1000 ms later.
                NotifyWriteUtils.getInstance().setDataStatus(DataStatus.SYNCHRONIZE);
                NotifyWriteUtils.getInstance().clearCommandList();
                handler.postDelayed(() -> readData("81eea001-e735-49ec-8a11-7e32cae1e14e", "00002a19-0000-1000-8000-00805F9B34FB"),1000);
            }
            // Runs 1000 ms after discovery on the main thread. The two lookups only log whether a
            // writable characteristic exists. The non-5610 branch clears the command list again
            // right before enabling notifications.
            handler.postDelayed(() -> {
                LogUtils.d("getBluetoothGattCharacteristic: "+getBluetoothGattCharacteristic("81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea003-e735-49ec-8a11-7e32cae1e14e"));
                LogUtils.d("getBluetoothGattCharacteristic: "+getBluetoothGattCharacteristic(BleConstants.OTAServerUuid5610, BleConstants.OTAWriteUuid5610));
                if (isDfu5610){
                    setNotify(BleConstants.OTAServerUuid5610, BleConstants.OTANotifyUuid5610, true);
                }else {
                    NotifyWriteUtils.getInstance().clearCommandList();
                    setNotify("81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea002-e735-49ec-8a11-7e32cae1e14e", true);
                }
            },1000);
        }
        @Override
        public void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, GattStatus status) {
            LogUtils.i("通知使能 onNotificationStateUpdate： "+status+"   isNotifying: "+peripheral.isNotifying(characteristic));
            // On success, listeners hear onNotifySuccess only if the characteristic is still
            // notifying, so a successful disable produces no callback. Any other status reports
            // onNotifyFail.
            if (status == GattStatus.SUCCESS) {
                if (mStateListenerSet != null) {
                    handler.post(() -> {
                        if (mStateListenerSet != null) {
                            if (peripheral.isNotifying(characteristic)){
                                for (BleStateListener listener : mStateListenerSet) {
                                    listener.onNotifySuccess(characteristic.getUuid().toString());
                                }
                            }
                        }
                    });
                }
            } else {
                if (mStateListenerSet != null) {
                    handler.post(() -> {
                        if (mStateListenerSet != null) {
                            for (BleStateListener listener : mStateListenerSet) {
                                listener.onNotifyFail(characteristic.getUuid().toString());
                            }
                        }
                    });
                }
            }
        }
        @Override
        public void onCharacteristicWrite(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
            if (value!=null){
                LogUtils.i("onCharacteristicWrite app发送数据： "+ HexUtil.formatHexString(value)+" status: "+status);
                characteristic.getUuid().toString().toUpperCase().equalsIgnoreCase(BleConstants.OTAWriteUuid5610);
            }
        }
        @Override
        public void onCharacteristicUpdate(BluetoothPeripheral peripheral, final byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
            // Updates with a failed status and empty payloads are dropped. The UUID is upper-cased
            // before it reaches NotifyWriteUtils, so the keys it receives are always uppercase.
            if (status!=GattStatus.SUCCESS){
               return;
            }
            if (value.length != 0){
                String hexData = HexUtil.formatHexString(value);
                String characteristicUuid = characteristic.getUuid().toString();
                LogUtils.w("app收到数据：uuid == "+characteristicUuid +"   data:  " + hexData);
                NotifyWriteUtils.getInstance().onChange(characteristicUuid.toUpperCase(), value);
            }
        }
        @Override
        public void onMtuChanged(BluetoothPeripheral peripheral, int mtu, GattStatus status) {
            LogUtils.i("new MTU set: "+mtu);
        }
    };

    /**
     * Fired by the delay posted in startScan. It goes through stopScan, so the timeout entry is
     * also removed.
     */
    private final Runnable scanTimeoutRun = new Runnable() {
        @Override
        public void run() {
            stopScan();
            if (scanListener!=null){
                scanListener.onScanFinished();
            }
        }
    };

    /**
     * Creates a descriptor with the config UUID and permissions 0, attaches it to the local
     * characteristic object, logs its owner's UUID and returns true.
     */
    private boolean addDescriptor(BluetoothGattCharacteristic characteristic) {
        final BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(UUID.fromString(UUID_CONFIG_DESCRIPTOR),0);
        characteristic.addDescriptor(descriptor);
        LogUtils.d("addDescriptor ---- characteristic : "+characteristic.getDescriptor(UUID.fromString(UUID_CONFIG_DESCRIPTOR)).getCharacteristic().getUuid().toString());
        return true;
    }


    /**
     * Synchronized with removeConnectGattCallback so that lazy creation of the set happens once.
     * Adding the same listener twice keeps a single entry.
     */
    public synchronized void addConnectGattCallback(BleStateListener bleStateListener) {
        LogUtils.d("addConnectStateListener ---- BleStateListener");
        if (mStateListenerSet == null) {
            mStateListenerSet = new CopyOnWriteArraySet<>();
        }
        mStateListenerSet.add(bleStateListener);
    }

    /**
     * Does nothing if no listener was ever added.
     */
    public synchronized void removeConnectGattCallback(BleStateListener bleStateListener) {
        LogUtils.d("removeConnectStateListener ---- BleStateListener");
        if (mStateListenerSet == null) {
            return;
        }
        mStateListenerSet.remove(bleStateListener);
    }

    /**
     * Caps the reported MTU at 450, for example 517 becomes 450 and 185 stays 185. Returns 23 when
     * there is no peripheral.
     */
    public int getPeripheralMtu() {
        if (peripheral != null){
            int peripheralMtu = peripheral.getCurrentMtu();
            // 最大限制为 450
            return Math.min(peripheralMtu, 450);
        }else {
            return 23;
        }
    }

    private boolean isBusCodeDevice;
    public boolean isBusCodeDevice(){
        return isBusCodeDevice;
    }

    /**
     * Returns null when there is no peripheral.
     */
    public BluetoothGatt getBluetoothGatt(){
        if (this.peripheral != null){
            return peripheral.getBluetoothGatt();
        }
        return null;
    }
    /**
     * Calls BluetoothGatt's non-public refresh method by reflection. Returns false when there is
     * no peripheral, no GATT object, or when any exception from the lookup or call is swallowed.
     */
    public boolean refreshDeviceCache(){
        if(this.peripheral!=null){
            final BluetoothGatt gatt = this.peripheral.getBluetoothGatt();
            if(gatt!=null) {
                try {
                    final Method refresh = gatt.getClass().getMethod("refresh");
                    if(refresh!=null) {
                        final boolean success = (Boolean) refresh.invoke(gatt);
                        return success;
                    }
                } catch (Exception e) {
                }
            }
        }
        return false;
    }
}
