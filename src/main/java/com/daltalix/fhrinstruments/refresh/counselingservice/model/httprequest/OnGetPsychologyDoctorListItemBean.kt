/*
 * Holds one doctor entry from a doctor-list response as a data class whose every field is nullable
 * and defaults to null, so absent values stay null.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.model.httprequest

data class OnGetPsychologyDoctorListItemBean(
    val chineseName: String? = null,
    val departmentName: String? = null,
    val goodAtLabel: List<String>? = null,
    val hospitalId: String? = null,
    val hospitalName: String? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val mobile: String? = null,
    val nickName: String? = null,
    val qualificationLevel: String? = null,
    val sex: String? = null,
    val userId: String? = null,
    val workingYears: Int? = null,
)
