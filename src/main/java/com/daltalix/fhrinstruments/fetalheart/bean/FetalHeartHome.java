package com.daltalix.fhrinstruments.fetalheart.bean;

/**
 * payOrder and realTime are primitives here, so they read false when never assigned.
 */
public class FetalHeartHome {

    /*最新一条报告数据*/
    public MonitorResultDto monitorResultDto;
    /*更新订单id*/
    public String orderId;
    /*1:随访订单 2:复查订单 3:孕妈妈订单(这个需要云平台组合进来) 4:购卡订单 5:空卡*/
    public int orderType;
    public int surplus;//剩余时间天
    public boolean payOrder;//订单是否付费(true:付费 false:免费,默认免费)
    public String beginTime;//开始时间
    public String endTime;//结束时间
    public boolean realTime;//是否显示直播mac

}
