/*
 * Holds one pregnancy and newborn profile record that kotlinx.serialization can encode and decode
 * as a single flat object. Every constructor parameter defaults to null, so decoding still works
 * when any key is missing, and an instance can be built with no arguments. The generated
 * serializer covers the private properties as well as the public ones, but outside code can read
 * only week, weekAndDay and dueDate. Key names are case-sensitive, so newbornId and newBornId, or
 * lastMenstrual and latestMenstrual, are separate JSON keys and never fill each other.
 */
package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.Serializable

/**
 * The deprecation uses the default WARNING level, so existing references still compile and only
 * raise a warning. With a default Json instance, properties still equal to their null default are
 * left out when encoding, so an all-null instance encodes as an empty object. The generated
 * equals, hashCode and copy still take in every property, the private ones included, so two
 * instances that differ only in a private field are not equal.
 */
@Deprecated("暂时不能使用，待kmp实现 档案 登录")
@Serializable
data class PregnantInfoModel(
    private var badPregnancyHistory: String? = null,
    private var beHospitalizedNo: String? = null,
    private var conceptionMethod: Int? = null,
    private var contactMobile: String? = null,
    private var createId: String? = null,
    private var createTime: String? = null,
    private var currentPregnancySituation: String? = null,
    private var deliveriesNumber: Int? = null,
    private var departmentId: String? = null,
    private var departmentName: String? = null,
    private var disgustingHabit: String? = null,
    private var earlyPregnancyTime: String? = null,
    private var emergencyContact: String? = null,
    private var establishDay: Int? = null,
    private var establishWeek: Int? = null,
    private var familyChildrenNumber: Int? = null,
    private var familyGeneticHistory: String? = null,
    private var frontBmi: String? = null,
    private var frontHeight: String? = null,
    private var frontWeight: String? = null,
    private var hospitalId: String? = null,
    private var hospitalName: String? = null,
    private var husbandBadHabits: String? = null,
    private var husbandDiseaseHistory: String? = null,
    private var id: String? = null,
    private var lastMenstrual: String? = null,
    private var lastMenstrualFirst: String? = null,
    private var correctedDueDate: String? = null,
    private var marriageAge: Int? = null,
    private var modifyId: String? = null,
    private var modifyTime: String? = null,
    private var no: String? = null,
    private var outpatientNo: String? = null,
    private var pastHistory: String? = null,
    private var payWay: Int? = null,
    private var physicalBurden: String? = null,
    private var pregnancyHistory: String? = null,
    private var pregnancyMedication: String? = null,
    private var pregnancyNumber: Int? = null,
    private var pregnancyTimes: Int? = null,
    private var relationship: Int? = null,
    private var restAddress: String? = null,
    private var restArea: String? = null,
    private var restCity: String? = null,
    private var restCommunity: String? = null,
    private var restProvince: String? = null,
    private var restStreet: String? = null,
    private var reviewId: String? = null,
    private var reviewTime: String? = null,
    private var riskLevel: Int? = null,
    private var source: Int? = null,
    private var state: Int? = null,
    private var status: Int? = null,
    private var twoChildren: Boolean? = null,
    private var userId: String? = null,
    private var workplace: String? = null,
    private var ogtt: String? = null,
    private var newbornId: String? = null,
    private var newbornName: String? = null,
    private var newbornSex: Int? = null,
    private var newbornBirthday: String? = null,
    private var babyAgeStr: String? = null,
    private var diabetesType: Int? = null,
    private var defaultFlag: Int? = null,
    private var patientIdCard: String? = null,  //身份证号
    private var patientRegisterNumber: String? = null,  //登记号
    private var newBornId: String? = null,  //新生儿ID
    private var deliveryTime: String? = null,  //分娩时间
    private var deliveryMethod: Int? = null,  // 分娩方式
    private var latestMenstrual: String? = null,  // 末次月经
    private var menstrualPeriod: Int? = null,  // 经期
    private var menstrualCycle: Int? = null,  // 周期
    private var isDefault: Boolean? = null,
    private var riskAssessConfirmed: Int? = null,
    val week: String? = null, //孕周
    val weekAndDay: String? = null,
    val dueDate:String? = null,
    private val babyNames:String? = null,
)
