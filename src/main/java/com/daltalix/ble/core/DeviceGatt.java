/*
 * Connects to a BLE device over GATT, finds its notify and write characteristics, enables
 * notifications, optionally negotiates the MTU, then sends byte arrays in MTU-sized fragments and
 * passes incoming notifications to a BleReader. The static connect builds a MyConnectFsm, which
 * runs the setup steps in order through DeviceGatt's own connect, enableNotification and
 * requestMtu, each reporting back through the Callback interface. MyGattCallbacks receives the
 * platform's GATT events and uses a fair one-permit semaphore so that only one GATT action is
 * outstanding, pairing each result with the callback that requested it. Sends queue on a
 * one-thread executor and hold a second semaphore across all their fragments, with timeouts posted
 * to the main looper.
 */
package com.daltalix.ble.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.daltalix.ble.core.utils.ByteUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Ble device related GATT operation encapsulation.
 */
public class DeviceGatt implements BleSender, Closeable {
    private static final String TAG = "DeviceGatt";
    /**
     * Standard Client Characteristic Configuration descriptor; enableNotification writes the
     * enable value to it on the notify characteristic.
     */
    private static final UUID NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Limit for one connectGatt attempt, from the call until services are discovered and
     * characteristics are resolved; when it expires, onConnectFailed closes the GATT.
     */
    private static final long CONNECT_TIMEOUT_MS = 15 * 1000L;
    /**
     * Limit for each single GATT action (descriptor write, characteristic write, MTU request, RSSI
     * read) waiting in MyGattCallbacks; when it expires, the action slot is freed and its callback
     * fails.
     */
    private static final long GATT_SETUP_TIMEOUT_MS = 8 * 1000L;
    /**
     * Limit per fragment of a send, counted from each write until its result; it is much shorter
     * than the GATT action limit, so a send can fail while its write still holds the GATT action
     * slot.
     */
    private static final long SEND_TIMEOUT_MS = 100L;

    private final BluetoothDevice bleDevice;
    private final DeviceConfig config;
    /**
     * Fair permit held by one send across all of its fragments, so queued sends go out whole and
     * in arrival order.
     */
    private final Semaphore gattWriteLock = new Semaphore(1, true);
    /**
     * Runs the sends in arrival order on one thread of their own, so a send waiting for the lock
     * never blocks its caller's thread: the main looper must stay free to run the timeout that
     * releases the lock. The thread ends when no send is left.
     */
    private final ThreadPoolExecutor sendExecutor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /**
     * Runs the connection and send timeouts on the main looper; removing a task before it fires
     * cancels it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MyGattCallbacks myGattCallbacks = new MyGattCallbacks();

    /**
     * Told after any STATE_DISCONNECTED event, including one that happens during connection setup.
     */
    private OnDisconnectedListener onDisconnectedListener;
    /**
     * Set by connect and cleared by close; while null, every GATT operation fails at once with
     * "Connection unavailable."
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Stays null when the config has no write UUID, in which case every send fails.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    private BleReader bleReader;
    private boolean isLogComm = false;
    /**
     * Negotiated ATT MTU, starting at the BLE default of 23 and updated by onMtuChanged; each send
     * reads it once and reserves 3 bytes of ATT header per fragment.
     */
    private int mtu = 23;
    /**
     * Non-null while a connect attempt waits for its result; it also guards against a second
     * connect, and it is cleared before being called, so it fires at most once.
     */
    private Callback<?> connectionCallback;
    private Runnable connectionTimeoutTask;

    /**
     * Set separater to communication record receiver.
     */
    public void setBleReader(BleReader bleReader) {
        this.bleReader = bleReader;
    }

    public void setOnDisconnectedListener(OnDisconnectedListener onDisconnectedListener) {
        this.onDisconnectedListener = onDisconnectedListener;
    }

    public void setIsLogComm(boolean isLogComm) {
        // When true, every sent fragment and every received payload is logged in hex at verbose
        // level.
        this.isLogComm = isLogComm;
    }

