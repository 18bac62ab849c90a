/*
 * Holds one pregnant person's archive record as a kotlinx.serialization data class with no
 * behaviour of its own. Each constructor property is nullable and defaults to null, so decoding
 * accepts JSON that lacks any of these keys and leaves those properties null. Callers then read or
 * reassign fields directly. Most properties are var and can be changed after decoding. The last
 * four (week, weekAndDay, dueDate, babyNames) are val, so they can only be set through the
 * constructor, by decoding, or with copy(). Many fields hold numeric codes whose meanings are
 * documented beside each field, and some codes are typed as String (badPregnancyHistory,
 * physicalBurden, ogtt) rather than Int.
 */
package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.Serializable

/**
 * The Deprecated annotation has no level argument, so it defaults to WARNING: code that refers to
 * this class still compiles but gets a deprecation warning. Because this is a data class, equals,
 * hashCode, toString and copy cover every constructor property. Reassigning any var therefore
 * changes equality and the hash code, so an instance stored in a hash-based set or used as a map
 * key will no longer be found under its old hash. Each property is serialized under its exact
 * Kotlin name, because no SerialName is given. As a result, newbornId and newBornId map to two
 * separate JSON keys and never fill each other. Similarly, pregnancyNumber, pregnancyTimes and
 * deliveriesNumber are independent fields. They are not computed from one another, so a caller
 * must keep them consistent. For example, familyChildrenNumber is described as derived from the
 * pregnancy and delivery counts, but nothing here calculates it.
 */
