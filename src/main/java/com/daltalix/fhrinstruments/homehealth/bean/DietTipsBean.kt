/*
 * Holds diet tip text items with nullable show and code values.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class DietTipsBean(
    var show: Int? = null,
    var code: Int? = null,
    var items: List<String>? = null
)
