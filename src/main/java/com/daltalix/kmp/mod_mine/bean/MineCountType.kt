/*
 * Compile-time integer codes for the coupon and benefit-card count types.
 */
package com.daltalix.kmp.mod_mine.bean

object MineCountType {

    /**
     * 优惠券
     */
    const val COUPON = 4

    /**
     * 权益卡
     */
    const val BENEFIT_CARD = 9
}
