package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

/**
 * @remark 发表对动态的评论-失败
 * */
val reviewDynamicsCommentsError: suspend (
    name: String,
    code: Int,
    flag: Boolean
) -> Unit = { name, _, _ ->
    toast(name)
}
