/*
 * Pairs the latest report with the list of orders that go with it.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import java.util.List;

public class NewFetalHeartHome {

    /*最新一条报告数据*/
    public MonitorResultDto monitorResultDto;

    public List<FetalHeartHomeOrder> ordersList;

}
