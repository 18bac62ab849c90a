package com.daltalix.kmp.mod_menstrual_record.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_menstrual_record.repository.MenstrualRepository
import com.daltalix.kmp.mod_menstrual_record.repository.MenstrualService
import com.daltalix.kmp.mod_menstrual_record.repository.createMenstrualService
import com.daltalix.kmp.mod_menstrual_record.ui.complete_info.MenstrualCompleteInfoScreen
import com.daltalix.kmp.mod_menstrual_record.ui.complete_info.MenstrualCompleteInfoViewModel
import com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.GoodPregnancyCalendarScreen
import com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.GoodPregnancyCalendarViewModel
import com.daltalix.kmp.mod_menstrual_record.ui.record.MenstrualRecordScreen
import com.daltalix.kmp.mod_menstrual_record.ui.record.MenstrualRecordViewModel
import com.daltalix.kmp.mod_menstrual_record.ui.setting.MenstrualSettingScreen
import com.daltalix.kmp.mod_menstrual_record.ui.setting.MenstrualSettingViewModel
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.core.module.Module
import org.koin.dsl.module
import route.CompleteMenstrualInfo
import route.MenstrualRecord
import route.MenstrualSetting
import route.RouterGoodPregnancyCalendar

/**
 * 经期模块 - Koin 模块定义
 */
val menstrualModule: Module = module {
    // Ktorfit is not defined in this module; another loaded Koin module must provide it, or the
    // first lookup of this service fails.
    single<MenstrualService> { createMenstrualService(get<Ktorfit>()) }
    // Declared as single, so every ViewModel below shares this one repository and its service.
    single<MenstrualRepository> { MenstrualRepository(get<MenstrualService>()) }
    // Declared as factory, so each lookup builds a fresh ViewModel. DictionaryRepository, like
    // Ktorfit, must come from another loaded module.
    factory<MenstrualRecordViewModel> { MenstrualRecordViewModel(get<MenstrualRepository>(), get<DictionaryRepository>()) }
    factory<MenstrualSettingViewModel> { MenstrualSettingViewModel(get<MenstrualRepository>()) }
    factory<GoodPregnancyCalendarViewModel> { GoodPregnancyCalendarViewModel(get<MenstrualRepository>()) }
    factory<MenstrualCompleteInfoViewModel> { MenstrualCompleteInfoViewModel(get<MenstrualRepository>()) }
}

/**
 * 经期模块 - 导航页面注册
 */
fun NavGraphBuilder.menstrualPages() {
    // Each route class maps to one screen, and no route arguments are passed to the screens here.
    composable<MenstrualRecord> {
        MenstrualRecordScreen()
    }

    composable<MenstrualSetting> {
        MenstrualSettingScreen()
    }

    composable<CompleteMenstrualInfo> {
        MenstrualCompleteInfoScreen()
    }

    composable<RouterGoodPregnancyCalendar> {
        GoodPregnancyCalendarScreen()
    }
}
