/*
 * Mutable pair of a monitor id and a nested MonitorSugarData; both start null.
 */
package com.daltalix.common.bean

data class MonitorRecodData(var monitorId: String? = null,
                            var data: MonitorSugarData? = null)
