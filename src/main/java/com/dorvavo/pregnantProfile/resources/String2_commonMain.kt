/*
 * Declares lazily built string resource accessors on Res.string for one group of keys. Each
 * accessor points at a slice of a compiled strings file in two variants: a Chinese one chosen by
 * the zh language qualifier, and a default one with no qualifiers. An accessor stores only a
 * resource id, a key and, for each variant, a file path with a byte offset and size. The Compose
 * resources library picks the matching variant and reads those bytes when the string is requested.
 * The collector at the end fills a name-to-resource map with all 64 accessors, which builds each
 * lazy value.
 */
package com.dorvavo.pregnantProfile.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix shared by every path below. The zh variant appends values-zh/ and the default
 * variant appends values/, so both files sit under this one root, and changing it moves every
 * lookup in this file at once.
 */
private const val MD = "composeResources/com.dorvavo.pregnantProfile.resources/"

/**
 * Every accessor below has this shape. The id is the key with a string: prefix, and the key equals
 * the property name. The set holds one ResourceItem per language variant. by lazy builds the
 * StringResource on first read and returns the same instance afterwards, using Kotlin's default
 * synchronized initialization. Here offset 6127 with size 46 covers bytes 6127 through 6172 of the
 * zh file, and 6955 with size 46 covers 6955 through 7000 of the default file.
 */
internal val Res.string.mine_order_status_was_done: StringResource by lazy {
      // Building this object only records where the text lives; no file bytes are read until the
      // library resolves the resource. A zh locale matches the qualified item. Any other language
      // falls back to the item with an empty qualifier set, so removing that item would leave no
      // text for those languages.
      StringResource("string:mine_order_status_was_done", "mine_order_status_was_done", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6127, 46),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 6955, 46),
      ))
}

/**
 * Sizes are set separately for each variant: 34 bytes in zh against 30 in the default file. The zh
 * slice 6174..6207 is followed by the next entry at 6209. That one-byte step between the end of
 * one slice and the start of the next holds throughout both files.
 */
internal val Res.string.mine_order_tab_all: StringResource by lazy {
      StringResource("string:mine_order_tab_all", "mine_order_tab_all", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6174, 34),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7002, 30),
      ))
}

/**
 * Byte order differs from declaration order. mine_order_tab_overdued ends at zh 6251 (6209 + 43 -
 * 1), so this entry starts at 6253. In the default file it starts at 7077, after 7033 + 43 - 1 =
 * 7075. Offsets therefore cannot be inferred from where an accessor sits in this file.
 */
internal val Res.string.mine_order_tab_overdue: StringResource by lazy {
      StringResource("string:mine_order_tab_overdue", "mine_order_tab_overdue", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6253, 38),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7077, 42),
      ))
}

/**
 * In both files this entry lies between mine_order_tab_all and mine_order_tab_overdue: zh bytes
 * 6209..6251 and default bytes 7033..7075.
 */
internal val Res.string.mine_order_tab_overdued: StringResource by lazy {
      StringResource("string:mine_order_tab_overdued", "mine_order_tab_overdued", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6209, 43),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7033, 43),
      ))
}

/**
 * 6253 + 38 = 6291, so this zh slice starts at 6292. In the default file, 7077 + 42 = 7119 places
 * it at 7120.
 */
internal val Res.string.mine_order_tab_paid: StringResource by lazy {
      StringResource("string:mine_order_tab_paid", "mine_order_tab_paid", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6292, 39),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7120, 35),
      ))
}

internal val Res.string.mine_order_tab_pending_payment: StringResource by lazy {
      StringResource("string:mine_order_tab_pending_payment", "mine_order_tab_pending_payment", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6332, 50),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7156, 58),
      ))
}

/**
 * The default text is longer here (69 bytes) than the zh text (61). Any edit to a cvr file that
 * changes one length shifts every later offset in that file. All following ResourceItem values for
 * that file must then be updated together, or they will read the wrong bytes.
 */
internal val Res.string.mine_order_tab_refund_after_sales: StringResource by lazy {
      StringResource("string:mine_order_tab_refund_after_sales", "mine_order_tab_refund_after_sales", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6383, 61),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7215, 69),
      ))
}

