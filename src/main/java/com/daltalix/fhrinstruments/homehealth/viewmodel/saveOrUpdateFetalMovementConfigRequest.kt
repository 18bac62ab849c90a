/*
 * Passes a fetal movement config bean to the home health service's saveOrUpdateFetalMovementConfig
 * call and returns that call's result as it comes back.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementConfigBean
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun saveOrUpdateFetalMovementConfigRequest(
        bean: FetalMovementConfigBean
    ) = HttpRepo.homeHealthService.saveOrUpdateFetalMovementConfig(bean)
