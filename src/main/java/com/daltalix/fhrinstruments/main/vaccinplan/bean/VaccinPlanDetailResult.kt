/*
 * Holds one vaccination plan entry for a baby, with every constructor field optional and
 * defaulting to null or false, so a partial or empty record can still be built. The dates and
 * flags are var and can change after construction, while the ids and names stay fixed.
 * Serializable lets instances go through Java serialization.
 */
package com.daltalix.fhrinstruments.main.vaccinplan.bean

import java.io.Serializable

/**
 * As a data class, equals, hashCode, copy and toString cover every constructor property, including
 * the mutable flags such as isHidePoint and actualDate. Changing one of them therefore changes
 * equality and the hash code, which matters when an instance is held in a hash-based set or map.
 */
data class VaccinPlanDetailResult(
    var actualDate: String? = null,//实际接种时间(为空：没有接种；有值：已经接种，接种状态显示“已接种”)
    val babyId: String? = null,//	宝宝id
    var babyBirthday: String? = null,//宝宝生日
    val createId: String? = null,//	创建人id
    val createTime: String? = null,//创建时间
    val doseCount: Int? = null,//	计划剂次(1代表一剂，2代表两剂......)
    val doseIndex: Int? = null,//	第几剂
    val id: String? = null,//	主键
    var isCompleted: Int? = null,//0代表通用疫苗，1自己设置
    var isDelete: Int? = null,//0代表不需要请求服务器，1代表需要请求服务器
    val modifyId: String? = null,//	修改人id
    val modifyTime: String? = null,//	修改时间
    var recommendedDate: String? = null,//	推荐接种时间
    var recommendedTime: String? = null,//	接种时间格式化
    val recommendedTimeName: String? = null,//时间名字（推荐时间，名字为空使用这个）
    val userId: String? = null,//	用户id
    val vaccineDoseId: String? = null,//某种疫苗ID，比如百白破第一剂:ID
    val vaccineId: String? = null,	//预防疾病的ID
    val vaccineName: String? = null,//预防疾病的名字
    val vaccinePlanType: Int? = null,//	接种类型（0为免疫规划，1为新增，2为常规普惠）
    val vaccineType: String? = null,//	疫苗种类（疾病名称+剂次）
    val title: String? = null,
    val preventDisease: String? = null,
    val equivalentVaccineIds:String? = null,//等价疫苗品牌名字，取预防疾病的品牌名字
    var isHidePoint:Boolean = false,
    var isAddSelect :Boolean = false,   //是否是添加类型
    var isNextVaccinDate :Boolean = false //是否是下一个疫苗的时间
) : Serializable
