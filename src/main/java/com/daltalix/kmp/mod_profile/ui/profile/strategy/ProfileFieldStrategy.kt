package com.daltalix.kmp.mod_profile.ui.profile.strategy

/**
 * profile 详情行差异化能力策略（一字段一策略类 + 注册表）。
 *
 * 详情页不同行打开的弹窗/导航动作差异由各字段策略自包含，经注册表（[ProfileFieldStrategies]）按 fieldId 分发。
 * - [onOpen]：用户点击该行时触发（弹窗/导航/提示）。
 * - [onConfirm]：对应弹窗确认后回调（经 [ProfileFieldStrategies.confirm] 分发）。
 */
interface ProfileFieldStrategy {
    /** 是否处理该 fieldId */
    fun supports(fieldId: Int): Boolean

    /** 点击行：弹窗/导航/提示。默认无动作。 */
    fun onOpen(host: ProfileFieldEditHost, fieldId: Int) {}

    /** 弹窗确认；默认忽略。[input] 为类型化确认输入。 */
    fun onConfirm(host: ProfileFieldEditHost, fieldId: Int, input: ProfileFieldInput) {}
}
