package com.daltalix.fhrinstruments.shoppingmall.bean;

public class ShoppingInfoList {
    /**
     * userId : string
     * orderId : string
     * packageId : string
     * categoryServiceId : string
     * type : string
     * username : string
     * mobile : string
     * packageName : string
     * hospitalName : string
     * hospitalId : string
     * totalQuantity : 0
     * totalPrice : 0
     * status : 0
     * serialNumber : 0
     * imgUrl : string
     * introduction : string
     */

     public String userId;
     public String orderId;
     public String packageId;
     public String categoryServiceId;
     /**
      * type is an int, although the field notes show a string.
      */
     public int type;
     public String username;
     public String mobile;
     public String packageName;
     public String hospitalName;
     public String hospitalId;
     public int totalQuantity;
     /**
      * totalPrice is a double, so sums may carry binary rounding. Round it before display.
      */
     public double totalPrice;
     public int status;
     public int serialNumber;
     public String imgUrl;
     public String introduction;
     public String createTime;


}
