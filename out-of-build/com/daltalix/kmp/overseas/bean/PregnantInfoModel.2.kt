/*
 * Describes a pregnancy record as exchanged in JSON, with kotlinx.serialization mapping each
 * property to the key given in its @SerialName. Data enters and leaves only through the generated
 * serializer. The class has no methods, and most properties are private vars, so outside code can
 * read just the four public vals: week, weekAndDay, dueDate and babyNames. Every property is
 * nullable with a null default, which makes each key optional when decoding; an absent key leaves
 * the property null. Text fields such as times, heights and BMI stay strings, and coded fields
 * such as status or riskLevel stay raw integers, with no parsing or checking here.
 */
package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Deprecated("暂时不能使用，待kmp实现 档案 登录")
class PregnantInfoModel {
    /**
     * 不良孕产史
     */
    @SerialName("badPregnancyHistory")
    private var badPregnancyHistory: String? = null

    /**
     * 住院号
     */
    @SerialName("beHospitalizedNo")
    private var beHospitalizedNo: String? = null

    /**
     * 受孕方式
     */
    @SerialName("conceptionMethod")
    private var conceptionMethod: Int? = null

    /**
     * 联系人手机
     */
    @SerialName("contactMobile")
    private var contactMobile: String? = null

    /**
     * 创建人
     */
    @SerialName("createId")
    private var createId: String? = null

    /**
     * 创建时间
     */
    @SerialName("createTime")
    private var createTime: String? = null

    /**
     * 当前妊娠情况
     */
    @SerialName("currentPregnancySituation")
    private var currentPregnancySituation: String? = null

    /**
     * 分娩次数
     */
    @SerialName("deliveriesNumber")
    private var deliveriesNumber: Int? = null

    /**
     * 所属科室ID
     */
    @SerialName("departmentId")
    private var departmentId: String? = null

    /**
     * 所属科室名称
     */
    @SerialName("departmentName")
    private var departmentName: String? = null

    /**
     * 恶习
     */
    @SerialName("disgustingHabit")
    private var disgustingHabit: String? = null

    /**
     * 初孕时间（月）
     */
    @SerialName("earlyPregnancyTime")
    private var earlyPregnancyTime: String? = null

    /**
     * 紧急联系人
     */
    @SerialName("emergencyContact")
    private var emergencyContact: String? = null

    /**
     * 建档时孕天
     */
    @SerialName("establishDay")
    private var establishDay: Int? = null

    /**
     * 建档时孕周
     */
    @SerialName("establishWeek")
    private var establishWeek: Int? = null

    /**
     * 合计子女数
     */
    @SerialName("familyChildrenNumber")
    private var familyChildrenNumber: Int? = null

    /**
     * 家族遗传史
     */
    @SerialName("familyGeneticHistory")
    private var familyGeneticHistory: String? = null

    /**
     * 孕前BMI
     */
    @SerialName("frontBmi")
    private var frontBmi: String? = null

    /**
     * 孕前身高
     */
    @SerialName("frontHeight")
    private var frontHeight: String? = null

    /**
     * 孕前体重
     */
    @SerialName("frontWeight")
    private var frontWeight: String? = null

    /**
     * 医院主键
     */
    @SerialName("hospitalId")
    private var hospitalId: String? = null

    /**
     * 医院名称
     */
    @SerialName("hospitalName")
    private var hospitalName: String? = null

    /**
     * 配偶不良嗜好
     */
    @SerialName("husbandBadHabits")
    private var husbandBadHabits: String? = null

    /**
     * 配偶患病史
     */
    @SerialName("husbandDiseaseHistory")
    private var husbandDiseaseHistory: String? = null

    /**
     * 主键ID
     */
    @SerialName("id")
    private var id: String? = null

    /**
     * 末次月经
     */
    @SerialName("lastMenstrual")
    private var lastMenstrual: String? = null

    /**
     * 末次月经首日
     */
    @SerialName("lastMenstrualFirst")
    private var lastMenstrualFirst: String? = null

    /**
     * 校正预产期
     */
    @SerialName("correctedDueDate")
    private var correctedDueDate: String? = null

    /**
     * 结婚年龄
     */
    @SerialName("marriageAge")
    private var marriageAge: Int? = null

    /**
     * 修改人
     */
    @SerialName("modifyId")
    private var modifyId: String? = null

    /**
     * 修改时间
     */
    @SerialName("modifyTime")
    private var modifyTime: String? = null

    /**
     * 孕妇编号
     */
    @SerialName("no")
    private var no: String? = null

    /**
     * 门诊号
     */
    @SerialName("outpatientNo")
    private var outpatientNo: String? = null

    /**
     * 既往史
     */
    @SerialName("pastHistory")
    private var pastHistory: String? = null

    /**
     * 支付方式
     */
    @SerialName("payWay")
    private var payWay: Int? = null

    /**
     * 当前孕期体力活动
     */
    @SerialName("physicalBurden")
    private var physicalBurden: String? = null

    /**
     * 妊娠史
     */
    @SerialName("pregnancyHistory")
    private var pregnancyHistory: String? = null

