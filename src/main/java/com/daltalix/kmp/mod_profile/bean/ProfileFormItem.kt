package com.daltalix.kmp.mod_profile.bean

/**
 * 用户设置表单数据项
 * */
data class ProfileFormItem(
    /** 表单数据项标识 */
    val id: Int,
    val title: String,
    val type: ProfileFieldType,
    /** 表单未输入的提示的占位内容 */
    val hint: String = "",
    val value: String? = null,
    /** 绑定的id值：[value]字段不一定是展示的名称，[valueId]为对应的id */
    val valueId: String? = null,
    /** 是否是必填项 */
    val must: Boolean = false,
    /** 文字输入长度限制 */
    val maxLength:Int = 0,
    /** 是否为数字输入类型 */
    val numeric: Boolean = false,
    /** 小数点后保留的位数 */
    val decimals:Int = 0,
    /** 副标题 */
    val subTitle: String? = null,
    /** 提示文本内容 **/
    val tips: String? = null,
    /** 该条数据提示文本展示类型 **/
    val tipsStyle: ProfileTipsStyle = ProfileTipsStyle.NONE,
    /** 是否展示右侧箭头 **/
    val showArrow: Boolean = true,
    /** 宝宝性别 **/
    val babySex: Int? = null
)
