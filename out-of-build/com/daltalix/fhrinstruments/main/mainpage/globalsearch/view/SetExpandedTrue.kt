/*
 * Sets the expand state to true, after which updateVisibleItems reports zero hidden items.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.MutableState

internal class SetExpandedTrue (private val isExpandState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isExpandState.value = true
    }
}
