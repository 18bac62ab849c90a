/*
 * Pairs an integer foodType code with a text foodName, both plain public fields.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class BloodsugarType {

    public int foodType;//","foodName":"早餐前"
    public String foodName;

}
