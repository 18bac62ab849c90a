/*
 * Groups optional pregnancy, user, newborn and risk-pregnancy records for one archive, with every
 * field defaulting to null.
 */
package com.daltalix.account.bean

data class ArchivesEntity(
        var opregnant: PregnancyInfo? = null,
        var susers: UserInfo? = null,

        var newborn: BabyInfo? = null,

        var riskPregnants: List<RiskPregnant>? = null
)
