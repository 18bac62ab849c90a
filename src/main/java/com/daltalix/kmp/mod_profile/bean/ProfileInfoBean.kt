package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that omits any key still decodes,
 * and encoding with default settings skips the unset ones. newbornId and newBornId are matched by
 * exact key name, so each spelling fills only its own property. Height, weight and dates stay
 * strings and are never parsed here.
 */
@Serializable
data class ProfileInfoBean(
    var id: String? = null,
    var userId: String? = null, //用户ID
    var status: Int? = null, //是否结束妊娠（0：未结束、1：结束）
    var riskLevel: Int? = null, //风险等级（1：低危、2：中危、3：高危）
    var frontHeight: String? = null, //孕前身高（单位：cm）
    var frontWeight: String? = null, //孕前体重（单位：kg）
    var hospitalId: String? = null, //医院id
    var hospitalName: String? = null, //所属医院名称
    var latestMenstrual: String? = null, //最近一次月经开始时间（格式：yyyy-MM-dd）
    var menstrualPeriod: Int? = null, //经期天数
    var menstrualCycle: Int? = null, //月经周期天数
    var lastMenstrual: String? = null, //末次月经[lmp]（格式：yyyy-MM-dd）
    var lastMenstrualFirst: String? = null, //末次月经初潮（格式：yyyy-MM-dd）
    var dueDate: String? = null, //预产⽇（格式：yyyy-MM-dd）
    var correctedDueDate: String? = null, //校正预产⽇（格式：yyyy-MM-dd）
    var week: String? = null, //当前孕周（格式：周）
    var weekAndDay: String? = null, //当前孕周天(格式：周+天)
    var pregnancyTimes: Int? = null, //孕次
    var pregnancyNumber: Int? = null, //产次
    var deliveriesNumber: Int? = null, //流产数
    var emergencyContact: String? = null, //紧急联系人
    var contactMobile: String? = null, //联系人电话
    var relationship: Int? = null, //联系人关系（1：本人；2：配偶；3：父母；4：公婆；5：其他）
    var familyGeneticHistory: String? = null, //家族遗传病史
    var pastHistory: String? = null, //既往史
    var physicalBurden: String? = null, //身体负担情况
    var pregnancyMedication: String? = null, //孕期用药情况
    var ogtt: String? = null, //口服葡萄糖耐量试验
    var no: String? = null, //编号
    var beHospitalizedNo: String? = null, //住院号
    var outpatientNo: String? = null, //门诊号
    var patientIdCard: String? = null, //身份证号
    var patientRegisterNumber: String? = null, //首诊号
    var defaultFlag: Int? = null, //是否是默认（0：否，1：是）
    var newbornId: String? = null, //新生儿id
    var newBornId: String? = null,
    var babyNames: String? = null, //婴儿名字
    var isPregnancy: Int? = null //孕期标记
)
