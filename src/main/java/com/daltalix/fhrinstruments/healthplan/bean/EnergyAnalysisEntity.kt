/*
 * Wraps two nutrient lists from an energy analysis so they can be parceled, including inside a
 * DietPlanEntity. The Parcel constructor reads both lists in the same order writeToParcel writes
 * them, and the CREATOR companion exposes that constructor to the framework.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import android.os.Parcel
import android.os.Parcelable

data class EnergyAnalysisEntity(val mealEnergySupplyAnalysisList: List<NutrientInfo>? = null,
                                val definitionDescribeAnalysisList: List<NutrientInfo>? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(NutrientInfo),
            parcel.createTypedArrayList(NutrientInfo)) {
    }

    /**
     * A null list is written with a null marker and restored as null rather than as an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(mealEnergySupplyAnalysisList)
        parcel.writeTypedList(definitionDescribeAnalysisList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnergyAnalysisEntity> {
        override fun createFromParcel(parcel: Parcel): EnergyAnalysisEntity {
            return EnergyAnalysisEntity(parcel)
        }

        override fun newArray(size: Int): Array<EnergyAnalysisEntity?> {
            return arrayOfNulls(size)
        }
    }


}
