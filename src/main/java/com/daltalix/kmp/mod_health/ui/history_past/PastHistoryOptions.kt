/*
 * Holds the fixed option labels for both sections, each ending with 其他, the label whose selection
 * requires free text.
 */
package com.daltalix.kmp.mod_health.ui.history_past

object PastHistoryOptions {
    val PRE_PREGNANCY = listOf(
        "高血压",
        "糖尿病",
        "心脏病",
        "甲状腺疾病",
        "卵巢囊肿",
        "子宫肌瘤",
        "其他"
    )
    
    val INFECTION = listOf(
        "乙肝",
        "丙肝",
        "梅毒",
        "艾滋病",
        "结核",
        "其他"
    )
}
