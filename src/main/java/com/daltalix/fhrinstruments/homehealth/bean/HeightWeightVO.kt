/*
 * Holds head circumference, height and weight as fixed Doubles, each paired with a level Int that
 * can be reassigned later; being Serializable, instances can go through Java serialization.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import java.io.Serializable

data class HeightWeightVO (
    val headCircumference: Double,
    var headCircumferenceLevel: Int,
    val height: Double,
    var heightLevel: Int,
    val weight: Double,
    var weightLevel: Int
): Serializable
