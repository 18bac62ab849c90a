/*
 * Holds back a start-up callback until pregnancy info exists, for activities built on the BLE
 * base. When guidance is on and the app reports the info empty, a bottom guide dialog appears
 * instead of the callback running at once. Its confirm button opens a routed screen through a
 * result launcher, and an OK result runs the callback. Cancel or back finishes the activity. A bus
 * event also runs the callback and closes the dialog.
 */
package com.daltalix.common.base.pregnancyInfoaop

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BleActivity

abstract class BaseNewPregnancyBleActivity:BleActivity() {
    /**
     * Subclasses return false to skip the check, so the callback runs at once.
     */
    open fun isGuidePregnacy() = true

    override fun isShowGuideEdiPregnacyDialog(callback: () -> Unit) {
        if (isGuidePregnacy()) {
            if (BaseApplication.instance.iSPregnancyInfoIsEmpty()) {
                // Registered before the dialog is built because the dialog's confirm lambda
                // captures this launcher.
                val someActivityResultLauncher =registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                    ActivityResultCallback { result ->
                        if(result.resultCode== Activity.RESULT_OK){
                            callback()
                            // The callback runs on every OK result, but the dialog stays open
                            // while the info is still empty, so the user can try again.
                            if(!BaseApplication.instance.iSPregnancyInfoIsEmpty()){
                                dialogPregnancy?.dismiss()
                            }
                        }
                    })
                dialogPregnancy= PregnancyGuideDialog(finishcallback = {
                    finish()
                }, callback = {
                    startPerfectUserData(someActivityResultLauncher)
                })
                dialogPregnancy?.show(supportFragmentManager, PregnancyGuideDialog::class.java.name)
                // This event runs the callback and closes the guide.
                LiveEventBus.get<Boolean>("liveevent_key_refresh_new_flag").observe(this) {
                    callback()
                    dialogPregnancy?.dismiss()
                }
            } else {
                callback()
            }
        } else {
            callback()
        }
    }

    /**
     * Kept as a field so the result callback and the bus observer dismiss the same instance; null
     * until the guide is shown.
     */
    var dialogPregnancy: PregnancyGuideDialog?=null

    fun startPerfectUserData(someActivityResultLauncher: ActivityResultLauncher<Intent>) {
        // Launching with the launcher sends the routed screen's result back to the callback
        // registered in the guide check.
        val postcard = LRouter.build("/account/prefect_data")
        postcard.withActivityLaunch(someActivityResultLauncher).navigation(this)
    }

}