@Deprecated("暂时不能使用，待kmp实现 档案 登录")
@Serializable
data class PregnantInfoModel(
    /**
     * 不良孕产史(1-是；2-否)
     */
    var badPregnancyHistory: String? = null,

    /**
     * 住院号
     */
    var beHospitalizedNo: String? = null,

    /**
     * 怀孕方式初始值为null 1 = 自然
     */
    var conceptionMethod: Int? = null,

    /**
     * 母手机号
     */
    var contactMobile: String? = null,

    /**
     * 创建人id
     */
    var createId: String? = null,

    /**
     * 创建时间
     */
    var createTime: String? = null,

    /**
     * 当前妊娠经过初始值为null
     */
    var currentPregnancySituation: String? = null,

    /**
     * 孕产次-产-总产次
     */
    var deliveriesNumber: Int? = null,

    /**
     * 部门机构ID
     */
    var departmentId: String? = null,

    /**
     * 部门机构名称
     */
    var departmentName: String? = null,

    /**
     * 初始化讨厌的习惯初始值为null
     */
    var disgustingHabit: String? = null,

    /**
     * 初孕时间–育龄
     */
    var earlyPregnancyTime: String? = null,

    /**
     * 初始化紧急联系人， 紧急联系人手机号码初始值为null
     */
    var emergencyContact: String? = null,

    /**
     * 妊娠天
     */
    var establishDay: Int? = null,

    /**
     * 妊娠周
     */
    var establishWeek: Int? = null,

    /**
     * 初始化已生育子女数（初始值用孕产次计算）
     */
    var familyChildrenNumber: Int? = null,

    /**
     * 初始化家族遗传史、接触遗传病史初始值为null
     */
    var familyGeneticHistory: String? = null,

    /**
     * 前妊娠期BMI
     */
    var frontBmi: String? = null,

    /**
     * 前妊娠期身高
     */
    var frontHeight: String? = null,

    /**
     * 前妊娠期体重
     */
    var frontWeight: String? = null,

    /**
     * 医院机构ID
     */
    var hospitalId: String? = null,
    /**
     * 医院机构名称
     */
    var hospitalName: String? = null,

    /**
     * 初始化丈夫不良习惯
     */
    var husbandBadHabits: String? = null,

    /**
     * 丈夫疾病史
     */
    var husbandDiseaseHistory: String? = null,

    /**
     * 主键
     */
    var id: String? = null,

    /**
     * 最后一次月经时间
     */
    var lastMenstrual: String? = null,

    /**
     * 最后一次月经（措施1用）
     */
    var lastMenstrualFirst: String? = null,

    /**
     * 纠正预产期 新增无需初始值
     */
    var correctedDueDate: String? = null,

    /**
     * 婚育状态：初始值为null 1 = 单身
     */
    var marriageAge: Int? = null,

    /**
     * 更新人id
     */
    var modifyId: String? = null,

    /**
     * 更新时间
     */
    var modifyTime: String? = null,

    /**
     * 关爱对象编号
     */
    var no: String? = null,

    /**
     * 门诊号
     */
    var outpatientNo: String? = null,

    /**
     * 初始化既往病史
     */
    var pastHistory: String? = null,

    /**
     * 支付方式(1单位统一代缴/2农合/3自费/4其他)
     */
    var payWay: Int? = null,

    /**
     * 体力负担 1 2 3 4 5
     */
    var physicalBurden: String? = null,

    /**
     * 不良孕产史（1是 2否）
     */
    var pregnancyHistory: String? = null,

    /**
     * 初始化妊娠用药初始值为null
     */
    var pregnancyMedication: String? = null,

    /**
     * 两孕产次-现孕
     */
    var pregnancyNumber: Int? = null,

    /**
     * 怀孕次数
     */
    var pregnancyTimes: Int? = null,

    /**
     * 家庭关系-1本人2配偶3父母4儿女
     */
    var relationship: Int? = null,

    //地址合并字段
    var restAddress: String? = null,

    /**
     * 母亲定位地址-区
     */
    var restArea: String? = null,
    /**
     * 母亲定位地址-市
     */
    var restCity: String? = null,
    /**
     * 母亲定位地址-社区到门牌号
     */
    var restCommunity: String? = null,
    /**
     * 母亲定位地址-省
     */
    var restProvince: String? = null,
    /**
     * 母亲定位地址-街道
     */
    var restStreet: String? = null,

    /**
     * 审核id
     */
    var reviewId: String? = null,

    /**
     * 审核时间
     */
    var reviewTime: String? = null,
    /**
     * 风险等级
     */
    var riskLevel: Int? = null,
    /**
     * 来源(1：基础档案/2：新生儿建档/3：服务包管理/4：智慧孕 5:宝宝发育档案)
     */
    var source: Int? = null,
    /**
     * 状态（1：保存/2：已生效/3：已作废）
     */
    var state: Int? = null,
    /**
     * 纳排结果红色表现 (100：未行产检 300：未筛查 200：行筛查 )
     */
    var status: Int? = null,

    /**
     * 是否为二胎,1：表示是，其它为否
     */
    var twoChildren: Boolean? = null,
    var userId: String? = null,

    /**
     * 工作单位
     */
    var workplace: String? = null,

    /**
     * OGTT 100：未行产检 300：未筛查 200：行筛查 0:已排查
     */
    var ogtt: String? = null,

    /**
     * 宝宝ID
     */
    var newbornId: String? = null,

    /**
     * 宝宝姓名
     */
    var newbornName: String? = null,
    var newbornSex: Int? = null,

    /**
     * 宝宝出生日期
     */
    var newbornBirthday: String? = null,

    /**
     * 孕妇宝宝年龄
     */
    var babyAgeStr: String? = null,

    /**
     * 换胎使用(1升胎:0降:2未改)
     */
    var diabetesType: Int? = null,

    /**
     * 手工补档标记 1是创建 null不是创建
     */
    var defaultFlag: Int? = null,

    /**
     * 身份证号
     */
    var patientIdCard: String? = null,

    /**
     * 登记号
     */
    var patientRegisterNumber: String? = null,

    /**
     * 新生儿id
     */
    var newBornId: String? = null,

    /**
     * 产时日期 已分娩
     */
    var deliveryTime: String? = null,

    /**
     * 分娩方式 已分娩 1阴道分娩 2非阴道分娩
     */
    var deliveryMethod: Int? = null,

    /**
     * 择优选择的最后一次月经时间
     */
    var latestMenstrual: String? = null,

    /**
     * 经期
     */
    var menstrualPeriod: Int? = null,

    /**
     * 月经周期
     */
    var menstrualCycle: Int? = null,

    /**
     * 是否默认建档：0默认 1非默认建档
     */
    var isDefault: Boolean? = null,

    var riskAssessConfirmed:Int? = null,

    val week:String? = null,
    val weekAndDay:String? = null,
    val dueDate:String? = null,
    val babyNames:String? = null,
)
