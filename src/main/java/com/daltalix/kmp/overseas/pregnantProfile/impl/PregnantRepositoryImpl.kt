/*
 * Keeps the latest pregnancy profile and newborn list in memory as observable state, filled from
 * network calls on the injected service. Each call goes through safeCall, which turns a response
 * or a thrown exception into a BusinessResult, and only a Success result touches the state.
 * Profile updates are also passed to the user provider, and the background refresh then emits a
 * home-refresh event. clear sets both states back to null.
 */
package com.daltalix.kmp.overseas.pregnantProfile.impl

import com.daltalix.kmp.overseas.bean.NewbornModel
import com.daltalix.kmp.overseas.bean.PregnantInfoModel
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.event.RefreshHomeDataEvent
import com.daltalix.kmp.overseas.net.ApiException
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.net.bean.BusinessResult
import com.daltalix.kmp.overseas.net.executeApi
import com.daltalix.kmp.overseas.pregnantProfile.api.PregnantProfileProvider
import com.daltalix.kmp.overseas.provider.UserProvider
import com.daltalix.kmp.overseas.utils.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 孕妈档案与宝宝管理的数据仓库实现
 *
 * - 孕期档案 (PregnantProfile) 数据
 * - 宝宝管理 (BabyManage) 列表数据
 */
internal class PregnantRepositoryImpl(
    private val pregnantService: PregnantService,
    private val userProvider: UserProvider
) : PregnantProfileProvider {

    /**
     * The SupervisorJob keeps one failed launched refresh from cancelling the scope, so later
     * triggerRefreshProfile calls can still run on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ==================== PregnantProfile 域状态 ====================

    private val _pregnant = MutableStateFlow<PregnantInfoModel?>(null)
    /**
     * Holds null until a successful fetch returns a profile, and again after clear.
     */
    override val pregnant: StateFlow<PregnantInfoModel?> = _pregnant.asStateFlow()

    // ==================== BabyManage 域状态 ====================

    private val _getNewbornModelList = MutableStateFlow<List<NewbornModel>?>(null)
    /**
     * Holds null until fetchNewbornList succeeds, and again after clear.
     */
    override val getNewbornModelList: StateFlow<List<NewbornModel>?> = _getNewbornModelList.asStateFlow()

    // ==================== PregnantProfile 域操作 ====================

    override suspend fun addOrUpdateProfile(request: PregnantInfoModel): BusinessResult<String> =
        safeCall { pregnantService.addOrUpdate(request) }

    override suspend fun fetchUserProfile(): BusinessResult<PregnantInfoModel> {
        val result = safeCall { pregnantService.getUserProfile() }
        if (result is BusinessResult.Success) {
            // A Success with null data leaves both the cached profile and the user provider as
            // they were.
            result.data?.let {
                _pregnant.value = it
                userProvider.updatePregnant(it) // 同步给 UserProvider
            }
        }
        return result
    }

    // ==================== BabyManage 域操作 ====================

    override suspend fun fetchNewbornList(): BusinessResult<List<NewbornModel>> {
        val result = safeCall { pregnantService.getUserCurrentProfileNewbornList() }
        if (result is BusinessResult.Success) {
            // Unlike the profile, a Success with null data here replaces the cached list with
            // null.
            _getNewbornModelList.value = result.data
        }
        return result
    }

    /**
     * Returns at once, and the caller never sees the result. A failure is only logged inside
     * safeCall, and the event fires only after the state and the user provider hold the new
     * profile.
     */
    override fun triggerRefreshProfile() {
        scope.launch {
            val result = safeCall { pregnantService.getUserProfile() }
            if (result is BusinessResult.Success) {
                result.data?.let {
                    _pregnant.value = it
                    userProvider.updatePregnant(it)
                    GlobalEventBus.emit(RefreshHomeDataEvent)
                }
            }
        }
    }

    // ==================== 公共方法 ====================

    override fun clear() {
        _pregnant.value = null
        _getNewbornModelList.value = null
    }

    /**
     * 安全调用包装器：
     * - 成功 → BusinessResult.Success
     * - ApiException（业务错误）→ BusinessResult.BusinessError
     * - 其他异常 → 记录日志并返回 code 为 "-1" 的 BusinessResult.BusinessError
     */
    private suspend fun <T> safeCall(request: suspend () -> BaseResponse<T>): BusinessResult<T> {
        return try {
            // The ApiException clause is tried first, so its code, message and data reach the
            // caller instead of the generic error below.
            BusinessResult.Success(executeApi(request) as T)
        } catch (e: ApiException) {
            BusinessResult.BusinessError(code = e.code, message = e.message, data = e.data as T?)
        } catch (e: Exception) {
            Logger.d("PregnantRepository", "safeCall error: ${e.message}")
            // Every other exception becomes code "-1", with a fallback message when the exception
            // has none.
            BusinessResult.BusinessError(code = "-1", message = e.message ?: "未知错误", data = null)
        }
    }
}
