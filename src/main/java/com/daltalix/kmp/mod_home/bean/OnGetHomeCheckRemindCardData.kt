package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 卡片判断接口返回数据
 */
@Serializable
data class OnGetHomeCheckRemindCardData(
    val cardType: Int? = null,

    @SerialName("mdtRemind")
    val mdtRemind: MdtRemindData? = null,

    @SerialName("obstetricRemind")
    val obstetricRemind: AppVipObstetricRemindBean? = null,

    @SerialName("reproRemind")
    val reproRemind: ReproRemindData? = null
)
