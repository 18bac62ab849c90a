/*
 * Builds lazily created handles for localized strings and registers them in a map by key. Each
 * handle holds a resource id, a key and two candidate slices of a .cvr file. One slice has a
 * Chinese language qualifier and sits in a values-zh file. The other has no qualifier and sits in
 * a values file. Each slice is given as a byte offset and a length, and no text is read when a
 * handle is built. When text is requested, the resource library picks the slice whose qualifiers
 * fit the environment. The collector at the end reads every property, which forces all the lazy
 * handles to be built.
 */
package com.dorvavo.pregnantProfile.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix placed at the front of every ResourceItem path below, so each path resolves
 * under this folder, then values or values-zh, then the file name. Changing it redirects every
 * lookup in this file at once. It has to match where the .cvr files are actually packaged, or
 * every string load misses its file.
 */
private const val MD: String = "composeResources/com.dorvavo.pregnantProfile.resources/"

/**
 * The lazy delegate builds this handle on first read, synchronized by default, and returns the
 * same instance on later reads. The id is "string:" followed by the key, the same pattern every
 * entry here uses. The zh slice covers bytes 10 to 97 (offset 10, length 88), and the default
 * slice covers bytes 10 to 105 of its own file.
 */
internal val Res.string.login_account_verification_service_terms: StringResource by lazy {
      // StringResource takes the id, the key and the set of candidate items. The library matches
      // each item's qualifiers against the runtime environment and uses the item with the empty
      // qualifier set when no language qualifier fits. With a zh locale the first item is used,
      // otherwise the second.
      StringResource("string:login_account_verification_service_terms", "login_account_verification_service_terms", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 10, 88),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 10, 96),
      ))
    }

/**
 * Offsets carry on from the previous slice in the same file. The default slice above ended at 10 +
 * 96 - 1 = 105, and this one starts at 107, leaving byte 106 between them. The zh slice above
 * ended at 97, and this one starts at 99. If a length changes, every later offset in that file has
 * to shift with it, or neighbouring slices are misread.
 */
internal val Res.string.login_already_given_birth: StringResource by lazy {
      StringResource("string:login_already_given_birth", "login_already_given_birth", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 99, 45),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 107, 61),
      ))
    }

/**
 * The zh slice (34 bytes) is longer than the default slice (26 bytes). Because the two files hold
 * different amounts of text, their offsets drift apart, here 145 against 169. An offset only has
 * meaning inside its own item's file and cannot be copied from one item to the other.
 */
internal val Res.string.login_baby_boy: StringResource by lazy {
      StringResource("string:login_baby_boy", "login_baby_boy", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 145, 34),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 169, 26),
      ))
    }

/**
 * Both slices are 41 bytes long, yet the offsets still differ (180 and 196). Each offset is the
 * sum of all earlier slice lengths plus gaps in its own file, not something tied to this key.
 */
internal val Res.string.login_baby_gender: StringResource by lazy {
      StringResource("string:login_baby_gender", "login_baby_gender", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 180, 41),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 196, 41),
      ))
    }

/**
 * The zh slice runs 222 to 256 and the default slice runs 238 to 268. The next handle starts at
 * 258 and 270, one byte after each end, which is consistent with the layout traced above.
 */
internal val Res.string.login_baby_girl: StringResource by lazy {
      StringResource("string:login_baby_girl", "login_baby_girl", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 222, 35),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 238, 31),
      ))
    }

/**
 * The zh slice ends at 258 + 55 - 1 = 312. The next declared handle, login_bind_new_email, begins
 * at 314 in that file, so these two are adjacent in both the file and this listing.
 */
internal val Res.string.login_baby_name_age: StringResource by lazy {
      StringResource("string:login_baby_name_age", "login_baby_name_age", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 258, 55),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 270, 47),
      ))
    }

/**
 * Both lengths are 48. The zh slice spans 314 to 361, and the next slice in that file starts at
 * 363. That next slice belongs to login_code_countdown, not login_code, the handle declared next
 * here.
 */
internal val Res.string.login_bind_new_email: StringResource by lazy {
      StringResource("string:login_bind_new_email", "login_bind_new_email", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 314, 48),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 318, 48),
      ))
    }

/**
 * login_code comes after login_code_countdown in both files: 412 against 363 in zh, and 420
 * against 367 in default. Yet it is declared before it here. The order of blocks in this listing
 * does not show where a slice sits in its file, so offsets have to be read from the numbers.
 */
internal val Res.string.login_code: StringResource by lazy {
      StringResource("string:login_code", "login_code", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 412, 30),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 420, 42),
      ))
    }

/**
 * The zh slice spans 363 to 410, and login_code starts at 412. The default slice spans 367 to 418,
 * and login_code starts at 420. This confirms the two handles are swapped in both files compared
 * with this listing.
 */
internal val Res.string.login_code_countdown: StringResource by lazy {
      StringResource("string:login_code_countdown", "login_code_countdown", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 363, 48),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 367, 52),
      ))
    }

