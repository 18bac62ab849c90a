/*
 * Holds a result index plus a list of label strings, with no check on the index range.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.data.sugar

data class SugarAnalysisCardData(
    val resultIndex: Int,
    val labels: List<String>
)
