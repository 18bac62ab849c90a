/*
 * Ignores the emitted dictionary map itself, and on every emission has the view model reapply its
 * dictionaries from its cache.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.overseas.bean.DictionaryResult
import kotlinx.coroutines.flow.FlowCollector

/** 字典加载完成后从缓存应用字典 */
internal class MenstrualRecordDictionariesCollector(
    private val viewModel: MenstrualRecordViewModel,
) : FlowCollector<Map<String, DictionaryResult>> {
    override suspend fun emit(value: Map<String, DictionaryResult>) {
        viewModel.applyDictionariesFromCache()
    }
}
