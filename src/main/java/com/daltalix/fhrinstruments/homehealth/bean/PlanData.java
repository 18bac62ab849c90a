package com.daltalix.fhrinstruments.homehealth.bean;

public class PlanData {
    /**
     * endAge : 72
     * maxValue : 3
     * mixValue : 0
     * name : null
     * optionValue : 24
     * staAge : 0
     * type : 1
     */

    public float endAge;
    public float maxValue;
    /**
     * Sample range: mixValue 0 to maxValue 3, for staAge 0 to endAge 72.
     */
    public float mixValue;
    public String name;
    public String optionValue;
    public float staAge;
    public int type;

}
