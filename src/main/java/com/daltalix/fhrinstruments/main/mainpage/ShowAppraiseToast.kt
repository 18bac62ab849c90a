/*
 * Shows the given text as a toast through the common toast extension.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.utils.toast

internal fun showAppraiseToast(s: String) {
    s.toast()
}