/**
 * This slice follows login_code in both files: 412 + 30 + 1 = 443 in zh and 420 + 42 + 1 = 463 in
 * default.
 */
internal val Res.string.login_current_hospital: StringResource by lazy {
      StringResource("string:login_current_hospital", "login_current_hospital", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 443, 46),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 463, 54),
      ))
    }

/**
 * One of the shortest slices here, 21 bytes in zh and 25 in default.
 */
internal val Res.string.login_day: StringResource by lazy {
      StringResource("string:login_day", "login_day", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 490, 21),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 518, 25),
      ))
    }

/**
 * In both files this slice is followed by login_email_code_login, not login_email. In zh, 512 + 34
 * + 1 = 547, which is where login_email_code_login begins.
 */
internal val Res.string.login_due_date: StringResource by lazy {
      StringResource("string:login_due_date", "login_due_date", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 512, 34),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 544, 46),
      ))
    }

/**
 * login_email sits after login_email_code_login in both files (602 against 547 in zh). This is the
 * same reversal as login_code and login_code_countdown.
 */
internal val Res.string.login_email: StringResource by lazy {
      StringResource("string:login_email", "login_email", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 602, 27),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 654, 27),
      ))
    }

/**
 * The zh slice spans 547 to 600, so the next zh slice starts at 602 and belongs to login_email.
 * The default slice spans 591 to 652, with login_email at 654.
 */
internal val Res.string.login_email_code_login: StringResource by lazy {
      StringResource("string:login_email_code_login", "login_email_code_login", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 547, 54),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 591, 62),
      ))
    }

/**
 * The default slice (84 bytes) is 24 bytes longer than the zh slice (60 bytes). This widens the
 * offset gap between the files, from 52 bytes at login_email to 76 at the next handle.
 */
internal val Res.string.login_enter_code_placeholder: StringResource by lazy {
      StringResource("string:login_enter_code_placeholder", "login_enter_code_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 630, 60),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 682, 84),
      ))
    }

/**
 * The zh slice starts at 630 + 60 + 1 = 691, directly after the code placeholder slice above.
 */
internal val Res.string.login_enter_email_placeholder: StringResource by lazy {
      StringResource("string:login_enter_email_placeholder", "login_enter_email_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 691, 57),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 767, 69),
      ))
    }

/**
 * The zh slice spans 749 to 808 and the default slice spans 837 to 912. The next slices, for
 * login_fetus, start at 810 and 914.
 */
internal val Res.string.login_enter_password_placeholder: StringResource by lazy {
      StringResource("string:login_enter_password_placeholder", "login_enter_password_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 749, 60),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 837, 76),
      ))
    }

internal val Res.string.login_fetus: StringResource by lazy {
      StringResource("string:login_fetus", "login_fetus", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 810, 35),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 914, 43),
      ))
    }

/**
 * The default slice is 113 bytes against 81 in zh. This entry alone adds 32 bytes to the gap
 * between the two files' later offsets: 1072 - 928 = 144, up from 958 - 846 = 112 here.
 */
internal val Res.string.login_fill_last_menstrual: StringResource by lazy {
      StringResource("string:login_fill_last_menstrual", "login_fill_last_menstrual", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 846, 81),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 958, 113),
      ))
    }

internal val Res.string.login_first_choice_hospital: StringResource by lazy {
      StringResource("string:login_first_choice_hospital", "login_first_choice_hospital", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 928, 51),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1072, 59),
      ))
    }

/**
 * The zh slice spans 980 to 1024, and the default slice spans 1132 to 1180.
 */
internal val Res.string.login_forget_password: StringResource by lazy {
      StringResource("string:login_forget_password", "login_forget_password", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 980, 45),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1132, 49),
      ))
    }

internal val Res.string.login_get_code: StringResource by lazy {
      StringResource("string:login_get_code", "login_get_code", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1026, 42),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1182, 50),
      ))
    }

/**
 * The zh slice spans 98 bytes and the default slice 118, among the longest so far.
 */
internal val Res.string.login_health_records_view_info: StringResource by lazy {
      StringResource("string:login_health_records_view_info", "login_health_records_view_info", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1069, 98),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1233, 118),
      ))
    }

/**
 * Both slices are 55 bytes, so the offset gap between the files stays at 1352 - 1168 = 184 into
 * the next handle.
 */
internal val Res.string.login_invalid_email: StringResource by lazy {
      StringResource("string:login_invalid_email", "login_invalid_email", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1168, 55),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1352, 55),
      ))
    }

/**
 * The zh slice spans 1224 to 1325. In both files the next slice belongs to login_kind_tips_content
 * (zh at 1327), not login_kind_tips.
 */
internal val Res.string.login_invalid_password: StringResource by lazy {
      StringResource("string:login_invalid_password", "login_invalid_password", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1224, 102),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1408, 138),
      ))
    }

/**
 * login_kind_tips sits after login_kind_tips_content in both files: zh 1327 + 167 + 1 = 1495, and
 * default 1547 + 235 + 1 = 1783.
 */
