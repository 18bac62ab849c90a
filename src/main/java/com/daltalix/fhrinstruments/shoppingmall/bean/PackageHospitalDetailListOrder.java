/*
 * Same shape as PackageHospitalDetail, a number and its list of hospital detail items, except that
 * the number here is an int rather than a long.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class PackageHospitalDetailListOrder {


    /**
     * number : 0
     * packageHospitalDetailList : [{"id":"string","commodityId":"string","name":"string","price":"string","variablePrice":"string","quantity":0,"billingType":0,"reprice":"string","collectionType":0,"isMainGoods":true,"parentId":"string","sortId":0,"totalPrice":"string","totalReprice":"string","number":0,"imageUrl":"string","children":[]}]
     */

    public int number;
    /**
     * Items may nest children of the same type, so this forms a tree.
     */
    public List<PackageHospitalDetailList> packageHospitalDetailList;
}
