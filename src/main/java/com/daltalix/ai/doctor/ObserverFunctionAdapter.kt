/*
 * Wraps a lambda as a LiveData Observer. Equality and hash come from the wrapped function, so two
 * wrappers around the same lambda count as one observer wherever observers are compared by
 * equality.
 */
package com.daltalix.ai.doctor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (msg: Any) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any) {
            function.invoke(value)
    }
}
