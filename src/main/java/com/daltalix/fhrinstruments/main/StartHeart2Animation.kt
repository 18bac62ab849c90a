/*
 * Runs the shared alpha animator on the year report dialog's second heart, 100 ms after
 * startAnimator begins.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.fhrinstruments.databinding.DialogHomeYearReportLayoutBinding

fun MainActivity.startHeart2Animation(binding: DialogHomeYearReportLayoutBinding) {
    startAlphaAnim(binding.ivHeart2)
}
