/*
 * Gathers the path strings that name app screens into one place, grouped by feature, with nested
 * objects for the APP, APP.MENSTRUAL and PostPartum areas. Each value begins with a slash and has
 * at least two segments, the first naming a feature area. Every member is a const val, so the
 * compiler copies each string into the code that reads it. Changing a value therefore means
 * rebuilding every caller, and the strings can also be passed as annotation arguments.
 */
package com.daltalix.common.utils

/**
 * The object holds no state or methods, so reading a constant needs no setup or call order.
 * HEALTH_REPORT_PATH and USER_REPORT_PLAN_PATH both equal "/plan/report", so the two cannot be
 * told apart by value.
 */
object ARouterConstant {
    //首页
    const val MAIN_PAGE_PATH = "/main/home"
    //入组页
    const val IMPROVE_PREGNANCY_INFO_PAGE_PATH = "/main/improve_pregnancy_info"
    //登录页
    const val LOGIN_PAGE_PATH = "/account/activity"
    //设置页
    const val SET_PASSWORD = "/main/setting/setpassword"
    //我的订单页
    const val MY_ORDER_PATH = "/order/my_order"
    //企业 - 监测計劃
    const val MONITOR_PLAN_PATH = "/plan/monitor"
    //绑定手机号
    const val BIND_PHONE_NUM = "/phone/bind"
    //完善用户资料
    const val PERFECT_USER_DATA_PATH = "/account/prefect_data"
    //处方列表
    const val CHARGING_LESSON_LIST = "/charging_lesson/list"

    //个人 - 优惠券
    const val MY_COUPON_PATH = "/my/coupon"
    //收到的点赞
    const val RECEIVEFD_LIKES_PATH = "/received/likes"
    //收到的评论
    const val RECEIVED_COMMENT_PATH = "/received/comments"
    //投诉评论
    const val COMPLAINTRESULTPAGE = "/complaint/resultpage"
    //我的预约
    const val COUNSELING_SERVICE_APPOINTMENT = "/counseling_service/appointment"
    //自动评论
    const val MY_COMMON = "/check/MyCommon"
    //需要评论的列表
    const val CHECK_PLAN_REPORT_PATH = "/check/plan/report"
    //评论页
    const val ACTIVITY_COMMON = "/check/CommentActivity"
    //我的护理
    const val NURSINGDETAIL = "/my/nursing/detail"
    //紧急联系人列表
    const val EMERGENCY_CONTACT = "/emergency/contact"
    //我的会员
    const val VIP_PREGNANCY = "/vip/pregnancy"
    //选择婴儿
    const val SELECTOR_BABY = "/record/selector/baby"

    //监测详情
    const val ACTIVITY_MONITOR_DETAIL = "/monitor/MonitorDetailActivity"
    //监测结果
    const val ACTIVITY_MONITOR_RESULT = "/monitor/MonitorResultActivity"


    //监测计划 - 报告
    const val HEALTH_REPORT_PATH = "/plan/report"

    /**
     * 监测计划 - 监测数据历史章节测评页
     */
    const val CHECK_PLAN_DETAIL_PATH = "/check/plan/detail"

    //发动态
    const val SEND_DYNAMIC = "/send/dynamic"



    //用户饮食运动计划列表
    const val USER_DIET_SPORT_PLAN_PATH = "/plan/diet"
    //饮食
    const val USER_DIET_SPORT_DIET_DETAIL_PLAN_PATH = "/plan/diet/detail"
    //菜品
    const val USER_DIET_SPORT_DISHES_DETAIL_PLAN_PATH = "/plan/dishes/detail"
    //用户计划
    const val USER_REPORT_PLAN_PATH = "/plan/report"
    //血压测量
    const val BLOOD_PRESSURE_MAIN_PATH = "/blood_pressure/main"
    /**
     * Differs from BLOOD_PRESSURE_RECORD_PATH only in spelling and letter case; string comparison
     * is case-sensitive, so "/blood_pressure/recode" and "/blood_pressure/Record" are two separate
     * values.
     */
    const val BLOOD_PRESSURE_RECODE_PATH = "/blood_pressure/recode"
    const val BLOOD_PRESSURE_RECORD_PATH = "/blood_pressure/Record"



