/*
 * Defines a fixed catalog of analytics events for the app's psychology agent, home, sign-in,
 * membership, health service, AI, knowledge and profile screens, plus builders for course events.
 * Each screen event is a TrackEvent built once. It pairs a CoreEvent category with one of two
 * shapes: positional module and action values with fromModuleName and fromModuleElement fields, or
 * a small string map of extra parameters under the keys "module", "action", "element" or "type".
 * The five course functions at the end build a new TrackEvent on each call. Each one fills the
 * extra map from the caller's course id and name. Nothing here changes a property after it is
 * built, and no call order is needed: a property is ready as soon as the object is first touched.
 */
package com.daltalix.common.helper.track.value

/**
 * As a Kotlin object this is a single instance, initialized on first access in a thread-safe way.
 * Every val below is evaluated then, in declaration order, and the same TrackEvent reference is
 * returned on every later read. A screen that reports the same click twice therefore passes the
 * same instance both times. The psychology agent group passes CoreModule and CoreAction
 * positionally. For the two entry events, fromModuleName is the string taken from
 * CoreModule.PSY_AGENT.module rather than a literal. Most other vals pass only a CoreEvent and
 * extMapParams. The last two vals have no declared type, but Kotlin infers TrackEvent from the
 * constructor call.
 */
object MentalTrackValue {
    //--公共页面点击事件

    /**
     * 点击预约咨询
     */
    val clickToScheduleAConsultation: TrackEvent =
            TrackEvent(
                    CoreEvent.AI_CLICK,
                    CoreModule.PSY_AGENT,
                    CoreAction.CLICK,
                    fromModuleName = "reservation",
            )

    /**
     * 点击情绪日记
     */
    val clickMoodDiary: TrackEvent =
            TrackEvent(
                    CoreEvent.AI_CLICK,
                    CoreModule.PSY_AGENT,
                    CoreAction.CLICK,
                    fromModuleName = "mood_diary",
            )

    /**
     * 点击情绪追踪
     */
    val clickMoodTrack: TrackEvent =
            TrackEvent(
                    CoreEvent.AI_CLICK,
                    CoreModule.PSY_AGENT,
                    CoreAction.CLICK,
                    fromModuleName = "mood_track",
            )

    /**
     * 点击充电课程
     */
    val clickOnTheChargingLesson: TrackEvent =
            TrackEvent(
                    CoreEvent.AI_CLICK,
                    CoreModule.PSY_AGENT,
                    CoreAction.CLICK,
                    fromModuleName = "charging_course",
            )

    /**
     * 点击自我评测
     */
    val clickSelfAssessment: TrackEvent =
            TrackEvent(
                    CoreEvent.AI_CLICK,
                    CoreModule.PSY_AGENT,
                    CoreAction.CLICK,
                    fromModuleName = "self_assessment",
            )

    /**
     * 首页 点击心理 agents 情绪管理
     */
    val clickOnMentalAgentsFromTheHomePage: TrackEvent =
            TrackEvent(
                    CoreEvent.HOME_CLICK,
                    CoreModule.AI,
                    fromModuleName = CoreModule.PSY_AGENT.module,
                    fromModuleElement = "home"
            )

    /**
     * 问专家页面 点击进入 情绪管理
     */
    val clickFromAskExpertToEnterPsychoAgent: TrackEvent =
            TrackEvent(
                    CoreEvent.AI_CLICK,
                    CoreModule.AI,
                    fromModuleName = CoreModule.PSY_AGENT.module,
                    fromModuleElement = "ask_expert"
            )

    // 首页埋点

