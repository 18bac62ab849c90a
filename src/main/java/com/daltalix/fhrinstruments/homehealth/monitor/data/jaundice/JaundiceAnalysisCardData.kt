/*
 * Holds the jaundice analysis card's selected band index and its labels.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.data.jaundice

data class JaundiceAnalysisCardData (
    val resultIndex: Int,
    val labels: List<String>
)
