/*
 * MainActivity extension that runs its startAlphaAnim on the year-report dialog binding's ivHeart3
 * view.
 */
package com.daltalix.fhrinstruments.refresh

import com.daltalix.fhrinstruments.databinding.DialogHomeYearReportLayoutBinding

internal fun MainActivity.startHeart3Animation(binding: DialogHomeYearReportLayoutBinding) {
    binding.apply {
        startAlphaAnim(ivHeart3)
    }
}
