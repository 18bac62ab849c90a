/*
 * Loads city entries from two bundled JSON resources on the IO dispatcher and attaches each city
 * name's pinyin. The result is cached in the instance. The list starts with a location entry and a
 * hot-cities entry, followed by the sorted cities, and searchCities filters that same cached list.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.CityItemType
import com.daltalix.kmp.mod_profile.bean.CityInfo
import com.daltalix.kmp.mod_profile.bean.ProvinceBean
import com.dorvavo.mod_profile.resources.Res
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.IO
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Names carried by the single hot-cities entry, which sits second in the loaded list.
 */
private val HOT_CITIES = listOf(
    "北京市",
    "上海市",
    "深圳市",
    "广州市",
    "重庆市",
    "杭州市",
    "成都市",
    "武汉市",
    "南京市"
)

private const val CITY_MAP_FILE = "files/map.json"
private const val CITY_PINYIN_FILE = "files/city_pinyin.json"

class CityRepository {
    /**
     * Null until the first loadCities finishes; after that every call returns this list, including
     * an empty list left by a failed read.
     */
    private var cachedCities: List<CityInfo>? = null
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun loadCities(): List<CityInfo> {
        cachedCities?.let { return it }
        val loaded = withContext(Dispatchers.IO) {
            // Any failure while reading or parsing yields an empty list
            runCatching {
                val provinceJson = Res.readBytes(CITY_MAP_FILE).decodeToString()
                val provinces = json.decodeFromString(ListSerializer(ProvinceBean.serializer()), provinceJson)
                val pinyinJson = Res.readBytes(CITY_PINYIN_FILE).decodeToString()
                val pinyinMap: Map<String, String> = json.decodeFromString(
                    MapSerializer(String.serializer(), String.serializer()),
                    pinyinJson,
                )
                // Cities with a null name are dropped. Sorting uses the first pinyin character
                // minus 'A', so "Beijing" gives 1 and a missing pinyin gives 100. sortedBy is
                // stable, so ties keep the file order.
                val cities = provinces.flatMap { province ->
                    province.city.orEmpty()
                }.mapNotNull { city ->
                    city.name?.let { name ->
                        CityInfo(
                            name = name,
                            pinyin = pinyinMap[name],
                        )
                    }
                }.sortedBy { item ->
                    // Cities without pinyin are placed last
                    item.pinyin?.firstOrNull()?.let { it - 'A' } ?: 100
                }

                // If anything above threw, getOrDefault returns an empty list instead of these
                // header entries.
                buildList {
                    add(CityInfo(isLocation = true))
                    add(
                        CityInfo(
                            hots = HOT_CITIES,
                        )
                    )
                    addAll(cities)
                }
            }.getOrDefault(emptyList())
        }
        cachedCities = loaded
        return loaded
    }

    suspend fun searchCities(keyword: String?): List<CityInfo> {
        if (keyword.isNullOrBlank()) return emptyList()
        // This triggers the load on first use. It keeps only entries whose itemType is CITY and
        // whose name contains the keyword as a case-sensitive substring.
        return loadCities().filter {
            it.itemType == CityItemType.CITY && it.name?.contains(keyword) == true
        }
    }
}
