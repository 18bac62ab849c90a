/*
 * Defines three monitor data levels, each with a fixed integer code.
 */
package com.daltalix.kmp.mod_home.bean

enum class MonitorDataLevel(val level: Int) {
    NORMAL(0),
    WARM(1),
    HIGH(2)
}
