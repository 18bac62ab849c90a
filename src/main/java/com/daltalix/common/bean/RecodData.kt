/*
 * Pairs an optional monitor record with an optional id, both defaulting to null.
 */
package com.daltalix.common.bean

data class RecodData(
    var monitorData: MonitorRecodData? = null,
    var id: String? = null,
)
