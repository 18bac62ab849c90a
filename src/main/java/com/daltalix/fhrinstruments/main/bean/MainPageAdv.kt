/*
 * Holds one main-page advertisement entry as an immutable value that the Parcelize plugin makes
 * Parcelable, so Android can pass it inside an Intent or Bundle.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so the class can be built with no arguments, each unset field then
 * being an empty string or zero.
 */
@Parcelize
data class MainPageAdv(
        val contentType: Int = 0,
        val createId: String = "",
        val createTime: String = "",
        val description: String = "",
        val id: String = "",
        val imageBackground: String = "",
        val imageUrl: String = "",
        val modifyId: String = "",
        val modifyTime: String = "",
        val name: String = "",
        val pageUrl: String = "",
        val param: String="",
        val sortId: String = "",
        val status: Int = 0
): Parcelable
