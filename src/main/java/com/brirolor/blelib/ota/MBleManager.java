/*
 * Wraps one BLE central manager and tracks one current peripheral, and sends connection,
 * notification, scan, adapter-state and data events to registered listeners. init must run first,
 * because every scan and connect call goes through the central manager it builds. A connection
 * discovers services, then picks an MTU and, one second later, turns on notifications for one of
 * two characteristic pairs, depending on whether a read of the OTA notify characteristic is
 * accepted. Connection and notify outcomes go to state listeners on the main thread. Write results
 * and incoming values go to data listeners straight from the peripheral callback.
 */
package com.brirolor.blelib.ota;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brirolor.blelib.BleConstants;
import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.callback.BleAdapterStateListener;
import com.brirolor.blelib.callback.BleDataListener;
import com.brirolor.blelib.callback.BleStateListener;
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

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * BLE通信模块
 */
public class MBleManager {
    private static final String TAG = "MBleManager";
    /**
     * Stays null until init runs, so isScanning, startScan, stopScan and both connect methods
     * throw a NullPointerException before init.
     */
    private BluetoothCentralManager central=null;
    /**
     * The peripheral that every read, write, notify and status call uses. connect and autoConnect
     * replace it, and a successful connection sets it again, so it holds the last device chosen,
     * not only a connected one.
     */
    private BluetoothPeripheral peripheral=null;
    private static MBleManager instance;
    /**
     * Posts listener calls onto the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both listener sets are created lazily on the first add. While null, every dispatch loop is
     * skipped. As sets they ignore duplicate listeners, and copy-on-write lets a listener remove
     * itself during a dispatch loop.
     */
    private Set<BleStateListener> mStateListenerSet=null;
    private Set<BleDataListener> mDataListenerSet=null;
    private BleScanListener scanListener=null;
    private BleAdapterStateListener adapterStateListener=null;

