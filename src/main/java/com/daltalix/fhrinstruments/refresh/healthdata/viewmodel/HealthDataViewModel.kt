/*
 * Keeps the health data source screen's state and connects it to the health data repository and
 * the backend. dataSources and curDataSource are StateFlows that the UI observes. getDataSources
 * fills the list, and saveDataSourceData changes the flows before it sends the save request.
 * fetchServerAuthData and syncData run on viewModelScope and return their results through
 * callbacks, not through the flows.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.net.RetrofitClient
import com.daltalix.fhrinstruments.refresh.healthdata.api.ThirdHealthDataApi
import com.daltalix.fhrinstruments.refresh.healthdata.model.HealthDataSourceUiState
import com.daltalix.fhrinstruments.refresh.healthdata.model.SaveOrUpdateCurrentDataSourceRequestBean
import com.daltalix.kmp.healthdata.HealthDataManager
import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import com.daltalix.kmp.healthdata.model.HealthDataTokenBean
import com.daltalix.kmp.healthdata.repository.HealthDataRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HealthDataViewModel : BaseViewModel() {
    /**
     * Written only by saveDataSourceData, which stores whatever bean it was given, including null.
     */
    var token : HealthDataTokenBean? = null

    /**
     * Both are lazy, so constructing the view model does not call RetrofitClient or
     * HealthDataManager.
     */
    private val thirdHealthDataApi: ThirdHealthDataApi by lazy{ RetrofitClient.getService(ThirdHealthDataApi::class.java)}
    private val healthDataRepository: HealthDataRepository by lazy { HealthDataManager.getHealthDataRepository() }

    // 数据源列表
    val dataSources: MutableStateFlow<List<HealthDataSourceUiState>> = MutableStateFlow(emptyList())

    // 当前数据源
    val curDataSource: MutableStateFlow<HealthDataSourceUiState?> = MutableStateFlow(null)

    fun getDataSources(){
        dataSources.update {
            // Replaces the whole list with one unauthorized HUAWEI entry, which drops any flags
            // set earlier by updateDataSourceIsAuth.
            listOf(HealthDataSourceUiState(HealthDataSourceEnum.HUAWEI, false))
        }
    }

    fun fetchServerAuthData(callback: (currentSource: HealthDataSourceUiState?, token: HealthDataTokenBean?) -> Unit) {
        viewModelScope.launch {
            val result = healthDataRepository.fetchServerAuthData()
            // If data is null, both callback arguments are null; if only curSource is null, the
            // state falls back to HUAWEI.
            val authData = result.data?.let {
                HealthDataSourceUiState(it.curSource?:HealthDataSourceEnum.HUAWEI, it.isAuthorized)
            }
            callback(authData, result.data?.tokenBean)
        }
    }

    /**
     * The upload always uses HUAWEI whatever curDataSource holds, and a null message is passed on
     * as "".
     */
    fun syncData(token: String, callback: ((Boolean, String) -> Unit)? = null) {
        // The loading flag is posted before launch and cleared only once uploadHealthData returns.
        showLoading.postValue(true)
        viewModelScope.launch {
            val result = healthDataRepository.uploadHealthData(HealthDataSourceEnum.HUAWEI, token)
            showLoading.postValue(false)
            callback?.invoke(result.isSuccess, result.msg() ?: "")
        }
    }

    fun saveDataSourceData(sourceEnum: HealthDataSourceEnum, isAuthorized: Boolean, tokenBean: HealthDataTokenBean?, callback: (Boolean) -> Unit) {
        this.token = tokenBean
        // The local flows change before the request is sent, and a false callback does not undo
        // that change.
        updateDataSourceIsAuth(sourceEnum, isAuthorized)
        // currentDataSourceFlag is always sent as 1, authStatus maps true/false to 1/0, and
        // missing token fields are sent as "".
        launchClient(request = {
            thirdHealthDataApi.saveOrUpdateCurrentDataSource(SaveOrUpdateCurrentDataSourceRequestBean(
                accessToken = tokenBean?.token?: "",
                authStatus = if (isAuthorized) 1 else 0,
                currentDataSourceFlag = 1,
                platform = sourceEnum.platform,
                refreshToken = tokenBean?.refreshToken?: "",
                userId = AccountHelper.userId
            ))
        }, success = { _, _, _ ->
            callback.invoke(true)
        }, error = { _, _, _ ->
            callback.invoke(false)
        })
    }

    private fun updateDataSourceIsAuth(sourceEnum: HealthDataSourceEnum, isAuthorized: Boolean){
        val newDataSources = mutableListOf<HealthDataSourceUiState>()
        dataSources.value.forEach {
            if (it.source == sourceEnum) {
                newDataSources.add(it.copy(isAuthorized = isAuthorized))
            } else {
                newDataSources.add(it)
            }
        }
        dataSources.update { newDataSources }
        // An existing current source keeps its source and gets only the new flag; for example,
        // null with (HUAWEI, true) gives (HUAWEI, true).
        curDataSource.update { curDataSource.value?.copy(isAuthorized = isAuthorized)?: HealthDataSourceUiState(sourceEnum, isAuthorized) }
    }
}
