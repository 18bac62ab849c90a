/*
 * Wraps a flow of dictionary lists as a flow of drug-unit results: collecting it collects the
 * upstream through DrugUnitsMapCollector, which converts each list and emits it downstream as a
 * Success.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.DrugUnitOption
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.DictionaryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrugUnitsFlow(
    private val upstream: Flow<List<DictionaryResult>>,
) : Flow<ApiResult.Success<List<DrugUnitOption>>> {
    override suspend fun collect(collector: FlowCollector<ApiResult.Success<List<DrugUnitOption>>>) {
        upstream.collect(DrugUnitsMapCollector(collector))
    }
}
