/*
 * Holds the app's shared constants and a few helpers that turn a route constant into a full
 * address for the current environment. The helpers read the environment from
 * BaseApplication.BASE_NET_TYPE on every call. getFullPath prepends its h5host, and getH5Path and
 * H5Path.getFullPathParams then add query parameters through HttpUriUtils. getDictionaryIdList and
 * MMKVKey.logoutClearKey gather scattered constants into a single collection for batch use.
 * NetType maps each environment to its hosts and keys, and NetType.getByValue turns a stored Int
 * back into one of those environments.
 */
package com.daltalix.common.utils

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.LogCommon
import java.io.File

/**
 * A singleton whose nested objects group constants by use. Every const val is inlined into each
 * call site at compile time, so a changed value reaches other modules only after they are rebuilt.
 */
object Constant {

    /**
     * Name of a folder used for downloaded files, not a full path. Callers must join it to a base
     * directory themselves.
     */
    const val DOWNLOAD_FOLDER_NAME: String = "DownLoadFile"

    const val WETCHAT_APPID = "YOUR_WECHAT_APP_ID"

    const val THIRD_BIZID = "YOUR_THIRD_BIZ_ID"

    const val MINIPROGRAM_SHARE_TYPE = 2

    const val IM_VOICE = "IMVoice"

    const val DEFAULT_TIME = 10

    const val REQUEST_CODE_SCAN_DEFAULT_MODE = 1001

    const val GAME_CATCH_FRUIT = "CatchFruit"
    const val GAME_FLOWER_RELAX = "FlowerRelaxation"
    const val GAME_HUNGRY_SHARK = "HungryShark"

    /**
     * Keys for home-page content columns. HOME_LIVE_PLAYBACK_TRAILER is the one value without the
     * home_ prefix, so a startsWith("home_") test on these values would miss it.
     */
    const val HOME_ACTIVITY = "home_activity"
    const val HOME_GROWTHTUTORIAL = "home_growthtutorial"
    const val HOME_LIVEPLAYBACK = "home_liveplayback"
    const val HOME_LIVETRAILER = "home_livetrailer"
    const val HOME_LIVE_PLAYBACK_TRAILER = "content_column_livestreaming_merge"
    const val HOME_MEMBERSHIPCOURSES = "home_membershipcourses"
    const val HOME_TEACHINGVIDEOS = "home_teachingvideos"

    /**
     * Dictionary ids are kept as 19-digit decimal strings and must be sent exactly as written. A
     * value such as 1374279060393431040 is far beyond Int range. An id defined here only reaches
     * the batch in getDictionaryIdList if it is also added to that list.
     */
    const val FAMILY_ILLNESS_HISTORY = "1374279060393431040"

    const val ILLNESS_HISTORY = "1374279999292575744"

    /**
     * These values are identical to their constant names. Renaming a constant leaves the stored or
     * sent string unchanged, but editing the value does not.
     */
    const val BE_HOSPITALIZED_NO = "BE_HOSPITALIZED_NO"

    const val PATIENT_REGISTER_NUMBER = "PATIENT_REGISTER_NUMBER"

    const val PATIENT_ID_CARD = "PATIENT_ID_CARD"

    const val OUTPATIENT_NO = "OUTPATIENT_NO"

    const val NO = "NO"

    /**
     * Dictionary id; both this one and EQUIPMENT_TYPE appear in getDictionaryIdList.
     */
    const val DEVICE_TYPE = "1355093657920868352"

    const val EQUIPMENT_TYPE = "1354970762909454336"

    /**
     * 投诉原因
     */
    const val COMPLAINT_REASON = "1564422860610420738"

    /**
     * Dictionary id; VISITS_STATUS and VISITS_FIELDS_MAP are both included near the end of
     * getDictionaryIdList.
     */
    const val VISITS_STATUS = "1729074476913827841" //是否叫号 字典数据key

    const val VISITS_FIELDS_MAP = "1730182496007790593" //停留时间 字典数据key

    /**
     * 字典ids
     */
    const val MONITORING_ANALYSIS = "1373079560844873728"
    /**
     * This and the next constants are further dictionary ids, and every one of them is listed in
     * getDictionaryIdList. The trailing comments give each one's label.
     */
    const val MONITORING_RESULTS = "1369545843958484992"
    const val MONITOR_DATE = "1393104829341110272"
    const val MONITOR_DATE_CYCLE = "1677146262755803138"
    const val PREGNANCY_STATUS = "1364504386247725056" //孕产史
    const val PROBLEM_TYPE = "1764854431367114753" //问诊类型

    const val BABY_BIRTH_RISK = "1374616534005190656" //宝宝出生风险
    const val DELIVERY_BABY_TYPE = "1374553352884588544"//宝宝分娩方式
    const val JAUNDICE_RISK = "1392001057151913984"//宝宝高胆红素血症
    const val RELATIONSHIP = "1364495977460928512" //与产妇关系
    const val BLOOD_TIME_LIST = "1392401386955739136"//血糖检测时间
    const val BLOOD_TIME_EAT_TIME = "1394846533899390976"//餐后血糖时长
    const val BLOOD_GLUCOSE_RELATIONSHIP = "1394846533899390976"//血糖与孕妇的关系
    const val NUMBER_PREGNANCIES = "1364495399519391744" //怀孕次数
    const val MODE_CONCEPTION = "1382953824783831040" //受孕方式
    const val JOBTITLE = "1364132360769114112" //职务
    const val DEPARTMENTTYPE = "1363784861214707712" //科室类型
    const val DOCUMENT_TYPE = "1352495764366036992"//证件类型
    const val FETAL_HEART_STATUS = "1369858284844093440"//胎心状况
    const val FETALPOSITION = "1930157163008729090"//胎位
    const val DYS_PREGNANCY_HISTORY = "1391953376543117312"//不良孕产史
    const val PHYSICAL_BURDEN = "1382959473827647488" //工作体力负担程度
    const val DIET_CLASS = "1373093850922487808" //饮食分类
    const val DIET_UNIT = "1382543953538191360" //饮食单位
    const val MEDICATION_LIST = "1373093885659713536" //服药或补剂情况
    const val MEDICATION_UNIT = "1382234128262500352" //服药或补剂单位
    /**
     * Dictionary id without a label comment; it is included in getDictionaryIdList like its
     * neighbours.
     */
    const val PACKAGE_UNIT = "1368753516243456000"
    const val MEAL_TYPE_LIST = "1386610825011269632" //分餐食用量
    const val SPORT_NAME_LIST = "1370311906065256448"
    /**
     * Dictionary id; it appears in getDictionaryIdList between PILOT_POSPITALS and VISITS_STATUS.
     */
    const val GROUP_TEAM_IDENTITY= "1547497450668756993"

    const val BLOOD_SUGAR_DIABETES_TYPE = "1422846879313563648"//血糖糖尿病类型

    /**
     * A plain Int count of days rather than a dictionary id, so it is not part of
     * getDictionaryIdList.
     */
    const val REFUND_DAY = 15 //退款days

    /**
     * The three menstrual ids are listed in getDictionaryIdList in reverse of their order here
     * (pain level, colour, flow).
     */
    const val MENSTRUAL_FLOW = "1960536334562070530" // 经期模块

