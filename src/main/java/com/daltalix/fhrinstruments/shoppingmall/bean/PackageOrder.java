package com.daltalix.fhrinstruments.shoppingmall.bean;

public class PackageOrder {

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
     * packageType : string
     */

    public String id;
    public String orderId;
    public String packageId;
    public String packageName;
    public String categoryName;
    public String commodityId;
    public String commodityName;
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
    /**
     * lastQuantity is a string here but an int in PackageDetai and ShoppingCartPackageDetailList.
     */
    public String lastQuantity;
    public String img;
    /**
     * packageType is a string, while the package classes keep it as an int.
     */
    public String packageType;
}
