/*
 * Passes a report validity result to the caller's callback unchanged.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.ReportValidResult

private fun AIViewModel.reportValidCallback(callback: (ReportValidResult) -> Unit, reportValidResult: ReportValidResult) {
    callback.invoke(reportValidResult)
}
