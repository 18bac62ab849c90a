/*
 * Hosts one web page fragment. start puts a NavigateBean into the intent under "params".
 * initDataVB reads it back, passes it on in the fragment's arguments under the same key, and swaps
 * the fragment into the fl container. One FileChooseHelper is created with the activity, handed to
 * the fragment, and released in onDestroy.
 */
package com.daltalix.common.web.newweb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.databinding.ActivityWebBinding
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.web.newweb.helper.FileChooseHelper
import com.daltalix.common.web.newweb.model.NavigateBean

class WebViewActivity : BaseNewVMActivity<ActivityWebBinding, WebViewModel>(ActivityWebBinding::inflate) {

    private val fileChooseHelper = FileChooseHelper(this)

    var params: NavigateBean? = null
    var webFragment: WebViewFragment? = null

    override fun viewModelClass(): Class<WebViewModel> = WebViewModel::class.java

    override fun ActivityWebBinding.initViewVB() {
        StatusBarUtils.setTranslucentBar(window, true, false, true)
    }

    override fun ActivityWebBinding.initDataVB() {
        // If the activity was opened without start, this is null, and the null is still passed to
        // the fragment.
        params = intent.getParcelableExtra("params")
        TimLog.tag("WebViewActivity").e("initDataVB, params: ${params.toJson()}")
        val fragment = WebViewFragment()
        val bundle = Bundle()
        bundle.putParcelable("params", params)
        fragment.arguments = bundle
        // The fragment gets this activity's helper, so the helper's lifetime follows the activity,
        // not the fragment.
        fragment.setFileChooseHelper(fileChooseHelper)
        // commitAllowingStateLoss lets the replace run even after state was saved, but the
        // transaction can then be lost on restore.
        supportFragmentManager
            .beginTransaction()
            .replace(fl.id, fragment)
            .commitAllowingStateLoss()
        webFragment = fragment
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the activity still exists.
        fileChooseHelper.release()
        super.onDestroy()
    }

    override fun userBaseLayout(): Boolean = false

    companion object {
        fun start(context: Context, params: NavigateBean) {
            TimLog.tag("WebViewActivity").e("start, params: ${params.toJson()}")
            val intent = Intent(context, WebViewActivity::class.java)
            // The key must match the one initDataVB reads.
            intent.putExtra("params", params)
            context.startActivity(intent)
        }
    }

}
