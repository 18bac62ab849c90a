/*
 * Routes a contract result to a screen based on its status code. In processStatus, status 2 opens
 * the input form, or shows a toast when there are no components. Statuses 3 and 4 open the
 * contract URL directly. Any other status opens either a preview URL, when there is no parent
 * contract, or the raw URL.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.content.Context
import com.google.gson.Gson
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.toast
import com.daltalix.common.web.WebActivityScheme

object ContractStatusUrlHolder {

    fun processStatus(it: UpdateContractResult, context: Context) {
        //“status”为 “2” “需要填写组件”
        if (it.status == 2) {
            if (it.componentList.isNullOrEmpty()) {
                "填写信息列表为空".toast()
            } else {
                // The whole result is serialised to JSON with Gson and handed to the input screen.
                MyContractInputInfoActivity.start(context, Gson().toJson(it))
            }
        } else if (it.status == 4) {

            WebActivityScheme.start(context, it.contractUrl, it)
        } else if (it.status == 3) {
            WebActivityScheme.start(context, it.contractUrl, it)
        } else {
            //没有父合同时拼接预览地址，有父合同时直接打开合同链接

            if (it.parentId.isNullOrEmpty()) {
                WebActivityScheme.start(
                    context,
                    "${getPath()}${it.contractUrl}",
                    it)
            } else {
                WebActivityScheme.start(
                    context,
                    it.contractUrl,
                    it)
            }
        }
    }

    fun processStatusUpdateInfo(it: UpdateContractResult, context: Context) {
        // Only status 4 gets special handling here, so statuses 2 and 3 fall through to the
        // preview or parent branch.
        if (it.status == 4) {
            WebActivityScheme.start(context, it.contractUrl, it)
        } else {
            if (it.parentId.isNullOrEmpty()) {
                WebActivityScheme.start(
                    context,
                    "${getPath()}${it.contractUrl}",
                    it)
            } else {
                WebActivityScheme.start(
                    context,
                    it.contractUrl,
                    it)
            }
        }
    }

    /**
     * The trailing "?" makes the appended contract URL the query string of the preview page.
     */
    fun getPath() = Constant.getFullPath("pdfPreview.html?")
}
