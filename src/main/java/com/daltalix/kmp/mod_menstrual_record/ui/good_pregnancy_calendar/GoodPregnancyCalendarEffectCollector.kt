/*
 * Each side effect the view model emits becomes either a toast or a navigation call, and the
 * screen feeds its effect flow into one instance of this collector.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar

import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.navigation.nativehost.navigateNativeH5Page
import com.daltalix.kmp.overseas.utils.toast.toast

import route.MenstrualRecord
import route.WEBVIEW
import route.navigateImagePreview
import route.navigateSafe

import kotlinx.coroutines.flow.FlowCollector

// Turns one-off side effects from the view model into toasts and navigation.
internal class GoodPregnancyCalendarEffectCollector(
    private val navController: NavHostController?,
) : FlowCollector<GoodPregnancyCalendarSideEffect> {
    override suspend fun emit(value: GoodPregnancyCalendarSideEffect) {
        when (value) {
            is GoodPregnancyCalendarSideEffect.ShowToast -> toast(value.message)
            GoodPregnancyCalendarSideEffect.NavigateMenstrualRecord -> {
                // A null navController makes this branch and the two that follow it silent no-ops,
                // while toasts and native web pages still work because they don't use the
                // controller.
                navController?.navigateSafe(MenstrualRecord)
            }
            is GoodPregnancyCalendarSideEffect.NavigateImagePreview -> {
                navController?.navigateImagePreview(value.urls, value.index)
            }
            is GoodPregnancyCalendarSideEffect.NavigateWeb -> {
                // The web view route receives both the URL and the title that the effect carries.
                navController?.navigateSafe(WEBVIEW(value.url, value.title))
            }
            is GoodPregnancyCalendarSideEffect.NavigateNativeWeb -> navigateNativeH5Page(value.url)
        }
    }
}
