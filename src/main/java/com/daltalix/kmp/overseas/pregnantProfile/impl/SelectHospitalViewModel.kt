/*
 * Loads a paged hospital list for one country code and publishes each refresh or load-more state
 * through a StateFlow. requestListEntityApi in the base class drives paging with a page size of
 * 20, and this class only adds the country code, which starts as the device locale's region.
 */
package com.daltalix.kmp.overseas.pregnantProfile.impl

import androidx.compose.ui.text.intl.Locale
import com.daltalix.kmp.overseas.bean.LoadMorePageBean
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.net.RefreshLoadmoreStatus
import com.daltalix.kmp.overseas.net.checkPutValueNotNull
import com.daltalix.kmp.overseas.pregnantProfile.bean.HospitalModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectHospitalViewModel(
    val selectHospitalService: SelectHospitalService
) : BaseViewModel() {
    var isFirstLoad = true
    var countryCode = Locale.current.region

    private val _listEntityData =
        MutableStateFlow<RefreshLoadmoreStatus<HospitalModel>>(RefreshLoadmoreStatus.Loading(true))
    val listEntityData: StateFlow<RefreshLoadmoreStatus<HospitalModel>> = _listEntityData.asStateFlow()
    val pageBean = LoadMorePageBean(pageSize = 20)

    /**
     * 查询医院
     */
    fun queryHospitals(isLoadMore: Boolean = false) {
        requestListEntityApi(
            _listEntityData = _listEntityData,
            pageBean = pageBean,
            isLoadMore = isLoadMore
        ) { map ->
            map.checkPutValueNotNull("countryCode", countryCode)
            selectHospitalService.queryHospitals(map)
        }
    }


    /**
     * 返回国家编码
     */
    fun requestHospitalList(code: String?) {
        // Only the first call does anything: a non-null code replaces the locale region, a null
        // code keeps it, and the first page is queried. For example, a first call with "US"
        // queries US hospitals, and a later call with "GB" is ignored.
        if (isFirstLoad) {
            println("返回国家编码1 $code")
            code?.let {
                this.countryCode = it
            }
            queryHospitals()
        }
        isFirstLoad = false
    }


}
