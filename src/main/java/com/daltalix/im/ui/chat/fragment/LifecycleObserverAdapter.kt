/*
 * Wraps a one-argument Kotlin function as a LiveData Observer. Equality and hashing follow the
 * wrapped function, so two wrappers around the same function are treated as one observer.
 */
package com.daltalix.im.ui.chat.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter(
    private val function: kotlin.jvm.functions.Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any Observer that also exposes its function delegate compares equal if that delegate
     * matches, which lets removeObserver find a wrapper created separately.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): kotlin.Function<*> =
        function
}
