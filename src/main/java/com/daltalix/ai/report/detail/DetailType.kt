/*
 * Reordering the entries changes ordinal and the order of values(), which follow declaration
 * order.
 */
package com.daltalix.ai.report.detail

/**
 * The health indicators of the AI health report, in display order.
 */
enum class DetailType {
    FETAL_HEART,
    BLOOD_PRESSURE,
    BLOOD_SUGAR,
    WEIGHT_MANAGEMENT,
    BLOOD_OXYGEN,
    DIET_EXERCISE,
    FETAL_MOVEMENT,
    NEONATAL_JAUNDICE,
}
