/*
 * Holds a doctor's profile; every field is nullable and defaults to null, so partially filled data
 * still constructs.
 */
package com.daltalix.fhrinstruments.main.bean

/**
 * Only teams is mutable, and it nests further PageDoctorTeam entries beneath this one.
 */
data class PageDoctorTeam(
    val chineseName: String? = null,
    val departmentId: String? = null,
    val departmentName: String? = null,
    val groupId: String? = null,
    val hospitalId: String? = null,
    val hospitalLevel: Int? = null,
    val hospitalName: String? = null,
    val imageUrl: String? = null,
    val introduction: String? = null,
    val openServices: List<OpenService>? = null, // 开通服务
    val position: String? = null, // 职称名称,
    val serviceNames: String? = null, // 六需求名称 英文逗号分隔
    val userId: String? = null,
    var teams: List<PageDoctorTeam>? = null
)
