/*
 * Builds the full-screen portrait one-key login page for the phone-number auth SDK and handles its
 * clicks. configAuthPage does all of its work on the shared mAuthHelper. It registers a click
 * listener, a custom XML layout with a switch button and a WeChat button, a layout for the privacy
 * confirmation alert, and the AuthUIConfig styling, so it must run after the helper exists and
 * before the page is shown. The SDK's checkbox callback writes isCheckBox, and the WeChat button
 * reads it to choose between logging in at once or opening AgreementConfirmActivity first.
 * checkAndRequestWechatLogin sends the WeChat authorization request, or shows a toast when WeChat
 * is not installed.
 */
package com.daltalix.account.ui.login

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.daltalix.account.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.params.AuthClickParams
import com.daltalix.common.login.AgreementConfirmActivity
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONException
import org.json.JSONObject

/**
 * Passes the helper and context up to BaseUIConfig, whose mAuthHelper, mContext and activity
 * members are used throughout.
 */
class FullPortConfig(authHelper: PhoneNumberAuthHelper?, activity: Context) :
    BaseUIConfig(authHelper, activity) {

    private val TAG = "全屏竖屏样式"

    /**
     * Mirrors the page's agreement checkbox. It starts false, so a WeChat tap made before any
     * checkbox event always goes through the agreement confirmation first.
     */
    var isCheckBox = false

    override fun configAuthPage() {
        // The SDK calls this with a string code and an optional JSON payload. Only the listed
        // codes are handled, and any other code is ignored.
        mAuthHelper!!.setUIClickListener { code: String, context: Context?, jsonString: String? ->
            TimLog.i("AuthUIControlClickListener: code: $code json $jsonString")
            // A blank or null payload gives null. Malformed JSON gives an empty object, on which
            // optBoolean returns false and optString returns an empty string.
            val jsonObj: JSONObject? = try {
                if (!TextUtils.isEmpty(jsonString)) JSONObject(jsonString) else null
            } catch (e: JSONException) {
                JSONObject()
            }
            when (code) {
                "700000" -> {
                    LogCommon.e(TAG, "点击了授权页默认返回按钮")
                    // The default back button closes the whole login page.
                    mAuthHelper!!.quitLoginPage()
                }
                "700001" -> LogCommon.e(TAG, "点击了授权页默认切换其他登录方式")
                "700002" -> {
                    TrackHelper.onEvent("auth_click", AuthClickParams("login", "oneclick"))
                    // The click is tracked either way; an unchecked state is only logged here.
                    if (!jsonObj!!.optBoolean("isChecked")) {
                        TimLog.i("one key login json: $jsonString")
                    }
                }
            "700003" -> {
                // Checkbox toggles are the only place that writes isCheckBox.
                isCheckBox = jsonObj!!.optBoolean("isChecked")
                LogCommon.e(
                    TAG,
                    "checkbox状态变为" + jsonObj.optBoolean("isChecked")
                )

            }
            "700004" -> LogCommon.e(
                TAG,
                "点击协议，name: " + jsonObj!!.optString("name") + ", url: " + jsonObj.optString("url")
            )
            }
        }
        // Earlier XML and view registrations are removed first, so calling configAuthPage again
        // replaces the custom layout instead of adding a second copy.
        mAuthHelper!!.removeAuthRegisterXmlConfig()
        mAuthHelper!!.removeAuthRegisterViewConfig()
        mAuthHelper!!.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, object : AbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View?) {
                        // The switch button only closes the login page; what shows next is up to
                        // the caller.
                        findViewById<View>(R.id.tv_switch).setOnClickListener { mAuthHelper!!.quitLoginPage() }
                        findViewById<View>(R.id.imgWet).setOnClickListener {
                            // isFastClick filters out repeated taps, so a burst of taps sends a
                            // single request.
                            if (!ClickUtils.isFastClick()) {
                                //判断是否是勾选状态，并做出相应的处理
                                if (isCheckBox) {
                                    checkAndRequestWechatLogin()
                                } else {
                                    TimLog.i("one key login wechat is click")
                                    TimLog.i("context from login act $activity")
                                    // On confirmation, the callback first ticks the SDK's protocol
                                    // checkbox and then starts WeChat login, in that order.
                                    activity?.let { AgreementConfirmActivity.start(it) {
                                        mAuthHelper?.setProtocolChecked(true)
                                        checkAndRequestWechatLogin()
                                    } }
                                }
                            }
                        }
                    }
                })
                .build()
        )
        // Only API 26 exactly gets SCREEN_ORIENTATION_BEHIND. Every other level uses sensor
        // portrait, which still follows the device between normal and reversed portrait.
        val screenOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        mAuthHelper?.addPrivacyRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_privacy_alert_cancel, object : AbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View?) {
                        // The delegate may receive a null view, so the cancel handler is attached
                        // only when a view exists. Cancel closes just the privacy alert, not the
                        // login page.
                        if ((view != null)) {
                            val tvCancel = view.findViewById<TextView?>(R.id.tvCancel)
                            tvCancel?.setOnClickListener { mAuthHelper?.quitPrivacyPage() }
                        }
                    }
                })
                .build()
        )
        // Colors are signed ARGB ints: -0x777778 is 0xFF888888 for normal privacy text, -0x1 is
        // 0xFFFFFFFF for the web nav background, and -0x1000000 is 0xFF000000 for its text. Mipmap
        // ids are passed as decimal strings through toString(), while the button backgrounds are
        // given by resource name. setPrivacyAlertIsNeedShow turns on the confirmation alert whose
        // custom layout is registered above.
        mAuthHelper!!.setAuthUIConfig(
            AuthUIConfig.Builder() //协议部分
                //应用内自定义第一个协议
                .setAppPrivacyOne(
                    "《用户协议》",
                    Constant.getFullPath("#/introduce?name=天使医生法律声明与用户协议")
                )
                //自定义协议二，同上
                .setAppPrivacyTwo("《隐私政策》", "https://h5.example/#/newVersionPrivacy")
                .setAppPrivacyColor(-0x777778, Color.parseColor("#FF3A6A"))
                .setSwitchAccHidden(true)
                //隐藏导航条
                .setNavHidden(true) //隐藏底部toast，
                .setLogBtnToastHidden(true)
                //网页区部分
                .setWebNavColor(-0x1)
                .setWebNavTextColor(-0x1000000)
                .setWebNavReturnImgPath(com.daltalix.common.R.mipmap.back_dark.toString())
                .setLightColor(true)
                //动画设置
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                //登录按钮图片路径
                .setLogBtnBackgroundPath("login_btn_bg")
                //登录按钮文字
                .setLogBtnText(mContext!!.getString(com.daltalix.common.R.string.oneClickLoginLocalNumber))
                //登录按钮高度
                .setLogBtnHeight(38)
                //登录按钮文字大小s
                .setLogBtnTextSize(15)
                .setLogBtnMarginLeftAndRight(15)
                //界面旋转的设置，有横屏和竖屏，如果您应用本身只支持一个方向，请做相应的设置，如果您应用支持横竖替换，可以都设置，会根据设备的方向相应的变化
                .setScreenOrientation(screenOrientation) //隐私条款第一个协议文字的开头部分
                .setPrivacyBefore(mContext!!.getString(com.daltalix.common.R.string.firstTimeLogin))
                .setCheckboxHidden(false)
                //未选中时图片路径
                .setUncheckedImgPath(com.daltalix.common.R.mipmap.weixuanzhong.toString())
                //选中时图片路径
                .setCheckedImgPath(com.daltalix.common.R.mipmap.xuanzhong.toString()) //大小
                .setPrivacyTextSize(12)
                //隐私条款栏左右边值
                .setPrivacyMargin(30)
                .setPrivacyOffsetY(380)
                .setNumFieldOffsetY(150)
                .setSloganOffsetY(190)
                //宣传文字大小
                .setSloganTextSize(13)
                // 显示隐私协议确认弹窗
                .setPrivacyAlertIsNeedShow(true)
                // 设置弹窗里面的标题
                .setPrivacyAlertTitleContent("用户协议及隐私协议")
                // 标题文字大小
                .setPrivacyAlertTitleTextSize(20)
                // 弹窗的左右边距
                .setPrivacyAlertContentHorizontalMargin(20)
                // 协议弹窗的标题字体粗体
                .setPrivacyAlertTitleTypeface(
                    Typeface.create(
                        Typeface.DEFAULT, Typeface.BOLD
                    )
                )
                // 弹窗宽度，单位dp
                .setPrivacyAlertWidth(320)
                // 弹窗高度，单位dp
                .setPrivacyAlertHeight(200)
                // 隐私栏是否显示关闭按钮
                .setPrivacyAlertCloseBtnShow(false)
                // 隐私栏圆角
                .setPrivacyAlertCornerRadiusArray(intArrayOf(20, 20, 20, 20))
                // 隐私栏协议前文字
                .setPrivacyAlertBefore("进入下一步，请阅读并同意")
                // 按钮文字颜色
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnBackgroundImgPath("privacy_alert_confirm_bg")
                // 按钮距离中部的距离
                .setPrivacyAlertBtnVerticalMargin(20)
                // 按钮居中
                .setPrivacyAlertBtnGrivaty(intArrayOf(RelativeLayout.CENTER_HORIZONTAL))
                .setPrivacyAlertBtnHeigth(38)
                .setPrivacyAlertBtnWidth(220)
                .create()
        )
    }

    /**
     * 调用微信登录
     */
    fun checkAndRequestWechatLogin() {
        // Without WeChat installed, no request is built and the user only sees a toast.
        if (AppUtils.isWeChatAppInstalled(mContext)) {
            // Uses the application instance, so the API object does not hold on to the login
            // activity.
            val api =
                WXAPIFactory.createWXAPI(BaseApplication.getInstance(), "YOUR_WECHAT_APP_ID")
            val req = SendAuth.Req()
            // snsapi_userinfo asks for the user-info scope. The state string is sent back
            // unchanged in WeChat's response, so the receiving side can match it.
            req.scope = "snsapi_userinfo"
            req.state = "com.daltalix-medical.angeldoctor"
            // The login outcome comes later through WeChat's response callback, not from this
            // call.
            api.sendReq(req)
        } else {
            toast("请安装微信")
        }
    }
}