    /**
     * 首页搜索入口点击
     */
    val clickHomePageGlobalSearch: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "search",
                    "action" to "enter"
            )
    )

    /**
     * 全局检索-输入值按下搜索
     */
    val clickGlobalSearchPageSearch: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "search",
                    "action" to "result"
            )
    )

    /**
     * 更改怀孕状态点击
     */
    val clickHomePagePregnancyChange: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "page",
                    "element" to "pregnancy_change"
            )
    )

    /**
     * 更改宝宝状态点击
     */
    val clickHomePageBabyChange: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "page",
                    "element" to "baby_change"
            )
    )

    /**
     * 更改母亲状态点击
     */
    val clickHomePageMotherChange: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "page",
                    "element" to "mother_change"
            )
    )

    /**
     * 待办和消息通知点击
     */
    val clickHomePageTodoNotice: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "page",
                    "element" to "todo_notice"
            )
    )

    /**
     * 点击健康卡片编辑
     */
    val clickHomePageHealthCardEdit: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "action" to "edit"
            )
    )

    /**
     * 健康卡片胎心/宝宝心率点击
     */
    val clickHomePageHealthCardFHR: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "fetal_heart"
            )
    )

    /**
     * 健康卡片体重点击
     */
    val clickHomePageHealthCardWeight: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "weight"
            )
    )

    /**
     * 健康卡片血压点击
     */
    val clickHomePageHealthCardBP: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "blood_pressure"
            )
    )

    /**
     * 健康卡片血糖点击
     */
    val clickHomePageHealthCardBS: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "blood_sugar"
            )
    )

    /**
     * 健康卡片体温点击
     */
    val clickHomePageHealthCardTemperature: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "temperature"
            )
    )

    /**
     * 健康卡片血氧点击
     */
    val clickHomePageHealthCardBloodOxygen: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "blood_oxygen"
            )
    )

    /**
     * 健康卡片黄疸点击
     */
    val clickHomePageHealthCardJaundice: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "jaundice"
            )
    )

    // 认证埋点

    /**
     * 认证页 - 一键登录
     */
    val clickAuthOneClick: TrackEvent = TrackEvent(
            CoreEvent.AUTH_CLICK,
            extMapParams = mapOf(
                    "action" to "login",
                    "method" to "oneclick"
            )
    )

    /**
     * 认证页 - 短信登录
     */
    val clickAuthSms: TrackEvent = TrackEvent(
            CoreEvent.AUTH_CLICK,
            extMapParams = mapOf(
                    "action" to "login",
                    "method" to "sms"
            )
    )

    /**
     * 认证页 - 密码登录
     */
    val clickAuthPassword: TrackEvent = TrackEvent(
            CoreEvent.AUTH_CLICK,
            extMapParams = mapOf(
                    "action" to "login",
                    "method" to "password"
            )
    )

    /**
     * 认证页 - 忘记密码
     */
    val clickAuthForgotPassword: TrackEvent = TrackEvent(
            CoreEvent.AUTH_CLICK,
            extMapParams = mapOf(
                    "action" to "forgot_password"
            )
    )

    // 首页埋点

    /**
     * 首页 - 首页浏览
     */
    val viewHomePage: TrackEvent = TrackEvent(
            CoreEvent.HOME_PAGE_VIEW
    )

    /**
     * 首页 - 健康卡片胎动
     */
    val clickHomeHealthCardFetalMovement: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "fetal_movement"
            )
    )

    /**
     * 首页 - 健康卡片产后恢复
     */
    val clickHomeHealthCardPostpartumRecovery: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "postpartum_recovery"
            )
    )

    /**
     * 首页 - 健康卡片早孕心率
     */
    val clickHomeHealthCardEarlyHeart: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "early_heart"
            )
    )

    /**
     * 首页 - 健康卡片饮食运动
     */
    val clickHomeHealthCardDietExercise: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "diet_exercise"
            )
    )

    /**
     * 首页 - 健康卡片月经
     */
    val clickHomeHealthCardMenstrual: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "menstrual"
            )
    )

    /**
     * 首页 - 专属 MDT 团队
     */
    val clickHomePageMdtTeam: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "page",
                    "element" to "mdt_team"
            )
    )

    /**
     * 首页 - 疫苗接种计划
     */
    val clickHomePageVaccinePlan: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "page",
                    "element" to "vaccine_plan"
            )
    )

    /**
     * 首页 - 产检提醒
     */
    val clickHomePageCheckupRemind: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "page",
                    "element" to "checkup_remind"
            )
    )

    /**
     * 首页 - 健康卡片专家列表
     */
    val clickHomeHealthCardExpertList: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "expert_list"
            )
    )

    /**
     * 首页 - 宝宝身高体重
     */
    val clickHomeHealthCardBabyHw: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "baby_hw"
            )
    )

    /**
     * 首页 - 食物安全检测
     */
    val clickHomeToolFoodCheck: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "tool",
                    "element" to "food_check"
            )
    )

    /**
     * 首页 - 活动安全检测
     */
    val clickHomeToolActivityCheck: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "tool",
                    "element" to "activity_check"
            )
    )

    /**
     * 首页 - 产检预约计划
     */
    val clickHomePageCheckupSchedule: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "page",
                    "element" to "checkup_schedule"
            )
    )

    /**
     * 首页 - 服药用药提醒
     */
    val clickHomeHealthCardMedication: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "health_card",
                    "element" to "medication"
            )
    )

    /**
     * 首页 - 胎儿体重预估
     */
    val clickHomeToolFetalWeight: TrackEvent = TrackEvent(
            CoreEvent.HOME_CLICK,
            extMapParams = mapOf(
                    "module" to "tool",
                    "element" to "fetal_weight"
            )
    )

    /**
     * 首页 - Banner曝光
     */
    val exposureHomeBanner: TrackEvent = TrackEvent(
            CoreEvent.HOME_EXPOSURE,
            extMapParams = mapOf(
                    "module" to "banner"
            )
    )

    /**
     * 首页 - 首页知识曝光
     */
    val exposureHomeKnowledge: TrackEvent = TrackEvent(
            CoreEvent.HOME_EXPOSURE,
            extMapParams = mapOf(
                    "module" to "knowledge"
            )
    )

    // 会员中心埋点

    /**
     * 会员中心页 - 会员中心浏览
     */
    val viewMemberPage: TrackEvent = TrackEvent(
            CoreEvent.MEMBER_PAGE_VIEW
    )

    /**
     * 会员中心页 - 历史咨询
     */
    val clickMemberHistory: TrackEvent = TrackEvent(
            CoreEvent.MEMBER_CLICK,
            extMapParams = mapOf(
                    "module" to "history"
            )
    )

    /**
     * 会员中心页 - 分类选择
     */
    val clickMemberCategory: TrackEvent = TrackEvent(
            CoreEvent.MEMBER_CLICK,
            extMapParams = mapOf(
                    "module" to "category"
            )
    )

    /**
     * 会员中心页 - 套餐选择
     */
    val clickMemberPackage: TrackEvent = TrackEvent(
            CoreEvent.MEMBER_CLICK,
            extMapParams = mapOf(
                    "module" to "package"
            )
    )

    /**
     * 会员中心页 - 立即咨询
     */
    val clickMemberConsult: TrackEvent = TrackEvent(
            CoreEvent.MEMBER_CLICK,
            extMapParams = mapOf(
                    "module" to "consult"
            )
    )

    // 健康服务中心埋点

    /**
     * 健康服务中心页 - 健康服务中心浏览
     */
    val viewGroupPage: TrackEvent = TrackEvent(
            CoreEvent.GROUP_PAGE_VIEW
    )

    /**
     * 健康服务中心页 - 发送
     */
    val clickGroupSend: TrackEvent = TrackEvent(
            CoreEvent.GROUP_CLICK,
            extMapParams = mapOf(
                    "action" to "send"
            )
    )

    /**
     * 健康服务中心页 - 用户信息采集情况
     */
    val clickGroupToolUserInfoCollection: TrackEvent = TrackEvent(
            CoreEvent.GROUP_CLICK,
            extMapParams = mapOf(
                    "module" to "tool",
                    "element" to "user_info_collection"
            )
    )

    /**
     * 健康服务中心页 - 饮食调查情况
     */
    val clickGroupToolDietSurvey: TrackEvent = TrackEvent(
            CoreEvent.GROUP_CLICK,
            extMapParams = mapOf(
                    "module" to "tool",
                    "element" to "diet_survey"
            )
    )

    /**
     * 健康服务中心页 - 产检安排确认情况
     */
    val clickGroupToolCheckupConfirm: TrackEvent = TrackEvent(
            CoreEvent.GROUP_CLICK,
            extMapParams = mapOf(
                    "module" to "tool",
                    "element" to "checkup_confirm"
            )
    )

    /**
     * 健康服务中心页 - 健康管理
     */
    val clickGroupTabHealthManagement: TrackEvent = TrackEvent(
            CoreEvent.GROUP_CLICK,
            extMapParams = mapOf(
                    "module" to "tab",
                    "element" to "health_management"
            )
    )

    /**
     * 健康服务中心页 - 查看完整报告
     */
    val clickGroupViewFullReport: TrackEvent = TrackEvent(
            CoreEvent.GROUP_CLICK,
            extMapParams = mapOf(
                    "action" to "view_full_report"
            )
    )

    /**
     * 健康服务中心页 - 查看完整饮食计划
     */
    val clickGroupViewFullDietPlan: TrackEvent = TrackEvent(
            CoreEvent.GROUP_CLICK,
            extMapParams = mapOf(
                    "action" to "view_full_diet_plan"
            )
    )

    /**
     * 健康服务中心页 - 查看摘要
     */
    val clickGroupViewSummary: TrackEvent = TrackEvent(
            CoreEvent.GROUP_CLICK,
            extMapParams = mapOf(
                    "action" to "view_summary"
            )
    )

    // AI页面埋点

    /**
     * AI页面 - AI页面浏览
     */
    val viewAiPage: TrackEvent = TrackEvent(
            CoreEvent.AI_PAGE_VIEW
    )

    /**
     * AI页面 - MDT专家服务
     */
    val clickAiServiceMdtExpertService: TrackEvent = TrackEvent(
            CoreEvent.AI_CLICK,
            extMapParams = mapOf(
                    "module" to "service",
                    "element" to "mdt_expert_service"
            )
    )

    /**
     * AI页面 - 提问曝光
     */
    val exposureAiQuestion: TrackEvent = TrackEvent(
            CoreEvent.AI_EXPOSURE,
            extMapParams = mapOf(
                    "module" to "question"
            )
    )

    /**
     * AI页面 - 对话
     */
    val clickAiChat: TrackEvent = TrackEvent(
            CoreEvent.AI_CLICK,
            extMapParams = mapOf(
                    "action" to "chat"
            )
    )

    /**
     * AI页面 - 新建对话
     */
    val clickAiNewChat: TrackEvent = TrackEvent(
            CoreEvent.AI_CLICK,
            extMapParams = mapOf(
                    "action" to "new_chat"
            )
    )

    /**
     * AI页面 - 使用工具
     */
    val clickAiUseTool: TrackEvent = TrackEvent(
            CoreEvent.AI_CLICK,
            extMapParams = mapOf(
                    "action" to "use_tool"
            )
    )

    // 知识中心埋点

    /**
     * 知识中心页 - 知识中心浏览
     */
    val viewKnowledgePage: TrackEvent = TrackEvent(
            CoreEvent.KNOWLEDGE_PAGE_VIEW
    )

    /**
     * 知识中心页 - 专家知识点击
     */
    val clickKnowledgeExpert: TrackEvent = TrackEvent(
            CoreEvent.KNOWLEDGE_CLICK,
            extMapParams = mapOf(
                    "type" to "expert"
            )
    )

    /**
     * 知识中心页 - 科普点击
     */
    val clickKnowledgeScience: TrackEvent = TrackEvent(
            CoreEvent.KNOWLEDGE_CLICK,
            extMapParams = mapOf(
                    "type" to "science"
            )
    )

    /**
     * 知识中心页 - 课程点击
     */
    val clickKnowledgeCourse: TrackEvent = TrackEvent(
            CoreEvent.KNOWLEDGE_CLICK,
            extMapParams = mapOf(
                    "type" to "course"
            )
    )

    /**
     * 知识中心页 - 视频点击
     */
    val clickKnowledgeVideo: TrackEvent = TrackEvent(
            CoreEvent.KNOWLEDGE_CLICK,
            extMapParams = mapOf(
                    "type" to "video"
            )
    )

    /**
     * 知识中心页 - 回放点击
     */
    val clickKnowledgeReplay: TrackEvent = TrackEvent(
            CoreEvent.KNOWLEDGE_CLICK,
            extMapParams = mapOf(
                    "type" to "replay"
            )
    )

    // 个人信息页埋点

    /**
     * 个人信息页 - 个人信息页浏览
     */
    val viewProfilePage: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_PAGE_VIEW
    )

    /**
     * 个人信息页 - 消息
     */
    val clickProfileMenuMessage: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "message"
            )
    )

    /**
     * 个人信息页 - 设置
     */
    val clickProfileMenuSettings: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "settings"
            )
    )

    /**
     * 个人信息页 - 扫一扫
     */
    val clickProfileScan: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "action" to "scan"
            )
    )

    /**
     * 个人信息页 - 状态
     */
    val clickProfileMenuStatus: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "status"
            )
    )

    /**
     * 个人信息页 - 商城
     */
    val clickProfileMenuMall: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "mall"
            )
    )

    /**
     * 个人信息页 - 健康档案
     */
    val clickProfileMenuHealthRecord: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "health_record"
            )
    )

    /**
     * 个人信息页 - 健康报告
     */
    val clickProfileMenuHealthReport: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "health_report"
            )
    )

    /**
     * 个人信息页 - 检查报告
     */
    val clickProfileMenuInspectionReport: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "inspection_report"
            )
    )

    /**
     * 个人信息页 - 健康计划单
     */
    val clickProfileMenuHealthPlan: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "health_plan"
            )
    )

    /**
     * 个人信息页 - 监测计划单
     */
    val clickProfileMenuMonitoringPlan: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "monitoring_plan"
            )
    )

    /**
     * 个人信息页 - 饮食计划单
     */
    val clickProfileMenuDietPlan: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "diet_plan"
            )
    )

    /**
     * 个人信息页 - 健康评估
     */
    val clickProfileMenuHealthAssessment: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "health_assessment"
            )
    )

    /**
     * 个人信息页 - 健康测评
     */
    val clickProfileMenuHealthEvaluation: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "health_evaluation"
            )
    )

    /**
     * 个人信息页 - 就诊记录
     */
    val clickProfileMenuVisitRecord: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "visit_record"
            )
    )

    /**
     * 个人信息页 - 订单记录
     */
    val clickProfileMenuOrderRecord: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "order_record"
            )
    )

    /**
     * 个人信息页 - 我的设备
     */
    val clickProfileMenuMyDevice: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "my_device"
            )
    )

    /**
     * 个人信息页 - 合同管理
     */
    val clickProfileMenuContractManagement: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "contract_management"
            )
    )

    /**
     * 个人信息页 - 活动记录
     */
    val clickProfileMenuActivityRecord: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "activity_record"
            )
    )

    /**
     * 个人信息页 - 我的收藏
     */
    val clickProfileMenuMyCollection: TrackEvent = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "my_collection"
            )
    )

    /**
     * 个人信息页 - 投诉建议
     */
    val clickProfileMenuComplaintSuggestion = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "module" to "menu",
                    "element" to "complaint_suggestion"
            )
    )

    /**
     * 个人信息页 - 退出登录
     */
    val clickProfileLogout = TrackEvent(
            CoreEvent.PROFILE_CLICK,
            extMapParams = mapOf(
                    "action" to "logout"
            )
    )

    /**
     * 上报课程点击事件
     */
    fun theNumberOfClicksOnTheCourse(courseId: String?, courseName: String?) = TrackEvent(
            CoreEvent.AI_CLICK,
            CoreModule.COURSE,
            CoreAction.CLICK,
            extMapParams = mutableMapOf<String, String>().apply {
                // The course_id entry is added only when the caller's id is non-null. A missing id
                // drops the key instead of storing a null, because the builder map is typed String
                // to String and cannot hold null values. An empty string is not null, so "" is
                // still stored. Example: courseId "c1" with courseName null yields a map holding
                // only course_id = "c1".
                courseId?.let { put("course_id", it) }
                // course_name follows the same null rule as course_id. toMap() then copies the
                // builder into a new read-only Map, so the event keeps no reference to the mutable
                // map that apply filled in. mutableMapOf keeps insertion order and toMap keeps it
                // too, so course_id always comes before course_name when both are present. When
                // both arguments are null the result is an empty map, and the event carries no
                // course fields at all.
                courseName?.let { put("course_name", it) }
            }.toMap()
    )

    /**
     * 上报课程观看事件
     */
    fun theNumberOfViewersOfTheCourse(courseId: String?, courseName: String?) = TrackEvent(
            CoreEvent.AI_CLICK,
            CoreModule.COURSE,
            CoreAction.VIEW,
            extMapParams = mutableMapOf<String, String>().apply {
                // The viewing event reuses the AI_CLICK category and COURSE module of the click
                // builder. The only thing that separates a view from a click is CoreAction.VIEW in
                // the third position. Any consumer that counts views must read the action value,
                // not the event category.
                courseId?.let { put("course_id", it) }
                // A fresh map is built on every call, so two views of different courses never
                // share or overwrite each other's parameters, even when they are reported back to
                // back. Example: calling with ("c1", "Intro") and then ("c2", null) gives
                // {course_id=c1, course_name=Intro} and then {course_id=c2}.
                courseName?.let { put("course_name", it) }
            }.toMap()
    )

    /**
     * 上报课程曝光事件
     */
    fun theNumberOfImpressionsOfTheCourse(courseId: String?, courseName: String?) = TrackEvent(
            CoreEvent.AI_EXPOSURE,
            CoreModule.COURSE,
            CoreAction.IMPRESSION,
            extMapParams = mutableMapOf<String, String>().apply {
                // This is the only course builder that uses the AI_EXPOSURE category, paired with
                // CoreAction.IMPRESSION. That matches the exposure category of the AI page's
                // question event above rather than the click category used by the other four
                // course builders. The id is filtered with the same non-null check as in the other
                // builders.
                courseId?.let { put("course_id", it) }
                // With both values present, for example ("c7", "Sleep basics"), the impression
                // event carries exactly two extra entries: course_id = "c7" and course_name =
                // "Sleep basics". No other keys are added here. Unlike the screen events, this
                // builder never sets module, element or type in extMapParams; those meanings come
                // only from the positional CoreModule and CoreAction.
                courseName?.let { put("course_name", it) }
            }.toMap()
    )

    /**
     * 上报课程分享事件
     */
    fun theNumberOfTimesTheCourseWasShared(courseId: String?, courseName: String?) = TrackEvent(
            CoreEvent.AI_CLICK,
            CoreModule.COURSE,
            CoreAction.SHARE,
            extMapParams = mutableMapOf<String, String>().apply {
                // Sharing is reported under the AI_CLICK category with CoreAction.SHARE. Telling a
                // share apart from a plain click, view or completion again depends on the action
                // argument alone, since category, module and parameter keys are identical across
                // those builders.
                courseId?.let { put("course_id", it) }
                // Each key is written at most once per call, so put never overwrites a value here.
                // The map holds zero, one or two entries depending on how many of the two
                // arguments are non-null. Blank but non-null names pass through unchanged, because
                // the only check is the null-safe let.
                courseName?.let { put("course_name", it) }
            }.toMap()
    )

    /**
     * 上报课程完成事件
     */
    fun theNumberOfPeopleWhoFinishedAllLessonsOfTheCourse(
            courseId: String?,
            courseName: String?
    ) = TrackEvent(
            CoreEvent.AI_CLICK,
            CoreModule.COURSE,
            CoreAction.COMPLETE,
            extMapParams = mutableMapOf<String, String>().apply {
                // Completion uses AI_CLICK with CoreAction.COMPLETE. The builder adds nothing that
                // shows whether all lessons were finished; it records whatever id and name the
                // caller passes when it decides to report completion. The same course id handling
                // as in the other four builders applies.
                courseId?.let { put("course_id", it) }
                // The key strings "course_id" and "course_name" are written out separately in each
                // of the five course builders. Renaming a key in one builder does not change the
                // others, so a rename has to be made in all five to keep the course events
                // consistent. As in every builder, the resulting map is copied with toMap() before
                // it is handed to TrackEvent.
                courseName?.let { put("course_name", it) }
            }.toMap()
    )
}
