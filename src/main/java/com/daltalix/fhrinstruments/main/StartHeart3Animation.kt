/*
 * Runs the same alpha animator on the third heart, 250 ms after startAnimator begins.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.fhrinstruments.databinding.DialogHomeYearReportLayoutBinding

fun MainActivity.startHeart3Animation(binding: DialogHomeYearReportLayoutBinding) {
    startAlphaAnim(binding.ivHeart3)
}
