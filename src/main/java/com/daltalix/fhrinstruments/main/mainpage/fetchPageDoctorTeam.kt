package com.daltalix.fhrinstruments.main.mainpage

// Fetch PageDoctorTeam
internal suspend fun fetchPageDoctorTeam(hospitalId: String): com.daltalix.common.bean.BaseResponse<List<com.daltalix.fhrinstruments.main.bean.PageDoctorTeam>> = com.daltalix.fhrinstruments.net.HttpRepo.homeHealthService.pageDoctorTeam(hospitalId)
