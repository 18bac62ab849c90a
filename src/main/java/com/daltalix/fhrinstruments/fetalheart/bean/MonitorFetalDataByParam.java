/*
 * Wraps a single MonitorFetalDataBy under the field name data.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

public class MonitorFetalDataByParam {

    public MonitorFetalDataBy data;
}
