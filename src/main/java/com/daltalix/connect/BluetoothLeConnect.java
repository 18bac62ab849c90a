/*
 * Manages a Bluetooth LE GATT link to one device and streams its notified bytes into a ZJDecoder,
 * reporting progress through Handler messages and broadcasts. initialize must succeed first,
 * because connect, disconnect and notification setup return early without an adapter. The flow
 * runs from startConnect to connect, then to the connection-state callback, to service discovery
 * ten milliseconds later, to notification setup on fff1, and finally to the descriptor-write
 * callback, which sets isReading. Only after that does onCharacteristicChanged pass data on.
 * mBluetoothGatt is shared by every step; it is replaced on each connect and cleared by closeBt.
 */
package com.daltalix.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.daltalix.audiodecoder.ZJDecoder;
import com.daltalix.help.L;

import java.io.File;
import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONObject;

public class BluetoothLeConnect extends BaseConnect{
    private static final String TAG = "Terry_DATA";

    private Context context;



    public BluetoothLeConnect(ZJDecoder zjDecoder, Handler handler, Context context) {
        super(zjDecoder, handler);
        this.context = context;
    }

    @Override
    public int getRetrySleepTime() {
        // Fixed at 100, the same value as Connectable.DEFAULT_RETRY_SLEEP_TIME.
        return 100;
    }

    @Override
    public boolean getReadingStatus() {
        return isReading;
    }

    @Override
    public void writeData(byte[] data) {
        Log.e("@@@@@@@@@@@","bbbbbbbbbbbb"+data);
        // mWriteCharacteristic is set only by service discovery, so before discovery completes, or
        // when the device has no fff2 characteristic, both guards fail and nothing is sent.
        if (mWriteCharacteristic != null) {
            mWriteCharacteristic.setValue(data);
        }
        if (mBluetoothGatt != null && mWriteCharacteristic != null) {
            mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
        }
    }

@Override
public void writeData_1(byte[] data) {
    if (mBluetoothGatt == null) {
        return;
    }
    // Looks up the fee7 service and its fec7 characteristic on every call instead of using a
    // cached field, so the result of the latest discovery is always used.
    BluetoothGattService service = mBluetoothGatt.getService(UUID_DEVICE_SERVICE);
    if (service == null) {
        return;
    }
    service.getCharacteristic(UUID_DEVICE_INDICATOR_CHARACTICS);
    BluetoothGattCharacteristic mWriteCharacteristic1 = service.getCharacteristic(UUID_DEVICE_WRITE_CHARACTICS);
    if (mWriteCharacteristic1 != null) {
        mWriteCharacteristic1.setValue(data);
    }
    if (mBluetoothGatt != null && mWriteCharacteristic1 != null) {
        mBluetoothGatt.writeCharacteristic(mWriteCharacteristic1);
    }
}


