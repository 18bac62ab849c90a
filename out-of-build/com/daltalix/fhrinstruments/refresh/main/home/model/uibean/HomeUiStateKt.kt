/*
 * Turns a HomeUiState into the ordered list of HomeSection entries.
 */
@file:JvmName("HomeUiStateKt")

package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

import com.daltalix.fhrinstruments.refresh.main.home.view.HomeSection

/**
 * Builds a new seven-item list on each read; unreadMsgCount, aiInsightBean and showAi are left
 * out.
 */
val HomeUiState.sections: List<HomeSection>
    get() = listOf(
        HomeSection.Fertility(fertility),
        HomeSection.Prenatal(prenatal),
        HomeSection.Todo(todo),
        HomeSection.Monitor(monitor),
        HomeSection.Multidisciplinary(multidisciplinary),
        HomeSection.MoreFunction(moreFunction),
        HomeSection.Recommend(recommend),
    )