    /**
     * 当前妊娠用药情况
     */
    @SerialName("pregnancyMedication")
    private var pregnancyMedication: String? = null

    /**
     * 产次
     */
    @SerialName("pregnancyNumber")
    private var pregnancyNumber: Int? = null

    /**
     * 当前孕育次数
     */
    @SerialName("pregnancyTimes")
    private var pregnancyTimes: Int? = null

    /**
     * 联系人关系
     */
    @SerialName("relationship")
    private var relationship: Int? = null

    /**
     * 现住址 街道
     */
    @SerialName("restAddress")
    private var restAddress: String? = null

    /**
     * 县，区
     */
    @SerialName("restArea")
    private var restArea: String? = null

    /**
     * 市
     */
    @SerialName("restCity")
    private var restCity: String? = null

    /**
     * 乡镇
     */
    @SerialName("restCommunity")
    private var restCommunity: String? = null

    /**
     * 省份
     */
    @SerialName("restProvince")
    private var restProvince: String? = null

    /**
     * 详细地点
     */
    @SerialName("restStreet")
    private var restStreet: String? = null

    /**
     * 审核人
     */
    @SerialName("reviewId")
    private var reviewId: String? = null

    /**
     * 审核时间
     */
    @SerialName("reviewTime")
    private var reviewTime: String? = null

    /**
     * 风险等级
     */
    @SerialName("riskLevel")
    private var riskLevel: Int? = null

    /**
     * 来源
     */
    @SerialName("source")
    private var source: Int? = null

    /**
     * 状态
     */
    @SerialName("state")
    private var state: Int? = null

    /**
     * 审核状态：待审核、审核通过、驳回
     */
    @SerialName("status")
    private var status: Int? = null

    /**
     * 是否二孩
     */
    @SerialName("twoChildren")
    private var twoChildren: Boolean? = null

    /**
     * 用户id
     */
    @SerialName("userId")
    private var userId: String? = null

    /**
     * 工作单位
     */
    @SerialName("workplace")
    private var workplace: String? = null

    /**
     * 末次OGTT检查
     */
    @SerialName("ogtt")
    private var ogtt: String? = null

    /**
     * 婴儿信息列表
     */
    @SerialName("newbornId")
    private var newbornId: String? = null

    /**
     * 婴儿信息列表
     */
    @SerialName("newbornName")
    private var newbornName: String? = null

    /**
     * 婴儿信息列表
     */
    @SerialName("newbornSex")
    private var newbornSex: Int? = null

    /**
     * 婴儿信息列表
     */
    @SerialName("newbornBirthday")
    private var newbornBirthday: String? = null

    /**
     *  妇幼管理系统的接口
     */
    @SerialName("babyAgeStr")
    private var babyAgeStr: String? = null

    /**
     *  糖尿病类型
     */
    @SerialName("diabetesType")
    private var diabetesType: Int? = null

    /**
     *  默认地址
     */
    @SerialName("defaultFlag")
    private var defaultFlag: Int? = null

    /**
     * patientIdCard has no doc comment. The shown code only maps it to the JSON key of the same
     * name as a nullable string, left null when that key is missing. Like the other private
     * fields, code outside the class cannot read or write it, so a value can only arrive through
     * decoding and leave through encoding. The value is kept exactly as received, with no
     * trimming, length check or format check. The same holds for patientRegisterNumber and the
     * other identifier strings below, up to riskAssessConfirmed, where the private fields end and
     * the four public read-only values begin.
     */
    @SerialName("patientIdCard")
    private var patientIdCard: String? = null

    /**
     *  病案号
     */
    @SerialName("patientRegisterNumber")
    private var patientRegisterNumber: String? = null

    /**
     *  婴儿ID
     */
    @SerialName("newBornId")
    private var newBornId: String? = null

    /**
     *  分娩时间
     */
    @SerialName("deliveryTime")
    private var deliveryTime: String? = null

    /**
     *  分娩方式
     */
    @SerialName("deliveryMethod")
    private var deliveryMethod: Int? = null

    /**
     *  最新一次月经
     */
    @SerialName("latestMenstrual")
    private var latestMenstrual: String? = null

    /**
     *  月经期（天数）
     */
    @SerialName("menstrualPeriod")
    private var menstrualPeriod: Int? = null

    /**
     *  月经周期（天数）
     */
    @SerialName("menstrualCycle")
    private var menstrualCycle: Int? = null

    /**
     * 是否默认 0：非默认  1：默认
     */
    @SerialName("default")
    private var isDefault: Boolean? = null

    /**
     * 风险评估确认
     */
    @SerialName("riskAssessConfirmed")
    private var riskAssessConfirmed: Int? = null

    /**
     * 当前孕周
     */
    @SerialName("week")
    val week: String? = null

    /**
     * 当前孕周和天
     */
    @SerialName("weekAndDay")
    val weekAndDay: String? = null

    /**
     * 预产期
     */
    @SerialName("dueDate")
    val dueDate: String? = null

    /**
     * 宝宝名字
     */
    @SerialName("babyNames")
    val babyNames: String? = null
}
