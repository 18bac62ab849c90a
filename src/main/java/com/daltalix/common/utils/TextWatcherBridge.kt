/*
 * Implements TextWatcher with a no-op beforeTextChanged and forwards the other two callbacks to
 * optional blocks.
 */
package com.daltalix.common.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher 的空实现：子类按需覆盖，或用 onTextChanged { } / afterTextChanged { } 传入回调
 */
open class TextWatcherBridge : TextWatcher {

    private var onTextChangedBlock: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var afterTextChangedBlock: ((Editable?) -> Unit)? = null

    /**
     * Each setter keeps only the latest block; a second call replaces the first.
     */
    fun onTextChanged(block: (CharSequence?, Int, Int, Int) -> Unit) {
        onTextChangedBlock = block
    }

    fun afterTextChanged(block: (Editable?) -> Unit) {
        afterTextChangedBlock = block
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * A subclass that overrides this without calling super bypasses the stored block.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedBlock?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        afterTextChangedBlock?.invoke(s)
    }
}
