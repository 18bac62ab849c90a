/*
 * Carries each dialog's confirmed value as one typed case, so a strategy reads only the shape it
 * expects and ignores the rest.
 */
package com.daltalix.kmp.mod_profile.ui.profile.strategy

/** 详情页各弹窗策略确认回调输入的统一模型。 */
sealed interface ProfileFieldInput {
    data class Date(val value: String) : ProfileFieldInput
    data class WeekDay(val week: Int, val day: Int) : ProfileFieldInput
    data class Number(val value: String) : ProfileFieldInput
    data class Dictionary(val name: String, val valueId: String) : ProfileFieldInput
}
