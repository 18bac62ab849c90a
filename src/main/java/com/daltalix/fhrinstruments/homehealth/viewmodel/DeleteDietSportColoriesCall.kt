/*
 * Suspends while the service deletes one diet and sport heat consumption entry by id.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun deleteDietSportColoriesCall(id: String) = HttpRepo.homeHealthService.deleteDietSportHeatConsumption(id)
