package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One item of a home or growth-tutorial column: a live trailer or replay, a teaching video, a
 * member course or a platform activity. code names the column it came from; view marks content
 * the user may not watch yet.
 */
data class TutorialEntity(
    var id: String? = null,
    var name: String? = null,
    var code: String? = null,
    var imgUrl: String? = null,
    var categoryId: String? = null,
    var objectIds: List<String>? = null, // 关联的资讯id
    var speaker: String? = null, // 主讲人
    var position: String? = null, // 主讲人职称
    var duration: Int? = null, // 时长（秒）
    var studentsNumber: Int? = null, // 观看/学习人数
    var topicDetailsNum: Int? = null, // 课时数
    var activityTime: String? = null,
    var activityPlace: String? = null,
    var activityStatus: Int? = null,
    var topicDateStr: String? = null,
    var view: Boolean? = null,
    var categoryContentId: String? = null, // 分类id
    var createTime: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order and read back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeString(imgUrl)
        dest.writeString(categoryId)
        dest.writeStringList(objectIds)
        dest.writeString(speaker)
        dest.writeString(position)
        dest.writeValue(duration)
        dest.writeValue(studentsNumber)
        dest.writeValue(topicDetailsNum)
        dest.writeString(activityTime)
        dest.writeString(activityPlace)
        dest.writeValue(activityStatus)
        dest.writeString(topicDateStr)
        dest.writeValue(view)
        dest.writeString(categoryContentId)
        dest.writeString(createTime)
    }

    companion object CREATOR : Parcelable.Creator<TutorialEntity> {
        override fun createFromParcel(parcel: Parcel): TutorialEntity = TutorialEntity(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<TutorialEntity?> = arrayOfNulls(size)
    }
}
