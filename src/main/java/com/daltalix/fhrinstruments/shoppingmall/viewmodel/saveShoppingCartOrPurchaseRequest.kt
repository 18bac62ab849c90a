/*
 * Posts a ShoppingCartOrPurchase to homeHealthService.saveShoppingCartOrPurchase and hands back
 * the response as it comes.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingCartOrPurchase

/**
 * 提交订单
 *
 * @param shoppingCartOrPurchase
 * @return
 */
suspend fun saveShoppingCartOrPurchaseRequest(shoppingCartOrPurchase: ShoppingCartOrPurchase): BaseResponse<Any> {
    // The payload is typed Any, so callers get no typed data from it, and exceptions are not
    // caught here.
    return HttpRepo.homeHealthService.saveShoppingCartOrPurchase(shoppingCartOrPurchase)
}
