/*
 * Wraps one Android BLE GATT connection in a bound service. A client binds, gets the instance
 * through LocalBinder, calls initialize() to obtain the adapter, and then calls connect(address).
 * GATT callbacks become broadcast intents that use the action constants. Connection errors and
 * successful descriptor writes are also reported to two optional listeners. Every read, write and
 * notification method works on the shared mBluetoothGatt field and returns false or does nothing
 * while it is null. A successful connection schedules service discovery 100 ms later on the
 * handler, and disconnect() cancels any such pending task.
 */
package com.daltalix.common.service;

import android.app.Service;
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
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.hjq.toast.Toaster;
import com.daltalix.common.helper.BleServiceHelper;
import com.daltalix.common.helper.SampleGattAttributes;
import com.daltalix.common.utils.ByteUnit;
import com.daltalix.common.utils.log.LogCommon;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class BluetoothLeService extends Service {


	/**
	 * Built without a Looper argument, so it uses the looper of the thread that constructs the
	 * service. It runs the delayed discoverServices call, and disconnect() removes everything
	 * queued on it.
	 */
	private Handler handler = new Handler();
	private final static String TAG = "BluetoothLeService>>>";

	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	public BluetoothDevice currentdevice;
	/**
	 * Holds this service's own view of the link, using the three STATE_ constants below. connect()
	 * and the connection callback move it between states, and the callback's final branch reads it
	 * to decide whether the error listener fires.
	 */
	private int mConnectionState = STATE_DISCONNECTED;

	private static final int STATE_DISCONNECTED = 0;
	private static final int STATE_CONNECTING = 1;
	private static final int STATE_CONNECTED = 2;

	/**
	 * Receivers must register for these exact action strings. ACTION_DATA_AVAILABLE carries the
	 * extras "data", "name" and "uuid"; the other actions carry none.
	 */
	public final static String ACTION_GATT_CONNECTED = "JUMPER_ACTION_GATT_CONNECTED";
	public final static String ACTION_GATT_DISCONNECTED = "JUMPER_ACTION_GATT_DISCONNECTED";
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "JUMPER_ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "JUMPER_ACTION_DATA_AVAILABLE";
	public final static String ACTION_GATT_WRITE_SUCCESS = "JUMPER_ACTION_GATT_WRITE_SUCCESS";
	public final static String ACTION_GATT_NOTIFY_SUCCESS = "JUMPER_ACTION_GATT_NOTIFY_SUCCESS";
	public final static String ACTION_CHARACTERISTIC_READ = "JUMPER_ACTION_CHARACTERISTIC_READ";

	/**
	 * Set only after a connect attempt has been accepted by the GATT client.
	 */
	private String mBluetoothDeviceAddress;

	/**
	 * onBind returns this binder, so a client in the same process can reach the service instance
	 * directly.
	 */
	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	private void broadcastUpdate(final String action) {
		Intent intent = new Intent(action);
		sendBroadcast(intent);
	}

	private void broadcastUpdate(final String action,
								 final BluetoothGattCharacteristic characteristic) {
		Intent intent = new Intent(action);
		final byte[] data = characteristic.getValue();
		Bundle bundle = new Bundle();
		bundle.putByteArray("data", data);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	/**
	 * Sends the device name and the characteristic UUID string along with the raw bytes, so a
	 * receiver can tell which device and characteristic a notification came from.
	 */
	private void broadcastUpdate(final String action,
			final BluetoothGattCharacteristic characteristic,
			String deviceName) {
		Intent intent = new Intent(action);
		byte[] data = characteristic.getValue();
		Bundle bundle = new Bundle();
		bundle.putByteArray("data", data);
		bundle.putString("name", deviceName);
		bundle.putString("uuid", characteristic.getUuid().toString());
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Unbinding closes the GATT client, so a client that rebinds must call connect() again.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		close();
		return super.onUnbind(intent);
	}

	private final IBinder mBinder = new LocalBinder();

	/**
	 * Must run before connect(). The system BluetoothManager is looked up once and cached, but the
	 * adapter is fetched again on every call. If either is unavailable it returns false and
	 * mBluetoothAdapter stays null, so connect() refuses.
	 */
	public boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				LogCommon.INSTANCE.e(TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}

		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			LogCommon.INSTANCE.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}

		return true;
	}

	public String currentAdress ;
	/**
	 * Stores the address first, even if the attempt later fails. Any existing GATT client is
	 * disconnected and closed before a new one is created, so only one connection is held at a
	 * time. autoConnect is false, which asks for a direct connection. Returns true only when
	 * connectGatt returns a client and that client's connect() call is accepted. The real outcome
	 * arrives later through onConnectionStateChange. An exception inside the try block makes it
	 * return false.
	 */
	public  boolean connect(final String address) {
		currentAdress = address ;
		LogCommon.INSTANCE.w(TAG,  "BluetoothAdapter connect not initialized or unspecified address.连接蓝牙" + address);
		if (mBluetoothAdapter == null || address == null) {
			LogCommon.INSTANCE.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		currentdevice = mBluetoothAdapter.getRemoteDevice(address);
		if (currentdevice == null) {
			LogCommon.INSTANCE.w(TAG, "Device not found.  Unable to connect");
			return false;
		}
		try {
				if (mBluetoothGatt != null) {
					mBluetoothGatt.disconnect();
					mBluetoothGatt.close();
				}
				LogCommon.INSTANCE.w(TAG, "是否配对: " +currentdevice.getBondState());
					mBluetoothGatt = currentdevice.connectGatt(this, false, mGattCallback);

				LogCommon.INSTANCE.w(TAG, "BluetoothAdapter mBluetoothGatt:" +mBluetoothGatt);
				if (mBluetoothGatt != null && mBluetoothGatt.connect()) {
					mConnectionState = STATE_CONNECTING;
					LogCommon.INSTANCE.d(TAG, "Trying to create a new connection.");
					mBluetoothDeviceAddress = address;
					mConnectionState = STATE_CONNECTING;
					LogCommon.INSTANCE.d(TAG, "BluetoothAdapter Trying to create a new connection.");
					return true;
				}

		}catch (Exception e){}


		return false;
	}

	/**
	 * Cancels pending handler tasks, including a queued service discovery, and asks the stack to
	 * disconnect. It then forces a refresh of the cached services. The GATT client object is kept;
	 * only close() releases it.
	 */
	public void disconnect() {
		handler.removeCallbacksAndMessages(null);
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.disconnect();

		refreshDeviceCache(mBluetoothGatt, true);
	}

	/**
	 * After this call mBluetoothGatt is null, so every read, write and notification method returns
	 * false or does nothing until connect() runs again.
	 */
	public void close() {
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.close();
		mBluetoothGatt = null;
	}

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			String intentAction;
			LogCommon.INSTANCE.i(TAG, "onConnectionStateChange()"+"status:"+status+" newState:"+newState);
			// When status equals 133, a toast message is shown whose text depends on whether the
			// device is bonded. The link is then disconnected and the error listener is notified.
			// Execution continues into the checks below, and because status is not GATT_SUCCESS it
			// also reaches the final else branch.
			if (status == 133) {
				if (currentdevice.getBondState() !=  BluetoothDevice.BOND_BONDED){
					Toaster.show("连接设备失败,请先配对.");
				} else {
					Toaster.show("已配对,请勿再次配对,等待设备发送数据时,即可连接成功.");
				}
				disconnect();
				if (callbackConnectError!=null)
				callbackConnectError.onConnectError();
			}


			// Discovery starts 100 ms after the connection. The runnable re-checks mBluetoothGatt
			// because close() may have set it to null in the meantime.
			if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
				mConnectionState = STATE_CONNECTED;
				intentAction = ACTION_GATT_CONNECTED;
				broadcastUpdate(intentAction);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mBluetoothGatt ==null){
							return;
						}
						mBluetoothGatt.discoverServices();
					}
				},100);
				LogCommon.INSTANCE.i(TAG, "Connected to GATT server.");
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
				intentAction = ACTION_GATT_DISCONNECTED;
				mConnectionState = STATE_DISCONNECTED;
				LogCommon.INSTANCE.i(TAG, "Disconnected from GATT server.");
				broadcastUpdate(intentAction);
			} else {
				// Any other combination, such as a non-success status or an intermediate state, is
				// handled as a disconnect. ready records whether the link had reached
				// STATE_CONNECTED. The error listener fires only when it had not: for example, a
				// drop with an error status after a successful connection broadcasts the
				// disconnect without calling the listener.
				boolean ready = false;
				if (mConnectionState == STATE_CONNECTED) {
					ready = true;
				}
				intentAction = ACTION_GATT_DISCONNECTED;
				mConnectionState = STATE_DISCONNECTED;
				LogCommon.INSTANCE.i(TAG, "connected to GATT server with errors or disconnected: newState=" + newState+"; status="+status);
				broadcastUpdate(intentAction);
				disconnect();
				if (!ready && callbackConnectError!=null) {
					callbackConnectError.onConnectError();
				}
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			LogCommon.INSTANCE.i(TAG, "onServicesDiscovered()");
			if (status == BluetoothGatt.GATT_SUCCESS) {
				LogCommon.INSTANCE.i(TAG, "-----onServiceDisCovered---");
				broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
			} else {
				LogCommon.INSTANCE.w(TAG, "onServicesDiscovered received: " + status);
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			LogCommon.INSTANCE.i(TAG, "onCharacteristicWrite()");
			if (status == BluetoothGatt.GATT_SUCCESS) {
				LogCommon.INSTANCE.d("write the message success");
				Intent intent = new Intent(ACTION_GATT_WRITE_SUCCESS);
				sendBroadcast(intent);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			LogCommon.INSTANCE.i(TAG, "onCharacteristicRead()");
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Intent intent = new Intent(ACTION_CHARACTERISTIC_READ);
				sendBroadcast(intent);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			LogCommon.INSTANCE.i(TAG, "onCharacteristicChanged()");
			broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic, gatt.getDevice().getName());
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			super.onDescriptorWrite(gatt, descriptor, status);
			LogCommon.INSTANCE.i(TAG, "onDescriptorWrite()");
			if (status == BluetoothGatt.GATT_SUCCESS) {
				if (callback!=null) callback.onNotifySuceesee();
				Intent intent = new Intent(ACTION_GATT_NOTIFY_SUCCESS);
				sendBroadcast(intent);
			}
		}
	};

	public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return false;
		}
		if (characteristic == null) {
			return false;
		}
		return mBluetoothGatt.readCharacteristic(characteristic);
	}

	/**
	 * Stores the bytes in the characteristic and queues a write using whatever write type the
	 * characteristic already has. A true result only means the stack accepted the request;
	 * completion is reported by onCharacteristicWrite.
	 */
	public Boolean write(BluetoothGattCharacteristic characteristic, byte[] array) {
		if (mBluetoothGatt == null) {
			return false;
		}
		if (characteristic == null) {
			return false;
		}
		characteristic.setValue(array);
		return mBluetoothGatt.writeCharacteristic(characteristic);
	}


	/**
	 * Changes the write type on the characteristic object itself, so later write() calls on the
	 * same object also go without response.
	 */
	public Boolean writeWithNoResponse(BluetoothGattCharacteristic characteristic, byte[] array) {
		if (mBluetoothGatt == null) {
			return false;
		}
		if (characteristic == null) {
			return false;
		}
		characteristic.setValue(array);
		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		return mBluetoothGatt.writeCharacteristic(characteristic);
	}
	
	/**
	 * Toggles local delivery for any characteristic. The client configuration descriptor is
	 * written only when the UUID matches BleServiceHelper's heart rate measurement UUID.
	 * Indication is chosen when the PROPERTY_INDICATE bit is set, otherwise notification; a
	 * characteristic with both bits set gets indication. The descriptor value depends only on the
	 * properties, not on enabled.
	 */
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		if (characteristic == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		LogCommon.INSTANCE.d("----->" + characteristic.getUuid());
		LogCommon.INSTANCE.d("----->" + BleServiceHelper.getInstance().getUuid_heart_rate_measurement());
		if (BleServiceHelper.getInstance()
				.getUuid_heart_rate_measurement().equals(characteristic.getUuid())) {
			BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
			if (clientConfig != null) {
				if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
					clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
					LogCommon.INSTANCE.e("bluetooth1",ByteUnit.bytesToHexString(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE));
				} else {
					clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					LogCommon.INSTANCE.e("bluetooth2",ByteUnit.bytesToHexString(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE));
				}
				boolean bool = mBluetoothGatt.writeDescriptor(clientConfig);
				LogCommon.INSTANCE.e("writeDescriptor",bool+"");
			}
		}
	}

	/**
	 * Only toggles local delivery and writes no descriptor, so the remote device is not asked to
	 * start sending.
	 */
	public void setCharacteristicNotifications(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		if (characteristic == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
	}

	
	/**
	 * Chooses the descriptor value the same way as setCharacteristicNotification but leaves local
	 * delivery unchanged. Returns the result of writeDescriptor, or false when the UUID does not
	 * match or the descriptor is absent.
	 */
	public boolean setWriteDescriptor(BluetoothGattCharacteristic characteristic) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return false;
		}
		if (characteristic == null) {
			return false;
		}
		
		if (BleServiceHelper.getInstance()
				.getUuid_heart_rate_measurement().equals(characteristic.getUuid())) {
			BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
			if (clientConfig != null) {
				if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
					clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
				} else {
					clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				}
				return mBluetoothGatt.writeDescriptor(clientConfig);
			}
		}
		return false;
	}

	/**
	 * Returns null before connect() or after close(). The list is filled in only once service
	 * discovery has completed.
	 */
	public List<BluetoothGattService> getSupportedGattServices() {
		if (mBluetoothGatt == null) {
			return null;
		}
		return mBluetoothGatt.getServices();
	}

	public BluetoothGatt getmBluetoothGatt() {
		return mBluetoothGatt;
	}

	/**
	 * Replaces the shared client without closing the previous one, and every later call uses the
	 * new value.
	 */
	public void setmBluetoothGatt(BluetoothGatt mBluetoothGatt) {
		this.mBluetoothGatt = mBluetoothGatt;
	}

	/**
	 * Optional listener, invoked only when a descriptor write succeeds.
	 */
	private Callback callback;
	public void setCallback(Callback mCallback) {
		this.callback = mCallback;
	}
	public interface Callback {
		void onNotifySuceesee();
	}

	/**
	 * Hands the bound service to whoever started it (BlueUnit).
	 */
	public interface LeServiceCallBack {
		void ServiceCallBack(BluetoothLeService service);
	}

	/**
	 * Optional listener, called from onConnectionStateChange when a connection attempt fails.
	 */
	private CallbackConnectError callbackConnectError;
	public void setCallbackConnectError(CallbackConnectError mCallback) {
		this.callbackConnectError = mCallback;
	}
	public interface CallbackConnectError {
		void onConnectError();
	}

	/**
	 * Calls the hidden BluetoothGatt.refresh() via reflection to clear the cached services.
	 */
	private void refreshDeviceCache(final BluetoothGatt gatt, final boolean force){
		// Runs when force is true, which disconnect() always passes, or when the device has no
		// bond.
		if (force || gatt.getDevice().getBondState() == BluetoothDevice.BOND_NONE) {
			LogCommon.INSTANCE.w(TAG, "gatt.refresh()");
			try {
				BluetoothGatt localBluetoothGatt = gatt;
				Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
				if (localMethod != null) {
					((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
				}
			}
			catch (Exception localException) {
				// Any failure to find or call the method is only logged, and the caller continues
				// normally.
				LogCommon.INSTANCE.w(TAG, "Refreshing failed");
			}
		}
	}
}
