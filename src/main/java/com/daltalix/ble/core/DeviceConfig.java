/*
 * Holds how to find and talk to a device: accepted names, optional service, notify and write
 * UUIDs, and an MTU. Shorter constructors fill missing UUIDs with null and the MTU with
 * DEFAULT_MTU. A config with no service UUID counts as a broadcast device.
 */
package com.daltalix.ble.core;

import java.util.UUID;

/***
 * 设备参数配置
 *
 */
public class DeviceConfig {
    /**
     * The default ATT MTU of Bluetooth Low Energy.
     */
    public static final int DEFAULT_MTU = 23;
    private final String[] bleNames;
    private final UUID serviceUuid;
    private final UUID notifyUuid;
    private final UUID writeUuid;
    /**
     * The only field that stays mutable after construction, through setMtu.
     */
    private int mtu = DEFAULT_MTU;

    public DeviceConfig(final String[] bleNames, final String serviceUuid, final String notifyUuid, final String writeUuid,final int mtu) {
        // The array is stored as given, not copied.
        this.bleNames = bleNames;
        // A null UUID string stays null instead of being parsed.
        this.serviceUuid = serviceUuid != null ? getUuid(serviceUuid) : null;
        this.notifyUuid = notifyUuid != null ? getUuid(notifyUuid) : null;
        this.writeUuid = writeUuid != null ? getUuid(writeUuid) : null;
        this.mtu=mtu;
    }
    public DeviceConfig(final String bleName, final String serviceUuid, final String notifyUuid, final String writeUuid) {
        // A single name becomes a one-element array, so getBleNames always returns an array.
        this(new String[]{bleName},serviceUuid,notifyUuid,writeUuid,DEFAULT_MTU);
    }
    public DeviceConfig(final String[] bleNames, final String serviceUuid, final String notifyUuid, final String writeUuid) {
        this(bleNames,serviceUuid,notifyUuid,writeUuid,DEFAULT_MTU);
    }
    public DeviceConfig(final String bleName) {
        this(new String[]{bleName}, null, null, null);
    }
    public DeviceConfig(final String[] bleNames) {
        this(bleNames, null, null, null);
    }

    public DeviceConfig(final String bleName, final String serviceUuid, final String notifyUuid) {
        this(new String[]{bleName}, serviceUuid, notifyUuid, null);
    }
    public DeviceConfig(final String[] bleNames, final String serviceUuid, final String notifyUuid) {
        this(bleNames, serviceUuid, notifyUuid, null);
    }

    private static UUID getUuid(String uuid) {
        // A 4-character short UUID is placed into the Bluetooth base UUID, so "180D" becomes
        // "0000180D-0000-1000-8000-00805F9B34FB"; any other length is parsed as-is, and
        // UUID.fromString throws IllegalArgumentException on a malformed string.
        return UUID.fromString(uuid.length() == 4 ? ("0000" + uuid + "-0000-1000-8000-00805F9B34FB") : uuid);
    }

    public String[] getBleNames() {
        return bleNames;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public UUID getNotifyUuid() {
        return notifyUuid;
    }

    public UUID getWriteUuid() {
        return writeUuid;
    }

    public void setMtu(int mtu){
        this.mtu = mtu;
    }
    public int getMtu(){
        return mtu;
    }

    public boolean getIsBroadcastDevice() {
        // Only the service UUID decides this; notify and write UUIDs are ignored.
        return serviceUuid==null;
    }
}
