package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 获取首页体重数据
 */
var fetchWeightHomePageData: suspend (data: SugarHomePageData) -> BaseResponse<WeightHome> = { data ->
    HttpRepo.homeHealthService.getWeightHomePageData(data)
}