    const val MENSTRUAL_COLOR = "1960536721805381633"

    const val MENSTRUAL_PAIN_LEVEL = "1960539585856507905"


    /**
     * 退款原因
     */
    const val REASONS_REFUND = "1409748546474872832"

    /**
     * 快递公司
     */
    const val EXPRESS_COMPANY = "1372449897873281024"

    /**
     * Dictionary id; it is included in getDictionaryIdList.
     */
    const val ORDER_DETAILS = "1372090087814336512"

    /**
     * 产检报告类型
     */
    const val PREGNANT_CHECK_REPORT_TYPE = "1649348017824612353"

    /**
     * Dictionary id; it is included in getDictionaryIdList just before PREGNANT_CHECK_REPORT_TYPE.
     */
    const val FHR_DETAIL_CST = "1604742673328971777"

    /**
     * 检测结果
     */

    const val TEMPTURE_RESULT = "1381455201688489984"

    /**
     * 分类ID
     */
    const val RESULT_CLASS = "1437691508621971456"

    /**
     * 训练配置项Id
     */
    const val TRAINING_CONFIG = "1529366160778141697"

    /**
     * Dictionary id; it is included in getDictionaryIdList between JOBTITLE and FETALPOSITION.
     */
    const val VACCINLISTTIPS = "1909418428861054978"

    /**
     * 试点医院
     */
    const val PILOT_POSPITALS = "1597861903796776961"

    /**
     * 充值服务ID
     */
    const val VIP_SERVICEID = "1372800177815031808"

    /**
     * 孕妇体重增长值
     */
    const val INFLATION_VALUE = "1529015279171870722"

    /**
     * 购买权益，选择支付方式
     */
    const val PAYMENT_METHOD = "1372103230904995840"

    /**
     * 订单，选择物流
     */
    const val FREIGHT = "1374190685049196544"

    /**
     * 订单，选择电子券的包
     */
    const val PACKAGE_TYPE = "1367317660618067968"

    /**
     * 订单，选择电子券的包-基础包&升级包
     */
    const val PACKAGE_TYPES = "1525011950859153409"

    // 医院标签字典
    const val HOSPITAL_LABLES = "1797807653800026114"

    /**
     * Collects the dictionary ids above into one list in a fixed order, so callers can request
     * them in one batch. Not every numeric string in this object is included; VIP_SERVICEID, for
     * example, is left out. Each call builds a new list.
     */
    fun getDictionaryIdList(): List<String> {
        // listOf returns a read-only List. A caller that needs to add or remove ids must copy it
        // first.
        return listOf(
            FREIGHT,
            PACKAGE_TYPE,
            PAYMENT_METHOD,
            MEDICATION_LIST,
            MEDICATION_UNIT,
            DIET_CLASS,
            DIET_UNIT,
            RELATIONSHIP,
            DOCUMENT_TYPE,
            NUMBER_PREGNANCIES, // 怀孕次数
            MODE_CONCEPTION, // 受孕方式
            PHYSICAL_BURDEN, // 工作体力负担程度
            ILLNESS_HISTORY, // 个人疾病史
            FAMILY_ILLNESS_HISTORY, // 家族疾病史
            EQUIPMENT_TYPE,
            DEVICE_TYPE,
            DYS_PREGNANCY_HISTORY, // 不良孕产史
            BABY_BIRTH_RISK, // 宝宝出生风险
            DELIVERY_BABY_TYPE, // 宝宝分娩方式
            JAUNDICE_RISK, // 宝宝高胆红素血症
            BLOOD_TIME_EAT_TIME, // 餐后血糖时长
            BLOOD_TIME_LIST, // 血糖检测时间
            BLOOD_GLUCOSE_RELATIONSHIP, // 血糖与孕妇的关系
            MEAL_TYPE_LIST, // 分餐食用量
            SPORT_NAME_LIST,
            PACKAGE_UNIT,
            MONITORING_RESULTS, // 监测结果
            MONITORING_ANALYSIS,
            REASONS_REFUND,
            EXPRESS_COMPANY,
            FETAL_HEART_STATUS, // 胎心状况
            ORDER_DETAILS,
            TEMPTURE_RESULT, // 温湿度检测 结果
            RESULT_CLASS, // 分类ID
            MONITOR_DATE, // 监测时间
            MONITOR_DATE_CYCLE, // 监测时间
            BLOOD_SUGAR_DIABETES_TYPE, // 血糖糖尿病类型
            INFLATION_VALUE, // 体重增长值
            TRAINING_CONFIG,
            PACKAGE_TYPES,
            COMPLAINT_REASON,
            PILOT_POSPITALS, // 试点医院
            GROUP_TEAM_IDENTITY,
            VISITS_STATUS, // 是否叫号
            PREGNANCY_STATUS, // 孕产史
            VISITS_FIELDS_MAP, // 停留时间
            PROBLEM_TYPE, // 问诊类型

            HOSPITAL_LABLES, // 医院标签
            DEPARTMENTTYPE, // 科室类型
            JOBTITLE, // 职务
            VACCINLISTTIPS,
            FETALPOSITION, // 胎位
            MENSTRUAL_PAIN_LEVEL,
            MENSTRUAL_COLOR,
            MENSTRUAL_FLOW,
            FHR_DETAIL_CST,
            PREGNANT_CHECK_REPORT_TYPE // 产检报告类型
        )
    }

    /**
     * Builds an address on the current environment's uniHost by plain string concatenation, with
     * no separator added. Every uniHost in NetType ends with "/", so path should not begin with
     * one. For example, "pages/x" becomes "<uniHost>pages/x".
     */
    fun getServiceFullPath(path: String): String {
        // BASE_NET_TYPE is read on every call rather than cached. After the environment is
        // switched, the next call already uses the new host.
        return BaseApplication.BASE_NET_TYPE.uniHost + path
    }

    /**
     * 获取加上baseurl的H5地址
     */
    fun getFullPath(path: String): String {
        // Every h5host in NetType ends with "/", and most H5Path routes begin with "#/". Joining
        // them gives "<h5host>#/healthPlan" for MY_HEALTH_URL.
        val h5Host = BaseApplication.BASE_NET_TYPE.h5host
        // Logs the host on every call. getH5Path and H5Path.getFullPathParams both go through this
        // method, so each of their calls also writes this line.
        LogCommon.d(">>>", "------------getFullPath() 当前h5地址：$h5Host")
        return "$h5Host$path"
    }

    /**
     * First builds the address with getFullPath. It then has HttpUriUtils add a url query
     * parameter holding BaseApplication.instance.netHost and returns the rebuilt string.
     */
    fun getH5Path(path: String): String {
        val fullPath = getFullPath(path)
        LogCommon.d(">>>", "------------getH5Path() 当前h5地址：$fullPath")
        // The concatenated string is parsed so that the parameter is added through HttpUriUtils
        // rather than by hand-appending "?" or "&". Many routes already contain a query, such as
        // KNOWLEDGE_URL.
        val utils = HttpUriUtils.parse(fullPath)
        utils.putQuery("url", BaseApplication.instance.netHost)
        return utils.urlString
    }

