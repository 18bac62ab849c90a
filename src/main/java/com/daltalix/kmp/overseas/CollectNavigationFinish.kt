/*
 * Suspends while collecting the view model's finish flow, popping one back-stack entry for every
 * emitted value.
 */
package com.daltalix.kmp.overseas

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.net.BaseViewModel

suspend fun collectNavigationFinish(
    viewModel: BaseViewModel,
    navController: NavHostController?,
) {
    viewModel.navGationFinish.collect(BackStackPopCollector(navController))
}
