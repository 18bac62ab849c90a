/*
 * Tells which side of a roadmap node a stage's task list is laid out on.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget

/**
 * 阶段任务列表相对路线节点的位置：LEFT 列表在节点右侧展开、圆点靠左，RIGHT 相反。
 */
enum class PregnancyRoadmapTaskListSide {
    LEFT,
    RIGHT,
}
