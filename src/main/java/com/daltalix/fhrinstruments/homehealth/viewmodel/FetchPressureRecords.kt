/*
 * Picks one home-health record endpoint by a numeric position and returns its response; every
 * branch sends the same SugarRecord query and yields a BaseResponse<SugarRecords>.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.SugarRecord
import com.daltalix.fhrinstruments.homehealth.bean.SugarRecords
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 获取记录 血压、体重、血糖、体温、黄疸
 * @param position Int 位置 用于选择调用哪个接口
 * @param sugarRecord SugarRecord
 * @return BaseResponse<SugarRecords>
 */
internal suspend fun fetchPressureRecords(
    position: Int,
    sugarRecord: SugarRecord
): BaseResponse<SugarRecords> {
    // Positions 4 to 7 select weight, sugar, temperature and jaundice records; any other value,
    // including 0 or a negative, falls through to pressure records.
    return when (position) {
        4 -> {
            HttpRepo.homeHealthService.getWeightRecords(sugarRecord)
        }
        5 -> {
            HttpRepo.homeHealthService.getSugarRecords(sugarRecord)
        }
        6 -> {
            HttpRepo.homeHealthService.getTemperatureRecords(sugarRecord)

        }
        7 -> {
            HttpRepo.homeHealthService.getJaundiceRecords(sugarRecord)
        }
        else -> {
            HttpRepo.homeHealthService.getPressureRecords(sugarRecord)
        }
    }
}
