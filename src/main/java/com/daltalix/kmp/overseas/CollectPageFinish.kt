/*
 * Collects the page-finish flow; each emission pops the back stack, or calls closeHost when no pop
 * happens.
 */
package com.daltalix.kmp.overseas

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.net.BaseViewModel

suspend fun collectPageFinish(
    viewModel: BaseViewModel,
    navController: NavHostController?,
    closeHost: () -> Unit,
) {
    viewModel.pageGationFinish.collect(PopOrCloseCollector(navController, closeHost))
}
