package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class LogisticsList {
    /**
     * message : ok
     * state : 3
     * status : 200
     * ischeck : 1
     * condition : F00
     * com : shunfeng
     */

    public String message;
    public String state;
    public String status;
    public String ischeck;
    public String condition;
    public String com;
    /**
     * The field notes omit nu and data. All status fields are strings.
     */
    public String nu;
    public List<LogisticsListDetails> data;
}
