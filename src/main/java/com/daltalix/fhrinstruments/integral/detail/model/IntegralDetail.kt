/*
 * Holds one detail record. Every field is nullable with a null default, so an instance can be
 * built with no arguments.
 */
package com.daltalix.fhrinstruments.integral.detail.model

data class IntegralDetail(
    var chineseName: String? = null,
    var createTime: String? = null,
    var grade_name: String? = null,
    var hospitalId: String? = null,
    var mobile: String? = null,
    var name: String? = null,
    var quantity: String? = null,
    var type: Int? = null
)
