/*
 * Declares one lazily built Compose string resource and a function that registers it under its key
 * in a caller-supplied map; the file-level opt-in covers the internal resource API used
 * throughout.
 */
@file:OptIn(InternalResourceApi::class)

package com.daltalix.kmp.ai

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Two variants are listed: the zh-qualified file first, then the unqualified default used for
 * every other locale.
 */
private val ai_chat_title_lazy by lazy { StringResource("string:ai_chat_title", "ai_chat_title", setOf(ResourceItem(setOf(LanguageQualifier("zh")), MD + "values-zh/strings.commonMain.cvr", 10L, 41L), ResourceItem(emptySet(), MD + "values/strings.commonMain.cvr", 10L, 41L))) }

internal val Res.string.ai_chat_title : StringResource
	get() = ai_chat_title_lazy

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
	map.put("ai_chat_title", Res.string.ai_chat_title)
}

private const val MD: String = "composeResources/com.daltalix.kmp.ai/"
