/*
 * Adapts a Kotlin lambda to a LiveData Observer, with equality taken from the wrapped function
 * object, so removing an observer built around the same function instance matches the registered
 * one.
 */
package com.daltalix.fhrinstruments.main

import androidx.lifecycle.Observer

class LambdaObserver<T>(private val function: (value: T?) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        function(value)
    }

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is LambdaObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
