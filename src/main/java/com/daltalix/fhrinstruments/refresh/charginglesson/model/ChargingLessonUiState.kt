package com.daltalix.fhrinstruments.refresh.charginglesson.model

/**
 * NTChargingCourseFragment 的 UI 状态
 *
 * ## 字段说明
 * | 字段         | 类型                        | 默认值 | 说明         |
 * |--------------|-----------------------------|--------|--------------|
 * | lessonList   | List<ChargingLessonItemBean>? | null   | 课程列表数据  |
 */
data class ChargingLessonUiState(
    val lessonList: List<ChargingLessonItemBean>? = null
)
