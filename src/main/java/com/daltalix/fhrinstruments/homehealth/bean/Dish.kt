/*
 * Describes one dish with nutrition, ingredient and meal data, plus mutable selection, focus and
 * manual-add flags for list display.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Implements MultiItemEntity, exposing itemType (default 0) for multi-type list adapters; every
 * other field defaults to null or false.
 */
data class Dish(
    var dishImage: String? = null,
    var energy: String? = null,
    val name: String? = null,
    val nutrients: List<Nutrient>? = null,
    var weight: String? = null,
    val dishBgImage: String? = null,
    var isSync: Int? = null,
    var isMealSync: Int? = null,
    val foodIngredients: List<FoodIngredient>? = null,
    var singlePortionWeight: Float? = null,
    val sourceQuantity: Int? = null,
    val way: String? = null,
    override var itemType: Int = 0,
    var mealCode: Int? = null,
    var mealName: String? = null,
    var toTalKcal: Double? = null,
    var isSelect: Boolean = false,
    var isFocused: Boolean = false,
    var isManuallyAdd: Boolean = false,
) : MultiItemEntity {
}
