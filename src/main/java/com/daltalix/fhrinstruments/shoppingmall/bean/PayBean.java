/*
 * Payment option with a boxed id that may be null, label text and an int image value.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

public class PayBean {

    public Integer id;
    public String payString;
    public int payImage;
}
