package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/**
 * 胎心监护：居家胎监、就医报告、使用帮助、复测报告、胎监报告。
 */
object FetalHeartEventKeys {
    /** 胎心监护-居家胎监：click_fetal_heart_home_monitor */
    val clickFetalHeartHomeMonitor = trackingKey(
        key = "fetal_heart.click_fetal_heart_home_monitor",
        name = "胎心监护-居家胎监",
        group = "fetal_heart",
    )

    /** 胎心监护-就医报告：click_fetal_heart_medical_report */
    val clickFetalHeartMedicalReport = trackingKey(
        key = "fetal_heart.click_fetal_heart_medical_report",
        name = "胎心监护-就医报告",
        group = "fetal_heart",
    )

    /** 胎心监护-使用帮助：click_fetal_heart_help */
    val clickFetalHeartHelp = trackingKey(
        key = "fetal_heart.click_fetal_heart_help",
        name = "胎心监护-使用帮助",
        group = "fetal_heart",
    )

    /** 胎心监护-复测报告：click_fetal_heart_retest_report */
    val clickFetalHeartRetestReport = trackingKey(
        key = "fetal_heart.click_fetal_heart_retest_report",
        name = "胎心监护-复测报告",
        group = "fetal_heart",
    )

    /** 胎心监护-胎监报告：click_fetal_heart_report */
    val clickFetalHeartReport = trackingKey(
        key = "fetal_heart.click_fetal_heart_report",
        name = "胎心监护-胎监报告",
        group = "fetal_heart",
    )

}
