/*
 * Runs the account screens' network actions against HttpRepo.accountService: sending and checking
 * SMS codes, changing the password or mobile number, several login flows, and a user-data update.
 * Results reach the UI through the LiveData fields and through toasts. Most actions go through
 * launchClient with success and error callbacks. The five login entry points instead share the
 * private login coroutine. That coroutine picks a request by an integer type and then branches on
 * the reply. An openId is published, a reply with user info is saved to AccountHelper and handed
 * to LoginUserDataRouter, and anything else only shows a message. showLoading is shared by login
 * and modifyUserData.
 */
package com.daltalix.account.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltalix.account.AccountHelper
import com.daltalix.account.LoginUserDataRouter
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {
    val getMobileLiveData = MutableLiveData<String>()
    /**
     * Both changePassword and checkedSmsCode post true here on success, so an observer cannot tell
     * which of the two succeeded.
     */
    val checkedSmsCodeLiveData = MutableLiveData<Boolean>()
    /**
     * Set true on a successful send and false on an error, so observers can react to either
     * outcome.
     */
    val sendSmsSuccess = MutableLiveData<Boolean>()
    val saveStatus = MutableLiveData<Boolean>()
    /**
     * Receives the openId when a login reply carries one, instead of the login being saved.
     */
    val getWetchatLoginLiveData = MutableLiveData<String>()

    val changeMobileLiveData = MutableLiveData<Boolean>()

    /**
     * When map is null, an empty map is sent instead, and type defaults to 5 unless the caller
     * passes another value.
     */
    fun sendVerificationCode(phone: String?, map: Map<String, String>? = null, type: Int = 5) {
        launchClient(request = {
            HttpRepo.accountService.getSendVerificationCode(
                "client-id-placeholder", phone, type,  map ?: emptyMap()
            )
        }, success = { _, _, _ ->
            toast("验证码发送成功")
            sendSmsSuccess.value = true
        }, error = { message, _, _ ->
            toast(message)
            sendSmsSuccess.value = false
        })
    }


    fun getMobile(token: String) {
        launchClient(request = { HttpRepo.accountService.getMobile(token) }, success = { data, _, _ ->
            getMobileLiveData.postValue(data)
        }, error = { message, _, _ ->
            toast(message)
        })
    }

    /**
     * The user id comes from AccountHelper rather than a parameter. On error the message is only
     * toasted and no LiveData is posted.
     */
    fun changePassword(password: String, phone: String?, checkCode: String?) {
        launchClient(request = {
            HttpRepo.accountService.changePassword(
                AccountHelper.userId, password, phone, checkCode
            )
        }, success = { _, _, _ ->
            checkedSmsCodeLiveData.postValue(true)
        }, error = { message, _, _ ->
            toast(message)
        })
    }

    fun checkedSmsCode(checkCode: String, mobile: String, type: Int) {
        launchClient(request = { HttpRepo.accountService.checkedSmsCode(checkCode, mobile, type) }, success = { _, _, _ ->
            checkedSmsCodeLiveData.postValue(true)
        }, error = { message, _, _ ->
            toast(message)
        })
    }

    /**
     * Both mobile arguments default to empty strings, so a caller may pass only checkCode.
     */
    fun changeMobile(
        checkCode: String,
        newMobile: String? = "",
        oldMobile: String? = ""
    ) {
        launchClient(request = { HttpRepo.accountService.changeMobile(checkCode, newMobile, oldMobile) }, success = { _, _, _ ->
            changeMobileLiveData.postValue(true)
        }, error = { message, _, _ ->
            toast(message)
        })
    }

    fun getOneClickLogin(phone: String, code: String) {
        login(phone, null, code, 2, null)
    }

    fun getWetchatLogin(code: String) {
        login("", null, code, 3, null)
    }

    fun getWetchatBindLogin(phone: String, password: String, code: String) {
        login(phone, password, code, 4, null)
    }

    fun codeLogin(phone: String, code: String) {
        login(phone, null, code, 1, null)
    }

    fun passwordLogin(phone: String, password: String, map: Map<String, String>?) {
        login(phone, password, null, 0, map)
    }

    /**
     * The type codes are 0 for password, 1 for SMS code, 2 for one-click, 3 for a WeChat code, and
     * 4 for WeChat bind, each set by one public wrapper above.
     */
    private fun login(
        phone: String,
        password: String?,
        code: String?,
        type: Int,
        map: Map<String, String>?
    ) {
        // Loading is shown before the coroutine starts, so every exit below has to clear it.
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                // Any type other than 0 to 3 falls to the else branch. So type 4 from
                // getWetchatBindLogin, or any other value, calls getWetChatLogin with code,
                // password and phone.
                val loginInfoResult = when (type) {
                    0 -> {
                        HttpRepo.accountService.getPasswordLogin(
                            "client-id-placeholder",
                            "client-id-placeholder",
                            "password",
                            phone,
                            password,
                            map ?: emptyMap()
                        )
                    }

                    1 -> {
                        HttpRepo.accountService.getCodeLogin(
                            "client-id-placeholder",
                            "client-id-placeholder",
                            "sms_code",
                            code,
                            phone
                        )
                    }

                    2 -> {
                        HttpRepo.accountService.getOneClickLogin(
                            "client-id-placeholder",
                            "client-id-placeholder",
                            "one_click_login",
                            code,
                            phone
                        )
                    }

                    // Type 3 reuses getCodeLogin with the "we_chat_login" grant and no phone
                    // argument, so the empty phone passed by getWetchatLogin is never sent.
                    3 -> {
                        HttpRepo.accountService.getCodeLogin(
                            "client-id-placeholder",
                            "client-id-placeholder",
                            "we_chat_login",
                            code
                        )
                    }

                    else -> {
                        HttpRepo.accountService.getWetChatLogin(
                            "client-id-placeholder",
                            "client-id-placeholder",
                            "we_chat_login",
                            code,
                            password,
                            phone
                        )
                    }
                }

                // The openId check comes first. A "200" reply that carries an openId is only
                // published, and saveLoginInfo is skipped even if userInfo is also present.
                if (loginInfoResult.code == "200" && loginInfoResult.data?.openId != null) {
                    getWetchatLoginLiveData.postValue(loginInfoResult.data!!.openId)
                    showLoading.postValue(false)
                } else if (loginInfoResult.code == "200") {
                    // Login info is saved only when both data and userInfo are non-null. A "200"
                    // reply without them ends in the error toast below.
                    if (loginInfoResult.data != null && loginInfoResult.data!!.userInfo != null) {
                        AccountHelper.saveLoginInfo(loginInfoResult.data!!)
                        val userInfo = loginInfoResult.data?.userInfo

                        // Loading is cleared only inside this callback, so the indicator stays up
                        // until the router calls it back.
                        LoginUserDataRouter.getUserPregnancyInfo(userInfo?.id) {
                            showLoading.postValue(false)
                        }
                    } else {
                        showLoading.postValue(false)
                        toast("用户信息不能为空")
                    }
                } else {
                    showLoading.postValue(false)
                    // If msg is null, loading is still cleared but no toast appears.
                    loginInfoResult.msg?.let { toast(it) }
                }
            } catch (e: Exception) {
                // Any exception, whether from the request, saveLoginInfo or the router call, ends
                // here. AccountHelper.logout then runs even if nothing was saved yet.
                LogCommon.e("exception", e.message.toString())
                showLoading.value = false
                e.printStackTrace()
                AccountHelper.logout()
                toast("登陆失败，请重试")
            }
        }
    }

    fun modifyUserData(info: UserInfo?) {
        // A null info returns at once with no request and no feedback. No error callback is
        // passed, so on failure saveStatus is not set.
        info ?: return
        launchClient(request = {
            HttpRepo.accountService.modifyUserData(info)
        }, success = { _, _, _ ->
            toast("注销成功")
            saveStatus.value = true
        }, showLoading = true)
    }


}
