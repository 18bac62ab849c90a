/*
 * Pairs the package's hospital detail with the existing order's detail.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

/**
 * 订单详情-续单
 */
public class OrderRenewal {

    public HospitalPackageDetailBOOrder hospitalPackageDetailBO;

    public AppOrderDetailBOOrder appOrderDetailBO;

}
