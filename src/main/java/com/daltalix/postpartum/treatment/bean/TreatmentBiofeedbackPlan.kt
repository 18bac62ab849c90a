/*
 * Wraps the curve point bytes; as a plain class, it compares by reference.
 */
package com.daltalix.postpartum.treatment.bean

class TreatmentBiofeedbackPlan(
    /** 运行中曲线上对应的点数 */
    val points: ByteArray,
)
