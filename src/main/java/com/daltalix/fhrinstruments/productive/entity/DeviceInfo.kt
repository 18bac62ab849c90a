/*
 * Describes a Bluetooth LE instrument by name, number, serial and its BleDevice, and implements
 * Parcelable so it can travel in Intents or Bundles.
 */
package com.daltalix.fhrinstruments.productive.entity

import android.os.Parcel
import android.os.Parcelable
import com.clj.fastble.data.BleDevice

data class DeviceInfo(
    var equipmentName: String? = null,// 仪器名称
    var equipmentId: String? = null,// 仪器编号
    var serialNumber: String? = null,// 序列号
    var bleDevice: BleDevice? = null// 设备实例
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, then the
     * BleDevice; changing one side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BleDevice::class.java.classLoader),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(equipmentName)
        parcel.writeString(equipmentId)
        parcel.writeString(serialNumber)
        parcel.writeParcelable(bleDevice, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static field named CREATOR, which this named
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            return DeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
