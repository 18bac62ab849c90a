/*
 * Holds a serializable profile archive of four nullable parts. toRequest copies it and changes
 * only the pregnancy info, while the user, newborn and risk list keep their references.
 */
package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so each key is optional when decoding.
 */
@Serializable
data class ProfileArchivesModel(
    var opregnant: ProfileInfoBean? = null,
    var susers: ProfileUserBean? = null,
    var newborn: NewbornBean? = null,
    var riskPregnants: List<RiskPregnantBean>? = null,
) {
    // The request copy clears the 14th, 16th and 17th properties of the pregnancy info.
    fun toRequest(): ProfileArchivesModel = copy(
        opregnant = opregnant?.let {
            // The arguments are positional, so which properties get cleared depends on the order
            // of ProfileInfoBean's constructor, and a null opregnant stays null.
            it.copy(
                it.component1(),
                it.component2(),
                it.component3(),
                it.component4(),
                it.component5(),
                it.component6(),
                it.component7(),
                it.component8(),
                it.component9(),
                it.component10(),
                it.component11(),
                it.component12(),
                it.component13(),
                null,
                it.component15(),
                null,
                null,
            )
        }
    )
}
