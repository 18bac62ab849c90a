/*
 * Flags an air leak per window of time*10 readings, true only when every reading's magnitude fell
 * below percent of inflationValue; the counts persist between calls.
 */
package com.daltalix.fhrinstruments.productive.utils

/**
 * 存放工具类
 */
object ProductiveTools {
    private val airLeakValue = ArrayList<Int>()
    private val allValue = ArrayList<Int>()
    fun checkAirLeak(inflationValue: Int,value:Int ,time:Int,percent:Int):Boolean{
        val airLeakValueRadio = Math.abs(value)
        // Integer arithmetic: inflationValue 50 at 30 percent gives a limit of 15.
        if (airLeakValueRadio<inflationValue *percent / 100) {
            airLeakValue.add(airLeakValueRadio)
            allValue.add(airLeakValueRadio)
        } else {
            allValue.add(airLeakValueRadio)
        }
        var isAirLeak = false
        if (allValue.size == time * 10) {
            isAirLeak = airLeakValue.size >= allValue.size
            airLeakValue.clear()
            allValue.clear()
        }
        return isAirLeak
    }
}
