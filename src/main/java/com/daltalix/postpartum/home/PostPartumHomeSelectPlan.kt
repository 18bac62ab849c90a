package com.daltalix.postpartum.home

import android.util.Log

import androidx.compose.runtime.State

import com.daltalix.bean.EquipmenByAppList
import com.daltalix.common.utils.mmkv.toJson

/**
 * Logs the device info as JSON and then asks the view model for the plan list of the given type.
 * The device id it passes may be null.
 */
fun postPartumHomeSelectPlanRequest(deviceInfo: State<EquipmenByAppList?>?, activity: PostPartumHomeActivity, type: Int) =
    Log.e("qqzzxx", "deviceInfo改变：${deviceInfo?.value?.toJson()}").run {
        activity.mViewModel.getSelectPlanList(type, deviceInfo?.value?.id)
    }
