/*
 * Pairs a result index with label strings, and nothing keeps the index within the labels.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.data.pressure

data class PressureAnalysisCardData(
    val resultIndex: Int,
    val labels: List<String>
)
