/*
 * Responds to the home-fetal dialog's action by always opening the shopping mall with a fixed
 * service item name.
 */
package com.daltalix.fhrinstruments.fhr.activity

import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalDialog
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity

class FhrHomeActivityShoppingListener internal constructor(
    private val activity: FhrHomeActivity
) : HomeFetalDialog.OnHomeFetalDialog {

    override fun goToHomeFetalDialog() {
        ShoppingMallActivity.start(activity, itemName = "胎心服务")
    }
}
