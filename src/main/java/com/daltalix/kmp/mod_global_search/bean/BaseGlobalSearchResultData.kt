/*
 * Declares the fields shared by all search result items and turns one raw JSON item into the
 * matching typed result. parseGlobalSearchResultItem reads searchType, maps it through
 * GlobalSearchType, and decodes the whole element with the serializer for that kind, using a
 * lenient Json instance.
 */
package com.daltalix.kmp.mod_global_search.bean

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Common fields of every global search result item; searchType tells the kinds apart.
 */
interface BaseGlobalSearchResultData {
    val id: String?
    val searchType: Int?
    val highlights: List<String>?
}

/**
 * 内容区展示搜索前的内容还是搜索结果
 */
enum class GlobalSearchContentViewType(val type: Int) {
    SEARCH_CONTENT(0),
    SEARCH_RESULT(1),
}

/**
 * Unknown keys are skipped, and coerceInputValues lets invalid values, such as null for a non-null
 * field that has a default, fall back to that default.
 */
private val searchResultJson = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
}

/**
 * Decodes one result item by its searchType; an unknown type or a malformed item gives null.
 */
fun parseGlobalSearchResultItem(item: JsonElement): BaseGlobalSearchResultData? = runCatching {
    // A non-object element, or a missing or non-integer searchType, gives a null type here.
    val type = (item as? JsonObject)?.get("searchType")?.jsonPrimitive?.intOrNull
    when (GlobalSearchType.fromSearchType(type)) {
        GlobalSearchType.TOOL -> searchResultJson.decodeFromJsonElement(GlobalSearchResultToolData.serializer(), item)
        GlobalSearchType.POPULARIZATION_OF_SCIENCE ->
            searchResultJson.decodeFromJsonElement(GlobalSearchResultPopularizationOfScienceData.serializer(), item)
        GlobalSearchType.GROW_TUTORIAL -> searchResultJson.decodeFromJsonElement(GlobalSearchResultGrowTutorialData.serializer(), item)
        GlobalSearchType.SUGAR_CONTROL -> searchResultJson.decodeFromJsonElement(GlobalSearchResultSugarControlData.serializer(), item)
        GlobalSearchType.USER_KNOWLEDGE -> searchResultJson.decodeFromJsonElement(GlobalSearchResultUserKnowledgeData.serializer(), item)
        GlobalSearchType.SERVICE_PACKAGE -> searchResultJson.decodeFromJsonElement(GlobalSearchResultServicePackageData.serializer(), item)
        else -> null
    }
}.getOrNull()
