package com.daltalix.common.bean.health

/**
 * Distinct Int ids from 1 to 10 for health record types; callers compare by value.
 */
object BusinessId {
    /**胎心*/
    const val FETAL_HEART = 1

    /**血压*/
    const val BLOOD_PRESSURE = 2

    /**血氧*/
    const val BLOOD_OXYGEN = 3

    /**体重*/
    const val WEIGHT = 4

    /**血糖*/
    const val BLOOD_SUGAR = 5

    /**体温*/
    const val BODY_TEMPERATURE = 6

    /**黄疸*/
    const val JAUNDICE = 7

    /**运动*/
    const val SPORT = 8

    /**饮食*/
    const val DIET = 9

    /**用药*/
    const val MEDICATION = 10
}