    /**
     * Drives connection setup as a chain: each step's success arrives in onSuccess, which starts
     * the next step, and the final state hands the DeviceGatt to the caller's callback. One
     * instance serves one connection attempt, and it is itself the Callback passed to connect,
     * enableNotification and requestMtu.
     */
    static private class MyConnectFsm implements Callback<Object> {
        private static final String TAG = "MyConnectFsm";
        private static final int STATE_INIT = 0;
        private static final int STATE_CONNECTING = 1;
        private static final int STATE_RECONNECTING = 2;
        private static final int STATE_NOTIFICATION_ENABLING = 3;
        private static final int STATE_MTU_REQUESTING = 4;
        private static final int STATE_CONNECTED = 5;
        private static final int STATE_FAILED = 6;

        private final DeviceGatt deviceGatt;
        private final Callback<DeviceGatt> callback;
        private final Context context;

        private int state = STATE_INIT;
        /**
         * When true, a first attempt that fails with status 133 is retried once with auto-connect
         * enabled.
         */
        private boolean retry = false;

        public MyConnectFsm(BluetoothDevice device, DeviceConfig config, Callback<DeviceGatt> callback, Context context) {
            this.context = context;
            this.deviceGatt = new DeviceGatt(device, config);
            this.callback = callback;
        }

        /**
         * Only allowed from STATE_INIT, so an FSM cannot be started twice.
         */
        public void startConnect(boolean retry) {
            if (this.state != STATE_INIT) {
                throw new IllegalStateException();
            }
            this.retry = retry;
            this.state = STATE_CONNECTING;
            Log.d(TAG, "startConnect: start");
            // Direct (non-auto) connect first; success arrives after services are discovered and
            // characteristics are resolved.
            this.deviceGatt.connect(context, this, false);
        }

        @Override
        public void onSuccess() {
            switch (this.state) {
                case STATE_CONNECTING: // Bluetooth connected. Start to enable notification
                case STATE_RECONNECTING: // Bluetooth reconnected. Start to enable notification
                    this.state = STATE_NOTIFICATION_ENABLING;
                    this.deviceGatt.enableNotification(this);
                    break;
                case STATE_NOTIFICATION_ENABLING: // Notification enabled. Start to configure MTU
                    // Skips the MTU exchange when the configured size equals the default 23 that
                    // the link starts with.
                    if (deviceGatt.config.getMtu() != 23) {
                        this.state = STATE_MTU_REQUESTING;
                        deviceGatt.requestMtu(deviceGatt.config.getMtu(), this);
                    } else {
                        this.state = STATE_CONNECTED;
                    }
                    break;
                case STATE_MTU_REQUESTING: // MTU configured
                    this.state = STATE_CONNECTED;
                    break;
            }
            // Reached either from the MTU step or straight from notification enabling; for
            // example, a config MTU of 23 goes CONNECTING, NOTIFICATION_ENABLING, CONNECTED over
            // two onSuccess calls.
            if (this.state == STATE_CONNECTED) { // Connection setup up.
                Log.d(TAG, "onSuccess: device connected!");
                callback.onSuccess(this.deviceGatt);
            }
        }

        @Override
        public void onFailure(Throwable e) {
            // Any MTU failure, including a timeout, still finishes setup by re-entering onSuccess
            // in STATE_MTU_REQUESTING, which moves to STATE_CONNECTED and keeps the default MTU.
            if (this.state == STATE_MTU_REQUESTING) {
                Log.w(TAG, "onFailure: Failed to request mtu.", e);
                this.onSuccess(); // ATT MTU request is not mandatory, but a suggestion compulsory.
                return;
            }
            if (
                    this.state == STATE_CONNECTING
                            && this.retry
                            && e instanceof MyGattCallbacks.ConnectionException
                            && ((MyGattCallbacks.ConnectionException) e).getStatus() == 133
            ) {
                // The first attempt failed with error 133: reconnect with auto = true
                Log.w(TAG, "onFailure: Bluetooth connection failed with error 133, switching to automatic reconnection mode to reconnect.", e);
                // Only the first attempt is retried: a failure in STATE_RECONNECTING falls through
                // to STATE_FAILED.
                this.state = STATE_RECONNECTING;
                deviceGatt.connect(context, this, true);
                return;
            }

            Log.e(TAG, "onFailure: Bluetooth connection failed. state=" + this.state, e);
            this.state = STATE_FAILED;
            // Closing before reporting means no GATT is left open once the caller learns of the
            // failure.
            this.deviceGatt.close();
            callback.onFailure(e);
        }
    }