internal val Res.string.login_kind_tips: StringResource by lazy {
      StringResource("string:login_kind_tips", "login_kind_tips", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1495, 39),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1783, 43),
      ))
    }

/**
 * The longest slices in this listing, 167 bytes in zh and 235 in default. They start right after
 * login_invalid_password (1224 + 102 + 1 = 1327 in zh) and before login_kind_tips.
 */
internal val Res.string.login_kind_tips_content: StringResource by lazy {
      StringResource("string:login_kind_tips_content", "login_kind_tips_content", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1327, 167),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1547, 235),
      ))
    }

/**
 * The zh slice starts at 1495 + 39 + 1 = 1535, directly after login_kind_tips, so file order comes
 * back in line with this listing here.
 */
internal val Res.string.login_last_menstrual_period: StringResource by lazy {
      StringResource("string:login_last_menstrual_period", "login_last_menstrual_period", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1535, 59),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1827, 75),
      ))
    }

internal val Res.string.login_latest_menstrual_period: StringResource by lazy {
      StringResource("string:login_latest_menstrual_period", "login_latest_menstrual_period", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1595, 73),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1903, 85),
      ))
    }

/**
 * Both slices are 27 bytes long, at 1669 in zh and 1989 in default.
 */
internal val Res.string.login_login: StringResource by lazy {
      StringResource("string:login_login", "login_login", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1669, 27),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 1989, 27),
      ))
    }

/**
 * Equal 77-byte slices, so the gap between the files stays at 2017 - 1697 = 320.
 */
internal val Res.string.login_menstrual_cycle: StringResource by lazy {
      StringResource("string:login_menstrual_cycle", "login_menstrual_cycle", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1697, 77),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2017, 77),
      ))
    }

internal val Res.string.login_menstrual_period: StringResource by lazy {
      StringResource("string:login_menstrual_period", "login_menstrual_period", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1775, 66),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2095, 82),
      ))
    }

/**
 * The zh slice spans 1842 to 1902, and the default slice spans 2178 to 2254.
 */
internal val Res.string.login_modify_password_success: StringResource by lazy {
      StringResource("string:login_modify_password_success", "login_modify_password_success", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1842, 61),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2178, 77),
      ))
    }

internal val Res.string.login_name_age: StringResource by lazy {
      StringResource("string:login_name_age", "login_name_age", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1904, 38),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2256, 38),
      ))
    }

internal val Res.string.login_nearby_hospitals: StringResource by lazy {
      StringResource("string:login_nearby_hospitals", "login_nearby_hospitals", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1943, 46),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2295, 54),
      ))
    }

/**
 * The zh slice (35 bytes) is longer than the default slice (31 bytes), so the gap between the
 * files narrows here.
 */
internal val Res.string.login_next_step: StringResource by lazy {
      StringResource("string:login_next_step", "login_next_step", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 1990, 35),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2350, 31),
      ))
    }

/**
 * Despite its login_ prefix, this handle points into the strings_mine files, at offset 10 and
 * length 31 in both. Editing strings_mine can shift it, while changes to strings_login cannot.
 */
internal val Res.string.login_one_child: StringResource by lazy {
      StringResource("string:login_one_child", "login_one_child", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 10, 31),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10, 31),
      ))
    }

/**
 * Back in strings_login, this slice follows login_next_step: 1990 + 35 + 1 = 2026 in zh, and 2350
 * + 31 + 1 = 2382 in default.
 */
internal val Res.string.login_password_login: StringResource by lazy {
      StringResource("string:login_password_login", "login_password_login", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2026, 44),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2382, 48),
      ))
    }

/**
 * The zh slice spans 2071 to 2140, and the default slice spans 2431 to 2520.
 */
internal val Res.string.login_please_enter_baby_first_name: StringResource by lazy {
      StringResource("string:login_please_enter_baby_first_name", "login_please_enter_baby_first_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2071, 70),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2431, 90),
      ))
    }

internal val Res.string.login_please_enter_baby_last_name: StringResource by lazy {
      StringResource("string:login_please_enter_baby_last_name", "login_please_enter_baby_last_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2142, 69),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2522, 85),
      ))
    }

/**
 * The zh slice starts at 2142 + 69 + 1 = 2212, just after the baby last-name prompt.
 */
internal val Res.string.login_please_enter_your_first_name: StringResource by lazy {
      StringResource("string:login_please_enter_your_first_name", "login_please_enter_your_first_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2212, 66),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2608, 82),
      ))
    }

/**
 * In both files the next slice belongs to login_please_select_baby_birthday, at 2345 in zh and
 * 2769 in default. It does not belong to login_please_select, the handle declared next.
 */
internal val Res.string.login_please_enter_your_last_name: StringResource by lazy {
      StringResource("string:login_please_enter_your_last_name", "login_please_enter_your_last_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2279, 65),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2691, 77),
      ))
    }

/**
 * login_please_select comes after all the longer login_please_select_* slices in both files: zh
 * 2843 + 69 + 1 = 2913, and default 3415 + 85 + 1 = 3501.
 */
