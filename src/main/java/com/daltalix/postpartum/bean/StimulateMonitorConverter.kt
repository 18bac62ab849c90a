/*
 * Converts between a JSON string and a list of StimulateMonitorModel using Gson, in both
 * directions, with a fresh Gson instance on every call.
 */
package com.daltalix.postpartum.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object StimulateMonitorConverter {
    fun revert(areaInfoStr: String?): List<StimulateMonitorModel>? {
        try {
            val collectionType = object : TypeToken<List<StimulateMonitorModel?>?>() {}.type
            return Gson().fromJson<List<StimulateMonitorModel>?>(
                areaInfoStr,
                collectionType
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun converter(areaInfoStr: List<StimulateMonitorModel>?): String {
        return Gson().toJson(areaInfoStr)
    }
}
