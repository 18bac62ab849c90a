/*
 * Holds one newborn's record; every field except isSelect is nullable and defaults to null, so an
 * empty instance can be built.
 */
package com.daltalix.fhrinstruments.main.vaccinplan.bean

/**
 * isSelect, defaulting to false, is a constructor property, so it counts in equals and hashCode.
 */
data class NewBabyInfo(
    var birthDay: Int?=null,
    var birthPlace: String?=null,
    var birthWeek: Int?=null,
    var brithType: Int?=null,
    var dateBirth: String?=null,
    var description: String?=null,
    //身高
    var heigh: Int?=null,
    var hospitalId: String?=null,
    var id: String?=null,
    var name: String?=null,
    var pregnantId: String?=null,
    var riskItem: String?=null,
    var riskLevel: Int?=null,
    var sex: Int?=null,
    var userId: String?=null,
    //体重
    var weight: Double?=null,
    var jaundiceRiskItem: String?=null,
    var weightG: Int?=null,
    var isSelect: Boolean=false)
