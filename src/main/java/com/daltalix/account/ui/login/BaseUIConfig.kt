/*
 * Holds the context and screen-size fields shared by phone-number auth page configurations, which
 * subclasses set up in configAuthPage, and picks a configuration by type.
 */
package com.daltalix.account.ui.login

import android.content.Context
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.TimLog
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

abstract class BaseUIConfig(@JvmField var mAuthHelper: PhoneNumberAuthHelper?,
        activity: Context
) {
    @JvmField
    var mContext: Context = BaseApplication.instance
    var activity: Context? = activity

    var mScreenHeightDp = 0
    var mScreenWidthDp = 0


    abstract fun configAuthPage()

    fun onResume() {
    }

    companion object {
        const val AUTH_SECRET = "YOUR_AUTH_SECRET"

        /**
         * Only type 0 yields a configuration, FullPortConfig; any other type returns null.
         */
        fun init(type: Int, authHelper: PhoneNumberAuthHelper?, activity: Context): BaseUIConfig? {
            TimLog.i("context from login act $activity")
            return if (type == 0) {
                FullPortConfig(authHelper, activity)
            } else null
        }
    }
}
