/*
 * Describes a plan: ids and name, a tutorial id, the electrical stimulation scheme list, and a
 * pressure wave evaluation with its curve segments. It and its nested class implement
 * Serializable, and every field is nullable or defaults to zero.
 */
package com.daltalix.postpartum.bean

import java.io.Serializable

/**
 * 方案 Bean
 */
class PlanDetail : Serializable {
    /**
     * 方案id
     */
    var id: String? = null

    /**
     * 方案名称
     */
    var name: String? = null

    /**
     * 引导教程Id
     */
    var tutorialId: String? = null
    /**
     * Here recoveryType is a nullable String, while HistoryRequestData holds it as an Int.
     */
    var recoveryType: String? = null
    var deviceProgramId: String? = null

    /**
     * 电刺激基础方案集合
     */
    var motiveSchemeVo: List<SchemeVo>? = null

    /**
     * 气压波评估信息
     */
    var pressureEvaluateVo: PressureEvaluateVoDTO? = null

    /**
     * Its list holds LinePoint segments, which are Serializable too.
     */
    class PressureEvaluateVoDTO : Serializable {
        /**
         * id
         */
        var id: String? = null

        /**
         * 加压百分比
         */
        var aeratedValue = 0

        /**
         * 结束数值限制
         */
        var endDate = 0

        /**
         * 持续时间
         */
        var durationTotal: String? = null

        /**
         * 循环次数
         */
        var loopNum = 0

        /**
         * 气压波评估数据集合
         */
        var list: List<LinePoint>? = null
    }
}
