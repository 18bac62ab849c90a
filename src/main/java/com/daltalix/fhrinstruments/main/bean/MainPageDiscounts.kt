/*
 * Holds one main-page discount entry with the same fields as MainPageAdv, made Parcelable by
 * Parcelize so it can travel in an Intent or Bundle.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike MainPageAdv, sortId is nullable here, so readers must handle null even though it defaults
 * to an empty string.
 */
@Parcelize
data class MainPageDiscounts(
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
        val sortId: String? = "",
        val status: Int = 0
): Parcelable
