/*
 * Turns the nullable health beans of one HealthAllDataBo, plus separately supplied VipReportInfoBO
 * reports, into HealthDataState, an immutable bundle of one UI state per metric. Each toState
 * mapper replaces missing text with "", formats monitorTime through DateUtils.formatMillisToYMDHM,
 * and trims each trend point's date to its last dash-separated piece. The three has checks then
 * group the metric states into vital signs, diet and exercise, and pregnancy checks.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

import com.daltalix.kmp.mod_health.bean.DietData
import com.daltalix.kmp.mod_health.bean.FetalData
import com.daltalix.kmp.mod_health.bean.HealthAllDataBo
import com.daltalix.kmp.mod_health.bean.MovementData
import com.daltalix.kmp.mod_health.bean.OxygenData
import com.daltalix.kmp.mod_health.bean.PressureData
import com.daltalix.kmp.mod_health.bean.SportData
import com.daltalix.kmp.mod_health.bean.SugarData
import com.daltalix.kmp.mod_health.bean.TemperatureData
import com.daltalix.kmp.mod_health.bean.VipReportInfoBO
import com.daltalix.kmp.mod_health.bean.WeightData
import com.daltalix.kmp.overseas.utils.DateUtils

/**
 * Every field has a no-argument default, so a state can be built with only the metrics that are
 * known.
 */
data class HealthDataState(
    val sugarState: SugarState = SugarState(),
    val pressureState: PressureState = PressureState(),
    val weightState: WeightState = WeightState(),
    val movementState: MovementState = MovementState(),
    val oxygenState: OxygenState = OxygenState(),
    val fetalState: FetalState = FetalState(),
    val temperatureState: TemperatureState = TemperatureState(),
    val dietState: DietState = DietState(),
    val sportState: SportState = SportState(),
    val pregnancyCheckState: PregnancyCheckState = PregnancyCheckState()
) {
    // 判断是否有健康数据
    fun hasHealthData(): Boolean {
        // Covers the seven vital-sign metrics only, leaving diet, sport and pregnancy checks to
        // the two methods below; the || chain stops at the first non-empty metric.
        return fetalState.isNotEmpty ||
                sugarState.isNotEmpty() ||
                pressureState.isNotEmpty ||
                weightState.isNotEmpty() ||
                oxygenState.isNotEmpty ||
                movementState.isNotEmpty ||
                temperatureState.isNotEmpty()
    }

    // 判断是否有饮食运动数据
    fun hasDietExerciseData(): Boolean {
        return dietState.isNotEmpty || sportState.isNotEmpty()
    }

    // 判断是否有孕产检数据
    fun hasPregnancyCheckData(): Boolean {
        return pregnancyCheckState.isNotEmpty
    }
}

/**
 * pregnancyCheckState is not set here and keeps its default, because pregnancy checks come from
 * VipReportInfoBO through their own toState; any null metric bean falls back to its default state.
 */
fun HealthAllDataBo.toHealthDataState() = HealthDataState(
    sugarState = sugarData?.toState() ?: SugarState(),
    pressureState = pressureData?.toState() ?: PressureState(),
    weightState = weightData?.toState() ?: WeightState(),
    movementState = movementData?.toState() ?: MovementState(),
    oxygenState = oxygenData?.toState() ?: OxygenState(),
    fetalState = fetalData?.toState() ?: FetalState(),
    temperatureState = temperatureData?.toState() ?: TemperatureState(),
    dietState = dietData?.toState() ?: DietState(),
    sportState = sportData?.toState() ?: SportState(),
)

/**
 * The title joins timeTypeRemark and dataTypeName directly with no separator; other missing fields
 * become empty strings, and a missing monitorTime gives an empty date.
 */
fun SugarData.toState() = SugarState(
    title = "$timeTypeRemark$dataTypeName",
    value = sugarValue ?: "",
    unit = unit ?: "",
    valueState = resultName ?: "",
    date = monitorTime?.let { DateUtils.formatMillisToYMDHM(it) } ?: "",
    dateSugars = dateStatusList?.map {
        // Keeps only the text after the last "-" of each point's date, so "x-y-17" becomes "17"; a
        // date without "-" stays whole, a null date stays null, and status passes through
        // unchanged.
        DateStatusValue(it.status, it.date?.split("-")?.lastOrNull())
    } ?: emptyList()
)

/**
 * value joins the high and low readings with "/": high "120" and low "80" give "120/80", and if
 * both are missing the value is just "/".
 */
fun PressureData.toState() = PressureState(
    title = dataTypeName ?: "",
    value = (highBloodPressure ?: "") + "/" + (lowBloodPressure ?: ""),
    unit = unit ?: "",
    valueState = resultName ?: "",
    date = monitorTime?.let { DateUtils.formatMillisToYMDHM(it) } ?: "",
    dateHighAvgData = dateHighAvgData?.map {
        DateAvgValue(it.date?.split("-")?.lastOrNull(), it.avgValue)
    } ?: emptyList(),
    dateLowAvgData = dateLowAvgData?.map {
        // High and low averages are trimmed the same way but kept as two separate lists, not
        // paired by date here.
        DateAvgValue(it.date?.split("-")?.lastOrNull(), it.avgValue)
    } ?: emptyList()
)

