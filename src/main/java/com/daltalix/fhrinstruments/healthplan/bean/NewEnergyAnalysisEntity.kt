/*
 * Carries three lists of nutrient analysis results and implements Parcelable by hand, so the
 * entity can be passed in Android Bundles and Intents.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import android.os.Parcel
import android.os.Parcelable

data class NewEnergyAnalysisEntity(
    val mealEnergySupplyAnalysisList:List<NutrientInfo>?=null,
    val definitionDescribeAnalysisList:List<NutrientInfo>?=null,
    val dietaryStructureAnalysisList:List<NutrientInfo>?=null,
) : Parcelable {
    /**
     * Reads the lists in the same order writeToParcel writes them; any change to one order must be
     * matched in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(NutrientInfo.CREATOR),
        parcel.createTypedArrayList(NutrientInfo.CREATOR),
        parcel.createTypedArrayList(NutrientInfo.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(mealEnergySupplyAnalysisList)
        parcel.writeTypedList(definitionDescribeAnalysisList)
        parcel.writeTypedList(dietaryStructureAnalysisList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the static CREATOR field when rebuilding the object.
     */
    companion object CREATOR : Parcelable.Creator<NewEnergyAnalysisEntity> {
        override fun createFromParcel(parcel: Parcel): NewEnergyAnalysisEntity {
            return NewEnergyAnalysisEntity(parcel)
        }

        override fun newArray(size: Int): Array<NewEnergyAnalysisEntity?> {
            return arrayOfNulls(size)
        }
    }
}
