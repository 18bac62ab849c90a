/*
 * Turns a nullable MonitorHealthBean's card list into HomeMonitorCard display models for the home
 * screen. The sport band card is handled on its own path: hasSportHealthCard and
 * extractSportHealthCard find and map it, while mapToDomainCards skips it along with unknown type
 * codes, so a caller needs both paths to cover every card. The mapping methods read only their
 * argument and keep no state between calls. Both mappers render timestamps through
 * formatHealthDataMillsTime, which compares them against the current time in the device's time
 * zone.
 */
package com.daltalix.kmp.mod_home.usecase

import com.daltalix.kmp.mod_home.bean.HealthMonitorCardType
import com.daltalix.kmp.mod_home.bean.HomeDietSportMetric
import com.daltalix.kmp.mod_home.bean.HomeMedicineMetric
import com.daltalix.kmp.mod_home.bean.HomeMenstrualMetric
import com.daltalix.kmp.mod_home.bean.HomeMonitorCard
import com.daltalix.kmp.mod_home.bean.HomeMonitorMetric
import com.daltalix.kmp.mod_home.bean.HomeOvulationMetric
import com.daltalix.kmp.mod_home.bean.MonitorDataLevel
import com.daltalix.kmp.mod_home.bean.MonitorHealthBean
import com.daltalix.kmp.mod_home.bean.MonitorRiskLevel
import com.daltalix.kmp.mod_home.repository.HomeRepository

import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/**
 * 将健康监测数据映射为首页使用的 [HomeMonitorCard] 卡片
 */
