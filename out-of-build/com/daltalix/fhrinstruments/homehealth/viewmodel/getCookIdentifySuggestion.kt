/*
 * Sends the current user id, record id, count and agreement flag to the blood sugar repository
 * inside safeRequest.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

private suspend fun HomeHealthViewModel.getCookIdentifySuggestion(recordId: String, count: Int, allAgree: Boolean) {
    safeRequest({
        _bloodSugarRepo.onCookIdentifySuggestion(getUserId(), recordId, count, allAgree)
    }, onBack = {

    }, onError = { _, _, _ ->

    })
}
