package com.daltalix.fhrinstruments.main.bean;

public class HospitalCouponTake {
    /**
     * source 来源
     * 1 APP首页轮播图领取
     * 2 产后APP首页
     * 3 个人中心
     * 4 医院干净注册成功后赠送
     * 5 系统自动赠送优惠券
     * 6 个人中心TAB页面优惠券列表
     * 7 已领取优惠券                即将领取
     * 8 已过期优惠券
     * <p>
     * requestSource 领取类型
     * 1 首次
     * 2 重复
     */

    public String couponId;
    /**
     * Unset ints stay 0, which is none of the codes listed above for source or requestSource.
     */
    public int source;
    public int requestSource;
    public String hospitalId;
    public int userReceiveType;
}
