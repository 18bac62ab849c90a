/*
 * Bundles a pregnancy profile, user info, a newborn and risk pregnancy entries into one
 * serializable record.
 */
package com.daltalix.kmp.overseas.pregnantProfile.bean

import com.daltalix.kmp.overseas.bean.NewbornModel
import com.daltalix.kmp.overseas.bean.PregnantInfoModel
import com.daltalix.kmp.overseas.bean.UserInfoModel
import kotlinx.serialization.Serializable

/**
 * Every field is a nullable var defaulting to null, so an empty instance is valid and can be
 * filled in later.
 */
@Serializable
data class ArchivesModel(
    var opregnant: PregnantInfoModel?= null,
    var susers: UserInfoModel?= null,
    var newbornModel: NewbornModel?= null,
    var riskPregnants: MutableList<RiskPregnantModel>? = null
)
