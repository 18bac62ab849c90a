/*
 * Fetches the baby growth list over HTTP and publishes it to observers. Both getGrowthList
 * overloads run the same launchClient flow with a loading indicator and differ only in how they
 * build the request parameters.
 */
package com.daltalix.fhrinstruments.main.grow

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.main.bean.BabyGrowInfo
import com.daltalix.fhrinstruments.net.HttpRepo

class BabyGrowViewModel : BaseViewModel() {

    /**
     * Both overloads write the first argument of the success callback here with postValue, so
     * whichever request finishes last sets the value.
     */
    val babyGrowData = MutableLiveData<List<BabyGrowInfo>>()
    val babyGrowLiveData = MutableLiveData<List<BabyGrowInfo>>()

    //获取宝宝成长列表数据
    fun getGrowthList(type: String) {
        LogCommon.w("initData", "getGrowthList");
        // Wraps type in a single-entry map, so this does the same as the map overload called with
        // only a type key.
        launchClient(request = {
            HttpRepo.homeHealthService.getGrowthList(mapOf("type" to type))
        },
            success = { success, message, data ->
                babyGrowData.postValue(success)
            },
            error = { code, message, data ->
                LogCommon.e("initData", "error"+ code)
            },
            showLoading = true
        )
    }
    //获取宝宝成长列表数据
    fun getGrowthList(map: Map<String, String>) {
        LogCommon.w("initData", "getGrowthList");
        // Sends the caller's map as given; on error only the code is logged and babyGrowData keeps
        // its previous value.
        launchClient(request = {
            HttpRepo.homeHealthService.getGrowthList(map)
        },
            success = { success, message, data ->
                babyGrowData.postValue(success)
            },
            error = { code, message, data ->
                LogCommon.e("initData", "error"+ code)
            },
            showLoading = true
        )
    }

}
