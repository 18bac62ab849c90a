package com.daltalix.bean

/**
 * Information about a device's model
 */
data class DeviceModel(
    val modelName: String,
    val deviceTypeCode: String,
    val imageUrl: String?,
    val description: String?,
    val functionCodes: String
) {
    /**
     * [functionCodes] 按逗号拆分后的列表
     */
    val functionCodeList: List<String> get() = functionCodes.split(',')
}
