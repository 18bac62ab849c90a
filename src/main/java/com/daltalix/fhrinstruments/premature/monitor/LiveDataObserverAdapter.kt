/*
 * Wraps a one-argument function as a LiveData Observer that passes each value on to it. Equality
 * and hash code both come from the wrapped function, so two adapters built around the same
 * function are equal and hash alike.
 */
package com.daltalix.fhrinstruments.premature.monitor

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class LiveDataObserverAdapter(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
