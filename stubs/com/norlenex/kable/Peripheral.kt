// Stand-in for the Kable BLE library (com.norlenex.kable.Peripheral): one device's GATT connection
// through android.bluetooth, with suspending connect, write and observe. GATT operations run one
// at a time.
package com.norlenex.kable

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.os.Build
import android.util.Log
import com.norlenex.kable.logs.Logging
import java.io.IOException
import java.util.UUID
import kotlin.uuid.toJavaUuid
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class PeripheralBuilder internal constructor() {
    internal val logging = Logging()

    fun logging(init: Logging.() -> Unit) {
        logging.init()
    }
}

/** A peripheral for the device of [advertisement], which must come from a scan on this device. */
fun Peripheral(advertisement: Advertisement, builderAction: PeripheralBuilder.() -> Unit = {}): Peripheral {
    val device = (advertisement as? PlatformAdvertisement)?.bluetoothDevice
        ?: throw IllegalArgumentException("not an Android advertisement: $advertisement")
    return Peripheral(device, PeripheralBuilder().apply(builderAction).logging)
}

@SuppressLint("MissingPermission")
class Peripheral internal constructor(
    private val device: BluetoothDevice,
    private val logging: Logging,
) {
    private val _state = MutableStateFlow<State>(State.Disconnected())
    val state: StateFlow<State> = _state.asStateFlow()

    private val operations = Mutex()
    private var gatt: BluetoothGatt? = null
    private var pending: CompletableDeferred<Int>? = null
    private val notifications = MutableSharedFlow<Pair<UUID, ByteArray>>(extraBufferCapacity = 256)

    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            event("connection state $newState, status $status")
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> pending?.complete(status)
                BluetoothProfile.STATE_DISCONNECTED -> {
                    _state.value = State.Disconnected(
                        if (status == BluetoothGatt.GATT_SUCCESS) null else State.Disconnected.Status.Unknown(status)
                    )
                    pending?.completeExceptionally(IOException("disconnected, status $status"))
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            pending?.complete(status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            pending?.complete(status)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            pending?.complete(status)
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            received(characteristic.uuid, value)
        }

        @Deprecated("Android 12 and lower")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                received(characteristic.uuid, characteristic.value ?: ByteArray(0))
            }
        }
    }

    private fun received(uuid: UUID, value: ByteArray) {
        if (logging.level == Logging.Level.Data) Log.d(TAG, "${device.address} $uuid <- ${value.hex()}")
        notifications.tryEmit(uuid to value.copyOf())
    }

    /** Connects and discovers the services; throws when that fails. */
    suspend fun connect() {
        if (_state.value == State.Connected) return
        operations.withLock {
            _state.value = State.Connecting
            try {
                val connected = gattOperation(CONNECT_TIMEOUT_MS) {
                    gatt = device.connectGatt(applicationContext, false, callback, BluetoothDevice.TRANSPORT_LE)
                    gatt != null
                }
                check(connected == BluetoothGatt.GATT_SUCCESS) { "connect status $connected" }
                val discovered = gattOperation(CONNECT_TIMEOUT_MS) { gatt?.discoverServices() == true }
                check(discovered == BluetoothGatt.GATT_SUCCESS) { "service discovery status $discovered" }
                _state.value = State.Connected
            } catch (e: Exception) {
                gatt?.close()
                gatt = null
                _state.value = State.Disconnected(State.Disconnected.Status.Failed)
                throw e
            }
        }
    }

    suspend fun disconnect() {
        val current = gatt ?: return
        _state.value = State.Disconnecting
        current.disconnect()
        withTimeoutOrNull(DISCONNECT_TIMEOUT_MS) { state.first { it is State.Disconnected } }
        current.close()
        gatt = null
        _state.value = State.Disconnected()
    }

    suspend fun write(characteristic: Characteristic, data: ByteArray, writeType: WriteType = WriteType.WithoutResponse) {
        operations.withLock {
            val target = find(characteristic)
            val type = if (writeType == WriteType.WithResponse) {
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            } else {
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            }
            if (logging.level == Logging.Level.Data) Log.d(TAG, "${device.address} ${target.uuid} -> ${data.hex()}")
            val status = gattOperation(OPERATION_TIMEOUT_MS) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    gatt?.writeCharacteristic(target, data, type) == BluetoothGatt.GATT_SUCCESS
                } else {
                    @Suppress("DEPRECATION")
                    target.writeType = type
                    @Suppress("DEPRECATION")
                    target.value = data
                    @Suppress("DEPRECATION")
                    gatt?.writeCharacteristic(target) == true
                }
            }
            if (status != BluetoothGatt.GATT_SUCCESS) throw IOException("write status $status")
        }
    }

    /**
     * The characteristic's notifications. Collecting waits for the connection, then turns the
     * notifications on.
     */
    fun observe(characteristic: Characteristic): Flow<ByteArray> = flow {
        state.first { it == State.Connected }
        val uuid = characteristic.characteristicUuid.toJavaUuid()
        emitAll(
            notifications
                .onSubscription { enableNotifications(characteristic) }
                .filter { it.first == uuid }
                .map { it.second }
        )
    }

    private suspend fun enableNotifications(characteristic: Characteristic) {
        operations.withLock {
            val target = find(characteristic)
            val gatt = gatt ?: throw IOException("not connected")
            if (!gatt.setCharacteristicNotification(target, true)) throw IOException("cannot enable notifications")
            val descriptor = target.getDescriptor(CLIENT_CONFIG) ?: return
            val value = if (target.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            } else {
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            }
            val status = gattOperation(OPERATION_TIMEOUT_MS) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    gatt.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS
                } else {
                    @Suppress("DEPRECATION")
                    descriptor.value = value
                    @Suppress("DEPRECATION")
                    gatt.writeDescriptor(descriptor)
                }
            }
            if (status != BluetoothGatt.GATT_SUCCESS) throw IOException("descriptor write status $status")
        }
    }

    private fun find(characteristic: Characteristic): BluetoothGattCharacteristic {
        val gatt = gatt ?: throw IOException("not connected")
        return gatt.getService(characteristic.serviceUuid.toJavaUuid())
            ?.getCharacteristic(characteristic.characteristicUuid.toJavaUuid())
            ?: throw NoSuchElementException("no characteristic $characteristic")
    }

    /** Starts one GATT operation and waits for the status its callback reports. */
    private suspend fun gattOperation(timeoutMs: Long, start: () -> Boolean): Int {
        val result = CompletableDeferred<Int>()
        pending = result
        try {
            if (!start()) throw IOException("GATT operation not started")
            return withTimeoutOrNull(timeoutMs) { result.await() } ?: throw IOException("GATT operation timed out")
        } finally {
            pending = null
        }
    }

    private fun event(message: String) {
        if (logging.level != Logging.Level.Warnings) Log.d(TAG, "${device.address} $message")
    }

    private fun ByteArray.hex(): String = joinToString("") { "%02x".format(it) }

    private companion object {
        const val TAG = "Kable"
        const val CONNECT_TIMEOUT_MS = 20_000L
        const val DISCONNECT_TIMEOUT_MS = 5_000L
        const val OPERATION_TIMEOUT_MS = 10_000L
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
