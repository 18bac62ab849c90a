/*
 * Declares the module's only string resource and the collector that allStringResources uses. The
 * resource has two variants in compiled .cvr files: one qualified with the zh language and one
 * unqualified. The collector registers it under its bare key.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.mod_medicine.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD = "composeResources/com.dorvavo.mod_medicine.resources/"

@OptIn(ExperimentalResourceApi::class)
internal val Res.string.medicine_module_name: StringResource by lazy {
      // The first argument is the "string:"-prefixed id, and the second is the bare key. The zh
      // variant is listed before the unqualified one.
      StringResource("string:medicine_module_name", "medicine_module_name", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_medicine.commonMain.cvr", 10, 36),
        ResourceItem(setOf(), "${MD}values/strings_medicine.commonMain.cvr", 10, 40),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Registers the single string under the same bare key used as its second constructor argument.
  map.put("medicine_module_name", Res.string.medicine_module_name)
}
