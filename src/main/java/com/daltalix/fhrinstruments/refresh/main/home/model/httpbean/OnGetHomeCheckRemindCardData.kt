/*
 * Carries a home reminder card: a card type code and three optional reminder payloads, each
 * defaulting to null.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

data class OnGetHomeCheckRemindCardData(
    val cardType: Int? = null,
    val mdtRemind: MdtRemindData? = null,
    val obstetricRemind: AppVipObstetricRemindBean? = null,
    val reproRemind: ReproRemindData? = null,
)
