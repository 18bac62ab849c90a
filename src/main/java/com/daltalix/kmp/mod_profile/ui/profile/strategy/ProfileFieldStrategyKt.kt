/*
 * Gives strategies accessors that return null for each ProfileFieldInput case, so onConfirm can
 * stop with ?: return when the input has another shape.
 */
@file:JvmName("ProfileFieldStrategyKt")

package com.daltalix.kmp.mod_profile.ui.profile.strategy

// ---- ProfileFieldInput 安全解析（类型失配返回 null）----

fun ProfileFieldInput.dateOrNull(): String? = (this as? ProfileFieldInput.Date)?.value

/**
 * Returns (week, day), ready for destructuring.
 */
fun ProfileFieldInput.weekDayOrNull(): Pair<Int, Int>? =
    (this as? ProfileFieldInput.WeekDay)?.let { it.week to it.day }

fun ProfileFieldInput.numberOrNull(): String? = (this as? ProfileFieldInput.Number)?.value

fun ProfileFieldInput.dictionaryOrNull(): Pair<String, String>? =
    (this as? ProfileFieldInput.Dictionary)?.let { it.name to it.valueId }