    /**
     * 获取外部文件目录下的缓存子目录，不存在时创建
     */
    fun getFileCacheDir(childName: String): File {
        // Android's getExternalFilesDir returns an app-specific directory and can return null when
        // that storage is unavailable. With a null parent, java.io.File treats childName as a path
        // of its own.
        val file = File(BaseApplication.instance.getExternalFilesDir("file"), childName)
        // Creates the directory and any missing parents only on first use, so repeated calls with
        // the same childName are cheap.
        if (!file.exists()) {
            // The Boolean result of mkdirs is not checked. If creation fails, the returned File
            // still points at a directory that does not exist.
            file.mkdirs()
        }
        return file
    }

    /**
     * The four AI hosts match the aiHost of TEST_GRAY, DEV, DEV_OUTER_NET and RELEASE in NetType.
     * They are separate copies, so editing one here does not change NetType. None ends with "/",
     * so a path joined to them needs its own leading slash.
     */
    object AIConstant {
        const val BASE_HOST_DEBUG = "https://ai-uat.healthapp.example"
        const val BASE_HOST_DEV_LOCAL = "http://192.168.2.142:31180"
        const val BASE_HOST_DEV_WWW = "https://ai-test.healthapp.example"
        const val BASE_HOST_RELEASE = "https://ai.healthapp.example"
    }

    /**
     * Action strings that identify in-app notifications. A sender and a receiver match only if
     * both use the same value. The values mix dotted, underscored and upper-case styles, so the
     * value must not be inferred from the constant name.
     */
    object ActionKey {

        /**
         * The ten FETAL_MOVE_* values equal their constant names.
         */
        const val FETAL_MOVE_END_SERVICE = "FETAL_MOVE_END_SERVICE"

        const val FETAL_MOVE_END_DELETE_SERVICE = "FETAL_MOVE_END_DELETE_SERVICE"

        const val FETAL_MOVE_ADD_NUM = "FETAL_MOVE_ADD_NUM"

        const val FETAL_MOVE_FINISH = "FETAL_MOVE_FINISH"

        const val FETAL_MOVE_FINISH_UPLOAD = "FETAL_MOVE_FINISH_UPLOAD"

        const val FETAL_MOVE_END = "FETAL_MOVE_END"

        const val FETAL_MOVE_GONE = "FETAL_MOVE_GONE"

        const val FETAL_MOVE_VISIBLE = "FETAL_MOVE_VISIBLE"

        const val FETAL_MOVE_UPDATE_DATA = "FETAL_MOVE_UPDATE_DATA"

        const val FETAL_MOVE_UPDATE_TIME = "FETAL_MOVE_UPDATE_TIME"

        /**
         * 切换主页卡片
         */
        const val SWITCH_MAIN_TAB = "action.switch.main.tab"

        /**
         * The SYNC_* values do not share one naming pattern. Some start with "action_sync." and
         * others with "action.", so a prefix test will not select all of them.
         */
        const val SYNC_MESSAGE = "action_sync.message"
        const val SYNC_DY_DETAIL_COMMENT = "action_sync.dy.detail.comment"
        const val SYNC_ITEM = "action_sync.item"
        const val SYNC_COMMENT_NUM = "action_sync.comment"
        const val SYNC_LIKE = "action.sync.follow"
        const val SYNC_COLLECT = "action.sync.follow"
        const val FOCUS_COMMON_LIKE = "FOCUS_COMMON_LIKE"
        const val HOME_COMMON_LIKE = "HOME_COMMON_LIKE"
        const val FOCUS_COMMON_COLLECT = "FOCUS_COMMON_COLLECT"
        const val HOME_COMMON_COLLECT = "HOME_COMMON_COLLECT"
        const val SYNC_GO_TO_MAIN = "action.go_to_main"
        const val SAVE_PREGNANCY_INFO = "save.pregnancy.info"
        const val REFRESH_PREGNANCY_INFO = "action.refresh.pregnancy.info"
        const val END_PREGNANCY_INFO = "end.refresh.pregnancy.info"
        const val REFRESH_MAIN_PREGNANCY_INFO = "refresh.main.pregnancy.info"

        /**
         * 保存胎心监测记录
         */
        const val SAVE_MONITOR_DATA = "action.save.save_monitor_success"
        const val REFRESH_MONITOR = "refresh_monitor"

        /**
         * 刷新首页数据
         */
        const val HOME_DATA_REFRENSH = "HOME_DATA_REFRENSH"

        /**
         * 刷新孕期数据
         */
        const val REFRESH_PREGNANCY_INFO_MY = "action.refresh.pregnancy.info.my"

        /**
         * 刷新宝宝出生数据
         */
        const val REFRESH_PREGNANCY_INFO_BABY = "action.refresh.pregnancy.info.baby"

        /**
         * 删除胎心监测宝宝结果
         */
        const val DELETE_BABY_RESULT = "delete_baby_result"

        /**
         * 刷新首页下拉
         */
        const val HOME_REFRENSH_DOWN = "HOME_REFRENSH_DOWN"

        const val HOME_REFRENSH_PP = "HOME_REFRENSH_PP"

        /**
         * 保存复查报告结果
         */
        const val SAVE_STANDARD_EVALUATION_DATA = "action.save.standard_evaluation_success"
        const val UPLOAD_STANDARD_EVALUATION_DATA = "action.upload.standard_evaluation_success"

        /**
         * 保存运动
         */
        const val SAVE_TRAINING_DATA = "action.save.training_success"

        /**
         * 保存产后康复
         */
        const val ACTION_TRAINING = "action_training"

        /**
         * 产后康复自定义内容
         */
        const val ACTION_ADD_CUSTOM = "action_add_custom"

        /**
         * 产后康复请求高频训练内容权限接口
         */
        const val ACTION_GET_RECORD_SUCCESS = "action.get.record.success"


        /**
         * 更新首页是否开始服务
         */
        const val ACTION_START_TREAT_SUCCESS = "action.start.traet.success"

        /**
         * 产后保存监测数据
         */
        const val SAVE_TREAT_RECORD_DATA = "action.save.treat_record_status"

        /**
         * 同步个人心率监测记录
         */
        const val SAVE_TREAT_DATA = "action.save.treat_success"
        /**
         * Two action strings related to heart-rate and treatment records, sitting next to
         * SAVE_TREAT_DATA above.
         */
        const val UPDATE_HEART_RECORD_RECORD = "action.update.heart_record"
        const val SYNC_TREAT_RECORD = "action.sync.treat_record"

        /**
         * Unlike most neighbours, this value uses upper case with underscores and equals its name.
         */
        const val REFRESH_MY_DEVICE = "REFRESH_MY_DEVICE"

        /**
         * 同步早产儿个人结果
         */
        const val UPLOAD_TREAT_DATA = "action.upload.treat_success"

        /**
         * Pairs with UPLOAD_TREAT_DATA above, using the same "action.<verb>.treat_success"
         * pattern.
         */
        const val END_TREAT_DATA = "action.end.treat_success"

        const val UPDATE_PREMATURE_RECORD = "action.update.premature_record"

        const val CALL_TEL = "call_tel"


