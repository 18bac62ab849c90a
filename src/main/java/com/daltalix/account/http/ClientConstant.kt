/*
 * Constant client id and secret strings for AccountService's client_id and client_secret
 * parameters.
 */
package com.daltalix.account.http

object ClientConstant {

    //客户端Id
    const val CLIENT_ID = "YOUR_CLIENT_ID"

    //客户端密钥
    const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

}
