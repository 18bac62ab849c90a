/*
 * Holds a device type code with a page size and page number.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class DeviceBody {
    public int type;//": 0
    public int pageSize;//": 10,
    public int pageNum;//": 1

}
