/*
 * Koin module for the pregnancy-profile feature. It builds both Ktorfit services and the
 * repository once as singletons. The three view models are factories, so each injection gets a new
 * instance with fresh state.
 */
package com.daltalix.kmp.overseas.pregnantProfile.impl

import com.daltalix.kmp.overseas.pregnantProfile.api.PregnantProfileProvider
import com.daltalix.kmp.overseas.provider.UserProvider
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module

val pregnantProfileModel = module {
    single<PregnantService> {
        get<Ktorfit>().createPregnantService()
    }

    single<SelectHospitalService> {
        get<Ktorfit>().createSelectHospitalService()
    }


    single<PregnantProfileProvider> {
        // Koin resolves the second argument from the constructor's parameter type.
        PregnantRepositoryImpl(
            get<PregnantService>(), get()
        )
    }

    factory {
        AddBabyCompletePregnantVM(get<UserProvider>())
    }

    factory {
        SelectHospitalViewModel(get<SelectHospitalService>())
    }

    factory {
        PregnantCompleteVM(get<PregnantProfileProvider>(), get<UserProvider>())
    }
}
