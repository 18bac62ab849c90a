/*
 * Error callback for loading order details, typed as a suspend (String, Int, Boolean) function; it
 * shows the message through toast.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

internal class GetAppOrderDetailError
constructor() : suspend (String, Int, Boolean) -> Unit {
    override suspend operator fun invoke(msg:String,code: Int,isNetError:Boolean) {
        toast(msg)
    }
}
