/*
 * Opens either a baby's record or the health profile, depending on what the account already holds.
 * jumpToBabyInfoPage fetches the newborn by id before opening the edit page, and MainActivity's
 * loading indicator covers the request. jumpToHealthProfilePage chooses a route from
 * AccountHelper's completeness check and the pregnancy status. Both read
 * AccountHelper.pregnancyInfo at call time rather than taking it as an argument.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.AddBabyActivity
import com.daltalix.account.ui.healthrecords.MyRecordListActivity
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.newNet.ResponseExceptionEnum
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The pregnancy section's two page jumps, which the native route handler also uses.

/**
 * Does nothing unless the context is MainActivity, which supplies the loading indicator and the
 * lifecycle scope used here.
 */
fun jumpToBabyInfoPage(context: Context, newBornId: String) {
    if (context is MainActivity) {
        context.showLoading()
        val lifecycleOwner = context as LifecycleOwner

        // The request runs on IO and is cancelled if the activity's lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = HttpRepo.homeHealthService.getById(newBornId)
                // The whole response is logged as JSON before its code is checked.
                TimLog.json("loadHealthData: ${response.toJson()}")
                // Only a success code opens the baby page. Otherwise the server message is shown.
                // Loading is hidden on every path, including the catch.
                if (response.code == ResponseExceptionEnum.SUCCESS.code) {
                    // response.data is passed on as is, even when null. The pregnancy id and
                    // status come from the account, not from this response.
                    val baby = response.data
                    AddBabyActivity.start(
                        context,
                        baby,
                        AccountHelper.pregnancyInfo,
                        pregnancyInfoId = AccountHelper.pregnancyInfo?.id,
                        isPregnancy = AccountHelper.pregnancyInfo?.status
                    )
                } else {
                    toast(response.msg)
                }
                context.hideLoading()
            } catch (e: Exception) {
                // Any exception, from the network or from parsing, ends here. Only the fixed
                // failure text is shown, never the exception message.
                TimLog.e("load health data: ${e.message}")
                toast("获取宝宝信息失败")
                context.hideLoading()
            }
        }
    }
}

fun jumpToHealthProfilePage(context: Context) {
    // The click is tracked first, whichever page then opens.
    TrackHelper.onEvent(MentalTrackValue.clickProfileMenuHealthRecord)
    // A complete profile goes straight to the health-records route through the proxy holder's
    // jumputils, whatever the pregnancy status.
    if (AccountHelper.isNecessaryValueComplete()) {
        BaseProxyHolder.get().jumputils(context, "angeldoctor://CSHealthRecords")
    } else {
        // Missing pregnancy info counts as status 3, which opens the record list with argument 0.
        // Any other incomplete status goes to the complete-profile route.
        val status = AccountHelper.pregnancyInfo?.status ?: 3
        if (status == 3) {
            MyRecordListActivity.startActivity(context, 0)
        } else {
            BaseProxyHolder.get().jumputils(context, "angeldoctor://CompleteProfile")
        }
    }
}
