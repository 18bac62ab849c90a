/*
 * Declares fifteen localized string resources as lazily built extension properties on Res.string
 * and registers all of them by key in a map the caller supplies. Each resource points at byte
 * ranges inside per-language .cvr files that share one path prefix. Every property lists three
 * ResourceItem entries: one qualified for Thai, one for Chinese, and one with an empty qualifier
 * set that serves as the default. The collector function at the end is how these properties reach
 * a lookup keyed by name, and reading each property there triggers its initializer.
 */
package com.dorvavo.network.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This prefix is joined to each values-th, values-zh and values directory path below, so changing
 * it moves every resource lookup at once; it must match the directory the .cvr files are packaged
 * under.
 */
private const val MD: String = "composeResources/com.dorvavo.network.resources/"

/**
 * The lazy delegate builds the StringResource on first read and returns that same instance
 * afterwards, and Kotlin's default lazy mode synchronizes that first build across threads.
 */
val Res.string.core_apply_internal_state_error: StringResource by lazy {
  // Each ResourceItem carries a qualifier set, a file path, a byte offset and a byte length into
  // that file; the Thai entry here reads 131 bytes starting at offset 10, so it covers bytes 10
  // through 140.
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 10, 131),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 10, 71),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 10, 71),
  )
  // The first argument is the resource id, which is the key with "string:" in front; the second is
  // the bare key, which the collector below uses as its map key.
  StringResource("string:core_apply_internal_state_error", "core_apply_internal_state_error", items)
}

/**
 * Offsets continue from the previous entry with one byte skipped between records: Thai 10 + 131 =
 * 141, so this Thai record starts at 142, and Chinese 10 + 71 = 81, so this Chinese record starts
 * at 82.
 */
val Res.string.core_client_request_error: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 142, 133),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 82, 61),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 82, 61),
  )
  StringResource("string:core_client_request_error", "core_client_request_error", items)
}

/**
 * Default and Chinese offsets agree up to here, but their lengths now differ (56 versus 60), so
 * every later offset diverges: Chinese 144 + 56 + 1 = 201 and default 144 + 60 + 1 = 205, as the
 * next property shows.
 */
val Res.string.core_data_parsing_failed: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 276, 108),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 144, 56),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 144, 60),
  )
  StringResource("string:core_data_parsing_failed", "core_data_parsing_failed", items)
}

val Res.string.core_no_access: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 385, 86),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 201, 38),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 205, 42),
  )
  StringResource("string:core_no_access", "core_no_access", items)
}

val Res.string.core_no_resources_found: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 472, 83),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 240, 51),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 248, 55),
  )
  StringResource("string:core_no_resources_found", "core_no_resources_found", items)
}

val Res.string.core_request_api_error: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 556, 110),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 292, 50),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 304, 50),
  )
  StringResource("string:core_request_api_error",
      "core_request_api_error", items)
}

val Res.string.core_request_redirected: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 667, 115),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 343, 55),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 355, 55),
  )
  StringResource("string:core_request_redirected", "core_request_redirected", items)
}

val Res.string.core_request_timeout: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 783, 72),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 399, 44),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 411, 52),
  )
  StringResource("string:core_request_timeout", "core_request_timeout", items)
}

val Res.string.core_requests_are_too_frequent: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 856, 118),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 444, 62),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 464, 62),
  )
  StringResource("string:core_requests_are_too_frequent", "core_requests_are_too_frequent", items)
}

val Res.string.core_server_internal_error: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 975, 138),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 507, 62),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 527, 62),
  )
  StringResource("string:core_server_internal_error", "core_server_internal_error", items)
}

val Res.string.core_server_responds_with_error: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 1114, 175),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 570, 67),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 590, 67),
  )
  StringResource("string:core_server_responds_with_error", "core_server_responds_with_error", items)
}

val Res.string.core_service_is_not_available: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 1290, 117),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 638, 57),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 658, 65),
  )
  StringResource("string:core_service_is_not_available", "core_service_is_not_available", items)
}

val Res.string.core_unauthorized_access: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 1408, 92),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 696, 60),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 724, 60),
  )
  StringResource("string:core_unauthorized_access", "core_unauthorized_access", items)
}

/**
 * Because records sit back to back in each file, changing the length of one text would mean
 * updating the offset of every later entry in that file, here including core_wrong_request.
 */
val Res.string.core_wrong_gateway: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 1501, 82),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 757, 46),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 785, 42),
  )
  StringResource("string:core_wrong_gateway", "core_wrong_gateway", items)
}

/**
 * This is the last record in each file: its Thai range covers bytes 1584 up to 1666, its Chinese
 * range 804 up to 850, and its default range 828 up to 870.
 */
val Res.string.core_wrong_request: StringResource by lazy {
  val items = setOf<ResourceItem>(
    ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings_network.commonMain.cvr", 1584, 82),
    ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_network.commonMain.cvr", 804, 46),
    ResourceItem(setOf(), "${MD}values/strings_network.commonMain.cvr", 828, 42),
  )
  StringResource("string:core_wrong_request", "core_wrong_request", items)
}

/**
 * Callers must opt in to InternalResourceApi to use this function. It adds one entry per property,
 * fifteen in all, each keyed by the same bare key passed to that StringResource. map.put
 * overwrites any value already stored under an equal key, and the function changes the map in
 * place without returning anything.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading each property here forces its lazy initializer, so after this call all fifteen
  // resources have been built and cached.
  map.put("core_apply_internal_state_error", Res.string.core_apply_internal_state_error)
  map.put("core_client_request_error", Res.string.core_client_request_error)
  map.put("core_data_parsing_failed", Res.string.core_data_parsing_failed)
  map.put("core_no_access", Res.string.core_no_access)
  map.put("core_no_resources_found", Res.string.core_no_resources_found)
  map.put("core_request_api_error", Res.string.core_request_api_error)
  map.put("core_request_redirected", Res.string.core_request_redirected)
  map.put("core_request_timeout", Res.string.core_request_timeout)
  map.put("core_requests_are_too_frequent", Res.string.core_requests_are_too_frequent)
  map.put("core_server_internal_error", Res.string.core_server_internal_error)
  map.put("core_server_responds_with_error", Res.string.core_server_responds_with_error)
  map.put("core_service_is_not_available", Res.string.core_service_is_not_available)
  map.put("core_unauthorized_access", Res.string.core_unauthorized_access)
  map.put("core_wrong_gateway", Res.string.core_wrong_gateway)
  map.put("core_wrong_request", Res.string.core_wrong_request)
}
