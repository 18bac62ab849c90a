/*
 * Holds process-wide state in a companion object and tracks activity lifecycles to know whether
 * the app is in the foreground and whether every activity has been destroyed. The login, token,
 * user-id, VIP, hospital-id and pregnancy-info hooks return empty or false defaults, so a subclass
 * must override them to supply real values. The create and destroy callbacks keep
 * ActivityManager's list in step with live activities, and that list's size drives appExt. The
 * resume and stop callbacks together keep mTopForegroundActivity and mIsInForeground.
 */
package com.daltalix.common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.daltalix.common.bean.DictionaryByParentId
import com.daltalix.common.bean.PushInfo
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools

open class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {
    companion object {
        private const val TAG = "BaseApplication"
        /**
         * The getter is renamed to instance so that the explicit getInstance function below does
         * not clash with the property's default JVM getter name.
         */
        @get:JvmName("instance")
        lateinit var instance: BaseApplication

        /** Kotlin callers also read [instance] through this Java-style getter. */
        fun getInstance(): BaseApplication = instance

        var needHideAi = false

        var isHuaweiTestAccount = false

        // 环境切换处
        var BASE_NET_TYPE = Constant.NetType.RELEASE

        // 当前环境，网络 Client 按它重建 Retrofit
        var netType: MutableLiveData<Constant.NetType> = MutableLiveData(BASE_NET_TYPE)


        /**
         * Starts at 0 on each process start; saveKeyboardHeight writes it, but nothing here reads
         * the persisted value back.
         */
        var keyboardHeight = 0




        // 所有Activity都已销毁时为true
        var appExt = false




        // 字典表
        var dictionaryList: List<DictionaryByParentId>? = null
        /**
         * Does a linear scan that returns null if the list is not loaded or no id matches; with
         * duplicate ids, the first one wins.
         */
        fun getDictionaryForId(id: String): DictionaryByParentId? {
            return dictionaryList?.find { it.id == id }
        }

        var clearNotification: MutableLiveData<Boolean> = MutableLiveData(false)
        var isBackground: MutableLiveData<Boolean> = MutableLiveData()

        var oaid: String? = null

        var isPregnantMother = true

        var pregnantMotherUserId: String? = null

        var pregnantMotherFamiliesId: String? = null

        var keyword: String? = null

        var sentTime: Long? = 0L

        var isHomeBeiyunInfoImprove = false

        var mdtGroupId: String? = null
    }

    var pushInfo: PushInfo? = null
    /**
     * Base defaults mean "no data, not logged in, not VIP" until a subclass overrides them.
     */
    open fun iSPregnancyInfoIsEmpty(): Boolean {
        return true
    }
    open fun getUserId_2(): String {
        return ""
    }
    open fun getUserIsVip(): Boolean? {
        return false
    }
    open fun getHospatilId(): String {
        return ""
    }
    /** Kotlin callers read the hospital id as a property. */
    @get:JvmName("hospatilIdProperty")
    val hospatilId: String get() = getHospatilId()





    override fun onCreate() {
        // Set before super.onCreate so that code running during the superclass setup can already
        // read instance.
        instance = this
        super.onCreate()
    }

    open fun initSdk(){
    }
    open fun isHasLogin(): Boolean {
        return false
    }

    /**
     * A plain field; no code here keeps it in step with isHasLogin().
     */
    var hasLogin = false

    open fun getToken(): String {
        return ""
    }

    fun saveKeyboardHeight(height: Int) {
        keyboardHeight = height
        // Persisted under a fixed key so the height can outlive the process, while the companion
        // field only holds it in memory.
        MMKVTools.encode("key_soft_keyboard_height", height)
    }

    /**
     * Read from BASE_NET_TYPE on every access, so a change to it takes effect at once; the netType
     * LiveData is not updated by this.
     */
    val netHost get() = BASE_NET_TYPE.host

    val h5NetHost get() = BASE_NET_TYPE.h5host

    val h5hostConsole get() = BASE_NET_TYPE.h5hostconsole

    /**
     * Calls logout and then startLoginPage by reflection; invoke(null) needs both to be static. A
     * missing class or method, or a throwing logout, is printed and ends the sequence, so the
     * login page is not opened.
     */
    open fun tokenFailDo() {
        //token过期的一些处理
        try {
            val accountHelperClass = Class.forName("com.daltalix.account.AccountHelper")
            accountHelperClass.getMethod("logout").invoke(null)
            val loginHelperClass = Class.forName("com.daltalix.account.OnKeyLoginHelper")
            loginHelperClass.getMethod("startLoginPage").invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var mIsInForeground = false
    var mTopForegroundActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogCommon.d(
            "baseapplication", "baseapplication onActivityCreated--- : " +
                    activity::class.java.name
        )
        ActivityManager.addActivity(activity)
        // Any newly created activity means the app is alive again.
        appExt = false
    }

    override fun onActivityStarted(activity: Activity) {
        LogCommon.d(
            "baseapplication", "baseapplication onActivityStarted--- :  " +
                    activity::class.java.name
        )
    }

    override fun onActivityResumed(activity: Activity) {
        // Only the first resume after no activity was on top flips the app to the foreground.
        if (mTopForegroundActivity == null) {
            mIsInForeground = true
        }

        mTopForegroundActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        LogCommon.d(
            "baseapplication",
            "baseapplication onActivityPaused---: " + activity::class.java.name
        )
    }

    override fun onActivityStopped(activity: Activity) {
        // Clears the flag only if the stopped activity is the one last resumed. When A opens B, B
        // resumes before A stops, so the top is B, A's stop is ignored, and the app stays in the
        // foreground.
        if (mTopForegroundActivity === activity) {
            mIsInForeground = false
            mTopForegroundActivity = null
        }
        LogCommon.d(
            "baseapplication",
            "baseapplication onActivityStopped---: " + activity::class.java.name
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogCommon.d(
            "baseapplication", "baseapplication onActivitySaveInstanceState---: " +
                    activity::class.java.name
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogCommon.d("baseapplication", "baseapplication onDestroy---: " + activity::class.java.name)
        ActivityManager.finishActivity(activity)
        // appExt becomes true only once the last tracked activity is destroyed and
        // ActivityManager's count reaches 0.
        if (ActivityManager.getTaskSize() == 0) {
          appExt=true
        }
    }
}
