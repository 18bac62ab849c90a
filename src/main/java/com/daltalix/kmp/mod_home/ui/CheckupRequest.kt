/*
 * Collects the prenatal check flow to its end and returns the last item's data, or else a default
 * card.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.HomeCheckupCardModel
import kotlinx.coroutines.flow.lastOrNull

private suspend fun HomeViewModel.requestCheckupCard(): HomeCheckupCardModel {
    return getPrenatalCheckUseCase.invoke().lastOrNull()?.data
        ?: HomeCheckupCardModel()
}
