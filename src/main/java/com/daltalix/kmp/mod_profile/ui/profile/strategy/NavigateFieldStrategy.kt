/*
 * Handles rows that open another screen instead of a dialog, all from onOpen, taking each route's
 * arguments from the cached archive. The hospital and emergency-contact routes go through
 * host.navigateTo, while the risk page goes straight to NativeHostNavigator. The medical-history
 * row first writes a HealthHistoryEntryBean into ProfileCacheRepository and then navigates. Ids
 * not matched by the when do nothing.
 */
package com.daltalix.kmp.mod_profile.ui.profile.strategy

import com.daltalix.kmp.mod_profile.bean.HealthHistoryBean
import com.daltalix.kmp.mod_profile.bean.HealthHistoryEntryBean
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.repository.ProfileCacheRepository
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import route.ProfileEmergencyContact
import route.ProfileHealthHistory
import route.ProfileHospitalSelector

/**
 * 纯跳转型字段：本身不收集输入，点击后跳到对应编辑页：
 * - `14` 医院录入 → 医院选择页；（`canUpdateHospital == 1` 或归档 `id` 为空时才可跳转。）
 * - `15` 紧急联系人 → 紧急联系人页；
 * - `20` 孕期风险 → 孕期风险页；
 * - `21` 病史录入 → 先把病史写入缓存，再进病史录入页。
 */
internal class NavigateFieldStrategy : ProfileFieldStrategy {

    override fun supports(fieldId: Int) = fieldId in FIELD_IDS

    override fun onOpen(host: ProfileFieldEditHost, fieldId: Int) {
        val archive = host.archive
        when (fieldId) {
            // The current hospital id and name are passed to the selector route as the existing
            // selection. Example: canUpdateHospital 0 with archive id "abc" stops here, while id
            // null or "" still navigates.
            14 -> {
                // canUpdateHospital != 1 且本地 id 非空时不跳转；否则为可编辑。
                if (host.canUpdateHospital != 1 && !archive.id.isNullOrBlank()) return
                host.navigateTo(
                    ProfileHospitalSelector(
                        selectedId = archive.hospitalId,
                        selectedName = archive.hospitalName,
                    ),
                )
            }

            // Passes the archive id as pregnancyId, along with the current contact fields.
            15 -> host.navigateTo(
                ProfileEmergencyContact(
                    emergencyContact = archive.emergencyContact,
                    contactMobile = archive.contactMobile,
                    relationship = archive.relationship,
                    pregnancyId = archive.id,
                ),
            )

            21 -> {
                // The cache write happens before navigation, so the entry is already stored when
                // the history route is pushed. The integration code and value come from the
                // helpers below, which check numbers in the same order.
                ProfileCacheRepository.updateHealthHistoryEntry(
                    HealthHistoryEntryBean(
                        pregnancyId = archive.id,
                        form = HealthHistoryBean(
                            integrationCode = archive.integrationCodeOf(),
                            integrationValue = archive.integrationValueOf(),
                            pregnancyNumber = archive.pregnancyNumber,
                            deliveriesNumber = archive.deliveriesNumber,
                            familyGeneticHistory = archive.familyGeneticHistory,
                            pastHistory = archive.pastHistory,
                            physicalBurden = archive.physicalBurden,
                            pregnancyMedication = archive.pregnancyMedication,
                            ogtt = archive.ogtt,
                        ),
                    ),
                )
                host.navigateTo(ProfileHealthHistory(saveMode = false))
            }

            // Bypasses host.navigateTo and opens a native page by its string name; no archive data
            // is passed.
            20 -> NativeHostNavigator.open(NativeHostRoute(page = "pregnant_risk"))
        }
    }

    /** 按优先顺序取第一个非空的就诊号码类型。 */
    private fun ProfileInfoBean.integrationCodeOf(): String? = when {
        // Blank strings count as missing. For example, no = "  " and beHospitalizedNo = "B7" gives
        // "BE_HOSPITALIZED_NO"; if all five are blank, the result is null.
        !no.isNullOrBlank() -> "NO"
        !beHospitalizedNo.isNullOrBlank() -> "BE_HOSPITALIZED_NO"
        !outpatientNo.isNullOrBlank() -> "OUTPATIENT_NO"
        !patientIdCard.isNullOrBlank() -> "PATIENT_ID_CARD"
        !patientRegisterNumber.isNullOrBlank() -> "PATIENT_REGISTER_NUMBER"
        else -> null
    }

    /** 与 [integrationCodeOf] 同序，取对应号码的值。 */
    private fun ProfileInfoBean.integrationValueOf(): String? = when {
        // Must keep the same order as integrationCodeOf so the value matches its code; the example
        // above returns "B7".
        !no.isNullOrBlank() -> no
        !beHospitalizedNo.isNullOrBlank() -> beHospitalizedNo
        !outpatientNo.isNullOrBlank() -> outpatientNo
        !patientIdCard.isNullOrBlank() -> patientIdCard
        !patientRegisterNumber.isNullOrBlank() -> patientRegisterNumber
        else -> null
    }

    companion object {
        /**
         * Set order doesn't matter; every id here has a branch in onOpen.
         */
        private val FIELD_IDS = setOf(14, 15, 21, 20)
    }
}
