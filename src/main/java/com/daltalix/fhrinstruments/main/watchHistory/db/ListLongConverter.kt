/*
 * Room type converter that stores a List<Long> column as Gson JSON text and reads it back; a null
 * list is written as an empty string, and a null column reads back as null.
 */
package com.daltalix.fhrinstruments.main.watchHistory.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListLongConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(list: List<Long>?): String {
        return list?.let { gson.toJson(it) } ?: ""
    }

    @TypeConverter
    fun toList(json: String?): List<Long>? {
        if (json != null) {
            val type = object : TypeToken<List<Long>>() {}.type
            return gson.fromJson(json, type)
        }

        return null
    }
}
