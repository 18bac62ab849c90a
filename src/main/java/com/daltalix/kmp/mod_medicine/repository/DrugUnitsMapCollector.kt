/*
 * Forwards one ApiResult.Success per received dictionary list to the wrapped collector, so an
 * empty list, or one whose names are all blank, still emits an empty Success.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.DrugUnitOption
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.DictionaryResult
import kotlinx.coroutines.flow.FlowCollector

// 字典项转为药品单位：名称为空的跳过；单位 id 优先取 value，解析不出时取 id
class DrugUnitsMapCollector(
    private val collector: FlowCollector<ApiResult.Success<List<DrugUnitOption>>>,
) : FlowCollector<List<DictionaryResult>> {
    override suspend fun emit(value: List<DictionaryResult>) {
        collector.emit(
            ApiResult.Success(
                value.mapNotNull { unit ->
                    val name = unit.name?.takeIf { n -> n.isNotBlank() } ?: return@mapNotNull null
                    // For example, value "3" gives key 3, and value "x" with id "7" gives 7; if
                    // neither parses, the key is null but the option is kept.
                    DrugUnitOption(
                        key = unit.value?.toIntOrNull() ?: unit.id?.toIntOrNull(),
                        name = name,
                    )
                },
            ),
        )
    }
}
