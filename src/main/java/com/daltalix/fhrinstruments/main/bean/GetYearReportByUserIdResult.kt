/*
 * Holds a yearly report record for a user; every field is read-only and non-null except status,
 * which can be reassigned.
 */
package com.daltalix.fhrinstruments.main.bean

data class GetYearReportByUserIdResult(
    val content: String,
    val contentPage: ContentPage,
    val createTime: String,
    val data: String,
    val id: String,
    val modifyId: String,
    val modifyTime: String,
    val suggestion: String,
    val userId: String,
    val year: String,
    var status: Int
)
