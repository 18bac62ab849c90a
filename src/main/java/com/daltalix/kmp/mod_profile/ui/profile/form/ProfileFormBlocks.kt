/*
 * Builds each row of the profile form as a ProfileFormItem, with a fixed numeric id, a field type
 * and a display value taken from the profile bean or the user. Which rows the group functions
 * return depends on what the profile already holds. A filled last-period date drops a row, and a
 * corrected due date makes the week row read-only. The due date and pregnancy week are worked out
 * through ProfileDateUtils from the last menstrual date. Navigation rows for the contact, risk and
 * other info carry tip text and a tip style, not a plain value.
 */
package com.daltalix.kmp.mod_profile.ui.profile.form

import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileFieldType
import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.bean.ProfileTipsStyle
import com.daltalix.kmp.mod_profile.util.ProfileDateUtils
import com.daltalix.kmp.overseas.utils.UserProfile

/**
 * 表单字段块构造
 */
object ProfileFormBlocks {

    /**
     * Maps the stored pregnancyTimes code to its label. A null code or one outside 1 to 3 gives a
     * null value.
     */
    private val fetusNumText = mapOf(1 to "单胎", 2 to "双胎", 3 to "多胎")
    /**
     * Labels for risk levels 1 to 5. For any other key, including null, riskTipsText falls back to
     * the level-1 label.
     */
    private val riskLevelText = mapOf(
        1 to "低风险", 2 to "一般风险", 3 to "较高风险", 4 to "高风险", 5 to "传染病",
    )

    /**
     * Section headers use id -1 and carry only a title, so they stay apart from the positive ids
     * of the data rows.
     */
    fun section(title: String) = ProfileFormItem(id = -1, type = ProfileFieldType.SECTION, title = title)

    /**
     * The birthday is cut to its first ten characters, so "1995-03-08 00:00:00" becomes
     * "1995-03-08". Height is capped at 3 characters and weight allows one decimal. Ids do not
     * follow list order: 10 comes before 9. Passing null for weightSubTitle drops the weight tip.
     */
    fun basicInfoItems(
        profile: ProfileInfoBean?,
        user: UserProfile?,
        weightTitle: String = "孕前体重(kg)",
        weightSubTitle: String? = WEIGHT_TIP,
    ): List<ProfileFormItem> = listOf(
        ProfileFormItem(
            id = 1,
            type = ProfileFieldType.INPUT,
            title = "姓名",
            value = user?.chineseName.orEmpty(),
            hint = "请输入您的姓名",
            must = true,
            maxLength = 20,
        ),
        ProfileFormItem(
            id = 2,
            type = ProfileFieldType.SELECT,
            title = "出生年月",
            value = user?.birthday?.take(10),
            hint = "请选择你的生日",
            must = true,
        ),
        ProfileFormItem(
            id = 10,
            type = ProfileFieldType.SELECT,
            title = "身高(cm)",
            value = profile?.frontHeight,
            hint = "请输入您的身高",
            must = true,
            maxLength = 3,
            numeric = true,
        ),
        ProfileFormItem(
            id = 9,
            type = ProfileFieldType.SELECT,
            title = weightTitle,
            value = profile?.frontWeight,
            hint = "请输入您的体重",
            must = true,
            numeric = true,
            decimals = 1,
            tips = weightSubTitle,
        ),
    )

