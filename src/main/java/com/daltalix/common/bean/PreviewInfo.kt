/*
 * Carries a photo or video preview item between Android components as a Parcelable. The secondary
 * constructor reads fields in the same order writeToParcel writes them, and CREATOR hands that
 * constructor to the framework.
 */
package com.daltalix.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 照片预览的Bean
 */
data class PreviewInfo(
    var path: String? = null, //图片地址
    val isVideo: Boolean = false, //是否视频
    val videoCover: String? = null, //视频封面
    val width: Int = 0,
    val height: Int = 0,
    val isGift: Boolean = false,
    var isRota: Boolean = false
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; a new field needs the same position in
     * both, or later values shift.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun describeContents() = 0

    /**
     * Each Boolean goes out as one byte, 1 for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(path)
        writeByte((if (isVideo) 1 else 0).toByte())
        writeString(videoCover)
        writeInt(width)
        writeInt(height)
        writeByte((if (isGift) 1 else 0).toByte())
        writeByte((if (isRota) 1 else 0).toByte())
    }

    /**
     * The framework finds the creator through this CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<PreviewInfo> {
        override fun createFromParcel(parcel: Parcel): PreviewInfo = PreviewInfo(parcel)
        override fun newArray(size: Int): Array<PreviewInfo?> = arrayOfNulls(size)
    }
}
