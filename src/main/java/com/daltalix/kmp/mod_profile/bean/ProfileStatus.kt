package com.daltalix.kmp.mod_profile.bean

/**
 * 个人中心档案状态枚举
 * 统一管理档案状态的 UI 映射
 */
enum class ProfileStatus(
    val code: Int,
    val title: String,        // 档案标题文本
    val displayName: String   // 状态显示名
) {
    // 0 -> UI: 怀孕档案 / 怀孕中
    PREGNANT(0, "怀孕档案", "怀孕中"),

    // 1 -> UI: 完善孕妈档案 / 已生育
    POSTPARTUM(1, "完善孕妈档案", "已生育"),

    // 3 -> UI: 尚无孕育档案 / 尚无孕育状态
    NONE(3, "尚无孕育档案", "尚无孕育状态"),

    // 4 -> UI: 备孕档案 / 备孕中
    PREPARING(4, "备孕档案", "备孕中");

    /**
     * Codes skip 2, so null, 2 or any other unmatched code falls back to PREGNANT; callers always
     * get a status, never null.
     */
    companion object {
        /**
         * 根据 code 获取对应的状态枚举
         */
        fun fromCode(code: Int?): ProfileStatus {
            // 如果 code 为空或找不到匹配项，回退到默认状态
            return entries.find { code != null && it.code == code } ?: PREGNANT
        }
    }
}
