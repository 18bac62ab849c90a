/*
 * Holds one contract record as strings covering its identifiers, parties, service, status,
 * timestamps and URLs for the attachment and signing image; it has no logic beyond what a data
 * class generates.
 */
package com.daltalix.fhrinstruments.main.bean

/**
 * Every property is a non-null String, so all twenty values must be supplied, and the generated
 * equals, hashCode and copy cover each of them.
 */
data class MyContractResultBean(
    /**
     * 合同编号
     */
    val contractNo: String,
    /**
     * 合同附件url
     */
    val contractUrl: String,
    /**
     * 创建人id
     */
    val createId: String,
    /**
     * 合同生成时间
     */
    val createTime: String,
    /**
     * 合同关键名称
     */
    val docTemplateId: String,
    /**
     * 医院名称
     */
    val hospitalName: String,
    /**
     * 主键id
     */
    val id: String,
    /**
     * 启动时间
     */
    val initiateTime: String,
    /**
     * 联系方式
     */
    val mobile: String,
    /**
     * 修改人
     */
    val modifyId: String,
    /**
     * 修改时间
     */
    val modifyTime: String,
    /**
     * 名称
     */
    val name: String,
    val orderId:String,
    /**
     * 服务项目id
     */
    val serviceId: String,
    /**
     * 服务名称
     */
    val serviceName: String,
    /**
     * 合同状态
     */
    val status: String,
    /**
     * 用户id
     */
    val userId: String,
    /**
     * 甲方签署图片
     */
    val userImageUrl: String,
    /**
     * 甲方名称
     */
    val userName:String,
    val companyName:String
)