internal val Res.string.login_please_select: StringResource by lazy {
      StringResource("string:login_please_select", "login_please_select", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2913, 39),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3501, 47),
      ))
    }

/**
 * The zh slice starts at 2279 + 65 + 1 = 2345, straight after login_please_enter_your_last_name.
 */
internal val Res.string.login_please_select_baby_birthday: StringResource by lazy {
      StringResource("string:login_please_select_baby_birthday", "login_please_select_baby_birthday", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2345, 77),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2769, 93),
      ))
    }

/**
 * The default slice (84 bytes) is 24 bytes longer than the zh slice (60 bytes).
 */
internal val Res.string.login_please_select_due_date: StringResource by lazy {
      StringResource("string:login_please_select_due_date", "login_please_select_due_date", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2423, 60),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2863, 84),
      ))
    }

/**
 * The zh slice spans 2484 to 2560 and the default slice spans 2948 to 3048.
 */
internal val Res.string.login_please_select_first_choice_hospital: StringResource by lazy {
      StringResource("string:login_please_select_first_choice_hospital", "login_please_select_first_choice_hospital", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2484, 77),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 2948, 101),
      ))
    }

/**
 * A long pair, 99 bytes in zh and 131 in default.
 */
internal val Res.string.login_please_select_latest_menstrual_period: StringResource by lazy {
      StringResource("string:login_please_select_latest_menstrual_period", "login_please_select_latest_menstrual_period", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2562, 99),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3050, 131),
      ))
    }

/**
 * The zh slice starts at 2562 + 99 + 1 = 2662 and runs to 2760. The next handle's zh slice then
 * starts at 2762.
 */
internal val Res.string.login_please_select_menstrual_cycle: StringResource by lazy {
      StringResource("string:login_please_select_menstrual_cycle", "login_please_select_menstrual_cycle", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2662, 99),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3182, 119),
      ))
    }

/**
 * The zh slice spans 2762 to 2841, and the default slice spans 3302 to 3413.
 */
internal val Res.string.login_please_select_menstrual_period: StringResource by lazy {
      StringResource("string:login_please_select_menstrual_period", "login_please_select_menstrual_period", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2762, 80),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3302, 112),
      ))
    }

/**
 * The last of the login_please_select_* group. The plain login_please_select slice starts right
 * after it in both files.
 */
internal val Res.string.login_please_select_your_birthday: StringResource by lazy {
      StringResource("string:login_please_select_your_birthday", "login_please_select_your_birthday", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2843, 69),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3415, 85),
      ))
    }

/**
 * login_pregnant sits after login_pregnant_complete and login_pregnant_risk_assessment in both
 * files: zh 3009 + 78 + 1 = 3088, and default 3621 + 74 + 1 = 3696.
 */
internal val Res.string.login_pregnant: StringResource by lazy {
      StringResource("string:login_pregnant", "login_pregnant", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3088, 34),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3696, 34),
      ))
    }

/**
 * The zh slice starts at 2913 + 39 + 1 = 2953, straight after login_please_select, and is followed
 * by login_pregnant_risk_assessment.
 */
internal val Res.string.login_pregnant_complete: StringResource by lazy {
      StringResource("string:login_pregnant_complete", "login_pregnant_complete", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 2953, 55),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3549, 71),
      ))
    }

/**
 * One of the few handles here where the zh slice (78 bytes) is longer than the default slice (74
 * bytes).
 */
internal val Res.string.login_pregnant_risk_assessment: StringResource by lazy {
      StringResource("string:login_pregnant_risk_assessment", "login_pregnant_risk_assessment", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3009, 78),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3621, 74),
      ))
    }

/**
 * The zh slice starts at 3088 + 34 + 1 = 3123, which brings the order back in line after the
 * login_pregnant swap.
 */
internal val Res.string.login_prepregnancy_height_weight: StringResource by lazy {
      StringResource("string:login_prepregnancy_height_weight", "login_prepregnancy_height_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3123, 64),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3731, 80),
      ))
    }

internal val Res.string.login_previous: StringResource by lazy {
      StringResource("string:login_previous", "login_previous", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3188, 34),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3812, 34),
      ))
    }

/**
 * Here too the zh slice (52 bytes) is longer than the default (48 bytes).
 */
internal val Res.string.login_privacy_policy: StringResource by lazy {
      StringResource("string:login_privacy_policy", "login_privacy_policy", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3223, 52),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3847, 48),
      ))
    }

/**
 * The zh slice spans 3276 to 3351, and the default slice spans 3896 to 4003.
 */
internal val Res.string.login_prompt: StringResource by lazy {
      StringResource("string:login_prompt", "login_prompt", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3276, 76),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 3896, 108),
      ))
    }

/**
 * The zh slice spans 3353 to 3426, and the default slice spans 4005 to 4086.
 */
internal val Res.string.login_read_agree_agreement: StringResource by lazy {
      StringResource("string:login_read_agree_agreement", "login_read_agree_agreement", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3353, 74),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4005, 82),
      ))
    }

