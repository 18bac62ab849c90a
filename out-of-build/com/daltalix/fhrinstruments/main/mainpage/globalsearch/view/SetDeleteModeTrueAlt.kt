/*
 * Same behaviour as SetDeleteModeTrue: it sets the delete-mode state to true on each call.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.MutableState

internal class SetDeleteModeTrueAlt (private val isDeleteModeState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isDeleteModeState.value = true
    }
}
