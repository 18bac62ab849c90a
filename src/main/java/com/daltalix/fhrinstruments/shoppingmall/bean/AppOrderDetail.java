/*
 * Holds one order's details as public fields, mixing payment, delivery, logistics, doctor,
 * hospital and package data, with the order's line items in a nested list. Most values, amounts
 * and counts included, are strings; only a few codes and flags are primitives.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class AppOrderDetail {
    /**
     * id : string
     * userId : string
     * price : 0
     * sumCount : 0
     * paymentType : string
     * paymentNo : string
     * description : string
     * parentId : string
     * typeOrder : 0
     * orderName : string
     */

    public String id;
    public String userId;
    /**
     * Stored as text even though the sample above shows a number, so it must be parsed before any
     * arithmetic.
     */
    public String price;
    public String sumCount;
    public String paymentType;
    public String paymentNo;
    public String description;
    public String createTime;
    public String modifyTime;
    public String parentId;
    public String typeOrder;
    public String orderName;
    public String beginTime;
    public String endTime;
    public String address;
    public String receiver;
    public String phone;
    public String shipmentTime;
    public String logisticsVendor;
    public String logisticsNumber;
    public String hospitalId;
    public String pregnantId;
    public String salesId;
    public String payable;
    public String couponAmount;
    public String expressAmount;
    public int packageType;
    public String packageId;
    public String packageDescription;
    public String packageImageUrl;
    public String doctorId;
    public String doctorName;
    public String doctorImageUrl;
    public String doctorPosition;
    public String doctorDepartmentName;
    public String hospitalName;
    /**
     * Primitive fields such as this one read 0, or false for the flags, when never assigned.
     */
    public int status;
    public String refuseReasons;
    public int specialHospital;
    public boolean depositeFlag;
    public boolean equipmentFlag;
    public int renewed;
    public int lastQuantity;
    public int billingType;
    /**
     * Service (category) the order belongs to; the order screens tell the counselling appointment
     * apart by it.
     */
    public String serviceId;
    /**
     * The order's line items, typed as PackageDetai; null until assigned.
     */
    public List<PackageDetai> shoppingCartPackageDetailList;
}
