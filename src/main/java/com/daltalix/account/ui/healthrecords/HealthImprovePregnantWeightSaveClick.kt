/*
 * Stores a weight saved in the dialog on the activity and shows it untruncated, so 62.5 stays
 * 62.5.
 */
package com.daltalix.account.ui.healthrecords

class HealthImprovePregnantWeightSaveClick(
    private val activity: HealthImprovePregnantActivity,
) : SelectWeightAndHeightDialog.SaveClick {
    override fun setSave(weight: Float) {
        activity.weightValue = weight
        // Row 9 holds the weight
        activity.pregnantPager.setNewValue(9, weight.toString(), "")
    }
}
