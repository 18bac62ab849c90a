/*
 * Holds one pregnancy record that kotlinx.serialization reads from or writes to JSON, keyed by the
 * name in each @SerialName. Nothing in the class assigns a value: 74 mutable properties are
 * private with no accessors, and the four public ones are read-only vals that start as null. So an
 * instance from the no-argument constructor has every property null, and non-null values arrive
 * through decoding. equals and hashCode walk the same 78 properties in declaration order. Any
 * property added here must go into both methods so that equal objects keep equal hashes.
 */
package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Deprecated(message = "暂时不能使用，待kmp实现 档案 登录") //档案 登录
class PregnantInfoModel {
    /**
     * Every property is nullable, and null means the key was absent or explicitly null in the
     * JSON. A JSON value that cannot be read as the declared type fails decoding instead of
     * becoming null.
     */
    @SerialName(value = "badPregnancyHistory")
    private var badPregnancyHistory: String? = null;

    @SerialName(value = "beHospitalizedNo")
    private var beHospitalizedNo: String? = null;

    /**
     * Int codes like this one are kept as raw numbers with no meaning attached in this class;
     * hashCode adds them in directly as their value.
     */
    @SerialName(value = "conceptionMethod")
    private var conceptionMethod: Int? = null;

    @SerialName(value = "contactMobile")
    private var contactMobile: String? = null;

    /**
     * The create, modify and review ids and times are plain text included in equality and hashing.
     * Two decodings of the same record whose modifyTime differs are therefore unequal.
     */
    @SerialName(value = "createId")
    private var createId: String? = null;

    @SerialName(value = "createTime")
    private var createTime: String? = null;

    @SerialName(value = "currentPregnancySituation")
    private var currentPregnancySituation: String? = null;

    @SerialName(value = "deliveriesNumber")
    private var deliveriesNumber: Int? = null;

    @SerialName(value = "departmentId")
    private var departmentId: String? = null;

    @SerialName(value = "departmentName")
    private var departmentName: String? = null;

    @SerialName(value = "disgustingHabit")
    private var disgustingHabit: String? = null;

    @SerialName(value = "earlyPregnancyTime")
    private var earlyPregnancyTime: String? = null;

    @SerialName(value = "emergencyContact")
    private var emergencyContact: String? = null;

    /**
     * establishDay and establishWeek are separate Ints, while week and weekAndDay further down are
     * text; nothing in the class derives one from the other.
     */
    @SerialName(value = "establishDay")
    private var establishDay: Int? = null;

    @SerialName(value = "establishWeek")
    private var establishWeek: Int? = null;

    @SerialName(value = "familyChildrenNumber")
    private var familyChildrenNumber: Int? = null;

    @SerialName(value = "familyGeneticHistory")
    private var familyGeneticHistory: String? = null;

    /**
     * Body measurements are held as text, so equals compares them character by character: "1.60"
     * and "1.6" count as different.
     */
    @SerialName(value = "frontBmi")
    private var frontBmi: String? = null;

    @SerialName(value = "frontHeight")
    private var frontHeight: String? = null;

    @SerialName(value = "frontWeight")
    private var frontWeight: String? = null;

    @SerialName(value = "hospitalId")
    private var hospitalId: String? = null;

    @SerialName(value = "hospitalName")
    private var hospitalName: String? = null;

    @SerialName(value = "husbandBadHabits")
    private var husbandBadHabits: String? = null;

    @SerialName(value = "husbandDiseaseHistory")
    private var husbandDiseaseHistory: String? = null;

    /**
     * id takes part in equals like every other property, so two records sharing an id but
     * differing anywhere else are unequal.
     */
    @SerialName(value = "id")
    private var id: String? = null;

    /**
     * lastMenstrual, lastMenstrualFirst and latestMenstrual further down are three distinct JSON
     * keys, each decoded, compared and hashed on its own.
     */
    @SerialName(value = "lastMenstrual")
    private var lastMenstrual: String? = null;

    @SerialName(value = "lastMenstrualFirst")
    private var lastMenstrualFirst: String? = null;

    /**
     * correctedDueDate and dueDate are separate keys, and a difference in either one alone makes
     * two instances unequal.
     */
    @SerialName(value = "correctedDueDate")
    private var correctedDueDate: String? = null;

    @SerialName(value = "marriageAge")
    private var marriageAge: Int? = null;

    @SerialName(value = "modifyId")
    private var modifyId: String? = null;

    @SerialName(value = "modifyTime")
    private var modifyTime: String? = null;

    @SerialName(value = "no")
    private var no: String? = null;

    @SerialName(value = "outpatientNo")
    private var outpatientNo: String? = null;

    @SerialName(value = "pastHistory")
    private var pastHistory: String? = null;

    @SerialName(value = "payWay")
    private var payWay: Int? = null;