    fun menstrualItems(profile: ProfileInfoBean?): List<ProfileFormItem> = buildList {
        // The last-period row is added only when latestMenstrual is null or blank. So its value
        // here can only be null or a blank string.
        if (profile?.latestMenstrual.isNullOrBlank()) {
            add(
                ProfileFormItem(
                    id = 8,
                    type = ProfileFieldType.SELECT,
                    title = "最近一次月经开始日",
                    value = profile?.latestMenstrual?.take(10),
                    hint = "请选择",
                    must = true,
                ),
            )
        }
        // The duration and cycle rows keep the number as both value and valueId, so
        // menstrualPeriod 5 gives "5" for each.
        add(
            ProfileFormItem(
                id = 18,
                type = ProfileFieldType.SELECT,
                title = "月经持续天数",
                value = profile?.menstrualPeriod?.toString(),
                hint = "请选择",
                valueId = profile?.menstrualPeriod?.toString(),
                must = true,
            ),
        )
        add(
            ProfileFormItem(
                id = 19,
                type = ProfileFieldType.SELECT,
                title = "两次月经开始日间隔天数",
                value = profile?.menstrualCycle?.toString(),
                hint = "请选择",
                valueId = profile?.menstrualCycle?.toString(),
                must = true,
            ),
        )
    }

    fun pregnancyItems(profile: ProfileInfoBean?): List<ProfileFormItem> = buildList {
        // The value is the label from fetusNumText, while valueId keeps the raw code. For example,
        // 2 gives the twin label and valueId "2".
        add(
            ProfileFormItem(
                id = 11,
                type = ProfileFieldType.SELECT,
                title = "怀孕胎数",
                value = fetusNumText[profile?.pregnancyTimes],
                hint = "请选择胎数",
                valueId = profile?.pregnancyTimes?.toString(),
                must = true,
            ),
        )
        add(
            ProfileFormItem(
                id = 4,
                type = ProfileFieldType.SELECT,
                title = "预产期",
                value = resolveDueDateText(profile),
                hint = "请选择您的预产期",
                must = true,
            ),
        )
        // The same non-blank check on correctedDueDate adds this read-only row and also locks the
        // week row below to READ_ONLY.
        if (!profile?.correctedDueDate.isNullOrBlank()) {
            add(
                ProfileFormItem(
                    id = 5,
                    type = ProfileFieldType.READ_ONLY,
                    title = "校正后的预产期",
                    value = profile?.correctedDueDate?.take(10),
                ),
            )
        }
        add(
            ProfileFormItem(
                id = 7,
                type = if (!profile?.correctedDueDate.isNullOrBlank()) ProfileFieldType.READ_ONLY else ProfileFieldType.SELECT,
                title = "孕周",
                value = resolveWeekDayText(profile),
                hint = "请选择末次月经时间",
                must = true,
            ),
        )
        // Falls back to lastMenstrualFirst only when lastMenstrual is null. A blank lastMenstrual
        // stays non-null after take(10), so it is shown as is.
        add(
            ProfileFormItem(
                id = 6,
                type = ProfileFieldType.SELECT,
                title = "末次月经",
                value = profile?.lastMenstrual?.take(10) ?: profile?.lastMenstrualFirst?.take(10),
                hint = "请选择您的末次月经时间",
                must = true,
            ),
        )
    }

    /**
     * The arrow shows only when canUpdateHospital equals 1. For any other value the row stays
     * NAVIGATE but has no arrow.
     */
    fun hospitalItem(profile: ProfileInfoBean?, canUpdateHospital: Int) = ProfileFormItem(
        id = 14,
        type = ProfileFieldType.NAVIGATE,
        title = "档案医院",
        value = profile?.hospitalName,
        hint = "请填写您的医院",
        valueId = profile?.hospitalId,
        must = true,
        showArrow = canUpdateHospital == 1,
    )

    fun babyHeaderItem() = ProfileFormItem(id = 28, type = ProfileFieldType.BABY_HEADER, title = "宝宝信息")

    /**
     * A null newborn or null name uses the default label for both title and value. Sex is passed
     * through and may be null.
     */
    fun babyItem(newborn: NewbornBean?) = ProfileFormItem(
        id = 27,
        type = ProfileFieldType.BABY,
        title = newborn?.name ?: "宝宝",
        value = newborn?.name ?: "宝宝",
        babySex = newborn?.sex,
    )

