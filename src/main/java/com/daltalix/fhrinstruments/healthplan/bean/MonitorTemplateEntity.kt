/*
 * Holds one monitor template record with its config, template list, id, name, creation time and
 * dates, all nullable.
 */
package com.daltalix.fhrinstruments.healthplan.bean

data class MonitorTemplateEntity(
    val monitorConfig: MonitorConfig<MeasureData>? = null,
    val monitorTemplate: List<MonitorTemplate>? = null,
    val templateId:String?=null,
    val name:String?=null,
    val createTime:String?=null,
    val dateList:List<String>?=null
)
