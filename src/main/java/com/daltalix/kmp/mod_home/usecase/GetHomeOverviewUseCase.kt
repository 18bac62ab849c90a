package com.daltalix.kmp.mod_home.usecase

import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.mod_home.bean.AbnormalIndicator
import com.daltalix.kmp.mod_home.bean.HomeDoctorAgent
import com.daltalix.kmp.mod_home.bean.HomeOverviewModel
import com.daltalix.kmp.mod_home.bean.HomeOverviewResult
import com.daltalix.kmp.mod_home.bean.HomeTipItem
import com.daltalix.kmp.mod_home.bean.PregnancyStage
import com.daltalix.kmp.mod_home.bean.UserHomeInfoBean
import com.daltalix.kmp.mod_home.bean.formatDueDate
import com.daltalix.kmp.mod_home.repository.HomeRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.usecase.AiInsightUseCase
import com.daltalix.kmp.overseas.usecase.model.AiInsightState
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.platform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * 运动健康卡片可见性：非 Android 平台始终展示，
 * Android 平台由 androidFlag 决定。
 */
internal fun isSportHealthCardVisible(
    platformName: String,
    androidFlag: () -> Boolean
): Boolean {
    // The match ignores case, so "Android" and "ANDROID" both consult androidFlag. The lambda is
    // invoked only on that branch, and every other platform name returns true without reading it.
    return if (platformName.equals("android", ignoreCase = true)) androidFlag() else true
}

/**
 * 首页聚合用例
 */
