/*
 * Fetches the DescribeBy list for one definition id from the home health service and returns the
 * response unchanged.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.DescribeBy
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun HomeHealthViewModel.getDescribeByDefinitionId(definitionId: String): BaseResponse<List<DescribeBy>> {
    return HttpRepo.homeHealthService.getDescribeByDefinitionId(definitionId)
}
