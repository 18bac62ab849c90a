/*
 * Pairs a result index with labels, and nothing checks the index against the list size.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.data.weight

data class WeightAnalysisCardData(
    val resultIndex: Int,
    val labels: List<String>
)
