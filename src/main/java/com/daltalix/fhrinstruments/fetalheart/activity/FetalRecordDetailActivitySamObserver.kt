/*
 * Adapts a Kotlin function into an androidx Observer and forwards each change to it. Equality and
 * hash follow the wrapped function, so two wrappers around one function count as the same
 * observer.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FetalRecordDetailActivitySamObserver<T>(
  private val function: Function1<T?, Unit>,
) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: T): Unit = function.invoke(value)

  override fun equals(other: Any?): Boolean {
    val thisFunctionDelegate = getFunctionDelegate()
    return other is Observer<*> && other is FunctionAdapter &&
        thisFunctionDelegate == other.getFunctionDelegate()
  }

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
