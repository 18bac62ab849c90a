/*
 * Runs phone-number one-tap login through the gateway auth SDK and the account backend, using one
 * shared instance that is created lazily. init registers mTokenResultListener and checks the
 * environment. showOnKeyLoginPage then asks for a login token, which the listener passes to
 * getMobile. getMobile fetches the number and asks for a verify token, and the listener sends that
 * token with the number to getOneClickLogin. The type field records which token request is pending
 * so the listener can route the next "600000" result, while failures fall back to the
 * "/account/activity" route.
 */
package com.daltalix.account

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.account.ui.login.BaseUIConfig
import com.daltalix.account.ui.login.LoginActivity
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnKeyLoginHelper {

    /**
     * Posted true by the listener on result code "600001". While it reads true, onTokenFailed
     * skips its fallback navigation, and an unmatched success code navigates only in that case.
     */
    val showAuthPage = MutableLiveData<Boolean>()

    /**
     * Posted true together with canOnKeyLogin when code "600024" arrives; nothing in this class
     * posts false.
     */
    val canOnKeyLoginLiveData = MutableLiveData<Boolean>()

    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    var context: Context? = null
        set(value) {
            field = value
        }
    private var lastTime = 0L

    companion object {

        /**
         * One shared helper, created on first access under a lock.
         */
        val instant: OnKeyLoginHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OnKeyLoginHelper()
        }

        /**
         * 登陆
         */
        const val LOGIN_TYPE = 1

        /**
         * 手机号验证
         */
        const val VERIFY_TYPE = 2

    }

    //是否可以一键登录
    var canOnKeyLogin = false

    /**
     * Must run before the other methods do anything, because mPhoneNumberAuthHelper stays null
     * until here and every later call on it is null-safe, so it quietly does nothing. The
     * environment check reports back through mTokenResultListener, where code "600024" turns
     * one-tap login on.
     */
    fun init(context: Context) {
        this.context = context
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, mTokenResultListener)
        mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(true)
        mPhoneNumberAuthHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
        mPhoneNumberAuthHelper?.checkEnvAvailable(2)
        val uiConfig = BaseUIConfig.init(0, mPhoneNumberAuthHelper, context)
        uiConfig?.configAuthPage()
    }

    /**
     * The SDK page opens only when one-tap is available and the context is both a LoginActivity
     * and a LoginAuthActivity. Otherwise the code routes to "/account/activity" with the task
     * cleared, unless the context already is a LoginActivity, in which case nothing happens.
     */
    fun startLoginPage(context: Context){
        if (canOnKeyLogin && context is LoginActivity && context is LoginAuthActivity) {
            showOnKeyLoginPage(context)
        } else {
            if (context !is LoginActivity){
                ARouter.getInstance().build("/account/activity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation(context)
            }
        }
    }

    /**
     * Set to LOGIN_TYPE before getLoginToken and to VERIFY_TYPE before getVerifyToken; the
     * listener reads it on code "600000".
     */
    private var type = LOGIN_TYPE

    /**
     * Set true on code "600001" and false on any unmatched success code; it is not read in this
     * class.
     */
    var canWechatLogin = true

    /**
     * A 3-second countdown whose ticks do nothing. When it finishes, it tears down the SDK page
     * and listener through onDestroy and routes to "/account/activity". Both listener callbacks
     * cancel it first.
     */
    var timer: CountDownTimer = object : CountDownTimer(3000,1000){
        override fun onFinish() {
            onDestroy()
            ARouter.getInstance().build("/account/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(context)
        }

        override fun onTick(millisUntilFinished: Long) {
        }

    }
    /**
     * 获取 token 的回调
     */
    private val mTokenResultListener: TokenResultListener = object : TokenResultListener {

        override fun onTokenSuccess(s: String) {
            timer.cancel()
            try {
                val tokenRet = TokenRet.fromJson(s)
                LogCommon.e("LauncherActivity", ("token: " + tokenRet?.code + "  " + tokenRet?.msg + " "))
                // Branches only on the result code; a code that matches no branch falls through to
                // the final else.
                if ("600001" == tokenRet.code) {
                    LogCommon.i("LauncherActivity", "唤起授权页成功：$s")
                    showAuthPage.postValue(true)
                    canWechatLogin = true
                } else if ("600000" == tokenRet.code) {
                    LogCommon.i("LauncherActivity", "获取token成功")
                    token = tokenRet.token
                    if (type == LOGIN_TYPE) {
                        getMobile(token)
                    } else {
                        getOneClickLogin(VERIFY_TYPE, moblie, token)
                    }
                } else if ("600024" == tokenRet.code) {
                    canOnKeyLogin = true
                    canOnKeyLoginLiveData.postValue(true)
                    LogCommon.w("observe","OnKeyLoginHelper$canOnKeyLoginLiveData")
                } else{
                    // The fallback navigation has no context, unlike the timer's, so it relies on
                    // ARouter's default context.
                    canWechatLogin = false
                    if (showAuthPage.value == true){
                        ARouter.getInstance().build("/account/activity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Code "700000" also closes the SDK page, while "700001" only clears the flag. Either way,
        // and for payloads that fail to parse, the method falls through to the fallback route
        // unless showAuthPage reads true.
        override fun onTokenFailed(s: String) {
            timer.cancel()
            LogCommon.e(">>>>>>>", "获取token失败：$s;${showAuthPage.value}")
            try {
                val tokenRet = TokenRet.fromJson(s)
                if (tokenRet?.code != null) {
                    when (tokenRet.code) {
                        "700000" -> {
                            canOnKeyLogin = false
                            mPhoneNumberAuthHelper?.quitLoginPage()
                        }
                        "700001" -> {
                            canOnKeyLogin = false
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (showAuthPage.value == true) {
                return
            }
            ARouter.getInstance().build("/account/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
        }
    }

    var token = ""

    /**
     * 唤起授权页
     */
    fun showOnKeyLoginPage(context: Context) {
        // Logs the full call stack of each request, which helps trace who opened the page.
        LogCommon.d("status", "showOnKeyLoginPage---------：" + Log.getStackTraceString(Throwable()))
        type = LOGIN_TYPE
        // Waits up to 3000 ms; the result arrives in mTokenResultListener, where type is now
        // LOGIN_TYPE.
        mPhoneNumberAuthHelper?.getLoginToken(context, 3000)
    }

    /**
     * 关闭授权页
     */
    fun finishPage() {
        mPhoneNumberAuthHelper?.quitLoginPage()
    }

    /**
     * Runs on IO. Code "200" with non-blank data stores the number and starts the verify step. Any
     * other outcome shows response.msg, or a fixed message if an exception was thrown, and hides
     * the SDK loading indicator.
     */
    fun getMobile(token: String) {
        GlobalScope.launch(Dispatchers.IO){
            var errorStr:String? = null
            try {
                val response = HttpRepo.accountService.getMobile(token)
                if (response.code == "200"){
                    if (!response.data.isNullOrBlank()){
                        moblie = response.data!!
                        withContext(Dispatchers.Main){
                            // Must be set before getVerifyToken, so that the resulting "600000" is
                            // routed to getOneClickLogin and not back here.
                            type = VERIFY_TYPE
                            mPhoneNumberAuthHelper?.getVerifyToken(3000)
                        }
                        return@launch
                    }
                }
                errorStr = response.msg
            }catch (e:Exception){
                errorStr = "登陆失败，请重试"
            }
            withContext(Dispatchers.Main){
                toast(errorStr)
                mPhoneNumberAuthHelper?.hideLoginLoading()
            }
        }
    }

    /**
     * Phone number from getMobile, read when the verify token arrives.
     */
    var moblie = ""

    /**
     * 一键登录
     */
    fun getOneClickLogin(type: Int, phone: String, code: String) {
        LogCommon.d(">>>>>>>>>>>>>>","getOneClickLogin type:${type}")
        // Debounce: a call within 2000 ms of the last accepted one is dropped. For example, with
        // lastTime at 10000 a call at 11500 returns at once, while one at 12000 goes ahead.
        if (System.currentTimeMillis() - lastTime < 2000){
            return
        }
        // Updated before the request, so even a call that fails blocks retries for 2 seconds.
        lastTime = System.currentTimeMillis()
        GlobalScope.launch(Dispatchers.IO){
            var errorStr:String? = null
            try {
                // VERIFY_TYPE sends the code as token along with the phone. Any other type sends
                // only the code under the "we_chat_login" grant.
                val response = if (type == VERIFY_TYPE) HttpRepo.accountService.getOneClickLogin("jumper-angelApp", "jumper-angelApp", "one_click_login", code, phone)
                else HttpRepo.accountService.getCodeLogin("jumper-angelApp", "jumper-angelApp", "we_chat_login", code)
                LogCommon.d(">>>>>>>>>>>>>>","getOneClickLogin request:${Gson().toJson(response)}")

               // A non-null openId is checked first. It routes to "/phone/bind" and returns
               // without toast or logout, even if userInfo is present.
               if (response.code == "200" && response.data != null && (response.data as LoginInfo).openId != null){
                   withContext(Dispatchers.Main) {
                       ARouter.getInstance().build("/phone/bind")
                               .withString("openId", (response.data as LoginInfo).openId)
                               .navigation()
                   }
                   return@launch
               }else if (response.code != "200" || response.data == null || (response.data as LoginInfo).userInfo == null){
                   errorStr = response.msg
               }else{
                   withContext(Dispatchers.Main) {
                       // Login info is saved before the profile fetch, so a failed fetch later
                       // reaches the error block's logout.
                       AccountHelper.saveLoginInfo(response.data as LoginInfo)
                   }
                   //获取档案信息
                   val id = (response.data as LoginInfo).userInfo!!.id?:""
                   // The id falls back to an empty string when userInfo.id is null, and the
                   // profile request still runs.
                   val uerAllDataRsp = HttpRepo.accountService.getUserAllData(id)
                   if (uerAllDataRsp.code != "200") {
                       errorStr = uerAllDataRsp.msg
                   }else {

                       val hasOrder = uerAllDataRsp.data?.pregnant?.status != null
                       val hasHeight = uerAllDataRsp.data?.pregnant?.frontWeight.notNullOrBack()
                       val hasWeight = uerAllDataRsp.data?.pregnant?.frontHeight.notNullOrBack()
                       val hasHospitalId = uerAllDataRsp.data?.pregnant?.hospitalId.notNullOrBack()
                       val hasHospitalName = uerAllDataRsp.data?.pregnant?.hospitalName.notNullOrBack()
                       val hasPregnantId = uerAllDataRsp.data?.pregnant?.id.notNullOrBack()
                       // The profile counts as complete only when status is non-null and all five
                       // other fields pass notNullOrBack.
                       val hasPrefect =  hasOrder && hasHeight && hasWeight && hasHospitalId && hasHospitalName && hasPregnantId
                       if (hasPrefect){
                           withContext(Dispatchers.Main){
                               LogCommon.w("login", "login: 已建档")
                               // Only this complete path sets hasLogin and persists the login data
                               // before going home.
                               AccountHelper.hasLogin.value = true
                               AccountHelper.setUserAllData(uerAllDataRsp.data)
                               AccountHelper.saveLoginData()

                               ARouter.getInstance().build("/main/home")
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .navigation()
                               mPhoneNumberAuthHelper?.hideLoginLoading()
                               mPhoneNumberAuthHelper?.quitLoginPage()

                           }
                       }else{
                           withContext(Dispatchers.Main){
                               LogCommon.w("login", "login: 未建档")
                               // User data is kept but hasLogin is left unset, and the user is
                               // sent to fill in the profile.
                               AccountHelper.setUserAllData(uerAllDataRsp.data)
                               ARouter.getInstance().build("/account/prefect_data")
                                   .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                   .navigation()
                               mPhoneNumberAuthHelper?.hideLoginLoading()
                               mPhoneNumberAuthHelper?.quitLoginPage()
                           }
                       }
                       // Skips the shared error block on both profile paths.
                       return@launch
                   }
                }
            }catch (e:Exception){
                // Covers network failures and a data payload that is not a LoginInfo.
                errorStr = "登陆失败，请重试"
                e.printStackTrace()
            }
            // Reached on every failure path: it shows the message, clears the saved login and
            // hides the loading indicator.
            withContext(Dispatchers.Main){
                toast(errorStr)
                AccountHelper.logout()
                mPhoneNumberAuthHelper?.hideLoginLoading()
            }
        }
    }

    /**
     * Closes the SDK page and clears its auth listener; the timer's onFinish also calls this.
     */
    fun onDestroy() {
        mPhoneNumberAuthHelper?.quitLoginPage()
        mPhoneNumberAuthHelper?.setAuthListener(null)
    }

}
