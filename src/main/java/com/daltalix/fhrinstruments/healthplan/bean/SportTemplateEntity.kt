/*
 * Groups a template id and template entries with a MonitorConfig that carries a list of SportInfo.
 */
package com.daltalix.fhrinstruments.healthplan.bean

data class SportTemplateEntity(
    val monitorConfig: MonitorConfig<List<SportInfo>>? = null,
    val monitorTemplate: List<MonitorTemplate?>? = null,
    val templateId: String? = null
)