    @SerialName(value = "physicalBurden")
    private var physicalBurden: String? = null;

    @SerialName(value = "pregnancyHistory")
    private var pregnancyHistory: String? = null;

    @SerialName(value = "pregnancyMedication")
    private var pregnancyMedication: String? = null;

    @SerialName(value = "pregnancyNumber")
    private var pregnancyNumber: Int? = null;

    @SerialName(value = "pregnancyTimes")
    private var pregnancyTimes: Int? = null;

    @SerialName(value = "relationship")
    private var relationship: Int? = null;

    @SerialName(value = "restAddress")
    private var restAddress: String? = null;

    @SerialName(value = "restArea")
    private var restArea: String? = null;

    @SerialName(value = "restCity")
    private var restCity: String? = null;

    @SerialName(value = "restCommunity")
    private var restCommunity: String? = null;

    @SerialName(value = "restProvince")
    private var restProvince: String? = null;

    @SerialName(value = "restStreet")
    private var restStreet: String? = null;

    @SerialName(value = "reviewId")
    private var reviewId: String? = null;

    @SerialName(value = "reviewTime")
    private var reviewTime: String? = null;

    @SerialName(value = "riskLevel")
    private var riskLevel: Int? = null;

    @SerialName(value = "source")
    private var source: Int? = null;

    @SerialName(value = "state")
    private var state: Int? = null;

    @SerialName(value = "status")
    private var status: Int? = null;

    /**
     * Boolean? has three states here: true, false, and null when the key was missing or null.
     */
    @SerialName(value = "twoChildren")
    private var twoChildren: Boolean? = null;

    @SerialName(value = "userId")
    private var userId: String? = null;

    @SerialName(value = "workplace")
    private var workplace: String? = null;

    @SerialName(value = "ogtt")
    private var ogtt: String? = null;

    /**
     * newbornId and newBornId further down differ only in the case of one letter. JSON keys are
     * case-sensitive, so these are two separate properties, and both are compared and hashed.
     */
    @SerialName(value = "newbornId")
    private var newbornId: String? = null;

    @SerialName(value = "newbornName")
    private var newbornName: String? = null;

    @SerialName(value = "newbornSex")
    private var newbornSex: Int? = null;

    @SerialName(value = "newbornBirthday")
    private var newbornBirthday: String? = null;

    @SerialName(value = "babyAgeStr")
    private var babyAgeStr: String? = null;

    @SerialName(value = "diabetesType")
    private var diabetesType: Int? = null;

    /**
     * defaultFlag is an Int, while isDefault further down is a Boolean; both are kept and checked
     * independently.
     */
    @SerialName(value = "defaultFlag")
    private var defaultFlag: Int? = null;

    @SerialName(value = "patientIdCard")
    private var patientIdCard: String? = null;

    @SerialName(value = "patientRegisterNumber")
    private var patientRegisterNumber: String? = null;

    @SerialName(value = "newBornId")
    private var newBornId: String? = null;

    @SerialName(value = "deliveryTime")
    private var deliveryTime: String? = null;

    @SerialName(value = "deliveryMethod")
    private var deliveryMethod: Int? = null;

    @SerialName(value = "latestMenstrual")
    private var latestMenstrual: String? = null;

    @SerialName(value = "menstrualPeriod")
    private var menstrualPeriod: Int? = null;

    @SerialName(value = "menstrualCycle")
    private var menstrualCycle: Int? = null;

    @SerialName(value = "isDefault")
    private var isDefault: Boolean? = null;

    @SerialName(value = "riskAssessConfirmed")
    private var riskAssessConfirmed: Int? = null;


    val week: String? = null

    /**
     * One of only four properties readable from outside the class; all four are read-only and null
     * unless decoded.
     */
    @SerialName(value = "weekAndDay")
    val weekAndDay: String? = null

    @SerialName(value = "dueDate")
    val dueDate: String? = null // 预产期

