/*
 * Interface the host app implements so the common module can reach host features: info dialogs,
 * mood diary navigation, URL jumps, hospital selection and user state. Every member except
 * jumpMoodDiary has a default, so an implementation only has to supply that one. By default the
 * dialog checks return false, the other methods do nothing and the state properties return empty
 * strings.
 */
package com.daltalix.common.base.basenew

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * 宿主工程提供给 common 模块的代理。
 *
 * 在宿主 Application 中调用 [BaseProxyHolder.set] 设置实现即可。
 */
interface BaseProxy {

    /** 体重/身高完善信息弹窗检查 */
    fun checkAndShowImproveHeightAndWeightInfoDialog(
        context: Context,
        msg: String,
        needCheckConsentAgree: Boolean = false,
        onResult: ((Boolean, String) -> Unit)? = null
    ): Boolean = false

    /** 孕期完善信息弹窗检查 */
    fun checkAndShowImprovePregnancyInfoDialog(context: Context): Boolean = false

    /** 跳转情绪日记 */
    fun jumpMoodDiary(
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        callback: ((Boolean) -> Unit)? = null
    )

    /** 初始化，默认空实现 */
    fun init(context: Context?) {}

    /** 简单跳转，默认空实现 */
    fun jumputils(context: Context?, url: String) {}

    /** 带参数跳转，默认空实现 */
    fun jumputils(context: Context?, url: String, params: Map<String, String>?) {}

    /** 情绪日记保存完成回调，默认空实现 */
    fun notifyMoodDiarySaved() {}

    /** 设置当前选中的医院 id，默认空实现 */
    fun setSelectHospitalId(id: String) {}


    // ======== 只读状态 ========
    val userId: String get() = ""
    val hospitalId: String get() = ""
    val selectHospitalId: String get() = ""
    val token: String get() = ""
}
