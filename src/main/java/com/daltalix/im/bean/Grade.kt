/*
 * Pairs a JumperInfo with an untyped lookComeInfo, both nullable and null by default.
 */
package com.daltalix.im.bean

data class Grade(
    val jumperInfo: JumperInfo? = null,
    val lookComeInfo: Any? = null
)
