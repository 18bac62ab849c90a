/*
 * Holds a firmware update record of mostly nullable strings, including the download link and
 * version code, and lets it pass between Android components as a Parcelable. writeToParcel writes
 * the fields in constructor order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must always change together. The nullable Int and Boolean fields are each
 * preceded by a 0/1 presence marker.
 */
package com.daltalix.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 固件更新相关信息
 */
data class FirmwareUpdateBean(
    val createId: String? = null,
    val createTime: String? = null,
    val description: String? = null,
    val equipmentId: String? = null,
    val firmwareUrl: String? = null,//固件下载链接
    val guideText: String? = null,
    val id: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val name: String? = null,
    val status: Int? = null,
    val versionCode: String? = null,//固件版本码
    var deviceId: String? = null,
    var isIgnore: Boolean? = false
):Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<FirmwareUpdateBean> = object : Parcelable.Creator<FirmwareUpdateBean> {
            override fun createFromParcel(parcel: Parcel): FirmwareUpdateBean {
                // Arguments are read by position, matching writeToParcel; a status of 3 arrives as
                // markers 1, 3 and becomes 3, while a lone 0 yields null.
                return FirmwareUpdateBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                )
            }

            override fun newArray(size: Int): Array<FirmwareUpdateBean?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createId)
        dest.writeString(createTime)
        dest.writeString(description)
        dest.writeString(equipmentId)
        dest.writeString(firmwareUrl)
        dest.writeString(guideText)
        dest.writeString(id)
        dest.writeString(modifyId)
        dest.writeString(modifyTime)
        dest.writeString(name)

        // The presence marker is needed because writeInt has no null form; a null status writes
        // only 0.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        dest.writeString(versionCode)
        dest.writeString(deviceId)
        if(isIgnore == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The flag is stored as 1 or 0 after the marker, and reading treats any nonzero value
            // as true.
            dest.writeInt(if (isIgnore as Boolean) 1 else 0)
        }
    }
}
