/*
 * Returns the latest available overview result from the use case, or null.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.HomeOverviewResult

private suspend fun HomeViewModel.requestOverview(): HomeOverviewResult? =
    getHomeOverviewUseCase.invoke().latestAvailableData()
