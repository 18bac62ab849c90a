/*
 * Keeps the rights items for the UI in uiState. The list is filled either from products the caller
 * already has (initData) or by fetching the current user's order commodity info (getRightsList).
 */
package com.daltalix.im.ui.chat.fragment

import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.im.bean.Product
import com.daltalix.im.http.HttpRepo
import kotlinx.coroutines.flow.MutableStateFlow

class RightsViewModel : BaseViewModel() {
    val uiState = MutableStateFlow<List<RightsItem>>(listOf())

    fun initData(products: List<Product>) {
        uiState.value = products.map { it.toRightsItem() }
    }

    /**
     * If the request fails, the message is toasted and the list is cleared. A null product list
     * also gives an empty list.
     */
    fun getRightsList() {
        launchClient(request = {
            HttpRepo.iMService.getOrderCommodityInfoByUser(AccountHelper.userId)
        }, success = { data, _, _ ->
            uiState.value = data?.productList?.map { it.toRightsItem() } ?: listOf()
        }, error = { msg, _, _ ->
            msg.toast()
            uiState.value = listOf()
        }, showLoading = true)
    }

}