    //血氧仪
    const val BLOOD_OXYGEN_MAIN_PATH = "/blood_oxygen/main"

    //体重秤
    const val WEIGHT_MAIN_PATH = "/weight/main"
    /**
     * Sits beside WEIGHT_MAIN_PATH under the same "/weight" prefix; the blood sugar and
     * temperature sections below repeat this main-plus-recode pair.
     */
    const val WEIGHT_RECODE_PATH = "/weight/recode"

    //血糖仪
    const val BLOOD_SUGAR_MAIN_PATH = "/blood_sugar/main"
    const val BLOOD_SUGAR_RECODE_PATH = "/blood_sugar/recode"
    //血糖历史
    const val BLOOD_SUGAR_MAIN_HISTORY_PATH = "/blood_sugar/history/main"

    //胎心仪
    const val FHR_HOME_PATH = "/fhr/home"
    const val FHR_DETAIL_PATH = "/fhr/detail"

    //电子体温计
    const val TEMPERATURE_MAIN_PATH = "/temperature/main"
    const val TEMPERATURE_RECODE_PATH = "/temperature/recode"

    //AI饮食
    const val DIET_MAIN_PATH = "/diet/main"
    /**
     * Starts with "/send" like SEND_DYNAMIC rather than "/diet" like DIET_MAIN_PATH, so it falls
     * in a different first-segment area from the diet entry just above it.
     */
    const val AI_HOME = "/send/AIHome"
    //黄疸评估
    const val JAUNDICE = "/jaundice/jaundice"
    const val JAUNDICE_RECODE_PATH = "/jaundice/recode"
    //物流详情
    const val LOGISTIC_DETAILS = "/logistic/details"

    //手动记录血糖
    const val BLOOD_GLUCOSE_RECORDED_MANUALLY = "/homehealth/bloodsugar"

    /**
     * Nested objects only lengthen the qualified name, for example
     * ARouterConstant.APP.MENSTRUAL.Record; the strings carry their "/app/..." prefix
     * independently of that nesting.
     */
    object APP {
        const val USER_FETALHEART_PATH = "/app/record/fetalheart"
        object MENSTRUAL {
            const val GoodPregnancy = "/app/menstrual/goodPregnancy"
            //记录异常
            const val Record = "/app/menstrual/record"
        }

    }

    /**
     * Reached as ARouterConstant.PostPartum.POSTPARTUM_HOME and so on; all four values share the
     * "/postpartum" first segment.
     */
    object PostPartum {
        const val POSTPARTUM_HOME = "/postpartum/Home"
        const val POSTPARTUM_MYPLANLIST = "/postpartum/myplanlist"
        const val POSTPARTUM_DEVICE_UPDATE = "/postpartum/update"
        const val POSTPARTUM_PLAN_DETAIL = "/postpartum/planDetail"

    }
    //产品
    const val PRODUCTIVE_MAIN = "/productive/main"
    const val PRODUCTIVE_HISTORY = "/productive/history"

    //疾控中心预约(接种)
    const val VACCINE_HOME = "/im/VaccinePlanActivity"
    //服务内容
    const val SERVERCONTENTLIST = "/im/ServerContentActivity"
    //疾控中心天使医生列表
    const val AngelDoctorList = "/im/AngelDoctorActivity"
    //疾控中心天使医生视频列表
    const val AngelDoctorVideoVp = "/im/VideoVPListActivity"

    //疾控中心疫苗接种计划
    const val VaccinPlanList = "/im/VaccinPlanListActivity"

    //知识
    const val KNOW_LWDGE = "/know/lwdge"

    //服药
    const val MEDICATION = "/medication/medica"

    //运动
    const val MOVEMENT = "/movement/move"
    /**
     * Extends the MOVEMENT string with "/history"; the two remain separate constants, and nothing
     * in this object links them.
     */
    const val MOVEMENT_HISTORY = "/movement/move/history"
    //商城
    const val SHOPPING_MALL = "/shopping/mall"

    //商品详情
    const val PRODUCE_DETAILS_PATH = "/mall/product/details"

    //订单详情
    const val ORDER_DETAIL_PATH = "/order/detail"

    //订单续费
    const val ORDER_RENEW_PATH = "/order/renew"

    //确认订单
    const val CONFIRM_ORDER = "/confirm/order"
}
