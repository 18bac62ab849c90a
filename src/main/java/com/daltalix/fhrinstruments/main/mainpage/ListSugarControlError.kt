/*
 * Shows only the error message as a toast.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.utils.toast

val listSugarControlError: suspend (String, Int, Boolean) -> Unit = { errorMsg, errorCode, isNetException ->
	toast(errorMsg)
}
