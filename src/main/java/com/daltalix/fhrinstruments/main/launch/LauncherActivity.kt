/*
 * Runs the splash screen that decides where the app goes on start. It checks the APK signing
 * certificate, waits 1.5 s, runs early SDK setup, and refreshes a stored login token through the
 * view model. Whether that refresh succeeds, fails or is skipped, control reaches InitPrivacy.
 * InitPrivacy shows the policy dialog until the user agrees, asks the view model about hiding AI,
 * then runs delayed SDK setup and opens the guide, pregnancy-info form, course detail, main or
 * login screen. Push-click entry points store a PushInfo on the application before starting this
 * activity.
 */
package com.daltalix.fhrinstruments.main.launch

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.aleyn.router.LRouter
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.LoginInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.PushInfo
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.secondsTipsCommonCancleable
import com.daltalix.fhrinstruments.databinding.ActivityLauncherBinding
import com.daltalix.fhrinstruments.dialog.PolicyDialog
import com.daltalix.fhrinstruments.main.InitSDK
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.fhrinstruments.main.bean.PageUrlBean
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ImprovePregnancyInfoActivity
import com.daltalix.kmp.overseas.KMPMainActivity
import io.rong.push.notification.PushNotificationMessage
import java.security.MessageDigest
import kotlin.system.exitProcess
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class LauncherActivity : BaseVMActivity<ActivityLauncherBinding, LauncherViewModel>(
    ActivityLauncherBinding::inflate
) {

    companion object {
        /**
         * 点击推送通知时保存推送信息并打开启动页
         */
        @JvmStatic
        fun start(context: Context, notificationMessage: PushNotificationMessage) {
            val pushInfo = PushInfo()
            val conversationType = notificationMessage.conversationType
            // For a conversation type named SYSTEM (case-insensitive) the sender id is stored as
            // the target; any other type, or a null type, uses the message's targetId.
            if ("SYSTEM".equals(conversationType?.name, true)) {
                pushInfo.targetId = notificationMessage.senderId
            } else {
                pushInfo.targetId = notificationMessage.targetId
            }
            pushInfo.pushData = notificationMessage.pushData
            pushInfo.conversationType = conversationType?.name
            // The push details are kept on the application singleton, not in the intent extras.
            BaseApplication.instance.pushInfo = pushInfo
            val intent = Intent(context, LauncherActivity::class.java).apply {
                // NEW_TASK is required by Android when the given context is not an Activity, as
                // with a receiver or service context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * 华为通道推送点击：会话类型、目标 id 和 appData 同样存为推送信息后打开启动页
         */
        @JvmStatic
        fun startFromHuaWeiPush(context: Context, conversationType: String?, targetId: String?, appData: String?) {
            // Unlike start, no SYSTEM check is made here: targetId is stored as given and appData
            // becomes pushData.
            BaseApplication.instance.pushInfo = PushInfo().apply {
                this.targetId = targetId
                this.pushData = appData
                this.conversationType = conversationType
            }
            context.startActivity(Intent(context, LauncherActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    override fun viewModelClass(): Class<LauncherViewModel> {
        return LauncherViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogCommon.d("splash", "onCreate() start")
        // The androidx splashscreen library requires installSplashScreen before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // When this is a duplicate launcher start, launcherIsTaskRoot has already finished the
        // activity.
        if (!launcherIsTaskRoot()) {
            return
        }
    }

    //优先判断是否同意协议
    private fun InitPrivacy() {
        // Re-checked here because InitPrivacy is reached later from refreshToken and from both
        // observers.
        if (!launcherIsTaskRoot()) {
            return
        }
        lifecycleScope.launch {
            // The flag defaults to false, so a first run or cleared storage shows the dialog;
            // after agreeing, the flag is saved before agree() so later launches skip the dialog.
            if (!MMKVTools.decode("key_agree_user_agreement", false)) {
                showPolicyDialog {
                    MMKVTools.encode("key_agree_user_agreement", true)
                    agree()
                }
            } else {
                agree()
            }
        }
    }

    fun agree() {
        mViewModel.checkNeedHideAi {
            // The callback starts on a new MainScope with Dispatchers.Main, so initSdkAndJumpPage
            // runs on the main thread outside this activity's lifecycle scope.
            MainScope().launch(Dispatchers.Main) {
                LogCommon.d("splash", "initSdkAndJumpPage()")
                initSdkAndJumpPage()
            }
        }
    }

    private fun launcherIsTaskRoot(): Boolean {
        // isTaskRoot is false when another activity sits below this one in the task, for example
        // after a second tap on the app icon while it is already running.
        if (!isTaskRoot) {//该应用没有处于栈底，说明被 别的应用 invoke()了
            // 如果从launcher 则关闭该Activity, 显示当前正在运行的activity
            //如果被其他app调起，则直接启动当前Activity
            try {
                intent.apply {
                    //如果是从launcher
                    if (hasCategory(Intent.CATEGORY_LAUNCHER)) {
                        val action = intent.action
                        // Only a LAUNCHER-category MAIN intent finishes here; any other entry,
                        // such as a deep link or push, returns true and carries on.
                        if (action != null && action == Intent.ACTION_MAIN) {
                            finish()
                            return false
                        }
                    }
                }
            } catch (e: Exception) {
                // On an exception the check falls through and returns true, so the launch
                // continues.
                e.printStackTrace()
            }
        }
        return true
    }

    override fun initData() {
        if (!launcherIsTaskRoot()) {
            return
        }
        LogCommon.d("splash", "onCreate() end")
        LogCommon.d("splash", "initdata()")
        // Posting to the decor view defers the work until after the first layout; isFinishing
        // covers the case where the activity was closed in the meantime.
        window.decorView.post {
            if (isFinishing) return@post
            // On a failed check, both buttons of the tip finish and kill the process, and nothing
            // below runs.
            if (!verifyAppSignature(this)) {
                secondsTipsCommonCancleable(this, "安装包校验不通过，请到官方渠道下载！",
                    callbackleft = {
                        finish()
                        exitProcess(0)
                    },
                    callbackright = {
                        finish()
                        exitProcess(0)
                    })
                return@post
            }

            // Waits 1.5 s off the main thread, then switches to Main so that initLauncherPre runs
            // first and refreshToken follows.
            mViewModel.viewModelScope.launch(Dispatchers.IO) {
                delay(1500.milliseconds)
                //校验token
                LogCommon.d("splash", "refreshToken()")
                launch(Dispatchers.Main) {
                    LogCommon.d(">>>>initsdk1", "Launcher 初始化")
                    InitSDK.initLauncherPre(application as MyApplication)
                    refreshToken()
                }
            }
        }
    }

    internal fun refreshToken() {//是否同意用户协议
        try {
            // A refresh request is sent only when the agreement flag is true and the stored
            // LoginInfo has a non-empty refreshToken. The result comes back through the LiveData
            // in observe(). Every other case, including a decode exception, goes straight to
            // InitPrivacy.
            val agree = MMKVTools.decode("key_agree_user_agreement", false)
            val logindata = MMKVTools.decodeParcelable("key_login_info", LoginInfo::class.java)
            LogCommon.d(">>>>initsdk", "初始化 launcher initData  logindata:${logindata != null}")
            if (agree && logindata != null) {
                if (logindata.refreshToken != null && logindata.refreshToken!!.isNotEmpty()) {
                    val refreshToken = logindata.refreshToken
                    LogCommon.d(">>>>initsdk", "初始化 刷新token")
                    if (refreshToken != null) mViewModel.refreshToken(refreshToken)

                } else {
                    LogCommon.d(">>>>initsdk", "初始化 未登录")
                    InitPrivacy()
                }
            } else {
                LogCommon.d(">>>>initsdk", "初始化 未登录")
                InitPrivacy()
            }
        } catch (e: Exception) {
            e.printStackTrace()

            InitPrivacy()
        }

    }

    override fun observe() {
        super.observe()
        // Both outcomes lead to InitPrivacy, so the policy and navigation flow starts once the
        // refresh request finishes.
        mViewModel.loginInfoFailData.observe(this) {
            InitPrivacy()
        }
        mViewModel.loginInfoData.observe(this) { loginInfoBean ->
            LogCommon.d(">>>> init sdk", "初始化 刷新token 成功")
            // When userInfo is null, this observer saves nothing and does not call InitPrivacy.
            if (loginInfoBean?.userInfo != null) {
                setMonitorLog(loginInfoBean)
                AccountHelper.saveLoginInfo(loginInfoBean)
                AccountHelper.saveLoginData()
                LogCommon.w("init login", "login:true  刷新token 成功")
                // postValue sets hasLogin on a later main-thread pass; initSdkAndJumpPage reads
                // hasLogin.value to choose between the main screen and login.
                AccountHelper.hasLogin.postValue(true)
                InitPrivacy()
            }

        }
    }

    /**
     * 记录刷新token的统计日志
     */
    private fun setMonitorLog(bean: LoginInfo?) {
        try {
            // org.json drops a key whose put value is null, so a missing bean, userInfo, mobile or
            // nickname leaves that key out of the stored record.
            var json = JSONObject()
            json.put("name", "refreshToken")
            json.put("mobile", bean?.userInfo?.mobile)
            json.put("nickname", bean?.userInfo?.nickname)
            json.put("expiresIn", bean?.expiresIn)
            json.put("currentTime", DateUtils.dateFormat())
            StatisticsDatabaseManager.insertStatisticsModel(json.toString())
        } catch (e: Exception) {
            // A failure is only printed, and the token flow carries on.
            e.printStackTrace()
        }
    }

    private fun showPolicyDialog(listener: () -> Unit) {
        PolicyDialog().setListener {
            // The dialog reports true on agree; any other answer exits the whole app through
            // ActivityManager.appExit.
            if (it) {
                listener.invoke()
            } else {
                ActivityManager.appExit()
            }
        }.show(
            supportFragmentManager, "PolicyDialog"
        )
    }

    internal fun initSdkAndJumpPage() {
        val app = application

        // Delayed SDK setup runs only for MyApplication, but the screen choice below runs in every
        // case.
        if (app is MyApplication) {
            LogCommon.d(
                ">>>>init sdk",
                "初始化 launcher 蓝牙 网络 mmkv baidu bugly 百度统计 location oaid IMconfig x5"
            )
            InitSDK.initLauncherDelay(app as MyApplication)

        }
        LogCommon.d("splash", "initLauncherDelay() end")
        val hasShowGuide = MMKVTools.decode("key_has_show_guide", false)
        LogCommon.d(">>>>init sdk", "初始化 是否引导：$hasShowGuide")
        // The guide opens when it has never been shown and needHideAi is false; with needHideAi
        // true the guide is skipped even on a first run.
        if (!hasShowGuide && !BaseApplication.needHideAi) {
            GuideActivity.start(this)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            return
        }

        if (AccountHelper.hasLogin.value == true) {
            LogCommon.d(">>>>init sdk", "初始化 已登录")
            //没有孕周
            if (AccountHelper.pregnancyInfo?.id.isNullOrBlank()) {
                // A logged-in user with a null or blank pregnancy id is sent to fill it in first;
                // finish and the fade below apply to this branch too.
                ImprovePregnancyInfoActivity.startActivity(this)
            } else {
                //判断是否是 跳转到课程详情
                if (intent.data?.scheme == "angeldoctor" && intent.data?.host == "courseDetails") {
                    //跳转到课程详情
                    val courseId = intent.data?.getQueryParameter("id") ?: ""
                    val courseType = intent.data?.getQueryParameter("courseType") ?: "0"
                    if (courseType == "2") {
                        KMPMainActivity.start(this, "route.ExerciseCourseDetails?topicId=$courseId")
                    } else {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setData(Uri.parse("angeldoctor://main?urlJson=${PageUrlBean(urlkey = "angeldoctor://courseDetails?id=${courseId}").toJson()}"))
                        startActivity(intent)
                    }
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    return
                }

                // This is the usual logged-in destination when no course deep link matched.
                MainActivity.start(this, 3, false)
            }
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            LogCommon.d(">>>>init sdk", "初始化 未登录toNext()")
            goLoginActivity()
        }
    }

    private fun goLoginActivity() {
        MMKVTools.encode("denied_read_phone_state", true)
        //跳转登录
        LRouter.build("/account/activity").navigation(this)
        // Finishing after navigation keeps the splash screen off the back stack, so Back from
        // login does not return here.
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns true if any signer certificate's SHA-256 digest, written as uppercase hex with no
     * separators, equals the expected constant; a null or empty signer list, or any exception,
     * returns false.
     */
    fun verifyAppSignature(context: Context): Boolean {
        LogCommon.d(">....", "校验签名值")
        val expectedSignatureHash =
            "86:35:9F:A6:BD:07:9A:06:A7:D4:30:7E:8B:EC:F8:19:33:41:F9:E4:37:B0:A8:9C:44:7D:79:A2:73:D6:5C:31".replace(
                ":",
                ""
            )
        try {
            // API 28 and later read signingInfo.apkContentsSigners via GET_SIGNING_CERTIFICATES;
            // older versions read the signatures array via GET_SIGNATURES.
            val packageInfo = if (Build.VERSION.SDK_INT >= 28) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
            } else {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )
            }
            val signatures: Array<Signature?>? = if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.signingInfo?.apkContentsSigners
            } else {
                packageInfo.signatures
            }

            if (signatures == null || signatures.isEmpty()) {
                return false
            }
            for (signature in signatures) {
                // A fresh digest for each signature keeps every hash independent of the ones
                // before it.
                val md = MessageDigest.getInstance("SHA-256")
                // A null array element makes !! throw; the catch below turns that into false.
                md.update(signature!!.toByteArray())
                val signatureHash = md.digest()
                val currentSignatureHash = bytesToHex(signatureHash)
                LogCommon.d("AppSignature", "Current signature hash: $currentSignatureHash")
                if (currentSignatureHash == expectedSignatureHash) {

                    return true
                }
            }

            return false
        } catch (e: Exception) {
            LogCommon.e("AppSignature", "Error verifying signature:" + e.message)
            return false
        }
    }

    /**
     * Each byte becomes two uppercase hex digits. Masking with 0xFF stops sign extension, so byte
     * -1 gives 255 and then "FF" instead of a negative index. ushr 4 takes the high nibble and and
     * 0x0F takes the low nibble.
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val hexChars = "0123456789ABCDEF".toCharArray()
        val hexResult = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val b = bytes[i].toInt() and 0xFF
            hexResult[i * 2] = hexChars[b ushr 4]
            hexResult[i * 2 + 1] = hexChars[b and 0x0F]
        }
        return String(hexResult)
    }

    override fun isEdgeToEdgeEnabled() = true
    override fun userBaseLayout() = false
}
