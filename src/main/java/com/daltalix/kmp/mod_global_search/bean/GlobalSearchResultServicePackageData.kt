/*
 * Holds one service-package entry from a global search result as a kotlinx.serialization data
 * class, and implements BaseGlobalSearchResultData by overriding id, searchType and highlights.
 * Callers read its fields after the JSON is decoded. The package's name, images, price, type
 * codes, category and fee fields sit alongside the shared search fields.
 */
package com.daltalix.kmp.mod_global_search.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer
import com.daltalix.kmp.mod_mine.bean.FlexibleIntSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a default, so a JSON object missing any key still decodes, and
 * the key's value is null. The one exception is searchType, which becomes 8 when its key is
 * absent. Properties marked with FlexibleStringSerializer, FlexibleIntSerializer or
 * FlexibleDoubleSerializer are read through those serializers instead of the default ones for
 * String, Int and Double.
 */
@Serializable
data class GlobalSearchResultServicePackageData(
    @Serializable(with = FlexibleStringSerializer::class)
    override val id: String? = null, override val searchType: Int? = 8, override val highlights: List<String>? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val sortId: Int? = null,
//服务套餐信息
    @SerialName("name") val name: String? = null,
    @SerialName("imageUrl") val imageUrl: String? = null,
    @SerialName("imageDetailsUrl1") val imageDetailsUrl1: String? = null,
    @SerialName("imageDetailsUrl2") val imageDetailsUrl2: String? = null,
    @SerialName("imageDetailsUrl3") val imageDetailsUrl3: String? = null,
    @SerialName("introduction") val introduction: String? = null,
    @Serializable(with = FlexibleDoubleSerializer::class)
    @SerialName("price") val price: Double? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    @SerialName("type") val type: Int? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    @SerialName("packageType") val packageType: Int? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    @SerialName("orderType") val orderType: Int? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    @SerialName("categoryServiceId") val categoryServiceId: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    @SerialName("status") val status: Int? = null,
    @SerialName("recommend") val recommend: String? = null,
    //专家费用结算规则值
    @Serializable(with = FlexibleIntSerializer::class)
    @SerialName("expertFee") val expertFee: Int? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("createTime") val createTime: String? = null,
    @SerialName("categoryServiceName") val categoryServiceName: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    @SerialName("categoryServiceSortId") val categoryServiceSortId: Int? = null,
) :BaseGlobalSearchResultData{


}
