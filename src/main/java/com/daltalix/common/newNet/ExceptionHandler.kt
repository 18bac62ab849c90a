/*
 * Logs a response code and message, then turns any non-success code into a ResponseException. A
 * token-expired code first triggers the application's token-failure handling.
 */
package com.daltalix.common.newNet

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.LogCommon

 /*************
  *
  * http 请求接口返回公共异常处理 在这里以及方法被suspend 修饰
  */
 suspend fun responseCodeExceptionHandler(code : String?,msg:String?){
        LogCommon.d("responseCodeExceptionHandler","http  responseCodeExceptionHandler --code:${code}--msg:${msg}")
        // A null code never equals "200", so it is also treated as an error.
        if (code != ResponseExceptionEnum.SUCCESS.code) {
                if (code == ResponseExceptionEnum.TOKENEXPIRED.code){
                        //token失效
                        BaseApplication.getInstance().tokenFailDo()
                        throw ResponseException(ResponseExceptionEnum.TOKENEXPIRED,msg ?: "")
                }else{
                        //其他异常，也是错误
                        throw ResponseException(ResponseExceptionEnum.ERROR,msg ?: "")
                }

        }
}
