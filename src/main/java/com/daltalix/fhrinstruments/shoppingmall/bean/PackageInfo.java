package com.daltalix.fhrinstruments.shoppingmall.bean;

public class PackageInfo {
    /**
     * id : string
     * name : string
     * categoryServiceId : string
     * categoryServiceName : string
     * introduction : string
     * explanation : string
     * description : string
     * sortId : 0
     * type : 0
     * price : 0
     * imageUrl : string
     * imageDetailsUrl : string
     * status : 0
     * recommend : 0
     * createId : string
     * modifyId : string
     * expertFee : 0
     * packageType : 0
     */

    public String id;
    public String name;
    public String categoryServiceId;
    public String categoryServiceName;
    public String introduction;
    public String explanation;
    public String description;
    public int sortId;
    public int type;
    /**
     * price is a double, as in PackageList, while the order and cart classes keep price as a
     * string.
     */
    public double price;
    public String imageUrl;
    public int status;
    public int recommend;
    public String createId;
    public String createTime;
    public String modifyId;
    public String modifyTime;
    public int expertFee;
    public int packageType;
    /**
     * Detail images come as three numbered fields rather than the single imageDetailsUrl in the
     * field notes.
     */
    public String imageDetailsUrl1;
    public String imageDetailsUrl2;
    public String imageDetailsUrl3;


}
