package com.daltalix.fhrinstruments.main.bean

import java.io.Serializable

/**
 * 描述： 获取医院服务列表
 */
data class FindHospitalServiceInfoByHospitalIdResult(
    val id: String,
    val list: MutableList<ServiceInfoDTO>,
    val serviceName: String,
    val showImage: String
):Serializable
