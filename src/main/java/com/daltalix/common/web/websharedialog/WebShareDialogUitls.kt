/*
 * Single shared helper that reuses one adapter for every share dialog it opens. Each call closes
 * any dialog it still holds, builds a new WebShareDialog around the adapter, replaces the list and
 * shows it. Item clicks dismiss the dialog, then pass on to the caller's listener.
 */
package com.daltalix.common.web.websharedialog

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.daltalix.common.bean.WebShareBean

class WebShareDialogUitls {

    var dialog: WebShareDialog? = null

    private val webShareCommentAdapter by lazy { WebShareCommentAdapter() }

    //页面分享
    fun showShareBaseDialog(context: FragmentActivity, list: MutableList<WebShareBean>, listener: OnItemClickListener?) {
        // Closes the earlier dialog before the field is overwritten, so only the newest one stays
        // referenced.
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
        dialog = WebShareDialog(webShareCommentAdapter)
        webShareCommentAdapter.setNewInstance(list)
        // The handler reads the dialog field at click time, so it dismisses whichever dialog is
        // current.
        webShareCommentAdapter.setOnItemClickListener { adapter, view, position ->
            dialog?.dismiss()
            listener?.onItemClick(adapter, view, position)
        }
        dialog?.show(context.supportFragmentManager, "webshare")
    }

    companion object {
        @Volatile
        private var instance: WebShareDialogUitls? = null

        fun getInstance(): WebShareDialogUitls {
            // The volatile read skips the lock once an instance exists, and the second check
            // inside synchronized stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: WebShareDialogUitls().also { instance = it }
            }
        }
    }
}