        /**
         * The value is CamelCase, unlike the neighbouring upper-case or lower_snake keys.
         */
        const val MOOD_DIARY_ANALYZE_NOTICE = "MoodDiaryAnalyzeNotice"
        const val REFRESH_COMMOM = "refresh_commom"
        const val REFRESH_NOT_COMMENT_LIST = "REFRESH_NOT_COMMENT_LIST"
        const val REFRESH_WEB = "REFRESH_WEB"
        const val SELECTED_BABY = "action.selected.baby"
        const val SWITCH_MALL = "action.switch.mall"
        /**
         * Two action strings with the dotted "action." prefix.
         */
        const val WX_MINIPROGRAM_REFRESH = "action.miniprogram.pay.wetchat.refresh"
        const val LOGIN_WET_LOGIN = "action.login.wetchat"
        const val HOME_RETURN_TOP = "HOME_RETURN_TOP"
        const val HOME_BG_TITLE = "HOME_BG_TITLE"

        const val REFRESH_COMMON_LIST = "refresh_common_list"

        /**
         * ai食物拍汇总
         */
        const val GENERATE_IMAGES = "Generate_images"

        /**
         * Lower_snake action strings.
         */
        const val IS_SEARCH_DEVICE = "is_search_device"

        const val IM_MESSAGE_LONG_CLICK = "im_message_long_click"

        /**
         * The value ends with "_" and is a prefix of every REAL_TIME_PUSH_* value below. A
         * startsWith check against it therefore also matches those four keys.
         */
        const val REAL_TIME_PUSH = "real_time_push_"

        /**
         * 前往首页操作
         */
        const val REAL_TIME_PUSH_ISCANNEL = "real_time_push_iscannel"

        /**
         * 查看报告
         */
        const val REAL_TIME_PUSH_SHOW_REPORT = "real_time_push_show_report"

        /**
         * Two outcomes of the same push, success and failure. The failure value is the success
         * value with "_failed" appended, so it too starts with the success value.
         */
        const val REAL_TIME_PUSH_AI_DIET_RESULT = "real_time_push_ai_diet_result"

        const val REAL_TIME_PUSH_AI_DIET_RESULT_FAILED = "real_time_push_ai_diet_result_failed"

        /**
         * 宝宝发育视频点击
         */
        const val BABY_GROW_VIDEO_ACTION = "baby_grow_video_action"

        /**
         * 宝宝发育视频点击
         */
        const val BABY_GROW_VIDEO_ACTION_BEIYUN = "baby_grow_video_action_beiyun"

        /**
         * 宝宝发育视频点击
         */
        const val BABY_GROW_VIDEO_ACTION_HOME = "baby_grow_video_action_home"

        /**
         * 刷新绑定
         */
        const val REFRESH_FHR_BIND = "refresh_fhr_bind"

        /**
         * Refresh action strings whose values equal their names in lower case.
         */
        const val REFRESH_CONSULTATION_ENTRY = "refresh_consultation_entry"

        const val REFRESH_INSPECTION = "refresh_inspection"

        /**
         * 刷新风险信息
         */
        const val REFRESH_RISH_INFO = "refresh_rish_info"

        /**
         * 刷新紧急联系人信息
         */
        const val SAVE_EMERGENCYC = "save_emergencyc"

        /**
         * 刷新风险信息
         */
        const val SAVE_RISK_ASSESSMENT = "save_risk_assessment"

        /**
         * 刷新其他信息
         */
        const val SAVE_OTHER_INFO = "save_other_info"

        /**
         * Lower_snake action strings. Each value equals its constant name in lower case.
         */
        const val SYNC_EMERGENCY_STATUS = "sync_emergency_status"
        const val REFRESH_NURSING_STATUS_IM = "refresh_nursing_status_im"
        const val REFRESH_INSPECTION_DETAIL = "refresh_inspection_detail"
        const val REFRESH_INSPECTION_IM = "refresh_inspection_im"
        const val COURSE_DETAILS_URL = "course_details_url"
        const val COURSE_DETAILS_CATALOG = "course_details_catalog"
        const val COURSE_PLAY_VIDEO = "course_play_video"
        const val PLAYER_NEXT = "player_next"
        const val PLAYER_FINISH = "player_finish"
        const val REFRESH_COURSE_AUDIO = "refresh_course_audio"

        /**
         * Further lower_snake action strings, each equal to its name in lower case.
         */
        const val REFRESH_APPRAISE_SCORE = "refresh_appraise_score"
        const val ORDER_DETAILS_REFRESH = "order_details_refresh"
        const val ORDER_DETAILS_CLOSE = "order_details_close"
        const val HIDE_QUOTE_VIEW_MESSAGE = "hide_quote_view_message"
        const val FINISH_CLOSE_ACTIVITY_COMPLAINT = "finish_close_activity_complaint"
        const val IM_MESSAGE_PREGNANCYCHECK_SERVER_COMMENT_BTN_CLICK = "im_message_pregnancycheck_server_comment_btn_click"

        /**
         * SAVE_ADDRESS_SUCESS uses the dotted style, and REFRESH_ADDRESS uses upper case equal to
         * its name.
         */
        const val SAVE_ADDRESS_SUCESS = "action.save.address.sucess"
        const val REFRESH_ADDRESS = "REFRESH_ADDRESS"

        /**
         * Click and topic action strings.
         */
        const val ACTION_CLICK_FILTER = "action.click.filter"

        const val ACTION_CLICK_TRAINING = "action_click_training"

        const val ADD_TOPIC_INFO = "action.add.topic.info"

        /**
         * This value equals its name in lower case.
         */
        const val JUMPER_COMMUNICATION = "jumper_communication"

        /**
         * Dotted action strings.
         */
        const val OPEN_HTML_BY_STRING = "action.open.web.string"

        const val FETAL_HEART_REFRENSH = "action.fetal.heart.refrensh"

        const val FETAL_HEART_LIST_REFRENSH = "action.fetal.heart.list.refrensh"

        /**
         * Lower_snake action string.
         */
        const val SEND_UPDATE_RESERVATION = "send_update_reservation"

        const val UPDATE_FOLLOW = "action.update.follow"

        /**
         * Lower_snake action string; the last entry of ActionKey.
         */
        const val UPDATE_GAME_SCORE = "update_game_score"
    }

    /**
     * H5地址
     */
    object H5Path {

        /**
         * Builds route variants from MY_SCHEME_URL and MY_SCHEME_RECORD_URL by appending a
         * schemeCategory query of 1, 2 or 3. For example, MY_DIET_PLAN is
         * "#/pages/my/myOption/healthProgram?schemeCategory=2". As a nested object, it is
         * initialised on first access.
         */
        object H5pathParams{

            val MY_SCHEME_PLAN = "$MY_SCHEME_URL?schemeCategory=1"
            val MY_SCHEME_PLAN_RECORD = "$MY_SCHEME_RECORD_URL?schemeCategory=1"
            val MY_DIET_PLAN = "$MY_SCHEME_URL?schemeCategory=2"
            val MY_DIET_PLAN_RECORD = "$MY_SCHEME_RECORD_URL?schemeCategory=2"
            val MY_SCHEME_PLAN_EVALUATE = "$MY_SCHEME_URL?schemeCategory=3"
            val MY_SCHEME_PLAN_RECORD_EVALUATE = "$MY_SCHEME_RECORD_URL?schemeCategory=3"

            /**
             * Holds the same route as H5Path.MY_HEALTH_URL, but as a separate literal. Changing
             * one does not change the other.
             */
            val MY_HEALTH_PLAN = "#/healthPlan"

        }


