/*
 * A review question with an id, text and choices, which default to two options.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

data class PeriodicReviewQuestionItem(
    val id: Int,
    val text: String,
    val options: List<String> = listOf("是", "不是")
)
