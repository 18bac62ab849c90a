/*
 * Mutable holder of a record's fields, including a nested ListBean list; every field starts at
 * zero or null.
 */
package com.daltalix.postpartum.bean

class DataBean {
    var loopNum: Int = 0
    var durationTotal: String? = null
    var endDate: Float? = null
    var id: String? = null
    var type = 0
    var list: List<ListBean>? = null
    var aeratedValue = 0
}