internal val Res.string.mine_order_time: StringResource by lazy {
      StringResource("string:mine_order_time", "mine_order_time", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6445, 39),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7285, 39),
      ))
}

internal val Res.string.mine_order_tips_1: StringResource by lazy {
      StringResource("string:mine_order_tips_1", "mine_order_tips_1", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6485, 53),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7325, 61),
      ))
}

/**
 * This is one of the larger slices: 105 bytes in zh, ending at 6643, and 133 in the default file,
 * ending at 7519. The next zh slice in byte order is mine_order_total_price at 6645, not
 * mine_order_total.
 */
internal val Res.string.mine_order_tips_2: StringResource by lazy {
      StringResource("string:mine_order_tips_2", "mine_order_tips_2", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6539, 105),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7387, 133),
      ))
}

/**
 * This entry is declared before mine_order_total_price but stored after it. In zh, 6645 + 46 =
 * 6691 puts it at 6692. In the default file, 7521 + 46 = 7567 puts it at 7568.
 */
internal val Res.string.mine_order_total: StringResource by lazy {
      StringResource("string:mine_order_total", "mine_order_total", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6692, 28),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7568, 32),
      ))
}

internal val Res.string.mine_order_total_price: StringResource by lazy {
      StringResource("string:mine_order_total_price", "mine_order_total_price", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6645, 46),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7521, 46),
      ))
}

internal val Res.string.mine_order_type: StringResource by lazy {
      StringResource("string:mine_order_type", "mine_order_type", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6721, 39),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7601, 39),
      ))
}

/**
 * This entry follows its own tips entry in both files. In zh, 6761 + 124 = 6885 leads to 6886; in
 * the default file, 7641 + 160 = 7801 leads to 7802.
 */
internal val Res.string.mine_order_under_review: StringResource by lazy {
      StringResource("string:mine_order_under_review", "mine_order_under_review", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6886, 51),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7802, 47),
      ))
}

/**
 * The default text is 160 bytes against 124 in zh. The default slice 7641..7800 begins right after
 * mine_order_type, which ends at 7639 (7601 + 39 - 1).
 */
internal val Res.string.mine_order_under_review_tips: StringResource by lazy {
      StringResource("string:mine_order_under_review_tips", "mine_order_under_review_tips", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6761, 124),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7641, 160),
      ))
}

internal val Res.string.mine_other_information: StringResource by lazy {
      StringResource("string:mine_other_information", "mine_other_information", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 6973, 46),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7881, 54),
      ))
}

/**
 * 6973 + 46 = 7019, so this zh slice begins at 7020 and runs 67 bytes to 7086. The default slice
 * runs 79 bytes, 7936..8014.
 */
internal val Res.string.mine_other_pregnant_history: StringResource by lazy {
      StringResource("string:mine_other_pregnant_history", "mine_other_pregnant_history", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7020, 67),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 7936, 79),
      ))
}

/**
 * Short slices: 23 bytes in zh at 7088..7110 and 27 bytes in the default file at 8016..8042.
 */
internal val Res.string.mine_ounces: StringResource by lazy {
      StringResource("string:mine_ounces", "mine_ounces", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7088, 23),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8016, 27),
      ))
}

internal val Res.string.mine_parity_num: StringResource by lazy {
      StringResource("string:mine_parity_num", "mine_parity_num", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7112, 31),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8044, 47),
      ))
}

internal val Res.string.mine_past_medical_history: StringResource by lazy {
      StringResource("string:mine_past_medical_history", "mine_past_medical_history", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7144, 49),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8092, 61),
      ))
}

internal val Res.string.mine_physical_burden: StringResource by lazy {
      StringResource("string:mine_physical_burden", "mine_physical_burden", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7194, 44),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8154, 52),
      ))
}

/**
 * The four baby prompts sit back to back in both files, in declaration order: first name, height,
 * last name, weight. Their zh offsets are 7239, 7309, 7383 and 7452; each start is the previous
 * offset plus its size plus one.
 */
internal val Res.string.mine_please_enter_baby_first_name: StringResource by lazy {
      StringResource("string:mine_please_enter_baby_first_name", "mine_please_enter_baby_first_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7239, 69),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8207, 89),
      ))
}

