/*
 * One page of order results, with paging counters, as returned by getAppOrderList.
 */
package com.daltalix.fhrinstruments.main.bean;

import com.daltalix.common.bean.MyOrderList;

import java.util.List;

/**
 * 我的订单列表
 */

public class MyOrder {

    public int totalPage;
    public int currPage;
    public int pageSize;
    public int totalCount;
    public List<MyOrderList> list;

}
