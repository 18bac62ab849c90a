/*
 * Title text with a selection flag that starts out false.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

public class HosipitalTitle {
    public String title;

    public boolean isSelect = false;

}