internal val Res.string.login_read_and_agree: StringResource by lazy {
      StringResource("string:login_read_and_agree", "login_read_and_agree", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3428, 48),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4088, 48),
      ))
    }

/**
 * Equal 40-byte slices, at 3477 in zh and 4137 in default.
 */
internal val Res.string.login_risk_level_low: StringResource by lazy {
      StringResource("string:login_risk_level_low", "login_risk_level_low", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3477, 40),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4137, 40),
      ))
    }

/**
 * The zh slice spans 3518 to 3543, and the default slice spans 4178 to 4203.
 */
internal val Res.string.login_save: StringResource by lazy {
      StringResource("string:login_save", "login_save", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3518, 26),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4178, 26),
      ))
    }

internal val Res.string.login_search: StringResource by lazy {
      StringResource("string:login_search", "login_search", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3545, 28),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4205, 28),
      ))
    }

/**
 * The zh slice starts at 3545 + 28 + 1 = 3574, following login_search.
 */
internal val Res.string.login_select_current_status: StringResource by lazy {
      StringResource("string:login_select_current_status", "login_select_current_status", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3574, 59),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4234, 63),
      ))
    }

internal val Res.string.login_select_hospital: StringResource by lazy {
      StringResource("string:login_select_hospital", "login_select_hospital", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3634, 45),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4298, 53),
      ))
    }

/**
 * The zh slice spans 3680 to 3734, and the default slice spans 4352 to 4414.
 */
internal val Res.string.login_send_code_success: StringResource by lazy {
      StringResource("string:login_send_code_success", "login_send_code_success", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3680, 55),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4352, 63),
      ))
    }

internal val Res.string.login_set_password: StringResource by lazy {
      StringResource("string:login_set_password", "login_set_password", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3736, 42),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4416, 42),
      ))
    }

/**
 * The zh slice spans 3779 to 3804. The next slice in strings_login is login_trying_to_conceive at
 * 3806, because login_three_child lives in strings_mine.
 */
internal val Res.string.login_sure: StringResource by lazy {
      StringResource("string:login_sure", "login_sure", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3779, 26),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4459, 30),
      ))
    }

/**
 * Another login_ handle that reads from strings_mine. Its zh slice starts at 10 + 31 + 1 = 42,
 * right after login_one_child. The default slice (37 bytes) ends at 78, while the zh slice (33
 * bytes) ends at 74.
 */
internal val Res.string.login_three_child: StringResource by lazy {
      StringResource("string:login_three_child", "login_three_child", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 42, 33),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 42, 37),
      ))
    }

/**
 * Resumes strings_login at 3806 in zh and 4490 in default, directly after login_sure in each file.
 */
internal val Res.string.login_trying_to_conceive: StringResource by lazy {
      StringResource("string:login_trying_to_conceive", "login_trying_to_conceive", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3806, 44),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4490, 56),
      ))
    }

/**
 * In strings_mine this slice follows login_three_child: 42 + 33 + 1 = 76 in zh, and 42 + 37 + 1 =
 * 80 in default. Its length is 31 in both.
 */
internal val Res.string.login_two_child: StringResource by lazy {
      StringResource("string:login_two_child", "login_two_child", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 76, 31),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 80, 31),
      ))
    }

/**
 * Both unit slices are 25 bytes, adjacent to each other in both files (3851 then 3877 in zh).
 */
internal val Res.string.login_unit_cm: StringResource by lazy {
      StringResource("string:login_unit_cm", "login_unit_cm", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3851, 25),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4547, 25),
      ))
    }

internal val Res.string.login_unit_kg: StringResource by lazy {
      StringResource("string:login_unit_kg", "login_unit_kg", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3877, 25),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4573, 25),
      ))
    }

/**
 * The zh slice spans 3903 to 3954, and the default slice spans 4599 to 4646.
 */
internal val Res.string.login_user_agreement: StringResource by lazy {
      StringResource("string:login_user_agreement", "login_user_agreement", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3903, 52),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4599, 48),
      ))
    }

/**
 * The last login_ handle in strings_login. Its zh slice ends at 3956 + 42 - 1 = 3997, and its
 * default slice ends at 4648 + 42 - 1 = 4689.
 */
internal val Res.string.login_verify_email: StringResource by lazy {
      StringResource("string:login_verify_email", "login_verify_email", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_login.commonMain.cvr", 3956, 42),
          ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 4648, 42),
      ))
    }

/**
 * In strings_mine this handle follows login_two_child: 76 + 31 + 1 = 108 in zh, and 80 + 31 + 1 =
 * 112 in default. The mine_ and login_ child handles therefore share one byte sequence per
 * language.
 */
internal val Res.string.mine_add_baby: StringResource by lazy {
      StringResource("string:mine_add_baby", "mine_add_baby", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 108, 37),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 112, 33),
      ))
    }

/**
 * The offset and the length (146 and 62) are the same in both files, because the earlier
 * strings_mine slices add up to the same total in each language by this point.
 */
