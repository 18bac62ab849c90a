/*
 * Drives one-click phone-number login through a shared singleton that holds a context and a
 * PhoneNumberAuthHelper. init must run first: it creates the helper, checks the environment and
 * configures the auth page. Before that, the other methods act on a null helper and do nothing.
 * Every SDK result comes back through one token listener. A 600024 result opens the page via
 * showOnKeyLoginPage, and a 600000 result hands its token to getMobile. getMobile exchanges the
 * token on the server, saves the login and closes the page once pregnancy info arrives.
 */
package com.daltalix.account

import android.content.Context
import android.util.Log
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.account.ui.login.BaseUIConfig
import com.daltalix.common.newNet.responseCodeExceptionHandler
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.requestGlobal
import com.daltalix.common.utils.toast
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class OnKeyLoginHelperNew {
    companion object {
        /**
         * Created on first access; the SYNCHRONIZED lock makes concurrent first calls share one
         * instance.
         */
        val instant: OnKeyLoginHelperNew by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { OnKeyLoginHelperNew() }
    }

    /**
     * Set by init and read when code 600024 arrives; if it is still null then, the page is not
     * shown and only a log line is written.
     */
    var context: Context? = null
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null

    private val mTokenResultListener = object : TokenResultListener {
        override fun onTokenSuccess(s: String?) {
            try {
                val result = TokenRet.fromJson(s)
                LogCommon.e(">>LauncherActivity", "token: ${result?.code}  ${result?.msg} ")
                // The !! throws if parsing gave null, and the catch below then logs the raw JSON
                // instead of crashing.
                when (result!!.code) {
                    "600000" -> {
                        LogCommon.i(">>LauncherActivity", "获取token成功")
                        getMobile(result.token)
                    }

                    "600001" -> {
                        LogCommon.i(">>LauncherActivity", "唤起授权页成功：$s")
                    }

                    "600024" -> {
                        //开始登录, 登录用token进行登录
                        LogCommon.i(">>LauncherActivity", "终端支持认证：$s")
                        context?.apply {
                            showOnKeyLoginPage(this)
                        } ?: kotlin.run {
                            LogCommon.i(">>LauncherActivity", "终端支持认证：$s   context为空")
                        }
                    }

                    else -> {
                        LogCommon.i(">>LauncherActivity", "一键登录 成功回调 未处理code：$s")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogCommon.i(">>LauncherActivity", "一键登录 成功解析json异常  json：$s")
            }
        }

        override fun onTokenFailed(s: String?) {
            LogCommon.e(">>LauncherActivity", "获取token失败：$s;")
            try {
                val result = TokenRet.fromJson(s)
                // A null result here falls to else, where result?.msg is also null, so no toast is
                // shown.
                when (result?.code) {
                    "700000" -> {
                        // Only 700000 closes the auth page; 700001 is ignored on purpose and every
                        // other code just toasts its message.
                        mPhoneNumberAuthHelper?.quitLoginPage()
                    }
                    "700001" -> {
                        //不处理
                    }
                    else -> {
                        result?.msg?.let { toast(it) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun init(context: Context) {
        // The singleton keeps this context until the next init call replaces it.
        this.context = context
        //获取一个实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, mTokenResultListener)
        //获取SDK日志实例
        mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(true)

        //设置SDK信息
        mPhoneNumberAuthHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
        //使用前校验终端环境
        mPhoneNumberAuthHelper?.checkEnvAvailable(2)

        //设置授权页面参数
        BaseUIConfig.init(0, mPhoneNumberAuthHelper, context)?.configAuthPage()
    }

    fun showOnKeyLoginPage(context: Context)  {
        // Creates a Throwable only to log the caller's stack, showing what opened the page.
        LogCommon.d(">>LauncherActivity", "showOnKeyLoginPage---------：" + Log.getStackTraceString(Throwable()));
        //调用授权页，该方法通知唤起sdk的服务，即部分在授权页面才被创建的实例，调用后才有效
        mPhoneNumberAuthHelper?.getLoginToken(context, 3000)
    }

    fun getMobile(token: String) {
        // Runs on the main dispatcher, so the collect and catch blocks can update the SDK's UI and
        // show toasts directly.
        MainScope().launch {
            requestGlobal<LoginInfo?> {
                val result = HttpRepo.accountService.getOneClickLogin(
                    "jumper-angelApp",
                    "jumper-angelApp",
                    "one_click_login_new",
                    token,
                    null
                )
                // Runs before emit, so data is emitted only after the code and message are
                // checked; anything thrown in this block reaches the catch below.
                responseCodeExceptionHandler(result.code, result.msg)
                emit(result.data)
            }.catch {
                //隐藏一键登录loading弹框
                mPhoneNumberAuthHelper?.hideLoginLoading()
                toast(it.message)
            }.collect {
                // With no data or no user info, nothing is saved; the loading is hidden and the
                // page stays open.
                val userInfo = it?.userInfo ?: run {
                    mPhoneNumberAuthHelper?.hideLoginLoading()
                    return@collect
                }
                // The login is saved before the pregnancy lookup, so it stays stored even if that
                // lookup returns null.
                AccountHelper.saveLoginInfo(it)
                LoginUserDataRouter.getUserPregnancyInfo(userInfo.id) {
                    //隐藏一键登录loading弹框
                    mPhoneNumberAuthHelper?.hideLoginLoading()
                    // On null, the loading is hidden but the page stays open; only a non-null
                    // result closes it.
                    if (it == null) return@getUserPregnancyInfo
                    mPhoneNumberAuthHelper?.quitLoginPage()
                }
            }
        }
    }

    fun onDestroy() {
        // Does nothing if init never ran, because the helper is still null.
        mPhoneNumberAuthHelper?.quitLoginPage()
    }

}
