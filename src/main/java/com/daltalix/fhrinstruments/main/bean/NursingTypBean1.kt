/*
 * Immutable record of maternal and delivery observations, stored mostly as strings, with four
 * multi-choice fields held as string lists.
 */
package com.daltalix.fhrinstruments.main.bean

/**
 * Every property is non-null with no default, so every value must be supplied; flags and times
 * stay strings and are never parsed here.
 */
data class NursingTypBean1(
    val abdominal: String,
    val breast: List<String>,
    val breathing: String,
    val defecation: String,
    val deliverMethods: String,
    val deliverTime: String,
    val deliverWeek: String,
    val fundus: String,
    val hemorrhoids: String,
    val isComplete: String,
    val isHeal: String,
    val leaveHospitalTime: String,
    val lochia: List<String>,
    val micturition: String,
    val momBringsMedicine: String,
    val motherBirthday: String,
    val motherName: String,
    val otherExplain: String,
    val pressure: String,
    val pulse: String,
    val spirit: List<String>,
    val summaryDischarge: String,
    val temperature: String,
    val uterine: String,
    val weight: String,
    val wound: List<String>
)
