/*
 * Request body naming a package, hospital, doctor, parent and service category, together with the
 * chosen hospital detail items and an int flag.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class ShoppingCartOrPurchase {
    /**
     * packageId : string
     * doctorId : string
     * packageHospitalDetailList : [{"id":"string","commodityId":"string","name":"string","price":"string","quantity":0,"billingType":0,"imageUrl":"string","reprice":"string","variablePrice":"string","collectionType":0,"isMainGoods":true,"parentId":"string","sortId":0,"totalPrice":"string","totalReprice":"string","number":0,"children":[]}]
     * parentId : string
     * flag : 0
     */

    public String packageId;
    public String hospitalId;
    public String doctorId;
    public String parentId;
    /**
     * Reads 0 unless it is set.
     */
    public int flag;
    public String categoryServiceId;
    /**
     * Selected items; each can carry nested children.
     */
    public List<PackageHospitalDetailList> packageHospitalDetailList;


}
