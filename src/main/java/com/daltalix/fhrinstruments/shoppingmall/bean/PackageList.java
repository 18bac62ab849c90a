package com.daltalix.fhrinstruments.shoppingmall.bean;

public class PackageList {


    /**
     * id : string
     * name : string
     * categoryServiceId : string
     * categoryServiceName : string
     * categoryServiceSortId : 0
     * introduction : string
     * description : string
     * price : 0
     * imageUrl : string
     * imageDetailsUrl : string
     * status : 0
     * recommend : 0
     * sortId : 0
     * type : 0
     * expertFee : 0
     * packageType : 0
     * specialNumberFlag : true
     */

    public String id;
    public String name;
    public String categoryServiceId;
    public String categoryServiceName;
    public int categoryServiceSortId;
    public String introduction;
    public String description;
    /**
     * price is a double. ShoppingContentAdapter converts it to BigDecimal and rounds it to two
     * places for display.
     */
    public double price;
    public String imageUrl;
    public String imageDetailsUrl1;
    public String imageDetailsUrl2;
    public String imageDetailsUrl3;
    public int status;
    /**
     * recommend is a string here but an int in PackageInfo.
     */
    public String recommend;
    public String createTime;
    public int sortId;
    public int type;
    public int expertFee;
    public int packageType;
    public int useFlag;
    /**
     * In ShoppingContentAdapter, true shows the price per day and false shows it as a starting
     * price.
     */
    public boolean xiBeiHospitalFlag;
    public String hospitalId;

}
