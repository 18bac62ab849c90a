/*
 * Runs callback, then posts the possibly null list each into the entry of model.dataList picked by
 * status.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.shoppingmall.bean.PageMoveHomeServiceRecordResultBean

fun pageMoveHomeServiceRecordSuccess(model:MyCommonModel,callback:()->Unit, each: List<PageMoveHomeServiceRecordResultBean>?, status:Int) {
    callback()
    // status counts from 1, so status 1 fills dataList[0] and status 2 fills dataList[1].
    model.dataList[status-1].postValue(each)
}
