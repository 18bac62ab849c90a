package com.daltalix.fhrinstruments.homehealth.bean;

import java.util.List;

public class JournalData {
    public List<JournalDataList> list;

    /**
     * totalCount : 80
     * pageSize : 10
     * totalPage : 8
     * currPage : 1
     */

    public int totalCount;//总数量
    public int pageSize;//每页数量
    /**
     * In the sample, 80 entries at 10 per page give 8 pages.
     */
    public int totalPage;// 总页数
    public int currPage;//当前页码
}