        /**
         * Same steps as getH5Path, plus two more query parameters: userId from getUserId_2() and
         * token in the form "Bearer <token>". A token "abc" is therefore sent as the value "Bearer
         * abc".
         */
        fun getFullPathParams(path: String): String {
            // Goes through getFullPath, so the h5host comes from the current BASE_NET_TYPE, and
            // the call is logged.
            val fullPath = getFullPath(path)
            val utils = HttpUriUtils.parse(fullPath)
            utils.putQuery("url", BaseApplication.instance.netHost)
            utils.putQuery("userId", BaseApplication.instance.getUserId_2())
            utils.putQuery("token", "Bearer ${BaseApplication.instance.getToken()}")
            return utils.urlString
        }

        /**
         * These hosts repeat NetType fields. BASE_HOST and BASE_SERVICE_HOST equal RELEASE's
         * h5host and uniHost, and the UAT pair equals TEST_GRAY's. The helpers read NetType, not
         * these constants, so editing them does not change what getFullPath builds.
         */
        const val BASE_HOST = "https://h5.healthapp.example/"

        const val BASE_SERVICE_HOST = "https://uni-prod.healthapp.example/"

        /**
         * Same values as DEV's h5host and h5hostconsole.
         */
        const val TEST_BASE_HOST = "http://192.168.2.142:28704/"

        const val TEST_BASE_HOST_CONSOLE = "http://192.168.2.142:28702/"

        /**
         * Same values as DEV_OUTER_NET's h5host and h5hostconsole.
         */
        const val TEST_EXT_BASE_HOST = "https://h5-sit.healthapp.example/"

        const val TEST_EXT_BASE_HOST_CONSOLE = "https://console-sit.healthapp.example/"

        /**
         * Console host with no matching field in any NetType entry.
         */
        const val TEST_EXT_BASE_HOST_LOCAL_CONSOLE = "http://192.168.3.163:8600/"

        /**
         * Same value as TEST_GRAY's h5host.
         */
        const val UAT_BASE_HOST = "https://h5-uat.healthapp.example/"

        /**
         * Same value as TEST_GRAY's uniHost.
         */
        const val UAT_SERVICE_BASE_HOST = "https://uni.healthapp.example/"

        // 服务协议
        const val USER_AGREEMENT_URL = "#/introduce?name=天使医生法律声明与用户协议"

        /**
         * 免责声明
         */
        const val DISCLAIMER_URL = "#/introduce?name=免责声明"

        /**
         * 帮助中心
         */
        const val HELPER_URL = "#/support?url=url"

        // 知识百科
        const val KNOWLEDGE_URL =
            "#/encyclopedias?id=1383989264013987840&name=知识宝典"

        //退款说明
        const val REFUND_HELPER_URL = "#/introduce?name=退款说明"

        // 早产儿风险评估
        const val PREMATURE_SHARE = "#/prematureDetail?"

        // 助手首页
        const val KNOWLAGE_PAGE =
            "#/infoDetails"

        /**
         * Same route string as KNOWLAGE_PAGE above.
         */
        const val PRODUCTIVE_INFO_DATA_URL = "#/infoDetails"

        // 活动首页
        const val INFO_DATA_URL = "#/infoDetails?id="
        /**
         * Route fragment ending in "?"; query pairs are appended to it.
         */
        const val ACTIVITY_INFO_DATA_URL = "infoDetails?"

        // 医院指南
        const val HOSPITAL_GUIDE_H5_URL = "#/hospitalInfo"

        // 名医指导
        const val REPORT_DETAIL_URL = "#/report?"

        // 消息记录H5
        const val MESSAGE_HISTORY_URL = "#/historicalRecords?groupId="

        // 知识百科：使用指南地址
        const val NEWBIE_GUIDE_URL = "#/encyclopedias?id=1397487125011763200&name=使用指南"

        // 我的健康（C端）
        const val MY_HEALTH_URL = "#/healthPlan"

        // 我的方案
        const val MY_SCHEME_URL = "#/pages/my/myOption/healthProgram"

        // 历史记录
        const val MY_SCHEME_RECORD_URL = "#/pages/my/myOption/historyReport"

        // 整年徒步
        const val ANGLE_TRAVL = "#/myVip?url=url&token=token&color=1"

        // 兑换商城
        const val EXCHANGE_SHOP = "#/exchangeMall?url=url&token=token&isActive=&color=1"

        // 兑换记录
        const val EXCHANGE_RECORD = "#/exchangeRecord?url=url&token=token&isActive=1"

        // 积分明细
        const val INTEGRAL = "#/todoTask?url=url&token=token&color=1"

        // 商品详情
        const val PRODUCT_DETAILS = "#/exchangeDetails?url=url&token=token"

        // 健康管家的服务协议
        const val MANAGEMENT_AGREEMENT_URL = "#/introduce?name=天使医生居家健康管理服务用户监测知情同意书"

        /**
         * Route whose name query is a fixed Chinese title; the page is selected by that text.
         */
        const val ACCOUNT_CANCELLATION_AGREEMENT_URL = "#/introduce?name=账户注销协议" // 账户注销协议

        // 芝麻粒列表电子劵已使用
        const val EQUITY_CARD_COUPON_RECORD =
            "#/usageRecord?userId="

        // 我的权益权证
        const val EQUITY_CARD_COUPON = "#/cancellationlList?userId="

        //动态血糖-佩戴正解
        const val DYNAMIC_BLOOD_SUGARSYNC_DATA = "#/dynamicBloodSugarsyncData"

        // 血氧记录
        const val BLOOD_OXYGEN_RECORD = "/#/oxygenBloodRecord?clientFlag=1"

        //动态血糖-账号管理
        const val DYNAMIC_BLOOD_SUGAR_ACCOUNT = "#/dynamicBloodSugarAccount"

        // 指血管理
        const val FINGER_BLOOD_MANAGE = "#/fingerBloodManage"

        // 我的看点
        const val YEAR_REPORT_URL = "#/yearReport"

        /**
         * Route stored as a literal that starts with "/#/".
         */
        const val POST_CUSTOMSCHEME = "/#/customScheme"

        // 血压管理
        const val PRESSURE_MANAGE = "#/appPressureManage"

        /**
         * Route beginning with "#/", the same form as most constants in H5Path.
         */
        const val POSTPARTUM_CUSTOMSCHEME = "#/customScheme"

        // 产康检测报告
        const val POSTPARTUM_EVALUATIONREPORT = "#/evaluationReport"

        // 产康记录
        const val POSTPARTUM_PRODUCTIONRECORD = "#/productionRecord"

        // 标准化评估
        const val POSTPARTUM_STANDARDASSESSMENT = "#/standardAssessment"

        // 禁忌症自查
        const val POSTPARTUM_TABOOSELFCHECK = "#/tabooSelfCheck"

        // 结果反馈
        const val POSTPARTUM_TRAININGRESULT = "#/trainingResult"

        // 运动方案
        const val POSTPARTUM_PLANDETAILSTARTTRAINING = "#/planDetailStartTraining"

        /**
         * Postpartum route that follows POSTPARTUM_PLANDETAILSTARTTRAINING above.
         */
        const val POSTPARTUM_PLANDETAILGETPLAN = "#/planDetailGetPlan"

