/*
 * Wraps a Kotlin function as a LiveData Observer. Two wrappers compare equal and hash the same
 * whenever their wrapped functions are equal.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData observer that forwards every value to the wrapped function.
 */
internal class TopicDetailsObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equality depends only on the delegate, so a different Observer class that also adapts
        // the same function still matches.
        return if ((other is Observer<*>) && (other is FunctionAdapter)) functionDelegate == other.getFunctionDelegate() else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Kept consistent with equals by hashing the same delegate.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}
