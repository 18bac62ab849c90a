/*
 * Adapts a one-argument function into an androidx Observer. Each onChanged hands the value
 * straight to the function, and equality and hashing come from that function, not from the
 * wrapper.
 */
package com.daltalix.account.ui.healthrecords

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; equality follows the wrapped function
private class HealthImprovePregnantObserver(private val function: Function1<Any, Unit>) :
    Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function.invoke(value)
    }
    override fun equals(other: Any?): Boolean {
        // Only other function-backed observers can match; null or anything else is unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }
    override fun getFunctionDelegate(): Function<*> {
        return function
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
