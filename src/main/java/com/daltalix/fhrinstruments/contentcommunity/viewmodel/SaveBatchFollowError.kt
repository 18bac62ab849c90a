package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

/**
 * @remark 批量关注-失败
 * */
val saveBatchFollowError: suspend (
    name: String,
    code: Int,
    flag: Boolean
) -> Unit = { name, _, _ ->
    toast(name)
}
