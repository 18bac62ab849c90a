package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.account.AccountHelper

/**
 * The userId default calls AccountHelper.userId each time an instance is built.
 */
data class ModifyUserRecommondContent(
    val individuationContentSwitch:Boolean,
    val userId:String = AccountHelper.userId
)
