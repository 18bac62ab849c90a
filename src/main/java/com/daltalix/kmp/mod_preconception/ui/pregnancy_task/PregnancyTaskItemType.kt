/*
 * Names the four kinds of task item that PregnancyTaskItemUi.type can hold.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

enum class PregnancyTaskItemType {
    STANDARD,
    DURATION_MANAGEMENT,
    REPRODUCTIVE_EXAM,
    REPORT_CONCLUSION,
}
