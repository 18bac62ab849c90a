/*
 * Pairs an optional user record with its token, both null by default.
 */
package com.daltalix.account.bean

 data class RongLoginInfo(var user: UserInfo? = null,var token: String? = null) {


}
