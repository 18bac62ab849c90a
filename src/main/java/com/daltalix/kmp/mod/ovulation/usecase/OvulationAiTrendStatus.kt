/*
 * Turns a status string into one of two values, falling back to GENERATING when it cannot match.
 */
package com.daltalix.kmp.mod.ovulation.usecase

enum class OvulationAiTrendStatus {
    GENERATING,
    SUCCESS;

    companion object {
        fun from(value: String?): OvulationAiTrendStatus {
            // Uppercasing makes "success" match SUCCESS, while null or unknown text such as
            // "failed" yields GENERATING.
            return when (value?.uppercase()) {
                GENERATING.name -> GENERATING
                SUCCESS.name -> SUCCESS
                else -> GENERATING
            }
        }
    }
}
