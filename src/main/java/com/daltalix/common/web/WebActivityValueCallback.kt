/*
 * Receives a string and parses it as a JSON map of strings. It then posts a share task to the
 * activity's handler with the current page URL and the title and description it found.
 */
package com.daltalix.common.web

import com.google.gson.Gson
import com.daltalix.common.utils.HttpUriUtils
import com.tencent.smtt.sdk.ValueCallback

class WebActivityValueCallback(val activity: WebActivity) : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        val typeC = StringMapTypeToken()
        val map = Gson().fromJson<Map<*, *>?>(value, typeC.type)
        // A null parse result, or a missing or null key, falls back to an empty string.
        val shareTitle = (map?.get("title") as String?) ?: ""
        val shareDescription = (map?.get("description") as String?) ?: ""
        // Without a page URL, nothing is posted.
        val url = activity.url ?: return

        activity.url?.let {
            HttpUriUtils.parse(it)
        }?.run {
            putQuery("ifShare", "1")
        }
        activity.handler.post(
            activity.MyThread(
                activity,
                url,
                shareTitle,
                shareDescription,
                activity.supportFragmentManager
            )
        )
    }
}
