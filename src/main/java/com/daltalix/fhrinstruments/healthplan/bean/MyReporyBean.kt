/*
 * Holds one report record as read-only nullable values, plus three mutable StatusType fields that
 * can change after the record is built.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import com.ctetin.expandabletextviewlibrary.app.StatusType

/**
 * Each report field is nullable with no default, so a caller must pass every one, even as null.
 * Only the three trailing StatusType vars default to null, and they still count in equals,
 * hashCode and copy.
 */
data class MyReporyBean(
    val age: Int?,
    val birthday: String?,
    val chineseName: String?,
    val createId: String?,
    val createTime: String?,
    val description: String?,
    val detectionTime: String?,
    val diagnosticResults: String?,
    val doctorAdvice: String?,
    val estimatedTime: String?,
    val gestationalWeek: String?,
    val hospitalId: String?,
    val hospitalName: String?,
    val imageUrl: String?,
    val inspectionItems: String?,
    val lastMenstrual: String?,
    val mobile: String?,
    val modifyId: String?,
    val modifyTime: String?,
    val patientRegisterNumber: String?,
    val pregnantStatus: Int?,
    val reportCompletionTime: String?,
    val reportId: String?,
    val reportParentId: String?,
    val reportResult: ReportResult?,
    val reportStatus: Int?,
    val reportType: Int?,
    val reportTypeName: String?,
    val reservationTime: String?,
    val userId: String?,
    var msgIsExpand: StatusType? = null,
    var msg1IsExpand: StatusType? = null,
    var msg3IsExpand: StatusType? = null
) {
}
