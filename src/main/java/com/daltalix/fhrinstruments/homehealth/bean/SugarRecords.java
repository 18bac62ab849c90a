/*
 * Holds one page of Sugar entries along with the paging counters.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import java.util.List;

public class SugarRecords {
    public List<Sugar> list;
    public int pregnancyTimes;
    public int totalCount;
    public int pageSize;
    public int totalPage;
    public int currPage;
}
