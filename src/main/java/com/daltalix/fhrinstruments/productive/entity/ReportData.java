/*
 * Report holding a duration, an id, a status, an integer list that starts empty, and the linked
 * MonitorBean.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.util.ArrayList;

public class ReportData {

    public String duration;
    public String id;
    public String status;
    public ArrayList<Integer> list = new ArrayList<>();
    public MonitorBean monitor;

}
