package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * Description:根据code查询饮食建议
 */
suspend fun HomeHealthViewModel.getClickSugarRequest(code: String) = HttpRepo.homeHealthService.getClickSugar(code)
