package com.daltalix.im.http

import android.content.Context
import com.daltalix.account.bean.RongLoginInfo
import com.daltalix.common.http.MyObserver
import com.daltalix.common.http.RxHelper

object IMClientUtils {
    /**
     * 获取融云连接账号
     */
    fun getIMAccount(context: Context, observer: MyObserver<RongLoginInfo>) {
        // Reads imApiService on each call, so a service rebuilt after a network type change is
        // used.
        IMClient.imApiService.getIMAccount().compose(RxHelper.observableIO2Main(context)).subscribe(observer)
    }
}
