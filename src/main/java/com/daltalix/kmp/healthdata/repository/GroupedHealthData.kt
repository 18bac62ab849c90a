package com.daltalix.kmp.healthdata.repository

import com.daltalix.kmp.healthdata.model.HealthDataType
import com.daltalix.kmp.healthdata.model.HealthDataTypeData
import com.daltalix.kmp.healthdata.model.HealthDataTypeSampleData
import kotlinx.datetime.LocalDate

/**
 * 待上报的按天分组数据（最新值 + 原始数据点）
 *
 * @property latestByDay          按本地日期分组的最新值：LocalDate -> (HealthDataType -> HealthDataTypeData)
 * @property samplesByDay         按本地日期分组的原始数据点：LocalDate -> (HealthDataType -> List<HealthDataTypeSampleData>)
 */
data class GroupedHealthData(
    val latestByDay: Map<LocalDate, Map<HealthDataType, HealthDataTypeData>>,
    val samplesByDay: Map<LocalDate, Map<HealthDataType, List<HealthDataTypeSampleData>>>,
)
