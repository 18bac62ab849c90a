/*
 * Holds a user's profile as a serializable value object, with each property read from and written
 * to a key of the same name.
 */
package com.daltalix.kmp.overseas.utils

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional when
 * decoding: a missing key yields null, or false for isVip, instead of failing.
 */
@Serializable
data class UserProfile (
    val imageUrl: String? = null,
    val account: String? = null,
    val id: String? = null,
    val nickname: String? = null,
    val chineseName: String? = null,
    val mobile: String? = null,
    val birthday: String? = null,
    val idType: Int? = null,
    val idNumber: String? = null,
    val identityCardsImage: String? = null,
    val address: String? = null,
    val addressArea: String? = null,
    val addressCity: String? = null,
    val addressProvince: String? = null,
    val addressStreet: String? = null,
    val age: String? = null,
    val sex: Int? = null,
    val career: String? = null,
    val openIdWechat: String? = null,
    val status: Int? = null,
    val pwd: String? = null,
    val isVip: Boolean = false
)
