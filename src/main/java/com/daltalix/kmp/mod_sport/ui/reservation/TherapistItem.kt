/*
 * Holds one therapist's display data; only tagList may be null, meaning no tags.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

data class TherapistItem(
    val doctorId: String,
    val name: String,
    val imageUrl: String,
    val job: String,
    val workYear: String,
    val tagList: List<String>?,
)
