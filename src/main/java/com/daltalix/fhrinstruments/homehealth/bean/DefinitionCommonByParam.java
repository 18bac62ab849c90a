/*
 * Holds one page of DefinitionCommonList entries with the current page, page size, total count and
 * total pages.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import java.util.List;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class DefinitionCommonByParam {

    public List<DefinitionCommonList> list;//": [],
    public int currPage;//": [],
    public int pageSize;//": [],
    public int totalCount;//": [],
    public int totalPage;//": [],

}
