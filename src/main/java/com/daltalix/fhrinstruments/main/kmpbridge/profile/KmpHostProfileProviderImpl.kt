/*
 * Adapts the host app's account data to the KMP HostProfileProvider interface, reading and writing
 * through AccountHelper. Every model crosses between host and KMP by a JSON round trip into the
 * other side's class, so fields match by their serialized names. A failed conversion yields null,
 * so getters return null and setters do nothing. Consent state is keyed by the current
 * AccountHelper.userId, so it follows whichever user is signed in.
 */
package com.daltalix.fhrinstruments.main.kmpbridge.profile

import android.content.Context
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.helper.ConsentSignCache
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.kmp.overseas.utils.HospitalProfile
import com.daltalix.kmp.overseas.utils.HostProfileProvider
import com.daltalix.kmp.overseas.utils.PregnantProfile
import com.daltalix.kmp.overseas.utils.UserProfile

internal class KmpHostProfileProviderImpl(val context: Context) : HostProfileProvider {

    override fun getUserInfo(): UserProfile? {
        // isVip always comes from AccountHelper.isVip, replacing whatever the JSON mapping
        // produced.
        return AccountHelper.userInfo.value?.toBridgeElement(UserProfile::class.java)
            ?.copy(isVip = AccountHelper.isVip)
    }

    override fun getPregnancyProfile(): PregnantProfile? {
        // week is overwritten with its string form, so week 12 becomes "12"; dueDate is
        // taken straight from the host object.
        return AccountHelper.pregnancyInfo?.toBridgeElement(PregnantProfile::class.java)
            ?.copy(week = AccountHelper.pregnancyInfo?.week?.toString(),
                dueDate = AccountHelper.pregnancyInfo?.dueDate)
    }

    /**
     * Returns null when no hospital is set or the JSON mapping fails.
     */
    override fun getHostpitalInfo(): HospitalProfile? {
        return AccountHelper.hospital?.toBridgeElement(HospitalProfile::class.java)
    }

    override fun setHospitalInfo(hospitalInfo: HospitalProfile?) {
        // A null or unconvertible profile leaves AccountHelper.hospital as it was rather than
        // clearing it.
        hospitalInfo?.toBridgeElement(HospitalInfo::class.java)?.run {
            AccountHelper.hospital = this
        }
    }

    override fun setUserInfo(userInfo: UserProfile?) {
        // As with the hospital, null or unconvertible input is ignored and nothing is saved.
        userInfo?.toBridgeElement(UserInfo::class.java)?.run {
            AccountHelper.saveUserInfo(this)
        }
    }

    override fun setPregnancyProfile(profile: PregnantProfile?) {
        profile?.toBridgeElement(PregnancyInfo::class.java)?.run {
            AccountHelper.setPregnancyInfo(this)
        }
    }

    override fun getConsentSignState(): Boolean? {
        return ConsentSignCache.get(context, AccountHelper.userId)
    }

    override fun setConsentSignState(isSigned: Boolean) {
        ConsentSignCache.save(context, AccountHelper.userId, isSigned)
    }

    /**
     * A missing group id is returned as an empty string, never null.
     */
    override fun getGroupId(): String {
        return BaseApplication.mdtGroupId.orEmpty()
    }

    override fun notifyPregnancyProfileChanged() {
        // Posts true on two event keys so host screens reload their data; nothing is stored here.
        LiveEventBus.get<Boolean>("action.refresh.pregnancy.info.my").post(true)
        LiveEventBus.get("liveevent_key_home_bt_double_click_refresh_api", Boolean::class.java).post(true)
    }
}

/**
 * 将当前对象转换为指定的桥接领域模型。
 *
 * 通过通用的 JSON 序列化与反序列化机制，在宿主对象与 KMP 端使用的领域模型之间映射。
 * 此扩展函数在对象转换失败时返回 null。
 */
private fun <T> Any.toBridgeElement(clazz: Class<T>): T? {
    // Any exception from serializing or parsing, such as a type mismatch, is turned into null for
    // the caller.
    return try {
        Gson().fromJson(this.toJson(), clazz)
    } catch (_: Exception) {
        null
    }
}
