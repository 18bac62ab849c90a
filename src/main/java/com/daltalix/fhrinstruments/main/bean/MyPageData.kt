/*
 * Holds two optional lists of count entries and returns the count for an integer key, with the
 * companion constants as the keys.
 */
package com.daltalix.fhrinstruments.main.bean

data class MyPageData(
    val orderCountList: List<OrderCount>? = null,
    val otherList: List<Other>? = null
) {
    /**
     * Takes the first otherList entry whose value equals key, so a later duplicate is ignored; a
     * null list or no match gives 0.
     */
    fun getOtherNum(key: Int): Int {
        otherList?.let {
            return it.firstOrNull { otherElement ->
                otherElement.value != null && key == otherElement.value
            }?.count ?: 0
        } ?: return 0
    }

    /**
     * Same lookup over orderCountList, keyed by an ORDER_ constant.
     */
    fun getOrderNum(key: Int): Int {
        orderCountList?.let {
            return it.firstOrNull { otherElement ->
                otherElement.value != null && key == otherElement.value
            }?.count ?: 0
        } ?: return 0
    }

    companion object {
        /*------OrderCount--------*/
        const val ORDER_NO_PAY = 1
        const val ORDER_NO_RECEIVED = 2
        const val ORDER_IN_USE = 4
        const val ORDER_REFUND = 6
        const val ORDER_OVERDUE = 7

        /*------Other--------*/
        const val OTHER_DOCTOR_NUM = 1
        const val OTHER_DEVICE_NUM = 2
        const val OTHER_MY_PLAN_NUM = 3
        const val OTHER_COUPON_NUM = 4
        const val OTHER_MY_DYNAMIC = 5
        const val OTHER_MY_ANGEL_COIN = 6
        const val OTHER_MY_INTEGRAL = 7
        const val OTHER_MY_BENEFIT_CARD = 9
    }
}
