package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.HomeFloorData

/**
 * The result comes from latestAvailableData over this single flow for the given column key; with
 * no data it is an empty HomeFloorData.
 */
private suspend fun HomeViewModel.requestFloor(): HomeFloorData =
    getHomeFloorBannerUseCase.invoke("column_home2").latestAvailableData() ?: HomeFloorData()
