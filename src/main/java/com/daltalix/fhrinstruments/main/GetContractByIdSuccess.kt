/*
 * Passes a fetched contract result and context to ContractStatusUrlHolder inside a new
 * main-dispatcher coroutine; a null result does nothing.
 */
package com.daltalix.fhrinstruments.main

import android.content.Context
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.fhrinstruments.main.me.mypage.ContractStatusUrlHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun MainViewModel.getContractByIdSuccess(result: UpdateContractResult?, context: Context) {
    MainScope().launch {
        result?.let {
            ContractStatusUrlHolder.processStatus(result,context)
        }
    }
}
