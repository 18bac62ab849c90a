/*
 * Paging envelope with totals, page size and current page, plus one page of coupon entries.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class CouponTakeList {

    public int totalCount;
    public int pageSize;
    public int totalPage;
    public int currPage;
    public List<MyCouponTake> list;

}
