package com.daltalix.fhrinstruments.shoppingmall.bean;

/**
 * Logistics record tied to an order by orderId. Every field, timestamps included, is a string.
 */
public class LogisticsInfo {
    /**
     * id : string
     * orderId : string
     * address : string
     * logisticsNumber : string
     * logisticsVendor : string
     * context : string
     * createId : string
     * modifyId : string
     */

    public String id;
    public String orderId;
    public String address;
    public String logisticsNumber;
    public String logisticsVendor;
    public String context;
    public String createId;
    public String createTime;
    public String modifyId;
    public String modifyTime;

}
