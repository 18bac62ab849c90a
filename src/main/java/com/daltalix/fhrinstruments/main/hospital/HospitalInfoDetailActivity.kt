/*
 * Shows one ServiceInfoDTO passed in the launching intent: its titleName becomes the screen title
 * and its content is rendered as HTML in a Tencent X5 WebView. start() stores the object under the
 * "hospitalInfo" key, and initViewVB reads it back under that same key, so the two must stay in
 * step. initDataVB does nothing; all setup happens while the views are initialised.
 */
package com.daltalix.fhrinstruments.main.hospital

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.databinding.HospitalIntroductionBinding
import com.daltalix.fhrinstruments.main.bean.ServiceInfoDTO
import com.tencent.smtt.sdk.WebView

@Deprecated("不用跳转了，移到医院首页，改为信息介绍页",level = DeprecationLevel.WARNING)
class HospitalInfoDetailActivity :
    BaseNewVMActivity<HospitalIntroductionBinding, BaseViewModel>(HospitalIntroductionBinding::inflate) {

    /**
     * Holds the DTO read from the intent; the title and page content fall back to fixed strings
     * when its fields are null.
     */
    private var hospitalInfo: ServiceInfoDTO? = null

    override fun HospitalIntroductionBinding.initViewVB() {
        hospitalInfo = intent?.getSerializableExtra("hospitalInfo") as ServiceInfoDTO
        setTopTitle(hospitalInfo?.titleName ?: "")
        builderWebView(
            webView,
            hospitalInfo?.content ?: "内容为空"
        )
    }

    private fun builderWebView(webView: WebView, content: String) {
        // With a null base URL, the string is loaded as inline HTML text encoded as UTF-8, and
        // there is no base for resolving relative links.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

    }


    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun HospitalIntroductionBinding.initDataVB() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, hospitalInfo: ServiceInfoDTO?) {
            val starter = Intent(context, HospitalInfoDetailActivity::class.java)
                .putExtra("hospitalInfo", hospitalInfo)
            context?.startActivity(starter)
        }
    }
}
