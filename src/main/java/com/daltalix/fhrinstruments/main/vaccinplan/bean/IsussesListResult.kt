/*
 * One FAQ entry holding a question and answer, its type, sort order, status and audit fields.
 */
package com.daltalix.fhrinstruments.main.vaccinplan.bean

data class IsussesListResult(
    val answer: String,
    val createId: String,
    val createTime: String,
    val faqType: Int,
    val id: String,
    val modifyId: String,
    val modifyName: String,
    val modifyTime: String,
    val question: String,
    val sortOrder: Int,
    val status: Int
)
