/*
 * Declares the app's localized string resources as lazily built StringResource extension
 * properties on Res.string and registers them all in a lookup map keyed by name. Each property
 * describes one string by an id, a key and two ResourceItem entries: one tagged with the "zh"
 * language qualifier and one with no qualifiers, which serves as the default. Each entry points at
 * a byte range inside a strings_app.commonMain.cvr file, under values-zh or values respectively.
 * Reading a property builds its StringResource once; _collectCommonMainString0Resources reads
 * every property, so calling it builds them all.
 */
package com.dorvavo.app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix put in front of every resource path below, so all entries resolve inside this
 * package's composeResources folder; changing it moves every lookup at once.
 */
private const val MD: String = "composeResources/com.dorvavo.app.resources/"

/**
 * The lazy delegate builds the StringResource on first read and returns that same instance
 * afterwards, using Kotlin's default synchronized lazy mode. The "string:" prefixed id and the
 * plain key are passed separately, and the key matches the map key used in the collector function.
 */
internal val Res.string.app_name: StringResource by lazy {
      // The two numbers in each ResourceItem are the byte offset and size of the entry inside its
      // .cvr file. Entries sit back to back with one byte between them: app_name spans 10 plus 24,
      // ending at 34, and back_button starts at 35. The same pattern gives 35 plus 27 ending at
      // 62, so greeting starts at 63.
      StringResource("string:app_name", "app_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 10, 24),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 10, 24)
      ))
    }

internal val Res.string.back_button: StringResource by lazy {
      StringResource("string:back_button", "back_button", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 35, 27),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 35, 27)
      ))
    }

internal val Res.string.greeting: StringResource by lazy {
      StringResource("string:greeting", "greeting", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 63, 24),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 63, 24)
      ))
    }

internal val Res.string.launcher_agree: StringResource by lazy {
      StringResource("string:launcher_agree", "launcher_agree", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 88, 30),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 88, 30)
      ))
    }

/**
 * The locales can store different lengths for one key: here the zh entry is 54 bytes and the
 * default entry 62. Offsets are therefore tracked per file and must not be copied from one locale
 * to the other.
 */
internal val Res.string.launcher_background_image_desc: StringResource by lazy {
      StringResource("string:launcher_background_image_desc", "launcher_background_image_desc", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 119, 54),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 119, 62)
      ))
    }

/**
 * The default offset is 8 bytes ahead of the zh offset because the previous default entry was 8
 * bytes longer. In the zh file, 119 plus 54 is 173, so this entry starts at 174. In the default
 * file, 119 plus 62 is 181, so it starts at 182.
 */
internal val Res.string.launcher_disagree: StringResource by lazy {
      StringResource("string:launcher_disagree", "launcher_disagree", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 174, 37),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 182, 37)
      ))
    }

internal val Res.string.launcher_policy_agreements: StringResource by lazy {
      StringResource("string:launcher_policy_agreements", "launcher_policy_agreements", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 212, 86),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 220, 78)
      ))
    }

internal val Res.string.launcher_policy_and: StringResource by lazy {
      StringResource("string:launcher_policy_and", "launcher_policy_and", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 299, 31),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 299, 31)
      ))
    }

internal val Res.string.launcher_policy_read_tips: StringResource by lazy {
      StringResource("string:launcher_policy_read_tips", "launcher_policy_read_tips", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 331, 97),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 331, 117)
      ))
    }

internal val Res.string.launcher_privacy_policy: StringResource by lazy {
      StringResource("string:launcher_privacy_policy", "launcher_privacy_policy", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 495, 55),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 523, 51)
      ))
    }

/**
 * Offsets follow the order in which entries were written to the .cvr file, which need not match
 * the order of declarations here. In the zh file this title entry begins at 429, right after
 * read_tips (331 plus 97 is 428). launcher_privacy_policy comes after it at 495, which is 429 plus
 * 65 plus 1.
 */
internal val Res.string.launcher_privacy_policy_title: StringResource by lazy {
      StringResource("string:launcher_privacy_policy_title", "launcher_privacy_policy_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 429, 65),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 449, 73)
      ))
    }

internal val Res.string.launcher_user_agreement: StringResource by lazy {
      StringResource("string:launcher_user_agreement", "launcher_user_agreement", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 551, 55),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 575, 51)
      ))
    }

internal val Res.string.page_main_bottom_ai: StringResource by lazy {
      StringResource("string:page_main_bottom_ai", "page_main_bottom_ai", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 607, 39),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 627, 47)
      ))
    }

