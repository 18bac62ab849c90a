/*
 * Immutable state for a home screen, holding overview, checkup, task, monitor, doctor, banner and
 * article data plus refresh, paging, unread-count and visibility flags. Two computed properties
 * decide whether the sport health card shows and whether the health monitoring section has
 * anything to show.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.HomeCheckupCardModel
import com.daltalix.kmp.mod_home.bean.HomeDoctorAgent
import com.daltalix.kmp.mod_home.bean.HomeFloorBanner
import com.daltalix.kmp.mod_home.bean.HomeMonitorCard
import com.daltalix.kmp.mod_home.bean.HomeOverviewModel
import com.daltalix.kmp.mod_home.bean.HomeRecommendArticle
import com.daltalix.kmp.mod_home.bean.HomeTodoTask
import com.daltalix.kmp.mod_home.bean.isSportHealthSourceCompatible
import com.daltalix.kmp.overseas.utils.platform

/**
 * The defaults form the empty starting state, with no lists, no loaded overview and
 * hasMoreArticles true until the state is changed.
 */
data class HomeUiState(
    val overview: HomeOverviewModel = HomeOverviewModel(),
    val checkupCard: HomeCheckupCardModel = HomeCheckupCardModel(),
    val todoTasks: List<HomeTodoTask> = emptyList(),
    val monitorCards: List<HomeMonitorCard> = emptyList(),
    val sportHealthCard: HomeMonitorCard? = null,
    val doctorAgents: List<HomeDoctorAgent> = emptyList(),
    val floorBanners: List<HomeFloorBanner> = emptyList(),
    val recommendAdverts: List<HomeFloorBanner> = emptyList(),
    val recommendArticles: List<HomeRecommendArticle> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLoadingMoreArticles: Boolean = false,
    val hasMoreArticles: Boolean = true,
    val unreadMsgCount: Int = 0,
    val showAi: Boolean = true,
    val showSportCard: Boolean = true,
    val hasLoadedOverview: Boolean = false,
) {
    /**
     * Null unless a card exists, showSportCard is true and isSportHealthSourceCompatible accepts
     * the current platform with the card's currentDataSource; e.g. showSportCard false gives null
     * even when a card is present.
     */
    val visibleSportHealthCard: HomeMonitorCard?
        get() = sportHealthCard
            ?.takeIf { showSportCard }
            ?.takeIf { isSportHealthSourceCompatible(platform(), it.currentDataSource) }

    /**
     * With an empty monitorCards list, a hidden or incompatible sport card makes this false.
     */
    val hasHealthMonitoringSection: Boolean
        get() = monitorCards.isNotEmpty() || visibleSportHealthCard != null
}
