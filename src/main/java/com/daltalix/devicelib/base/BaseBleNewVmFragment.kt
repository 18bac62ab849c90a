/*
 * A fragment base class that adds view-lifecycle coroutine helpers and error dialogs.
 * launchCollect and launchCatch both run on viewLifecycleOwner's scope, so their work is cancelled
 * when the view is destroyed. Failures caught by launchCatch go by default to displayError, which
 * shows a non-cancelable dialog whose confirm button finishes the host activity. All error paths
 * reuse one dialog instance.
 */
package com.daltalix.devicelib.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.utils.secondsTipsCommon
import com.daltalix.common.utils.log.LogCommon
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseBleNewVmFragment <VB : ViewBinding, VM : BaseViewModel> (private val inflate: (LayoutInflater, ViewGroup?, Boolean)->VB):BaseNewVMFragment<VB,VM>(inflate) {

    /**
     * Shared by both displayError overloads and displayErrorCallback. Each call overwrites its
     * title, text and confirm action, so the latest call wins.
     */
    private val dialog = BasicsTipsDialog()

    /**
     * The block restarts each time the view reaches STARTED and is cancelled when it drops below
     * that.
     */
    protected fun launchCollect(block : suspend CoroutineScope.() -> Unit) = viewLifecycleOwner.lifecycleScope.launch{
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED,block)
    }

    protected fun launchCatch(
        onError: (Throwable) -> Unit = ::displayError,
        block: suspend CoroutineScope.() -> Unit) = viewLifecycleOwner.lifecycleScope.launch {
        // Cancellation is swallowed so that normal teardown never reaches onError. Other
        // throwables are printed and handed to onError.
        try {
            block()
        }catch (e: CancellationException){}
        catch (e:Throwable){
            e.printStackTrace()
            onError(e)
        }

    }

    protected fun displayError(e: Throwable) {
        // Falls back from the localized message to the raw message to the class name, so the
        // dialog always has text.
        val message = e.localizedMessage ?: e.message ?: e.javaClass.name
        LogCommon.d(">>>>>>>>","displayError:"+e.message)
        displayError(message){
            requireActivity().finish()
        }
    }

    protected fun displayError(message: String, callback:()->Unit) {
        // Does nothing when the fragment is detached, so childFragmentManager and requireActivity
        // are only used while attached.
        if (isAdded && null!=activity){
            val dialog = dialog.setTitles("温馨提示").isCancelable(false).setContents(message.toString()).setBottomTitles("知道了").setConfirm {
                it.dismiss()
                callback()
            }
            // If the dialog is already showing, only its content is updated and no second copy is
            // added.
            if (!dialog.isAdded) dialog.show(childFragmentManager,"basicsCloseDialog")
        }
    }

    protected fun displayErrorCallback(message: String) {
        if (isAdded && null!=activity){
            val dialog = dialog.setTitles("温馨提示").isCancelable(false).setContents(message.toString()).setBottomTitles("知道了").setConfirm {
                it.dismiss()
                requireActivity().finish()
            }
            if (!dialog.isAdded) dialog.show(childFragmentManager,"basicsCloseDialog")

        }
    }


    fun displayDialog(
        message: String, title: String="温馨提示",
        positiveButtonText: String="确定",
        positiveAction: () -> Unit ={},
        negativeButtonText: String="取消",
        negativeAction: () -> Unit={},
        dismissAction: () -> Unit={},
        ) {
        // requireContext() must be an Activity, or this cast throws ClassCastException.
        secondsTipsCommon(title, negativeButtonText, positiveButtonText, requireContext() as Activity, message, {
            negativeAction()
        }, {
            positiveAction()
        })
    }


}
