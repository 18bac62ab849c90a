/*
 * Room type converter that stores a List<ProgramData> as Gson JSON text in one column and parses
 * it back when a row is read.
 */
package com.daltalix.postpartum.treatment.dao

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.postpartum.bean.ProgramData

class LisProgramDataConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(list: List<ProgramData>?): String {
        // A null list is stored as empty text rather than SQL NULL.
        return list?.let { gson.toJson(it) } ?: ""
    }

    @TypeConverter
    fun toList(json: String?): List<ProgramData>? {
        // A null column value stays null and is never parsed.
        return json?.let {
            val type = object : TypeToken<List<ProgramData>>() {}.type
            gson.fromJson(it, type)
        }
    }
}
