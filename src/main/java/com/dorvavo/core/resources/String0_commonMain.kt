/*
 * Declares one lazily built StringResource per text key, each pairing a Chinese ("zh") entry with
 * a qualifier-free default entry, both pointing into strings_core.commonMain.cvr files under the
 * MD prefix. Every property has the same shape: the id is "string:" plus the key, the key repeats
 * the property name, and each item gives a file path, an offset and a size. The collector at the
 * end reads every property and stores it in a caller-supplied map under its key, so a lookup by
 * name reaches the same objects as direct property access. Adding a string means adding both a
 * property and its map.put line.
 */
package com.dorvavo.core.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every ResourceItem here; "values-zh/" and "values/" are appended to it, so
 * changing it moves both language variants of every string at once.
 */
private const val MD: String = "composeResources/com.dorvavo.core.resources/"

/**
 * The opt-in is required because constructing StringResource and ResourceItem is marked as
 * internal resource API. The lazy delegate builds the object on first read and returns that same
 * instance afterwards, using Kotlin's default synchronized initialization, so concurrent first
 * reads still produce one object.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.back_button: StringResource by lazy {
      // The zh item applies when the environment's language matches "zh", and the item with an
      // empty qualifier set is the fallback for every other language. Following ResourceItem's
      // parameter order, the two numbers are offset and size within the file, so this text
      // occupies 27 units starting at 10 in both files.
      StringResource("string:back_button", "back_button", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 10, 27),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 10, 27),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_app_name: StringResource by lazy {
      // Ranges are laid out in key order, and each one starts one past the previous offset plus
      // size. For back_button that sum is 10 + 27 = 37, so this entry starts at 38 in both files.
      StringResource("string:core_app_name", "core_app_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 38, 37),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 38, 37),
      ))
}

/**
 * The sizes are still equal in both files here (71), so the zh and default offsets stay identical
 * (76). The next entry starts at 76 + 71 + 1 = 148.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.core_apply_internal_state_error: StringResource by lazy {
      StringResource("string:core_apply_internal_state_error", "core_apply_internal_state_error",
        setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 76, 71),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 76, 71),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_cancel: StringResource by lazy {
      StringResource("string:core_cancel", "core_cancel", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 148, 27),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 148, 27),
      ))
}

/**
 * From here the two files diverge. The zh text is 38 long and the default text is 42, so the next
 * zh entry starts at 176 + 38 + 1 = 215 and the next default entry at 176 + 42 + 1 = 219. Every
 * later default offset carries that extra 4 until another size difference changes the gap.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.core_cant_null: StringResource by lazy {
      StringResource("string:core_cant_null", "core_cant_null", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 176, 38),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 176, 42),
      ))
}

/**
 * The 4-unit shift from core_cant_null shows here: the size is 61 in both files, but the offsets
 * are 215 and 219. Changing any earlier size means recomputing every offset that follows.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.core_client_request_error: StringResource by lazy {
      StringResource("string:core_client_request_error", "core_client_request_error",
        setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 215, 61),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 219, 61),
      ))
}

/**
 * The gap widens: 42 in zh against 50 in default puts core_commit_success at 320 in zh and at 332
 * in default, 12 apart.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.core_commit_failed: StringResource by lazy {
      StringResource("string:core_commit_failed", "core_commit_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 277, 42),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 281, 50),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_commit_success: StringResource by lazy {
      StringResource("string:core_commit_success", "core_commit_success", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 320, 43),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 332, 59),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_data_parsing_failed: StringResource by lazy {
      StringResource("string:core_data_parsing_failed", "core_data_parsing_failed",
        setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 364, 56),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 392, 60),
      ))
}

/**
 * A default size of 87 against 71 in zh moves the following default offsets 16 further ahead.
 * core_does_not_exist therefore starts at 493 in zh and at 541 in default, 48 apart.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.core_dictionary_empty_retry: StringResource by lazy {
      StringResource("string:core_dictionary_empty_retry", "core_dictionary_empty_retry",
        setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 421, 71),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 453, 87),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_does_not_exist: StringResource by lazy {
      StringResource("string:core_does_not_exist", "core_does_not_exist", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 493, 39),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 541, 47),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_is_null: StringResource by lazy {
      StringResource("string:core_is_null", "core_is_null", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 533, 28),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 589, 32),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_load_complete: StringResource by lazy {
      StringResource("string:core_load_complete", "core_load_complete", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 562, 42),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 622, 46),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_loading: StringResource by lazy {
      StringResource("string:core_loading", "core_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 605, 36),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 669, 36),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_no_access: StringResource by lazy {
      StringResource("string:core_no_access", "core_no_access", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 642, 38),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 706, 42),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_no_resources_found: StringResource by lazy {
      StringResource("string:core_no_resources_found", "core_no_resources_found",
        setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 681, 51),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 749, 55),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_not_open_yet: StringResource by lazy {
      StringResource("string:core_not_open_yet", "core_not_open_yet", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 733, 41),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 805, 49),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_request_api_error: StringResource by lazy {
      StringResource("string:core_request_api_error", "core_request_api_error", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 775, 46),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 855, 50),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_request_permissions: StringResource by lazy {
      StringResource("string:core_request_permissions", "core_request_permissions",
        setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 822, 56),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 906, 84),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_request_redirected: StringResource by lazy {
      StringResource("string:core_request_redirected", "core_request_redirected", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 879, 55),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 991, 55),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_request_timeout: StringResource by lazy {
      StringResource("string:core_request_timeout", "core_request_timeout", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 935, 44),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1047, 52),
      ))
}

/**
 * core_request_timeout's 8 extra default units raise the gap from 112 to 120. The equal sizes of
 * 62 here keep it at 120 for core_route_is_wrong (1043 against 1163).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.core_requests_are_too_frequent: StringResource by lazy {
      StringResource("string:core_requests_are_too_frequent",
        "core_requests_are_too_frequent", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 980, 62),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1100, 62),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_route_is_wrong: StringResource by lazy {
      StringResource("string:core_route_is_wrong", "core_route_is_wrong", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1043, 43),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1163, 43),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_server_internal_error: StringResource by lazy {
      StringResource("string:core_server_internal_error",
        "core_server_internal_error", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1087, 62),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1207, 62),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_server_responds_with_error: StringResource by lazy {
      StringResource("string:core_server_responds_with_error",
        "core_server_responds_with_error", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1150, 67),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1270, 67),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_service_is_not_available: StringResource by lazy {
      StringResource("string:core_service_is_not_available",
        "core_service_is_not_available", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1218, 57),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1338, 65),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_sure: StringResource by lazy {
      StringResource("string:core_sure", "core_sure", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1276, 25),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1404, 29),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_tips: StringResource by lazy {
      StringResource("string:core_tips", "core_tips", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1302, 33),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1434, 41),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_unauthorized_access: StringResource by lazy {
      StringResource("string:core_unauthorized_access", "core_unauthorized_access",
        setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1336, 60),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1476, 60),
      ))
}

/**
 * The key name is used exactly as spelled, in the id, in the key and in the collector's map key.
 * All three must match for lookup by name to find this resource.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.core_unknow_error: StringResource by lazy {
      StringResource("string:core_unknow_error", "core_unknow_error", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1397, 41),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1537, 45),
      ))
}

/**
 * Here the default text is shorter than the zh text (42 against 46), so the gap shrinks. It is 144
 * at this entry (1439 against 1583) and 140 at core_wrong_request (1486 against 1626).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.core_wrong_gateway: StringResource by lazy {
      StringResource("string:core_wrong_gateway", "core_wrong_gateway", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1439, 46),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1583, 42),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.core_wrong_request: StringResource by lazy {
      StringResource("string:core_wrong_request", "core_wrong_request", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1486, 46),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1626, 42),
      ))
}

/**
 * Equal sizes of 25 leave the gap between the files at 136, from 1533 and 1669, for the entries
 * that follow.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.default_title: StringResource by lazy {
      StringResource("string:default_title", "default_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1533, 25),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1669, 25),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.upload_get_token_failed: StringResource by lazy {
      StringResource("string:upload_get_token_failed", "upload_get_token_failed",
        setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1559, 63),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1695, 67),
      ))
}

/**
 * This is the longest default range in the file (88 against 76 in zh). It pushes
 * upload_token_null_error to 1852 in default and 1700 in zh.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.upload_timeout_error: StringResource by lazy {
      StringResource("string:upload_timeout_error", "upload_timeout_error", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1623, 76),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1763, 88),
      ))
}

@OptIn(InternalResourceApi::class)
internal val Res.string.upload_token_null_error: StringResource by lazy {
      StringResource("string:upload_token_null_error", "upload_token_null_error",
        setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1700, 67),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1852, 71),
      ))
}

/**
 * This is the last range in each file. The zh text spans 1768 to 1835 and the default text spans
 * 1924 to 1991, so an added string would have its offsets continue from there.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.widget_sync_audio_url_failed: StringResource by lazy {
      StringResource("string:widget_sync_audio_url_failed",
        "widget_sync_audio_url_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_core.commonMain.cvr", 1768, 68),
      ResourceItem(setOf(), "${MD}values/strings_core.commonMain.cvr", 1924, 68),
      ))
}

/**
 * Callers must also opt in to InternalResourceApi. The function registers all 37 strings in key
 * order. Reading each property here runs its lazy initializer, so after one call every resource
 * object exists. map.put replaces any value already stored under the same key, so a second call,
 * or another collector writing an overlapping key, leaves whichever resource was written last.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each map key is a separate string literal and is not derived from the property. Renaming a
  // property without changing its literal keeps the old name for lookups, and a typo here silently
  // registers the resource under a wrong key.
  map.put("back_button", Res.string.back_button)
  map.put("core_app_name", Res.string.core_app_name)
  map.put("core_apply_internal_state_error", Res.string.core_apply_internal_state_error)
  map.put("core_cancel", Res.string.core_cancel)
  map.put("core_cant_null", Res.string.core_cant_null)
  map.put("core_client_request_error", Res.string.core_client_request_error)
  map.put("core_commit_failed", Res.string.core_commit_failed)
  map.put("core_commit_success", Res.string.core_commit_success)
  map.put("core_data_parsing_failed", Res.string.core_data_parsing_failed)
  map.put("core_dictionary_empty_retry", Res.string.core_dictionary_empty_retry)
  map.put("core_does_not_exist", Res.string.core_does_not_exist)
  map.put("core_is_null", Res.string.core_is_null)
  map.put("core_load_complete", Res.string.core_load_complete)
  map.put("core_loading", Res.string.core_loading)
  map.put("core_no_access", Res.string.core_no_access)
  map.put("core_no_resources_found", Res.string.core_no_resources_found)
  map.put("core_not_open_yet", Res.string.core_not_open_yet)
  map.put("core_request_api_error", Res.string.core_request_api_error)
  map.put("core_request_permissions", Res.string.core_request_permissions)
  map.put("core_request_redirected", Res.string.core_request_redirected)
  map.put("core_request_timeout", Res.string.core_request_timeout)
  map.put("core_requests_are_too_frequent", Res.string.core_requests_are_too_frequent)
  map.put("core_route_is_wrong", Res.string.core_route_is_wrong)
  map.put("core_server_internal_error", Res.string.core_server_internal_error)
  map.put("core_server_responds_with_error", Res.string.core_server_responds_with_error)
  map.put("core_service_is_not_available", Res.string.core_service_is_not_available)
  map.put("core_sure", Res.string.core_sure)
  map.put("core_tips", Res.string.core_tips)
  map.put("core_unauthorized_access", Res.string.core_unauthorized_access)
  map.put("core_unknow_error", Res.string.core_unknow_error)
  map.put("core_wrong_gateway", Res.string.core_wrong_gateway)
  map.put("core_wrong_request", Res.string.core_wrong_request)
  map.put("default_title", Res.string.default_title)
  map.put("upload_get_token_failed", Res.string.upload_get_token_failed)
  map.put("upload_timeout_error", Res.string.upload_timeout_error)
  map.put("upload_token_null_error", Res.string.upload_token_null_error)
  // The list ends with the last property. A string added above needs its own line here, or it is
  // reachable only through the property and not through the map.
  map.put("widget_sync_audio_url_failed", Res.string.widget_sync_audio_url_failed)
}
