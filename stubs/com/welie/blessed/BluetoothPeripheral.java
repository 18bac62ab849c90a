/*
 * Stand-in for blessed-android (com.github.weliem:blessed-android, not served here): the members
 * this app calls, working on Android's own BluetoothGatt and BluetoothLeScanner.
 */
package com.welie.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

/**
 * One remote device. GATT operations run one at a time from a queue, as Android requires, and
 * their results come back on the central's handler.
 */
@SuppressLint("MissingPermission")
public class BluetoothPeripheral {

    private static final String TAG = "BluetoothPeripheral";
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int DEFAULT_MTU = 23;

    interface Listener {
        void connected(BluetoothPeripheral peripheral);

        void connectFailed(BluetoothPeripheral peripheral, HciStatus status);

        void disconnected(BluetoothPeripheral peripheral, HciStatus status);
    }

    private final Context context;
    private final BluetoothDevice device;
    private final Handler callbackHandler;
    private final Listener listener;
    private BluetoothPeripheralCallback peripheralCallback;
    private BluetoothGatt gatt;
    private volatile int state = BluetoothProfile.STATE_DISCONNECTED;
    private int currentMtu = DEFAULT_MTU;
    private final Set<BluetoothGattCharacteristic> notifying = new HashSet<>();
    private final Queue<Runnable> commandQueue = new LinkedList<>();
    private boolean commandBusy = false;

    BluetoothPeripheral(Context context, BluetoothDevice device, Handler callbackHandler, Listener listener) {
        this.context = context;
        this.device = device;
        this.callbackHandler = callbackHandler;
        this.listener = listener;
    }

    void connect(BluetoothPeripheralCallback callback, boolean autoConnect) {
        peripheralCallback = callback;
        state = BluetoothProfile.STATE_CONNECTING;
        gatt = device.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public String getName() {
        String name = device.getName();
        return name != null ? name : "";
    }

    public String getAddress() {
        return device.getAddress();
    }

    public ConnectionState getState() {
        return ConnectionState.fromValue(state);
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    public int getCurrentMtu() {
        return currentMtu;
    }

    public void cancelConnection() {
        if (gatt == null) {
            return;
        }
        if (state == BluetoothProfile.STATE_CONNECTED) {
            state = BluetoothProfile.STATE_DISCONNECTING;
            gatt.disconnect();
        } else {
            // not connected yet: give up the attempt at once
            closeGatt();
            callbackHandler.post(() -> listener.disconnected(this, HciStatus.SUCCESS));
        }
    }

    public BluetoothGattService getService(UUID serviceUuid) {
        return gatt != null ? gatt.getService(serviceUuid) : null;
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = getService(serviceUuid);
        return service != null ? service.getCharacteristic(characteristicUuid) : null;
    }

    public boolean isNotifying(BluetoothGattCharacteristic characteristic) {
        return notifying.contains(characteristic);
    }

    /** Makes the stack forget the services it cached for this device, so the next discovery reads them anew. */
    public boolean clearServicesCache() {
        if (gatt == null) {
            return false;
        }
        try {
            return (Boolean) gatt.getClass().getMethod("refresh").invoke(gatt);
        } catch (Exception e) {
            Log.w(TAG, "clearServicesCache failed", e);
            return false;
        }
    }

    /**
     * Any mtu value is queued as given, unlike blessed, which throws IllegalArgumentException for
     * a value outside 23 to 517.
     */
    public boolean requestMtu(final int mtu) {
        if (gatt == null) {
            return false;
        }
        return enqueue(() -> {
            if (!gatt.requestMtu(mtu)) {
                completedCommand();
            }
        });
    }

    public boolean readCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        final BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            return false;
        }
        return enqueue(() -> {
            if (!gatt.readCharacteristic(characteristic)) {
                completedCommand();
            }
        });
    }

