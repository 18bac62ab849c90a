package com.daltalix.account.ui.healthrecords

class HealthImprovePregnantHeightSaveClick(
    private val activity: HealthImprovePregnantActivity,
) : SelectWeightAndHeightDialog.SaveClick {
    /**
     * The parameter is named weight but carries the chosen height here.
     */
    override fun setSave(weight: Float) {
        // Keeps the unrounded value; toInt truncates, so 165.8 displays as 165.
        activity.heightValue = weight
        // Row 10 holds the height, shown as a whole number
        activity.pregnantPager.setNewValue(10, weight.toInt().toString(), "")
    }
}
