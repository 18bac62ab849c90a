/*
 * Shows the weight records as a web page instead of native tabs. `initView` hides `tab` and `vp`
 * and styles the title bar. `initData` builds the page URL with the host, a Bearer token and the
 * user id as query parameters, passes it as a `NavigateBean` under the key "params", and places a
 * `WebViewFragment` into the root layout.
 */
package com.daltalix.fhrinstruments.homehealth.weight.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.web.newweb.WebViewFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityWeightHistoryBinding
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/*
* 体重历史记录
* */
@Deprecated("废弃")
class WeightHistoryActivity :
    BaseVMActivity<ActivityWeightHistoryBinding, HomeHealthViewModel>(ActivityWeightHistoryBinding::inflate),
    View.OnClickListener {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, WeightHistoryActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass() = HomeHealthViewModel::class.java

    override fun onClick(v: View) {
    }


    override fun initView() {
        setTopLine(View.GONE)
        setTopTitle(R.string.weight_record)
        setToptitleBack(resources.getColor(R.color.white))

        binding.tab.visibility = View.GONE
        binding.vp.visibility = View.GONE

        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }


    override fun initData() {

        val fragment = WebViewFragment()
        val bundle = Bundle()
        // `Constant.getFullPath` supplies the base address, and the "#/weightPage" fragment
        // selects the page inside it.
        val url = HttpUriUtils.parse(Constant.getFullPath("#/weightPage"))
        url.putQuery("url", BaseApplication.getInstance().netHost)
        // The token travels in the query string with a "Bearer " prefix already applied.
        url.putQuery("token", "Bearer ${AccountHelper.token}")
        url.putQuery("userId", AccountHelper.userId)
        url.putQuery("userId", AccountHelper.userId)
        bundle.putParcelable("params", NavigateBean(url.urlString, true))
        fragment.arguments = bundle

        // `webFragment` is `lateinit` and is set only here, so reading it before `initData` runs
        // throws.
        webFragment = fragment

        val trx: FragmentTransaction =
            supportFragmentManager.beginTransaction()

        // The root view's own id is the container, so the web fragment is placed inside the
        // activity's root layout.
        trx.replace(
            binding.root.id,
            webFragment
        )

        // This commits even after the activity state has been saved, at the cost that the
        // transaction may be lost when state is restored.
        trx.commitAllowingStateLoss()
    }

    lateinit var webFragment: Fragment
}
