/*
 * AccountHelper keeps the signed-in user's session in memory as one shared object: login info, the
 * profile as LiveData, the pregnancy record, the hospital and the VIP flag. On first access the
 * init block restores these from MMKV storage and derives the login flag from the stored token.
 * initAccount fetches the full user data from the server, merges it through setUserAllData, writes
 * it back with saveLoginData and posts an event when the hospital id changes. logout removes the
 * per-user keys, clears the fields and sets hasLogin to false.
 */
package com.daltalix.account

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserAllDataEntity
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toast
import com.tencent.bugly.crashreport.CrashReport

object AccountHelper {

    @get:JvmName("userInfo")
    val userInfo=MutableLiveData<UserInfo?>() //用户基础信息

    /**
     * Set only in init and in logout; saveLoginInfo does not touch it, so a fresh login leaves it
     * unchanged.
     */
    var hasLogin =MutableLiveData<Boolean>()   //登录状态
    //获取userid
    @get:JvmName("userId")
    val userId:String get() = loginInfo?.userInfo?.id?:""
    //获取token
    @get:JvmName("token")
    val token:String get() = loginInfo?.token?:""

    // Callers read these also in the Java style.
    fun getUserId(): String = userId
    /**
     * userId and token fall back to an empty string when loginInfo or its fields are null; the
     * JvmName annotations rename the property getters so these getX functions do not clash with
     * them on the JVM.
     */
    fun getToken(): String = token
    fun getUserInfo(): MutableLiveData<UserInfo?> = userInfo
    fun getPregnancyInfo(): PregnancyInfo? = pregnancyInfo
    fun getHospital(): HospitalInfo? = hospital
    fun getSelectHospitalId(): String? = selectHospitalId
    fun isVip(): Boolean = isVip

    /**
     * Changed in memory by saveLoginInfo, but only written under key_login_info when saveLoginData
     * runs.
     */
    var loginInfo: LoginInfo?=null        // 登录存储信息
    private var mPregnancyInfo: PregnancyInfo? = null
    @get:JvmName("hospital")
    var hospital: HospitalInfo? = null

    /**
     * Runs once, on the first access to AccountHelper; since it calls setValue on LiveData, that
     * first access must happen on the main thread.
     */
    init {

        // 获取存在本地的用户信息初始化
        TimLog.i("account helper init")
        val decodeLoginInfo = MMKVTools.decodeParcelable(
            "key_login_info",
            LoginInfo::class.java
        )
        val userInfo = MMKVTools.decodeParcelable( "key_user_info", UserInfo::class.java)
        TimLog.i("user info from: ${userInfo.toJson()}")

        // 设置用户默认值
        loginInfo = decodeLoginInfo
        this.userInfo.value = userInfo
        // Is null, not false, when no login info was stored, and true only for a non-empty token.
        hasLogin.value =loginInfo?.token?.isNotEmpty()
        //crash
        CrashReport.setUserId(BaseApplication.instance, userId)

        mPregnancyInfo = MMKVTools.decodeParcelable("key_pregnancy", PregnancyInfo::class.java)
        hospital = MMKVTools.decodeParcelable("key_hospital_info", HospitalInfo::class.java)
    }

    val pregnancyInfo: PregnancyInfo?
        @JvmName("pregnancyInfo") get() {
            TimLog.i("pregnancyInfo is null ${mPregnancyInfo == null}")
            return mPregnancyInfo
        }

    /**
     * Unlike setUserAllData, this writes the record to storage at once.
     */
    fun setPregnancyInfo(it: PregnancyInfo?) {
        mPregnancyInfo = it
        MMKVTools.encode("key_pregnancy", pregnancyInfo)
    }

