/*
 * Forwards a Definition to homeHealthService.saveSportDietData and returns that suspending call's
 * result unchanged.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun saveSportDietDataRequest(definition: Definition) = HttpRepo.homeHealthService.saveSportDietData(definition)
