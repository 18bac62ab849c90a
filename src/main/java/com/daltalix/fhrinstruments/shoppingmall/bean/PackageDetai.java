package com.daltalix.fhrinstruments.shoppingmall.bean;

public class PackageDetai {


    /**
     * packageId : string
     * packageName : string
     * commodityId : string
     * commodityName : string
     * price : 0
     * quantity : 0
     * serialNumber : 0
     * saleFlag : 0
     * billingType : 0
     * userId : string
     * username : string
     * mobile : string
     * equipmentId : string
     * lastQuantity : 0
     * img : string
     */

    public String packageId;
    public String packageName;
    public String commodityId;
    public String commodityName;
    public String price;
    public int quantity;
    /**
     * serialNumber is a long here but an int in PackageOrder and ShoppingCartPackageDetailList, so
     * values beyond int range fit only here.
     */
    public long serialNumber;
    public String saleFlag;
    public int billingType;
    public String beginTime;
    public String endTime;
    public String userId;
    public String username;
    public String mobile;
    public String equipmentId;
    public String createTime;
    public int lastQuantity;
    public String img;


}