internal val Res.string.mine_please_enter_baby_height: StringResource by lazy {
      StringResource("string:mine_please_enter_baby_height", "mine_please_enter_baby_height", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7309, 73),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8297, 85),
      ))
}

internal val Res.string.mine_please_enter_baby_last_name: StringResource by lazy {
      StringResource("string:mine_please_enter_baby_last_name", "mine_please_enter_baby_last_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7383, 68),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8383, 84),
      ))
}

internal val Res.string.mine_please_enter_baby_weight: StringResource by lazy {
      StringResource("string:mine_please_enter_baby_weight", "mine_please_enter_baby_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7452, 65),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8468, 77),
      ))
}

internal val Res.string.mine_please_fill_in: StringResource by lazy {
      StringResource("string:mine_please_fill_in", "mine_please_fill_in", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7518, 39),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8546, 47),
      ))
}

/**
 * This entry is declared before the birth-week prompt but stored after the three menstrual
 * prompts. In zh, 7822 + 79 = 7901 gives 7902; in the default file, 8942 + 111 = 9053 gives 9054.
 */
internal val Res.string.mine_please_select: StringResource by lazy {
      StringResource("string:mine_please_select", "mine_please_select", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7902, 38),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9054, 46),
      ))
}

/**
 * This entry follows mine_please_fill_in. In zh, 7518 + 39 = 7557 gives 7558; in the default file,
 * 8546 + 47 = 8593 gives 8594.
 */
internal val Res.string.mine_please_select_birth_week: StringResource by lazy {
      StringResource("string:mine_please_select_birth_week", "mine_please_select_birth_week", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7558, 65),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8594, 89),
      ))
}

/**
 * 130 bytes in the default file (8684..8813), one of the longer slices, and 98 bytes in zh
 * (7624..7721).
 */
internal val Res.string.mine_please_select_latest_menstrual_period: StringResource by lazy {
      StringResource("string:mine_please_select_latest_menstrual_period", "mine_please_select_latest_menstrual_period", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7624, 98),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8684, 130),
      ))
}

internal val Res.string.mine_please_select_menstrual_cycle: StringResource by lazy {
      StringResource("string:mine_please_select_menstrual_cycle", "mine_please_select_menstrual_cycle", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7723, 98),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8815, 126),
      ))
}

internal val Res.string.mine_please_select_menstrual_period: StringResource by lazy {
      StringResource("string:mine_please_select_menstrual_period", "mine_please_select_menstrual_period", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7822, 79),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 8942, 111),
      ))
}

/**
 * Byte order resumes after mine_please_select. In zh, 7902 + 38 = 7940 gives 7941; in the default
 * file, 9054 + 46 = 9100 gives 9101.
 */
internal val Res.string.mine_pregnancy_childbirth_history: StringResource by lazy {
      StringResource("string:mine_pregnancy_childbirth_history", "mine_pregnancy_childbirth_history", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7941, 53),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9101, 81),
      ))
}

internal val Res.string.mine_pregnancy_num: StringResource by lazy {
      StringResource("string:mine_pregnancy_num", "mine_pregnancy_num", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 7995, 34),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9183, 54),
      ))
}

internal val Res.string.mine_pregnancy_preparation_records: StringResource by lazy {
      StringResource("string:mine_pregnancy_preparation_records", "mine_pregnancy_preparation_records", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8030, 58),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9238, 82),
      ))
}

internal val Res.string.mine_pregnancy_record: StringResource by lazy {
      StringResource("string:mine_pregnancy_record", "mine_pregnancy_record", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8089, 45),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9321, 53),
      ))
}

internal val Res.string.mine_pregnancy_week: StringResource by lazy {
      StringResource("string:mine_pregnancy_week", "mine_pregnancy_week", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8135, 35),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9375, 47),
      ))
}

/**
 * This entry is stored after mine_pregnant_status, though declared before it. In zh, 8171 + 44 =
 * 8215 gives 8216; in the default file, 9423 + 48 = 9471 gives 9472. Both variants are 33 bytes.
 */
internal val Res.string.mine_pregnant: StringResource by lazy {
      StringResource("string:mine_pregnant", "mine_pregnant", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8216, 33),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9472, 33),
      ))
}

