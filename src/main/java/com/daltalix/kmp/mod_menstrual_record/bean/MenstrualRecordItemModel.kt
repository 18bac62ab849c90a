/*
 * Holds one menstrual record entry as a kotlinx-serializable data class whose fields all default
 * to null, so input that omits any of them still decodes.
 */
package com.daltalix.kmp.mod_menstrual_record.bean

import kotlinx.serialization.Serializable

/**
 * Only beginFlag is typed as Boolean; dates, times and ids stay as raw strings and are not parsed
 * here.
 */
@Serializable
data class MenstrualRecordItemModel(
    val beginFlag: Boolean? = null,
    val color: String? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val cycleId: String? = null,
    val dysmenorrhea: String? = null,
    val flow: String? = null,
    val id: String? = null,
    val menstrualDate: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val pregnantId: String? = null,
    val userId: String? = null
)
