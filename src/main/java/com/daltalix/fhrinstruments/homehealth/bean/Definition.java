/*
 * Bundles a list of DefinitionCommonList entries with begin, end and date times, a source, a
 * description and a businessId. LiveEvent lets it be posted on LiveEventBus, and Java
 * serialization needs the list elements to be serializable too.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.io.Serializable;
import java.util.List;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class Definition implements LiveEvent, Serializable {


    public List<DefinitionCommonList> data;
    public String oldBeginTime;//": "",
    public String beginTime;//": "",
    public String dateTime;//": "",
    public String dataSource;//": 0,
    public String description;//": 0,
    public long endTime;//": 0,
    public int businessId;//: 0 档案id

}