        // 体重管理
        const val WEIGHT_MANAGE = "#/appWeightManage"

        // 体重
        const val WEIGHT_PAGE = "#/weightPage"

        // 胎儿体质量预测要求
        const val FETUS_WEIGHT_EFWRANGE = "#/efwRange"

        // 胎儿体质量预测解释
        const val FETUS_WEIGHT_EFWEXPLAIN = "#/EFWExplain"

        // 胎儿体质量预测记录
        const val FETUS_WEIGHT_EFWRECORD = "#/efwRecord"

        // 自我排解
        const val SELF_EXPLORATION = "#/self-exploration"

        // 自我排解常见问题
        const val SELF_EXPLORATION_FAQ = "#/selfExplorationFAQ"

        // 推迟运动
        const val POSTPONE_SPORT = "#/postponeSport"

        // 心情日记记录
        const val MOOD_DETAIL = "#/moodDetail"

        // 心情轨迹
        const val MOOD_HISTORY = "#/moodTrajectory"
        // 检验检查报告
        const val INSPECTION_REPORT = "#/inspectionReport"

        // 检验检查报告详情
        const val INSPECTION_REPORT_DETAIL = "#/reportDetails"

        // 运动评估
        const val SPORTS_ASSESS = "#/sportsAssess"

        // 运动处方
        const val SPORT_SCHEME = "#/sportsScheme"

        //生殖健康问卷
        const val REPRODUCTIVE_HEALTH = "#/reproductive-health"

        //生殖健康问卷报告
        const val REPRODUCTIVE_HEALTH_REPORT = "#/reproductive-health-report"

        //妇科大咖课免费专享
        const val MOTHERSDAYACTIVITY = "#/mothersDay/question"

        //妇科大咖课免费专享详情
        const val MOTHERSDAYACTIVITYDETAIL = "#/mothersDay/activityDetail"

        //妇科大咖课免费专享(含参数)
        const val MOTHERSDAYACTIVITYPARAMS = "#/mothersDay/question?activitiesId=1&hideNavigation=1"

        /**
         * Hash route with no query.
         */
        const val PRE_PREGNANCY_REVIEW_REPORT = "#/pre-pregnancy-review-report"

        //妇科大咖课 活动h5 领奖按钮详情
        const val MOTHERSDAYCLAIMPRIZEONLINEDETAIL = "#/mothersDay/claimPrizeOnline?hideNavigation=1"
        /**
         * The same route as MOTHERSDAYCLAIMPRIZEONLINEDETAIL above, but without its
         * hideNavigation=1 query.
         */
        const val MOTHERSDAYCLAIMPRIZEONLINEDETAILBASE = "#/mothersDay/claimPrizeOnline"

        /**
         * Ends with "hospitalId=", so an id is appended directly. For example, appending "42"
         * gives "#/noviceHelp?hospitalId=42", which getFullPath then prefixes with the h5host.
         */
        const val NOVICE_HELP_URL = "#/noviceHelp?hospitalId="

        //我的健康首页
        const val HEALTH_MANAGE = "#/pages/my/myOption/healthManage/healthManage"

        //心理咨询转诊单
        const val PSYCHOLOGY_CONTRACT_URL = "#/psychologyContract"

        /**
         * Ends with "id=", so the value goes straight after it, as with TOPIC_SHARE_URL below.
         */
        const val SUGARCONTROLCONTENT_SHARE_URL = "#/sugarControlContent?id="

        //精神干预首页
        const val MENTAL_SCHEME_DETAIL = "#/mentalSchemeDetail"

        // 多科协作会诊申请
        const val MULTIPLE_SUBJECT_REPORT = "#/multipleSubjectReport"
        //黄疸管理
        const val JAUNDICE_MANAGE = "#/appJaundiceManage"

        // 健康月报
        const val HOME_HEALTH_REPORT = "#/homeHealthReport"

        // 阶段总结报告
        const val HOME_STAGE_SUMMARY_REPORT = "#/homeStageSummaryReport"

        // 每周监测报告
        const val HOME_WEEK_REPORT = "#/homeWeekReport"

        //健康档案
        @Deprecated("废弃了--kmp实现健康档案")
        const val HEALTH_REPORT = "#/healthRecord"

        //健康评估
        const val HEALTH_MEASUREMENT = "#/healthAssessmentApp"

        //我的权益
        const val MEMBER_BENEFITS = "#/memberBenefits"

        //AI营养方案
        const val AI_NUTRITION_PLAN = "#/aiNutritionPlan"

        // 团队介绍
        const val TEAM_INTRODUCE = "#/teamIntroduce"

        // 运动团队介绍
        const val SPORT_TEAM_INTRODUCE = "#/sportsTeamIntroduce"

        /**
         * Route under "#/pagesA/", unlike the "#/pages/" routes used by MY_SCHEME_URL.
         */
        const val USERFINISHREPORT = "#/pagesA/vip/report/userFinishReport"

        // 胎心率检测--分享给群
        const val FETAL_HEART = "#/fetalMonitorDetailShareHospital?"
        /**
         * Ends with "?", so query pairs are appended. FETAL_HEART has the same shape for its own
         * route.
         */
        const val FETAL_HEART_FRIEND = "#/fetalMonitorDetailShare?"

        /**
         * An absolute address rather than a hash route, so it is not meant to be prefixed with an
         * h5host by getFullPath. The value ends with "thirdBizId=", which the id follows.
         */
        const val SISWNSING_AUTH = "https://auth-open-test.sisensing.com/platform_auth/index.html?appKey=YOUR_SISENSING_APP_KEY&thirdBizId="

        /**
         * A bare path with no host and no "#/" prefix.
         */
        const val SISWNSING_AUTH_RESULT = "/platform_auth/result.html"

        // 话题分享
        const val TOPIC_SHARE_URL = "#/topicDetail?id="

        // 滑动验证
        const val SCROLL_VERIFY_URL = "http://h5.healthapp.example/venfic.html?scene="
    }

    /**
     * Event key strings. Each value in this object is different from every other, so no two
     * constants here refer to the same key.
     */
    object LiveEventKey {
        const val LIVEEVENT_KEY_HOME_BT_DOUBLE_CLICK_REFRESH_API =
            "liveevent_key_home_bt_double_click_refresh_api"

        /**
         * The value has no "liveevent_key_" prefix.
         */
        const val LIVEEVENT_KEY_PERFECT_USER_DATA = "perfect_user_data"

        const val LIVEEVENT_KEY_AI_TOKEN_REFRESH = "liveevent_key_ai_token_refresh"

        const val LIVEEVENT_KEY_FIND_CHAT_MSG = "liveevent_key_find_chat_msg"

        const val LIVEEVENT_KEY_REQUEST_URL_CONTRACT = "liveevent_key_request_url_contract"

        const val LIVEEVENT_KEY_MY_CONTRACT_REFRESH = "liveevent_key_my_contract_refresh"

        const val LIVEEVENT_KEY_MY_CONTRACT_MSG_DETAIL_CLOSE =
            "liveevent_key_my_contract_msg_detail_close"

        const val LIVEEVENT_KEY_UNREAD_MSG_NUMS = "liveevent_key_unread_msg_nums"

