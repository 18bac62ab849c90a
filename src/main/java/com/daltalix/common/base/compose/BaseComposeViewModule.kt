/*
 * Exposes a read-only StateFlow of the latest Throwable, starting at null, backed by a private
 * MutableStateFlow so only this class can emit into it.
 */
package com.daltalix.common.base.compose

import com.daltalix.common.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class BaseComposeViewModule : BaseViewModel() {
    private val _errors = MutableStateFlow<Throwable?>(null)
    val errors: StateFlow<Throwable?> = this._errors.asStateFlow()
}
