/*
 * Holds one exercise training record, with name, duration, calories and time, as a value that
 * kotlinx.serialization can encode and decode.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that lacks a key still decodes and
 * leaves that property null; each SerialName value matches its property name, so the keys stay the
 * same.
 */
@Serializable
data class ExerciseRecordModel(
    val calorie: Float? = null, // 消耗热量
    val durationMinutes: Int? = null, // 训练时长(分钟)
    val durationText: String? = null, // 训练时长(文本)
    val icon: String? = null, // 图标
    val monitorResultId: Int? = null, // 监测结果ID
    val name: String? = null, // 运动名称
    @SerialName("sportName")
    val sportName: String? = null, // 运动名称
    @SerialName("recordId")
    val recordId: String? = null, // 训练记录ID
    val tag: String? = null, // 标签名称
    val trainingTime: String? = null // 训练时间
)
