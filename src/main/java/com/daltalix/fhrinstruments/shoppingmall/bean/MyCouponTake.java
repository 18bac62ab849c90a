package com.daltalix.fhrinstruments.shoppingmall.bean;

public class MyCouponTake {
    /**
     * id : string
     * couponId : string
     * userId : string
     * status : 0
     * orderId : string
     * paymentNo : string
     * createId : string
     * modifyId : string
     * name : string
     * type : 0
     * source : string
     * description : string
     * quantity : 0
     * received : 0
     * limitNumber : 0
     * scope : string
     * categoryServiceName : string
     * rule : 0
     * discountRatio : 0
     * amount : 0
     * conditionPrice : 0
     * receiveType : 0
     * username : string
     * mobile : string
     * userReceiveType : 0
     * hospitalIds : {}
     * commodityIds : {}
     * userTake : 0
     * userCheck : 0
     */

    public String id;
    public String couponId;
    public String userId;
    /**
     * status, type, rule and the quantity counters are ints.
     */
    public int status;
    public String orderId;
    public String paymentNo;
    public String createId;
    public String createTime;
    public String modifyId;
    public String modifyTime;
    public String name;
    public int type;
    public String source;
    public String description;
    public int quantity;
    public int received;
    public int limitNumber;
    public String scope;
    public String categoryServiceName;
    public int rule;
    /**
     * discountRatio, amount and conditionPrice are doubles, so compare them with a tolerance
     * rather than exact equality.
     */
    public double discountRatio;
    public double amount;
    public double conditionPrice;
    public String beginTime;
    public String endTime;
    public String username;
    public String mobile;
    public int userReceiveType;
    /**
     * hospitalIds and commodityIds are strings, although the field notes show objects.
     */
    public String hospitalIds;
    public String commodityIds;
    public String getTime;
    public int userTake;
    public int userCheck;
    /**
     * isClick is local UI state that starts false.
     */
    public boolean isClick = false;


}
