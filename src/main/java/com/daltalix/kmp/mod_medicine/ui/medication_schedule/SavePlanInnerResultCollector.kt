/*
 * Stores each save result that a flow emits into a reference the caller holds, so the caller can
 * read it later.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

import com.daltalix.kmp.overseas.bean.ApiResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class SavePlanInnerResultCollector(
    private val saveResult: Ref.ObjectRef<ApiResult<Unit>?>
) : FlowCollector<ApiResult<Unit>> {
    override suspend fun emit(value: ApiResult<Unit>) {
        // Overwrites any earlier value, so only the last emission remains.
        saveResult.element = value
    }
}