internal val Res.string.page_main_bottom_api: StringResource by lazy {
      StringResource("string:page_main_bottom_api", "page_main_bottom_api", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 647, 36),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 675, 32)
      ))
    }

internal val Res.string.page_main_bottom_home: StringResource by lazy {
      StringResource("string:page_main_bottom_home", "page_main_bottom_home", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 684, 37),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 708, 37)
      ))
    }

internal val Res.string.page_main_bottom_mall: StringResource by lazy {
      StringResource("string:page_main_bottom_mall", "page_main_bottom_mall", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 722, 37),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 746, 37)
      ))
    }

internal val Res.string.page_main_bottom_message: StringResource by lazy {
      StringResource("string:page_main_bottom_message", "page_main_bottom_message", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 760, 40),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 784, 44)
      ))
    }

internal val Res.string.page_main_bottom_mine: StringResource by lazy {
      StringResource("string:page_main_bottom_mine", "page_main_bottom_mine", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 801, 37),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 829, 37)
      ))
    }

internal val Res.string.page_main_home_hello1: StringResource by lazy {
      StringResource("string:page_main_home_hello1", "page_main_home_hello1", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 839, 57),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 867, 65)
      ))
    }

internal val Res.string.page_main_home_input_title: StringResource by lazy {
      StringResource("string:page_main_home_input_title", "page_main_home_input_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 897, 50),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 933, 50)
      ))
    }

internal val Res.string.page_main_home_title: StringResource by lazy {
      StringResource("string:page_main_home_title", "page_main_home_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 948, 36),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 984, 40)
      ))
    }

/**
 * The longest entry, at 1749 bytes in zh and 1565 in the default file. Its length alone decides
 * where every later entry in each file begins.
 */
internal val Res.string.string_policy_content: StringResource by lazy {
      StringResource("string:string_policy_content", "string_policy_content", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 985, 1749),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 1025, 1565)
      ))
    }

/**
 * Offsets here differ widely between locales because of the long policy entry before it. In zh,
 * 985 plus 1749 is 2734, so this entry begins at 2735. In the default file, 1025 plus 1565 is
 * 2590, so it begins at 2591.
 */
internal val Res.string.welcome_message: StringResource by lazy {
      StringResource("string:welcome_message", "welcome_message", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_app.commonMain.cvr", 2735, 39),
      ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 2591, 39)
      ))
    }

/**
 * Callers must opt in to InternalResourceApi to use this function. It adds 23 entries to the
 * caller's map, keyed by the same names the properties pass as their key argument. Reading each
 * Res.string property here forces its lazy initializer, so after one call every resource in this
 * file has been built.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // put overwrites any value already stored under the same key, so if another collector fills the
  // same map, the one called last decides which resource a duplicate name maps to.
  map.put("app_name", Res.string.app_name)
  map.put("back_button", Res.string.back_button)
  map.put("greeting", Res.string.greeting)
  map.put("launcher_agree", Res.string.launcher_agree)
  map.put("launcher_background_image_desc", Res.string.launcher_background_image_desc)
  map.put("launcher_disagree", Res.string.launcher_disagree)
  map.put("launcher_policy_agreements", Res.string.launcher_policy_agreements)
  map.put("launcher_policy_and", Res.string.launcher_policy_and)
  map.put("launcher_policy_read_tips", Res.string.launcher_policy_read_tips)
  map.put("launcher_privacy_policy", Res.string.launcher_privacy_policy)
  map.put("launcher_privacy_policy_title", Res.string.launcher_privacy_policy_title)
  map.put("launcher_user_agreement", Res.string.launcher_user_agreement)
  map.put("page_main_bottom_ai", Res.string.page_main_bottom_ai)
  map.put("page_main_bottom_api", Res.string.page_main_bottom_api)
  map.put("page_main_bottom_home", Res.string.page_main_bottom_home)
  map.put("page_main_bottom_mall", Res.string.page_main_bottom_mall)
  map.put("page_main_bottom_message", Res.string.page_main_bottom_message)
  map.put("page_main_bottom_mine", Res.string.page_main_bottom_mine)
  map.put("page_main_home_hello1", Res.string.page_main_home_hello1)
  map.put("page_main_home_input_title", Res.string.page_main_home_input_title)
  map.put("page_main_home_title", Res.string.page_main_home_title)
  map.put("string_policy_content", Res.string.string_policy_content)
  // Keep this list in step with the properties above. A property that is declared but not put here
  // can still be read directly, but it cannot be found through the map by its name.
  map.put("welcome_message", Res.string.welcome_message)
}
