/*
 * Holds one page of EquipmenByAppList entries together with the current page, page size and total
 * counts.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import java.util.List;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class EquipmenByApp {

    public List<EquipmenByAppList> list;//": [],
    public int currPage;//": [],
    public int pageSize;//": [],
    public int totalCount;//": [],
    public int totalPage;//": [],

}
