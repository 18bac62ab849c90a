/*
 * Forwards the response code, or null when the response itself is null, to the optional callback.
 */
package com.daltalix.ai

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.OnCheckUserPsychologyCountBean

private fun checkUserPsychologyResult(
    it: BaseResponse<OnCheckUserPsychologyCountBean>?,
    callback: ((String?) -> Unit)?
) {
    callback?.invoke(it?.code)
}