    /**
     * The method is synchronized, so the inner null check under the class lock repeats a check
     * already made inside one lock and yields the same single instance.
     */
    public static synchronized MBleManager getInstance(){
        if (instance == null) {
            synchronized (MBleManager.class) {
                if (instance == null) {
                    instance = new MBleManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        // Central-manager callbacks are delivered through a main-looper handler, so the callbacks
        // below run on the main thread.
        central = new BluetoothCentralManager(context, bluetoothCentralManagerCallback, new Handler(Looper.getMainLooper()));
        central.setScanMode(ScanMode.LOW_LATENCY);
        central.enableLogging();
    }

    private final BluetoothCentralManagerCallback bluetoothCentralManagerCallback = new BluetoothCentralManagerCallback() {

        @Override
        public void onConnectedPeripheral(BluetoothPeripheral bluetoothPeripheral) {
            LogUtils.d("connected to "+bluetoothPeripheral.getName()+" "+bluetoothPeripheral.getAddress());
            // Sets the shared peripheral again here, so a connection that autoConnect or a connect
            // call started still leaves it pointing at the connected device.
            peripheral=bluetoothPeripheral;
            handler.post(()->{
                if (mStateListenerSet != null){
                    for(BleStateListener listener : mStateListenerSet){
                        listener.onConnectSuccess();
                    }
                }
            });
        }

        @Override
        public void onConnectionFailed(final BluetoothPeripheral peripheral, final HciStatus status) {
            LogUtils.e("connection " + peripheral.getAddress() + " failed with status " + status);
            handler.post(()->{
                if (mStateListenerSet != null){
                    for(BleStateListener listener : mStateListenerSet){
                        listener.onConnectFail();
                    }
                }
            });
        }

        @Override
        public void onDisconnectedPeripheral(final BluetoothPeripheral peripheral, final HciStatus status) {
            LogUtils.i("disconnected " + peripheral.getAddress() + " with status " + status);
            handler.post(()->{
                if (mStateListenerSet != null){
                    for(BleStateListener listener : mStateListenerSet){
                        listener.onDisConnected();
                    }
                }
            });
        }

        @Override
        public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
            // Scan results go straight to the listener without posting. Only the listener last
            // given to startScan receives them.
            if (scanListener != null){
                scanListener.onLeScan(peripheral,scanResult);
            }
        }

        @Override
        public void onBluetoothAdapterStateChanged(int state) {
            LogUtils.i("bluetooth adapter changed state to " + state);
            if (adapterStateListener != null){
                adapterStateListener.onStateChange(state);
            }
        }

        @Override
        public void onScanFailed(ScanFailure scanFailure) {
            // Scan failures are only logged. No listener hears of them, so onScanFinished is not
            // called in this case.
            LogUtils.i("scanning failed with error " + scanFailure);
        }
    };

    public boolean isScanning(){
        return central.isScanning();
    }

    /**
     * Passing null keeps the earlier listener. If a scan is already running and a listener exists,
     * the method returns without calling onScanStarted again or restarting the scan. With no
     * listener at all, it starts a scan regardless.
     */
    public void startScan(BleScanListener scanListener){
        if (scanListener != null){
            this.scanListener=scanListener;
        }
        if (central.isScanning() && this.scanListener !=null){
            return;
        }

        if (this.scanListener !=null){
            this.scanListener.onScanStarted(true);
        }
        central.scanForPeripherals();
    }
    public void stopScan(){
        if (central.isScanning()){
            central.stopScan();
        }
        // onScanFinished is reported even when no scan was running.
        if (scanListener != null){
            scanListener.onScanFinished();
        }
    }

    public void connect(BluetoothPeripheral peripheral){
       // Stores the peripheral before connecting, so status calls refer to it while the connection
       // is pending.
       this.peripheral=peripheral;
       central.connectPeripheral(peripheral,peripheralCallback);
    }

    public void connect(String deviceAddress){
        // Rejects null, empty or short addresses without any callback. A colon-separated MAC such
        // as AA:BB:CC:DD:EE:FF has exactly 17 characters, so anything shorter is ignored.
        if (TextUtils.isEmpty(deviceAddress) || deviceAddress.length()<17){
            return;
        }
        peripheral = central.getPeripheral(deviceAddress);
        central.connectPeripheral(peripheral,peripheralCallback);
        LogUtils.d("connect: "+deviceAddress);
    }

    public void autoConnect(String deviceAddress){
        if (TextUtils.isEmpty(deviceAddress) || deviceAddress.length()<17){
            return;
        }
        // Stops a pending direct connection to the previous device before the shared field is
        // replaced, so that attempt does not stay open on a peripheral nothing tracks.
        if (peripheral !=null && peripheral.getState() == ConnectionState.CONNECTING ){
            peripheral.cancelConnection();
        }

        peripheral = central.getPeripheral(deviceAddress);
        Log.w(TAG, "MBleManager autoConnect");
        // Unlike connect, this uses the central manager's auto-connect, which waits for the device
        // to come into range rather than trying once.
        central.autoConnectPeripheral(peripheral,peripheralCallback);
    }

    public void setNotify(String serviceUuid, String characteristicUuid, boolean enable) {
        Log.e("TAG", "setNotify: "+serviceUuid+" characteristicUuid: "+characteristicUuid+" "+enable);
        if (peripheral != null ){
            // A malformed UUID string throws IllegalArgumentException here, because nothing
            // catches it. When the library refuses the request, the cached services are cleared
            // and the link is dropped, so the next connection discovers services again.
            if (!peripheral.setNotify(UUID.fromString(serviceUuid), UUID.fromString(characteristicUuid),enable)){
                peripheral.clearServicesCache();
                peripheral.cancelConnection();
            }
        }
    }

    private final BluetoothPeripheralCallback peripheralCallback = new BluetoothPeripheralCallback() {

        @Override
        public void onServicesDiscovered(BluetoothPeripheral peripheral) {
            LogUtils.i("onServicesDiscovered "+peripheral.getAddress());
            // The flag is only what readData returns: false with no peripheral, on an exception,
            // or when the library does not accept the read. The request also queues a real read of
            // that characteristic.
            boolean isDfu5610 = readData(BleConstants.OTAServerUuid5610,BleConstants.OTANotifyUuid5610);

            LogUtils.i("isDfu5610: "+isDfu5610+" Mtu: "+getPeripheralMtu());
            // With the flag set, MTU 450 is requested. Otherwise the request is the smaller of 26
            // and the current MTU capped at 450. For example, a current MTU of 23 requests 23, and
            // 247 requests 26.
            peripheral.requestMtu(isDfu5610 ? 450 : Math.min(26, getPeripheralMtu()));
            // Notifications are enabled one second after discovery, not in onMtuChanged, so they
            // do not wait for the MTU result. The two lookups are logged only.
            handler.postDelayed(()->{

                Log.d("TAG", "getBluetoothGattCharacteristic: "+getBluetoothGattCharacteristic("81eea001-e735-49ec-8a11-7e32cae1e14e","81eea003-e735-49ec-8a11-7e32cae1e14e"));
                Log.d("TAG", "getBluetoothGattCharacteristic: "+getBluetoothGattCharacteristic(BleConstants.OTAServerUuid5610,BleConstants.OTAWriteUuid5610));
                if (isDfu5610){
                    setNotify(BleConstants.OTAServerUuid5610,BleConstants.OTANotifyUuid5610,true);
                }else {
                    setNotify("81eea001-e735-49ec-8a11-7e32cae1e14e","81eea002-e735-49ec-8a11-7e32cae1e14e",true);
                }
            },1000);
        }

        @Override
        public void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, GattStatus status) {
            LogUtils.e("onNotificationStateUpdate:   "+status+"   isNotifying: "+peripheral.isNotifying(characteristic));
            // Both branches post the delivery to the main thread, and only when a state-listener
            // set exists at callback time.
            if (status == GattStatus.SUCCESS) {
                if (mStateListenerSet != null){
                    handler.post(()->{
                        if (mStateListenerSet !=null){
                            // The success branch delivers only while the characteristic is
                            // notifying, the failure branch only while it is not. That state is read
                            // when the posted task runs, not when the callback arrived.
                            if (!peripheral.isNotifying(characteristic)){
                                return;
                            }
                            for(BleStateListener listener : mStateListenerSet){
                                listener.onNotifySuccess(characteristic.getUuid().toString());
                            }
                        }
                    });

                }
            }else{
                if (mStateListenerSet != null){
                    handler.post(()->{
                        if (mStateListenerSet !=null){
                            if (peripheral.isNotifying(characteristic)){
                                return;
                            }
                            for(BleStateListener listener : mStateListenerSet){
                                listener.onNotifyFail(characteristic.getUuid().toString());
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
            if (mDataListenerSet != null){
                for(BleDataListener listener : mDataListenerSet){
                    // Runs on the peripheral callback thread without posting. The UUID is
                    // upper-cased here, while notify listeners get UUID.toString output, which
                    // Java prints in lower case.
                    listener.onWrite(characteristic.getUuid().toString().toUpperCase(), status == GattStatus.SUCCESS);
                }
            }
        }

        @Override
        public void onCharacteristicUpdate(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
            // Updates with a failed status are dropped silently. Only successful values reach data
            // listeners, keyed by the upper-cased characteristic UUID.
            if (status == GattStatus.SUCCESS) {
                LogUtils.i("app收到数据: "+characteristic.getUuid().toString().toUpperCase()+" "+ HexUtil.formatHexString(value));

                if (mDataListenerSet != null){
                    for(BleDataListener listener : mDataListenerSet){
                        listener.onChange(characteristic.getUuid().toString().toUpperCase(), value);
                    }
                }
            }

        }

        @Override
        public void onMtuChanged(final BluetoothPeripheral peripheral, final int mtu, final GattStatus status) {
            LogUtils.i("new MTU set: " + mtu);
            // Repeats the check from onServicesDiscovered, which queues another read of the same
            // characteristic. If the flag is set, any MTU below 450 shows the toast. For example,
            // a negotiated 247 warns, and 450 does not.
            boolean isDfu5610 = readData(BleConstants.OTAServerUuid5610,BleConstants.OTANotifyUuid5610);
            LogUtils.i("isDfu5610: "+isDfu5610);
            if (isDfu5610 && mtu<450){
                Toast.makeText(BleManager.getInstance().getContext(), "当前设备版本过低，请用Android8版本以上重试！", Toast.LENGTH_LONG).show();
            }

        }

    };

    public boolean writeData(byte[] data){
        // Uses the default service and characteristic UUID pair that onServicesDiscovered also
        // falls back to.
        return writeData(data,"81eea001-e735-49ec-8a11-7e32cae1e14e","81eea003-e735-49ec-8a11-7e32cae1e14e");
    }

    public boolean writeData(byte[] data,String serviceUuid,String writechar){
        LogUtils.e("App端发送数据: "+serviceUuid +" "+HexUtil.formatHexString(data));
        if (peripheral == null){
            return false;
        }
        // Always writes without response, so the result only says whether the write was accepted
        // into the queue. The outcome arrives later through onCharacteristicWrite.
        return peripheral.writeCharacteristic(UUID.fromString(serviceUuid), UUID.fromString(writechar), data, WriteType.WITHOUT_RESPONSE);
    }
    /**
     * The second parameter is the characteristic UUID to read, despite its name.
     */
    public boolean readData(String serviceUuid, String writechar){
        if (peripheral == null){
            return false;
        }
       try{
           // Catches any exception, such as a malformed UUID string, and turns it into false, the
           // same result as having no peripheral.
           return peripheral.readCharacteristic(UUID.fromString(serviceUuid), UUID.fromString(writechar));
        }catch (Exception e){
           e.printStackTrace();
        }
        return false;
    }


    public void disconnect(){
        if(peripheral == null){
            return;
        }
        // Keeps the peripheral reference, so name, address and MTU still refer to this device
        // after disconnecting.
        peripheral.cancelConnection();
    }
    public boolean isConnect(){
        if(peripheral == null){
            return false;
        }
        return peripheral.getState() == ConnectionState.CONNECTED;
    }

    public boolean isConnecting(){
        if(peripheral == null){
            return false;
        }
        return peripheral.getState() == ConnectionState.CONNECTING;
    }

    public String getDeviceName(){
        if(peripheral == null){
            return "";
        }
        // Trims surrounding whitespace from the device name. With no peripheral the result is the
        // empty string, the same as getDeviceAddress.
        return peripheral.getName().trim();
    }
    public String getDeviceAddress(){
        if(peripheral == null){
            return "";
        }
        return peripheral.getAddress();
    }

    /**
     * Adding or removing a state listener is synchronized on this instance.
     */
    public synchronized void addConnectStateListener(BleStateListener listener){
        LogUtils.e("addConnectStateListener ---- BleStateListener");
         if(mStateListenerSet == null){
             mStateListenerSet = new CopyOnWriteArraySet<>();
         }
         mStateListenerSet.add(listener);
    }
    /**
     * Unlike the state-listener methods, adding and removing data listeners is not synchronized.
     */
    public void addBleDataListener(BleDataListener listener){
        if(mDataListenerSet == null){
            mDataListenerSet = new CopyOnWriteArraySet<>();
        }
        mDataListenerSet.add(listener);
    }
    public void removeBleDataListener(BleDataListener listener){
        if(mDataListenerSet == null){
            return;
        }
        mDataListenerSet.remove(listener);
    }
    public int getPeripheralMtu(){
        if (peripheral != null){
            // Caps the reported MTU at 450, so a negotiated 517 reads as 450. With no peripheral,
            // 23 is returned.
            return Math.min(peripheral.getCurrentMtu(), 450);
        }
        return 23;
    }


    public synchronized void removeConnectStateListener(BleStateListener listener){
        LogUtils.e("removeConnectStateListener ---- BleStateListener");
        if (mStateListenerSet == null) {
            return;
        }
        mStateListenerSet.remove(listener);
    }


    /**
     * 删除所有回调
     */
    public synchronized void removeAllConnectGattCallback(){
        // Clears only the state listeners. Data listeners, the scan listener and the adapter
        // listener stay registered.
        if (mStateListenerSet !=null){
            mStateListenerSet.clear();
        }
    }

    public void setAdapterStateListener(BleAdapterStateListener adapterStateListener) {
        this.adapterStateListener=adapterStateListener;
    }


    public BluetoothGattCharacteristic getBluetoothGattCharacteristic(String serviceUuid, String characteristicUuid) {
        // The peripheral must already be set, or this throws a NullPointerException. Returns null
        // when the service is missing or no matching writable characteristic exists.
        BluetoothGattService service = peripheral.getService(UUID.fromString(serviceUuid));
        if (service == null) {
            return null;
        }
        BluetoothGattCharacteristic characteristic = findWritableCharacteristic(service, UUID.fromString(characteristicUuid));
        return characteristic;
    }
    // Returns the characteristic with the given UUID only if it supports write (with response)
    private BluetoothGattCharacteristic findWritableCharacteristic(BluetoothGattService service, UUID characteristicUUID) {
        BluetoothGattCharacteristic writableCharacteristic = null;
        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                // Checks the write property bit before the UUID, and stops at the first match.
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0x00 && characteristicUUID.equals(characteristic.getUuid())) {
                    writableCharacteristic = characteristic;
                    break;
                }
            }
        return writableCharacteristic;
    }

}
