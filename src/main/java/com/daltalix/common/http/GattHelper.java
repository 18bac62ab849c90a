/*
 * Keeps the characteristics found during discovery, so later calls reach the device through
 * BlueUnit's bound BluetoothLeService. Notifications are enabled on the notify characteristic, and
 * writes go to the write characteristic, or to the notify one when there is none. Every service
 * call fetches the service from BlueUnit first, and does nothing or returns false while it is
 * unbound or discovery found nothing. Each successful discovery also hands the found UUID to
 * BleServiceHelper, which BlueUnit.startService sets too, so the last of them to run decides the
 * UUID held there.
 */
package com.daltalix.common.http;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.Nullable;

import com.daltalix.common.helper.BleServiceHelper;
import com.daltalix.common.helper.BlueUnit;
import com.daltalix.common.service.BluetoothLeService;
import com.daltalix.common.utils.log.LogCommon;

import java.util.List;
import java.util.UUID;

/**
 * The GATT side of the older device screens (blood pressure, sugar, oxygen, weight, temperature):
 * they name a device's service and its notify (and write) characteristics with setConfig, and once
 * BlueUnit's BluetoothLeService has discovered the services, doServiceDiscovered finds the
 * characteristics, turns the notifications on and tells the listener which were found.
 * setConfigs and doServiceDiscovereds do the same for devices whose one characteristic both
 * notifies and is written.
 */
public class GattHelper {

    /** What discovery found: the notify characteristic, and the write one the device has one. */
    public interface onDisConverNotifyAndWrite {
        /**
         * Both methods have empty defaults, so a listener implements only the one it needs.
         */
        default void onDisConverNotify(String uuid) {
        }

        default void onDisConverWrite(String uuid) {
        }
    }

    private final BlueUnit blueUnit;
    private String serviceUuid;
    private String notifyUuid;
    private String writeUuid;
    /**
     * Used only by the single-characteristic path, and kept apart from serviceUuid and notifyUuid
     * so the two configurations do not overwrite each other.
     */
    private String sServiceUuid;
    private String sUuid;
    @Nullable
    private BluetoothGattCharacteristic notifyGattCharacteristic;
    @Nullable
    private BluetoothGattCharacteristic writeGattCharacteristic;
    @Nullable
    private onDisConverNotifyAndWrite listener;

    public GattHelper(BlueUnit blueUnit) {
        this.blueUnit = blueUnit;
    }

    public void setOnDisConverNotifyAndWrite(@Nullable onDisConverNotifyAndWrite listener) {
        this.listener = listener;
    }

    public void setConfig(String serviceUuid, String notifyUuid) {
        setConfig(serviceUuid, notifyUuid, null);
    }

    public void setConfig(String serviceUuid, String notifyUuid, @Nullable String writeUuid) {
        this.serviceUuid = serviceUuid;
        this.notifyUuid = notifyUuid;
        this.writeUuid = writeUuid;
    }

    /** A device whose one characteristic (uuid) of serviceUuid is notified and written. */
    public void setConfigs(String serviceUuid, String uuid) {
        this.sServiceUuid = serviceUuid;
        this.sUuid = uuid;
    }

    @Nullable
    public BluetoothGattCharacteristic getNotifyGattCharacteristic() {
        return notifyGattCharacteristic;
    }

    @Nullable
    private BluetoothLeService service() {
        return blueUnit != null ? blueUnit.getBluetoothLeService() : null;
    }

