/*
 * Fetches a user's full account data, records it as the logged-in state, and routes to the home
 * page or the pregnancy-profile page depending on whether a pregnancy record exists. A second
 * method opens the login screen in a cleared task unless the caller already is that screen.
 */
package com.daltalix.account

import android.content.Context
import android.content.Intent
import android.util.Log
import com.aleyn.router.LRouter
import com.daltalix.account.http.HttpRepo
import com.daltalix.account.ui.login.LoginActivity
import com.daltalix.common.newNet.responseCodeExceptionHandler
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.requestGlobal
import com.daltalix.common.utils.toast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 用户登录以及有关登录方面的界面路由传输
 */
object LoginUserDataRouter {

    /**
     * 获取用户孕产、档案信息，根据情况跳完善档案页、首页
     */
    fun getUserPregnancyInfo(userid: String?, callback: (hasUser: Boolean?) -> Unit) {

        // MainScope runs on the main thread, so collection, navigation and the callback all happen
        // there.
        MainScope().launch {
            requestGlobal {
                // A null userid is sent as an empty string rather than skipping the request.
                val loginData = HttpRepo.accountService.getUserAllData(userid ?: "")
                responseCodeExceptionHandler(loginData.code, loginData.msg)
                emit(loginData.data!!)
            }.catch {
                // On failure the callback gets null, distinct from false meaning no pregnancy
                // record.
                toast(it.message)
                callback.invoke(null)
            }.collect {
                // True only for a non-blank id; a null pregnant or an id of "" gives false.
                val hasPregnantInfo = it.pregnant?.id.isNullOrBlank().not()
                Log.e("LoginUserDataRouter", "getUserPregnancyInfo，档案是否存在：$hasPregnantInfo")
                //登录成功
                AccountHelper.hasLogin.value = true
                AccountHelper.setUserAllData(it)
                AccountHelper.saveLoginData()
                //判断是否填写档案，根据是否填写档案，决定跳转首页还是完善档案
                if (hasPregnantInfo) {
                    // 有档案跳转主页
                    LRouter.build("/main/home").navigation()
                } else {
                    // 没有档案，跳转完善资料
                    LRouter.build("/main/improve_pregnancy_info").navigation()              // 完善信息
                }

                // Runs after navigation is requested, then reports whether a pregnancy record was
                // found.
                ActivityManager.finishAllActivityIgnore("com.daltalix.fhrinstruments.main.MainActivity")
                callback.invoke(hasPregnantInfo)
            }
        }
    }

    /**
     * 跳转登录界面
     */
    fun startLoginPage(context: Context) {
        // Does nothing when already on the login screen; otherwise the flags start login on an
        // empty back stack.
        if (context !is LoginActivity) {
            LRouter.build("/account/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(context)
        }
    }
}
