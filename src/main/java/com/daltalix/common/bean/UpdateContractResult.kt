/*
 * Carries one contract record as plain nullable properties, each defaulting to null, so any subset
 * can be supplied by name.
 */
package com.daltalix.common.bean

import java.io.Serializable

/**
 * Data-class equality compares all twenty-one properties, and Serializable allows Java object
 * serialization of the whole record.
 */
data class UpdateContractResult(
        val companyName: String? = null,
        val contractNo: String? = null,
        val contractUrl: String? = null,
        val createId: String? = null,
        val createTime: String? = null,
        val docTemplateId: String? = null,
        val fileId: String? = null,
        var id: String? = null,
        val initiateTime: String? = null,
        val modifyId: String? = null,
        val modifyTime: String? = null,
        val name: String? = null,
        val orderId: String? = null,
        val param: String? = null,
        val signFlowId: String? = null,
        val signUrl: String? = null,
        val signUserName: String? = null,
        var status: Int? = null,
        val userId: String? = null,
        val parentId: String? = null,
        val componentList: List<ComponentItem>? = null
) : Serializable
