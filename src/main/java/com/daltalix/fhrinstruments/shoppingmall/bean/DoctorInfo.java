/*
 * Paging envelope with totals, page size and current page, plus one page of doctor entries.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class DoctorInfo {

     public int totalCount;
     public int pageSize;
     public int totalPage;
     public int currPage;
     public List<DoctorInfoList> list;


}
