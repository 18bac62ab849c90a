/*
 * Bridges a flow that yields drug search pages to a collector that wants plain drug lists,
 * forwarding each result after conversion.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/** 将分页搜索结果转换为药品列表后转发，错误原样转发。 */
internal class DrugSearchCollector(
    private val flow: FlowCollector<ApiResult<List<Drug>>>,
) : FlowCollector<ApiResult<MedicineRepository.DrugSearchPage>> {
    override suspend fun emit(result: ApiResult<MedicineRepository.DrugSearchPage>) {
        // Success and Cache keep their kind but carry only the page's drugs. Error carries no
        // page, so it is passed on unchanged.
        when (result) {
            is ApiResult.Success -> flow.emit(ApiResult.Success(result.data.drugs))
            is ApiResult.Cache -> flow.emit(ApiResult.Cache(result.data.drugs))
            is ApiResult.Error -> flow.emit(result)
        }
    }
}
