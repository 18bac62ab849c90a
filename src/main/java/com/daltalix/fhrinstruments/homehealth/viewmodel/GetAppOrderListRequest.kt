package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * Description:查询状态为4的订单列表
 */
suspend fun HomeHealthViewModel.getAppOrderListRequest() = HttpRepo.homeHealthService.getAppOrderList(1, 1, 4)
