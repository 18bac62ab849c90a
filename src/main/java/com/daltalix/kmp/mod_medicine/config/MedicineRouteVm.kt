/*
 * Registers the medicine feature's Koin bindings and its navigation destinations. The service is
 * built once from the shared Ktorfit instance, and the repository is built once on top of it
 * together with DictionaryRepository. Every use case and view model is a factory, so each
 * resolution creates a new instance wired to that single repository. Koin resolves bindings
 * lazily, so Ktorfit, DictionaryRepository and QiniuUploadManager only need to be registered
 * somewhere in the container before the first get, not before this module. medicinePages maps each
 * typed route class to a content lambda held in ComposableSingletonsMedicineRouteVm.
 */
package com.daltalix.kmp.mod_medicine.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.mod_medicine.repository.MedicineService
import com.daltalix.kmp.mod_medicine.repository.createMedicineService
import com.daltalix.kmp.mod_medicine.ui.add_drug.AddDrugViewModel
import com.daltalix.kmp.mod_medicine.ui.detail.MedicationDetailViewModel
import com.daltalix.kmp.mod_medicine.ui.home.MedicationHomeViewModel
import com.daltalix.kmp.mod_medicine.ui.medication_schedule.MedicationScheduleViewModel
import com.daltalix.kmp.mod_medicine.ui.medication_schedule.usecase.AnalyzeMedicationPlanWithAiUseCase
import com.daltalix.kmp.mod_medicine.ui.medication_schedule_list.MedicationScheduleListViewModel
import com.daltalix.kmp.mod_medicine.ui.reminder.MedicationReminderViewModel
import com.daltalix.kmp.mod_medicine.ui.temp_record.MedicationTempRecordViewModel
import com.daltalix.kmp.mod_medicine.ui.temp_record.usecase.AnalyzeMedicationDrugWithAiUseCase
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository

import de.jensklingenberg.ktorfit.Ktorfit

import org.koin.core.module.Module
import org.koin.dsl.module

import route.MedicationAddDrug
import route.MedicationDetail
import route.MedicationHome
import route.MedicationReminderSetting
import route.MedicationSchedule
import route.MedicationScheduleList
import route.MedicationTempRecord

/**
 * 吃药模块依赖注册入口。
 */
val medicineModule: Module = module {
    // Created on first request and reused afterwards; resolution fails at that point if no Ktorfit
    // binding exists in the container.
    single<MedicineService> { get<Ktorfit>().createMedicineService() }
    // Being a single, this one repository instance is shared by both use cases and every view
    // model below.
    single<MedicineRepository> { MedicineRepository(get<MedicineService>(), get<DictionaryRepository>()) }
    // Factory scope gives each MedicationScheduleViewModel its own use case instance, while the
    // repository and upload manager inside it are resolved from the container.
    factory<AnalyzeMedicationPlanWithAiUseCase> {
        AnalyzeMedicationPlanWithAiUseCase(
            get<MedicineRepository>(),
            get<QiniuUploadManager>()
        )
    }
    factory<AnalyzeMedicationDrugWithAiUseCase> {
        AnalyzeMedicationDrugWithAiUseCase(
            get<MedicineRepository>(),
            get<QiniuUploadManager>()
        )
    }
    factory<MedicationScheduleViewModel> {
        MedicationScheduleViewModel(
            get<MedicineRepository>(),
            get<AnalyzeMedicationPlanWithAiUseCase>()
        )
    }
    // The untyped get() resolves by the declared type of the constructor parameter named here.
    factory<MedicationHomeViewModel> {
        MedicationHomeViewModel(repository = get())
    }
    factory<MedicationReminderViewModel> {
        MedicationReminderViewModel(repository = get())
    }
    factory<MedicationScheduleListViewModel> {
        MedicationScheduleListViewModel(repository = get())
    }
    factory<MedicationDetailViewModel> {
        MedicationDetailViewModel(repository = get())
    }
    // Both arguments resolve by parameter type; the use case comes from the factory above, so each
    // view model gets a fresh one.
    factory<MedicationTempRecordViewModel> {
        MedicationTempRecordViewModel(
            repository = get(),
            analyzeMedicationDrugWithAiUseCase = get()
        )
    }
    factory<AddDrugViewModel> {
        AddDrugViewModel(repository = get())
    }
}

/**
 * 注册吃药模块页面入口。
 */
fun NavGraphBuilder.medicinePages() {
    // The type argument is the destination; navigating with an instance of that route class opens
    // this content.
    composable<MedicationHome>(content = ComposableSingletonsMedicineRouteVm.homeRoute)
    composable<MedicationReminderSetting>(content = ComposableSingletonsMedicineRouteVm.reminderRoute)
    composable<MedicationAddDrug>(content = ComposableSingletonsMedicineRouteVm.addDrugRoute)
    composable<MedicationScheduleList>(content = ComposableSingletonsMedicineRouteVm.scheduleListRoute)
    composable<MedicationSchedule>(content = ComposableSingletonsMedicineRouteVm.scheduleRoute)
    // The detail and temp-record routes decode their typed arguments from the back stack entry.
    composable<MedicationDetail>(content = ComposableSingletonsMedicineRouteVm.detailRoute)
    composable<MedicationTempRecord>(content = ComposableSingletonsMedicineRouteVm.tempRecordRoute)
}
