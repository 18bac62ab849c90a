package com.daltalix.fhrinstruments.contentcommunity.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltalix.common.bean.DoctorTeam
import com.daltalix.common.bean.VipDoctorInfo

/**
 * 包含vip持卡用户的问医生信息
 */
data class DoctorHouseKeeper(
    var doctorTeamList: List<DoctorTeam>? = null, //医生团队
    var vipDoctorInfo: VipDoctorInfo? = null, //vip医生
    override val itemType: Int
) : MultiItemEntity
