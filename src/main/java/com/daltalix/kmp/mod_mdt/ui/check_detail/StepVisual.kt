/*
 * Lists three step states: done, current and pending.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

internal enum class StepVisual {
    DONE,
    CURRENT,
    PENDING
}
