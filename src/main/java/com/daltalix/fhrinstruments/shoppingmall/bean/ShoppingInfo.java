/*
 * Paging envelope with totals, page size and current page, plus one page of order summaries.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class ShoppingInfo {


     public int totalCount;
     public int pageSize;
     public int totalPage;
     public int currPage;
     public List<ShoppingInfoList> list;




}
