/*
 * Registers the MDT module's Koin bindings and its navigation destination. The Ktorfit-built
 * service and the local repository are singletons that feed one shared MdtRepository. Each request
 * for MdtCheckDetailViewModel builds a new instance.
 */
package com.daltalix.kmp.mod_mdt.config

import de.jensklingenberg.ktorfit.Ktorfit

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_mdt.repository.MdtLocalRepository
import com.daltalix.kmp.mod_mdt.repository.MdtRepository
import com.daltalix.kmp.mod_mdt.repository.MdtService
import com.daltalix.kmp.mod_mdt.repository.createMdtService
import com.daltalix.kmp.mod_mdt.ui.check_detail.MdtCheckDetailViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.dsl.module
import route.MdtCheckDetail

val mdtModule = module {
    // Needs a Ktorfit instance bound in another Koin module, or resolving this service fails.
    single<MdtService> { get<Ktorfit>().createMdtService() }
    single { MdtLocalRepository() }
    single { MdtRepository(get(), get()) }
    factory { MdtCheckDetailViewModel(get(), get()) }
}

fun NavGraphBuilder.mdtPages() {
    composable<MdtCheckDetail>(content = ComposableSingletonsMdtRouteVmKt.checkDetailRoute)
}
