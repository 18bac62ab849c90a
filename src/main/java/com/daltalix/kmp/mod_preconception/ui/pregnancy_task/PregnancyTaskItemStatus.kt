/*
 * Lists task item states with labels; RECOGNIZING reuses IN_PROGRESS's label, so labels are not
 * unique.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

enum class PregnancyTaskItemStatus(val label: String) {
    NOT_STARTED("未开始"),
    IN_PROGRESS("进行中"),
    COMPLETED("已完成"),
    RECOGNIZING("进行中"),
    ;
}
