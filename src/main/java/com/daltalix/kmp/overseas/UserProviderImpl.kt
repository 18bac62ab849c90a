/*
 * Holds the signed-in user's profile and pregnancy info in memory as state flows that callers
 * collect for changes. The update methods replace the held value, so every collector sees the
 * latest one, and both values start as null until an update runs.
 */
package com.daltalix.kmp.overseas

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.overseas.bean.PregnantInfoModel
import com.daltalix.kmp.overseas.bean.UserInfoModel
import com.daltalix.kmp.overseas.provider.UserProvider
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent

class UserProviderImpl(kvStore: KVStore) : UserProvider, KoinComponent {
    // 私有的 MutableStateFlow，用于内部更新用户信息
    private val _userInfoModel = MutableStateFlow<UserInfoModel?>(null)

    // 公共的 StateFlow，供外部监听用户信息变化
    override val userInfoModel: StateFlow<UserInfoModel?> = _userInfoModel.asStateFlow()

    /**
     * Exposed with its read-only StateFlow type, so outside callers can read and collect it but
     * not assign it.
     */
    private val _pregnant = MutableStateFlow<PregnantInfoModel?>(null)
    override val pregnant: StateFlow<PregnantInfoModel?> = _pregnant
    var onLoginStateChanged: ((isLogin: Boolean) -> Unit)? = null
    /**
     * Starts false; isLogin() hands out the read-only view of this flow.
     */
    val _isLogin = MutableStateFlow(false)
    private val isLogin: StateFlow<Boolean> = _isLogin

    override fun isLogin(): StateFlow<Boolean> = isLogin

    /**
     * Only logs the current values, which are still null if no update has run yet.
     */
    suspend fun initialize() {
        Logger.d(">>>>userinfo", """json:""" + _userInfoModel.value)
            Logger.d(">>>>userPregnant", """json:""" + _pregnant.value)
    }

    /**
     * Passing null clears the value; assigning a value equal to the current one does not notify
     * collectors.
     */
    override suspend fun updatePregnant(newPregnant: PregnantInfoModel?) {
        this._pregnant.value = newPregnant
        // 序列化结果暂未使用
        Json.encodeToString(PregnantInfoModel.serializer().nullable, newPregnant)
    }

    /**
     * Same as updatePregnant: null clears the profile, and an equal value emits nothing.
     */
    override suspend fun updateUserInfo(newUserInfoModel: UserInfoModel?) {
        _userInfoModel.value = newUserInfoModel
        // 序列化结果暂未使用
        Json.encodeToString(UserInfoModel.serializer().nullable, newUserInfoModel)
    }

    override suspend fun setIsLogin(newValue: Boolean) {

    }

    override fun getCountryCode(): String {
        return "";
    }
}