    fun emergencyContactItem(emergencyContactName: String?): ProfileFormItem {
        // A null or blank name counts as no contact. The row then gets the add tip with ADD style
        // and no value. Otherwise it gets the view label and no tip.
        val needAdd = emergencyContactName.isNullOrBlank()
        return ProfileFormItem(
            id = 15,
            type = ProfileFieldType.NAVIGATE,
            title = "添加紧急联系人",
            value = if (needAdd) null else "查看",
            tips = if (needAdd) "去添加" else null,
            tipsStyle = if (needAdd) ProfileTipsStyle.ADD else ProfileTipsStyle.NONE,
        )
    }

    /**
     * The level goes into valueId as a string. For example, 4 gives the high-risk label with
     * RISK_HIGH, while null gives the low-risk label with RISK_LOW.
     */
    fun riskAssessmentItem(riskLevel: Int?): ProfileFormItem {
        return ProfileFormItem(
            id = 20,
            type = ProfileFieldType.NAVIGATE,
            title = "完善风险信息",
            valueId = riskLevel?.toString(),
            tips = riskTipsText(riskLevel),
            tipsStyle = riskTipsStyle(riskLevel),
        )
    }

    /**
     * Follows the same add or view pattern as the emergency contact row, keyed on the completion
     * flag.
     */
    fun otherInfoItem(otherInfoCompleted: Boolean) = ProfileFormItem(
        id = 21,
        type = ProfileFieldType.NAVIGATE,
        title = "完善更多信息",
        value = if (otherInfoCompleted) "查看" else null,
        tips = if (otherInfoCompleted) null else "去添加",
        tipsStyle = if (otherInfoCompleted) ProfileTipsStyle.NONE else ProfileTipsStyle.ADD,
    )

    private fun riskTipsText(riskLevel: Int?) = riskLevelText[riskLevel] ?: "低风险"

    /**
     * Levels 3 and 4 share RISK_HIGH. Level 1, null and any unknown level get RISK_LOW, which
     * matches the text fallback.
     */
    private fun riskTipsStyle(riskLevel: Int?) = when (riskLevel) {
        2 -> ProfileTipsStyle.RISK_NORMAL
        3, 4 -> ProfileTipsStyle.RISK_HIGH
        5 -> ProfileTipsStyle.RISK_INFECTIOUS
        else -> ProfileTipsStyle.RISK_LOW
    }

    private fun resolveDueDateText(profile: ProfileInfoBean?): String? {
        // A stored dueDate wins if its first ten characters are not blank. Otherwise the date is
        // computed from lastMenstrual, or from lastMenstrualFirst when lastMenstrual fails to
        // parse. The result is null when neither parses.
        profile?.dueDate?.take(10)?.takeIf { it.isNotBlank() }?.let { return it }
        val lmp = ProfileDateUtils.parse(profile?.lastMenstrual)
            ?: ProfileDateUtils.parse(profile?.lastMenstrualFirst) ?: return null
        return ProfileDateUtils.format(ProfileDateUtils.dueDateFromLastMenstrual(lmp))
    }

    private fun resolveWeekDayText(profile: ProfileInfoBean?): String? {
        // A week computed from a parsable last menstrual date takes priority over the stored week
        // string.
        val lmp = ProfileDateUtils.parse(profile?.lastMenstrual)
            ?: ProfileDateUtils.parse(profile?.lastMenstrualFirst)
        if (lmp != null) {
            val (week, day) = ProfileDateUtils.weekAndDay(lmp)
            return ProfileDateUtils.formatWeekDay(week, day)
        }
        // The stored week is only a fallback, with its leading "孕" removed. A null or blank week
        // gives null.
        profile?.week?.takeIf { it.isNotBlank() }?.let { return it.removePrefix("孕") }
        return null
    }

    private const val WEIGHT_TIP = "修改孕前体重会影响孕期体重增长范围计算，请填写准确孕前体重。"
}
