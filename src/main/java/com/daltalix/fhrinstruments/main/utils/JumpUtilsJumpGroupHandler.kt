/*
 * Opens the group chat conversation whose id came back from the group lookup, or shows a
 * no-history toast for a null or blank id. It then clears the doctor-list debounce flag.
 */
package com.daltalix.fhrinstruments.main.utils

import android.app.Activity
import android.content.Context
import com.daltalix.common.utils.toast
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

internal class JumpUtilsJumpGroupHandler(private val context: Context?) {
    operator fun invoke(data: String?, code: Int, status: Boolean) {
        if (context != null) {
            // A destroyed Activity returns before the debounce reset. A null context skips both
            // the navigation and the toast but still resets the flag.
            if (context is Activity && context.isDestroyed) {
                return
            }
            if (!data.isNullOrBlank()) {
                RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.GROUP, data)
            } else {
                toast("暂无历史服务")
            }
        }
        JumpUtils.setDebounce("angeldoctor://doctor/list", false)
    }
}
