/*
 * Carries one meal's recipes, calories, nutrient list, code and name, and implements Parcelable so
 * it can be passed through a Parcel. Fields are written and read back in one fixed order, and
 * CREATOR rebuilds each instance through the Parcel constructor.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import android.os.Parcel
import android.os.Parcelable

data class MealInfo(val cookbookS: List<CookbookInfo>? = null,
                    val mealCalories: Int? = null,
                    val mealDescribes: List<NutrientInfo>? = null,
                    val mealCode: Int? = null,
                    var name:String? = null
): Parcelable{
    /**
     * This must read in exactly the order writeToParcel writes; readValue with a safe cast gives
     * back a written null Int as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CookbookInfo.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(NutrientInfo.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    /**
     * Reordering these writes also requires reordering the Parcel constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(cookbookS)
        parcel.writeValue(mealCalories)
        parcel.writeTypedList(mealDescribes)
        parcel.writeValue(mealCode)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MealInfo> {
        override fun createFromParcel(parcel: Parcel): MealInfo {
            return MealInfo(parcel)
        }

        override fun newArray(size: Int): Array<MealInfo?> {
            return arrayOfNulls(size)
        }
    }
}
