package com.daltalix.fhrinstruments.healthplan.check

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.healthplan.bean.CheckDetailEntity
import com.daltalix.fhrinstruments.healthplan.bean.CheckPlanDataEntity
import com.daltalix.fhrinstruments.healthplan.bean.FollowUpReservation
import com.daltalix.fhrinstruments.healthplan.bean.MyReporyBean
import com.daltalix.fhrinstruments.net.HttpRepo

class CheckViewModel {

    suspend fun requestCheckDetail(roundId: String, hospitalRoundId: String): BaseResponse<CheckDetailEntity> {
        return HttpRepo.homeHealthService.getPregnancyCheckDetail(AccountHelper.getUserId(), roundId, hospitalRoundId)
    }

    /**
     * This sends the given userId rather than the signed-in user's id.
     */
    suspend fun requestCheckDetailForUser(userId: String, roundId: String, hospitalRoundId: String): BaseResponse<CheckDetailEntity> {
        return HttpRepo.homeHealthService.getPregnancyCheckDetail(userId, roundId, hospitalRoundId)
    }

    suspend fun requestCheckPlanDetail(roundId: String, hospitalRoundId: String): BaseResponse<CheckDetailEntity> {
        return HttpRepo.homeHealthService.getPregnancyCheckDetail(AccountHelper.getUserId(), roundId, hospitalRoundId)
    }

    suspend fun requestCheckList(status: String, checkReport: Boolean): BaseResponse<CheckPlanDataEntity> {
        // With no pregnancy info, an empty id is sent instead of skipping the request.
        val pregnancyId = AccountHelper.getPregnancyInfo()?.id ?: ""
        return HttpRepo.homeHealthService.getPregnancyCheckPlanList(pregnancyId, status, checkReport)
    }

    fun onDetailLoaded(entity: CheckDetailEntity, code: Int, isReport: Boolean) {
        if (isReport) mergeReport(entity, code) else mergeData(entity)
    }

    /**
     * The test looks only at status, never at a round, so the list is either kept whole or
     * emptied. A null status empties it, and a non-numeric one throws NumberFormatException.
     */
    fun filterRounds(data: CheckPlanDataEntity?, status: String?, filter: Boolean) {
        if (filter) {
            // Rounds are kept only when the requested status lies between 3 and 5
            data?.rounds = data?.rounds?.filter { status?.toInt() in 3..5 }
        }
        // The data is posted even when it is null, and unfiltered when filter is false.
        checkPlanData.postValue(data)
    }

    suspend fun requestPageVipReport(pageNum: Int): BaseResponse<List<MyReporyBean>> {
        return HttpRepo.homeHealthService.getPageVipReportInfoVO(pageNum)
    }

    suspend fun requestSaveOrUpdateReservation(followUpReservation: FollowUpReservation): BaseResponse<Any> {
        return HttpRepo.homeHealthService.saveOrUpdateReservation(followUpReservation)
    }

    fun showToast(message: String) {
        toast(message)
    }
}
