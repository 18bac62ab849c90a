/*
 * Rounds a Double to two decimal places, half up; 2.345 gives 2.35.
 */
package com.daltalix.common.utils.newUtil

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 保留两位小数 - 四舍五入
 */
fun Double.toRound2Digits(): Double {
    return BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toDouble()
}
