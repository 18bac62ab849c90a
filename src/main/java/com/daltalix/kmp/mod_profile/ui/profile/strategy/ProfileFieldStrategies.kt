/*
 * Holds a fixed, ordered list of field strategies and forwards row taps and dialog confirmations
 * to whichever one claims the fieldId.
 */
package com.daltalix.kmp.mod_profile.ui.profile.strategy

/**
 * profile 详情行策略路由（哪些 fieldId 命中哪种策略的注册表）。
 * 点击行 onOpen、弹窗确认 onConfirm 均经此分发，命中第一个 supports 的策略；无命中则不处理。
 */
object ProfileFieldStrategies {
    /**
     * Order matters here: if two strategies claimed the same fieldId, the earlier entry would
     * always win.
     */
    private val strategies: List<ProfileFieldStrategy> = listOf(
        WeekDayFieldStrategy(),
        DateFieldStrategy(),
        DayCountFieldStrategy(),
        RulerFieldStrategy(),
        DictionaryFieldStrategy(),
        NavigateFieldStrategy(),
    )

    /**
     * Scans the list on every call; an unclaimed fieldId yields null, so open and confirm do
     * nothing.
     */
    fun of(fieldId: Int): ProfileFieldStrategy? = strategies.firstOrNull { it.supports(fieldId) }

    fun open(host: ProfileFieldEditHost, fieldId: Int) {
        of(fieldId)?.onOpen(host, fieldId)
    }

    fun confirm(host: ProfileFieldEditHost, fieldId: Int, input: ProfileFieldInput) {
        of(fieldId)?.onConfirm(host, fieldId, input)
    }
}
