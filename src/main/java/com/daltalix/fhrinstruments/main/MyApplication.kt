/*
 * Sets up the app process and answers the base application's account queries. onCreate looks up
 * the name of the current process and runs InitSDK.initApplicationSDk only when that name equals
 * the package name, so any other process of the app skips SDK setup. The account getters read
 * AccountHelper and turn null into an empty string or false. On token failure, a statistics record
 * is written first, then the base handling runs, the account is logged out and the login page
 * opens.
 */
package com.daltalix.fhrinstruments.main

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.daltalix.account.AccountHelper
import com.daltalix.account.LoginUserDataRouter
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import org.json.JSONObject

class MyApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        LogCommon.d("splash", "MyApplication() start")


        // If no running process has this pid the name is null, TextUtils.equals returns false and
        // SDK setup is skipped.
        val processName = getCurrentProcessName(this)
        if (TextUtils.equals(processName, packageName)) {
            LogCommon.d(">>>> init sdk", " MyApplication getCurrentProcessName:${processName}")
            InitSDK.initApplicationSDk(this)
        } else {
            LogCommon.d(">>>> init sdk", " MyApplication other Process:${processName}")
        }
        LogCommon.d("splash", "MyApplication() end")
    }

    override fun getToken(): String = AccountHelper.token

    override fun getUserIsVip(): Boolean? = AccountHelper.isVip

    override fun getUserId_2(): String = AccountHelper.userId

    override fun getHospatilId(): String =
        AccountHelper.pregnancyInfo?.hospitalId ?: ""

    /**
     * A hasLogin value that is not set yet counts as logged out.
     */
    override fun isHasLogin(): Boolean = AccountHelper.hasLogin.value ?: false

    override fun tokenFailDo() {
        // The record is built before AccountHelper.logout runs, while the stored user info is
        // still being read for this session.
        setMonitorLog()
        super.tokenFailDo()
        AccountHelper.logout()
        LoginUserDataRouter.startLoginPage(this)
    }

    /**
     * 埋点登陆状态
     */
    private fun setMonitorLog() {
        try {
            val jsonObject = JSONObject()
            val userInfo = MMKVTools.decodeParcelable(
                "key_user_info",
                UserInfo::class.java
            )
            jsonObject.put("name", "tokenFailDo")
            // If no user info is stored, put with a null value removes the key, so the record
            // holds only name and currentTime.
            jsonObject.put("mobile", userInfo?.mobile)
            jsonObject.put("nickname", userInfo?.nickname)
            jsonObject.put("currentTime", DateUtils.dateFormat())
            StatisticsDatabaseManager.insertStatisticsModel(jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getCurrentProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager

        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                return process.processName
            }
        }
        return null
    }

    override fun iSPregnancyInfoIsEmpty(): Boolean {
        // True when there is no pregnancy info at all or when its id is null.
        return AccountHelper.pregnancyInfo?.id == null
    }
}
