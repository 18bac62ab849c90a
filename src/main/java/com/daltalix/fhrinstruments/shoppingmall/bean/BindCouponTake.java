/*
 * Pairs a taken coupon's id with an order id, both as strings.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

public class BindCouponTake {

    /**
     * couponTakeId : 76
     * orderId : 1
     */
    public String couponTakeId;
    public String orderId;
}
