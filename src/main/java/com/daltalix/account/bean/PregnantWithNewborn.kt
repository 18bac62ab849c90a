/*
 * Holds a newborn's details in mutable fields, each defaulting to null.
 */
package com.daltalix.account.bean

data class PregnantWithNewborn(
    var newbornId: Long? = null,
    var newbornName: String? = null,
    var newbornSex: Int? = null,
    var newbornBirthday: String? = null,
    var babyAgestr: String? = null,
    var id: String? = null
)
