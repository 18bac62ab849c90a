package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.Serializable

/**
 * Description: 档案
 */
@Serializable
@Deprecated("暂时不能使用，待kmp实现 档案 登录")
data class UserInfoModel(
    var account: String? = null,
    var address: String? = null,
    var addressArea: String? = null,
    var addressCity: String? = null,
    var addressProvince: String? = null,
    var addressStreet: String? = null,
    var age: Int? = null,
    var birthday: String? = null,
    var blood: String? = null,
    var career: String? = null,
    var chineseName: String? = null,
    var cities: String? = null,
    var education: String? = null,
    var email: String? = null,
    var ethnic: String? = null,
    var householdCity: String? = null,
    var householdProvince: String? = null,
    var id: String? = null,
    var idNumber: String? = null,
    var idType: Int? = null,
    var identityCardsImage: String? = null,
    var imageUrl: String? = null,
    var lastDate: String? = null,
    var layout: Int? = null,
    var loginType: String? = null,
    var mobile: String? = null,
    var modifyId: String? = null,
    var modifyTime: String? = null,
    var nationality: String? = null,
    var nickname: String? = null,
    var nickName: String? = null,
    var openIdQq: String? = null,
    var openIdWechat: String? = null,
    var openIdWeibo: String? = null,
    var openPush: Boolean? = null,
    var province: String? = null,
    var pwd: String? = null,
    var qqNumber: String? = null,
    var registerCode: String? = null,
    var registerTime: String? = null,
    var registerType: Int? = null,
    var roleId: String? = null,
    var sex: String? = null,
    var skin: String? = null,
    var status: Int? = null,
    var userType: Int? = null,
    var wechat: String? = null,
    var weibo: String? = null,
    val isVip: Boolean = false
)
