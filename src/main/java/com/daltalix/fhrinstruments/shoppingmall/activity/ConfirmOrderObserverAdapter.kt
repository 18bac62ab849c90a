/*
 * Adapts a lambda into a lifecycle Observer that forwards each value, including null, while
 * equality and hashing follow the wrapped lambda.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ConfirmOrderObserverAdapter<T>(private val function: (t: T?) -> Unit) :
    Observer<T?>, FunctionAdapter {

    override fun onChanged(t: T?) = function(t)

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the delegate so that equal adapters share a hash code.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
