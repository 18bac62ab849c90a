package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.bean.BaseResponse

//修改档案
var modifyPregnancyInfoRequest: suspend (bo: PregnancyInfo) -> BaseResponse<PregnancyInfo> = { bo ->
    HttpRepo.accountService.modifyRecordData(bo)
}
