package com.daltalix.fhrinstruments.fetalheart.bean;

/**
 * 新首页的订单
 */

public class FetalHeartHomeOrder {
    /*更新订单id*/
    public String orderId;
    /*1:随访订单 2:复查订单 3:孕妈妈订单(这个需要云平台组合进来) 4:购卡订单 5:赠送订单 6:空卡*/
    public int orderType;
    /*套餐类型    1:体位订单 2:随访复查订单*/
    public int packageType;
    /**
     * surplus is a primitive day count. payOrder and realTime below are Boolean, so unboxing
     * either one while null throws.
     */
    public int surplus;//剩余时间天
    /*套餐名称*/
    public String orderName;
    /*套餐id*/
    public String commodityId;
    /*设备id*/
    public String equipmentId;
    /*开始时间*/
    public String beginTime;
    /*结束时间*/
    public String endTime;
    /*套餐描述*/
    public String packageDescription;
    /*套餐图片*/
    public String packageImageUrl;
    /*订单是否付费(true:付费 false:免费,默认免费)*/
    public Boolean payOrder;
    /*是否显示直播mac*/
    public Boolean realTime;
    /*判断点击后样式*/
    public int isSelect = 0;

}