    private DeviceGatt(BluetoothDevice bleDevice, DeviceConfig config) {
        this.bleDevice = bleDevice;
        this.config = config;
    }

    /**
     * The result is delivered only through callback: the DeviceGatt is handed over after
     * connection, notification setup and the optional MTU request all finish, otherwise the first
     * unrecovered error is reported.
     */
    public static void connect(Context context, BluetoothDevice device, DeviceConfig config, Callback<DeviceGatt> callback) {
        if (config.getIsBroadcastDevice()) {
            callback.onFailure(new IllegalArgumentException("The broadcast device configuration cannot be connect."));
            return;
        }
        MyConnectFsm connectFsm = new MyConnectFsm(device, config, callback, context);
        // retry is false here, so status 133 ends the attempt like any other failure.
        connectFsm.startConnect(false);
    }

    /**
     * Starts one GATT connection attempt; its outcome reaches connectionCallback through
     * onConnectSucceed or onConnectFailed, whichever runs first, since both clear the field.
     */
    private void connect(Context context, Callback<?> connectionCallback, boolean auto) {
        if (this.connectionCallback != null) {
            connectionCallback.onFailure(new IllegalStateException("Repeated invoking connect()"));
            return;
        }
        this.connectionCallback = connectionCallback;
        Log.d(TAG, "connect: Start connecting to GATT.");
        try {
            this.gatt = bleDevice.connectGatt(
                    context, auto, this.myGattCallbacks,
                    BluetoothDevice.TRANSPORT_LE // Prevent Bluetooth dual-mode devices from initiating BR/EDR connections, enhancing stability
            );
            // Drops a timeout left from an earlier attempt, so only one timer guards the current
            // attempt.
            if (this.connectionTimeoutTask != null) {
                this.mainHandler.removeCallbacks(this.connectionTimeoutTask);
            }
            this.connectionTimeoutTask = () -> {
                Log.e(TAG, "connect: Connection timed out after " + CONNECT_TIMEOUT_MS + "ms");
                onConnectFailed(new TimeoutException("Connection timed out after " + CONNECT_TIMEOUT_MS + "ms"));
            };
            this.mainHandler.postDelayed(this.connectionTimeoutTask, CONNECT_TIMEOUT_MS);
        } catch (Exception e) {
            // Cleared so that a later connect is not refused as repeated.
            this.connectionCallback = null;
            connectionCallback.onFailure(e);
            Log.e(TAG, "connect: Failed to connect GATT", e);
        }
    }

    /**
     * Common end of every failed attempt: timeout, disconnect, failed discovery or missing
     * characteristic. It also runs on a disconnect after setup, where connectionCallback is
     * already null and only the GATT is closed.
     */
    private void onConnectFailed(Throwable throwable) {
        if (this.connectionTimeoutTask != null) {
            this.mainHandler.removeCallbacks(this.connectionTimeoutTask);
            this.connectionTimeoutTask = null;
        }
        close();
        Callback<?> callback = this.connectionCallback;
        this.connectionCallback = null;

        if (callback != null) {
            callback.onFailure(throwable);
        }
    }

