/*
 * One page of report results: the current page number, page size, total item and page counts, and
 * the MonitorData items on this page.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import com.daltalix.common.upload.bean.MonitorData;

import java.util.List;

/**
 * 最新报告接口返回数据
 */

public class MonitorFetalDataByParamVo {
    public int currPage;
    public List<MonitorData> list;
    public int pageSize;
    public int totalCount;
    public int totalPage;

}
