/*
 * Bundles the home overview model with task, monitor card and doctor agent lists that default to
 * empty. It also carries an optional sport-health card, boolean display flags with fixed defaults,
 * and an optional group id.
 */
package com.daltalix.kmp.mod_home.bean

data class HomeOverviewResult(
    val overview: HomeOverviewModel,
    val todoTasks: List<HomeTodoTask> = emptyList(),
    val monitorCards: List<HomeMonitorCard> = emptyList(),
    val doctorAgents: List<HomeDoctorAgent> = emptyList(),
    val sportHealthCard: HomeMonitorCard? = null,
    val hasSportHealthCard: Boolean = false,
    val showSportHealthCard: Boolean = true,
    val hasMonitorCardList: Boolean = true,
    val hasMdtList: Boolean = true,
    val hasTodoBacklog: Boolean = false,
    val groupId: String? = null
)
