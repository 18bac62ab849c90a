/*
 * Holds a serializable backlog payload made of two optional lists, one of monitor entries and one
 * of contract entries.
 */
package com.daltalix.kmp.mod_home.bean

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional and
 * decodes a missing one to null.
 */
@kotlinx.serialization.Serializable
data class BacklogVOBean(
    val monitorBacklogs:List<MonitorBacklogBean>?=null,
    val  contractBacklogs:List<ContractBacklogBean>?=null,
){
    /**
     * Every field here is nullable, so any subset may be present.
     */
    @kotlinx.serialization.Serializable
    data class MonitorBacklogBean(
        val type:Int?=null,
        val mealType:Int?=null,
        val mealName:String?=null,
        val timeStamp:Long?=null,//	long	时间戳
        val monitorTime:String?=null,
        val imageUrl:String?=null,//	string	血糖类型背景图片
        val color:String ?=null,
        val courseId:String?=null,
        val schemeId:String?=null,
        val medicineName:String?=null,
        val doseQuantity:Double?=null,
        val doseUnit:Int?=null,
        val usageMethod:String?=null,
    )
    /**
     * Only a creation-time string and an id.
     */
    @kotlinx.serialization.Serializable
    data class ContractBacklogBean(
        val createTime:String?=null,
        val id:String?=null,
    )

}
