/*
 * Suspends while collecting the view model's route flow, handing each navigation event to
 * NavEventCollector to navigate.
 */
package com.daltalix.kmp.overseas

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.net.BaseViewModel

suspend fun collectNavigationRoutes(
    viewModel: BaseViewModel,
    navController: NavHostController?,
) {
    viewModel.navGationRoute.collect(NavEventCollector(navController))
}
