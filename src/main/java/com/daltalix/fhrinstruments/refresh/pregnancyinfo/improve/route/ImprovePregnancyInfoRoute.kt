/*
 * Closed set of route keys for improving pregnancy-related info; each is a stateless serializable
 * singleton, so a `when` over them must cover every case.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.route

import kotlinx.serialization.Serializable

sealed interface ImprovePregnancyInfoRoute {
    @Serializable
    data object ImproveProfileInfo: ImprovePregnancyInfoRoute

    @Serializable
    data object SelectPregnancyType: ImprovePregnancyInfoRoute

    @Serializable
    data object ImprovePreparingPregnancyInfo: ImprovePregnancyInfoRoute

    @Serializable
    data object ImprovePregnantInfo: ImprovePregnancyInfoRoute

    @Serializable
    data object ImproveBabyInfo: ImprovePregnancyInfoRoute
}
