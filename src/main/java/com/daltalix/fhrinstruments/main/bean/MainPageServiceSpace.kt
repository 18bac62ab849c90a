/*
 * Carries one main-page service-space record as an immutable value that Android can pass between
 * components through a Bundle or Intent.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties; every field has a default
 * (null, empty string or zero), so partial data still constructs.
 */
@Parcelize
data class MainPageServiceSpace(
    val businessType: String? = null,
    val categoryId: String? = null,
    val clickCount: String? = null,
    val commodityId: String? = null,
    val contentBody: String = "",
    val createId: String = "",
    val createTime: String = "",
    val description: String = "",
    val id: String = "",
    val imageUrl: String = "",
    val likeCount: String? = null,
    val modifyId: String = "",
    val modifyTime: String = "",
    val name: String = "",
    val recommend: String = "",
    val sortId: String? = null,
    val source: String = "",
    val sourceType: String? = null,
    val status: Int = 0,
    val pageUrl: String = "",
):Parcelable
