/*
 * Gives the shared Constant keys names for the pregnancy record. As const vals they are copied
 * into each caller at compile time, so a change in Constant takes effect in callers only after
 * they are rebuilt.
 */
package com.daltalix.account.ui.healthrecords

import com.daltalix.common.utils.Constant

/** The dictionaries the pregnancy record's pickers read. */
object AccountConstant {
    const val PREGNANCY_TYPE = Constant.MODE_CONCEPTION //受孕方式
    const val PREGNANCY_PREGNANCY_COUNT = Constant.NUMBER_PREGNANCIES //怀孕胎数
    const val PREGNANCY_PAST_HISTORY = Constant.ILLNESS_HISTORY //既往病史
    const val PREGNANCY_FAMILY_HISTORY = Constant.FAMILY_ILLNESS_HISTORY //家族史
    const val PREGNANCY_CONTRACT = Constant.RELATIONSHIP //与您的关系
    const val PREGNANCY_MEDICINE_BURDEN = Constant.PHYSICAL_BURDEN //体力负担
}
