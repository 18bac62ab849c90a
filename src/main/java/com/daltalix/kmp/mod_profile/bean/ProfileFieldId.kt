/*
 * Maps profile fields to integer ids. The values skip several numbers and do not follow
 * declaration order: PREGNANCY_WEEK_DAY is 7 but is declared after LATEST_MENSTRUAL, which is 8.
 */
package com.daltalix.kmp.mod_profile.bean

object ProfileFieldId {
    const val SECTION = -1
    const val NAME = 1
    const val BIRTHDAY = 2
    const val DUE_DATE = 4
    const val DUE_DATE_CORRECTED = 5
    const val LAST_MENSTRUAL = 6
    const val LATEST_MENSTRUAL = 8
    const val PREGNANCY_WEEK_DAY = 7
    const val WEIGHT = 9
    const val HEIGHT = 10
    const val FETUS_NUM = 11
    const val HOSPITAL = 14
    const val EMERGENCY_CONTACT = 15
    const val MENSTRUAL_PERIOD = 18
    const val MENSTRUAL_CYCLE = 19
    const val RISK_ASSESSMENT = 20
    const val OTHER_INFORMATION = 21
    const val BABY_INFO = 27
    const val ADD_BABY = 28
}