    /**
     * A single string rather than a list, so several names, if present, stay together as given.
     */
    @SerialName(value = "babyNames")
    val babyNames: String? = null
    /**
     * Returns early on identity, then rejects anything not of this type. The class is not open, so
     * the is check accepts only this exact class and equality stays symmetric. Each != on nullable
     * values is null-safe: null against null counts as equal, and null against "" counts as
     * different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument fails this type check too, so equals(null) returns false.
        if (other !is PregnantInfoModel) return false

        // Comparisons follow declaration order and stop at the first difference. The order affects
        // only how soon a mismatch is found, not the result.
        if (badPregnancyHistory != other.badPregnancyHistory) return false
        if (beHospitalizedNo != other.beHospitalizedNo) return false
        if (conceptionMethod != other.conceptionMethod) return false
        if (contactMobile != other.contactMobile) return false
        if (createId != other.createId) return false
        if (createTime != other.createTime) return false
        if (currentPregnancySituation != other.currentPregnancySituation) return false
        if (deliveriesNumber != other.deliveriesNumber) return false
        if (departmentId != other.departmentId) return false
        if (departmentName != other.departmentName) return false
        if (disgustingHabit != other.disgustingHabit) return false
        if (earlyPregnancyTime != other.earlyPregnancyTime) return false
        if (emergencyContact != other.emergencyContact) return false
        if (establishDay != other.establishDay) return false
        if (establishWeek != other.establishWeek) return false
        if (familyChildrenNumber != other.familyChildrenNumber) return false
        if (familyGeneticHistory != other.familyGeneticHistory) return false
        if (frontBmi != other.frontBmi) return false
        if (frontHeight != other.frontHeight) return false
        if (frontWeight != other.frontWeight) return false
        if (hospitalId != other.hospitalId) return false
        if (hospitalName != other.hospitalName) return false
        if (husbandBadHabits != other.husbandBadHabits) return false
        if (husbandDiseaseHistory != other.husbandDiseaseHistory) return false
        if (id != other.id) return false
        if (lastMenstrual != other.lastMenstrual) return false
        if (lastMenstrualFirst != other.lastMenstrualFirst) return false
        if (correctedDueDate != other.correctedDueDate) return false
        if (marriageAge != other.marriageAge) return false
        if (modifyId != other.modifyId) return false
        if (modifyTime != other.modifyTime) return false
        if (no != other.no) return false
        if (outpatientNo != other.outpatientNo) return false
        if (pastHistory != other.pastHistory) return false
        if (payWay != other.payWay) return false
        if (physicalBurden != other.physicalBurden) return false
        if (pregnancyHistory != other.pregnancyHistory) return false
        if (pregnancyMedication != other.pregnancyMedication) return false
        if (pregnancyNumber != other.pregnancyNumber) return false
        if (pregnancyTimes != other.pregnancyTimes) return false
        if (relationship != other.relationship) return false
        if (restAddress != other.restAddress) return false
        if (restArea != other.restArea) return false
        if (restCity != other.restCity) return false
        if (restCommunity != other.restCommunity) return false
        if (restProvince != other.restProvince) return false
        if (restStreet != other.restStreet) return false
        if (reviewId != other.reviewId) return false
        if (reviewTime != other.reviewTime) return false
        if (riskLevel != other.riskLevel) return false
        if (source != other.source) return false
        if (state != other.state) return false
        if (status != other.status) return false
        if (twoChildren != other.twoChildren) return false
        if (userId != other.userId) return false
        if (workplace != other.workplace) return false
        if (ogtt != other.ogtt) return false
        if (newbornId != other.newbornId) return false
        if (newbornName != other.newbornName) return false
        if (newbornSex != other.newbornSex) return false
        if (newbornBirthday != other.newbornBirthday) return false
        if (babyAgeStr != other.babyAgeStr) return false
        if (diabetesType != other.diabetesType) return false
        if (defaultFlag != other.defaultFlag) return false
        if (patientIdCard != other.patientIdCard) return false
        if (patientRegisterNumber != other.patientRegisterNumber) return false
        // Checked separately from newbornId above, so records that agree on one spelling but not
        // the other are unequal.
        if (newBornId != other.newBornId) return false
        if (deliveryTime != other.deliveryTime) return false
        if (deliveryMethod != other.deliveryMethod) return false
        if (latestMenstrual != other.latestMenstrual) return false
        if (menstrualPeriod != other.menstrualPeriod) return false
        if (menstrualCycle != other.menstrualCycle) return false
        if (isDefault != other.isDefault) return false
        if (riskAssessConfirmed != other.riskAssessConfirmed) return false
        // The four public vals are compared exactly like the private properties.
        if (week != other.week) return false
        if (weekAndDay != other.weekAndDay) return false
        if (dueDate != other.dueDate) return false
        if (babyNames != other.babyNames) return false

        // Reached only when all 78 comparisons matched.
        return true
    }

    /**
     * Folds the properties with the usual multiply-by-31-and-add scheme. A null property
     * contributes 0. For example, if only conceptionMethod is 2, the result is 0 after the first
     * two steps and 2 after the third, then is multiplied by 31 at each later step. An instance
     * with every property null hashes to 0. Int arithmetic wraps silently on overflow, which is
     * harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = badPregnancyHistory?.hashCode() ?: 0
        result = 31 * result + (beHospitalizedNo?.hashCode() ?: 0)
        // An Int? contributes its own value, so -1 contributes -1 and null contributes 0, the same
        // as a stored 0.
        result = 31 * result + (conceptionMethod ?: 0)
        result = 31 * result + (contactMobile?.hashCode() ?: 0)
        result = 31 * result + (createId?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (currentPregnancySituation?.hashCode() ?: 0)
        result = 31 * result + (deliveriesNumber ?: 0)
        result = 31 * result + (departmentId?.hashCode() ?: 0)
        result = 31 * result + (departmentName?.hashCode() ?: 0)
        result = 31 * result + (disgustingHabit?.hashCode() ?: 0)
        result = 31 * result + (earlyPregnancyTime?.hashCode() ?: 0)
        result = 31 * result + (emergencyContact?.hashCode() ?: 0)
        result = 31 * result + (establishDay ?: 0)
        result = 31 * result + (establishWeek ?: 0)
        result = 31 * result + (familyChildrenNumber ?: 0)
        result = 31 * result + (familyGeneticHistory?.hashCode() ?: 0)
        result = 31 * result + (frontBmi?.hashCode() ?: 0)
        result = 31 * result + (frontHeight?.hashCode() ?: 0)
        result = 31 * result + (frontWeight?.hashCode() ?: 0)
        result = 31 * result + (hospitalId?.hashCode() ?: 0)
        result = 31 * result + (hospitalName?.hashCode() ?: 0)
        result = 31 * result + (husbandBadHabits?.hashCode() ?: 0)
        result = 31 * result + (husbandDiseaseHistory?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (lastMenstrual?.hashCode() ?: 0)
        result = 31 * result + (lastMenstrualFirst?.hashCode() ?: 0)
        result = 31 * result + (correctedDueDate?.hashCode() ?: 0)
        result = 31 * result + (marriageAge ?: 0)
        result = 31 * result + (modifyId?.hashCode() ?: 0)
        result = 31 * result + (modifyTime?.hashCode() ?: 0)
        result = 31 * result + (no?.hashCode() ?: 0)
        result = 31 * result + (outpatientNo?.hashCode() ?: 0)
        result = 31 * result + (pastHistory?.hashCode() ?: 0)
        result = 31 * result + (payWay ?: 0)
        result = 31 * result + (physicalBurden?.hashCode() ?: 0)
        result = 31 * result + (pregnancyHistory?.hashCode() ?: 0)
        result = 31 * result + (pregnancyMedication?.hashCode() ?: 0)
        result = 31 * result + (pregnancyNumber ?: 0)
        result = 31 * result + (pregnancyTimes ?: 0)
        result = 31 * result + (relationship ?: 0)
        result = 31 * result + (restAddress?.hashCode() ?: 0)
        result = 31 * result + (restArea?.hashCode() ?: 0)
        result = 31 * result + (restCity?.hashCode() ?: 0)
        result = 31 * result + (restCommunity?.hashCode() ?: 0)
        result = 31 * result + (restProvince?.hashCode() ?: 0)
        result = 31 * result + (restStreet?.hashCode() ?: 0)
        result = 31 * result + (reviewId?.hashCode() ?: 0)
        result = 31 * result + (reviewTime?.hashCode() ?: 0)
        result = 31 * result + (riskLevel ?: 0)
        result = 31 * result + (source ?: 0)
        result = 31 * result + (state ?: 0)
        result = 31 * result + (status ?: 0)
        // The Boolean's own hashCode is used, so true and false give different non-zero
        // contributions while null gives 0.
        result = 31 * result + (twoChildren?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (workplace?.hashCode() ?: 0)
        result = 31 * result + (ogtt?.hashCode() ?: 0)
        result = 31 * result + (newbornId?.hashCode() ?: 0)
        result = 31 * result + (newbornName?.hashCode() ?: 0)
        result = 31 * result + (newbornSex ?: 0)
        result = 31 * result + (newbornBirthday?.hashCode() ?: 0)
        result = 31 * result + (babyAgeStr?.hashCode() ?: 0)
        result = 31 * result + (diabetesType ?: 0)
        result = 31 * result + (defaultFlag ?: 0)
        result = 31 * result + (patientIdCard?.hashCode() ?: 0)
        result = 31 * result + (patientRegisterNumber?.hashCode() ?: 0)
        result = 31 * result + (newBornId?.hashCode() ?: 0)
        result = 31 * result + (deliveryTime?.hashCode() ?: 0)
        result = 31 * result + (deliveryMethod ?: 0)
        result = 31 * result + (latestMenstrual?.hashCode() ?: 0)
        result = 31 * result + (menstrualPeriod ?: 0)
        result = 31 * result + (menstrualCycle ?: 0)
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        result = 31 * result + (riskAssessConfirmed ?: 0)
        // The public vals are folded in last, in the same order that equals checks them.
        result = 31 * result + (week?.hashCode() ?: 0)
        result = 31 * result + (weekAndDay?.hashCode() ?: 0)
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + (babyNames?.hashCode() ?: 0)
        // The property set matches equals exactly, so equal instances always produce the same
        // result; unequal instances can still collide.
        return result
    }

}
