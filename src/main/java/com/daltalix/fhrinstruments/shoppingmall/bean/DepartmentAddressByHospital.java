package com.daltalix.fhrinstruments.shoppingmall.bean;

/**
 * Every field is a string, including type, status, sortId and businessType, which DepartmentList
 * keeps as ints. Parse these before comparing them numerically.
 */
public class DepartmentAddressByHospital {

    /**
     * id : string
     * hospitalId : string
     * name : string
     * chineseName : string
     * type : string
     * number : string
     * status : string
     * sortId : string
     * description : string
     * createId : string
     * createTime : string
     * modifyId : string
     * modifyTime : string
     * mobile : string
     * hospitalName : string
     * businessType : string
     */

    public String id;
    public String hospitalId;
    public String name;
    public String chineseName;
    public String type;
    public String number;
    public String status;
    public String sortId;
    public String description;
    public String createId;
    public String createTime;
    public String modifyId;
    public String modifyTime;
    public String mobile;
    public String hospitalName;
    public String businessType;
}
