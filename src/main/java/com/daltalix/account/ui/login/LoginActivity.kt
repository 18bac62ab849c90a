/*
 * Runs a login screen with two modes, SMS code and password, which share one phone field and one
 * code-or-password field, and adds WeChat and one-tap login as other ways in. initView sends the
 * button clicks to onClick. initData sets up the mode switch, the 60-second resend timer, the
 * input watchers that enable the login button, and the agreement text. observe reacts to
 * view-model results and event-bus messages. Clicks check the input and require the agreement
 * checkbox or its confirmation screen before calling the view model. isPasswordLoging decides
 * which request postLoginRequest sends, and onDestroy releases the timer and the one-tap helper.
 */
package com.daltalix.account.ui.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.NetTypeConfig
import com.daltalix.account.OnKeyLoginHelperNew
import com.daltalix.account.R
import com.daltalix.account.databinding.ActivityLoginBinding
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.params.AuthClickParams
import com.daltalix.common.login.AgreementConfirmActivity
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.maxLength
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toast
import com.daltalix.common.web.WebViewActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Handles clicks for five views itself through onClick. Other listeners are set up as lambdas in
 * initData.
 */
class LoginActivity : BaseVMActivity<ActivityLoginBinding, LoginViewModel>(ActivityLoginBinding::inflate),
    View.OnClickListener {

    /**
     * false means SMS-code mode and true means password mode. It is flipped by the title-bar right
     * text and forced back to false after a WeChat login result.
     */
    private var isPasswordLoging: Boolean = false

    var mPNVeri = false // 手机号校验是否通过
    var sSmVeri = false // 验证码校验是否通过
    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }
    private var timer: CountDownTimer? = null // 验证码计时器
    override fun initView() {
        super.initView()
        binding.sendSms.setOnClickListener(this)
        binding.loginSee.setOnClickListener(this)
        binding.tvLogin.setOnClickListener(this)
        binding.forgetPassword.setOnClickListener(this)
        binding.imgWet.setOnClickListener(this)
        // The field starts masked here, but initData then calls setVerificationCodeLogin, which
        // switches it to plain digits.
        binding.smsCode.transformationMethod = PasswordTransformationMethod.getInstance()

    }

    override fun initData() {
        //顶部 返回
        setToptitleBack(
            getCol(com.daltalix.common.R.color.white),
        )
        setLeftImgGone()
        //顶部 右侧 验证码登录
        setRightText(com.daltalix.common.R.string.verification_code_login, getColorExt(com.daltalix.common.R.color.color_888485)) {
            // 点击切换登录方式
            if (isPasswordLoging) {
                // Each mode setter clears the shared input field and rewrites its hint, input type
                // and length limit, so switching modes throws away anything already typed.
                isPasswordLoging = false // 切换为短信登录
                setVerificationCodeLogin()
            } else {
                isPasswordLoging = true // 切换为密码登录
                setPasswordLogin()
            }
        }
        //验证码倒计时
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.sendSms.setTextColor(getColorExt(com.daltalix.common.R.color.color_CDC6C8))
                binding.sendSms.text = ("(" + millisUntilFinished / 1000 + "s)")
            }

            override fun onFinish() {
                // The resend button is re-enabled only when the countdown finishes; it was
                // disabled when the code was sent successfully.
                binding.sendSms.text = getString(R.string.string_login_get_cord_again)
                binding.sendSms.isEnabled = true
                binding.sendSms.setTextColor(getColorExt(com.daltalix.common.R.color.color_FF406F))
            }
        }
        //如果当前已经登录，则执行退出登录操作
        if (AccountHelper.hasLogin.value == true) {
            // Opening this screen while logged in ends the current session first.
            AccountHelper.logout()
        }

        setVerificationCodeLogin() //默认验证码登录

        binding.phone.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // The send button is enabled only for exactly 11 characters. Whether the number is
                // well formed is checked on click by isPhone.
                binding.sendSms.isEnabled = it?.length == 11
                mPNVeri = binding.phone.length() == 11
                // The login button needs both flags. mPNVeri comes from this watcher and sSmVeri
                // from the smsCode watcher, so each watcher recomputes the combined state.
                binding.tvLogin.isClickable = mPNVeri && sSmVeri
                binding.tvLogin.isEnabled = mPNVeri && sSmVeri
            }
        })
        //回填传入的手机号
        if (!TextUtils.isEmpty(intent.getStringExtra("phone"))) {
            binding.phone.setText(intent.getStringExtra("phone"))
        }
        //打开网络配置
        binding.passwordLogin.setOnClickListener(object :
            ClickUtils.OnMultiClickListener(1) {
            override fun onTriggerClick(v: View) {
                NetTypeConfig.start(this@LoginActivity)
            }

            override fun onBeforeTriggerClick(v: View, count: Int) {

            }
        })
        //勾选协议
        binding.tvProtocol.setOnClickListener {
            // Tapping anywhere on the agreement text toggles the checkbox. Taps on the two link
            // spans also open their pages.
            binding.checkboxAgreement.isChecked = !binding.checkboxAgreement.isChecked
        }
        // 设置点击事件监听器
        binding.oneTouchLogin.setOnClickListener {
            OnKeyLoginHelperNew.instant.showOnKeyLoginPage(this)
        }
        // Needed so that the ClickSpans in the agreement text receive taps.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvProtocol.text = SpanUtils()
            .append("我已阅读并同意")
            .append("《用户协议》")
            .setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F))
            .setClickSpan(getCol(com.daltalix.common.R.color.color_FF406F), false) {
                WebViewActivity.start(
                    this,
                    "https://h5.app.example/#/introduce?name=%E5%A4%A9%E4%BD%BF%E5%8C%BB%E7%94%9F%E6%B3%95%E5%BE%8B%E5%A3%B0%E6%98%8E%E4%B8%8E%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE",
                    false,
                    false
                )
            }
            .append("、")
            .append("《隐私政策》")
            .setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F))
            .setClickSpan(getCol(com.daltalix.common.R.color.color_FF406F), false) {
                WebViewActivity.start(
                    this,
                    "https://h5.app.example/#/newVersionPrivacy",
                    false,
                    false
                )
            }.create()
        binding.smsCode.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // Any input of 6 or more characters counts as valid, whether it is an SMS code or
                // a password.
                sSmVeri = binding.smsCode.length() >= 6
                binding.tvLogin.isClickable = mPNVeri && sSmVeri
                binding.tvLogin.isEnabled = mPNVeri && sSmVeri
            }
        })
        // Prepares the one-tap login helper that the oneTouchLogin button and onNewIntent use.
        // onDestroy releases it.
        OnKeyLoginHelperNew.instant.init(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the running activity is started again, the one-tap login page is shown again.
        OnKeyLoginHelperNew.instant.showOnKeyLoginPage(this)
    }

    override fun observe() {
        super.observe()

        mViewModel.apply {
            // 获取验证码的回调处理
            sendSmsSuccess.observe(this@LoginActivity) {
                if (it == true) {
                    // Resets the value so that LiveData does not replay true to a new observer and
                    // restart the timer without a new send.
                    sendSmsSuccess.value = null
                    // The button stays disabled until the timer's onFinish.
                    binding.sendSms.isEnabled = false
                    timer?.start()
                }
            }
            //微信登录的回调
            getWetchatLoginLiveData.observe(this@LoginActivity) {
                // A non-null value is kept as openId. The screen then returns to SMS mode and
                // opens the phone-binding screen with that value.
                if (it != null){
                    setRightText(com.daltalix.common.R.string.password_login)
                    isPasswordLoging = false
                    setVerificationCodeLogin() //默认验证码登录
                    openId = it
                    BindMobileNumberActivity.start(this@LoginActivity,openId)
                }
            }
            //微信登录结果
            LiveEventBus.get("action.login.wetchat", SendAuth.Resp::class.java).observe(this@LoginActivity) {
                // The code from the WeChat auth response goes to the view model, whose result
                // comes back through getWetchatLoginLiveData above.
                mViewModel.getWetchatLogin(it.code)
            }

            BaseApplication.isBackground.observe(this@LoginActivity) {
                // In password mode, moving the app to the background clears the typed password.
                if (isPasswordLoging && it) {
                    binding.smsCode.setText("")
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_sms-> {
                // Ignores rapid repeat taps so that one press sends only one code request.
                if (Utils.isFastDoubleClick()) {
                    return
                }
                val number: String = binding.phone.text.toString()
                if (TextUtils.isEmpty(number)) {
                    getString(R.string.string_please_input_phone).toast()
                    return
                }
                // Needs 11 digits starting with 1; see REGEX_MOBILE.
                if (!isPhone(number)) {
                    "请输入正确的手机号码".toast()
                    return
                }
                LogCommon.w("loginactivity", "点击了")
                // The countdown does not start here. It starts only when sendSmsSuccess reports
                // true.
                mViewModel.sendVerificationCode(number, mapOf())
            }
            R.id.tv_login -> {

                if (ClickUtils.isFastClick()) {
                    return
                }
                val phoneString = binding.phone.text.toString()
                // In password mode this field holds the password.
                val smsCodeString = binding.smsCode.text.toString()
                if (!binding.checkboxAgreement.isChecked) {
                    //弹出协议确认页面
                    AgreementConfirmActivity.start(this) {
                        binding.checkboxAgreement.isChecked = true
                        postLoginRequest(phoneString, smsCodeString)
                    }
                    return
                }
                if (TextUtils.isEmpty(phoneString)) {
                    getString(R.string.string_please_input_phone).toast()
                    return
                }

                postLoginRequest(phoneString, smsCodeString)
            }
            R.id.login_see -> {
                //输入框明文密文转化
                val isPassword = binding.loginSee.isSelected
                binding.loginSee.isSelected = !isPassword

                if (!isPassword) {
                    binding.smsCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    binding.smsCode.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // Puts the cursor back at the end after the display mode changes.
                binding.smsCode.setSelection(binding.smsCode.text.length)
            }
           R.id.forget_password-> {
                val build = LRouter.build("/main/setting/setpassword")
                    .withInt("jumperType", 1)
                val phoneString = binding.phone.text.toString()
                // The phone number is passed on to the password screen only when it has 11
                // characters.
                if (!TextUtils.isEmpty(phoneString) && phoneString.length == 11) {
                    build.withString("phone", phoneString)
                }
                build.navigation()
                TrackHelper.onEvent("auth_click", AuthClickParams("forgot_password"))
            }
            R.id.imgWet -> {

                if (ClickUtils.isFastClick()) {
                    return
                }
                // Applies the same agreement rule as login: WeChat auth starts only after the box
                // is checked, either directly or through the confirmation screen.
                if (!binding.checkboxAgreement.isChecked) {
                    //弹出协议确认页面
                    AgreementConfirmActivity.start(this) {
                        binding.checkboxAgreement.isChecked = true
                        checkAndRequestWechatLogin() //请求微信登录
                    }
                    return
                }
                checkAndRequestWechatLogin() //请求微信登录
            }
        }


    }

    private fun isPhone(mobile: String): Boolean {
        // For example, "13800000000" matches because it has 11 digits starting with 1.
        // "23800000000" fails, and so does any input with 10 or 12 digits.
        return mobile.matches(REGEX_MOBILE.toRegex())


    }

    /**
     * Filled from the WeChat login result and passed to BindMobileNumberActivity.
     */
    var openId: String = ""

    //验证码登录
    private fun setVerificationCodeLogin() {
        // Shows the send-code button, hides the visibility toggle and limits the shared field to
        // at most 6 plain digits. Clearing the text also fires the smsCode watcher, which turns
        // off the login button again.
        binding.sendSms.visibility = View.VISIBLE
        binding.loginSee.visibility = View.GONE
        binding.loginSee.isSelected = false
        binding.tvUnregistered.visibility = View.VISIBLE
        binding.forgetPassword.visibility = View.INVISIBLE
        binding.tvPleaseEnter.visibility = View.GONE
        binding.passwordLogin.setText(com.daltalix.common.R.string.mobile_phone_login)
        binding.smsCode.setText("")
        binding.smsCode.inputType = InputType.TYPE_CLASS_NUMBER
        binding.smsCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
        binding.smsCode.maxLength(6)
        binding.smsCode.setHint(R.string.string_login_cord_edit)
        binding.tvLogin.text = "登录/注册"
        //去隐藏顶部状态栏头部左边的文字
        topBinding?.topConlayout?.llLeftImg?.setGone(true)
        setRightText(com.daltalix.common.R.string.password_login)
    }

    //密码登录
    private fun setPasswordLogin() {
        // Hides the send-code button and shows the visibility toggle and the forgot-password link.
        // The shared field becomes masked text of up to 20 characters, and clearing it disables
        // the login button through the watcher.
        binding.sendSms.visibility = View.GONE
        binding.loginSee.visibility = View.VISIBLE
        binding.loginSee.isSelected = false
        binding.tvUnregistered.visibility = View.INVISIBLE
        binding.forgetPassword.visibility = View.VISIBLE
        binding.tvPleaseEnter.visibility = View.INVISIBLE
        binding.passwordLogin.setText(com.daltalix.common.R.string.password_login)
        binding.smsCode.setText("")
        binding.smsCode.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.smsCode.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.smsCode.setHint(R.string.string_login_password_edit)
        binding.smsCode.maxLength(20)
        binding.tvLogin.text = "登录"
        //去隐藏顶部状态栏头部左边的文字
        topBinding?.topConlayout?.llLeftImg?.setGone(true)
        setRightText(com.daltalix.common.R.string.verification_code_login)
    }

    private fun postLoginRequest(
        phoneStrings: String,
        smsCodeString: String,
    ) {
        // Chooses the request from the current mode. Both branches reject an empty second field
        // with a mode-specific toast and record an auth_click event before sending.
        if (!isPasswordLoging) {
            if (TextUtils.isEmpty(smsCodeString)) {
                getString(R.string.string_please_input_sms_code).toast()
                return
            }
            TrackHelper.onEvent(
                "auth_click",
                AuthClickParams(
                    action = "login",
                    method = "sms",
                )
            )
            mViewModel.codeLogin(phoneStrings, smsCodeString)
        } else {
            if (TextUtils.isEmpty(smsCodeString)) {
                getString(R.string.string_please_input_password).toast()
                return
            }
            TrackHelper.onEvent(
                "auth_click",
                AuthClickParams(
                    action = "login",
                    method = "password",
                )
            )
            // 密码登录请求
            mViewModel.passwordLogin(smsCodeString, phoneStrings, mapOf())
        }
    }

    private fun checkAndRequestWechatLogin() {
        // When WeChat is not installed, the user gets a toast and no request is sent.
        if (AppUtils.isWeChatAppInstalled(this)) {
            val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")

            val req = SendAuth.Req()
            // Asks for user-info scope. observe() handles the SendAuth.Resp that arrives on the
            // action.login.wetchat channel.
            req.scope = "snsapi_userinfo"
            req.state = "com.daltalix-medical.angeldoctor"
            wxApi.sendReq(req)
        } else {
            "请安装微信".toast()
        }
    }


    /**
     * An 11-digit string whose first digit is 1.
     */
    private val REGEX_MOBILE = "^(1)\\d{10}$"

    override fun onDestroy() {
        // The timer is cancelled before super.onDestroy so that no later tick or onFinish writes
        // to the views of this destroyed activity.
        timer?.cancel()
        super.onDestroy()
        //释放一键登录sdk
        OnKeyLoginHelperNew.instant.onDestroy()
    }

    override fun isEdgeToEdgeEnabled(): Boolean = true
}
