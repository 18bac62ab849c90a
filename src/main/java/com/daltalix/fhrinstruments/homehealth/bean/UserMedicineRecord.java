package com.daltalix.fhrinstruments.homehealth.bean;

public class UserMedicineRecord {
    /**
     * date : 2017-12-27
     * type : 3
     */

    public String date;
    /**
     * An absent type reads as 0, the same as the unfilled code.
     */
    public int type;  //1、漏服2、补服3、正常服药 0为未填写
}
