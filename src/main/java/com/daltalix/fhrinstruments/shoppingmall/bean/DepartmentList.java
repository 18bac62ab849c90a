package com.daltalix.fhrinstruments.shoppingmall.bean;

public class DepartmentList {
    /**
     * id : string
     * hospitalId : string
     * name : string
     * type : 0
     * number : string
     * status : 0
     * sortId : string
     * description : string
     * createId : string
     * modifyId : string
     * businessType : 0
     */

    public String id;
    public String hospitalId;
    public String name;
    /**
     * type, status and businessType are ints here but strings in DepartmentAddressByHospital.
     */
    public int type;
    public String number;
    public int status;
    public String sortId;
    public String description;
    public String createId;
    public String createTime;
    public String modifyId;
    public String modifyTime;
    public int businessType;
    /**
     * isCheck is local selection state that starts false.
     */
    public boolean isCheck=false;
}
