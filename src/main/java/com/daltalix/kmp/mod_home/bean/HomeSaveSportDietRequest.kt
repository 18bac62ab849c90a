package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

/**
 * 保存运动/饮食数据请求
 *
 * businessId 默认 10
 */
@Serializable
data class HomeSaveSportDietRequest(
    /**
     * 开始时间
     */
    val beginTime: String? = null,

    /**
     * 结束时间
     */
    val endTime: Long? = null,

    /**
     * 业务类型ID（默认10）
     */
    val businessId: Int = 10,

    /**
     * 描述备注
     */
    val description: String? = null,

    /**
     * 记录日期
     */
    val dateTime: String? = null,

    /**
     * 数据来源
     */
    val dataSource: String? = null,

    /**
     * 运动/饮食数据列表
     */
    val data: List<HomeSaveSportDietItem>? = null
) {
    /**
     * 运动/饮食数据条目
     */
    @Serializable
    data class HomeSaveSportDietItem(
        /** 记录ID */
        val id: String? = null,
        /** 计划ID */
        val planId: String? = null,
        /** 名称 */
        val name: String? = null,
        /** 类型 */
        val type: Int? = null,
        /** 单位 */
        val unit: Int? = null,
        /** 数量 */
        val quantity: Double? = null,
        /** 使用类型 */
        val usageType: Int? = null,
        /** 计划时间点 */
        val planDoseTime: String? = null
    )
}
