/*
 * Paging envelope with totals, page size and current page, plus one page of shipping addresses.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class ReceiviAddress {

    public int totalCount;
    public int pageSize;
    public int totalPage;
    public int currPage;
    public List<ShippingAddress> list;
}
