/*
 * Describes a risk entry whose children list holds nested RiskInfo entries, so entries can form a
 * tree.
 */
package com.daltalix.account.bean

/**
 * Only userId, userRiskId and index can change after construction; index starts at -1, below any
 * list position.
 */
data class RiskInfo(
    val description: String? = null,
    val fillType: Int? = null,
    val id: String? = null,
    val maxValue: Double? = null,
    val minValue: Double? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val name: String? = null,
    val parentId: String? = null,
    val riskLevel: Int? = null,
    val sortId: Int? = null,
    val type: Int? = null,
    var userId: String? = null,
    var userRiskId: String? = null,
    val children: List<RiskInfo>? = null,
    var index: Int = -1
)
