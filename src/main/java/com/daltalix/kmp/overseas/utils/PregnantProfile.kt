/*
 * Holds one pregnancy and newborn profile record as an immutable value that kotlinx.serialization
 * can encode and decode, with each property matched to a key of the same name. All but two
 * properties are nullable and default to null, so a record can be decoded from input that carries
 * only some of the keys.
 */
package com.daltalix.kmp.overseas.utils

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats every property with a default as optional, so a missing key
 * takes its default. newbornName and defaultFlag are non-nullable, so by default an explicit null
 * for either key fails decoding instead of falling back to the default. newbornId and newBornId
 * are separate keys that differ only in case, and nothing here copies one into the other. With the
 * default Json configuration, values equal to their defaults are left out when encoding.
 */
@Serializable
data class PregnantProfile(
        val badPregnancyHistory: String? = null,
        val beHospitalizedNo: String? = null,
        val conceptionMethod: Int? = null,
        val contactMobile: String? = null,
        val currentPregnancySituation: String? = null,
        val deliveriesNumber: Int? = null,
        val departmentId: String? = null,
        val departmentName: String? = null,
        val disgustingHabit: String? = null,
        val earlyPregnancyTime: String? = null,
        val emergencyContact: String? = null,
        val week: String? = null,
        val weekAndDay: String? = null,
        val familyChildrenNumber: Int? = null,
        val familyGeneticHistory: String? = null,
        val frontBmi: String? = null,
        val frontHeight: String? = null,
        val frontWeight: String? = null,
        val hospitalId: String? = null,
        val hospitalName: String? = null,
        val husbandBadHabits: String? = null,
        val husbandDiseaseHistory: String? = null,
        val id: String? = null,
        val lastMenstrual: String? = null,
        val lastMenstrualFirst: String? = null,
        val correctedDueDate: String? = null,
        val dueDate: String? = null,
        val marriageAge: Int? = null,
        val no: String? = null,
        val ogtt: String? = null,
        val outpatientNo: String? = null,
        val pastHistory: String? = null,
        val payWay: Int? = null,
        val physicalBurden: String? = null,
        val pregnancyHistory: String? = null,
        val pregnancyMedication: String? = null,
        val pregnancyNumber: Int? = null,
        val pregnancyTimes: Int? = null,
        val relationship: Int? = null,
        val patientIdCard: String? = null,
        val patientRegisterNumber: String? = null,
        val restAddress: String? = null,
        val restArea: String? = null,
        val restCity: String? = null,
        val restCommunity: String? = null,
        val restProvince: String? = null,
        val restStreet: String? = null,
        val riskLevel: Int? = null,
        val state: Int? = null,
        val status: Int? = null,
        val twoChildren: Boolean? = null,
        val babyNames: String? = null,
        val userId: String? = null,
        val workplace: String? = null,
        val diabetesType: String? = null,
        val newbornId: String? = null,
        val newBornId: String? = null,
        val isDefault: Boolean? = null,
        val newbornName: String = "宝宝",
        val newbornSex: String? = null,
        val newbornBirthday: String? = null,
        val babyAgeStr: String? = null,
        val defaultFlag: String = "",
        val deliveryTime: String? = null,
        val latestMenstrual: String? = null,
        val menstrualPeriod: Int? = null,
        val menstrualCycle: Int? = null
)
