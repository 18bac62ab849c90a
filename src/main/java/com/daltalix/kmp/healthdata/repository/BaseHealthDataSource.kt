package com.daltalix.kmp.healthdata.repository

import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import com.daltalix.kmp.healthdata.model.HealthDataTokenBean
import com.daltalix.kmp.healthdata.model.HealthDataTypeData
import com.daltalix.kmp.healthdata.model.HealthDataTypeSampleData

/**
 * 健康数据源基础抽象
 *
 * 每个第三方平台数据源都需要继承此基类，并实现指定的方法
 */
abstract class BaseHealthDataSource {

    /**
     * 获取数据源枚举
     */
    abstract val sourceEnum: HealthDataSourceEnum

    /**
     * 第三方平台日级别最新值
     * 默认返回 null
     */
    open suspend fun fetchThirdDailyLatestHealthData(
        token: String
    ): List<HealthDataTypeData>? = null

    /**
     * 第三方平台日级别数据
     * 默认返回 null
     */
    open suspend fun fetchThirdHealthData(
        token: String,
    ): List<HealthDataTypeData>? =null

    /**
     * 第三方平台日级别/即时 sample 数据拉取
     * 默认实现为空
     */
    open suspend fun fetchHealthDataSample(){}

    /**
     * 第三方平台 Sample 数据
     * 默认返回 null
     */
    open suspend fun fetchThirdHealthSample(
        token: String
    ): List<HealthDataTypeSampleData>? = null
    
    /**
     * 检查是否已授权/连接
     * 默认实现：返回 false，子类可覆盖为实际授权检查逻辑
     * 
     * @return true 表示已授权，false 表示未授权
     */
    open suspend fun isAuthorized(): Boolean = false

    /**
     * 刷新 token
     * 默认返回 null，调用方应按「无法刷新」处理
     *
     * @param refreshToken 当前保存的 refresh token
     * @return 新的 HealthDataTokenBean，失败返回 null
     */
    open suspend fun refreshToken(refreshToken: String): HealthDataTokenBean? = null
}
