package com.daltalix.common.web.newweb

/**
 * 页面路由path
 */
object NavigatePagePath {
    /**
     * The scheme prefix shared by the routes below. Each route spells the prefix out in full
     * rather than building it from this constant, so changing this value alone leaves every route
     * unchanged, and the prefix in each one would need the same edit. Because these are const val,
     * Kotlin copies the values into each caller when it compiles. Any module that reads a constant
     * must therefore be rebuilt before it sees a changed value.
     */
    const val ANGEL_DOCTOR_SCHEME = "angeldoctor://"

    /**
     * 完善信息
     */
    const val PREGNANCYINFO_COMPLETEPROFILE = "angeldoctor://CompleteProfile"

    /**
     * 交报告页面
     */
    const val PREGNANT_CHECK_UPLOAD_REPORT = "angeldoctor://uploadCheckupReport"

    /**
     * 咨询专家页面
     */
    const val PREGNANT_CHECK_ASK_EXPERT = "angeldoctor://askExpert"

    /**
     * 群列表
     */
    const val PREGNANT_CHECK_GO_TO_GROUP = "angeldoctor://gotoGroup"

    /**
     * 体重报表详情
     */
    const val Custom_WeightDetail = "angeldoctor://linkWeightDetail"

    /**
     * 血压报表详情
     */
    const val Custom_BloodPressureDetial = "angeldoctor://linkPressureDetail"

    /**
     * 血糖报表详情
     */
    const val Custom_BloodSugarDetail = "angeldoctor://linkFingerBloodDetail"

    /**
     * 疾病风险评估结果
     */
    const val Custom_RiskLevelDetail = "angeldoctor://CSRiskLevelDetail"

    /**
     * 辅助检查结果
     */
    const val Custom_HealthRecords = "angeldoctor://CSHealthRecords"

    /**
     * 其他健康信息
     */
    const val Custom_OtherHealthHistory = "angeldoctor://CSOtherHealthHistory"

    /**
     * 确认授权
     */
    const val Custom_ConsentAgree = "angeldoctor://CSConsentAgree"

    /**
     * AI无痛补充信息
     */
    const val Custom_AiToCompleteProfile = "angeldoctor://CSAiToCompleteProfile"

    /**
     * 血压记录条目
     */
    const val Custom_BloodPressureRecord = "angeldoctor://CSBloodPressureRecord"

    /**
     * 血压详细记录列表
     */
    const val Custom_BloodPressureJournal = "angeldoctor://linkPressureRecordList"

    /**
     * 血糖记录条目
     */
    const val Custom_BloodSugarJournal = "angeldoctor://linkFingerBloodRecordList"

    /**
     * 血糖数据类型选择
     */
    const val Custom_linkBloodSugarType = "angeldoctor://linkBloodSugarType"


    /**
     * 心理测评列表页面
     */
    const val MENTAL_HISTORY = "angeldoctor://mentalHistory"

    /**
     * 体重记录条目
     */
    const val Custom_WeightRecord = "angeldoctor://linkWeightRecordList"

    /**
     * 体重报表
     */
    const val WEIGHT_REPORT_DETAIL = "angeldoctor://weight_report/detail"

    /**
     * 心情日记
     */
    const val Custom_MoodDiary = "angeldoctor://mentalDiary"

    /**
     * 黄疸详情页
     */
    const val JAUNDICE_DETAIL = "angeldoctor://linkJaundiceDetail"

    /**
     * 情绪日报详情页
     */
    const val MENTAL_MOODDETAIL = "angeldoctor://MoodDetail"

    /**
     * 黄疸记录条目
     */
    const val JAUNDICE_RECORD_LIST = "angeldoctor://linkJaundiceRecordList"

    /**
     * 主治医生列表页
     */
    const val MY_DOCTOR_LIST = "angeldoctor://doctor/list"

    /**
     * 病历报告列表
     */
    const val OBSTETRIC_EXAMINATION_SUMMARY_LIST = "angeldoctor://obstetric_examination_summary/list"

    /**
     * 病历报告详情
     */
    const val OBSTETRIC_EXAMINATION_SUMMARY_DETAIL = "angeldoctor://obstetric_examination_summary/detail"

    /**
     * 咨询类订单取消--目前线下问诊已改为直接调取消问诊接口，不再调用该页面
     */
    @Deprecated("线下问诊入口已改为直接调取消问诊接口，不再使用该页面协议")
    const val CONSULTATION_CANCEL = "angeldoctor://consultationCancel"


    /**
     * 检查详情页
     */
    const val WEB_InspectionReport = "angeldoctor://InspectionReport"

    /**
     * 选择医院
     */
    const val SELECT_HOSPITAL = "angeldoctor://hospital/select"

    /**
     * 用药计划--列表页
     */
    const val DIET_PLAN_LIST = "angeldoctor://diet_plan/list"

    /**
     * 用药计划--详情页
     */
    const val DIET_PLAN_DETAIL = "angeldoctor://diet_plan/detail"

    /**
     * AI录入饮食页面
     */
    const val AI_RECORD_DIET = "angeldoctor://aiRecordDiet"

    /**
     * 保健方案--列表页
     */
    const val HEALTH_PLAN_LIST = "angeldoctor://health_plan/list"

    /**
     * 心理挂号
     */
    const val PSYCHOLOGY_RESERVATION = "angeldoctor://psychologyReservation"

    /**
     * 运动指导
     */
    const val ORDER_EXERCISE = "angeldoctor://orderExercise"

    /**
     * 运动私教智能体
     */
    const val EXERCISE_AGENT = "angeldoctor://exerciseAgent"

    /**
     * 心理智能体
     */
    const val MENTAL_AGENT = "angeldoctor://mentalAgent"

    /**
     * 心理浏览页面
     */
    const val MENTAL_EXPLORE = "angeldoctor://mentalExplore"

    /**
     * 运动预约
     */
    const val SPORT_RESERVATION = "angeldoctor://sportReservation"

    /**
     * 运动  心理跳转处方订单
     */
    const val ORDER_MENTAL = "angeldoctor://orderMental"

    /**
     * 商城套餐列表
     */
    const val MALL_PACKAGE_LIST = "angeldoctor://mall/package_list"

    /**
     * 商城套餐详情
     */
    const val MALL_PACKAGE_DETAIL = "angeldoctor://mall/package_detail"

    /**
     * 课程详情（入口：运动-“泌尿康促进运动评估表”;产后
     * 抑郁情绪评估表康促进运动评估表”; 运动-“产后抑郁情绪评估表”）
     */
    const val COURSE_DETAIL = "angeldoctor://courseDetails"

    /**
     * 心理课程详情
     */
    const val PSYCHO_COURSE_DETAIL = "angeldoctor://psychoCourseDetail"

    /**
     * 心理必-专注力提升训练、放松训练
     */
    const val MENTAL_LESSON = "angeldoctor://mentalLesson"

    /**
     * 群聊页面
     */
    const val GROUP_CHAT_DETAIL = "angeldoctor://group_chat/detail"

    /**
     * 群聊入口题目表单页面
     */
    const val KEY_FROM_IM_GROUP = "fromImGroup"

    /**
     * 健康报告列表
     */
    const val HEALTH_REPORT_LIST = "angeldoctor://health_report/list"


    /**
     * 健康报告详情
     */
    const val HEALTH_REPORT_DETAIL = "angeldoctor://health_report/detail"
}
