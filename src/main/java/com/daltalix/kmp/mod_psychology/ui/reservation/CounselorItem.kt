/*
 * Display model of one counselor, built from a server doctor record.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation

data class CounselorItem(
    val doctorId: String,
    val name: String,
    val imageUrl: String,
    val job: String,
    val workYear: String,
    val tagList: List<String>?,
)
