/*
 * Wraps a callback as a Function0 that forwards each call unchanged.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

internal class DeleteAllClickAction (private val onDeleteAllClick: () -> Unit): Function0<Unit> {
    override fun invoke() {
        onDeleteAllClick.invoke()
    }
}
