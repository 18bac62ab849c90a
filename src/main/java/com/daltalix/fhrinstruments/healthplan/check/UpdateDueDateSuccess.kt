/*
 * Reports success to the callback as (true, "") whatever PregnancyInfo, code or flag it receives.
 */
package com.daltalix.fhrinstruments.healthplan.check

import com.daltalix.account.bean.PregnancyInfo

internal class UpdateDueDateSuccess(
    private val callback: (Boolean, String) -> Unit
) : suspend (PregnancyInfo, Int, Boolean) -> Unit {

    override suspend fun invoke(value: PregnancyInfo, code: Int, isSuccess: Boolean) {
        callback.invoke(true, "")
    }
}
