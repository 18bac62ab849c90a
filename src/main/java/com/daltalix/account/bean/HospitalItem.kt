/*
 * Wraps a hospital as a list row. itemType is fixed at construction: 1 if title is set, else 2 if
 * city is set, else 0.
 */
package com.daltalix.account.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltalix.common.bean.HospitalInfo

data class HospitalItem(
    var hospital: HospitalInfo?,
    val title: String? = null,
    var city: String? = null
) : MultiItemEntity {
    override val itemType: Int = if (title != null) {
        1
    } else if (city != null) {
        2
    } else {
        0
    }
}