internal val Res.string.mine_pregnant_status: StringResource by lazy {
      StringResource("string:mine_pregnant_status", "mine_pregnant_status", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8171, 44),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9423, 48),
      ))
}

/**
 * This entry is stored after its warning text. In zh, 8250 + 160 = 8410 gives 8411; in the default
 * file, 9506 + 252 = 9758 gives 9759.
 */
internal val Res.string.mine_prepregnancy_weight: StringResource by lazy {
      StringResource("string:mine_prepregnancy_weight", "mine_prepregnancy_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8411, 48),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9759, 60),
      ))
}

/**
 * This is the largest slice in this file: 252 bytes in the default file (9506..9757) and 160 in zh
 * (8250..8409). In both files it directly follows mine_pregnant.
 */
internal val Res.string.mine_prepregnancy_weight_warning: StringResource by lazy {
      StringResource("string:mine_prepregnancy_weight_warning", "mine_prepregnancy_weight_warning", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8250, 160),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9506, 252),
      ))
}

/**
 * In zh, 8411 + 48 = 8459 gives 8460; in the default file, 9759 + 60 = 9819 gives 9820.
 */
internal val Res.string.mine_pwd: StringResource by lazy {
      StringResource("string:mine_pwd", "mine_pwd", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8460, 24),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9820, 28),
      ))
}

internal val Res.string.mine_risk_assessment: StringResource by lazy {
      StringResource("string:mine_risk_assessment", "mine_risk_assessment", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8485, 44),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9849, 48),
      ))
}

/**
 * The two variants have equal sizes here (27 bytes each), at zh 8530..8556 and default 9898..9924.
 */
internal val Res.string.mine_search: StringResource by lazy {
      StringResource("string:mine_search", "mine_search", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8530, 27),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9898, 27),
      ))
}

internal val Res.string.mine_service_period: StringResource by lazy {
      StringResource("string:mine_service_period", "mine_service_period", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8558, 39),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9926, 47),
      ))
}

internal val Res.string.mine_setting_name: StringResource by lazy {
      StringResource("string:mine_setting_name", "mine_setting_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8598, 33),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 9974, 33),
      ))
}

internal val Res.string.mine_setting_save: StringResource by lazy {
      StringResource("string:mine_setting_save", "mine_setting_save", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8632, 33),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10008, 33),
      ))
}

/**
 * In zh, 8632 + 33 = 8665 gives 8666; in the default file, 10008 + 33 = 10041 gives 10042.
 */
internal val Res.string.mine_start_new_pregnancy: StringResource by lazy {
      StringResource("string:mine_start_new_pregnancy", "mine_start_new_pregnancy", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8666, 64),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10042, 68),
      ))
}

/**
 * The zh text is longer than the default here (52 against 48 bytes), as with mine_order_tab_all.
 */
internal val Res.string.mine_start_pregnancy: StringResource by lazy {
      StringResource("string:mine_start_pregnancy", "mine_start_pregnancy", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8731, 52),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10111, 48),
      ))
}

internal val Res.string.mine_start_preparing_pregnancy: StringResource by lazy {
      StringResource("string:mine_start_preparing_pregnancy", "mine_start_preparing_pregnancy", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8784, 62),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10160, 74),
      ))
}

/**
 * The four numbered status entries are stored in index order. In zh each slice is 32 bytes, so the
 * starts step by 33: 8847, 8880, 8913, 8946. Default sizes are 44, 28, 28 and 28.
 */
internal val Res.string.mine_status0: StringResource by lazy {
      StringResource("string:mine_status0", "mine_status0", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8847, 32),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10235, 44),
      ))
}

internal val Res.string.mine_status1: StringResource by lazy {
      StringResource("string:mine_status1", "mine_status1", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8880, 32),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10280, 28),
      ))
}

internal val Res.string.mine_status2: StringResource by lazy {
      StringResource("string:mine_status2", "mine_status2", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8913, 32),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10309, 28),
      ))
}

internal val Res.string.mine_status3: StringResource by lazy {
      StringResource("string:mine_status3", "mine_status3", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8946, 32),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10338, 28),
      ))
}

internal val Res.string.mine_sure: StringResource by lazy {
      StringResource("string:mine_sure", "mine_sure", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 8979, 25),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10367, 29),
      ))
}

