/*
 * Holds a list of Monitors plus four count fields.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import java.util.List;

public class SugarHistory {

    /**
     * highNum : 0
     * testNum : 3
     * normalNum : 3
     * lowNum : 0
     */
    public List<Monitors> monitors;
    /**
     * The counts are Strings even though the sample shows plain numbers, so parse them before
     * doing arithmetic.
     */
    public String lowNum;
    public String highNum;
    public String testNum;
    public String normalNum;

}
