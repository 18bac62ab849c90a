/*
 * Hands a failed device-binding message to observers through the view model's LiveData.
 */
package com.daltalix.fhrinstruments.fetalheart.http

/**
 * 绑定胎心器失败
 */
fun FetalHeartViewModel.bindFetalEquipmentFailure(message: String) {
    bindFetalEquipmentFailLiveData.postValue(message)
}
