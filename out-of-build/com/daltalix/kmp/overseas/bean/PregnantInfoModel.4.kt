package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.Serializable

/**
 * Every constructor parameter is nullable but has no default, so with a default Json instance
 * kotlinx.serialization treats each key as required and decoding fails if one is absent, even
 * though null is accepted. newbornId and newBornId are separate keys because serial names are
 * case-sensitive, so each is filled only from its own spelling. The last four properties are val
 * and cannot be reassigned, unlike the rest. Any use of this class raises a deprecation warning.
 */
@Deprecated("暂时不能使用，待kmp实现 档案 登录")
@Serializable
data class PregnantInfoModel(
    var badPregnancyHistory: String?,//	不良孕史
    var beHospitalizedNo: String?,//	住院号
    var conceptionMethod: Int?,//	受孕方式
    var contactMobile: String?,//	本人手机号码
    var createId: String?,
    var createTime: String?,
    var currentPregnancySituation: String?,//	本次妊娠情况
    var deliveriesNumber: Int?,//	分娩
    var departmentId: String?,//	医院分院ID
    var departmentName: String?,//	医院分院名称
    var disgustingHabit: String?,//	不良嗜好
    var earlyPregnancyTime: String?,//	早孕时间
    var emergencyContact: String?,//	紧急联系人电话
    var establishDay: Int?,//	建册时天数
    var establishWeek: Int?,//	建册时周数
    var familyChildrenNumber: Int?,//	家庭子女数
    var familyGeneticHistory: String?,//	家族遗传病史
    var frontBmi: String?,//	孕前BMI
    var frontHeight: String?,//	孕前身高
    var frontWeight: String?,//	孕前体重
    var hospitalId: String?,
    var hospitalName: String?,
    var husbandBadHabits: String?,//	丈夫不良嗜好
    var husbandDiseaseHistory: String?,//	丈夫疾病史
    var id: String?,
    var lastMenstrual: String?,//	末次月经
    var lastMenstrualFirst: String?,//	初次末次月经
    var correctedDueDate: String?,//孕册上纠正孕周
    var marriageAge: Int?,//	婚龄
    var modifyId: String?,//	修改人
    var modifyTime: String?,//	修改时间
    var no: String?,//	编号
    var outpatientNo: String?,//	门诊号
    var pastHistory: String?,//	既往病史
    var payWay: Int?,//	付款方式
    var physicalBurden: String?,//	产前体力劳动负担
    var pregnancyHistory: String?,//	月经史
    var pregnancyMedication: String?,//	妊娠用药情况
    var pregnancyNumber: Int?,//	孕
    var pregnancyTimes: Int?,//	足月产
    var relationship: Int?,//	与患者关系
    var restAddress: String?,//	居住地址
    var restArea: String?,//	县/区
    var restCity: String?,//	居住地市
    var restCommunity: String?,//	社区
    var restProvince: String?,//	居住省
    var restStreet: String?,//	街道
    var reviewId: String?,
    var reviewTime: String?,
    var riskLevel: Int?,//	风险评估
    var source: Int?,//	来源 - 值集：1-管理后台, 2-医生站, 3-用户端
    var state: Int?,//	状态 - 值集：1-保存, 2-待提交, 3-已提交, 4-审核中, 5-已归档, 6-驳回, 7-异常, 99-已关闭
    var status: Int?,
    var twoChildren: Boolean?,//	是否二胎
    var userId: String?,
    var workplace: String?,//	工作单位及职务

    var ogtt: String?,//OGTT检查
    var newbornId: String?,//新生儿ID
    var newbornName: String?,
    var newbornSex: Int?,//性别 - 值集：1-男, 2-女
    var newbornBirthday: String?,//出生日期
    var babyAgeStr: String?,//岁数
    var diabetesType: Int?,//糖尿病类型
    var defaultFlag: Int?,//	是否是当前使用的孕册
    var patientIdCard: String?,//	身份证号
    var patientRegisterNumber: String?,//	登记证号
    var newBornId: String?,//	新生儿ID
    var deliveryTime: String?,//	分娩时间
    var deliveryMethod: Int?,//	分娩方式 - 值集：2-vd, 1-全麻, 3-阴道助产, 4-剖宫产
    var latestMenstrual: String?,//	最小末次月经
    var menstrualPeriod: Int?,//	月经期
    var menstrualCycle: Int?,//	月经周期
    var isDefault: Boolean?,
    var riskAssessConfirmed: Int?,//	风险评估是否确认 - 值集：1-未确认, 2-已确认
    val week: String?,
    val weekAndDay: String?,
    val dueDate: String?,
    val babyNames: String?,

    )
