/*
 * Holds paging parameters, a page number and a page size, as public fields.
 */
package com.daltalix.common.bean;

public class BasePageBean {
    public int pageNum;
    public int pageSize;
}