    /**
     * Used only to launch the request in initAccount.
     */
    val mViewModule by lazy{
        BaseViewModel()
    }
    /**
     * 登陆后获取用户数据 存本地
     */
    fun initAccount(callBack: ((succeed: Boolean, message: String?) ->Unit)? =null) {
        // Gives up with an empty message, without any request, when the application reports no
        // login.
        if (!BaseApplication.instance.isHasLogin()){
            callBack?.invoke(false,"")
            return
        }

        // The old hospital id is read before setUserAllData can replace hospital, so the
        // comparison below sees the previous value.
        mViewModule.launchClient(request = {
            HttpRepo.accountService.getUserAllData()
        }, success = { result, _, _ ->
             var hospitalId =hospital?.id      //存储好 跟新之后再来比较
            // 保存各种数据
            setUserAllData(result)
            saveLoginData()
            if (hospitalId!=result?.hospital?.id) {// 医院变化时发出通知
                // Stored "A" and server "B" posts the event; if the server sends no hospital, the
                // old one is kept but "A" differs from null, so the event is posted too.
                LiveEventBus.get<Boolean>("live_event_key_hospital_changed").post(true)
            }
            callBack?.invoke(true,"")
        }, error = { msg, _, _ ->
            callBack?.invoke(false,msg)
            toast(msg)
        })
    }
    //封装登陆信息持久存储+userid
    fun saveLoginInfo(loginInfo: LoginInfo?) {
        // Stores only the user id; the token and refresh token reach storage only through a later
        // saveLoginData.
        LogCommon.w(">>>>"," initAccount: 登入成功更新登录信息 刷新token"+loginInfo?.token)
        this.loginInfo = loginInfo
        TimLog.i("save login info: ${loginInfo?.userInfo.toJson()}")
        MMKVTools.encode("key_userinfo_userid", loginInfo?.userInfo?.id)
    }
    /**
     * Writes under the same keys init reads, so the next start restores this state.
     */
    fun saveLoginData() {
        MMKVTools.encode("key_login_info", loginInfo)
        MMKVTools.encode("key_token", loginInfo?.token)
        MMKVTools.encode("key_refresh_token", loginInfo?.refreshToken)
        MMKVTools.encode("key_user_info", userInfo.value)
        MMKVTools.encode("key_hospital_info", hospital)
        MMKVTools.encode("key_pregnancy", pregnancyInfo)
    }
    //更新修改的的数据
    fun saveUserInfo(userInfo : UserInfo) {
        this.userInfo.value= userInfo
        MMKVTools.encode("key_user_info", this.userInfo.value)
    }//更新个人资料


    /**
     * Null parts of the entity leave the current values as they are, while isVip is always
     * reassigned: 1 gives true, 0 or 2 give false.
     */
    fun setUserAllData( it: UserAllDataEntity?){
        if (it!=null) {
            it.pregnant?.let {
                mPregnancyInfo = it
            }
            it.users?.let{
                userInfo.value = it
            }
            it.hospital?.let{
                hospital = it
            }
            // 是否是VIP会员
            isVip = it.isVip == 1
            LogCommon.w("initAccount: 200 保存所有用户信息成功 hos: "+hospital)
        }

    }
    /**
     * Never stored, so it starts false on each launch until initAccount succeeds.
     */
    private var mIsVip : Boolean = false
    /**
     * 是否VIP
     */
    var isVip: Boolean
        @JvmName("isVipProperty") get() = mIsVip
        set(value) {
            mIsVip = value
        }
    var selectHospitalId: String?=null
        /**
         * An explicitly chosen id wins when it is non-empty; null or "" falls back to the profile
         * hospital's id.
         */
        @JvmName("selectHospitalId") get() {
            if (!TextUtils.isEmpty(field)) {
                LogCommon.d(">>>>>>>", "获取了本地" + "  hospitalId:" + field);
                return field
            }
            LogCommon.d(">>>>>>>", "获取了档案" + "  hospitalId:" + field);
            return hospital?.id
        }
        set(value){
            LogCommon.d(">>>>>>>", "切换医院" + "  " + value)
            field = value
        }

    /**
     * The per-user keys are built from userId, so they must be removed before loginInfo is
     * cleared, or the suffix would already be empty.
     */
    fun logout() {
        MMKVTools.remove("ai_key_token" + userId)
        MMKVTools.removeValuesForKeys(Constant.MMKVKey.logoutClearKey())
        MMKVTools.remove("key_jaundice_baby_" + userId)
        loginInfo=null
        userInfo.value =null
        hospital =null
        selectHospitalId =null
        mPregnancyInfo =null
        BaseApplication.mdtGroupId=null
        LogCommon.w("initlogin","login:false 登出  ")
        hasLogin.value =false
        LogCommon.d("status","logout登出---------：${Log.getStackTraceString(Throwable())}")

    }

    /**
     * Status 3 fails at once; otherwise any null among the five fields fails, while empty strings
     * still pass.
     */
    fun isNecessaryValueComplete(): Boolean {
        if (pregnancyInfo?.status == 3) {
            return false
        }
        //判断必填值
        val strList: List<String?> = listOf(
            userInfo.value?.chineseName,
            userInfo.value?.birthday,
            pregnancyInfo?.frontHeight,
            pregnancyInfo?.frontWeight,
            pregnancyInfo?.hospitalId
        )
        strList.forEach {
            if (it == null) return false
        }
        return true


    }

}
