/*
 * Decides from the signed-in account's cached data whether the user still has details to fill in,
 * and if so puts a dialog on screen. One check looks at the pregnancy record's height and weight.
 * It tracks its dialog through a file-level weak reference, so a second call while that dialog is
 * showing does not open another one. The other check looks at the user's name and birthday and
 * shows a tips dialog whose confirm button opens the pregnancy info screen. Both functions return
 * whether a dialog is now showing.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.daltalix.account.AccountHelper
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ImprovePregnancyInfoActivity
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.dialog.ImproveHeightWeightInfoDialog
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.dialog.ImproveProfileInfoTipsDialog
import java.lang.ref.WeakReference

/**
 * Weak, so this file-level field does not keep the dialog alive after it is gone.
 */
private var improveHeightWeightInfoDialogRef: WeakReference<ImproveHeightWeightInfoDialog>? = null // 用于持有完善身高体重信息弹窗的弱引用

fun checkAndShowImproveHeightWeightInfoDialog(
    context: Context, msg: String,
    needCheckConsentAgree: Boolean = false,
    onResult: ((Boolean, String) -> Unit)? = null
): Boolean {
    //先检测用户的 孕产期信息中身高 体重是否存在为空的情况，存在就 展示填写身高体重信息弹窗
    var isNeedShowNow = false
    val pregnancyInfo = AccountHelper.pregnancyInfo
    var frontHeight = pregnancyInfo?.frontHeight
    var frontWeight = pregnancyInfo?.frontWeight
    //回调置空后不再触发，保证只回调一次
    var resultCallback = onResult
    Log.e("HomeHealthViewModel", "checkAndShowImproveHeightWeightInfoDialog，检查是否显示完善身高体重信息弹窗，frontHeight: $frontHeight   frontWeight: $frontWeight")
    // A null, empty or whitespace-only value counts as missing. For example, height "160" with
    // weight " " still shows the dialog.
    if (frontHeight.isNullOrBlank() || frontWeight.isNullOrBlank()) {
        isNeedShowNow = true
    }
    if (!isNeedShowNow) {
        return false
    }
    // If the tracked dialog is already up, this returns true without building another one, and the
    // onResult passed to this call is never invoked.
    if (improveHeightWeightInfoDialogRef?.get()?.isShowing == true) {
        return true
    }
    // A Context that is not an Activity passes this check, because the safe casts yield null.
    if ((context as? Activity)?.isFinishing == true || (context as? Activity)?.isDestroyed == true)
        return false //页面已经销毁，不显示弹窗

    val improveHeightWeightInfoDialog = ImproveHeightWeightInfoDialog(context).apply {
        ImproveHeightWeightInfoDialog.DialogSetting().apply {
            this.msg = msg
            this.needCheckConsent = needCheckConsentAgree
            // The callback is nulled right after it fires, so the dismiss listener below cannot
            // report a second (false, "") result.
            onSaveInfoResult = { success, msg ->
                resultCallback?.invoke(success, msg)
                resultCallback = null
            }
        }.also {
            setDialogSetting(it)
        }
        //弹窗消失监听
        setOnDismissListener {
            // The field is cleared only if it still points at this dialog, so dismissing an older
            // dialog cannot drop the reference to a newer one.
            if (improveHeightWeightInfoDialogRef?.get() == this) {
                improveHeightWeightInfoDialogRef?.clear()
                improveHeightWeightInfoDialogRef = null
            }
            // A dismissal without a prior save result reports (false, ""). After a save, this line
            // does nothing.
            resultCallback?.invoke(false, "")
            resultCallback = null
        }
        //使用弱应用持有弹窗
        improveHeightWeightInfoDialogRef = WeakReference(this)
    }
    improveHeightWeightInfoDialog.show()
    return true
}

/**
 * 检测用户的 孕产期信息中姓名或生日信息是否存在为空或者未填写的情况，存在就 展示填写用户资料信息的弹窗
 * 返回值表示是否已经显示弹窗，已经显示弹窗返回true，没有显示弹窗返回false
 */
fun checkAndShowImprovePregnancyProfileDialog(context: Context): Boolean {
    var needShowDialog = false
    val userInfo = AccountHelper.userInfo.value
    val chineseName = userInfo?.chineseName
    val birthday = userInfo?.birthday
    // This uses the same rule as the height and weight check: a null, empty or blank name or
    // birthday triggers the dialog.
    if (chineseName.isNullOrBlank() || birthday.isNullOrBlank()) {
        needShowDialog = true
    }
    if (needShowDialog) {
        ImproveProfileInfoTipsDialog(context).setDialogSetting(
            ImproveProfileInfoTipsDialog.DialogSetting(
                onConfirm = {
                    ImprovePregnancyInfoActivity.startActivity(context, 4)
                    it.dismiss()
                }
            )
        ).show()
        return true
    } else {
        return false
    }
}
