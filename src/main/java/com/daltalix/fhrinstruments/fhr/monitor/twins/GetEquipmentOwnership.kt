/*
 * Queries ownership of a scanned device for the current pregnancy's hospital, returning an integer
 * result.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.juul.kable.Advertisement

/**
 * A null advertisement, name or hospital id is sent as an empty string.
 */
internal suspend fun getEquipmentOwnership(advertisement: Advertisement?): BaseResponse<Int> =
    HttpRepo.homeHealthService.getEquipmentOwnership(advertisement?.name.orEmpty(), AccountHelper.pregnancyInfo?.hospitalId.orEmpty())
