/*
 * Tells the order screen to close by posting true to one of two LiveData fields on the view model.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

/**
 * 创建 或 修改 订单
 */
internal fun notifyInsertOrEditClosed(isM0004Response: Boolean, model: FillOrderViewModel) {
    // When true, only closeLiveM0004Data gets the signal; otherwise only closeLiveData gets it.
    if (isM0004Response) {
        model.closeLiveM0004Data.postValue(true)
    } else {
        model.closeLiveData.postValue(true)
    }
}
