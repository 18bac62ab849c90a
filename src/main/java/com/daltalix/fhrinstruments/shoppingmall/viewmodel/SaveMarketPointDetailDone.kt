package com.daltalix.fhrinstruments.shoppingmall.viewmodel

/**
 * 保存营销点详情结果，不做任何操作
 */
internal fun onSaveMarketPointDetailDone() {

}
