package com.daltalix.devicelib

import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication

/**
 * The app's account answers to the base screens, as the app's own Application class (in the app
 * layer, not built here) gives them: the user id and whether the pregnancy record is still empty,
 * both read from AccountHelper.
 */
class SignedInApplication : BaseApplication() {
    override fun getUserId_2(): String = AccountHelper.userId

    override fun iSPregnancyInfoIsEmpty(): Boolean = AccountHelper.pregnancyInfo?.id == null
}
