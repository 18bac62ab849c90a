/*
 * Pairs a user id with a coupon id, both held as strings.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

public class CouponTake {

    /**
     * userId : 1
     * couponId : 1
     */
    public String userId;
    public String couponId;
}