        const val LIVEEVENT_KEY_GROUP_UNREAD_MSG_NUMS = "liveevent_key_group_unread_msg_nums"

        /**
         * Event key; the value equals its name in lower case.
         */
        const val LIVEEVENT_KEY_DISCONNECT_BLUE = "liveevent_key_disconnect_blue"


        const val LIVEEVENT_KEY_NEWBABY_REFRESH = "liveevent_key_newbaby_refresh"

        const val LIVEEVENT_KEY_POSTPARTUM_INSTALL_SUCCESS =
            "liveevent_key_postpartum_install_success"

        /**
         * Two related vaccine event keys.
         */
        const val LIVEEVENT_KEY_VACCIN_ADDLIST_ADD_REMOVE = "liveevent_key_vaccin_addlist_add_remove"

        const val LIVEEVENT_KEY_VACCIN_DETAIL_DIALOG_ADD_TIPS = "liveevent_key_vaccin_detail_dialog_add_tips"

        const val LIVEEVENT_KEY_POSTPARTUMN_ERROR = "liveevent_key_postpartumn_error"

        const val LIVEEVENT_KEY_REFRESH_NEW_FLAG = "liveevent_key_refresh_new_flag"

        /**
         * The value is the single word "hospital", much shorter than its name. Searching for the
         * constant finds its uses more reliably than searching for the string.
         */
        const val LIVEEVENT_KEY_SELECT_HOSPITAL = "hospital"

        const val LIVEEVENT_KEY_PREGNANCY_IDALOG_DISSMISS =
            "liveevent_key_pregnancy_idalog_dissmiss"

        /**
         * Event key that equals its name in lower case.
         */
        const val LIVEEVENT_KEY_REFRESH_H5_PAGE = "liveevent_key_refresh_h5_page"

        /**
         * 返回我的方案页面
         */
        const val LIVEEVENT_KEY_BACK_DETAIL = "liveevent_key_back_detail"

        /**
         * Pairs with LIVEEVENT_KEY_BACK_DETAIL above.
         */
        const val LIVEEVENT_KEY_BACK_MY_PLAN= "liveevent_key_back_my_plan"

        /**
         * 刷新首页公共数据
         */
        const val LIVEEVENT_KEY_REFRESH_HOME_PAGE_HEALTH_DATA = "liveevent_key_refresh_home_page_health_data"

        /**
         * Uses the "live_event_key_" prefix rather than "liveevent_key_".
         */
        const val LIVE_EVENT_KEY_HOSPITAL_CHANGED = "live_event_key_hospital_changed"

        /**
         * The first value is camelCase, while the second follows the lower_snake pattern.
         */
        const val LIVE_EVENT_KEY_MDT_GROUP_UNREAD_MSG_NUM = "liveEventKeyMDTGroupUnreadMsgNum"
        const val LIVE_EVENT_KEY_SCALE_SAVING_INFORMATION = "live_event_key_scale_saving_information"
    }

    /**
     * 缓存KEY
     */
    object MMKVKey {
        /**
         * Storage keys. Only the keys that logoutClearKey returns are cleared by it, so a key not
         * listed there survives a logout.
         */
        const val CONVERSATION_KEY = "key_conversation"

        const val BLOODSUGAR_VALUE = "bloodsugar_value"

        const val BLOODPRESSURE_VALUE = "bloodpressure_value"

        const val WEIGHT_VALUE = "weight_value"

        /**
         * Two keys that hold the last BLE upload for weight: its time and its weight value.
         */
        const val WEIGHT_LAST_BLE_UPLOAD_TIME = "weight_last_ble_upload_time"

        const val WEIGHT_LAST_BLE_UPLOAD_WEIGHT = "weight_last_ble_upload_weight"

        const val WEIGHT_LAST_VALUE_ID = "weight_last_value_id"

        const val TEMPERATURE_VALUE = "temperature_value"

        const val JAUNDICE_VALUE = "jaundice_value"

        const val IS_HIGHLIGHT_BG = "isHighlightBg"

        // 当前设备的type
        const val DEVICE_INFO = "device_info"


        /**
         * 当前登录信息
         */
        const val LOGIN_INFO_KEY = "key_login_info"

        /**
         * 当前用户信息
         */
        const val USER_INFO_KEY = "key_user_info"

        /**
         * Storage key whose value is the constant name in lower case.
         */
        const val IS_XI_BEI = "is_xi_bei"

        const val FIND_HEART= "FIND_HEART"

        const val FIND_PREMATURE_HEART= "FIND_PREMATURE_HEART"

        const val KEY_HOME_GUIDE_SHOWED = "key_shown_home_guide_showed"

        /**
         * Three keys with the shared heart_order_ prefix.
         */
        const val HEART_ORDER_TYPE = "heart_order_type"

        const val HEART_ORDER_ID = "heart_order_id"

        const val HEART_ORDER_SURPLUS = "heart_order_surplus"

        const val KEY_IS_HUAWEI_TEST_ACCOUNT = "key_is_huawei_test_account"

        // 胎心率
        const val FETAL_HEART_MONITOR = "key_fetalheart"

        /**
         * The value equals its constant name.
         */
        const val FETAL_MOVE_SERVICE = "FETAL_MOVE_SERVICE"

        const val SAVE_IS_FIRST_SHOW_GUIDE_DIET_DIALOG = "save_is_first_show_guide_diet_dialog"

        /**
         * This key is not in logoutClearKey.
         */
        const val USERINFO_USERID_KEY = "key_userinfo_userid"

        const val VIP_HAVE_INTENTION = "vip_have_intention"

        const val REFRESH_TOKEN_KEY = "key_refresh_token"

        const val TOKEN_KEY = "key_token"

        /**
         * This key is not in logoutClearKey, so the stored environment value is kept across
         * logout.
         */
        const val NET_TYPE_VALUE = "storage_key_nettype_value"

        const val KEY_REPORT_FHR_GUIDE = "key_report_fhr_guide"

        const val KEY_AGREE_FHR_GUIDE = "key_agree_fhr_guide"

        const val KEY_AGREE_FHR_MONITOR_GUIDE = "key_agree_fhr_monitor_guide"

        /**
         * HOSPITAL_ID_KEY, HOSPITAL_INFO_KEY and the two hospital page keys are all in
         * logoutClearKey.
         */
        const val HOSPITAL_ID_KEY = "key_hospital_id"

        const val HOSPITAL_INFO_KEY = "key_hospital_info"

        const val HOSPITAL_PAGE_DATA_KEY = "key_hospital_page_data"

        const val HOSPITAL_PAGE_VERSION_KEY = "key_hospital_page_version"

        /**
         * MAIN_PAGE_DATA_KEY and MAIN_PAGE_VERSION_KEY are cleared by logoutClearKey.
         * MAIN_PAGE_USER_DATA_KEY, between them, is not.
         */
        const val MAIN_PAGE_DATA_KEY = "key_main_page_data"

        const val MAIN_PAGE_USER_DATA_KEY = "key_main_page_user_data"

        const val MAIN_PAGE_VERSION_KEY = "key_main_page_version"

        const val SOFT_KEYBOARD_HEIGHT_KEY = "key_soft_keyboard_height"

        const val HAS_SHOW_GUIDE = "key_has_show_guide"

