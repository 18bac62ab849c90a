package com.daltalix.common.web.newweb

import android.content.Context
import com.daltalix.common.base.basenew.BaseProxyHolder

/**
 * 获取我的id
 */
fun getUserId(): String = BaseProxyHolder.get().userId

/**
 * 获取我的信息
 */
fun getUserInfo(): String = BaseProxyHolder.get().userId

/**
 * 获取当前登录的医院id
 */
fun getHospitalId(): String = BaseProxyHolder.get().hospitalId

/**
 * 获取当前选中的医院id
 */
fun getSelectHospitalId(): String = BaseProxyHolder.get().selectHospitalId

/**
 * 设置当前选中的医院id
 */
fun setSelectHospitalId(id: String) = BaseProxyHolder.get().setSelectHospitalId(id)

/**
 * 获取当前的jwtToken
 */
fun getToken(): String = BaseProxyHolder.get().token

/**
 * 检查是否完善孕期信息，未完善则弹框提示 true 为弹框
 */
fun checkAndShowImprovePregnancyInfoDialog(context: Context): Boolean = BaseProxyHolder.get().checkAndShowImprovePregnancyInfoDialog(context)
