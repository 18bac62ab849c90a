/*
 * Fetches the contract with the given id and returns the server's response carrying its update
 * result.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun MainViewModel.getContractByIdRequest(constractid: String):BaseResponse<UpdateContractResult> {
    return HttpRepo.homeHealthService.getContractById(constractid)
}