        /**当前有效的的怀孕八卡KEY*/
        const val PREGNANCY_KEY = "key_pregnancy"

        /**黄疸-提交过的数据KEY*/
        const val JAUNDICE_BABY_INFO = "key_jaundice_baby_"

        /**黄疸-提交过的数据KEY*/
        const val JAUNDICE_BABY_INFO_HW = "key_jaundice_baby_HW"

        /**
         * Not in logoutClearKey, so the cached dictionary data outlives a logout.
         */
        const val DICTIONARY_LIST_KEY = "key_dictionary_list"

        const val AI_TOKEN_KEY = "ai_key_token" // AI的token

        /**
         * Not in logoutClearKey, so agreement to the user terms persists across accounts on the
         * device.
         */
        const val AGREE_USER_AGREEMENT = "key_agree_user_agreement"

        const val DENIED_READ_PHONE_STATE = "denied_read_phone_state"

        const val NOTICE_KEY = "notice_key"

        const val REFUSED_EMERGENCY_CONTACT_GUIDE = "refused_emergency_contact_guide"

        const val DEVICE_INFLATABLE_ID = "device_inflatable_id"

        const val COURSE_NUMBER_OF_VIEWERS = "course_number_of_viewers"

        const val COURSE_NUMBER_OF_VIEWRS_COMPLATE = "course_number_of_viewrs_complate"

        /**
         * Storage key whose value equals its name in lower case.
         */
        const val GAME_TYPE = "game_type"

        /**
         * 远程升级
         */
        const val UPDATE_VERSION_CODE = "update_version_code"

        /**
         * Stored alongside UPDATE_VERSION_CODE above.
         */
        const val UPDATE_REMIND_TIME = "update_remind_time"

        //产后康复 产后康复设备更新
        const val POSTPARTUM_DEVICE_UPDATE_INFO = "postpartum_device_update_info"

        // 处理产后康复点击设备跳转逻辑是，需要记最新搜索到设备id
        const val POST_LASTEST_CONNECT_DEVICE_ID = "post_lastest_connect_device_id"

        /**
         * Cleared by logoutClearKey together with POST_LASTEST_CONNECT_DEVICE_ID.
         */
        const val POST_LASTEST_CONNECT_EQUIPMENT_TYPE_ID = "post_lastest_connect_equipment_type_id"

        /**
         * This key is not in logoutClearKey.
         */
        const val GROUP_IS_IDENTITY_STAFF = "group_is_identity_staff"


        /**
         * 清除登录信息
         */
        fun logoutClearKey(): Array<String> {
            // Returns a new array of keys each call, in this order. Of the keys built on the
            // "key_jaundice_baby_" prefix, only JAUNDICE_BABY_INFO_HW is listed, so the bare
            // JAUNDICE_BABY_INFO key and any prefix-plus-suffix key it is used to build are not
            // cleared by this list.
            return arrayOf(
                LOGIN_INFO_KEY,
                USER_INFO_KEY,
                TOKEN_KEY,
                REFRESH_TOKEN_KEY,
                PREGNANCY_KEY,
                CONVERSATION_KEY,
                MAIN_PAGE_DATA_KEY,
                MAIN_PAGE_VERSION_KEY,
                HOSPITAL_PAGE_DATA_KEY,
                HOSPITAL_PAGE_VERSION_KEY,
                HOSPITAL_INFO_KEY,
                HOSPITAL_ID_KEY,
                JAUNDICE_BABY_INFO_HW,
                POST_LASTEST_CONNECT_DEVICE_ID,
                POST_LASTEST_CONNECT_EQUIPMENT_TYPE_ID
            )
        }
    }


    /**
     * One entry per environment, bundling its display name, numeric code, gateway host, imKey, and
     * AI, H5, console and uni hosts. The value codes do not follow declaration order (DEV 1,
     * DEV_OUTER_NET 3, TEST_GRAY 2), so lookups must go through value, not ordinal. The host
     * fields end with "/", and aiHost does not.
     */
    enum class NetType(
        val typeName: String,
        val value: Int,
        val host: String,
        val imKey: String,
        val aiHost: String,
        val h5host: String,
        val h5hostconsole: String,
        val uniHost: String) {

        /**
         * The development entries (DEV, DEV_OUTER_NET, DEV_DEV, DEV_DEV_OUTER_NET) use the test
         * imKey. TEST_GRAY, RELEASE and PRE_RELEASE use the release one.
         */
        DEV("内网测试", 1, "http://192.168.2.111:31155/", "YOUR_IM_APP_KEY_TEST", "http://192.168.2.142:31180", "http://192.168.2.142:28704/", "http://192.168.2.142:28702/", "http://192.168.2.142:28708/"),
        DEV_OUTER_NET("外网测试", 3, "https://test-gatewayapi.healthapp.example/", "YOUR_IM_APP_KEY_TEST", "https://ai-test.healthapp.example", "https://h5-sit.healthapp.example/", "https://console-sit.healthapp.example/", "https://uni-sit.healthapp.example/"),
        TEST_GRAY("灰度测试", 2, "https://gatewayapi-uat.healthapp.example/", "YOUR_IM_APP_KEY_RELEASE", "https://ai-uat.healthapp.example", "https://h5-uat.healthapp.example/", "https://console-uat.healthapp.example/", "https://uni.healthapp.example/"),
        RELEASE("正式环境", 4, "https://gatewayapi.healthapp.example/", "YOUR_IM_APP_KEY_RELEASE", "https://ai.healthapp.example", "https://h5.healthapp.example/", "https://console.healthapp.example/", "https://uni-prod.healthapp.example/"),
        /**
         * Shares RELEASE's imKey and aiHost, but has its own gateway, H5, console and uni hosts.
         */
        PRE_RELEASE("预生产环境", 5, "https://gatewayapi-bg.healthapp.example/", "YOUR_IM_APP_KEY_RELEASE", "https://ai.healthapp.example", "https://h5-bg.healthapp.example/", "https://console-bg.healthapp.example/", "http://uni-prod-bg.healthapp.example/"),

        /**
         * The two DEV_DEV entries take values 6 and 7, so every value from 1 to 7 belongs to
         * exactly one entry.
         */
        DEV_DEV("内网开发环境", 6, "http://192.168.2.111:31055/", "YOUR_IM_APP_KEY_TEST", "http://192.168.2.132:31080", "http://192.168.2.132:28704/", "http://192.168.2.132:28702/", "http://192.168.2.132:28708/"),
        DEV_DEV_OUTER_NET("外网开发环境", 7, "https://dev-gatewayapi.healthapp.example/", "YOUR_IM_APP_KEY_TEST", "https://dev-aiapi.healthapp.example", "https://dev-h5.healthapp.example/", "https://dev-console.healthapp.example/", "https://dev-uni.healthapp.example/");

        companion object {
            /**
             * Scans entries for a matching value. Because the seven values are distinct, at most
             * one entry can match. Any unmatched Int falls back to DEV_OUTER_NET instead of
             * returning null or throwing. For example, getByValue(2) gives TEST_GRAY, while
             * getByValue(0) or getByValue(8) gives DEV_OUTER_NET.
             */
            fun getByValue(value: Int): NetType {
                return entries.find { it.value == value } ?: DEV_OUTER_NET
            }
        }
    }
}