/**
 * weight is turned into text with toString, so its number format comes from that call and not from
 * unit.
 */
fun WeightData.toState() = WeightState(
    title = dataTypeName ?: "",
    value = weight?.toString() ?: "",
    unit = unit ?: "",
    valueState = resultName ?: "",
    date = monitorTime?.let { DateUtils.formatMillisToYMDHM(it) } ?: "",
    dateWeights = dateWeightAvgData?.map {
        DateAvgValue(it.date?.split("-")?.lastOrNull(), it.avgValue)
    } ?: emptyList()
)

/**
 * Movement has no single value or result name; it carries both actualFetalMovement and
 * validFetalMovement as text.
 */
fun MovementData.toState() = MovementState(
    title = dataTypeName ?: "",
    unit = unit ?: "",
    actualValue = actualFetalMovement?.toString() ?: "",
    validValue = validFetalMovement?.toString() ?: "",
    date = monitorTime?.let { DateUtils.formatMillisToYMDHM(it) } ?: "",
    dateMovements = dateStatusList?.map {
        DateStatusValue(it.status, it.date?.split("-")?.lastOrNull())
    } ?: emptyList()
)

fun OxygenData.toState() = OxygenState(
    title = dataTypeName ?: "",
    unit = unit ?: "",
    value = oxygen ?: "",
    valueState = resultName ?: "",
    date = monitorTime?.let { DateUtils.formatMillisToYMDHM(it) } ?: "",
    dateOxygens = dateOxygenAvgData?.map {
        DateAvgValue(it.date?.split("-")?.lastOrNull(), it.avgValue)
    } ?: emptyList()
)

/**
 * Heart rate uses the status-list trend, as sugar and movement do, not an average list.
 */
fun FetalData.toState() = FetalState(
    title = dataTypeName ?: "",
    unit = unit ?: "",
    value = fetalHeartRate ?: "",
    valueState = resultName ?: "",
    date = monitorTime?.let { DateUtils.formatMillisToYMDHM(it) } ?: "",
    dateFetals = dateStatusList?.map {
        DateStatusValue(it.status, it.date?.split("-")?.lastOrNull())
    } ?: emptyList()
)

/**
 * Temperature uses the average-list trend, as weight and oxygen do.
 */
fun TemperatureData.toState() = TemperatureState(
    title = dataTypeName ?: "",
    unit = unit ?: "",
    value = temperature ?: "",
    valueState = resultName ?: "",
    date = monitorTime?.let { DateUtils.formatMillisToYMDHM(it) } ?: "",
    dateTemperatures = dateTemperatureAvgData?.map {
        DateAvgValue(it.date?.split("-")?.lastOrNull(), it.avgValue)
    } ?: emptyList()
)

/**
 * dietDays and avgDietIntake pass through as received text, and the trend comes from
 * dateStatusBoList, not dateStatusList.
 */
fun DietData.toState() = DietState(
    title = dataTypeName ?: "",
    unit = unit ?: "",
    dietDays = dietDays ?: "",
    avgDietIntake = avgDietIntake ?: "",
    date = monitorTime?.let { DateUtils.formatMillisToYMDHM(it) } ?: "",
    dateDiets = dateStatusBoList?.map {
        DateStatusValue(it.status, it.date?.split("-")?.lastOrNull())
    } ?: emptyList()
)

/**
 * Mirrors the diet mapping with sportDays and avgSportConsume.
 */
fun SportData.toState() = SportState(
    title = dataTypeName ?: "",
    unit = unit ?: "",
    sportDays = sportDays ?: "",
    avgSportConsume = avgSportConsume ?: "",
    date = monitorTime?.let { DateUtils.formatMillisToYMDHM(it) } ?: "",
    dateSports = dateStatusBoList?.map {
        DateStatusValue(it.status, it.date?.split("-")?.lastOrNull())
    } ?: emptyList()
)

/**
 * title prefers a non-blank vipObstetricsName, else the part of showTime before its first space
 * (the whole showTime if it has no space), else ""; date keeps the full showTime, and a null
 * images list becomes empty.
 */
fun VipReportInfoBO.toState() = PregnancyCheckState(
    reportId = reportId,
    title = vipObstetricsName?.takeIf { it.isNotBlank() } ?: showTime?.substringBefore(" ") ?: "",
    date = showTime ?: "",
    gestationalWeek = gestationalWeek ?: "",
    inspectionItems = inspectionItems ?: "",
    diagnosticResults = diagnosticResults ?: "",
    images = images ?: emptyList()
)
