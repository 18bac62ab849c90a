/*
 * Implements BaseProxy by forwarding each call to app-side helpers: navigation goes to JumpUtils,
 * account values to AccountHelper, profile-completion dialogs to the improve utils, and mood-diary
 * save events to KmpEventBridge. The class keeps no state of its own. All four getters read
 * AccountHelper on each access, so they reflect the current account. setSelectHospitalId writes to
 * AccountHelper, so selectHospitalId then reads back that value.
 */
package com.daltalix.fhrinstruments.main.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.basenew.BaseProxy
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.utils.checkAndShowImproveHeightWeightInfoDialog
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.utils.checkAndShowImprovePregnancyProfileDialog
import com.daltalix.kmp.overseas.event.KmpEventBridge

class JumpUtilsProxy : BaseProxy {
    override fun init(context: Context?) {
        super.init(context)
    }

    override fun jumputils(context: Context?, url: String) {
        JumpUtils.jump(context, url)
    }

    override fun jumputils(
        context: Context?,
        url: String,
        params: Map<String, String>?,
    ) {
        // url is passed as the path argument, and params, which may be null, is passed on
        // unchanged.
        JumpUtils.jump(
            context = context,
            path = url,
            map = params,
        )
    }

    override val userId: String get() =
        AccountHelper.userId

    override fun setSelectHospitalId(id: String) {
        AccountHelper.selectHospitalId = id
    }

    /**
     * Empty when no pregnancy info is loaded or its hospital id is null, and unlike
     * fetchPsychologyMdtList there is no fallback to the account or selected hospital.
     */
    override val hospitalId: String get() =
        AccountHelper.pregnancyInfo?.hospitalId.orEmpty()

    override val selectHospitalId: String get() =
        AccountHelper.selectHospitalId.orEmpty()

    override val token: String get() =
        AccountHelper.token

    override fun checkAndShowImprovePregnancyInfoDialog(context: Context): Boolean =
        checkAndShowImprovePregnancyProfileDialog(context)

    override fun checkAndShowImproveHeightAndWeightInfoDialog(
        context: Context,
        msg: String,
        needCheckConsentAgree: Boolean,
        onResult: ((Boolean, String) -> Unit)?,
    ): Boolean =
        checkAndShowImproveHeightWeightInfoDialog(context, msg, needCheckConsentAgree, onResult)

    override fun jumpMoodDiary(
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        callback: ((Boolean) -> Unit)?
    ) {
        JumpUtils.recordMoodDiary(activity, fragmentManager, callback)
    }

    override fun notifyMoodDiarySaved() {
        KmpEventBridge.notifyMoodDiarySaved()
    }
}
