/*
 * Builds the city list from the map.json asset. It flattens provinces into cities, attaches spaced
 * pinyin to each, sorts by the first pinyin letter, adds a location row and a hot-city row in
 * front, and posts the result. cityData keeps the sorted list without those two rows, and
 * searchCity filters it.
 */
package com.daltalix.account.ui.city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.account.bean.CityInfo
import com.daltalix.account.bean.ProvinceInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import java.io.InputStreamReader
import kotlinx.coroutines.launch

class SelectorCityViewModel : BaseViewModel() {

    val cityLiveData = MutableLiveData<List<CityInfo>>()
    private var cityData: List<CityInfo> = emptyList()

    fun getCityData() {
        viewModelScope.launch {
            try {
                // 初始化汉字转拼音，使用城市词典
                Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(BaseApplication.getInstance())))
                cityData = Gson().fromJson<List<ProvinceInfo>>(InputStreamReader(BaseApplication.getInstance().assets.open("map.json")), object : TypeToken<List<ProvinceInfo>>() {}.type)
                    .flatMap { province ->
                        province.city?.map {
                            it.pinyin = Pinyin.toPinyin(it.name, " ")
                            it
                        } ?: ArrayList()
                    }
                cityData = cityData.sortedBy {
                    (it.pinyin?.getOrNull(0)?.code?.minus(65)) ?: 100
                }
                val localCityData = cityData.toMutableList()
                localCityData.add(0, CityInfo(null, null, getHotCity(), false))
                // This insert also goes at index 0, so the final order is location row, then hot
                // row, then cities.
                localCityData.add(0, CityInfo(null, null, null, true))
                cityLiveData.postValue(localCityData)
            } catch (e: Exception) {
                // Any failure, such as a missing asset or bad JSON, is only printed, so
                // cityLiveData never gets a value and the list stays empty.
                e.printStackTrace()
            }
        }
    }

    private fun getHotCity() = listOf("北京市", "上海市", "深圳市", "广州市", "重庆市", "杭州市", "成都市", "武汉市", "南京市")
    fun searchCity(key: String?): List<CityInfo> {
        if (key == null) {
            return listOf()
        }
        // Case-sensitive substring match on the name; an empty key matches every city.
        return cityData.filter { it.name?.contains(key) == true }
    }
}
