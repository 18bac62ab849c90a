/*
 * Shows the text of a failed expert page load as a toast.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

internal fun FillOrderViewModel.showPackageExpertPageError(response: String) {
    toast(response)
}
