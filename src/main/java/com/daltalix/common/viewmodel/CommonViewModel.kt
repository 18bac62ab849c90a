/*
 * Wraps four calls on HttpRepo.baseService for UI observers. Each method hands launchClient a
 * request lambda, a success lambda that posts the returned data to that call's own
 * MutableLiveData, and an error lambda that toasts the message. postValue lets results arrive from
 * a background thread, and observers receive them on the main thread.
 */
package com.daltalix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.utils.toast

class CommonViewModel: BaseViewModel(){

    val updateContractData = MutableLiveData<UpdateContractResult>()
    val getContractByIdData = MutableLiveData<UpdateContractResult>()
    /**
     * Typed as Any, so observers get the response without a specific type and must cast it
     * themselves.
     */
    val addUserActivitiesRecordLiveDate = MutableLiveData<Any>()
    val activitiesShareLiveDate = MutableLiveData<Any>()


    fun updateContract(updateContractResult : UpdateContractResult){
        launchClient(request = {
            HttpRepo.baseService.updateContract(updateContractResult)
        }, success = { data,_,_ ->
            updateContractData.postValue(data)
        }, error = { msg,_,_ ->
            toast(msg)
        })
    }

    /**
     * This is the only call here that passes showLoading = true; the others use launchClient's
     * default.
     */
    fun getContractById(constractid : String){
        launchClient(request = {
            HttpRepo.baseService.getContractById(constractid)
        }, success = { data,_,_ ->
            getContractByIdData.postValue(data)
        }, error = { msg,_,_ ->
            toast(msg)
        }, showLoading = true)
    }


    fun addUserActivitiesRecord(id:String){
        launchClient(request = {
            HttpRepo.baseService.addUserActivitiesRecord(id)
        }, success = { data,_,_ ->
            addUserActivitiesRecordLiveDate.postValue(data)
        }, error = { msg,_,_ ->
            toast(msg)
        })
    }

    /**
     * Both id and type are forwarded unchanged to the service call.
     */
    fun activitiesShare(id:String,type:Int){
        launchClient(request = {
            HttpRepo.baseService.activitiesShare(id,type)
        }, success = { data,_,_ ->
            activitiesShareLiveDate.postValue(data)
        }, error = { msg,_,_ ->
            toast(msg)
        })
    }
}
