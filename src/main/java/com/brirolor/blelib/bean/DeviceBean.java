/*
 * Name and address are fixed by the constructor, while bandle starts false until setBandle is
 * called.
 */
package com.brirolor.blelib.bean;

/**
 * The bound watch, kept in the shared preferences.
 */
public class DeviceBean {

    private String name;
    private String address;
    private boolean bandle;

    public DeviceBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public void setBandle(boolean bandle) {
        this.bandle = bandle;
    }
}
