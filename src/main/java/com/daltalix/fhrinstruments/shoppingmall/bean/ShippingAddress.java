/*
 * Delivery address with contact name, phone, region parts and an int default flag.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.io.Serializable;

/**
 * Serializable, so it can be put into an Intent or Bundle as an extra.
 */
public class ShippingAddress implements Serializable {

    public String id;
    public String name;
    public String mobile;
    public String province;
    public String city;
    public String area;
    public String address;
    public int isDefault;

}
