package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

/**
 * @remark 查找用户列表-失败
 * */
val searchUserListError: suspend (
    name: String,
    code: Int,
    flag: Boolean,
) -> Unit = { name, _, _ ->
    toast(name)
}
