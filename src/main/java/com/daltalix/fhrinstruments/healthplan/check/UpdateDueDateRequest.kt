/*
 * Sends the stored ArchivesEntity to modifyArchives and returns the PregnancyInfo response, using
 * the account module's HttpRepo rather than the fhrinstruments one.
 */
package com.daltalix.fhrinstruments.healthplan.check

import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.bean.BaseResponse

internal class UpdateDueDateRequest(
    private val entity: ArchivesEntity
) : suspend () -> BaseResponse<PregnancyInfo> {

    override suspend fun invoke() = HttpRepo.accountService.modifyArchives(entity)
}
