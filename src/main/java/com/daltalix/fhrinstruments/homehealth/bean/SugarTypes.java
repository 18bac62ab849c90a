package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * 获取血糖类型
 */

public class SugarTypes {


    /**
     * id : c77609f4a1b5473598230d162fe451a9
     * hospitalId : 7050000001002
     * code : x29
     * name : 血氧
     * configStatus : 1
     * status : 0
     * type : 29
     * minValue : 40
     * maxValue : 160
     * valueUnit : mmol/L
     * valueList :
     * description : null
     * createId : e0b1e78038614b94aa9b3ab4a32f2d77
     * modifyId : e0b1e78038614b94aa9b3ab4a32f2d77
     * createTime : 1515988664000
     * modifyTime : 1515988664000
     * checked : 2
     */

    public String id;
    public String hospitalId;
    public String code;
    public String name;
    /**
     * configStatus and checked are boxed and may be null, unlike status and type.
     */
    public Integer configStatus;
    public int status;
    public int type;
    /**
     * minValue and maxValue are boxed Doubles and may be null, so check before unboxing. The
     * sample bounds are 40 and 160.
     */
    public Double minValue;
    public Double maxValue;
    public String valueUnit;
    public String valueList;
    public String description;
    public String createId;
    public String modifyId;
    public String createTime;
    public String modifyTime;
    public Integer checked;
    public String optionValue;
    public String hospitalSettingId;
}
