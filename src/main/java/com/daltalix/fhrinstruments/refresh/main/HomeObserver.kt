/*
 * Adapts a function to a LiveData Observer. Two wrappers are equal and share a hash when they wrap
 * the same function, so equals-based lookups treat them as one observer.
 */
package com.daltalix.fhrinstruments.refresh.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class HomeObserver(
    private val function: (t: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Only objects that are both Observer and FunctionAdapter can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