internal val Res.string.mine_add_emergency_contact: StringResource by lazy {
      StringResource("string:mine_add_emergency_contact", "mine_add_emergency_contact", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 146, 62),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 146, 62),
      ))
    }

/**
 * The same offset of 209 in both files, but lengths of 44 and 60. This is where the two
 * strings_mine files start to diverge.
 */
internal val Res.string.mine_already_given_birth: StringResource by lazy {
      StringResource("string:mine_already_given_birth", "mine_already_given_birth", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 209, 44),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 209, 60),
      ))
    }

/**
 * In both files the next slice belongs to mine_baby_firstname_placeholder (zh at 254 + 27 + 1 =
 * 282), not mine_baby_firstname.
 */
internal val Res.string.mine_avatar: StringResource by lazy {
      StringResource("string:mine_avatar", "mine_avatar", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 254, 27),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 270, 39),
      ))
    }

/**
 * mine_baby_firstname comes after its placeholder in both files: zh 282 + 67 + 1 = 350, and
 * default 310 + 87 + 1 = 398.
 */
internal val Res.string.mine_baby_firstname: StringResource by lazy {
      StringResource("string:mine_baby_firstname", "mine_baby_firstname", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 350, 43),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 398, 51),
      ))
    }

internal val Res.string.mine_baby_firstname_placeholder: StringResource by lazy {
      StringResource("string:mine_baby_firstname_placeholder", "mine_baby_firstname_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 282, 67),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 310, 87),
      ))
    }

/**
 * The zh slice spans 394 to 433, and the default slice spans 450 to 493.
 */
internal val Res.string.mine_baby_gender: StringResource by lazy {
      StringResource("string:mine_baby_gender", "mine_baby_gender", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 394, 40),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 450, 44),
      ))
    }

internal val Res.string.mine_baby_height_placeholder: StringResource by lazy {
      StringResource("string:mine_baby_height_placeholder", "mine_baby_height_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 435, 72),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 495, 84),
      ))
    }

/**
 * In both files the next slice belongs to mine_baby_lastname_placeholder (554 in zh), not
 * mine_baby_lastname.
 */
internal val Res.string.mine_baby_information: StringResource by lazy {
      StringResource("string:mine_baby_information", "mine_baby_information", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 508, 45),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 580, 53),
      ))
    }

/**
 * The lastname slice sits after its placeholder: zh 554 + 66 + 1 = 621, and default 634 + 82 + 1 =
 * 717. This mirrors the firstname pair.
 */
internal val Res.string.mine_baby_lastname: StringResource by lazy {
      StringResource("string:mine_baby_lastname", "mine_baby_lastname", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 621, 42),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 717, 50),
      ))
    }

internal val Res.string.mine_baby_lastname_placeholder: StringResource by lazy {
      StringResource("string:mine_baby_lastname_placeholder", "mine_baby_lastname_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 554, 66),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 634, 82),
      ))
    }

/**
 * The zh slice starts at 621 + 42 + 1 = 664, after mine_baby_lastname. The default slice (86
 * bytes) is 24 bytes longer than the zh slice.
 */
internal val Res.string.mine_baby_week_placeholder: StringResource by lazy {
      StringResource("string:mine_baby_week_placeholder", "mine_baby_week_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 664, 62),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 768, 86),
      ))
    }

internal val Res.string.mine_baby_weight_placeholder: StringResource by lazy {
      StringResource("string:mine_baby_weight_placeholder", "mine_baby_weight_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 727, 64),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 855, 76),
      ))
    }

/**
 * The zh slice spans 792 to 841, and the default slice spans 932 to 997.
 */
internal val Res.string.mine_birth_gestational_age: StringResource by lazy {
      StringResource("string:mine_birth_gestational_age", "mine_birth_gestational_age", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 792, 50),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 932, 66),
      ))
    }

internal val Res.string.mine_birth_height: StringResource by lazy {
      StringResource("string:mine_birth_height", "mine_birth_height", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 843, 41),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 999, 41),
      ))
    }

/**
 * The zh slice spans 885 to 926, and the default slice spans 1041 to 1086.
 */
internal val Res.string.mine_birth_records: StringResource by lazy {
      StringResource("string:mine_birth_records", "mine_birth_records", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 885, 42),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1041, 46),
      ))
    }

internal val Res.string.mine_birth_weight: StringResource by lazy {
      StringResource("string:mine_birth_weight", "mine_birth_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 928, 41),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1088, 41),
      ))
    }

/**
 * The zh slice spans 970 to 1006, and the default slice spans 1130 to 1170.
 */
internal val Res.string.mine_birthday: StringResource by lazy {
      StringResource("string:mine_birthday", "mine_birthday", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 970, 37),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1130, 41),
      ))
    }

internal val Res.string.mine_blood_pressure: StringResource by lazy {
      StringResource("string:mine_blood_pressure", "mine_blood_pressure", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 1008, 35),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1172, 47),
      ))
    }

/**
 * The zh slice spans 1044 to 1075. The next zh slice, mine_boy, starts at 1077.
 */