    @Override
    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        mBtDevice = bluetoothDevice;
    }

    @Override
    public void startConnect() {
        mTimeOutHelper.clearLastReadTime();
        if (!mZjDecoder.isWorking()) {
            mZjDecoder.startWork();
        }
        // With no device set, no connection is attempted. A failed connect posts message -1, the
        // same code the callback uses when a first connection fails.
        if (mBtDevice != null && !connect(mBtDevice.getAddress())) {
            handler.sendMessage(handler.obtainMessage(-1));
        }
    }

    @Override
    public void reConnect() {
        // Runs the full startConnect path again, so connect disconnects and closes any previous
        // GATT.
        startConnect();
    }

    @Override
    public void close() {
        // Clearing isReading first makes onCharacteristicChanged drop notifications that arrive
        // during teardown. The order disconnect, refresh, close keeps mBluetoothGatt non-null
        // until closeBt, because refreshDeviceCache reads it.
        isReading = false;
        disconnect();
        refreshDeviceCache(mBluetoothGatt, true);
        closeBt();
    }

    @Override
    public void closeNew() {
        isReading = false;
        // Differs from close only in closing the GATT instead of requesting a disconnect; closeBt
        // then closes it again and clears the field.
        disconnectNew();
        refreshDeviceCache(mBluetoothGatt, true);
        closeBt();
    }

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    /**
     * connect sets this to CONNECTING and the callback updates it. It decides whether a failure
     * posts -2 (the link was up) or -1 (the link never came up).
     */
    private int mConnectionState = STATE_DISCONNECTED;

    private static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    private static final UUID UUID_DEVICE_SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");

    private static final UUID NOTICEFICATION_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private BluetoothGattCharacteristic mWriteCharacteristic;

    private static final UUID UUID_DEVICE_WRITE_CHARACTICS =  UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    private static final UUID UUID_DEVICE_INDICATOR_CHARACTICS =  UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");
    private BluetoothGattCharacteristic mWriteCharacteristic1;
    /**
     * Drives the connection sequence: each callback advances one step and reports it to handler as
     * a message code.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            // The broadcast goes out for every callback, including those from an older GATT that
            // the check below then ignores.
            sendConnectionStateChangeReceiver(status, newState);
            if (gatt != mBluetoothGatt) {
                return;
            }
            // The priority request runs before the status is checked.
            if(BluetoothProfile.STATE_CONNECTED == newState){
                setRate();

            }

            // Any non-success status counts as a drop whatever newState says, so a connect
            // reported with an error posts -1 or -2 and skips service discovery.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (mConnectionState == STATE_CONNECTED) {
                    handler.sendEmptyMessage(-2);
                } else {
                    handler.sendEmptyMessage(-1);
                }

                mConnectionState = STATE_DISCONNECTED;
                return;
            }
            //连接成功
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                // Discovery is posted ten milliseconds later through handler rather than run
                // inline. The runnable re-reads mBluetoothGatt, which close may have cleared by
                // then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBluetoothGatt != null) {
                            mBluetoothGatt.discoverServices();
                        }
                    }
                }, 10);

                // Message 1 goes out at once, before discovery or notification setup has finished.
                handler.sendEmptyMessage(1);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (mConnectionState == STATE_CONNECTED) {
                    handler.sendEmptyMessage(-2);
                } else {
                    handler.sendEmptyMessage(-1);
                }

                mConnectionState = STATE_DISCONNECTED;
            }
        }
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            L.e(status+"@@@@@@@@@@@@@@@"+"MTU"+mtu);

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Only the fff0 service is required. Without it, neither write characteristic nor
                // notifications are set up and isReading stays false, so no data reaches the
                // decoder.
                BluetoothGattService mBluetoothGattService = gatt.getService(SERVICE_UUID);
                if (mBluetoothGattService != null) {
                    BluetoothGattCharacteristic characteristic = mBluetoothGattService.getCharacteristic(NOTICEFICATION_UUID);
                    mWriteCharacteristic = mBluetoothGattService.getCharacteristic(WRITE_UUID);
                    BluetoothGattService service = gatt.getService(UUID_DEVICE_SERVICE);
                    if(service != null){
                        mWriteCharacteristic1 = mBluetoothGattService.getCharacteristic(UUID_DEVICE_WRITE_CHARACTICS);
                    }

                    if (characteristic != null) {
                        // Writing the client configuration descriptor here is what later triggers
                        // onDescriptorWrite.
                        setCharacteristicNotification(characteristic, true);
                    }
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "write the message success");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "state onDescriptorWrite");

                // A successful notification descriptor write is where streaming starts: messages
                // 10 and 2 are posted, the read time is cleared and isReading opens the data path.
                handler.sendEmptyMessage(10);
                handler.sendEmptyMessage(2);
                mTimeOutHelper.clearLastReadTime();
                isReading = true;
            }
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            if (isReading) {
                // Notifications are ignored until the descriptor write has succeeded and again
                // after close. Only fff1 values are passed on, and each one updates the last read
                // time.
                if (characteristic != null && NOTICEFICATION_UUID.equals(characteristic.getUuid())) {
                    mTimeOutHelper.setLastReadTime();
                    mZjDecoder.putData(characteristic.getValue());
                }
            }
        }
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // Stores the latest RSSI for getRssiVal and the state broadcast.
            tempSign = rssi;
        }
    };
    private Integer tempSign;
    private boolean isReading = false;
    private File mp3File = null;
    private String filePath = null;
    private BluetoothManager mBluetoothManager;

BluetoothDevice mBtDevice;
    /**
     * Caches the BluetoothManager but fetches the adapter on every call. Returns false when either
     * is unavailable, and connect then cannot proceed.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

private BluetoothAdapter mBluetoothAdapter;
private String mBluetoothDeviceAddress;
private BluetoothGatt mBluetoothGatt;

    public boolean connect(final String address) {

         // Message 0 is posted before any check, so it is sent even when the attempt fails at
         // once.
         handler.sendEmptyMessage(0);
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }
        // Any previous GATT is disconnected and closed before a new one is opened. Late callbacks
        // from the old one then fail the identity check in onConnectionStateChange.
        if (mBluetoothGatt != null) {
            disconnect();
            closeBt();
        }
        try {
            mConnectionState = STATE_CONNECTING;
            // Opens the link without auto-connect, then blocks the calling thread for two seconds
            // before calling connect() on the same GATT. If the callback marked the state
            // CONNECTED during that wait, it is kept. Any exception, including an interrupted
            // sleep, yields false.
            mBluetoothGatt = device.connectGatt(context, false, mGattCallback);
            Thread.sleep(2000);
            if (mBluetoothGatt != null && mBluetoothGatt.connect()) {
                mBluetoothDeviceAddress = address;
                if (mConnectionState != STATE_CONNECTED) {
                    mConnectionState = STATE_CONNECTING;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private BluetoothGatt connectGattCompat(BluetoothGattCallback gattCallback, BluetoothDevice device, boolean autoConnect) {
        // Connect with TRANSPORT_LE.
        return device.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public void setRate()
    {
        // Requests high connection priority only on API level 26 or later and only while a GATT
        // exists.
        if(Build.VERSION.SDK_INT>=26)
            if (mBluetoothGatt!=null)
                mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
    }


    /**
     * Releases the GATT client and clears the field, which turns later writes, RSSI reads and
     * disconnects into no-ops.
     */
    public void closeBt() {
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    private void sendConnectionStateChangeReceiver(int statue, int state) {
        if (context != null) {
            try {
                Intent intent = new Intent();
                // The broadcast carries a JSON string in the data extra with name, status,
                // newState and the last RSSI. Before any RSSI reading tempSign is null, and
                // org.json then leaves out the rssi key.
                intent.setAction(FetalHeartMonitorAction);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", "heartMonitorBleStatus");
                jsonObject.put("status", statue);
                jsonObject.put("newState", state);
                jsonObject.put("rssi", tempSign);
                intent.putExtra("data", jsonObject.toString());
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * readRemoteRssi only starts an asynchronous read, so a successful request returns the value
     * stored by the previous onReadRemoteRssi, which is null if none has arrived yet. A result of
     * 0 means there is no GATT or the request was refused.
     */
    public Integer getRssiVal() {
        if (mBluetoothGatt == null)
            return 0;
        boolean success = mBluetoothGatt.readRemoteRssi();
        if (success)
            return tempSign;
        return 0;
    }
    public final static String FetalHeartMonitorAction = "com.daltalix.fetal.heart.monitor.action";

    /**
     * Concatenates two upper-case hex digits per byte, so {10, -1} gives 0AFF. A null or empty
     * array gives null rather than an empty string.
     */
    public String toHexString(byte[] data) {
        if (isEmpty(data)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte byteChar : data) {
            sb.append(toHexString(byteChar));
        }
        return sb.toString();
    }

    public String toHexString(byte value) {
        // Integer.toHexString sign-extends negative bytes to eight digits, so only the last two
        // are kept: -85 gives ffffffab and then AB. Non-negative values under 16 get a leading
        // zero, so 5 becomes 05.
        String str = Integer.toHexString(value);
        if (value >= 0) {
            if (str.length() < 2)
                str = "0" + str;
        } else
            str = str.substring(6);
        return str.toUpperCase();
    }

    public boolean isEmpty(byte[] data) {
        return (data == null) || (data.length == 0);

    }

    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled        If true, enable notification.  False otherwise.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // Needs both the adapter and the GATT. The client configuration descriptor is written only
        // for fff1; other characteristics are enabled locally only.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        if (NOTICEFICATION_UUID.equals(characteristic.getUuid())) {
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG));
            if (clientConfig != null) {
                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(clientConfig);
            }
        }
    }

    /**
     * Only asks the GATT to disconnect. The field stays set, so the state callback still matches
     * and posts -2 or -1.
     */
    public boolean disconnect() {
        if (!(mBluetoothAdapter == null || mBluetoothGatt == null)) {
            Log.e(TAG, "======主动断开蓝牙======");
            mBluetoothGatt.disconnect();
            return true;
        }
        return false;
    }

    /**
     * Closes rather than disconnects, leaving the field set for closeBt to clear.
     */
    public boolean disconnectNew() {
        if (!(mBluetoothAdapter == null || mBluetoothGatt == null)) {
            Log.e(TAG, "======主动断开蓝牙======");
            mBluetoothGatt.close();
            return true;
        }
        return false;
    }

    /**
     * Clears the internal cache and forces a refresh of the services from the
     * remote device.
     */
    private void refreshDeviceCache(BluetoothGatt gatt, boolean deviceTriggered) {
        // Both callers pass true, so the bond-state check is skipped. refresh is a non-public
        // BluetoothGatt method reached through reflection, and any failure, including a null gatt,
        // is only logged.
        if (deviceTriggered || BluetoothDevice.BOND_NONE == gatt.getDevice().getBondState()) {
            Log.w(TAG, "gatt.refresh()");
            try {
                Method method = gatt.getClass().getMethod("refresh", (Class<?>[]) new Class[0]);
                if (method != null) {
                    ((Boolean) method.invoke(gatt, (Object[]) new Object[0])).booleanValue();
                }
            } catch (Exception e) {
                Log.w(TAG, "Refreshing failed");
            }
        }
    }
}
