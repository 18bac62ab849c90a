/*
 * Fetches reservation, visit-result and contract data from HttpRepo.homeHealthService and
 * publishes each response to its own MutableLiveData for observers. Every request goes through
 * launchClient from BaseViewModel: the success payload is posted with postValue and an error
 * message is shown as a toast. Callers start a fetch and observe the matching LiveData; no call
 * order is needed between the methods.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import androidx.lifecycle.MutableLiveData
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.bean.MyContractResultBean
import com.daltalix.fhrinstruments.main.bean.MyVisitsResultBean
import com.daltalix.fhrinstruments.main.bean.ReservationInfoResultBeanDTO
import com.daltalix.fhrinstruments.net.HttpRepo

class MyVisitsViewModel : BaseViewModel() {

    var reservationInfoData: MutableLiveData<List<ReservationInfoResultBeanDTO>> =
        MutableLiveData()

    var visitsResultBeanData: MutableLiveData<MyVisitsResultBean> =
        MutableLiveData()
    var myContractResultBeans: MutableLiveData<List<MyContractResultBean>> =
        MutableLiveData()
    var myContractResultBeans1: MutableLiveData<List<MyContractResultBean>> =
        MutableLiveData()


    private val pageNumMap = mutableMapOf<Int, Int>()
    var moreLiveStatusData = MutableLiveData<Int>()

    private val pageSize = 15


    /**
     * Each successful call replaces the whole list in reservationInfoData instead of appending to
     * it.
     */
    fun getReservationInfoList() {
        launchClient(request = {
            HttpRepo.homeHealthService.getReservationInfoList()
        },success = { list, _, _ ->
            reservationInfoData.postValue(list)
        },error = { msg, _, _ ->
            msg.toast()
        })

    }

    /**
     * Results for different ids share one LiveData, so the latest response wins; because postValue
     * is used, quickly repeated responses may reach observers only as the last value.
     */
    fun getReservationResult(id: String) {
        launchClient(request = {
            HttpRepo.homeHealthService.getReservationResult(id)
        },success = { bean, _, _ ->
            visitsResultBeanData.postValue(bean)
        },error = { msg, _, _ ->
            msg.toast()
        })
    }

    /**
     * The status string is matched exactly, so "3,2" would not match "2,3". For any other status
     * the request still runs, but its list is not posted anywhere.
     */
    fun getContractList(status : String) {
        launchClient(request = {
            HttpRepo.homeHealthService.getContractList(status,AccountHelper.userId)
        },success = { list, _, _ ->
            // "2,3" and "4" each fill their own contract list
            if(status.equals("2,3")){
                myContractResultBeans.postValue(list)
            }else if(status.equals("4")){
                myContractResultBeans1.postValue(list)
            }

        },error = { msg, _, _ ->
            msg.toast()
        })
    }


    val getContractByIdData : MutableLiveData<UpdateContractResult> = MutableLiveData()
    /**
     * The loaded contract has the same type that updateContract sends, so it can be edited and
     * passed back.
     */
    fun getContractById(constractid : String) {
        launchClient(request = {
            HttpRepo.homeHealthService.getContractById(constractid)
        },success = { result, _, _ ->
            getContractByIdData.postValue(result)
        },error = { msg, _, _ ->
            msg.toast()
        })
    }

    val updateContractData : MutableLiveData<Any> = MutableLiveData()
    fun updateContract(updateContractResult: UpdateContractResult) {
        launchClient(request = {
            HttpRepo.homeHealthService.updateContract(updateContractResult)
        },success = { data, _, _ ->
            updateContractData.postValue(data)
        },error = { msg, _, _ ->
            msg.toast()
        })
    }


}
