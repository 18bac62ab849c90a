/*
 * One page of Plan entries, with the current page, the page size and the total counts.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.util.List;

public class PlanList {
    public int currPage;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<Plan> list;

}
