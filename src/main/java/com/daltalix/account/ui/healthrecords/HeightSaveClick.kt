package com.daltalix.account.ui.healthrecords

class HeightSaveClick(private val activity: ImprovePregnantActivity) : SelectWeightAndHeightDialog.SaveClick {

    override fun setSave(weight: Float) {
        // The stored height keeps its fraction; only the shown text truncates, so 165.9 shows 165.
        activity.heightValue = weight
        // 10 is the height entry of the adapter; the value is shown as a whole number
        activity.pregnantPager.setNewValue(10, weight.toInt().toString(),"")
    }
}
