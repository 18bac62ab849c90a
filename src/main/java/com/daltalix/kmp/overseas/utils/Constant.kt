/*
 * Holds app-wide constants and selects the backend environment the app talks to. NetType gives
 * each environment its gateway, AI, H5, console and WebSocket addresses under a numeric value. The
 * chosen value is persisted under StorageKey.netTypeValue and read back by resolveCurrentNetType,
 * which caches the result behind currentNetType. switchNetType only writes the new value, so the
 * cache keeps the old environment until the process restarts or the test reset clears it. The
 * remaining members are storage keys, event keys, policy links, dictionary ids and a mini program
 * config whose page URL is built from the current H5 host.
 */
package com.daltalix.kmp.overseas.utils

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.overseas.di.createKVStore
import com.daltalix.kmp.overseas.net.TokenProvider
import kotlin.enums.EnumEntries
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Being a KoinComponent gives this object and its nested companion access to the Koin container.
 * That access is used for the token provider and as the first source of the KVStore.
 */
object Constant : KoinComponent {
    /**
     * Tag used by the environment resolution and switch logs below.
     */
    const val KMP_INIT_TAG = "KMP init关键状态"
    /**
     * 动画持续时间 (毫秒)
     */
    const val ANIMATION_DURATION = 400
    /**
     * 当前网络环境的缓存，避免重复读取存储。
     *
     * 提供方式：
     * 1. 运行时第一次访问 [currentNetType] 时会自动解析并缓存；
     * 2. [NetType.Companion.switchNetType] 只写入存储，重启后生效；
     * 3. 测试可通过 [resetCurrentNetTypeForTesting] 重置缓存。
     */
    private var _currentNetType: NetType? = null

    /**
     * Returns the cache when it is set. Otherwise resolveCurrentNetType reads storage and fills
     * the cache as a side effect, so only the first access, or the first after a reset, touches
     * storage.
     */
    val currentNetType: NetType
        get() = _currentNetType ?: NetType.resolveCurrentNetType()

    /**
     * Clearing the cache makes the next currentNetType read resolve from storage again. This is
     * the only way a value written by switchNetType is picked up without a restart.
     */
    internal fun resetCurrentNetTypeForTesting() {
        _currentNetType = null
    }

    /**
     * The TokenProvider is looked up from Koin on every read, so a new token is seen at once. A
     * null token becomes an empty string.
     */
    val token: String
        get() = get<TokenProvider>().getAccessToken().orEmpty()

    /**
     * Joins by plain string concatenation with no slash handling, so the path has to suit the
     * trailing slash of h5host. The host is taken from currentNetType at call time.
     */
    fun String.WithH5BaseUrl(): String {
        return currentNetType.h5host + this
    }

    /**
     * These fields are var, so the defaults can be overwritten at runtime.
     */
    object WechatMiniProgramConfig {
        var appId = "YOUR_WECHAT_APP_ID"
        var userName = "YOUR_MINI_PROGRAM_USER_NAME"
        /**
         * The backing field keeps only the path, and each read prefixes it with the current H5
         * host. Assigning to it therefore stores a path, not a full URL.
         */
        var webPageBaseUrl = "/#/topicDetail"
            get() = with(Constant) { field.WithH5BaseUrl() }

        var miniProgramPagePath = "/pages/login/loginHome"
    }

    /**
     * These links are fixed constants and do not follow currentNetType, unlike webPageBaseUrl.
     */
    object PolicyUrl {
        /**
         * 用户协议
         */
        const val userAgreement = "https://h5-sit-international.service.example/#/protocol/user-agreement"
        /**
         * 隐私政策
         */
        const val privacyPolicy = "https://h5-sit-international.service.example/#/protocol/privacy-policy"
        /**
         * 账号验证协议
         */
        const val accountVerificationServiceTerms = "https://h5-sit-international.service.example/#/protocol/auth-service-terms"
    }

