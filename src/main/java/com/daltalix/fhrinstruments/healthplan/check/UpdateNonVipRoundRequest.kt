/*
 * Sends the stored UpdateNonVipRoundBean through the fhrinstruments HttpRepo's home health service
 * and returns the untyped response.
 */
package com.daltalix.fhrinstruments.healthplan.check

import com.daltalix.fhrinstruments.healthplan.bean.UpdateNonVipRoundBean
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.common.bean.BaseResponse

internal class UpdateNonVipRoundRequest(
    private val bean: UpdateNonVipRoundBean
) : suspend () -> BaseResponse<Any> {

    override suspend fun invoke() = HttpRepo.homeHealthService.updateNonVipRound(bean)
}
