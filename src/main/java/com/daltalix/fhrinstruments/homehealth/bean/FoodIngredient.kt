/*
 * Holds one food's image, name and weight, all as non-null strings, so each must be passed when an
 * instance is built.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class FoodIngredient(
    val foodImage: String,
    val foodName: String,
    val foodWeight: String
)