/**
 * This entry is stored after its placeholder. In zh, 9005 + 106 = 9111 gives 9112; in the default
 * file, 10397 + 122 = 10519 gives 10520.
 */
internal val Res.string.mine_taking_medication: StringResource by lazy {
      StringResource("string:mine_taking_medication", "mine_taking_medication", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 9112, 46),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10520, 50),
      ))
}

/**
 * This entry follows mine_sure. In zh, 8979 + 25 = 9004 gives 9005; in the default file, 10367 +
 * 29 = 10396 gives 10397.
 */
internal val Res.string.mine_taking_medication_placeholder: StringResource by lazy {
      StringResource("string:mine_taking_medication_placeholder", "mine_taking_medication_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 9005, 106),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10397, 122),
      ))
}

internal val Res.string.mine_tips: StringResource by lazy {
      StringResource("string:mine_tips", "mine_tips", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 9159, 33),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10571, 41),
      ))
}

internal val Res.string.mine_title_setting: StringResource by lazy {
      StringResource("string:mine_title_setting", "mine_title_setting", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 9193, 34),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10613, 38),
      ))
}

/**
 * In zh, 9193 + 34 = 9227 gives 9228; in the default file, 10613 + 38 = 10651 gives 10652.
 */
internal val Res.string.mine_trying_to_conceive: StringResource by lazy {
      StringResource("string:mine_trying_to_conceive", "mine_trying_to_conceive", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 9228, 43),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10652, 55),
      ))
}

internal val Res.string.mine_uploading: StringResource by lazy {
      StringResource("string:mine_uploading", "mine_uploading", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 9272, 34),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10708, 34),
      ))
}

internal val Res.string.mine_user_guide: StringResource by lazy {
      StringResource("string:mine_user_guide", "mine_user_guide", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 9307, 39),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10743, 39),
      ))
}

internal val Res.string.mine_week: StringResource by lazy {
      StringResource("string:mine_week", "mine_week", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 9347, 21),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10783, 29),
      ))
}

/**
 * This entry is stored after mine_weight_select. In zh, 9369 + 46 = 9415 gives 9416; in the
 * default file, 10813 + 58 = 10871 gives 10872. These are the highest offsets of any entry here,
 * ending at zh 9442 and default 10898.
 */
internal val Res.string.mine_weight: StringResource by lazy {
      StringResource("string:mine_weight", "mine_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 9416, 27),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10872, 27),
      ))
}

/**
 * This entry sits right after mine_week: in zh, 9347 + 21 = 9368 gives 9369.
 */
internal val Res.string.mine_weight_select: StringResource by lazy {
      StringResource("string:mine_weight_select", "mine_weight_select", setOf(
          ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_mine.commonMain.cvr", 9369, 46),
      ResourceItem(setOf(), "${MD}values/strings_mine.commonMain.cvr", 10813, 58),
      ))
}

