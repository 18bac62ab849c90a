package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget.PregnancyRoadmapTaskListSide

/** 一个阶段的标签、小车与任务列表在画布上的锚点位置（含 task 列表对齐侧）。 */
internal data class PregnancyRoadmapGraphicAnchor(
    val labelX: Float,
    val labelY: Float,
    val carX: Float,
    val carY: Float,
    val taskListX: Float,
    val taskListY: Float,
    val taskListSide: PregnancyRoadmapTaskListSide,
    /** 任务列表的边距（DP）。 */
    val taskListMarginsDp: List<Float>
)
