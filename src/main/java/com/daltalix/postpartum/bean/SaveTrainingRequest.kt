/*
 * Holds one training session's timing, scheme and peak and base readings, plus the real-time
 * ProgramData list, and moves it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel go through the fields in the same fixed order, and each nullable number
 * or list is preceded by an int flag, 1 if present and 0 if null. userId is filled from
 * BaseApplication at construction time.
 */
package com.daltalix.postpartum.bean

import android.os.Parcel
import android.os.Parcelable
import com.daltalix.common.base.BaseApplication

data class SaveTrainingRequest(
    val beginTime: Long = 0,                        //开始时间 毫秒
    val endTime: Long? = null,                  //结束时间 毫秒
    val equipmentUserId: String? = null,            //设备用户 ID
    val stageIndex: Int? = null,                //第几关
    val schemeId: String? = null,               //方案ID
    val duration: Long? = null,                 //训练时长 秒
    val baseEmg: Float? = null,                 //基准肌力
    val basePressure: Float? = null,            //基准压力
    val maxEmg: Float? = null,                 //最大肌力
    val maxPressure: Float? = null,              //最大压力
    var programDataList: List<ProgramData>? = null,     //实时数据
    val userId: String = BaseApplication.instance.getUserId_2(),             //接入用户一代
    var jsonListPath: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveTrainingRequest> = SaveTrainingRequest.Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Sample encoding: endTime null writes only 0, while endTime 5000 writes 1 and then 5000.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(beginTime)
        endTime?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        // Nullable strings need no flag, because Parcel.writeString and readString carry null
        // themselves.
        dest.writeString(equipmentUserId)
        stageIndex?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(schemeId)
        duration?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        baseEmg?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)

        basePressure?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        maxEmg?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)

        maxPressure?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        // A list of three items writes 1, then 3, then three ProgramData records. An empty list
        // writes 1 and then 0.
        programDataList?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (p in it) {
                p.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        // userId and jsonListPath are non-null strings, so createFromParcel reads them back with
        // !!.
        dest.writeString(userId)
        dest.writeString(jsonListPath)
    }

    class Creator : Parcelable.Creator<SaveTrainingRequest> {
        /**
         * Arguments are read by position in the writeToParcel order, so adding or moving a field
         * needs the same change in both places, or every later value is misread.
         */
        override fun createFromParcel(source: Parcel) = SaveTrainingRequest(
            source.readLong(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else ArrayList<ProgramData>().apply {
                // Reads the count and then rebuilds each element with ProgramData.CREATOR,
                // matching the loop in writeToParcel.
                repeat(source.readInt()) {
                    add(ProgramData.CREATOR.createFromParcel(source))
                }
            },
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<SaveTrainingRequest?> = Array(size) {
            null
        }
    }

}
