package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A monitoring or plan task shown on the home page and the task list. isComplete 1 is done;
 * itemType 1 marks a group header built on the device, 0 a task from the server.
 */
data class MainTaskInfo(
    var id: String? = null,
    var code: String? = null,
    var taskName: String? = null,
    var type: Int? = null, // 1 血糖 2 血压 3 体重 4 胎心
    var mealType: Int? = null,
    var isComplete: Int? = null,
    var description: String? = null,
    var imageUrl: String? = null,
    var completedImageUrl: String? = null,
    var completedImageIcon: String? = null,
    var color: String? = null, // 样式 JSON
    var taskNumber: Int? = null,
    var completeTaskNumber: Int? = null,
    var monitorValue: String? = null,
    var skipUrl: String? = null,
    var itemType: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(code)
        dest.writeString(taskName)
        dest.writeValue(type)
        dest.writeValue(mealType)
        dest.writeValue(isComplete)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeString(completedImageUrl)
        dest.writeString(completedImageIcon)
        dest.writeString(color)
        dest.writeValue(taskNumber)
        dest.writeValue(completeTaskNumber)
        dest.writeString(monitorValue)
        dest.writeString(skipUrl)
        dest.writeInt(itemType)
    }

    companion object CREATOR : Parcelable.Creator<MainTaskInfo> {
        override fun createFromParcel(parcel: Parcel): MainTaskInfo = MainTaskInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<MainTaskInfo?> = arrayOfNulls(size)
    }
}