class GetHealthMonitorCardsUseCase(
    private val repository: HomeRepository
) {

    /**
     * 检测列表中是否包含运动手环卡片
     */
    fun hasSportHealthCard(monitorHealth: MonitorHealthBean?): Boolean {
        // A null bean or list gives false, as does a list where no entry's cardType equals the
        // sport band type code.
        return monitorHealth?.cardList?.any {
            it.cardType == HealthMonitorCardType.SPORT_BAND.typeCode
        } ?: false
    }

    /**
     * 检测是否返回了卡片列表
     */
    fun hasCardList(monitorHealth: MonitorHealthBean?): Boolean {
        // An empty list still counts as returned; only a null bean or a null list gives false.
        return monitorHealth?.cardList != null
    }

    /**
     * 尝试从列表中提取并映射单张运动手环卡片
     */
    fun extractSportHealthCard(monitorHealth: MonitorHealthBean?): HomeMonitorCard? {
        // Only the first sport band entry is mapped; a null bean, a null list or no matching entry
        // returns null.
        val sportHealthItem = monitorHealth?.cardList?.find {
            it.cardType == HealthMonitorCardType.SPORT_BAND.typeCode
        } ?: return null
        
        val sportData = sportHealthItem.sportHealthData
        val metrics = sportData?.healthData?.map { data ->
            HomeMonitorMetric(
                name = data.dataName.orEmpty(),
                value = data.dataValue.orEmpty(),
                unit = data.dataUnit.orEmpty()
            )
        } ?: emptyList()
        
        val dataSource = sportData?.currentDataSource
        // A blank source name counts as no source, so the card is treated as connected only when
        // currentDataSource is non-blank, yet the raw value is still passed through as
        // currentDataSource.
        val dataSourceName = dataSource?.takeIf { it.isNotBlank() }
        val syncTime = sportData?.syncTime
        val isConnected = dataSourceName != null
        
        // With no metrics from the backend, three placeholder rows with empty value and unit keep
        // the card layout filled.
        val displayMetrics = metrics.ifEmpty {
            listOf(
                HomeMonitorMetric("步数", "", ""),
                HomeMonitorMetric("心率", "", ""),
                HomeMonitorMetric("热量消耗", "", "")
            )
        }
        // Checked against the real metrics, not the placeholders, so an empty list or metrics
        // whose values are all blank both give hasData false.
        val hasRealData = metrics.any { it.value.isNotBlank() }
        
        return HomeMonitorCard(
            cardType = HealthMonitorCardType.SPORT_BAND,
            cardName = sportHealthItem.cardName?.takeIf { it.isNotBlank() } ?: "生活健康",
            monitorTimeText = formatHealthDataMillsTime(syncTime),
            resultText = if (isConnected) "已同步" else "未同步",
            riskLevel = MonitorRiskLevel.NORMAL,
            metrics = displayMetrics,
            hasData = hasRealData,
            isAuthorized = isConnected,
            isLoading = false,
            currentDataSource = dataSource
        )
    }

    /**
     * 将普通监测卡片映射为 Domain Model，跳过未知类型与运动手环卡片。
     */
    fun mapToDomainCards(monitorHealth: MonitorHealthBean?): List<HomeMonitorCard> {
        // A null bean or list gives an empty result; mapNotNull drops each entry whose type code
        // maps to UNKNOWN or SPORT_BAND.
        return monitorHealth?.cardList?.mapNotNull { item ->
            val type = HealthMonitorCardType.fromTypeCode(item.cardType)
            if (type == HealthMonitorCardType.UNKNOWN || type == HealthMonitorCardType.SPORT_BAND) return@mapNotNull null
            
            val result = item.result
            val resultType = item.resultType
            val all = item.allResultList
            // 根据结果在等级列表中的位置判定数据等级
            val riskLevel = if (result?.contains("正常") == true || result == "低危") {
                MonitorDataLevel.NORMAL
            } else if (resultType == null || all.isNullOrEmpty()) {
                null
            } else when (type) {
                HealthMonitorCardType.JAUNDICE, HealthMonitorCardType.WEIGHT -> {
                    // The second-to-last entry is looked up only when the list has at least two
                    // items; with all = [低, 正常, 偏高, 高], "偏高" gives HIGH, "低" gives WARM and "高"
                    // gives HIGH, and a one-item list gives HIGH only on a match.
                    val idx = if (all.size > 1) all.getOrNull(all.lastIndex - 1) else null
                    if (idx != null && resultType == idx) MonitorDataLevel.HIGH
                    else if (resultType != all.lastOrNull()) MonitorDataLevel.WARM else MonitorDataLevel.HIGH
                }
                else -> if (resultType == all.firstOrNull()) MonitorDataLevel.HIGH else
                    if (resultType != all.lastOrNull()) MonitorDataLevel.WARM else MonitorDataLevel.HIGH
            }
            // The level scale arrow is shown only for these seven types.
            val showArrowScale = type in listOf(
                HealthMonitorCardType.FETAL_HEART,
                HealthMonitorCardType.WEIGHT,
                HealthMonitorCardType.BLOOD_SUGAR,
                HealthMonitorCardType.BLOOD_OXYGEN,
                HealthMonitorCardType.JAUNDICE,
                HealthMonitorCardType.EARLY_FETAL_HEART,
                HealthMonitorCardType.TEMPERATURE
            )
            // Only the first monitorData entry feeds the card value and unit. The full list is
            // still mapped into metrics.
            val dataValue = item.monitorData?.firstOrNull()?.dataValue.orEmpty()
            // Declared var because a DIET_SPORT card with any non-zero diet value replaces this
            // unit with the diet data's own unit.
            var unit = item.monitorData?.firstOrNull()?.dataUnit.orEmpty()
            
            // Diet data is read only for DIET_SPORT cards, and each null amount counts as 0.0.
            val dietSport = (item.dietSportData)?.takeIf { type == HealthMonitorCardType.DIET_SPORT }?.let {
                val intake = it.todayIntake ?: 0.0
                val consume = it.todayConsume ?: 0.0
                val remain = it.todayRemainIntake ?: 0.0
                // The proportion is remain over this total; intake 800, remain 1200, consume 300
                // gives total 1700 and a proportion of about 0.706, while a total of zero or less
                // gives 0f.
                val total = intake + remain - consume
                val unitText = it.unit.orEmpty()
                // When all three amounts are zero the metric is null, the unit stays as read from
                // monitorData, and the card's hasData becomes false.
                if (intake > 0.0 || consume > 0.0 || remain > 0.0) {
                    unit = unitText
                    HomeDietSportMetric(
                        unit = unitText,
                        todayIntake = intake,
                        todayConsume = consume,
                        todayRemainIntake = remain,
                        todayIntakeStr = intake.roundToInt().toString(),
                        todayConsumeStr = consume.roundToInt().toString(),
                        todayRemainIntakeStr = remain.roundToInt().toString(),
                        intakeProportion = (remain / total).takeIf { total > 0.0 }?.toFloat() ?: 0f
                    )
                } else {
                    null
                }
            }
            
            // Menstrual data is used only for MENSTRUAL_RECORD cards; isMenstrual equal to 1
            // selects dayOfPeriod as the count, any other value selects nextPeriodDistance, and a
            // null count shows "0".
            val menstrualRaw = item.menstrualData?.takeIf { type == HealthMonitorCardType.MENSTRUAL_RECORD }
            val menstrualMetric = menstrualRaw?.let {
                val isMenstrual = it.isMenstrual == 1
                val value = if (isMenstrual) (it.dayOfPeriod?.toString() ?: "0")
                else (it.nextPeriodDistance?.toString() ?: "0")
                val prefix = if (isMenstrual) "经期第 " else "下次经期还有 "
                HomeMenstrualMetric(
                    dayOfPeriod = it.dayOfPeriod ?: 0,
                    isMenstrual = isMenstrual,
                    nextPeriodDistance = it.nextPeriodDistance ?: 0,
                    countText = value,
                    prefixText = prefix
                )
            }
            
            val ovulationMetric = item.ovulationStripData?.takeIf { type == HealthMonitorCardType.OVULATION }?.let {
                val resultName = it.resultName.orEmpty()
                val lhValue = it.lhValue.orEmpty()
                HomeOvulationMetric(lhValue, resultName)
            }
            val pharmacyMetric = item.pharmacyData?.takeIf { type == HealthMonitorCardType.MEDICINE }?.let {
                HomeMedicineMetric(it.medicineName, it.quantity, it.specification, it.unitName)
            }
            val valueText = when (type) {
                // Builds the same prefix and count as menstrualMetric into one line, for example
                // dayOfPeriod 3 gives "经期第 3 天" and a next-period distance of 12 gives "下次经期还有 12
                // 天".
                HealthMonitorCardType.MENSTRUAL_RECORD -> menstrualRaw?.let {
                    val isMenstrual = it.isMenstrual == 1
                    val value = if (isMenstrual) (it.dayOfPeriod?.toString() ?: "0")
                    else (it.nextPeriodDistance?.toString() ?: "0")
                    val prefix = if (isMenstrual) "经期第 " else "下次经期还有 "
                    "$prefix$value 天"
                }
                // Name and LH value are joined with no separator, so two null fields give an empty
                // string rather than null.
                HealthMonitorCardType.OVULATION -> item.ovulationStripData?.let {
                    val rName = it.resultName.orEmpty()
                    val lValue = it.lhValue.orEmpty()
                    "$rName$lValue"
                }
                HealthMonitorCardType.MEDICINE -> item.pharmacyData?.let {
                    val spec = it.specification.orEmpty()
                    // A specification of "10mg", quantity "2" and unit name "片" yields "10mgx2片";
                    // the "x" is added only when a quantity is present, and a blank specification
                    // yields "2片".
                    val spaceed = if (spec.isNotBlank()) {
                        if (it.quantity?.isNotBlank() == true) "${spec}x" else spec
                    } else {
                        ""
                    }
                    "$spaceed${it.quantity.orEmpty()}${it.unitName.orEmpty()}"
                }
                else -> null
            }
            // DIET_SPORT needs a non-null diet metric, OVULATION needs a non-null strip result,
            // MEDICINE needs any pharmacy data, and every other type needs a non-blank first value
            // or value text.
            val showThroughValue = when (type) {
                HealthMonitorCardType.DIET_SPORT -> dietSport != null
                HealthMonitorCardType.OVULATION -> item.ovulationStripData?.result != null
                HealthMonitorCardType.MEDICINE -> item.pharmacyData != null
                else -> dataValue.isNotBlank() || valueText?.isNotBlank() == true
            }
            
            HomeMonitorCard(
                cardType = type,
                cardName = type.title,
                monitorTimeText = formatHealthDataMillsTime(item.monitorTime),
                resultText = result.orEmpty(),
                riskLevel = MonitorRiskLevel.NORMAL,
                metrics = item.monitorData?.map { data ->
                    HomeMonitorMetric(
                        name = data.dataName.orEmpty(),
                        value = data.dataValue.orEmpty(),
                        unit = data.dataUnit.orEmpty()
                    )
                } ?: emptyList(),
                dietSportInfo = dietSport,
                menstrualInfo = menstrualMetric,
                ovulationInfo = ovulationMetric,
                moodEmotion = item.moodDiaryData?.emotion,
                medicineInfo = pharmacyMetric,
                subTitle = if (type == HealthMonitorCardType.BLOOD_SUGAR) {
                    // Only blood sugar cards get a subtitle, taken from a non-blank
                    // monitorTimeType; every other card gets an empty string.
                    item.monitorTimeType?.takeIf { it.isNotBlank() } ?: ""
                } else {
                    ""
                },
                subTitleString = item.pharmacyData?.takeIf { type == HealthMonitorCardType.MEDICINE }?.let {
                    it.medicineName.orEmpty()
                },
                value = dataValue,
                unit = unit,
                valueString = valueText,
                levelText = result,
                curLevel = resultType,
                allLevelList = all,
                level = riskLevel,
                isShowLevel = showArrowScale,
                hasData = showThroughValue,
                ovulationStripResult = item.ovulationStripData?.takeIf { type == HealthMonitorCardType.OVULATION }?.result
            )
        } ?: emptyList()
    }

    /**
     * Formats an epoch-millisecond timestamp relative to now; any exception during conversion
     * yields an empty string.
     */
    private fun formatHealthDataMillsTime(millTime: Long?): String {
        return try {
            // Null and zero both mean no time recorded, so the caller shows nothing.
            if (millTime == null || millTime == 0L) {
                return ""
            }
            // Both timestamps use the device time zone, so "today" and "this year" are judged by
            // local calendar dates.
            val zone = TimeZone.currentSystemDefault()
            val timestamp = Instant.fromEpochMilliseconds(millTime).toLocalDateTime(zone)
            val nowTimestamp = Clock.System.now().toLocalDateTime(zone)
            val year = timestamp.year.toString().padStart(4, '0')
            val month = timestamp.month.number.toString().padStart(2, '0')
            val day = timestamp.day.toString().padStart(2, '0')
            val hour = timestamp.hour.toString().padStart(2, '0')
            val minute = timestamp.minute.toString().padStart(2, '0')
            // Today's 9:05 gives "今天 09:05", an earlier date this year such as March 7 at 14:30
            // gives "03-07 14:30", and a date in another year gives only the date, such as
            // "2023-11-02".
            when {
                timestamp.date == nowTimestamp.date -> "今天 $hour:$minute"
                timestamp.year == nowTimestamp.year -> "$month-$day $hour:$minute"
                else -> "$year-$month-$day"
            }
        } catch (_: Exception) {
            ""
        }
    }
}