class GetHomeOverviewUseCase(
    private val repository: HomeRepository,
    private val aiInsightUseCase: AiInsightUseCase,
    private val todoUseCase: GetHomeTodoListUseCase,
    private val monitorUseCase: GetHealthMonitorCardsUseCase
) {
    operator fun invoke(): Flow<ApiResult<HomeOverviewResult?>> {
        // Success passes a null payload through as Success(null). A Cache whose bean is null or
        // unmappable becomes Error("No cache"), so a Cache emission always carries data.
        return repository.getUserHomeInfo().map { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data?.let { mapToDomain(it) })
                is ApiResult.Cache -> {
                    val mapped = result.data?.let { mapToDomain(it) }
                    if (mapped != null) ApiResult.Cache(mapped) else ApiResult.Error("No cache")
                }
                is ApiResult.Error -> ApiResult.Error(result.message)
            }
        }
    }

    /**
     * The default is evaluated on each call. A null user id reaches aiInsightUseCase as an empty
     * string.
     */
    fun fetchAiInsight(userId: String? = repository.currentUserId()): Flow<AiInsightState> {
        return aiInsightUseCase(userId ?: "")
    }

    /**
     * All texts depending on today are computed at mapping time, not when the result is displayed.
     */
    private fun mapToDomain(bean: UserHomeInfoBean): HomeOverviewResult {
        val stage = PregnancyStage.fromValue(bean.status)
        val userInfo = HostProfileBridge.getUserInfo()
        val pregnancyProfile = HostProfileBridge.getPregnancyProfile()

        // For POSTPARTUM, alreadyDescribes is used when it is not null and describes otherwise.
        // Other stages always use describes. tipsContent below reads describes directly, whatever
        // this choice was.
        val descriptions = when (stage) {
            PregnancyStage.POSTPARTUM -> bean.alreadyDescribes ?: bean.describes
            else -> bean.describes
        }
        // Tip ids fall back from growthId to contentId to the list index, so the third item with
        // neither gets "2". A missing type becomes 1.
        val allTipList = descriptions?.mapIndexed { index, item ->
            HomeTipItem(
                id = item.growthId ?: item.contentId ?: index.toString(),
                title = item.title ?: item.contentName.orEmpty(),
                content = item.content ?: item.contentDescription.orEmpty(),
                type = item.type ?: 1,
                imageUrl = item.imageUrl,
                duration = item.duration,
                clickCount = item.clickCount
            )
        }.orEmpty()

        // Each listed monitorType code picks a detail page name. Any other code, including null,
        // leaves targetPageName null.
        val abnormalReminders = bean.monitorAbnormalRemindList?.map { item ->
            val targetPageName = when (item.monitorType) {
                2 -> "blood_pressure_detail"
                5 -> "blood_sugar_detail"
                4 -> "weight_detail"
                9 -> "diet_sport_detail"
                19 -> "sleep_detail"
                else -> null
            }
            AbnormalIndicator(
                name = item.monitorName.orEmpty(),
                value = item.dataValue.orEmpty(),
                unit = item.dataUnit.orEmpty(),
                levelType = item.valueHighLow,
                targetPageName = targetPageName
            )
        }.orEmpty()

        // Without a height value the crown-rump length is shown instead
        val useTopHipLength = bean.height.isNullOrBlank()
        val babyWeightValue = bean.weight.orEmpty()
        // Units follow only the stage: postpartum gives kg and cm, and every other stage gives g
        // and mm.
        val babyWeightUnit = if (stage == PregnancyStage.POSTPARTUM) "kg" else "g"
        // The crown-rump label takes priority whenever height is null or blank, even postpartum,
        // while the unit still follows the stage.
        val babyHeightLabel = when {
            useTopHipLength -> "顶臀长"
            stage == PregnancyStage.POSTPARTUM -> "身高"
            else -> "身长"
        }
        // A missing value in the chosen field becomes "0", not an empty string.
        val babyHeightValue = if (useTopHipLength) bean.topHipLength ?: "0" else bean.height ?: "0"
        val babyHeightUnit = if (stage == PregnancyStage.POSTPARTUM) "cm" else "mm"

        val ageText = parseToAgeString(bean.dateBirth, bean.babyYear, bean.babyMonth, bean.bornDay)

        // Computed once, then spread over several fields. desc fills both menstrualCycleText and
        // desc.
        val menstrualTexts = calculateMenstrualTexts(bean)
        // dueDate comes from the host pregnancy profile, not the bean, and a blank value reaches
        // formatDueDate as null. babyType defaults to 2 and pregnancyRate to "0".
        val homeModel = HomeOverviewModel(
            stage = stage,
            gestationalWeek = bean.pregnantWeek,
            gestationalDay = bean.pregnantDay,
            dueDate = formatDueDate(pregnancyProfile?.dueDate?.takeIf { it.isNotBlank() }),
            babyAgeText = ageText,
            tips = allTipList,
            menstrualCycleText = menstrualTexts.desc,
            aiInsightText = bean.aiInsightBO?.content,
            aiInsightTitle = bean.aiInsightBO?.title ?: bean.aiInsightBO?.insightTitle,
            weight = babyWeightValue,
            weightUnit = babyWeightUnit,
            bodyLengthName = babyHeightLabel,
            bodyLengthValue = babyHeightValue,
            bodyLengthUnit = babyHeightUnit,
            newBornId = bean.newbornId.orEmpty(),
            babyType = bean.babyType ?: 2,
            daysPrefixText = menstrualTexts.prefix,
            daysValueText = menstrualTexts.value,
            daysSuffixText = menstrualTexts.suffix,
            desc = menstrualTexts.desc,
            pregnancyRate = bean.menstrualPhaseResult?.pregnancyRate ?: "0",
            tipsContent = bean.describes?.firstOrNull()?.content.orEmpty(),
            reproductiveTemplateId = bean.reproductiveTemplateId,
            reproductiveRecordId = bean.reproductiveRecordId,
            hasFilledScale = bean.filled,
            abnormalIndicators = abnormalReminders
        )

        val todoList = todoUseCase.mapBacklogToTasks(bean.backlogVO)
        val monitorCards = monitorUseCase.mapToDomainCards(bean.monitorHealth)
        val showMonitorList = monitorUseCase.hasCardList(bean.monitorHealth)
        val hasSportHealthCard = monitorUseCase.hasSportHealthCard(bean.monitorHealth)
        // The demo card needs both a sport health card in the bean and a passing visibility check.
        // The id is passed explicitly, so a null userInfo reads the key ending in "_" rather than
        // the repository's current user.
        val showSportHealthDemoCard = hasSportHealthCard &&
            isHuaweiTestAccountEnabled(userInfo?.id)
        // Extraction runs only when the card exists; otherwise sportHealthCard is null.
        val userSportBean = if (hasSportHealthCard) {
            monitorUseCase.extractSportHealthCard(bean.monitorHealth)
        } else null
        // This flag tells a null list from an empty one: an empty mdtList gives true with no
        // doctor agents.
        val hasMdtSection = bean.mdtList != null
        val doctorList = bean.mdtList.orEmpty().map { item ->
            HomeDoctorAgent(
                id = item.id.orEmpty(),
                name = item.name.orEmpty(),
                officeName = item.officeName.orEmpty(),
                avatarUrl = item.headImg,
                officeImg = item.officeImg,
                goodAt = item.goodAt.orEmpty(),
                subjectCategoryDesc = item.subjectCategoryDesc.orEmpty(),
                questionList = item.questionList ?: emptyList(),
                hospitalName = item.hospitalName,
                titleName = item.titleName,
                introduction = item.introduction,
                type = item.type,
                typeName = item.typeName ?: "",
                userCount = item.userCount
            )
        }
        val hasBacklog = bean.backlogVO != null

        return HomeOverviewResult(
            overview = homeModel,
            todoTasks = todoList,
            monitorCards = monitorCards,
            doctorAgents = doctorList,
            sportHealthCard = userSportBean,
            hasSportHealthCard = hasSportHealthCard,
            showSportHealthCard = showSportHealthDemoCard,
            hasMonitorCardList = showMonitorList,
            hasMdtList = hasMdtSection,
            hasTodoBacklog = hasBacklog,
            groupId = bean.groupId?.takeIf { it.isNotBlank() }
        )
    }

    /**
     * The key is the constant, "_" and the user id, so the flag is stored per user and defaults to
     * false. On non-Android platforms the store is never read and the result is true.
     */
    fun isHuaweiTestAccountEnabled(userId: String? = repository.currentUserId()): Boolean {
        return isSportHealthCardVisible(platform()) {
            KVStoreManager.getStore()
                .getBoolean(KEY_IS_HUAWEI_TEST_ACCOUNT + "_" + (userId ?: ""), false) == true
        }
    }

    private data class MenstrualTexts(
        val prefix: String,
        val value: String?,
        val suffix: String?,
        val desc: String
    )

    /**
     * A missing phase result behaves as period 1 with day 0, no ovulation date and flag 0.
     */
    private fun calculateMenstrualTexts(bean: UserHomeInfoBean): MenstrualTexts {
        val period = bean.menstrualPhaseResult?.period ?: 1
        val ovulationDateStr = bean.menstrualPhaseResult?.ovulationDate ?: ""
        val ovulationFlag = bean.menstrualPhaseResult?.ovulationFlag ?: 0

        val nowLocal = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        /**
         * Month and day are written without zero padding, so the third month's fifth day gives
         * "3月5日".
         */
        val todayDate = "${nowLocal.month.number}月${nowLocal.day}日"

        var ovulationDate = ""
        var ovulationDays = 0L
        var isCloseToOvulationDay = false

        if (ovulationDateStr.isNotBlank()) {
            val ovDate = parseDateToLocalDate(ovulationDateStr)
            if (ovDate != null) {
                ovulationDate = "${ovDate.month.number}月${ovDate.day}日"
                val todayEpochDays = nowLocal.date.toEpochDays()
                val ovEpochDays = ovDate.toEpochDays()
                // A positive value means ovulation is still ahead. With today at epoch day 100 and
                // ovulation at 101 the value is 1, and with ovulationFlag 1 that selects the
                // near-ovulation text in period 3.
                ovulationDays = ovEpochDays - todayEpochDays
                if (ovulationFlag == 1 && ovulationDays == 1L) {
                    isCloseToOvulationDay = true
                }
            }
        }

        var menstrualPhasePrefix = ""
        var menstrualDayValue: String? = null
        var menstrualDaySuffix: String? = "天"
        var menstrualDesc = ""

        /**
         * Periods 1, 3 and 5 show a day count from dayInPhase, defaulting to 0. Periods 2 and 4
         * show no number and no suffix. An unknown period leaves prefix and desc empty and the
         * suffix null.
         */
        when (period) {
            1 -> {
                menstrualPhasePrefix = "经期第"
                menstrualDayValue = (bean.menstrualPhaseResult?.dayInPhase ?: 0).toString()
                // If the date is missing or unparsable, ovulationDate stays empty and the text
                // ends after the fixed words.
                menstrualDesc = "预测下个排卵日$ovulationDate"
            }
            2 -> {
                menstrualPhasePrefix = "卵泡期  ($todayDate)"
                menstrualDayValue = null
                menstrualDaySuffix = null
                // This checks the raw string, so an unparsable date still yields the countdown
                // text with ovulationDays 0.
                menstrualDesc = if (ovulationDateStr.isNotBlank()) {
                    "距离排卵日还有${ovulationDays}天"
                } else ""
            }
            3 -> {
                menstrualPhasePrefix = "排卵期第"
                menstrualDayValue = (bean.menstrualPhaseResult?.dayInPhase ?: 0).toString()
                menstrualDaySuffix = "天  ($todayDate)"
                // ovulationFlag 2 wins over the one-day-ahead case.
                menstrualDesc = when {
                    ovulationFlag == 2 -> "仍处于易孕期"
                    isCloseToOvulationDay -> "排卵日前一天怀孕率最高"
                    else -> "已进入易孕期"
                }
            }
            4 -> {
                menstrualPhasePrefix = "排卵日  ($todayDate)"
                menstrualDayValue = null
                menstrualDaySuffix = null
                menstrualDesc = "预测今天是排卵日"
            }
            5 -> {
                menstrualPhasePrefix = "黄体期第"
                menstrualDayValue = (bean.menstrualPhaseResult?.dayInPhase ?: 0).toString()
                menstrualDaySuffix = "天  ($todayDate)"
                menstrualDesc = "易孕期已过"
            }
            else -> menstrualDaySuffix = null
        }

        /**
         * This is applied last and prefixes whatever the period chose, including an empty prefix
         * for an unknown period.
         */
        if (bean.menstrualPhaseResult?.predictedCycle == true) {
            menstrualPhasePrefix = "预测$menstrualPhasePrefix"
        }

        return MenstrualTexts(
            prefix = menstrualPhasePrefix,
            value = menstrualDayValue,
            suffix = menstrualDaySuffix,
            desc = menstrualDesc
        )
    }

    /**
     * Two formats are tried in order. The first is an ISO date in the first ten characters with
     * slashes turned into dashes, so a yyyy/MM/dd value followed by a time parses. The second is a
     * positive whole number read as epoch milliseconds in the system zone. Anything else gives
     * null.
     */
    private fun parseDateToLocalDate(dateStr: String?): LocalDate? {
        if (dateStr.isNullOrBlank()) return null
        val trimmed = dateStr.trim()

        // A 13-digit millisecond string also enters here, fails to parse and falls through to the
        // numeric branch. Strings shorter than ten characters skip straight there.
        if (trimmed.length >= 10) {
            val datePart = trimmed.substring(0, 10).replace('/', '-')
            try {
                return LocalDate.parse(datePart)
            } catch (_: Exception) {
                // continue trying other formats
            }
        }

        val longVal = trimmed.toLongOrNull()
        // Zero and negative numbers return null instead of a date near the epoch.
        if (longVal != null && longVal > 0) {
            return try {
                Instant.fromEpochMilliseconds(longVal).toLocalDateTime(TimeZone.currentSystemDefault()).date
            } catch (_: Exception) {
                null
            }
        }

        return null
    }

    /**
     * The preference order is a parsed birth date, then whole years, then months and days. With
     * babyYear 1 and babyMonth null the result is "1岁+0个月". When every value is missing or zero
     * the result is "".
     */
    private fun parseToAgeString(
        dateBirth: String?,
        babyYear: Int?,
        babyMonth: Int?,
        bornDay: Int?
    ): String {
        val calculated = calculateAgeFromBirthDate(dateBirth)
        if (!calculated.isNullOrBlank()) return calculated

        if ((babyYear ?: 0) >= 1) {
            return "${babyYear}岁+${babyMonth ?: 0}个月"
        }

        if ((babyMonth ?: 0) > 0 || (bornDay ?: 0) > 0) {
            return "${babyMonth ?: 0}月+${bornDay ?: 0}天"
        }

        return ""
    }

    private fun calculateAgeFromBirthDate(birthDateStr: String?): String? {
        if (birthDateStr.isNullOrBlank()) return null

        val birthDate = parseDateToLocalDate(birthDateStr) ?: return null
        val nowLocal = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val todayDate = nowLocal.date

        // A birth date in the future gives a zero age instead of negative counts.
        if (birthDate > todayDate) {
            return "0月+0天"
        }

        // Whole months are counted by calendar and reduced by one when today's day of month is
        // before the birth day. Born on day 20 and checked on day 10 three months later gives 3,
        // adjusted to 2.
        val totalMonths = (todayDate.year - birthDate.year) * 12 + (todayDate.month.number - birthDate.month.number)
        val adjustedMonths = if (todayDate.day < birthDate.day) totalMonths - 1 else totalMonths

        // The last monthly anniversary is the birth date plus the adjusted months, and the days
        // are counted from there. coerceAtLeast keeps the shift from going backward.
        val prevBirthday = birthDate.plus(adjustedMonths.coerceAtLeast(0), DateTimeUnit.MONTH)
        val remainingDays = todayDate.toEpochDays() - prevBirthday.toEpochDays()

        // From one year on, leftover days are dropped, so 14 months gives "1岁+2个月".
        val years = adjustedMonths / 12
        val months = adjustedMonths % 12

        return when {
            years >= 1 -> "${years}岁+${months}个月"
            else -> "${months}月+${remainingDays}天"
        }
    }

    private companion object {
        /**
         * Prefix of the per-user flag key read in the visibility check.
         */
        private const val KEY_IS_HUAWEI_TEST_ACCOUNT = "key_is_huawei_test_account"
    }

    private fun unusedDaysInMonth(year: Int, month: Int): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) 29 else 28
            else -> 30
        }
    }
}
