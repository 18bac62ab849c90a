/*
 * Loads main page data for a hospital, passing the view model's getCodeForType(2) result.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun FillOrderViewModel.fetchMainPageData(hospitalId: String?) =
    HttpRepo.homeHealthService.getMainPageData(hospitalId, getCodeForType(2))
