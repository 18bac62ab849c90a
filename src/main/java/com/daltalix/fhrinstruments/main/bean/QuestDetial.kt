/*
 * Holds one record of answers as a flat, immutable set of string fields, with no logic beyond what
 * a Kotlin data class generates; every value, even the rates and times, is kept as a String.
 */
package com.daltalix.fhrinstruments.main.bean

import java.io.Serializable

/**
 * As a data class, its equals, hashCode, toString and copy use all constructor fields in
 * declaration order. Serializable lets instances go through Java serialization, which works
 * because every field is a String. Every property is a non-null val, so each must be given at
 * construction.
 */
data class QuestDetial(
    val nurse: String,
    val cry: String,
    val stool: String,
    val urinate: String,
    val fever: String,
    val spitUp: String,
    val babyResponse: String,
    val sound: String,
    val heartRate: String,//心率
    val heartRateTimes: String,
    val breathe: String,
    val breatheTimes: String,
    val umbilicalDrop: String,
    val umbilicalWelt: String,
    val umbilicalSecretion: String,
    val suck: String,
    val limbsTemper: String,
    val anusWelt: String,
    val mucocutan: String,
    val rash: String,
    val point: String,
    val jaundice: String,
    val uncomfortable: String,
    val uncomfortableDesc: String,
    val pulse: String,
    val pressure: String,
    val nutritionalSuppl: String,
    val nutritionalSupplDesc: String,
    val drug: String,
    val drugDesc: String,
    val examCondition: String,
    val bUltrasonics: String,
    val breast: String,
    val diet: String,
    val sleep: String,
    val urine: String,
    val other: String,
    val fitWeeks: String,
    val fibroid: String,
    val fetal: String,
    val screen: String,
    val sugar: String,
    val FetalExam: String,
    val appetite: String,
    val hunger: String,
    val food: String,
    val grain: String,
    val meat: String,
    val eggs: String,
    val dairy: String,
    val vegetable: String,
    val fruit: String,
    val dinner: String,
    val sleepTime: String,
    val astriction: String
    ) : Serializable
