/*
 * Base for the per-status profile forms: each subclass is a singleton object that overrides flags
 * and labels, and buildItems turns those flags plus a ProfileFormContext into the ordered list of
 * form items. Callers get the object through of, read saveButtonText for the button, and on save
 * pass their request through saveAction to learn whether to submit it or open the add-baby step.
 */
package com.daltalix.kmp.mod_profile.ui.profile.state

import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.mod_profile.bean.ProfileStatus
import com.daltalix.kmp.mod_profile.ui.profile.form.ProfileFormBlocks
import com.daltalix.kmp.mod_profile.ui.profile.form.ProfileFormContext

sealed class ProfileStatusState {
    abstract val status: ProfileStatus

    open val pageTitle: String? get() = null

    /**
     * The default weight title and subtitle are passed into basicInfoItems;
     * BabyArchiveProfileState replaces the title and drops the subtitle by returning null.
     */
    open val weightTitle: String get() = "孕前体重(kg)"

    open val weightSubTitle: String? get() = "修改孕前体重会影响孕期体重增长范围计算，请填写准确孕前体重。"

    open val showMenstrualFields: Boolean get() = false

    open val showHospital: Boolean get() = true

    open val showEmergencyContact: Boolean get() = true

    open val showRiskAssessment: Boolean get() = false

    open val showOtherInfo: Boolean get() = true

    open val showPregnancyFields: Boolean get() = false

    open val showBabyInfo: Boolean get() = false

    abstract fun saveButtonText(updateStatus: Int): String

    open fun saveAction(request: ProfileArchivesModel): ProfileSaveAction {
        return ProfileSaveAction.Submit(request)
    }

    /**
     * Builds a fresh list on each call; the order of the steps here is the on-screen order, with
     * the basic section always first and each optional block appended only when its flag is true.
     */
    fun buildItems(context: ProfileFormContext): List<ProfileFormItem> {
        val list: MutableList<ProfileFormItem> = ArrayList()
        list.add(ProfileFormBlocks.section("基本信息"))
        list.addAll(
            ProfileFormBlocks.basicInfoItems(
                profile = context.profile,
                user = context.user,
                weightTitle = weightTitle,
                weightSubTitle = weightSubTitle,
            )
        )
        if (showMenstrualFields) {
            list.addAll(ProfileFormBlocks.menstrualItems(context.profile))
        }
        if (showHospital) {
            list.add(ProfileFormBlocks.hospitalItem(context.profile, context.canUpdateHospital))
        }
        if (showPregnancyFields) {
            list.addAll(ProfileFormBlocks.pregnancyItems(context.profile))
        }
        // The baby header and baby row have no section title of their own and land between the
        // pregnancy fields and the emergency contact.
        if (showBabyInfo) {
            list.add(ProfileFormBlocks.babyHeaderItem())
            list.add(ProfileFormBlocks.babyItem(context.newborn))
        }
        if (showEmergencyContact) {
            list.add(ProfileFormBlocks.section("紧急联系人"))
            list.add(ProfileFormBlocks.emergencyContactItem(context.emergencyContactName))
        }
        if (showRiskAssessment) {
            list.add(ProfileFormBlocks.section("风险评估"))
            list.add(ProfileFormBlocks.riskAssessmentItem(context.riskLevel))
        }
        if (showOtherInfo) {
            list.add(ProfileFormBlocks.section("其他信息"))
            list.add(ProfileFormBlocks.otherInfoItem(context.otherInfoCompleted))
        }
        return list
    }

    companion object {
        /**
         * babyArchive takes priority over status, so of(PREGNANT, true) still returns
         * BabyArchiveProfileState; otherwise the when is exhaustive over the four statuses.
         */
        fun of(status: ProfileStatus, babyArchive: Boolean = false): ProfileStatusState {
            if (babyArchive) return BabyArchiveProfileState
            return when (status) {
                ProfileStatus.NONE -> NoneProfileState
                ProfileStatus.PREPARING -> PreparingProfileState
                ProfileStatus.PREGNANT -> PregnantProfileState
                ProfileStatus.POSTPARTUM -> PostpartumProfileState
            }
        }
    }
}
