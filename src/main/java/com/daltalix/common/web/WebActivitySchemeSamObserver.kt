/*
 * Adapts a plain Kotlin function into a LiveData Observer that forwards each change to it.
 * Equality and hash come from the wrapped function, so wrappers of the same lambda compare equal.
 */
package com.daltalix.common.web

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class WebActivitySchemeSamObserver(private val function: ((Any?) -> Unit)) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate() = function

    override fun equals(other: Any?): Boolean {
        // Only an Observer that also implements FunctionAdapter can be equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
