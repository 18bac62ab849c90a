/*
 * Loads one equipment record from the fetal-heart service and reports the result through two
 * LiveData streams: the record on success, or false on failure, with the error message shown as a
 * toast.
 */
package com.daltalix.fhrinstruments.premature.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByOne
import com.daltalix.fhrinstruments.net.HttpRepo

class PrematureHomeViewModel: BaseViewModel() {

    var equipmentByOneLiveData: MutableLiveData<EquipmentByOne> =
        MutableLiveData<EquipmentByOne>()

    /**
     * This stream is only ever posted false here, so any emission marks a failed request.
     */
    var equipmentByOneFailLiveData =
        MutableLiveData<Boolean>()

    /**
     * 获取设备详情
     */
    fun getEquipmentByOne(userMedicineRecord: Int) {
        launchClient(
            request = { HttpRepo.fetalHeartService.getEquipmentByOne(userMedicineRecord) },
            success = { it, _, _ ->
                equipmentByOneLiveData.postValue(it)
            },
            error = { message, _, _ ->
                equipmentByOneFailLiveData.postValue(false)
                message.toast()
            },
            showLoading = true
        )
    }
}
