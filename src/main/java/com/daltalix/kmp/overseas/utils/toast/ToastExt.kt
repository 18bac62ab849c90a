/*
 * Ready-made toasts for commit results and for missing or empty fields, all routed through the
 * toast extensions.
 */
package com.daltalix.kmp.overseas.utils.toast

import com.daltalix.kmp.overseas.coroutine.AppCoroutineMainScope
import com.dorvavo.core.resources.Res
import com.dorvavo.core.resources.core_cant_null
import com.dorvavo.core.resources.core_commit_failed
import com.dorvavo.core.resources.core_commit_success
import com.dorvavo.core.resources.core_does_not_exist
import com.dorvavo.core.resources.core_is_null
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString

/**
 * 提交成功
 */
fun toastCommitSuccess() {
    Res.string.core_commit_success.toast()
}

/**
 * 提交错误
 */
fun toastCommitError() {
    Res.string.core_commit_failed.toast()
}

/**
 * field 字段不能为空
 */
fun toastFieldIsNotNull(field: String) {
    // The resource text is fetched in a coroutine because getString suspends. The field name and a
    // space are put in front of it, and String.toast then launches the display again on its own
    // scope.
    AppCoroutineMainScope.launch(Dispatchers.Main) {
        "$field ${getString(Res.string.core_cant_null)}".toast()
    }
}

/**
 * field 字段为空
 */
fun toastFieldIsNull(field: String) {
    AppCoroutineMainScope.launch(Dispatchers.Main) {
        "$field ${getString(Res.string.core_is_null)}".toast()
    }
}

/**
 * 该 field 不存在
 */
fun toastNotExist(field: String) {
    AppCoroutineMainScope.launch(Dispatchers.Main) {
        "$field ${getString(Res.string.core_does_not_exist)}".toast()
    }
}

/**
 * Top-level form for callers without a receiver; a null message shows as an empty toast.
 */
fun toast(message: String?, duration: Int = 1) {
    message.toast(duration)
}
