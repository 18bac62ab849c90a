/*
 * Holds one home-monitoring record (blood pressure, heart rate, jaundice value and colour, oxygen,
 * weekly weight gain and lists of reference scopes) so that it can travel through an Android
 * Parcel. writeToParcel flattens the fields into one sequential stream, and
 * Creator.createFromParcel rebuilds the object by reading that stream back in exactly the same
 * order. Nullable numbers and lists are written behind a 0/1 presence flag, so the two methods
 * must be edited together. The companion exposes the Creator as the static CREATOR field.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import android.os.Parcel
import android.os.Parcelable

import com.daltalix.fhrinstruments.homehealth.bean.jaundice.JaundiceScopes
import com.daltalix.fhrinstruments.homehealth.bean.pressure.PressureScope
import com.daltalix.fhrinstruments.homehealth.bean.sugar.SugarScope

/**
 * 黄疸数据实体类
 */
data class JaundiceHomePage(var dataType : Int,
                            var hospitalId : String?, //医院 ID
                            var monitorId : String?, //监护 ID
                            var userId : String?, //用户 ID
                            var monitorDate : String?,//日期
                            @JvmField var value : Double,
                            var typeRemark : String?,
                            var type : Int,
                            var monitorResultsId : Int, //监测结果
                            @JvmField var monitorResults : String?, //结果文字
                            @JvmField var description : String?,//评语
                            var descriptionList: List<String>? = null,
                            var proposal: String? = null,
                            var highBloodPressure : Int, //高血压
                            var lowBloodPressure : Int, //低血压
                            var heartRate : Int,//心率
                            var jaundice : Double, //黄疸值
                            var unit : String?, //单位
                            var position : String?, //佩戴部位
                            @JvmField var recordTime : String?, //记录时间
                            @JvmField var color : String?, //患者黄疸颜色
                            var babyDateBirth : String?,//出生时间
                            var oxygen: Int?,
                            val pressureScopes: List<PressureScope>?,
                            val sugarScopes: List<SugarScope>?,
                            val jaundiceScopes: List<JaundiceScopes>?,

                            val weekIncreaseWeight: Double?,
                            val weekIncreaseWeightMin: Double?,
                            val weekIncreaseWeightMax: Double?,
                            val speedResultsId: Int?
                            ) : Parcelable {

    // Returns 0 because no field is a file descriptor.
    override fun describeContents() = 0

    // Parcel carries no field names or types, so this write order must match the argument order in
    // createFromParcel exactly. A single missing or extra write shifts every later read onto the
    // wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dataType)
        dest.writeString(hospitalId)
        dest.writeString(monitorId)
        dest.writeString(userId)
        dest.writeString(monitorDate)
        dest.writeDouble(value)
        dest.writeString(typeRemark)
        dest.writeInt(type)
        dest.writeInt(monitorResultsId)
        dest.writeString(monitorResults)
        dest.writeString(description)
        // writeStringList records a null list differently from an empty one, so
        // createStringArrayList on the read side can return null again.
        dest.writeStringList(descriptionList)
        dest.writeString(proposal)
        dest.writeInt(highBloodPressure)
        dest.writeInt(lowBloodPressure)
        dest.writeInt(heartRate)
        dest.writeDouble(jaundice)
        dest.writeString(unit)
        dest.writeString(position)
        dest.writeString(recordTime)
        dest.writeString(color)
        dest.writeString(babyDateBirth)

        // A flag of 0 means null and 1 means a value follows, which keeps a null oxygen distinct
        // from an oxygen of 0. The !! is needed because oxygen is a var, and Kotlin will not
        // smart-cast a mutable property after the null check.
        if (oxygen == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(oxygen!!)
        }
        // Each list is written as its flag, then its size, then each element in turn. For example,
        // two scopes give 1, 2, scope0, scope1, a null list gives a single 0, and an empty list
        // gives 1, 0.
        if (pressureScopes == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(pressureScopes.size)
            pressureScopes.forEach {
                // Elements sit back to back with no length prefix, so each scope's own reader must
                // consume exactly what its writeToParcel writes here.
                it.writeToParcel(dest,flags)
            }
        }
        if (sugarScopes == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(sugarScopes.size)
            sugarScopes.forEach {
                it.writeToParcel(dest,flags)
            }
        }
        if (jaundiceScopes == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(jaundiceScopes.size)
            jaundiceScopes.forEach {
                it.writeToParcel(dest,flags)
            }
        }
        // The weight fields are vals, so they smart-cast after the null check and need no !!.
        if (weekIncreaseWeight == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(weekIncreaseWeight)
        }
        if (weekIncreaseWeightMin == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(weekIncreaseWeightMin)
        }
        if (weekIncreaseWeightMax == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(weekIncreaseWeightMax)
        }

        // This is the last value written, and it matches the final argument read in
        // createFromParcel.
        if (speedResultsId == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(speedResultsId)
        }

    }

    // Rebuilds a record purely by position: Kotlin evaluates constructor arguments left to right,
    // so each read consumes the next value in the order writeToParcel produced.
    class Creator : Parcelable.Creator<JaundiceHomePage> {
        override
        /**
         * descriptionList and proposal have defaults but are still passed here, because positional
         * arguments must keep every slot filled in order.
         */
        fun createFromParcel(source: Parcel) = JaundiceHomePage(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readDouble(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.createStringArrayList(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readDouble(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt()==0){null}else{source.readInt()},
            if (source.readInt()==0){null}else{
                // Reached only after a presence flag of 1, so the next int is the element count.
                val size = source.readInt()
                val pressureScopes = ArrayList<PressureScope>(size)
                for (i in 0 until size){
                    // Uses the element type's own CREATOR, which reads one scope and leaves the
                    // stream positioned at the next one.
                    pressureScopes.add(PressureScope.CREATOR.createFromParcel(source))
                }
                pressureScopes
            },
            if (source.readInt()==0){null}else{
                val size = source.readInt()
                val sugarScopes = ArrayList<SugarScope>(size)
                for (i in 0 until size){
                    sugarScopes.add(SugarScope.CREATOR.createFromParcel(source))
                }
                sugarScopes
            },
            if (source.readInt()==0){null}else{
                val size = source.readInt()
                val jaundiceScopes = ArrayList<JaundiceScopes>(size)
                for (i in 0 until size){
                    jaundiceScopes.add(JaundiceScopes.CREATOR.createFromParcel(source))
                }
                jaundiceScopes
            },
            if (source.readInt()==0){null}else{source.readDouble()},
            if (source.readInt()==0){null}else{source.readDouble()},
            if (source.readInt()==0){null}else{source.readDouble()},
            if (source.readInt()==0){null}else source.readInt()
        )
        override
        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        fun newArray(size: Int) = arrayOfNulls<JaundiceHomePage>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JaundiceHomePage> = Creator()

    }

}
