package com.daltalix.account.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 用户基础信息（与服务端用户字段同名）。sex: 1 男, 2 女.
 */
@Parcelize
data class UserInfo(
    var id: String? = null,
    var account: String? = null,
    var imageUrl: String? = null,
    var nickname: String? = null,
    var chineseName: String? = null,
    var mobile: String? = null,
    var birthday: String? = null,
    var idType: Int? = null,
    var idNumber: String? = null,
    var identityCardsImage: String? = null,
    var address: String? = null,
    var addressArea: String? = null,
    var addressCity: String? = null,
    var addressProvince: String? = null,
    var addressStreet: String? = null,
    var age: String? = null,
    var sex: Int? = null,
    var career: String? = null,
    var openIdWechat: String? = null,
    var status: Int? = null,
    var pwd: String? = null,
) : Parcelable
