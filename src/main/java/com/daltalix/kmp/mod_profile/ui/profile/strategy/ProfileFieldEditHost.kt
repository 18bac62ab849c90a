package com.daltalix.kmp.mod_profile.ui.profile.strategy

import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.ui.profile.ProfileDialogState
import com.daltalix.kmp.overseas.utils.UserProfile

/**
 * 策略层反向依赖 ViewModel 的最小能力集合。
 *
 * 所有需要修改状态的策略方法都通过本接口间接进行。
 */
interface ProfileFieldEditHost {
    /** 当前归档缓存。 */
    val archive: ProfileInfoBean

    /** 当前登录用户。 */
    val currentUser: UserProfile?

    /** 医院是否允许再次修改（用于 NavigateFieldStrategy 决定是否可再次跳转）。 */
    val canUpdateHospital: Int

    /** 弹窗开关；策略决定是否弹、向什么类型的弹窗喂哪些参数时使用。 */
    fun showDialog(dialog: ProfileDialogState)

    /** 关闭当前弹窗。 */
    fun dismissDialog()

    /** 替换指定 id 的表单条目。 */
    fun updateItem(fieldId: Int, transform: (ProfileFormItem) -> ProfileFormItem)

    /** 读取当前指定 id 的表单条目快照。 */
    fun itemOf(fieldId: Int): ProfileFormItem?

    /** 用 [transform] 的结果更新 [currentUser]。 */
    fun updateUser(transform: (UserProfile?) -> UserProfile?)

    /** 触发跳转路由。 */
    fun navigateTo(route: Any)

    /** 触发一次 toast 提示。 */
    fun toast(message: String)
}
