package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

/**
 * @remark 在动态内的评论内评论-失败
 * */
val replyCommentsError: suspend (
    name: String,
    code: Int,
    flag: Boolean
) -> Unit = { name, _, _ ->
    toast(name)
}
