package com.daltalix.fhrinstruments.shoppingmall.bean;

/**
 * Same fields as PackageOrder plus categoryServiceId, packageHospitalId and deviceStatus.
 * lastQuantity is an int here rather than a string.
 */
public class ShoppingCartPackageDetailList {
    /**
     * id : string
     * orderId : string
     * packageId : string
     * packageName : string
     * categoryName : string
     * commodityId : string
     * commodityName : string
     * price : 0
     * quantity : 0
     * serialNumber : 0
     * billingType : 0
     * parentCategoryId : string
     * commodityLength : string
     * userId : string
     * username : string
     * mobile : string
     * equipmentId : string
     * deviceId : string
     * lastQuantity : 0
     * img : string
     * categoryServiceId : string
     * packageType : string
     * packageHospitalId : string
     * deviceStatus : string
     */

    public String id;
    public String orderId;
    public String packageId;
    public String packageName;
    public String categoryName;
    public String commodityId;
    public String commodityName;
    /**
     * price is a string, so parse it before any arithmetic.
     */
    public String price;
    public int quantity;
    /**
     * serialNumber is an int here but a long in PackageDetai.
     */
    public int serialNumber;
    public int billingType;
    public String beginTime;
    public String endTime;
    public String parentCategoryId;
    public String commodityLength;
    public String userId;
    public String username;
    public String mobile;
    public String equipmentId;
    public String deviceId;
    public String createTime;
    public int lastQuantity;
    public String img;
    public String categoryServiceId;
    public String packageType;
    public String packageHospitalId;
    public String deviceStatus;
}
