/*
 * Shows the dynamic blood sugar web pages in the fragment's WebView and picks the page from the
 * view model's authorization state. initDataVB registers the result launcher, ties the WebView to
 * the fragment lifecycle, asks the view model for the authorization status and applies the web
 * settings. observe() then loads the sync-data page when authorized and the account page
 * otherwise. The page calls back through the @JavascriptInterface methods to open a login page,
 * open another web page or jump to the native monitor result screen.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.activity.result.ActivityResultLauncher
import com.aleyn.router.LRouter
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.json2Map
import com.daltalix.common.utils.registerResultRegLauncherExt
import com.daltalix.common.web.newweb.WebCommonActivity
import com.daltalix.common.web.newweb.WebSettingHolder
import com.daltalix.common.web.newweb.X5WebViewLifecycleObserver
import com.daltalix.fhrinstruments.databinding.FragmentDyBloodSugarPagerBinding
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

class DyBloodSugarFragment :
    BaseNewVMFragment<FragmentDyBloodSugarPagerBinding, HomeHealthViewModel>({ inflater, parent, attachToParent ->
        FragmentDyBloodSugarPagerBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }) {

    // Set in initDataVB; calling toSibionicsLogin before that would throw, because the lateinit
    // property is still unset.
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    val webSettingHolder by lazy {
        WebSettingHolder()
    }

    override fun FragmentDyBloodSugarPagerBinding.initDataVB() {
        // A RESULT_OK return from the login page reloads the sync-data page with auth_after=1
        // added to its query. Any other result, including cancel, goes back to the account page.
        resultLauncher = registerResultRegLauncherExt { result, data ->
            if (result == Activity.RESULT_OK) {
                val authPath =
                    Constant.H5Path.getFullPathParams("#/dynamicBloodSugarsyncData")
                val httpUrlUtils = HttpUriUtils.parse(authPath)
                httpUrlUtils.queryMap["auth_after"] = "1"
                binding.webView.loadUrl(httpUrlUtils.urlString)
            } else {
                binding.webView.loadUrl(Constant.H5Path.getFullPathParams("#/dynamicBloodSugarAccount"))
            }
        }
        lifecycle.addObserver(X5WebViewLifecycleObserver(webView))
        // The answer arrives later through isAuthorizationLiveData, which observe() turns into a
        // page load.
        mViewModel.isAuthorization()
        webSettingHolder.initWebViewFragment(this@DyBloodSugarFragment, webView) {
        }
    }


    override fun observe() {
        super.observe()
        mViewModel.isAuthorizationLiveData.observe(this@DyBloodSugarFragment) {
            if (it == true) {
                binding.webView.loadUrl(
                    Constant.H5Path.getFullPathParams("#/dynamicBloodSugarsyncData")
                )
            } else {
                val webViewUrl = Constant.H5Path.getFullPathParams("#/dynamicBloodSugarAccount")
                binding.webView.loadUrl(webViewUrl)
            }
        }
    }

    @JavascriptInterface
    fun toSibionicsLogin(url: String) {
        // The current user id is appended directly to the url supplied by the page.
        val intent = Intent(requireContext(), WebCommonActivity::class.java)
            .putExtra(
                "url",
                "$url${AccountHelper.userId}"
            )
        resultLauncher.launch(intent)
    }

    @JavascriptInterface
    fun goNewPage(url: String) {
        // JavaScript interface methods are called on a background thread, so the activity start is
        // posted to the UI thread.
        requireActivity()?.runOnUiThread {
            WebCommonActivity.start(requireContext(), url)
        }
    }
    @JavascriptInterface
    fun toAppSpecifiedPage(json:String){
        // monitorId and sugarId are taken from the JSON the page sends. The type is always 0 and
        // the hospital info flag is always true.
        val json2Map = json2Map(json)
        val monitorId = json2Map["monitorId"]
        val sugarId = json2Map["sugarId"]
        LRouter.build("/monitor/MonitorResultActivity")
            .withString("monitorId", monitorId)
            .withString("sugarId", sugarId)
            .withInt("type", 0)
            .withBoolean("showHospitalIntegrationInfo", true)
            .navigation(context)
    }
}
