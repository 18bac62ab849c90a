/*
 * Wires the profile feature into the app. A Koin module supplies the feature's network service,
 * repositories and view models, and a navigation extension binds each profile route type to its
 * screen content. The service is built from a Ktorfit instance, which must be registered in some
 * other loaded module. Shared pieces are singletons, while each view model is built fresh on
 * request.
 */
package com.daltalix.kmp.mod_profile.config

import de.jensklingenberg.ktorfit.Ktorfit

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_profile.repository.CityRepository
import com.daltalix.kmp.mod_profile.repository.ProfileLocalRepository
import com.daltalix.kmp.mod_profile.repository.ProfileRepository
import com.daltalix.kmp.mod_profile.repository.ProfileService
import com.daltalix.kmp.mod_profile.repository.createProfileService
import com.daltalix.kmp.mod_profile.ui.add_baby.AddBabyViewModel
import com.daltalix.kmp.mod_profile.ui.city.CitySelectorViewModel
import com.daltalix.kmp.mod_profile.ui.emergency_contact.EmergencyContactViewModel
import com.daltalix.kmp.mod_profile.ui.health_history.HealthHistoryViewModel
import com.daltalix.kmp.mod_profile.ui.hospital.HospitalSelectorViewModel
import com.daltalix.kmp.mod_profile.ui.profile.ProfileViewModel
import com.daltalix.kmp.mod_profile.ui.record_status.RecordStatusViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import route.Profile
import route.ProfileAddBaby
import route.ProfileEmergencyContact
import route.ProfileHealthHistory
import route.ProfileHospitalCity
import route.ProfileHospitalSelector
import route.ProfileRecordStatus

/**
 * Each single is created once per Koin container, on its first resolution, and then shared. Each
 * factory builds a new instance on every request, so view models never share state through Koin.
 */
val profileModule: Module = module {
    // Resolution fails at first use if no Ktorfit definition is loaded.
    single<ProfileService> { get<Ktorfit>().createProfileService() }
    single<ProfileLocalRepository> { ProfileLocalRepository() }
    // Each get() is resolved by the type the ProfileRepository constructor expects in that
    // position, so every such type must be registered in a loaded module.
    single<ProfileRepository> { ProfileRepository(get(), get(), get()) }
    single<CityRepository> { CityRepository() }
    factory<ProfileViewModel> { ProfileViewModel(get(), get()) }
    factory<EmergencyContactViewModel> { EmergencyContactViewModel(get(), get()) }
    factory<HealthHistoryViewModel> { HealthHistoryViewModel(get(), get()) }
    factory<HospitalSelectorViewModel> { HospitalSelectorViewModel(get(), get()) }
    factory<CitySelectorViewModel> { CitySelectorViewModel(get()) }
    factory<RecordStatusViewModel> { RecordStatusViewModel(get(), get()) }
    factory<AddBabyViewModel> { AddBabyViewModel(get(), get()) }
}

/**
 * Each route type maps to exactly one page, through the stored lambdas of
 * ComposableSingletonsProfileRouteVm.
 */
fun NavGraphBuilder.profilePages() {
    // The type parameter alone identifies the destination. The content lambda receives the back
    // stack entry for that route.
    composable<Profile>(content = ComposableSingletonsProfileRouteVm.profileRoute)
    composable<ProfileEmergencyContact>(content = ComposableSingletonsProfileRouteVm.emergencyContactRoute)
    composable<ProfileHealthHistory>(content = ComposableSingletonsProfileRouteVm.healthHistoryRoute)
    composable<ProfileHospitalCity>(content = ComposableSingletonsProfileRouteVm.citySelectorRoute)
    composable<ProfileHospitalSelector>(content = ComposableSingletonsProfileRouteVm.hospitalSelectorRoute)
    composable<ProfileRecordStatus>(content = ComposableSingletonsProfileRouteVm.recordStatusRoute)
    composable<ProfileAddBaby>(content = ComposableSingletonsProfileRouteVm.addBabyRoute)
}
