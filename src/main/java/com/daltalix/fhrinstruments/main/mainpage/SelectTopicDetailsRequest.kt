/*
 * Keeps topicId from construction and passes it to getSelectTopicDetailsList on each invoke,
 * returning that call's result unchanged.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.net.HttpRepo

class SelectTopicDetailsRequest(private val topicId: String) {
    suspend operator fun invoke() =
        HttpRepo.homeHealthService.getSelectTopicDetailsList(topicId)
}
