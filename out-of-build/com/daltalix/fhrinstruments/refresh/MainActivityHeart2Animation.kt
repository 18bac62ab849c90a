/*
 * MainActivity extension that runs its startAlphaAnim on the year-report dialog binding's ivHeart2
 * view.
 */
package com.daltalix.fhrinstruments.refresh

import com.daltalix.fhrinstruments.databinding.DialogHomeYearReportLayoutBinding

internal fun MainActivity.startHeart2Animation(binding: DialogHomeYearReportLayoutBinding) {
    binding.apply {
        startAlphaAnim(ivHeart2)
    }
}
