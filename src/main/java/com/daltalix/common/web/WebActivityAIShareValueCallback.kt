/*
 * Receives a JSON string from the web view and reads its title and description. It adds ifShare=1
 * to the activity's current URL, then posts a MyThread runnable with these values and the fragment
 * manager to the activity handler.
 */
package com.daltalix.common.web

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.utils.HttpUriUtils
import com.tencent.smtt.sdk.ValueCallback

internal class WebActivityAIShareValueCallback internal constructor(
    private val webActivity: WebActivityAI,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        val date = object : TypeToken<Map<String, String>>() {}
        // A JSON null gives a null map, so title and description both fall back to empty strings.
        val map = Gson().fromJson(value, date.type) as Map<String, String>?

        val title = map?.get("title") ?: ""
        val desc = map?.get("description") ?: ""
        // If the activity has no URL, the callback returns without posting anything.
        val uri = webActivity.url?.let { HttpUriUtils.parse(it) } ?: return
        uri.putQuery("ifShare", "1")
        // Runs MyThread through the activity handler and passes the page url with the share marker.
        webActivity.handler.post(
            WebActivityAI.MyThread(
                webActivity,
                uri.urlString,
                title,
                desc,
                webActivity.supportFragmentManager,
            ),
        )
    }
}
