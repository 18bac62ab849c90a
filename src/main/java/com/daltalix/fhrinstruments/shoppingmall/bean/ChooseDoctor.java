/*
 * Doctor name with a checked flag that starts out false.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

public class ChooseDoctor {

    public String name;

    public boolean isCheck = false;

}
