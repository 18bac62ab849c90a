package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class PackageHospitalDetailList {

    /**
     * id : string
     * commodityId : string
     * name : string
     * price : string
     * variablePrice : string
     * quantity : 0
     * billingType : 0
     * reprice : string
     * collectionType : 0
     * isMainGoods : true
     * parentId : string
     * sortId : 0
     * totalPrice : string
     * totalReprice : string
     * number : 0
     * imageUrl : string
     * children : [{"id":"string","commodityId":"string","name":"string","price":"string","variablePrice":"string","quantity":0,"billingType":0,"reprice":"string","collectionType":0,"isMainGoods":true,"parentId":"string","sortId":0,"totalPrice":"string","totalReprice":"string","number":0,"imageUrl":"string","children":[]}]
     */

    public String id;
    public String commodityId;
    public String name;
    /**
     * price, variablePrice, reprice and both totals are strings, so parse them before any
     * arithmetic.
     */
    public String price;
    public String variablePrice;
    public int quantity;
    public int billingType;
    public String reprice;
    public int collectionType;
    /**
     * isMainGoods is an int, although the field notes show a boolean, so test it numerically.
     */
    public int isMainGoods;
    public String parentId;
    public String sortId;
    public String totalPrice;
    public String totalReprice;
    public long number;
    public int defaultCheck;
    public String imageUrl;
    public String overdue;

    /**
     * children uses this same type, so items nest to any depth. The field notes show an empty list
     * at the leaves.
     */
    public List<PackageHospitalDetailList> children;
    public String createTime;
    public String packageId;
    public String packageDetailId;
    /**
     * isSelect is local selection state that starts false.
     */
    public boolean isSelect = false;
    public int checkType;
    public String hospitalId;
}
