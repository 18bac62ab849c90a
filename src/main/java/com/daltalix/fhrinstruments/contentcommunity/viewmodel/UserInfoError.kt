package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

/**
 * @remark 获取用户信息-失败
 * */
val userInfoError: suspend (
    name: String,
    code: Int,
    flag: Boolean,
) -> Unit = { name, _, _ ->
    toast(name)
}
