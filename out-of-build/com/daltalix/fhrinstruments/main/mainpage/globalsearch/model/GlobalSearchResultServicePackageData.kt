/*
 * Holds one service package entry from global search as nullable fields, usable wherever a
 * BaseGlobalSearchResultData is expected.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

/**
 * As a data class, its equals, hashCode and copy cover all nineteen constructor properties, so two
 * entries match only when every field matches.
 */
data class GlobalSearchResultServicePackageData(
    val sortId: Int?,
    val name: String?,
    val imageUrl: String?,
    val imageDetailsUrl1: String?,
    val imageDetailsUrl2: String?,
    val imageDetailsUrl3: String?,
    val introduction: String?,
    val price: Double?,
    val type: Int?,
    val packageType: Int?,
    val orderType: Int?,
    val categoryServiceId: String?,
    val status: Int?,
    val recommend: String?,
    val expertFee: Int?,
    val description: String?,
    val createTime: String?,
    val categoryServiceName: String?,
    val categoryServiceSortId: Int?
) : BaseGlobalSearchResultData()