    /**
     * An environment is identified by value, the integer persisted in storage, not by its
     * declaration position. TEST is 1, TEST_GRAY 2 and TEST_OUTER_NET 3, even though
     * TEST_OUTER_NET is declared before TEST_GRAY. Values must stay unique because every lookup
     * takes the first match.
     */
    enum class NetType(
        val typeName: String,
        val value: Int,

        /**
         * API 网关地址
         */
        val host: String,
        val imKey: String,
        //AI地址
        val aihost: String,
        //H5地址
        val h5host: String,

        val h5ConsoleHost: String,

        //webSocket
        val wshost: String

    ) {

        TEST(typeName = "内网测试", value = 1,
            host = "http://192.168.2.111:31155/",
            imKey = "",
            aihost = "http://192.168.2.142:31180",
            h5host = "http://192.168.2.142:28704/",
            h5ConsoleHost = "http://192.168.2.142:28702/",
            wshost = "ws://192.168.3.174:30003/ws/im"
        ),

        TEST_OUTER_NET(typeName = "外网测试",
            value = 3,
            host = "https://test-gatewayapi.service.example/",
            imKey = "",
            aihost = "https://ai-test.service.example",
            h5host = "https://h5-sit.service.example/",
            h5ConsoleHost = "https://console-sit.service.example/",
            wshost = "ws://international-ws-sit.service.example/ws/im"
        ),

        TEST_GRAY(typeName = "灰度测试",
            value = 2,
            host = "https://gatewayapi-uat.service.example/",
            imKey = "",
            aihost = "https://ai-uat.service.example",
            h5host = "https://h5-uat.service.example/",
            h5ConsoleHost = "https://console-uat.service.example/",
            wshost = "ws://international-ws-uat.service.example/ws/im"
        ),

        RELEASE(typeName = "正式环境",
            value = 4,
            host = "https://gatewayapi.service.example/",
            imKey = "",
            aihost = "https://ai.service.example",
            h5host = "https://h5.service.example/",
            h5ConsoleHost = "https://console.service.example/",
            wshost = "wss://international-ws.service.example/ws/im"
        ),

        PRE_RELEASE(typeName = "预生产环境", value = 5,
            host = "https://gatewayapi-bg.service.example/",
            imKey = "",
            aihost = "https://ai-bg.service.example",
            h5host = "https://h5-bg.service.example/",
            h5ConsoleHost = "https://console-bg.service.example/",
            wshost = "wss://international-ws.service.example/ws/im"
        ),

        DEV(typeName = "内网开发",
            value = 6,
            host = "http://192.168.2.111:31055/",
            imKey = "",
            aihost = "http://192.168.2.132:31080",
            h5host = "http://192.168.2.132:28704/",
            h5ConsoleHost = "http://192.168.2.132:28702/",
            wshost = "wss://international-ws.service.example/ws/im"
        ),

        DEV_OUTER_NET(typeName = "外网开发",
            value = 7,
            host = "https://dev-gatewayapi.service.example/",
            imKey = "",
            aihost = "https://dev-aiapi.service.example",
            h5host = "https://dev-h5.service.example/",
            h5ConsoleHost = "https://dev-console.service.example/",
            wshost = "wss://international-ws.service.example/ws/im"
        );

        companion object {

            /**
             * An unknown value falls back to the default environment's host. For example, value 9
             * in a non-debug build returns RELEASE's host.
             */
            fun getHostByValue(value: Int): String {
                return entries.firstOrNull { it.value == value }?.host ?: getDefaultNetType().host
            }

            /**
             * Falls back to the default when the value matches no entry or the matched wshost is
             * blank.
             */
            fun getWsHostByValue(value: Int): String {
                return entries.firstOrNull { it.value == value }?.wshost?.takeIf { it.isNotBlank() }
                    ?: getDefaultNetType().wshost
            }

            /**
             * Maps a stored value to its environment, with the same fallback to getDefaultNetType
             * for a value that matches no entry.
             */
            fun getCurentNetType(value: Int): NetType {
                return entries.firstOrNull { it.value == value } ?: getDefaultNetType()
            }

            /**
             * Entries come back in declaration order, not sorted by value.
             */
            fun getAllNetType(): EnumEntries<NetType> {
                return entries
            }

            fun getDefaultValue(): Int {
                return getDefaultNetType().value
            }

            /**
             * Debug builds default to TEST_OUTER_NET (value 3) and other builds to RELEASE (value
             * 4). This is also the fallback for unknown or missing stored values.
             */
            fun getDefaultNetType(): NetType {
                return if (isDebug()) {
                    TEST_OUTER_NET
                } else {
                    RELEASE
                }
            }

            /**
             * 读取当前生效的网络环境并更新缓存。
             *
             * @param kvStore 允许传入自定义 [KVStore]（例如测试替身），为空时自动获取。
             */
            fun resolveCurrentNetType(kvStore: KVStore? = null): NetType {
                // An explicitly passed store wins. Otherwise obtainKVStore is used, and it may
                // still yield null.
                val storedValue = kvStore ?: obtainKVStore()
                // The default value covers a missing key and, through the elvis, a null store. A
                // stored value that matches no entry is mapped to the default by getCurentNetType
                // on the next line.
                val netTypeValue = storedValue?.getInt(StorageKey.netTypeValue, getDefaultValue())
                    ?: getDefaultValue()
                val netType = getCurentNetType(netTypeValue)
                // The cache is overwritten on every call, including calls with a custom store, so
                // this result is what later currentNetType reads return.
                _currentNetType = netType
                Logger.d(KMP_INIT_TAG) {
                    "当前网络环境解析完成[${if (isDebug()) "Debug" else "Release"}]: typeName=${netType.typeName}, value=${netType.value}, host=${netType.host}, h5host=${netType.h5host}, aihost=${netType.aihost}"
                }
                return netType
            }

            /**
             * 切换网络环境。
             *
             * 新值会持久化到 KVStore，并在下一次启动时生效。
             */
            fun switchNetType(value: Int, kvStore: KVStore? = null) {
                // Normalizing first means only a defined value is ever stored. For example,
                // switchNetType(99) in a release build stores 4.
                val targetNetType = getCurentNetType(value)
                Logger.d(KMP_INIT_TAG) { "switchNetType(value=$value) 写入存储: ${targetNetType.typeName}，重启后生效" }
                // Only storage is written and _currentNetType is left unchanged, so the running
                // app keeps its environment until a restart or a cache reset.
                val storedValue = kvStore ?: obtainKVStore()
                // When no store is available, the safe call skips the write without any signal.
                storedValue?.putInt(
                    StorageKey.netTypeValue,
                    targetNetType.value
                )
            }

            /**
             * Tries the Koin root scope first, then createKVStore. An exception in either step is
             * absorbed by runCatching, and null is returned only when neither step yields a store.
             */
            private fun obtainKVStore(): KVStore? {
                return runCatching {
                    Constant.getKoin().scopeRegistry.rootScope.getOrNull<KVStore>()
                }.getOrNull() ?: runCatching {
                    createKVStore()
                }.getOrNull()
            }
        }
    }

