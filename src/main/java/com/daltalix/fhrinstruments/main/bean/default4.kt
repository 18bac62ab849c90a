/*
 * Holds one record of jaundice, diaper rash, other situations and medication fields, all as
 * strings.
 */
package com.daltalix.fhrinstruments.main.bean

/**
 * Every field defaults to an empty string, so a no-argument constructor exists and callers may set
 * any subset by name.
 */
data class default4(
         val dateStr : String = "",
         val type : String = "",

         val jaundice : String = "",
         val degree : String = "",
         val symptom : String = "",
         val nursingMeasures : String = "",
         val diaperRash : String = "",
         val otherSituations : String = "",
         val drugName : String = "",
         val usage : String = "",
         val dosage : String = "",
         val medicationTime : String = ""
)