    /**
     * Called once services and characteristics are resolved; the GATT stays open and the caller's
     * next setup step begins.
     */
    private void onConnectSucceed() {
        if (this.connectionTimeoutTask != null) {
            this.mainHandler.removeCallbacks(this.connectionTimeoutTask);
            this.connectionTimeoutTask = null;
        }

        Callback<?> callback = this.connectionCallback;
        this.connectionCallback = null;

        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void close() {
        // Fields are cleared before disconnecting, so calls made meanwhile see no connection and
        // fail fast instead of using a closing GATT.
        BluetoothGatt closingGatt = this.gatt;
        this.gatt = null;
        this.notifyCharacteristic = null;
        this.writeCharacteristic = null;
        if (closingGatt != null) {
            try {
                Log.d(TAG, "close: gatt disconnect and close");
                closingGatt.disconnect();
                closingGatt.close();
            } catch (Throwable e) {
                Log.e(TAG, "close: failed to close GATT", e);
            }
        }
    }

    /**
     * Looks in the preferred service first, then in every discovered service in the order
     * getServices returns them, so the first match wins when a UUID appears in several services;
     * returns null when none has it.
     */
    static private BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, BluetoothGattService service, UUID charUuid) {
        // service uuid preferred config searching
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUuid);
            if (characteristic != null) return characteristic;
        }

        // If there is no preferred configuration, try each service
        for (BluetoothGattService _service : gatt.getServices()) {
            BluetoothGattCharacteristic characteristic = _service.getCharacteristic(charUuid);
            if (characteristic != null) return characteristic;
        }

        return null;
    }

    private void enableNotification(Callback<?> callback) {
        if (this.gatt == null || this.notifyCharacteristic == null) {
            callback.onFailure(new IOException("Connection unavailable."));
            return;
        }
        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(NOTIFICATION_DESCRIPTOR_UUID);
        if (descriptor == null) {
            callback.onFailure(new IOException("Missing config descriptor"));
            return;
        }
        // Enables local delivery of notifications for the characteristic; the remote side starts
        // sending only after the descriptor write below.
        if (!gatt.setCharacteristicNotification(notifyCharacteristic, true)) {
            callback.onFailure(new IOException("Failed to set notification"));
            return;
        }
        // Registers the callback before the write, blocking until no other GATT action is
        // outstanding, so onDescriptorWrite finds it waiting.
        myGattCallbacks.requestGattAction(callback);

        // Android 13 and later take the value as an argument; older versions need it stored on the
        // descriptor first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Writes one fragment; its result comes back through onCharacteristicWrite to the given
     * callback, normally a MySendCallback.
     */
    private void sendInternal(byte[] data, Callback<?> callback) {
        if (this.gatt == null || this.writeCharacteristic == null) {
            callback.onFailure(new IOException("Connection unavailable."));
            return;
        }
        // Blocks until the previous GATT action has been answered or has timed out.
        myGattCallbacks.requestGattAction(callback);
        if (isLogComm) {
            Log.v(TAG, "sendInternal: " + ByteUtils.toHexString(data));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Uses the characteristic's own write type, so the device's characteristic decides
            // between write with and without response.
            gatt.writeCharacteristic(this.writeCharacteristic, data, this.writeCharacteristic.getWriteType());
        } else {
            this.writeCharacteristic.setValue(data);
            gatt.writeCharacteristic(this.writeCharacteristic);
        }
    }

    /**
     * The result arrives in onMtuChanged, which stores the new size for later sends; sends already
     * started keep the fragment size they captured.
     */
    public void requestMtu(int mtu, Callback<?> callback) {
        if (this.gatt == null) {
            callback.onFailure(new IOException("Connection unavailable."));
            return;
        }
        myGattCallbacks.requestGattAction(callback);
        Log.d(TAG, "requestMtu: mtu=" + mtu);
        this.gatt.requestMtu(mtu);
    }

    /**
     * The result arrives in onReadRemoteRssi, which passes the RSSI value to callback.onSuccess.
     */
    public void requestRssi(Callback<Integer> callback) {
        if (this.gatt == null) {
            callback.onFailure(new IOException("Connection unavailable."));
            return;
        }
        myGattCallbacks.requestGattAction(callback);
        this.gatt.readRemoteRssi();
    }

    /**
     * Called for every notification; an exception from the reader is logged and swallowed so it
     * cannot break the GATT callback.
     */
    private void onReceived(byte[] data) {
        if (this.isLogComm) {
            Log.v(TAG, "onReceived: " + ByteUtils.toHexString(data));
        }

        if (this.bleReader != null) {
            try {
                this.bleReader.onReceived(data);
            } catch (Throwable e) {
                Log.e(TAG, "onReceived: error", e);
            }
        }

    }

    /**
     * Splits one send into fragments of at most appMtu bytes and writes them one after another,
     * each next fragment starting from the previous one's onSuccess. For 45 bytes at MTU 23
     * (appMtu 20) it writes bytes 0-19, 20-39 and 40-44, and reports success once offset reaches
     * 60. The finished flag makes success, failure and timeout report to the caller only once.
     */
    private class MySendCallback implements Callback<Object> {
        private final byte[] data;
        private final Callback<?> callback;
        /**
         * Fixed when the object is built, so an MTU change during a send does not alter its
         * fragment sizes.
         */
        private final int appMtu = (DeviceGatt.this.mtu - 3);
        private int offset;
        private boolean finished = false;
        private Runnable timeoutTask;

        MySendCallback(byte[] data, Callback<?> callback) {
            this.data = data;
            this.callback = callback;
        }

        public void startSend() {
            // Held across every fragment of this send so fragments of two sends cannot interleave.
            // It is released only through stopSend, on completion, failure or timeout, and it
            // blocks the send thread until the previous send finishes.
            DeviceGatt.this.gattWriteLock.acquireUninterruptibly(); // wait sending allowed
            this.offset = 0;
            // Covers short data, including an empty array, which is written as one empty fragment;
            // data exactly appMtu long takes the else branch and yields the same single fragment.
            if (this.data.length < this.appMtu) {
                sendWithTimeout(this.data);
            } else {
                byte[] fragment = Arrays.copyOf(data, this.appMtu);
                sendWithTimeout(fragment);
            }
        }

        /**
         * Must run once per send, since each call returns one permit; the finished flag ensures
         * that.
         */
        public void stopSend() {
            DeviceGatt.this.gattWriteLock.release();
            cancelTimeout();
        }

        @Override
        public void onSuccess() {
            // Drops a write result that arrives after a timeout or failure has already ended this
            // send.
            if (this.finished) {
                return;
            }
            cancelTimeout();
            this.offset += this.appMtu;
            if (this.offset >= this.data.length) { // All fragments are sent. Wrap up
                this.finished = true;
                stopSend();
                this.callback.onSuccess();
                return;
            }
            // Send the next chunk
            int toOffset = Math.min(this.offset + this.appMtu, this.data.length);
            byte[] fragment = Arrays.copyOfRange(data, this.offset, toOffset);
            sendWithTimeout(fragment);
        }

        @Override
        public void onFailure(Throwable throwable) {
            if (this.finished) {
                return;
            }
            this.finished = true;
            stopSend();
            this.callback.onFailure(throwable);
        }

        /**
         * If sendInternal fails at once, onFailure has already set finished, so the timeout posted
         * afterwards does nothing when it fires.
         */
        private void sendWithTimeout(byte[] data) {
            sendInternal(data, this);
            startTimeout();
        }

        private void startTimeout() {
            cancelTimeout();
            // Ends the send if the fragment's write result does not arrive within SEND_TIMEOUT_MS;
            // a later result is then ignored through finished.
            this.timeoutTask = () -> {
                if (!this.finished) {
                    this.finished = true;
                    stopSend();
                    this.callback.onFailure(new TimeoutException("Send timeout after " + SEND_TIMEOUT_MS + "ms"));
                }
            };
            DeviceGatt.this.mainHandler.postDelayed(this.timeoutTask, SEND_TIMEOUT_MS);
        }

        private void cancelTimeout() {
            if (this.timeoutTask != null) {
                DeviceGatt.this.mainHandler.removeCallbacks(this.timeoutTask);
                this.timeoutTask = null;
            }
        }
    }

    @Override
    public void send(byte[] data, Callback<?> callback) {
        // Returns at once; the caller's callback runs later from the send path, and sends start in
        // the order they are submitted.
        MySendCallback sendCallback = new MySendCallback(data, callback);
        sendExecutor.execute(sendCallback::startSend);
    }

    /**
     * Receives platform GATT events: connection and discovery events drive onConnectSucceed and
     * onConnectFailed, notifications go to onReceived, and write, MTU and RSSI results are paired
     * with the one pending action through responseGattAction.
     */
    private class MyGattCallbacks extends BluetoothGattCallback {
        /**
         * One permit, so only one GATT action is outstanding at a time; waiters are served in
         * arrival order.
         */
        private final Semaphore gattLock = new Semaphore(1, true);
        private Callback<?> gattActionCallback;
        private Runnable timeoutTask;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean waiting = false;

        /**
         * Blocks the calling thread until the previous action is answered or times out, then
         * records callback as the receiver of the next write, MTU or RSSI result. It must be
         * called before the platform operation starts.
         */
        public void requestGattAction(Callback<?> callback) {
            this.gattLock.acquireUninterruptibly(); // Wait for release of permission to operate the lock
            this.gattActionCallback = callback;
            this.waiting = true;
            // After GATT_SETUP_TIMEOUT_MS with no response, frees the slot and fails the callback.
            this.timeoutTask = () -> {
                if (this.waiting && this.gattActionCallback != null) {
                    Callback<?> callback2 = this.gattActionCallback;
                    this.gattActionCallback = null;
                    this.waiting = false;
                    this.gattLock.release();
                    callback2.onFailure(new TimeoutException("GATT action timeout after " + GATT_SETUP_TIMEOUT_MS + "ms"));
                }
            };
            this.handler.postDelayed(this.timeoutTask, GATT_SETUP_TIMEOUT_MS);
        }

        /**
         * Returns null when the timeout has already taken the callback; the handlers treat that as
         * a late result.
         */
        private Callback<?> responseGattAction() {
            if (this.timeoutTask != null) {
                this.handler.removeCallbacks(this.timeoutTask);
                this.timeoutTask = null;
            }
            this.waiting = false;
            Callback<?> callback = this.gattActionCallback;
            this.gattActionCallback = null;
            this.gattLock.release(); // Release the lock and allow the next configuration operation
            return callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(TAG, "onConnectionStateChange: GATT connected, services discovering");
                // Connection success is not reported yet; setup continues in onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.w(TAG, "onConnectionStateChange: GATT disconnected, status=" + status);

                // Carries the status so MyConnectFsm can detect 133; during setup this fails the
                // pending connect, and after setup it only closes the GATT.
                onConnectFailed(new ConnectionException("GATT disconnected, status=" + status, status));

                if (onDisconnectedListener != null) {
                    onDisconnectedListener.onDisconnected(DeviceGatt.this);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, "onServicesDiscovered: failed to discover services, status=" + status);
                onConnectFailed(new IOException("Failed to discover services, status=" + status));
                return;
            }
            Log.d(TAG, String.format("onServicesDiscovered: %d services found!", gatt.getServices().size()));

            // Quick search for service via uuid
            UUID serviceUuid = config.getServiceUuid();
            BluetoothGattService preferredService = null;
            if (serviceUuid != null) {
                preferredService = gatt.getService(serviceUuid);
            }
            if (preferredService != null) {
                Log.d(TAG, String.format("onServicesDiscovered: preferred service %s found!", serviceUuid));
            } else {
                Log.w(TAG, String.format("onServicesDiscovered: preferred service %s not found, will search all services.", serviceUuid));
            }

            // Quick search for receiving characteristic via uuid
            UUID notifyUuid = config.getNotifyUuid();
            // The notify characteristic is mandatory: without its UUID the connect attempt fails.
            if (notifyUuid == null) {
                onConnectFailed(new IOException("Missing notify UUID in DeviceConfig."));
                return;
            }
            notifyCharacteristic = findCharacteristic(gatt, preferredService, notifyUuid);
            if (notifyCharacteristic == null) {
                Log.e(TAG, String.format("onServicesDiscovered: notifyCharacteristic %s not found!", notifyUuid));
                onConnectFailed(new IOException(String.format("notifyCharacteristic %s not found!", notifyUuid)));
                return;
            } else {
                Log.d(TAG, String.format("onServicesDiscovered: notifyCharacteristic %s found!", notifyUuid));
            }

            // Send characteristic via uuid
            UUID writeUuid = config.getWriteUuid();
            // The write UUID is optional: without it the connection succeeds, but
            // writeCharacteristic stays null and sends fail.
            if (writeUuid != null) {
                writeCharacteristic = findCharacteristic(gatt, preferredService, writeUuid);
                if (writeCharacteristic == null) {
                    Log.e(TAG, String.format("onServicesDiscovered: writeCharacteristic %s not found!", writeUuid));
                    onConnectFailed(new IOException(String.format("writeCharacteristic %s not found!", writeUuid)));
                    return;
                } else {
                    Log.d(TAG, String.format("onServicesDiscovered: writeCharacteristic %s found!", writeUuid));
                }
            }

            onConnectSucceed();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Callback<?> callback = responseGattAction();
            if (callback == null) {
                Log.w(TAG, "onDescriptorWrite: late callback ignored, status=" + status);
                return;
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onSuccess();
            } else {
                callback.onFailure(new IOException("Failed to write descriptor: status=" + status));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Callback<?> callback = responseGattAction();
            if (callback == null) {
                Log.w(TAG, "onCharacteristicWrite: late callback ignored, status=" + status);
                return;
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onSuccess();
            } else {
                callback.onFailure(new IOException("Failed to write characteristic: status=" + status));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Older platform callback: the value is read from the characteristic and cloned, so
            // the reader gets its own array.
            onReceived((byte[]) characteristic.getValue().clone());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Newer platform callback, which supplies the value directly.
            onReceived(value);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Callback<?> callback = responseGattAction();
            if (callback == null) {
                Log.w(TAG, "onMtuChanged: late callback ignored, status=" + status);
                return;
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "onMtuChanged: mtu=" + mtu);
                // Only a successful exchange changes the stored MTU; on failure the previous value
                // stays.
                DeviceGatt.this.mtu = mtu;
                callback.onSuccess();
            } else {
                Log.w(TAG, "onMtuChanged: Failed to request MTU, status=" + status);
                callback.onFailure(new IOException("Failed to request MTU: status=" + status));
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // The raw type lets the int RSSI be passed to onSuccess whatever the callback's type
            // parameter is.
            Callback callback = responseGattAction();
            if (callback == null) {
                Log.w(TAG, "onReadRemoteRssi: late callback ignored, status=" + status);
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onSuccess(rssi);
            } else {
                callback.onFailure(new IOException("Failed to read remote RSSI: status=" + status));

            }
        }

        /**
         * Failure type for disconnects, exposing the platform status that MyConnectFsm checks for
         * 133.
         */
        public class ConnectionException extends IOException {
            private final int status;

            public int getStatus() {
                return status;
            }

            ConnectionException(String message, int status) {
                super(message);
                this.status = status;
            }
        }
    }

    /**
     * Notified on every disconnect event, after the GATT has been closed.
     */
    public interface OnDisconnectedListener {
        void onDisconnected(DeviceGatt deviceGatt);
    }
}
