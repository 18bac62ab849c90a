/*
 * Applies a saved archive result in three steps: it stores the returned pregnancy info, then
 * reports an edit, saves the baby next, or publishes the new ids.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.utils.toast

suspend fun handleModifyArchivesResult(
    it: PregnancyInfo?, modifyStatus: Boolean,
    babyArchivesInfo: BabyInfo?, viewModel: PregnancyDataViewModel
) {
    AccountHelper.setPregnancyInfo(it)
    if (modifyStatus) {
        toast("保存成功")
        viewModel.modifyStatus.postValue(true)
    } else {
        if (babyArchivesInfo != null) {
            // Links the baby to the just-saved pregnancy before saving it; a null result leaves
            // the id null.
            babyArchivesInfo.pregnantId = it?.id
            viewModel.saveBabyData(mutableListOf(babyArchivesInfo))
        } else {
            toast("保存成功")
            viewModel.saveStatus.value = true
            viewModel.modifyStatusId.postValue(it?.id)
            viewModel.newBornIdLiveData.postValue(it?.newBornId)
        }
    }
}
