/*
 * Wraps the UI state of each kind of home-page section in its own variant of one closed hierarchy.
 * Code that handles a list of sections can then branch over all seven kinds with a `when` that has
 * no `else`.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view

import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MonitorUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MoreFunctionUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MultidisciplinaryUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PrenatalUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.RecommendUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiState

/**
 * Because the class is sealed, such a `when` must cover every variant. Adding a variant makes
 * those `when` expressions fail to compile until they handle it.
 */
sealed class HomeSection {

    /**
     * As a data class, equality and `hashCode` depend only on `state`, so two sections that wrap
     * equal states compare equal.
     */
    data class Todo(val state: TodoUiState): HomeSection()

    data class Recommend(val state: RecommendUiState): HomeSection()

    data class Multidisciplinary(val state: MultidisciplinaryUiState): HomeSection()

    data class Prenatal(val state: PrenatalUiState): HomeSection()

    data class Monitor(val state: MonitorUiState): HomeSection()

    data class MoreFunction(val state: MoreFunctionUiState): HomeSection()

    data class Fertility(val state: FertilityUiState): HomeSection()
}
