/*
 * Holds one diet detail entry: a title, an optional value and unit, optional pie chart entries,
 * and mutable display flags.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import com.github.mikephil.charting.data.PieEntry

data class DietDetailItem(val type: Int, val title: String, val value: String? = null, val showTitleLabel: Boolean = false, var chart: List<PieEntry>? = null, var bgType: Int = 0, var isBottom: Boolean = false, var isBigChart: Boolean = false, val unit: String? = null)
