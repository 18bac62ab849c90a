/*
 * Scored, selectable label that can be passed through a Parcel.
 */
package com.daltalix.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScoreLabels(
    var id: String? = null,
    var label: String? = null,
    var score: Int? = null,
    var serviceDimensionId: String? = null,
    var isCheck: Boolean = false, // 默认没有选中
    var description: String? = null,
) : Parcelable
