package com.daltalix.fhrinstruments.ai.bean

/**
 * 父类数据
 */
data class AiBaseList<T>(
    /**
     * 当前页
     */
    val current: Int,
    /**
     * 对象数据集合
     */
    val records: List<T>,
    /**
     * 每页数量
     */
    val size: Int,
    /**
     * 数据总数
     */
    val total: Int
)
