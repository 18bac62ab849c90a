package com.daltalix.common.web.newweb

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toJson as mapToJson
import com.daltalix.common.web.newweb.model.NavigateBean

/**
 * Stateless singleton; every value besides the arguments comes from BaseApplication, Constant or
 * the token and user id getters.
 */
object NavigateUtils {

    private const val TAG = "NavigateUtils"

    /**
     * Returns false only when a non-scheme, non-http path lacks a pageType of "1" or "2". Every
     * other path returns true, including the package-detail case where a dialog is shown instead
     * of a jump. Branches are tested in order and the first prefix match wins.
     */
    fun nativeNavigateTo(context: Context, navigateBean: NavigateBean): Boolean {
        val path = navigateBean.path
        val params = navigateBean.params
        // Only the exact string "1" counts; "true" or a missing params map leaves the caller open.
        // Finishing is a no-op when the context is not an Activity.
        val replace = params?.get("replace") == "1"
        TimLog.tag(TAG).i("nativeNavigateTo, path: $path  params: ${params?.mapToJson()}")
        if (path.startsWith("angeldoctor://")) {
            if (path.startsWith("angeldoctor://obstetric_examination_summary/detail")) {//总结
                TrackHelper.onEvent(MentalTrackValue.clickGroupViewSummary)
                BaseProxyHolder.get().jumputils(context, path, params)
            } else if (path.startsWith("angeldoctor://doctor/list")) {//就诊记录
                TrackHelper.onEvent(MentalTrackValue.clickMemberHistory)
                // Only the bare route is passed here, so any query in the incoming path and the
                // params map are not forwarded. The same holds for gotoGroup, orderMental and
                // aiRecordDiet.
                BaseProxyHolder.get().jumputils(context, "angeldoctor://doctor/list")
                if (replace) {
                    (context as? Activity)?.finish()
                }
            } else if (path.startsWith("angeldoctor://mall/package_detail")) {//套餐
                TrackHelper.onEvent(MentalTrackValue.clickMemberPackage)
                // If this call returns true, no jump happens and only the optional finish runs.
                // Otherwise the full path and params are forwarded.
                if (checkAndShowImprovePregnancyInfoDialog(context)) {//弹窗
                    if (replace) {
                        (context as? Activity)?.finish()
                    }
                } else {//跳转
                    BaseProxyHolder.get().jumputils(context, path, params)
                }
            } else if (path.startsWith("angeldoctor://gotoGroup")) {//进入小组
                BaseProxyHolder.get().jumputils(context, "angeldoctor://gotoGroup")
                if (replace) {
                    (context as? Activity)?.finish()
                }
            } else if (path.startsWith("angeldoctor://askExpert")) {//专家问诊
                BaseProxyHolder.get().jumputils(
                    context,
                    "angeldoctor://askExpert",
                    navigateBean.params
                )
                if (replace) {
                    (context as? Activity)?.finish()
                }
            } else if (path.startsWith("angeldoctor://uploadCheckupReport")) {//上传体检报告
                BaseProxyHolder.get().jumputils(
                    context,
                    "angeldoctor://uploadCheckupReport",
                    navigateBean.params
                )
                if (replace) {
                    (context as? Activity)?.finish()
                }
            } else if (path.startsWith("angeldoctor://orderMental")) {//购买心理订单
                BaseProxyHolder.get().jumputils(context, "angeldoctor://orderMental")
                if (replace) {
                    (context as? Activity)?.finish()
                }
            } else if (path.startsWith("angeldoctor://aiRecordDiet")) {//饮食摄入AI 记录
                BaseProxyHolder.get().jumputils(context, "angeldoctor://aiRecordDiet")
                if (replace) {
                    (context as? Activity)?.finish()
                }
            } else if (path.startsWith("angeldoctor://courseDetails")
                    || path.startsWith("angeldoctor://psychoCourseDetail")) { //课程(兼容心理课程)
                BaseProxyHolder.get()
                    .jumputils(context, "angeldoctor://courseDetails", navigateBean.params)
                if (replace) {
                    (context as? Activity)?.finish()
                }
            } else if (path.startsWith("angeldoctor://group_chat/detail")) {//群聊
                BaseProxyHolder.get().jumputils(
                    context,
                    "angeldoctor://group_chat/detail",
                    navigateBean.params
                )
                if (replace) {
                    (context as? Activity)?.finish()
                }
            } else if (path.startsWith("angeldoctor://linkJaundiceRecordList")) {//新生儿.黄疸值录入记录
                BaseProxyHolder.get().jumputils(
                    context,
                    "angeldoctor://linkJaundiceRecordList",
                    navigateBean.params
                )
                if (replace) {
                    (context as? Activity)?.finish()
                }
            } else if (path.startsWith("angeldoctor://linkJaundiceDetail")) {//新生儿.黄疸值录入详情
                BaseProxyHolder.get().jumputils(
                    context,
                    "angeldoctor://linkJaundiceDetail",
                    navigateBean.params
                )
                if (replace) {
                    (context as? Activity)?.finish()
                }
            } else {
                BaseProxyHolder.get().jumputils(context, path, params)
            }
            return true
        }

        if (path.startsWith("AngelDoctor://")) {
            BaseProxyHolder.get().jumputils(context, path, navigateBean.params)
            if (replace) {
                (context as? Activity)?.finish()
            }
            return true
        }

        // The prefix "http" also covers "https". The bean goes to WebViewActivity untouched, so
        // none of the query merging below applies.
        if (path.startsWith("http")) {//原生WebView 打开 http、https 等
            TimLog.tag(TAG).i("nativeNavigateTo, 跳转web页面，路径：$path")
            WebViewActivity.start(context, navigateBean)
            if (replace) {
                (context as? Activity)?.finish()
            }
            return true
        }

        //跳天使小程序还是H5
        val h5HostUrl: String
        // pageType "1" selects the h5 host and "2" the uni host. The key stays in the map, so it
        // is also appended to the URL's query later.
        when (params?.get("pageType")) {
            "1" -> {//跳 h5
                h5HostUrl = BaseApplication.BASE_NET_TYPE.h5host
            }

            "2" -> {//跳天使小程序
                h5HostUrl = BaseApplication.BASE_NET_TYPE.uniHost
            }

            else -> {
                TimLog.tag(TAG).i("nativeNavigateTo, 参数未包含pageType，不能跳转")
                return false//无跳转
            }
        }

        // Adds the "#/" separator only when missing. Example: with host H, path "a?b=1" and path
        // "#/a?b=1" both give "H#/a?b=1".
        val url = if (path.startsWith("#/")) h5HostUrl + path else h5HostUrl +"#/"+ path
        val title = buildRightTitleParams(navigateBean)
        val webUrl = buildWebUrl(url, title)

        // An explicit hideNavigation on the incoming bean wins. Otherwise the flag is inferred
        // from the built URL text or the parameter map, accepting "1" or "true".
        val hideNavigation = navigateBean.hideNavigation ?: (webUrl.contains("hideNavigation=1")
                || webUrl.contains("hideNavigation=true")
                || title["hideNavigation"] == "1"
                || title["hideNavigation"] == "true")

        // Unlike hideNavigation, this flag is derived only from the URL text and the map, never
        // from the incoming bean.
        val needRefreshOnResume = (webUrl.contains("needRefreshOnResume=1")
                || webUrl.contains("needRefreshOnResume=true")
                || title["needRefreshOnResume"] == "1"
                || title["needRefreshOnResume"] == "true")

        // The parameter map is reused as the new bean's params, so rightTitle and rightTitleUrl
        // reach the web page both as query parameters and as bean data.
        val navigateBeanUpdate = NavigateBean(webUrl, hideNavigation, needRefreshOnResume, title)

        // maskToken rewrites "Bearer" followed by a space, "+", "%20" or "%2520" and the rest of
        // the value up to "&", a quote or whitespace. For example, "Bearer%20abc&x=1" becomes
        // "Bearer ***&x=1".
        TimLog.tag(TAG).i("nativeNavigateTo, WebViewActivity.start, navigateBean: ${maskToken(navigateBeanUpdate.toJson())}")

        TimLog.tag(TAG).i("nativeNavigateTo, 跳转h5页面，路径：${navigateBean.path}")
        WebViewActivity.start(context, navigateBeanUpdate)
        if (replace) {
            (context as? Activity)?.finish()
        }
        return true
    }

