package com.daltalix.fhrinstruments.main.mainpage

// Fetch UpdateTopicStudentNum
internal suspend fun fetchUpdateTopicStudentNum(id: String): com.daltalix.common.bean.BaseResponse<Any> = com.daltalix.fhrinstruments.net.HttpRepo.homeHealthService.updateTopicStudentNum(id)
