/*
 * Holds one editable form entry: title, hint, type code, optional input layout and length limits,
 * and a current value with its id. newValue and newValueId default to value and valueId, so the
 * two pairs match until one of them is reassigned.
 */
package com.daltalix.account.bean

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including babyInfo and
 * showRight.
 */
data class ItemInfo(val id : Int = -1,
                    val indexId : Int = 0,
                    var title : String? = null,
                    val hint : String? = null,
                    val type : Int = 0,
                    /*
                     * 输入布局类型
                     */
                    val inputType : Int? = null,
                    val maxLength:Int? = null,
                    var value : String? = null,
                    var valueId : String? = null,
                    var newValue : String? = value,
                    var newValueId : String? = valueId,
                    val must: Boolean = false,
                    val decimals:Int = -1,
                    var babyInfo : BabyInfo? = null
                    , var showRight : Boolean? = true)
