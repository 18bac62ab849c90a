/*
 * Connects the menstrual-record screens to navigation and to Koin. Each route has a stored lambda
 * that calls BaseScreenVM, typed with that screen's view model, and hands it a content lambda that
 * draws the screen from the view model it receives. The view model types used this way are the
 * same four that menstrualModule registers as factories, and all of them share one repository and
 * one service. menstrualPages then binds each route class to its lambda.
 */
package com.daltalix.kmp.mod_menstrual_record.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_menstrual_record.ui.complete_info.MenstrualCompleteInfoScreen
import com.daltalix.kmp.mod_menstrual_record.ui.complete_info.MenstrualCompleteInfoViewModel
import com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.GoodPregnancyCalendarScreen
import com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.GoodPregnancyCalendarViewModel
import com.daltalix.kmp.mod_menstrual_record.ui.record.MenstrualRecordScreen
import com.daltalix.kmp.mod_menstrual_record.ui.record.MenstrualRecordViewModel
import com.daltalix.kmp.mod_menstrual_record.ui.setting.MenstrualSettingScreen
import com.daltalix.kmp.mod_menstrual_record.ui.setting.MenstrualSettingViewModel
import com.daltalix.kmp.overseas.BaseScreenVM
import route.CompleteMenstrualInfo
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_menstrual_record.repository.MenstrualRepository
import com.daltalix.kmp.mod_menstrual_record.repository.MenstrualService
import com.daltalix.kmp.mod_menstrual_record.repository.createMenstrualService
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.core.module.Module
import org.koin.dsl.module
import route.MenstrualRecord
import route.MenstrualSetting
import route.RouterGoodPregnancyCalendar

// Pre-stored composable lambdas — one per screen route.

// ── Record ────────────────────────────────────────────────────────────────────
internal val menstrualRecordScreenLambda: @Composable (MenstrualRecordViewModel) -> Unit =
    { vm -> MenstrualRecordScreen(viewModel = vm) }

/**
 * The back-stack entry is ignored because this route passes no arguments. The top bar is switched
 * off here, so the title is left empty.
 */
internal val menstrualRecordBaseLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    BaseScreenVM<MenstrualRecordViewModel>(
        isShowTopbar = false,
        titleStr = "",
        bgColor = Color.White,
        content = menstrualRecordScreenLambda,
    )
}

// ── Setting ───────────────────────────────────────────────────────────────────
internal val menstrualSettingScreenLambda: @Composable (MenstrualSettingViewModel) -> Unit =
    { vm -> MenstrualSettingScreen(viewModel = vm) }

/**
 * isShowTopbar is left at BaseScreenVM's default, unlike the record and calendar lambdas, so this
 * screen supplies a real title.
 */
internal val menstrualSettingBaseLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    BaseScreenVM<MenstrualSettingViewModel>(
        titleStr = "经期设置",
        bgColor = Color.White,
        content = menstrualSettingScreenLambda,
    )
}

// ── Complete Info ─────────────────────────────────────────────────────────────
internal val completeInfoBaseLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val info = entry.toRoute<CompleteMenstrualInfo>()
    BaseScreenVM<MenstrualCompleteInfoViewModel>(
        titleStr = "完善个人信息",
        bgColor = Color.White,
        content = { vm -> MenstrualCompleteInfoScreen(viewModel = vm, isFromTool = info.isFromTool) },
    )
}

// ── Good Pregnancy Calendar ───────────────────────────────────────────────────
internal val goodPregnancyScreenLambda: @Composable (GoodPregnancyCalendarViewModel) -> Unit =
    { vm -> GoodPregnancyCalendarScreen(viewModel = vm) }

/**
 * Built the same way as the record lambda, with the top bar hidden and an empty title. Only the
 * view model type and the tinted background differ.
 */
internal val goodPregnancyBaseLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    BaseScreenVM<GoodPregnancyCalendarViewModel>(
        isShowTopbar = false,
        titleStr = "",
        bgColor = Color(0xFFFBE6EC),
        content = goodPregnancyScreenLambda,
    )
}

/**
 * 经期模块 - Koin 模块定义
 */
val menstrualModule: Module = module {
    // Created once per Koin container. It needs a Ktorfit instance registered in some other
    // module, and Koin throws at the first lookup if there is none.
    single<MenstrualService> { get<Ktorfit>().createMenstrualService() }
    // Also a single, so every view model below receives this same repository and the one service
    // it wraps.
    single<MenstrualRepository> { MenstrualRepository(get<MenstrualService>()) }
    // A factory, so each get builds a new view model. This one also needs a DictionaryRepository,
    // which must come from another module.
    factory<MenstrualRecordViewModel> { MenstrualRecordViewModel(get<MenstrualRepository>(), get<DictionaryRepository>()) }
    factory<MenstrualSettingViewModel> { MenstrualSettingViewModel(get<MenstrualRepository>()) }
    factory<GoodPregnancyCalendarViewModel> { GoodPregnancyCalendarViewModel(get<MenstrualRepository>()) }
    factory<MenstrualCompleteInfoViewModel> { MenstrualCompleteInfoViewModel(get<MenstrualRepository>()) }
}

/**
 * 经期模块 - 导航页面注册
 */
fun NavGraphBuilder.menstrualPages() {
    // Each route class maps to one of the stored lambdas above; only the complete-info route reads
    // an argument from its entry.
    composable<MenstrualRecord>(content = menstrualRecordBaseLambda)
    composable<MenstrualSetting>(content = menstrualSettingBaseLambda)
    // toRoute in completeInfoBaseLambda decodes isFromTool from this entry, so
    // CompleteMenstrualInfo must stay a serializable route class that has that field.
    composable<CompleteMenstrualInfo>(content = completeInfoBaseLambda)
    composable<RouterGoodPregnancyCalendar>(content = goodPregnancyBaseLambda)
}
