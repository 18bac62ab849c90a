package com.daltalix.kmp.mod_home.bean

/**
 * Which reminder the home prenatal checkup card shows: obstetric checkup, MDT, reproduction task,
 * or none.
 */
enum class CheckupCardType {
    NONE,
    OBSTETRIC,
    MDT,
    REPRO,
}
