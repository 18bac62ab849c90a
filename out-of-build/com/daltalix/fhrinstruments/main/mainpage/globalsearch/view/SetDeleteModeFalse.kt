/*
 * Callback object that turns delete mode off by writing false to the shared state.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.MutableState

internal class SetDeleteModeFalse (private val isDeleteModeState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isDeleteModeState.value = false
    }
}