    object EventBusKey {
        //返回到首页刷新的Key
        const val refreshHomeData = "refreshHomeData"
    }

    object StorageKey {
        //课程作业 WebView 预加载的 HTML 内容
        const val courseHomeworkHtmlContent = "storage_key_course_homework_html_content"

        /**
         * 登录状态持久化 Key
         */
        const val isLogin = "storage_key_is_login"

        /**
         * 孕妇信息
         */
        const val pregnant = "storage_key_pregnant"

        /**
         * 数据字典数据
         */
        const val dictionaryValue = "storage_key_dictionary_value"

        /**
         * 生殖健康评估引导弹窗是否已展示
         */
        const val reproductiveHealthAssessmentGuideDialogShowed =
            "reproductive_health_assessment_guidedialog_showed"

        /**
         * 当前选中的主题色
         */
        const val currentTheme = "storage_key_current_theme"

        /**
         * 当前的语言,字符串类型
         */
        const val currentLanguage = "storage_key_language_theme"

        /**
         * Holds the NetType value as an Int. resolveCurrentNetType reads it and switchNetType
         * writes it.
         */
        const val netTypeValue = "storage_key_nettype_value"
        const val webViewContent = "storage_key_webview_content"

        //图片预览页面初始的索引
        const val previewImageInitialIndex = "storage_key_preview_image_initial_index"