internal val Res.string.mine_blood_sugar: StringResource by lazy {
      StringResource("string:mine_blood_sugar", "mine_blood_sugar", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 1044, 32),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1220, 40),
      ))
    }

/**
 * The zh slice (28 bytes) is longer than the default slice (20 bytes), which narrows the gap
 * between the files to 1282 - 1106 = 176 at the next handle.
 */
internal val Res.string.mine_boy: StringResource by lazy {
      StringResource("string:mine_boy", "mine_boy", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 1077, 28),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1261, 20),
      ))
    }

/**
 * The zh slice spans 1106 to 1134, and the default slice spans 1282 to 1314.
 */
internal val Res.string.mine_by_catty: StringResource by lazy {
      StringResource("string:mine_by_catty", "mine_by_catty", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 1106, 29),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1282, 33),
      ))
    }

internal val Res.string.mine_by_gram: StringResource by lazy {
      StringResource("string:mine_by_gram", "mine_by_gram", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 1136, 28),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1316, 32),
      ))
    }

/**
 * Equal 27-byte slices, at 1165 in zh and 1349 in default.
 */
internal val Res.string.mine_cancel: StringResource by lazy {
      StringResource("string:mine_cancel", "mine_cancel", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 1165, 27),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1349, 27),
      ))
    }

internal val Res.string.mine_catty: StringResource by lazy {
      StringResource("string:mine_catty", "mine_catty", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 1193, 22),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1377, 26),
      ))
    }

/**
 * The last declared handle. Its zh slice ends at 1216 + 26 - 1 = 1241, and its default slice ends
 * at 1404 + 26 - 1 = 1429.
 */
internal val Res.string.mine_check: StringResource by lazy {
      StringResource("string:mine_check", "mine_check", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 1216, 26),
          ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 1404, 26),
      ))
    }

