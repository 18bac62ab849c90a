/*
 * Holds one summary as flat optional values: a latest reading with time, status and trend, then
 * several measures, each paired with a bound and a status.
 */
package com.daltalix.im.bean

/**
 * Every property is a nullable var that defaults to null, so an instance can start empty and be
 * filled piecemeal. Mutating one changes the generated equals and hashCode.
 */
data class DynamicsSugarSummaryBean(
    var lastTime: Long? = null,
    var lastSugar: Double? = null,
    var lastSugarStatus: Int? = null,
    var lastSugarTrend: Int? = null,
    var tir: Double? = null,
    var tirStatus: Int? = null,
    var tirScopeLow : Double? = null,
    var oneTbr: Double? = null,
    var oneTbrScopeUp : Double? = null,
    var oneTbrStatus: Int? = null,
    var twoTbr: Double? = null,
    var twoTbrScopeUp : Double? = null,
    var twoTbrStatus: Int? = null,
    var oneTar: Double? = null,
    var oneTarScopeUp : Double? = null,
    var oneTarStatus: Int? = null,
    var twoTar: Double? = null,
    var twoTarScopeUp : Double? = null,
    var twoTarStatus: Int? = null,
    var mg: Double? = null,
    var mgScopeUp : Double? = null,
    var mgStatus: Int? = null,
    var cv: Double? = null,
    var cvScopeUp : Double? = null,
    var cvStatus: Int? = null,
    var gmi: Double? = null,
    var gmiScopeUp : Double? = null,
    var gmiStatus: Int? = null,
    var startTime: Long? = null
)
