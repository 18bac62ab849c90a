/*
 * Holds one order record as public fields with no logic, covering order, package, payment, doctor,
 * hospital and status details. Money amounts such as price and payable are strings, and the
 * status-like values are ints whose meanings are not defined here.
 */
package com.daltalix.common.bean;

/**
 * @Description: 我的订单
 */

public class MyOrderList {

    public String userId;
    public String orderName;
    public String parentId;
    public int paymentType;
    public String paymentNo;
    public String payable;
    public String serviceTime;
    public int sumCount;
    public String doctorId;
    public String doctorName;
    public String packageDescription;
    public int packageType;
    public String hospitalId;
    public String salesId;
    public String packageId;
    public int renewed;
    public String id;
    public int status;
    public String createTime;
    public String price;
    public String modifyTime;
    public int typeOrder;
    public String pregnantId;
    public String packageImageUrl;
    public String hospitalName;
}
