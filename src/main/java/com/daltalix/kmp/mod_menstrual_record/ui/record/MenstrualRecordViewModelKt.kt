/*
 * Maps dictionary results to DictionaryOption values.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.mod_menstrual_record.bean.DictionaryOption
import com.daltalix.kmp.overseas.bean.DictionaryResult

internal fun List<DictionaryResult>.toDictionaryOptions(): List<DictionaryOption> = mapNotNull { item ->
    val name = item.name?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
    val value = item.value?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
    DictionaryOption(name = name, value = value)
}
