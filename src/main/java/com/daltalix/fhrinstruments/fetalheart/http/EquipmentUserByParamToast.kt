/*
 * Shows an equipment-list message to the user as a toast.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.utils.toast

/**
 * 获取设备列表--弹Toast
 */
fun equipmentUserByParamToast(message: String) {
    toast(message)
}
