/*
 * Builds the row list for a hospital picker and pages hospital results into it. setCity and each
 * first-page fetch rebuild the rows from the city header and the shared cityItem. Load-more
 * fetches append to whatever hospitalData already holds, and loadMore reports the paging state.
 */
package com.daltalix.account.ui.hospital

import androidx.lifecycle.MutableLiveData
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.HospitalItem
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.utils.log.LogCommon

class SelectorHospitalViewModel : BaseViewModel() {

    /**
     * One instance is shared by every list getNewList builds, so setCity also changes the city row
     * in earlier lists; its city is sent with each request, as an empty string when null.
     */
    private val cityItem by lazy {
        HospitalItem(null, null, "")
    }
    /**
     * Only its hospital is read; the item itself never enters the list.
     */
    private val selectedItem by lazy {
        HospitalItem(null, null)
    }

    val hospitalData = MutableLiveData<MutableList<HospitalItem>>()
    val refreshItem = MutableLiveData<Int>()
    val loadMore = MutableLiveData<Int>()

    fun setCity(city: String?) {
        cityItem.city = city
        val newList = getNewList()
        // setValue must run on the main thread; the list holds only the city rows until
        // getHospital fills it.
        hospitalData.value = newList
    }
    
    fun setSelectedHospital(info: HospitalInfo) {
        selectedItem.hospital = info
    }

    fun getHospital(isMore: Boolean = false, searchKey: String? = null) {
        initPageNo(isMore)
        // The page size of 20 here also sets loadMore: 13 rows give 2, but a full 20 gives 1 and
        // needs one more fetch to find the end.
        launchClient(
            isMore = isMore,
            request = { HttpRepo.accountService.getHospitalList(cityItem.city ?: "", searchKey, pageNo, 20) },
            success = { data, _, isLoadMore ->
                if (isLoadMore) {
                    val oldList = hospitalData.value?.toMutableList() ?: mutableListOf()
                    oldList.addAll(data?.list?.map {
                        HospitalItem(it)
                    } ?: mutableListOf())
                    hospitalData.postValue(oldList)
                    // 2: no more pages, 1: more pages may follow
                    loadMore.postValue(if ((data?.list?.size ?: 0) < 20) 2 else 1)
                } else {
                    // First page: city header and row, the hospital handed to the screen (else the
                    // saved one) under its header if set, the nearby header, then results.
                    val newList = getNewList()
                    LogCommon.w("accountHelper", "${AccountHelper.hospital}")
                    val myHospital = selectedItem.hospital ?: AccountHelper.hospital
                    if(myHospital != null) {
                        LogCommon.w("accountHelper", "AccountHelper.hospital.toString()")
                        newList.add(HospitalItem(null, "我的医院", null))
                        newList.add(HospitalItem(myHospital))
                    }
                    newList.add(HospitalItem(null, "附近医院", null))
                    newList.addAll(data?.list?.map {
                        HospitalItem(it)
                    } ?: mutableListOf())
                    hospitalData.postValue(newList)
                }
            },
            error = { _, _, isLoadMore ->
                backPageNo()
                if (isLoadMore) {
                    // A failed first-page fetch posts nothing, so the current rows stay.
                    loadMore.postValue(3)
                }
            },
            showLoading = !isMore
        )

    }

    private fun getNewList(): MutableList<HospitalItem> {
        return mutableListOf(
            HospitalItem(null, "当前城市", null),
            cityItem
        )
    }
}
