/*
 * Carries one diet plan (meals, nutrient lists, calorie total, time strings and an energy
 * analysis) as an immutable value that can be written to and rebuilt from an Android Parcel. The
 * secondary constructor rebuilds an instance by reading the fields in exactly the order
 * writeToParcel writes them, and the CREATOR companion hands that constructor to the framework.
 * Nested lists and the energy analysis go through their own Parcelable code.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import android.os.Parcel
import android.os.Parcelable

data class DietPlanEntity(val allFoodStr: String? = null,
                          val currentTime: String? = null,
                          val data: List<MealInfo>? = null,
                          val description: String? = null,
                          val endTime: String? = null,
                          val others: List<NutrientInfo>? = null,
                          val startTime: String? = null,
                          val topOfThree: List<NutrientInfo>? = null,
                          val totalCalories: Int? = null,
                          val userId: String? = null,
                          val weekStr: String? = null,
                          val energyAnalysis: EnergyAnalysisEntity? = null) : Parcelable {
    /**
     * Each read must match writeToParcel field for field; adding, removing or swapping one side
     * alone shifts every later value. A list written as null comes back as null, not empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(MealInfo),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(NutrientInfo),
            parcel.readString(),
            parcel.createTypedArrayList(NutrientInfo),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(EnergyAnalysisEntity::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allFoodStr)
        parcel.writeString(currentTime)
        parcel.writeTypedList(data)
        parcel.writeString(description)
        parcel.writeString(endTime)
        parcel.writeTypedList(others)
        parcel.writeString(startTime)
        parcel.writeTypedList(topOfThree)
        // writeValue tags the type, so a null totalCalories survives the round trip and the
        // reader's as? Int restores it; writeInt could not carry null.
        parcel.writeValue(totalCalories)
        parcel.writeString(userId)
        parcel.writeString(weekStr)
        // Flag 0 means no return-value semantics; a null energyAnalysis is written and read back
        // as null.
        parcel.writeParcelable(energyAnalysis, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unparceling finds this companion because it is named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DietPlanEntity> {
        override fun createFromParcel(parcel: Parcel): DietPlanEntity {
            return DietPlanEntity(parcel)
        }

        override fun newArray(size: Int): Array<DietPlanEntity?> {
            return arrayOfNulls(size)
        }
    }

}
