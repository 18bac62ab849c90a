/*
 * Mutable holder for a single sugar id, null until set.
 */
package com.daltalix.common.bean

data class MonitorSugarData( var sugarId: String? = null)