        //图片预览的集合
        const val previewImageUrls = "storage_key_preview_image_urls"
    }

    /**
     * Ids are held as strings. Every constant declared here also appears in dictionaryKeys, in a
     * different order, so a new id must be added to both places to be included in the collection.
     */
    object Dictionary {
        const val EmergencyContactRelationship = "1364495977460928512"   // 紧急联系人关系
        const val PhysicalBurden = "1382959473827647488"   // 身体负担(疲劳程度)  ✅
        const val JaundiceRiskFactor = "2003780427675996160"   // 新生儿溶血病
        const val OtherRiskFactor = "2001570657745375232"   // 其它生殖健康影响因素
        const val BabyBirthRisk = "1374616534005190656"   // 新生儿出生时风险因素
        const val DeliveryBabyType = "1374553352884588544"   // 待产包_多胞胎类型
        const val BabyJaundiceRisk = "1392001057151913984"   // 新生儿黄疸危险因素
        const val PACKAGE_TYPE = "2006159986295705600"   // 套餐类型  ✅
        const val ContentCategory = "1997855672447930368"   // 内容类型 ✅
        const val PACKAGE_UNIT = "1368753516243456000"   // 套餐单位   ✅
        const val PAYMENT_METHOD = "2005922957553176576"   // 支付方式
        const val RELATIONSHIP_WITH_ME = "2000848332708253696"   //  与我关系   ✅
        const val FETAL_HEART_STATUS = "2008511395049639936"   // 胎心状态   ✅
        const val MEDICATION_UNIT = "1382234128262500352"
        const val RISK_LEVEL = "1405690692059140096"   // 风险等级
        const val NST_TYPE = "2008004885894795264"   // 胎心异常表现     ✅
        const val BLOOD_SUGAR_MONITOR_STATUS = "2010906353865986048"   // 血糖监测频率  ✅
        const val BLOOD_SUGAR_TYPE = "2010905539193737216"   // 血糖类型   ✅
        const val DIABETES_TYPE = "2000843614724427776"   // 糖尿病类型   ✅
        const val PREGNANT_WEIGHT_GAIN_STATUS = "2013145485015126016"   // 孕妇孕期增重状态   ✅
        const val PREGNANT_WEIGHT_STATUS = "2013145868227710976"  // 孕妇体重状态  ✅
        const val WEIGHT_GAIN_STATUS = "2013146218175270912"  // 增重状况   ✅

        const val VISITS_FIELDS_MAP = "1730182496007790593"   // 就诊 字段
        const val VISITS_STATUS = "1729074476913827841"     // 就诊 状态
        const val MENSTRUAL_FLOW = "1960536334562070530"   //月经血量
        const val MENSTRUAL_COLOR = "1960536721805381633"   //月经血色
        const val MENSTRUAL_DYSMENORRHEA = "1960539585856507905"   //经期腹痛程度

        // 字典数据的oid集合
        val dictionaryKeys = listOf(
            EmergencyContactRelationship,
            PhysicalBurden,
            JaundiceRiskFactor,
            OtherRiskFactor,
            BabyBirthRisk,
            DeliveryBabyType,
            BabyJaundiceRisk,
            PACKAGE_TYPE,
            ContentCategory,
            PACKAGE_UNIT,
            PAYMENT_METHOD,
            RELATIONSHIP_WITH_ME,
            FETAL_HEART_STATUS,
            WEIGHT_GAIN_STATUS,
            PREGNANT_WEIGHT_STATUS,
            PREGNANT_WEIGHT_GAIN_STATUS,
            RISK_LEVEL,
            NST_TYPE,
            BLOOD_SUGAR_MONITOR_STATUS,
            BLOOD_SUGAR_TYPE,
            DIABETES_TYPE,
            MEDICATION_UNIT,
            MENSTRUAL_FLOW,
            MENSTRUAL_COLOR,
            MENSTRUAL_DYSMENORRHEA,
            VISITS_STATUS,
            VISITS_FIELDS_MAP
        )
    }
}
