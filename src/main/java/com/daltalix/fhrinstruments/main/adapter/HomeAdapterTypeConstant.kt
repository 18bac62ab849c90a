package com.daltalix.fhrinstruments.main.adapter

/**
 * 首页adapter itemtype
 */
object HomeAdapterTypeConstant {
    /**
     * 接种服务
     */
    const val INOCULATION = 1

    /**
     * 导航列表
     */
    const val NAVIGATION_LIST = 3

    /**
     * 会员专享
     */
    const val MEMBER_EXCLUSIVE = 4

    /**
     * 课程、服务优惠
     */
    const val DISCOUNT = 11

    /**
     * 会员服务
     */
    const val SERVICE = 9

    /**
     * 会员服务
     */
    const val VIP = 10

    /**
     * 积分任务
     */
    const val INTEGRAL_TASK = 8

    /**
     * 轮播banner
     */
    const val BANNER = 12

    /**
     * 产检提醒
     */
    const val BIRTH_INSPECTION = 13

    /**
     * 推荐
     */
    const val RECOMMENDATION_TITLE = 14

    //图片占位
    const val HOLDER: Int = 15

    //VIP检查
    const val VIP_CHECK: Int = 16

    //成长教程
    const val GROWTH_TUTORIAL = 17

    //计划任务
    const val SCHEME_TASK = 18

    /**
     * 数据医生vip
     */
    const val DATA_DOCTOR_VIP = 19

    /**
     * 直播预告
     */
    const val LIVE_TRAILER = 20

    /**
     * 教学视频
     */
    const val TEACHING_VIDEOS = 21

    /**
     * 精品课程
     */
    const val PREMIUM_COURSES = 22

    /**
     * 活动
     */
    const val ACTIVITY = 23

    /**
     * 直播回放
     */
    const val LIVE_PLAYBACK = 24

    /**
     * 控糖加油
     */
    const val SUGAR_CONTROL = 25

    /**
     * 重要工具
     */
    const val TOOLS_IMPORTANT = 26
}
