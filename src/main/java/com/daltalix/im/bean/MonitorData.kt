/*
 * Bundles seven nullable data objects, one per monitored measure, into one value; each defaults to
 * null, so callers set only the measures they have.
 */
package com.daltalix.im.bean

data class MonitorData(
    val fetalDataBo: FetalDataBo? = null,
    val jaundiceDataBo: JaundiceDataBo? = null,
    val pressureDataBo: PressureDataBo? = null,
    val sugarDataBo: SugarDataBo? = null,
    val temperatureDataBo: TemperatureDateBo? = null,
    val weightDataBo: WeightDataBo? = null,
    val oxygenInnerDataBo: OxygenInnerDataBo? = null

)
