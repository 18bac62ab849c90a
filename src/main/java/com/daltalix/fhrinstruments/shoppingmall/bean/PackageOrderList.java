/*
 * Order summary for checkout: prices, payment choices, order detail, package lines, coupon id and
 * address, mostly held as text.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class PackageOrderList {
    /**
     * description : string
     */
    public String description;
    public String img;
    public String totalPrice;
    public String commodityPrice;
    /**
     * The boxed flags start as false rather than null, so reading them directly is only a problem
     * if null is assigned later.
     */
    public Boolean alipay = false;
    public Boolean wechat = false;
    public int orderExpress;
    public String amount;
    public AppOrderDetailBO appOrderDetailBO;
    public List<PackageOrder> details;
    public String packageName;
    public Boolean jumperChannelFlag=false;
    public String couponTakeId;
    public String address;
    public String categoryServiceId;
}
