/*
 * Callback object that turns delete mode on by writing true to the shared state.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.MutableState

internal class SetDeleteModeTrue (private val isDeleteModeState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isDeleteModeState.value = true
    }
}
