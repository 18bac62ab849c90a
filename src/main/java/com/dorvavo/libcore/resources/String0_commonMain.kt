/*
 * Declares three localized strings for this package, each with a Thai, a Chinese and an
 * unqualified default variant, and registers them by name for the allStringResources table. Each
 * declaration is lazy and pairs a string:-prefixed id with the bare name used as the map key.
 * Within each language file the three strings lie in declaration order. Every offset and length
 * must match that file's bytes, or the wrong text is read.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.libcore.resources

import org.jetbrains.compose.resources.InternalResourceApi

private const val MD: kotlin.String = "composeResources/com.dorvavo.libcore.resources/"

// Each item points at a byte offset and length inside the per-language .cvr file.
internal val Res.string.libcore_load_complete: org.jetbrains.compose.resources.StringResource by lazy {
      // Worked example: in the default file this entry covers bytes 10 through 58, since 10 + 49 =
      // 59 is the first byte past it. The next string starts at 60.
      org.jetbrains.compose.resources.StringResource("string:libcore_load_complete", "libcore_load_complete", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("th")), "${MD}values-th/strings_libcore.commonMain.cvr", 10, 93),
        org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "${MD}values-zh/strings_libcore.commonMain.cvr", 10, 45),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_libcore.commonMain.cvr", 10, 49),
      ))
    }

/**
 * In every file, each entry starts one byte after the previous entry ends. For example, the Thai
 * entry above ends at 10 + 93 = 103, and this entry starts at 104.
 */
internal val Res.string.libcore_loading: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:libcore_loading", "libcore_loading", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("th")), "${MD}values-th/strings_libcore.commonMain.cvr", 104, 63),
        org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "${MD}values-zh/strings_libcore.commonMain.cvr", 56, 39),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_libcore.commonMain.cvr", 60, 39),
      ))
    }

internal val Res.string.libcore_request_api_error: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:libcore_request_api_error", "libcore_request_api_error", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("th")), "${MD}values-th/strings_libcore.commonMain.cvr", 168, 113),
        org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "${MD}values-zh/strings_libcore.commonMain.cvr", 96, 53),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_libcore.commonMain.cvr", 100, 53),
      ))
    }

@org.jetbrains.compose.resources.InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<kotlin.String, org.jetbrains.compose.resources.StringResource>) {
  map.put("libcore_load_complete", Res.string.libcore_load_complete)
  map.put("libcore_loading", Res.string.libcore_loading)
  map.put("libcore_request_api_error", Res.string.libcore_request_api_error)
}
