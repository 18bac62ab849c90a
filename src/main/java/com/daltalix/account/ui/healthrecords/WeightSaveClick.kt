package com.daltalix.account.ui.healthrecords

class WeightSaveClick(private val activity: ImprovePregnantActivity) : SelectWeightAndHeightDialog.SaveClick {

    /**
     * Weight keeps its fraction: 52.5 shows as "52.5" and 52 as "52.0".
     */
    override fun setSave(weight: Float) {
        activity.weightValue = weight
        // 9 is the pre-pregnancy weight entry of the adapter
        activity.pregnantPager.setNewValue(9, weight.toString(),"")
    }
}
