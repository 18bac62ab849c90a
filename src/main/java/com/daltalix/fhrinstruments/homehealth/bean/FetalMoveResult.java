package com.daltalix.fhrinstruments.homehealth.bean;

public class FetalMoveResult {

    /**
     * monitorResults : 胎动正常
     * color : #4c91ae
     */

    public String monitorResults;
    /**
     * A hex colour string such as #4c91ae, kept as text.
     */
    public String color;
}