/**
 * Callers must opt in to InternalResourceApi to use this function. It adds one entry per accessor,
 * keyed by the same string as that resource's key argument, which is also its id without the
 * string: prefix. Reading each property here runs its lazy initializer, so all 64 instances exist
 * once the call returns. The 64 keys are distinct. put replaces any value the map already holds
 * under the same key and ignores the returned previous value.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
      // Each key and property must stay paired. A key spelled differently from the property's key
      // argument would make a name lookup miss, or return a different string.
      map.put("mine_order_status_was_done", Res.string.mine_order_status_was_done)
      map.put("mine_order_tab_all", Res.string.mine_order_tab_all)
      map.put("mine_order_tab_overdue", Res.string.mine_order_tab_overdue)
      map.put("mine_order_tab_overdued", Res.string.mine_order_tab_overdued)
      map.put("mine_order_tab_paid", Res.string.mine_order_tab_paid)
      map.put("mine_order_tab_pending_payment", Res.string.mine_order_tab_pending_payment)
      map.put("mine_order_tab_refund_after_sales", Res.string.mine_order_tab_refund_after_sales)
      map.put("mine_order_time", Res.string.mine_order_time)
      map.put("mine_order_tips_1", Res.string.mine_order_tips_1)
      map.put("mine_order_tips_2", Res.string.mine_order_tips_2)
      map.put("mine_order_total", Res.string.mine_order_total)
      map.put("mine_order_total_price", Res.string.mine_order_total_price)
      map.put("mine_order_type", Res.string.mine_order_type)
      map.put("mine_order_under_review", Res.string.mine_order_under_review)
      map.put("mine_order_under_review_tips", Res.string.mine_order_under_review_tips)
      map.put("mine_other_information", Res.string.mine_other_information)
      map.put("mine_other_pregnant_history", Res.string.mine_other_pregnant_history)
      map.put("mine_ounces", Res.string.mine_ounces)
      map.put("mine_parity_num", Res.string.mine_parity_num)
      map.put("mine_past_medical_history", Res.string.mine_past_medical_history)
      map.put("mine_physical_burden", Res.string.mine_physical_burden)
      map.put("mine_please_enter_baby_first_name", Res.string.mine_please_enter_baby_first_name)
      map.put("mine_please_enter_baby_height", Res.string.mine_please_enter_baby_height)
      map.put("mine_please_enter_baby_last_name", Res.string.mine_please_enter_baby_last_name)
      map.put("mine_please_enter_baby_weight", Res.string.mine_please_enter_baby_weight)
      map.put("mine_please_fill_in", Res.string.mine_please_fill_in)
      map.put("mine_please_select", Res.string.mine_please_select)
      map.put("mine_please_select_birth_week", Res.string.mine_please_select_birth_week)
      map.put("mine_please_select_latest_menstrual_period", Res.string.mine_please_select_latest_menstrual_period)
      map.put("mine_please_select_menstrual_cycle", Res.string.mine_please_select_menstrual_cycle)
      map.put("mine_please_select_menstrual_period", Res.string.mine_please_select_menstrual_period)
      map.put("mine_pregnancy_childbirth_history", Res.string.mine_pregnancy_childbirth_history)
      map.put("mine_pregnancy_num", Res.string.mine_pregnancy_num)
      map.put("mine_pregnancy_preparation_records", Res.string.mine_pregnancy_preparation_records)
      map.put("mine_pregnancy_record", Res.string.mine_pregnancy_record)
      map.put("mine_pregnancy_week", Res.string.mine_pregnancy_week)
      map.put("mine_pregnant", Res.string.mine_pregnant)
      map.put("mine_pregnant_status", Res.string.mine_pregnant_status)
      map.put("mine_prepregnancy_weight", Res.string.mine_prepregnancy_weight)
      map.put("mine_prepregnancy_weight_warning", Res.string.mine_prepregnancy_weight_warning)
      map.put("mine_pwd", Res.string.mine_pwd)
      map.put("mine_risk_assessment", Res.string.mine_risk_assessment)
      map.put("mine_search", Res.string.mine_search)
      map.put("mine_service_period", Res.string.mine_service_period)
      map.put("mine_setting_name", Res.string.mine_setting_name)
      map.put("mine_setting_save", Res.string.mine_setting_save)
      map.put("mine_start_new_pregnancy", Res.string.mine_start_new_pregnancy)
      map.put("mine_start_pregnancy", Res.string.mine_start_pregnancy)
      map.put("mine_start_preparing_pregnancy", Res.string.mine_start_preparing_pregnancy)
      map.put("mine_status0", Res.string.mine_status0)
      map.put("mine_status1", Res.string.mine_status1)
      map.put("mine_status2", Res.string.mine_status2)
      map.put("mine_status3", Res.string.mine_status3)
      map.put("mine_sure", Res.string.mine_sure)
      map.put("mine_taking_medication", Res.string.mine_taking_medication)
      map.put("mine_taking_medication_placeholder", Res.string.mine_taking_medication_placeholder)
      map.put("mine_tips", Res.string.mine_tips)
      map.put("mine_title_setting", Res.string.mine_title_setting)
      map.put("mine_trying_to_conceive", Res.string.mine_trying_to_conceive)
      map.put("mine_uploading", Res.string.mine_uploading)
      map.put("mine_user_guide", Res.string.mine_user_guide)
      map.put("mine_week", Res.string.mine_week)
      map.put("mine_weight", Res.string.mine_weight)
      // This is the last of the 64 entries. A new accessor added above needs a matching put here,
      // or this map cannot find it by name.
      map.put("mine_weight_select", Res.string.mine_weight_select)
}
