/*
 * Declares a contract for login state, user info and the pregnancy record. Each is read as a
 * StateFlow and changed through a matching suspend setter.
 */
package com.daltalix.kmp.overseas.provider

import com.daltalix.kmp.overseas.bean.PregnantInfoModel
import com.daltalix.kmp.overseas.bean.UserInfoModel

import kotlinx.coroutines.flow.StateFlow

/**
 * 暂时不能使用，待kmp实现 档案 登录
 */
@Deprecated("暂时不能使用，待kmp实现 档案 登录")
interface UserProvider {

    fun isLogin(): StateFlow<Boolean>
    suspend fun setIsLogin(newValue: Boolean)
    val userInfoModel: StateFlow<UserInfoModel?>
    suspend fun updateUserInfo(newUserInfoModel: UserInfoModel?)
    /**
     * Null means no pregnancy record; updatePregnant with null clears it.
     */
    val pregnant: StateFlow<PregnantInfoModel?>
    suspend fun updatePregnant(newPregnant: PregnantInfoModel?)
    /**
     * This is a plain getter, not a flow, so callers get no notice when the value changes.
     */
    fun getCountryCode(): String
}
