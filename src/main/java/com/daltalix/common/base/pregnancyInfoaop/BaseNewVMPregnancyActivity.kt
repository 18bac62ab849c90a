/*
 * Applies the same pregnancy-info check to the view-binding and view-model base activity. Empty
 * info shows the guide dialog, whose confirm button opens a routed screen for a result. An OK
 * result runs the callback, and cancel or back finishes the activity. No bus event is observed
 * here, so only that result can run the callback while the dialog is up.
 */
package com.daltalix.common.base.pregnancyInfoaop

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.aleyn.router.LRouter
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.base.basenew.BaseNewVMActivity

/**
 * The binding inflater is passed straight to the base activity.
 */
abstract class BaseNewVMPregnancyActivity<VB : ViewBinding, VM : BaseViewModel>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseNewVMActivity<VB, VM>(inflate) {

    /**
     * Return false in a subclass to run the callback without checking.
     */
    open fun isGuidePregnacy() = true

    override fun isShowGuideEdiPregnancyDialog(callback: () -> Unit) {
        if (isGuidePregnacy()) {
            if (BaseApplication.instance.iSPregnancyInfoIsEmpty()) {
                // Created before the dialog, since the confirm lambda needs it to start the routed
                // screen.
                val someActivityResultLauncher =registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                    ActivityResultCallback { result ->
                        if(result.resultCode== Activity.RESULT_OK){
                            callback()
                            // The dialog closes only once the info is no longer empty after an OK
                            // result.
                            if(!BaseApplication.instance.iSPregnancyInfoIsEmpty()){
                                dialogPregnancy?.dismiss()
                            }
                        }
                    })
                dialogPregnancy=PregnancyGuideDialog(finishcallback = {
                    finish()
                }, callback = {
                    startPerfectUserData(someActivityResultLauncher)
                })
                dialogPregnancy?.show(supportFragmentManager, PregnancyGuideDialog::class.java.name)

            } else {
                callback()
            }
        } else {
            callback()
        }
    }

    var dialogPregnancy:PregnancyGuideDialog?=null

    fun startPerfectUserData(someActivityResultLauncher: ActivityResultLauncher<Intent>) {
        val postcard = LRouter.build("/account/prefect_data")
        postcard.withActivityLaunch(someActivityResultLauncher).navigation(this)
    }

}
