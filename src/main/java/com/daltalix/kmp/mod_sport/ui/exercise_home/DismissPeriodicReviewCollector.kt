/*
 * A single stateless instance that can be shared by every dismiss call, since it only logs errors.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

/** 关闭定期回顾回调。错误仅日志，不打扰 UI。 */
internal object DismissPeriodicReviewCollector : FlowCollector<ApiResult<ActiveSchemeModel>> {
    override suspend fun emit(result: ApiResult<ActiveSchemeModel>) {
        // Success and every other result are dropped, so nothing in the UI changes here.
        if (result is ApiResult.Error) {
            Logger.d(">>>>", "dismissPeriodicReview error:" + result.message)
        }
    }
}
