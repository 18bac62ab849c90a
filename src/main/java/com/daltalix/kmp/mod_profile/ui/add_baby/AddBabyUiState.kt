/*
 * Holds the add/edit baby screen state as an immutable data class and derives display values from
 * the stored gram weight and gestational age. Weight is kept as a gram string, and the getters
 * convert it to jin and liang at 500 g and 50 g, with the wheel getters falling back to 3500 g
 * when it does not parse.
 */
package com.daltalix.kmp.mod_profile.ui.add_baby

/**
 * 添加/编辑宝宝界面的数据模型
 */
data class AddBabyUiState(
    val babyId: String? = null,

    val name: String = "宝宝",
    val birthday: String = "",       // 生日
    val sex: Int = 1,                // 性别

    val birthWeek: Int? = null,
    val birthDay: Int? = null,

    val weightG: String = "",        // 出生体重（单位：克）
    val weightUnit: Int = 1,         // 1=按斤两显示
    val height: String = "",         // 出生身高

    val jaundiceOptions: List<Pair<String, String>> = emptyList(),
    val riskOptions: List<Pair<String, String>> = emptyList(),
    val jaundiceNames: String = "",
    val jaundiceValues: String = "",
    val riskNames: String = "",
    val riskValues: String = "",

    val isDefault: Boolean = true,   // 是否设为默认宝宝
    val isEdit: Boolean = false,     // 当前是否为编辑模式
    val isPregnancy: Int = 0,        // 孕期标记
    val canChangeDefault: Boolean = false,   // 是否允许修改默认宝宝
    val dialog: AddBabyDialog = AddBabyDialog.NONE  // 当前弹窗类型
) {
    /** 显示用的出生周龄文本（如"39周2天"），如果没有则为 null */
    val birthWeekText: String?
        get() = birthWeek?.let { w -> "${w}周${birthDay ?: 0}天" }

    /** 显示用的体重文本（单位为1时显示为X斤X两，否则为原始克数） */
    val weightText: String
        get() = weightG.toIntOrNull()?.let { grams: Int ->
            if (weightUnit == 1) {
                // 1斤=500克，1两=50克
                val kg: Int = grams / 500
                // Integer division drops any remainder under 50 g, so 3620 g gives 7 jin and 120 /
                // 50 = 2 liang.
                val jin: Int = (grams % 500) / 50
                "${kg}斤${jin}两"
            } else {
                // Any unit other than 1 returns the raw digits with no unit suffix, while a
                // non-numeric string yields "" through the elvis.
                weightG
            }
        } ?: ""

    /** 体重的斤部分（用于滚轮回显） */
    val weightJin: Int
        get() = (weightG.toIntOrNull() ?: 3500) / 500

    /** 体重的两部分（用于滚轮回显） */
    val weightLiang: Int
        get() = ((weightG.toIntOrNull() ?: 3500) % 500) / 50
}
