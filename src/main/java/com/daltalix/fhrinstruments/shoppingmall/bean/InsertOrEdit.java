package com.daltalix.fhrinstruments.shoppingmall.bean;

public class InsertOrEdit {

    /**
     * id : string
     * orderId : string
     * sender : string
     * senderPhone : string
     * logisticsId : string
     * logisticsName : string
     * address : string
     * phone : string
     * receiver : string
     * hospitalId : string
     * description : string
     * status : string
     * refuseReasons : string
     * remark : string
     * paymentNo : string
     */

    public String id;
    public String orderId;
    public String sender;
    public String senderPhone;
    public String logisticsId;
    public String logisticsName;
    public String address;
    public String phone;
    public String receiver;
    public String hospitalId;
    public String description;
    /**
     * status is a nullable Integer, while the field notes show a string. It can be left unset, but
     * unboxing it while null throws NullPointerException.
     */
    public Integer status;
    public String refuseReasons;
    public String remark;
    public String paymentNo;
}