/**
 * Registers each handle declared above under a string key in the caller's map, in declaration
 * order. There are 100 declarations and 100 puts, one per handle. Each right side reads a lazy
 * property, so one call builds every handle at once instead of on demand. put replaces any
 * existing entry with the same key. Callers must opt in to InternalResourceApi to call this.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each map key is written separately from the key passed to the StringResource. Nothing here
  // checks that the two agree, so renaming a handle means editing both its declaration and this
  // line.
  map.put("login_account_verification_service_terms", Res.string.login_account_verification_service_terms)
  map.put("login_already_given_birth", Res.string.login_already_given_birth)
  map.put("login_baby_boy", Res.string.login_baby_boy)
  map.put("login_baby_gender", Res.string.login_baby_gender)
  map.put("login_baby_girl", Res.string.login_baby_girl)
  map.put("login_baby_name_age", Res.string.login_baby_name_age)
  map.put("login_bind_new_email", Res.string.login_bind_new_email)
  map.put("login_code", Res.string.login_code)
  map.put("login_code_countdown", Res.string.login_code_countdown)
  map.put("login_current_hospital", Res.string.login_current_hospital)
  map.put("login_day", Res.string.login_day)
  map.put("login_due_date", Res.string.login_due_date)
  map.put("login_email", Res.string.login_email)
  map.put("login_email_code_login", Res.string.login_email_code_login)
  map.put("login_enter_code_placeholder", Res.string.login_enter_code_placeholder)
  map.put("login_enter_email_placeholder", Res.string.login_enter_email_placeholder)
  map.put("login_enter_password_placeholder", Res.string.login_enter_password_placeholder)
  map.put("login_fetus", Res.string.login_fetus)
  map.put("login_fill_last_menstrual", Res.string.login_fill_last_menstrual)
  map.put("login_first_choice_hospital", Res.string.login_first_choice_hospital)
  map.put("login_forget_password", Res.string.login_forget_password)
  map.put("login_get_code", Res.string.login_get_code)
  map.put("login_health_records_view_info", Res.string.login_health_records_view_info)
  map.put("login_invalid_email", Res.string.login_invalid_email)
  map.put("login_invalid_password", Res.string.login_invalid_password)
  map.put("login_kind_tips", Res.string.login_kind_tips)
  map.put("login_kind_tips_content", Res.string.login_kind_tips_content)
  map.put("login_last_menstrual_period", Res.string.login_last_menstrual_period)
  map.put("login_latest_menstrual_period", Res.string.login_latest_menstrual_period)
  map.put("login_login", Res.string.login_login)
  map.put("login_menstrual_cycle", Res.string.login_menstrual_cycle)
  map.put("login_menstrual_period", Res.string.login_menstrual_period)
  map.put("login_modify_password_success", Res.string.login_modify_password_success)
  map.put("login_name_age", Res.string.login_name_age)
  map.put("login_nearby_hospitals", Res.string.login_nearby_hospitals)
  map.put("login_next_step", Res.string.login_next_step)
  // This key is registered among the login_ entries, but the handle it maps to reads its text from
  // strings_mine.
  map.put("login_one_child", Res.string.login_one_child)
  map.put("login_password_login", Res.string.login_password_login)
  map.put("login_please_enter_baby_first_name", Res.string.login_please_enter_baby_first_name)
  map.put("login_please_enter_baby_last_name", Res.string.login_please_enter_baby_last_name)
  map.put("login_please_enter_your_first_name", Res.string.login_please_enter_your_first_name)
  map.put("login_please_enter_your_last_name", Res.string.login_please_enter_your_last_name)
  map.put("login_please_select", Res.string.login_please_select)
  map.put("login_please_select_baby_birthday", Res.string.login_please_select_baby_birthday)
  map.put("login_please_select_due_date", Res.string.login_please_select_due_date)
  map.put("login_please_select_first_choice_hospital", Res.string.login_please_select_first_choice_hospital)
  map.put("login_please_select_latest_menstrual_period", Res.string.login_please_select_latest_menstrual_period)
  map.put("login_please_select_menstrual_cycle", Res.string.login_please_select_menstrual_cycle)
  map.put("login_please_select_menstrual_period", Res.string.login_please_select_menstrual_period)
  map.put("login_please_select_your_birthday", Res.string.login_please_select_your_birthday)
  map.put("login_pregnant", Res.string.login_pregnant)
  map.put("login_pregnant_complete", Res.string.login_pregnant_complete)
  map.put("login_pregnant_risk_assessment", Res.string.login_pregnant_risk_assessment)
  map.put("login_prepregnancy_height_weight", Res.string.login_prepregnancy_height_weight)
  map.put("login_previous", Res.string.login_previous)
  map.put("login_privacy_policy", Res.string.login_privacy_policy)
  map.put("login_prompt", Res.string.login_prompt)
  map.put("login_read_agree_agreement", Res.string.login_read_agree_agreement)
  map.put("login_read_and_agree", Res.string.login_read_and_agree)
  map.put("login_risk_level_low", Res.string.login_risk_level_low)
  map.put("login_save", Res.string.login_save)
  map.put("login_search", Res.string.login_search)
  map.put("login_select_current_status", Res.string.login_select_current_status)
  map.put("login_select_hospital", Res.string.login_select_hospital)
  map.put("login_send_code_success", Res.string.login_send_code_success)
  map.put("login_set_password", Res.string.login_set_password)
  map.put("login_sure", Res.string.login_sure)
  // Like login_one_child and login_two_child, this handle's slices are in strings_mine even though
  // it is grouped with the login_ keys.
  map.put("login_three_child", Res.string.login_three_child)
  map.put("login_trying_to_conceive", Res.string.login_trying_to_conceive)
  map.put("login_two_child", Res.string.login_two_child)
  map.put("login_unit_cm", Res.string.login_unit_cm)
  map.put("login_unit_kg", Res.string.login_unit_kg)
  map.put("login_user_agreement", Res.string.login_user_agreement)
  map.put("login_verify_email", Res.string.login_verify_email)
  // From here on, keys carry the mine_ prefix, and every handle registered reads from the
  // strings_mine files.
  map.put("mine_add_baby", Res.string.mine_add_baby)
  map.put("mine_add_emergency_contact", Res.string.mine_add_emergency_contact)
  map.put("mine_already_given_birth", Res.string.mine_already_given_birth)
  map.put("mine_avatar", Res.string.mine_avatar)
  map.put("mine_baby_firstname", Res.string.mine_baby_firstname)
  map.put("mine_baby_firstname_placeholder", Res.string.mine_baby_firstname_placeholder)
  map.put("mine_baby_gender", Res.string.mine_baby_gender)
  map.put("mine_baby_height_placeholder", Res.string.mine_baby_height_placeholder)
  map.put("mine_baby_information", Res.string.mine_baby_information)
  map.put("mine_baby_lastname", Res.string.mine_baby_lastname)
  map.put("mine_baby_lastname_placeholder", Res.string.mine_baby_lastname_placeholder)
  map.put("mine_baby_week_placeholder", Res.string.mine_baby_week_placeholder)
  map.put("mine_baby_weight_placeholder", Res.string.mine_baby_weight_placeholder)
  map.put("mine_birth_gestational_age", Res.string.mine_birth_gestational_age)
  map.put("mine_birth_height", Res.string.mine_birth_height)
  map.put("mine_birth_records", Res.string.mine_birth_records)
  map.put("mine_birth_weight", Res.string.mine_birth_weight)
  map.put("mine_birthday", Res.string.mine_birthday)
  map.put("mine_blood_pressure", Res.string.mine_blood_pressure)
  map.put("mine_blood_sugar", Res.string.mine_blood_sugar)
  map.put("mine_boy", Res.string.mine_boy)
  map.put("mine_by_catty", Res.string.mine_by_catty)
  map.put("mine_by_gram", Res.string.mine_by_gram)
  map.put("mine_cancel", Res.string.mine_cancel)
  map.put("mine_catty", Res.string.mine_catty)
  // The final put. After this call the map holds all 100 keys from this file, each tied to its
  // built handle.
  map.put("mine_check", Res.string.mine_check)
}