    /**
     * Copies the caller's params and always overwrites "url" with netHost. The three path checks
     * run in order, and the first path containing the constant, minus its first two characters,
     * adds a right-hand title and link.
     */
    private fun buildRightTitleParams(params: NavigateBean): MutableMap<String, String> {
        val map = params.params?.toMutableMap() ?: mutableMapOf()
        map["url"] = BaseApplication.instance.netHost
        // The link targets the current user when the user is a pregnant mother, otherwise the
        // stored pregnantMotherUserId.
        val targetUserId =
            if (BaseApplication.isPregnantMother) getUserId() else BaseApplication.pregnantMotherUserId

        if (params.path.contains(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN.substring(2))) {
            map["rightTitle"] = "历史方案"
            // Non-mother users get the same record page with "&isReadOnly=1" appended before
            // getWebUrl adds url, token and userId.
            map["rightTitleUrl"] =
                getWebUrl(
                    if (BaseApplication.isPregnantMother) Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD) else Constant.getServiceFullPath(
                        Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD
                    ) + "&isReadOnly=1",
                    targetUserId
                )
        } else if (params.path.contains(Constant.H5Path.H5pathParams.MY_DIET_PLAN.substring(2))) {
            map["rightTitle"] = "历史方案"
            map["rightTitleUrl"] =
                getWebUrl(
                    if (BaseApplication.isPregnantMother) Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN_RECORD) else Constant.getServiceFullPath(
                        Constant.H5Path.H5pathParams.MY_DIET_PLAN_RECORD
                    ) + "&isReadOnly=1",
                    targetUserId
                )
        } else if (params.path.contains(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_EVALUATE.substring(2))) {
            map["rightTitle"] = "历史评估"
            map["rightTitleUrl"] =
                getWebUrl(
                    if (BaseApplication.isPregnantMother) Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD_EVALUATE) else Constant.getServiceFullPath(
                        Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD_EVALUATE
                    ) + "&isReadOnly=1",
                    targetUserId
                )
        }
        return map
    }

    /**
     * Example: url "H#/a?b=1" with map {pageType=1} gives base "H#/a", appends pageType and b,
     * then userId, url and token. The result is
     * "H#/a?pageType=1&b=1&userId=…&url=…&token=Bearer%20…".
     */
    fun buildWebUrl(url: String, params: Map<String, String>?): String {
        TimLog.tag(TAG).i("buildWebUrl, url: $url   value: ${maskToken(params.toJson())}")
        // Everything before the first "?" is kept aside and restored verbatim at the end,
        // including any "#/" fragment.
        val baseUrl = if (url.contains("?")) url.split("?")[0] else url
        // 用占位域名替换原地址，以便解析查询参数
        val uri = Uri.parse(url.replace(baseUrl, "http://example.com"))
        val queries = params.orEmpty().toMutableMap()

        // The query is cleared and rebuilt from the merged map, so each key appears at most once.
        val newUri = uri.buildUpon().clearQuery().apply {
            queries.let {
                // 原始 URI 中非空的参数覆盖传入的同名参数
                uri.queryParameterNames.forEach { key ->
                    val value = uri.getQueryParameter(key)
                    // Blank values from the URL do not erase a value supplied in the map.
                    if (!value.isNullOrBlank()) {
                        queries[key] = value
                    }
                }
                // 拼接合并后的非空参数
                for ((key, value) in queries) {
                    TimLog.tag(TAG).i("buildWebUrl, key: $key   value: ${maskToken(value)}")
                    // Entries that are blank after merging are dropped rather than sent as empty
                    // parameters.
                    if (value.isNotBlank()) {
                        appendQueryParameter(key, value)
                    }
                }
            }

            // Because the URL's non-blank values were merged into queries, the queries check alone
            // already covers both sources. The defaults are appended only when neither source
            // supplied a value.
            if (uri.getQueryParameter("userId").isNullOrBlank() && queries.get("userId")
                    .isNullOrBlank()
            ) {
                appendQueryParameter("userId", getUserId())
            }

            if (uri.getQueryParameter("url").isNullOrBlank() && queries.get("url")
                    .isNullOrBlank()
            ) {
                appendQueryParameter("url", BaseApplication.instance.netHost)
            }

            if (uri.getQueryParameter("token").isNullOrBlank() && queries.get("token")
                    .isNullOrBlank()
            ) {
                // appendQueryParameter encodes the space, so the token appears as "Bearer%20…" in
                // the final string.
                appendQueryParameter(
                    "token",
                    "Bearer ${getToken()}"
                )
            }
        }.build()
        // This swaps the fixed host back for the saved base. The builder always leaves at least
        // one parameter, so the result has the form "base?query".
        return newUri.toString().replace("http://example.com", baseUrl)
    }

    // 日志中隐藏 Bearer 令牌
    private fun maskToken(text: String?): String? =
        text?.replace(Regex("Bearer(%2520|%20|\\+| )[^&\"\\s]*"), "Bearer ***")

    /**
     * A null path yields an empty string. Otherwise url, token and userId are set on the parsed
     * URL, with userId falling back to the current user when no target is given.
     */
    private fun getWebUrl(path: String?, targetUserId: String? = null): String {
        path?.let {
            val parseInfo = HttpUriUtils.parse(it)
            parseInfo.putQuery("url", BaseApplication.instance.netHost)
            parseInfo.putQuery("token", "Bearer ${getToken()}")
            parseInfo.putQuery("userId", targetUserId ?: getUserId())
            return parseInfo.urlString
        }
        return ""
    }
}