    /**
     * The write type is not checked against the characteristic's properties, unlike blessed, which
     * refuses a write type the characteristic does not support.
     */
    public boolean writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, final byte[] value, final WriteType writeType) {
        final BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null || value == null) {
            return false;
        }
        final byte[] bytes = value.clone();
        return enqueue(() -> {
            characteristic.setWriteType(writeType.writeType);
            characteristic.setValue(bytes);
            if (!gatt.writeCharacteristic(characteristic)) {
                completedCommand();
            }
        });
    }

    public boolean setNotify(UUID serviceUuid, UUID characteristicUuid, boolean enable) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
        return characteristic != null && setNotify(characteristic, enable);
    }

    public boolean setNotifyNormal(BluetoothGattCharacteristic characteristic, boolean enable) {
        return setNotify(characteristic, enable);
    }

    /**
     * Turns notification (or indication, when the characteristic only indicates) on or off, here and
     * in the device's configuration descriptor.
     */
    public boolean setNotify(final BluetoothGattCharacteristic characteristic, final boolean enable) {
        final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR);
        if (gatt == null || descriptor == null) {
            return false;
        }
        final byte[] value;
        if (!enable) {
            value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        } else {
            value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        }
        return enqueue(() -> {
            if (!gatt.setCharacteristicNotification(characteristic, enable)) {
                completedCommand();
                return;
            }
            descriptor.setValue(value);
            if (!gatt.writeDescriptor(descriptor)) {
                completedCommand();
            }
        });
    }

    /**
     * Only a non-null gatt is required, so a command such as requestMtu queued while still
     * connecting is posted at once, unlike blessed, which returns false when the device is not
     * connected.
     */
    private synchronized boolean enqueue(Runnable command) {
        boolean added = commandQueue.add(command);
        nextCommand();
        return added;
    }

    private synchronized void nextCommand() {
        if (commandBusy || gatt == null) {
            return;
        }
        final Runnable command = commandQueue.poll();
        if (command != null) {
            commandBusy = true;
            callbackHandler.post(command);
        }
    }

    private synchronized void completedCommand() {
        commandBusy = false;
        nextCommand();
    }

    private synchronized void closeGatt() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        state = BluetoothProfile.STATE_DISCONNECTED;
        notifying.clear();
        commandQueue.clear();
        commandBusy = false;
        currentMtu = DEFAULT_MTU;
    }

    private void deliverUpdate(final BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        final byte[] bytes = value != null ? value.clone() : new byte[0];
        callbackHandler.post(() -> peripheralCallback.onCharacteristicUpdate(this, bytes, characteristic, GattStatus.fromValue(status)));
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.STATE_CONNECTED;
                bluetoothGatt.discoverServices();
                return;
            }
            boolean wasConnected = state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_DISCONNECTING;
            closeGatt();
            final HciStatus hciStatus = HciStatus.fromValue(status);
            callbackHandler.post(() -> {
                if (wasConnected) {
                    listener.disconnected(BluetoothPeripheral.this, hciStatus);
                } else {
                    listener.connectFailed(BluetoothPeripheral.this, hciStatus);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                bluetoothGatt.disconnect();
                return;
            }
            callbackHandler.post(() -> {
                peripheralCallback.onServicesDiscovered(BluetoothPeripheral.this);
                listener.connected(BluetoothPeripheral.this);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
            final BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            if (CCC_DESCRIPTOR.equals(descriptor.getUuid()) && status == BluetoothGatt.GATT_SUCCESS) {
                byte[] value = descriptor.getValue();
                if (value != null && value.length > 0 && value[0] != 0) {
                    notifying.add(characteristic);
                } else {
                    notifying.remove(characteristic);
                }
            }
            callbackHandler.post(() -> peripheralCallback.onNotificationStateUpdate(BluetoothPeripheral.this, characteristic, GattStatus.fromValue(status)));
            completedCommand();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, final BluetoothGattCharacteristic characteristic, int status) {
            final byte[] value = characteristic.getValue() != null ? characteristic.getValue().clone() : new byte[0];
            callbackHandler.post(() -> peripheralCallback.onCharacteristicWrite(BluetoothPeripheral.this, value, characteristic, GattStatus.fromValue(status)));
            completedCommand();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            deliverUpdate(characteristic, value, status);
            completedCommand();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            deliverUpdate(characteristic, characteristic.getValue(), status);
            completedCommand();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            deliverUpdate(characteristic, value, BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            deliverUpdate(characteristic, characteristic.getValue(), BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onMtuChanged(BluetoothGatt bluetoothGatt, final int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                currentMtu = mtu;
            }
            callbackHandler.post(() -> peripheralCallback.onMtuChanged(BluetoothPeripheral.this, mtu, GattStatus.fromValue(status)));
            completedCommand();
        }
    };
}
