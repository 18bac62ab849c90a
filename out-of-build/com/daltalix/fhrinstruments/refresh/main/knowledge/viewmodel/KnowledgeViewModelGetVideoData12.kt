/*
 * Sends one knowledge-video request through the home health service and returns its response
 * unchanged. The request is built from the constructor's fixed values and the currently selected
 * hospital.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.GrowthTutorialEntity
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlin.jvm.internal.Ref

/**
 * The courseSubcategory argument is a shared reference that is read only when invoke runs, so any
 * value stored into it after construction is the one sent.
 */
internal class KnowledgeViewModelGetVideoData12(
    private val code: String,
    private val categoryId: String,
    private val courseSubcategories: List<String>,
    private val courseSubcategory: Ref.ObjectRef<String?>,
    private val filterLabelIds: List<String>,
    private val pregnancyStageLabelIds: List<String>,
    private val sportIds: List<String>
) {
    /**
     * An empty filter list is sent as null, and a missing hospital id as an empty string.
     */
    suspend operator fun invoke(): BaseResponse<List<GrowthTutorialEntity>> {
        // Arguments are positional and must stay in the service method's parameter order.
        return HttpRepo.homeHealthService.getKnowledgeVideoData(
            AccountHelper.selectHospitalId ?: "",
            code,
            categoryId,
            courseSubcategories.ifEmpty { null },
            courseSubcategory.element,
            filterLabelIds.ifEmpty { null },
            pregnancyStageLabelIds.ifEmpty { null },
            sportIds.ifEmpty { null }
        )
    }
}
