/*
 * One tracking entry: two time strings and its context text.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

public class LogisticsListDetails {

    public String time;
    public String ftime;
    public String context;
}