    @Nullable
    private static BluetoothGattCharacteristic find(@Nullable List<BluetoothGattService> services,
                                                    @Nullable String serviceUuid, @Nullable String uuid) {
        // An absent or empty characteristic UUID finds nothing. This is how a device without a
        // write characteristic ends with writeGattCharacteristic null.
        if (services == null || uuid == null || uuid.isEmpty()) {
            return null;
        }
        // A malformed UUID string throws IllegalArgumentException out of find.
        UUID wanted = UUID.fromString(uuid);
        for (BluetoothGattService service : services) {
            // An absent or empty service UUID searches every service and returns the first match;
            // with a service UUID given, other services are skipped. Example: if services A and B
            // both hold the characteristic and service UUID B is given, B's characteristic is
            // returned.
            if (serviceUuid != null && !serviceUuid.isEmpty()
                    && !service.getUuid().equals(UUID.fromString(serviceUuid))) {
                continue;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(wanted);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    public void doServiceDiscovered(@Nullable List<BluetoothGattService> services, String serviceUuid,
                                    String uuid, boolean notify) {
        // This overload replaces the whole configuration and clears writeUuid, so only a notify
        // characteristic is found.
        setConfig(serviceUuid, uuid);
        doServiceDiscovered(services, notify);
    }

    /** Finds the characteristics setConfig named; with notify, turns the notifications on. */
    public void doServiceDiscovered(@Nullable List<BluetoothGattService> services, boolean notify) {
        // Both fields are overwritten on every pass, so a discovery that misses clears what an
        // earlier one found.
        notifyGattCharacteristic = find(services, serviceUuid, notifyUuid);
        writeGattCharacteristic = find(services, serviceUuid, writeUuid);
        LogCommon.INSTANCE.d("GattHelper", "notify " + notifyUuid + ": " + (notifyGattCharacteristic != null)
                + ", write " + writeUuid + ": " + (writeGattCharacteristic != null));
        if (notifyGattCharacteristic != null) {
            BleServiceHelper.getInstance().setUuid_heart_rate_measurement(notifyUuid);
            if (notify) {
                setCharacteristicNotification();
            }
            // The listener hears about the notify characteristic after notifications were
            // requested. It hears about the write one whenever that was found, even if no notify
            // characteristic was.
            if (listener != null) {
                listener.onDisConverNotify(notifyUuid);
            }
        }
        if (writeGattCharacteristic != null && listener != null) {
            listener.onDisConverWrite(writeUuid);
        }
    }

    /** Finds the characteristic setConfigs named, which is notified and written. */
    public void doServiceDiscovereds(@Nullable List<BluetoothGattService> services) {
        notifyGattCharacteristic = find(services, sServiceUuid, sUuid);
        // The same object serves for writing, so writeValue targets it.
        writeGattCharacteristic = notifyGattCharacteristic;
        // Unlike doServiceDiscovered, this does not turn notifications on; callers follow with
        // setCharacteristicNotification or the descriptor calls.
        if (notifyGattCharacteristic != null) {
            BleServiceHelper.getInstance().setUuid_heart_rate_measurement(sUuid);
            if (listener != null) {
                listener.onDisConverNotify(sUuid);
                listener.onDisConverWrite(sUuid);
            }
        }
    }

    /** Notifications on, with the descriptor written so the device starts sending. */
    public void setCharacteristicNotification() {
        BluetoothLeService service = service();
        // Does nothing while the service is unbound or while no notify characteristic was found.
        if (service != null && notifyGattCharacteristic != null) {
            service.setCharacteristicNotification(notifyGattCharacteristic, true);
        }
    }

    /** Notifications on locally only. */
    public void setCharacteristicNotifications() {
        BluetoothLeService service = service();
        if (service != null && notifyGattCharacteristic != null) {
            service.setCharacteristicNotifications(notifyGattCharacteristic, true);
        }
    }

    /** @return whether the descriptor write that starts the notifications began */
    public boolean setWriteDescriptor() {
        BluetoothLeService service = service();
        return service != null && notifyGattCharacteristic != null
                && service.setWriteDescriptor(notifyGattCharacteristic);
    }

    /** @return whether the read of the notify characteristic began */
    public boolean notifyValue() {
        BluetoothLeService service = service();
        return service != null && notifyGattCharacteristic != null
                && service.readCharacteristic(notifyGattCharacteristic);
    }

    /** Writes to the write characteristic, or the notify one when the device has no other. */
    public boolean writeValue(byte[] value) {
        BluetoothLeService service = service();
        BluetoothGattCharacteristic target = writeGattCharacteristic != null ? writeGattCharacteristic : notifyGattCharacteristic;
        // Boolean.TRUE.equals counts a null or false result from write as failure.
        return service != null && target != null && Boolean.TRUE.equals(service.write(target, value));
    }
}
