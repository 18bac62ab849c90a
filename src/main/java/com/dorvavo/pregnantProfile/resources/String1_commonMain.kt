/*
 * Maps each mine_ string key to a localized text stored inside binary .cvr files, and shares one
 * lazily built StringResource per key across the app. Each private lazy value pairs a Chinese (zh)
 * entry with an unqualified default entry, and each entry names a file path, a byte offset and a
 * byte length. At run time the resource library picks the entry whose qualifiers match the current
 * language and falls back to the unqualified one. Internal extension properties on Res.string
 * return those lazy values, and _collectCommonMainString1Resources puts the same instances into a
 * caller's map by bare key name. The file-level opt-in lets every declaration use the library's
 * internal constructors.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.pregnantProfile.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every ResourceItem path below is this prefix joined with values-zh/ or values/ and a file name,
 * so changing it moves all lookups at once; it has to match where the .cvr files sit in the
 * packaged resources.
 */
private const val resourceDirectory = "composeResources/com.dorvavo.pregnantProfile.resources/"

/**
 * Built on first read and then cached by lazy, whose default synchronized mode means concurrent
 * first reads still create one instance. The zh text is read from bytes 1243 to 1304 of its file
 * (62 bytes) and the default text from 1431 to 1504 (74 bytes).
 */
private val mine_complete_more_information_resource by lazy {
    // The first argument is the "string:" type prefix plus the key and the second is the bare key;
    // the set holds one zh-qualified item and one item with no qualifiers, which acts as the
    // fallback for every other language.
    StringResource("string:mine_complete_more_information", "mine_complete_more_information", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1243L, 62L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 1431L, 74L),
    ))
}

/**
 * zh covers bytes 1306 to 1367 and begins one byte after the previous zh entry ends at 1304;
 * default covers 1506 to 1579, one byte past 1504. Entries in each file are packed this way, so
 * each offset is the previous offset plus its length plus one.
 */
private val mine_complete_risk_information_resource by lazy {
    StringResource("string:mine_complete_risk_information", "mine_complete_risk_information", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1306L, 62L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 1506L, 74L),
    ))
}

/**
 * zh bytes 1369 to 1396 and default bytes 1581 to 1612; the two languages have different lengths
 * (28 and 32), so offsets in the two files drift apart and cannot be shared between entries.
 */
private val mine_confirm_resource by lazy {
    StringResource("string:mine_confirm", "mine_confirm", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1369L, 28L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 1581L, 32L),
    ))
}

/**
 * One of the longer texts: zh spans 1398 to 1502 (105 bytes) and default spans 1614 to 1742 (129
 * bytes).
 */
private val mine_consult_service_subtitle_resource by lazy {
    StringResource("string:mine_consult_service_subtitle", "mine_consult_service_subtitle", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1398L, 105L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 1614L, 129L),
    ))
}

/**
 * zh 1504 to 1561 and default 1744 to 1813; as with every entry, the offset and length must stay
 * in step with the .cvr file, or the read returns a slice of a neighbouring entry.
 */
private val mine_consult_service_title_resource by lazy {
    StringResource("string:mine_consult_service_title", "mine_consult_service_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1504L, 58L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 1744L, 70L),
    ))
}

/**
 * The shortest zh slice in this group, bytes 1563 to 1582 (20 bytes); the default slice runs from
 * 1815 to 1838.
 */
private val mine_day_resource by lazy {
    StringResource("string:mine_day", "mine_day", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1563L, 20L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 1815L, 24L),
    ))
}

/**
 * Here zh is longer than default (38 against 34 bytes): zh 1584 to 1621 and default 1840 to 1873.
 */
private val mine_diet_plan_resource by lazy {
    StringResource("string:mine_diet_plan", "mine_diet_plan", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1584L, 38L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 1840L, 34L),
    ))
}

/**
 * zh 1623 to 1655 (33 bytes) and default 1875 to 1919 (45 bytes).
 */
private val mine_due_date_resource by lazy {
    StringResource("string:mine_due_date", "mine_due_date", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1623L, 33L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 1875L, 45L),
    ))
}

/**
 * Both languages use 26 bytes: zh 1657 to 1682 and default 1921 to 1946.
 */
private val mine_email_resource by lazy {
    StringResource("string:mine_email", "mine_email", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1657L, 26L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 1921L, 26L),
    ))
}

/**
 * The storage order differs from the declaration order: this zh slice, 1802 to 1851, comes after
 * the _mobile entry (1684 to 1736) and the _relationship entry (1738 to 1800) in the file. Default
 * follows the same pattern at 2066 to 2119.
 */
private val mine_emergency_contact_resource by lazy {
    StringResource("string:mine_emergency_contact", "mine_emergency_contact", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1802L, 50L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2066L, 54L),
    ))
}

/**
 * zh 1684 to 1736 comes directly after mine_email's zh slice, which ends at 1682; default runs
 * from 1948 to 2004.
 */
private val mine_emergency_contact_mobile_resource by lazy {
    StringResource("string:mine_emergency_contact_mobile", "mine_emergency_contact_mobile", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1684L, 53L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 1948L, 57L),
    ))
}

/**
 * zh 1738 to 1800 ends exactly one byte before mine_emergency_contact begins at 1802; default 2006
 * to 2064 likewise ends one byte before 2066.
 */
private val mine_emergency_contact_relationship_resource by lazy {
    StringResource("string:mine_emergency_contact_relationship", "mine_emergency_contact_relationship", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1738L, 63L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2006L, 59L),
    ))
}

/**
 * zh 1853 to 1891 (39 bytes) against a longer default text of 59 bytes, 2121 to 2179.
 */
private val mine_family_history_resource by lazy {
    StringResource("string:mine_family_history", "mine_family_history", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1853L, 39L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2121L, 59L),
    ))
}

/**
 * zh 1893 to 1924 and default 2181 to 2228.
 */
private val mine_fetal_heart_resource by lazy {
    StringResource("string:mine_fetal_heart", "mine_fetal_heart", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1893L, 32L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2181L, 48L),
    ))
}

/**
 * Stored after mine_fetus_select in both files: zh 1980 to 2013 follows 1926 to 1978, and default
 * 2304 to 2345 follows 2230 to 2302.
 */
private val mine_fetus_resource by lazy {
    StringResource("string:mine_fetus", "mine_fetus", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1980L, 34L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2304L, 42L),
    ))
}

/**
 * zh 1926 to 1978 (53 bytes) and default 2230 to 2302 (73 bytes); these come before mine_fetus in
 * storage even though they are declared after it.
 */
private val mine_fetus_select_resource by lazy {
    StringResource("string:mine_fetus_select", "mine_fetus_select", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 1926L, 53L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2230L, 73L),
    ))
}

/**
 * zh 2015 to 2064 and default 2347 to 2404. Offsets only have meaning within their own file, so zh
 * 2066 further on and the default 2066 used by mine_emergency_contact never conflict.
 */
private val mine_first_choice_hospital_resource by lazy {
    StringResource("string:mine_first_choice_hospital", "mine_first_choice_hospital", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2015L, 50L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2347L, 58L),
    ))
}

/**
 * zh 2066 to 2091 and default 2406 to 2443.
 */
private val mine_firstname_resource by lazy {
    StringResource("string:mine_firstname", "mine_firstname", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2066L, 26L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2406L, 38L),
    ))
}

/**
 * zh 2093 to 2133 (41 bytes) and default 2445 to 2489 (45 bytes).
 */
private val mine_general_risk_resource by lazy {
    StringResource("string:mine_general_risk", "mine_general_risk", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2093L, 41L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2445L, 45L),
    ))
}

/**
 * zh is the longer text here: 29 bytes at 2135 to 2163 against a 25-byte default at 2491 to 2515.
 */
private val mine_girl_resource by lazy {
    StringResource("string:mine_girl", "mine_girl", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2135L, 29L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2491L, 25L),
    ))
}

/**
 * zh 2165 to 2214 and default 2517 to 2578.
 */
private val mine_glucose_tolerance_resource by lazy {
    StringResource("string:mine_glucose_tolerance", "mine_glucose_tolerance", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2165L, 50L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2517L, 62L),
    ))
}

/**
 * Both languages use 33 bytes: zh 2216 to 2248 and default 2580 to 2612.
 */
private val mine_goto_add_resource by lazy {
    StringResource("string:mine_goto_add", "mine_goto_add", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2216L, 33L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2580L, 33L),
    ))
}

/**
 * Both use 40 bytes: zh 2250 to 2289 and default 2614 to 2653.
 */
private val mine_health_plan_resource by lazy {
    StringResource("string:mine_health_plan", "mine_health_plan", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2250L, 40L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2614L, 40L),
    ))
}

/**
 * zh 2291 to 2333 and default 2655 to 2701; mine_height_select comes next in storage.
 */
private val mine_health_records_resource by lazy {
    StringResource("string:mine_health_records", "mine_health_records", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2291L, 43L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2655L, 47L),
    ))
}

/**
 * Stored after mine_height_select: zh 2382 to 2408 follows 2335 to 2380, and default 2762 to 2788
 * follows 2703 to 2760.
 */
private val mine_height_resource by lazy {
    StringResource("string:mine_height", "mine_height", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2382L, 27L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2762L, 27L),
    ))
}

/**
 * zh 2335 to 2380 (46 bytes) and default 2703 to 2760 (58 bytes).
 */
private val mine_height_select_resource by lazy {
    StringResource("string:mine_height_select", "mine_height_select", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2335L, 46L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2703L, 58L),
    ))
}

/**
 * Stored after both _factors entries and the jaundice entry: zh 2583 to 2616 and default 2999 to
 * 3032, both 34 bytes.
 */
private val mine_high_risk_resource by lazy {
    StringResource("string:mine_high_risk", "mine_high_risk", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2583L, 34L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2999L, 34L),
    ))
}

/**
 * zh 2488 to 2533 follows the _this_pregnancy slice, which ends at 2486; default runs from 2884 to
 * 2937.
 */
private val mine_high_risk_factors_resource by lazy {
    StringResource("string:mine_high_risk_factors", "mine_high_risk_factors", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2488L, 46L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2884L, 54L),
    ))
}

/**
 * This is the first of the high-risk group in storage: zh 2410 to 2486 (77 bytes) and default 2790
 * to 2882 (93 bytes).
 */
private val mine_high_risk_factors_this_pregnancy_resource by lazy {
    StringResource("string:mine_high_risk_factors_this_pregnancy", "mine_high_risk_factors_this_pregnancy", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2410L, 77L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2790L, 93L),
    ))
}

/**
 * zh 2535 to 2581 and default 2939 to 2997; mine_high_risk is stored right after.
 */
private val mine_high_risk_jaundice_resource by lazy {
    StringResource("string:mine_high_risk_jaundice", "mine_high_risk_jaundice", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2535L, 47L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 2939L, 59L),
    ))
}

/**
 * Both languages use 40 bytes: zh 2618 to 2657 and default 3034 to 3073.
 */
private val mine_higher_risk_resource by lazy {
    StringResource("string:mine_higher_risk", "mine_higher_risk", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2618L, 40L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3034L, 40L),
    ))
}

/**
 * Both use 25 bytes: zh 2659 to 2683 and default 3075 to 3099.
 */
private val mine_hint_resource by lazy {
    StringResource("string:mine_hint", "mine_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2659L, 25L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3075L, 25L),
    ))
}

/**
 * zh 2685 to 2732 and default 3101 to 3160.
 */
private val mine_infectious_diseases_resource by lazy {
    StringResource("string:mine_infectious_diseases", "mine_infectious_diseases", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2685L, 48L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3101L, 60L),
    ))
}

/**
 * The four emergency-contact input texts sit back to back. This one has zh at 2734 to 2815 (82
 * bytes) and default at 3162 to 3271 (110 bytes).
 */
private val mine_input_emergency_contact_firstname_resource by lazy {
    StringResource("string:mine_input_emergency_contact_firstname", "mine_input_emergency_contact_firstname", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2734L, 82L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3162L, 110L),
    ))
}

/**
 * zh 2817 to 2897 and default 3273 to 3381, each starting one byte after the first-name entry
 * above.
 */
private val mine_input_emergency_contact_lastname_resource by lazy {
    StringResource("string:mine_input_emergency_contact_lastname", "mine_input_emergency_contact_lastname", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2817L, 81L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3273L, 109L),
    ))
}

/**
 * zh 2899 to 2981 (83 bytes) and default 3383 to 3493 (111 bytes).
 */
private val mine_input_emergency_contact_mobile_resource by lazy {
    StringResource("string:mine_input_emergency_contact_mobile", "mine_input_emergency_contact_mobile", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2899L, 83L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3383L, 111L),
    ))
}

/**
 * zh 2983 to 3063 and default 3495 to 3587.
 */
private val mine_input_emergency_contact_relationship_resource by lazy {
    StringResource("string:mine_input_emergency_contact_relationship", "mine_input_emergency_contact_relationship", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 2983L, 81L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3495L, 93L),
    ))
}

/**
 * zh 3065 to 3113 (49 bytes) and default 3589 to 3657 (69 bytes).
 */
private val mine_input_mobile_resource by lazy {
    StringResource("string:mine_input_mobile", "mine_input_mobile", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3065L, 49L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3589L, 69L),
    ))
}

/**
 * zh 3115 to 3179 and default 3659 to 3731.
 */
private val mine_input_new_mobile_resource by lazy {
    StringResource("string:mine_input_new_mobile", "mine_input_new_mobile", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3115L, 65L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3659L, 73L),
    ))
}

/**
 * zh is longer than default here: 31 bytes at 3181 to 3211 against 23 bytes at 3733 to 3755.
 */
private val mine_is_set_resource by lazy {
    StringResource("string:mine_is_set", "mine_is_set", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3181L, 31L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3733L, 23L),
    ))
}

/**
 * zh 3213 to 3255 and default 3757 to 3811.
 */
private val mine_last_menstrual_resource by lazy {
    StringResource("string:mine_last_menstrual", "mine_last_menstrual", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3213L, 43L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3757L, 55L),
    ))
}

/**
 * zh 3257 to 3281 (25 bytes) and default 3813 to 3845 (33 bytes).
 */
private val mine_lastname_resource by lazy {
    StringResource("string:mine_lastname", "mine_lastname", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3257L, 25L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3813L, 33L),
    ))
}

/**
 * zh 3283 to 3354 and default 3847 to 3930.
 */
private val mine_latest_menstrual_period_resource by lazy {
    StringResource("string:mine_latest_menstrual_period", "mine_latest_menstrual_period", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3283L, 72L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3847L, 84L),
    ))
}

/**
 * zh 3356 to 3390 (35 bytes) is longer than default 3932 to 3962 (31 bytes).
 */
private val mine_logout_resource by lazy {
    StringResource("string:mine_logout", "mine_logout", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3356L, 35L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3932L, 31L),
    ))
}

/**
 * Both languages use 33 bytes: zh 3392 to 3424 and default 3964 to 3996.
 */
private val mine_low_risk_resource by lazy {
    StringResource("string:mine_low_risk", "mine_low_risk", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3392L, 33L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3964L, 33L),
    ))
}

/**
 * zh 3426 to 3497 (72 bytes) is longer than default 3998 to 4057 (60 bytes).
 */
private val mine_menstrual_cycle_resource by lazy {
    StringResource("string:mine_menstrual_cycle", "mine_menstrual_cycle", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3426L, 72L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 3998L, 60L),
    ))
}

/**
 * zh 3499 to 3551 and default 4059 to 4123.
 */
private val mine_menstrual_period_resource by lazy {
    StringResource("string:mine_menstrual_period", "mine_menstrual_period", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3499L, 53L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4059L, 65L),
    ))
}

/**
 * zh 3553 to 3583 and default 4125 to 4163.
 */
private val mine_mobile_resource by lazy {
    StringResource("string:mine_mobile", "mine_mobile", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3553L, 31L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4125L, 39L),
    ))
}

/**
 * zh 3585 to 3630 and default 4165 to 4218.
 */
private val mine_modify_mobile_resource by lazy {
    StringResource("string:mine_modify_mobile", "mine_modify_mobile", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3585L, 46L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4165L, 54L),
    ))
}

/**
 * zh 3632 to 3671 (40 bytes) and default 4220 to 4255 (36 bytes).
 */
private val mine_modify_name_resource by lazy {
    StringResource("string:mine_modify_name", "mine_modify_name", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3632L, 40L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4220L, 36L),
    ))
}

/**
 * Stored after mine_modify_status_hint: zh 3801 to 3842 follows 3673 to 3799, and default 4437 to
 * 4482 follows 4257 to 4435.
 */
private val mine_modify_status_resource by lazy {
    StringResource("string:mine_modify_status", "mine_modify_status", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3801L, 42L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4437L, 46L),
    ))
}

/**
 * The longest texts in the default file are here: zh 3673 to 3799 (127 bytes) and default 4257 to
 * 4435 (179 bytes).
 */
private val mine_modify_status_hint_resource by lazy {
    StringResource("string:mine_modify_status_hint", "mine_modify_status_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3673L, 127L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4257L, 179L),
    ))
}

/**
 * zh 3844 to 3879 (36 bytes) and default 4484 to 4515 (32 bytes).
 */
private val mine_my_data_resource by lazy {
    StringResource("string:mine_my_data", "mine_my_data", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3844L, 36L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4484L, 32L),
    ))
}

/**
 * Both languages use 38 bytes: zh 3881 to 3918 and default 4517 to 4554.
 */
private val mine_my_device_resource by lazy {
    StringResource("string:mine_my_device", "mine_my_device", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3881L, 38L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4517L, 38L),
    ))
}

/**
 * Another long pair: zh 3920 to 4053 (134 bytes) and default 4556 to 4709 (154 bytes).
 */
private val mine_new_pregnant_hint_resource by lazy {
    StringResource("string:mine_new_pregnant_hint", "mine_new_pregnant_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 3920L, 134L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4556L, 154L),
    ))
}

/**
 * Both use 32 bytes: zh 4055 to 4086 and default 4711 to 4742.
 */
private val mine_not_set_resource by lazy {
    StringResource("string:mine_not_set", "mine_not_set", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4055L, 32L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4711L, 32L),
    ))
}

/**
 * Both use 46 bytes: zh 4088 to 4133 and default 4744 to 4789.
 */
private val mine_not_yet_developed_resource by lazy {
    StringResource("string:mine_not_yet_developed", "mine_not_yet_developed", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4088L, 46L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4744L, 46L),
    ))
}

/**
 * Both use 25 bytes: zh 4135 to 4159 and default 4791 to 4815; mine_order_actual_amount follows
 * directly in both files.
 */
private val mine_open_resource by lazy {
    StringResource("string:mine_open", "mine_open", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4135L, 25L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4791L, 25L),
    ))
}

/**
 * Unlike its neighbours, this entry is not in the packed run with the other mine_order_ keys: zh
 * is at 6938 to 6971 and default at 7850 to 7879, both after the last status entry ends (6125 and
 * 6953).
 */
private val mine_order_resource by lazy {
    StringResource("string:mine_order", "mine_order", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 6938L, 34L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 7850L, 30L),
    ))
}

/**
 * zh 4161 to 4208 starts one byte after mine_open's zh slice ends at 4159; default 4817 to 4864
 * follows 4815 the same way.
 */
private val mine_order_actual_amount_resource by lazy {
    StringResource("string:mine_order_actual_amount", "mine_order_actual_amount", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4161L, 48L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4817L, 48L),
    ))
}

/**
 * Both languages use 41 bytes: zh 4210 to 4250 and default 4866 to 4906.
 */
private val mine_order_cancel_resource by lazy {
    StringResource("string:mine_order_cancel", "mine_order_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4210L, 41L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4866L, 41L),
    ))
}

/**
 * zh 4252 to 4277 and default 4908 to 4937.
 */
private val mine_order_day_resource by lazy {
    StringResource("string:mine_order_day", "mine_order_day", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4252L, 26L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4908L, 30L),
    ))
}

/**
 * Stored after the four mine_order_detail_ sub-entries: zh 4489 to 4529 follows 4426 to 4487, and
 * default 5173 to 5217 follows 5098 to 5171.
 */
private val mine_order_detail_resource by lazy {
    StringResource("string:mine_order_detail", "mine_order_detail", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4489L, 41L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5173L, 45L),
    ))
}

/**
 * zh 4279 to 4319 and default 4939 to 4983; this is the first of the detail group in storage.
 */
private val mine_order_detail_address_resource by lazy {
    StringResource("string:mine_order_detail_address", "mine_order_detail_address", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4279L, 41L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4939L, 45L),
    ))
}

/**
 * zh 4321 to 4365 and default 4985 to 5037.
 */
private val mine_order_detail_contact_resource by lazy {
    StringResource("string:mine_order_detail_contact", "mine_order_detail_contact", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4321L, 45L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 4985L, 53L),
    ))
}

/**
 * Both languages use 58 bytes: zh 4367 to 4424 and default 5039 to 5096.
 */
private val mine_order_detail_product_listings_resource by lazy {
    StringResource("string:mine_order_detail_product_listings", "mine_order_detail_product_listings", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4367L, 58L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5039L, 58L),
    ))
}

/**
 * zh 4426 to 4487 and default 5098 to 5171.
 */
private val mine_order_detail_service_organization_resource by lazy {
    StringResource("string:mine_order_detail_service_organization", "mine_order_detail_service_organization", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4426L, 62L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5098L, 74L),
    ))
}

/**
 * zh 4531 to 4572 and default 5219 to 5272.
 */
private val mine_order_first_lease_resource by lazy {
    StringResource("string:mine_order_first_lease", "mine_order_first_lease", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4531L, 42L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5219L, 54L),
    ))
}

/**
 * Both use 37 bytes: zh 4574 to 4610 and default 5274 to 5310.
 */
private val mine_order_go_pay_resource by lazy {
    StringResource("string:mine_order_go_pay", "mine_order_go_pay", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4574L, 37L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5274L, 37L),
    ))
}

/**
 * zh 4612 to 4650 (39 bytes) is longer than default 5312 to 5346 (35 bytes).
 */
private val mine_order_go_renew_resource by lazy {
    StringResource("string:mine_order_go_renew", "mine_order_go_renew", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4612L, 39L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5312L, 35L),
    ))
}

/**
 * zh 4652 to 4686 and default 5348 to 5386.
 */
private val mine_order_hospital_resource by lazy {
    StringResource("string:mine_order_hospital", "mine_order_hospital", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4652L, 35L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5348L, 39L),
    ))
}

/**
 * zh 4688 to 4726 and default 5388 to 5434.
 */
private val mine_order_info_resource by lazy {
    StringResource("string:mine_order_info", "mine_order_info", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4688L, 39L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5388L, 47L),
    ))
}

/**
 * Both use 33 bytes: zh 4728 to 4760 and default 5436 to 5468.
 */
private val mine_order_money_type_resource by lazy {
    StringResource("string:mine_order_money_type", "mine_order_money_type", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4728L, 33L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5436L, 33L),
    ))
}

/**
 * Both use 41 bytes: zh 4762 to 4802 and default 5470 to 5510.
 */
private val mine_order_number_resource by lazy {
    StringResource("string:mine_order_number", "mine_order_number", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4762L, 41L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5470L, 41L),
    ))
}

/**
 * zh 4804 to 4846 and default 5512 to 5558.
 */
private val mine_order_pay_type_resource by lazy {
    StringResource("string:mine_order_pay_type", "mine_order_pay_type", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4804L, 43L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5512L, 47L),
    ))
}

/**
 * zh 4848 to 4876 and default 5560 to 5596; the two refund-approval entries come next in storage.
 */
private val mine_order_pieces_resource by lazy {
    StringResource("string:mine_order_pieces", "mine_order_pieces", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4848L, 29L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5560L, 37L),
    ))
}

/**
 * Stored after both approval entries: zh 5004 to 5036 follows 4937 to 5002, and default 5740 to
 * 5772 follows 5665 to 5738.
 */
private val mine_order_refund_resource by lazy {
    StringResource("string:mine_order_refund", "mine_order_refund", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5004L, 33L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5740L, 33L),
    ))
}

/**
 * zh 4878 to 4935 and default 5598 to 5663.
 */
private val mine_order_refund_approved_resource by lazy {
    StringResource("string:mine_order_refund_approved", "mine_order_refund_approved", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4878L, 58L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5598L, 66L),
    ))
}

/**
 * zh 4937 to 5002 and default 5665 to 5738.
 */
private val mine_order_refund_not_approved_resource by lazy {
    StringResource("string:mine_order_refund_not_approved", "mine_order_refund_not_approved", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 4937L, 66L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5665L, 74L),
    ))
}

/**
 * zh 5038 to 5106 and default 5774 to 5854.
 */
private val mine_order_remaining_services_resource by lazy {
    StringResource("string:mine_order_remaining_services", "mine_order_remaining_services", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5038L, 69L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5774L, 81L),
    ))
}

/**
 * zh 5108 to 5149 and default 5856 to 5901.
 */
private val mine_order_remarks_resource by lazy {
    StringResource("string:mine_order_remarks", "mine_order_remarks", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5108L, 42L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5856L, 46L),
    ))
}

/**
 * zh 5151 to 5192 and default 5903 to 5948.
 */
private val mine_order_renewal_resource by lazy {
    StringResource("string:mine_order_renewal", "mine_order_renewal", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5151L, 42L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5903L, 46L),
    ))
}

/**
 * The seven return entries are packed in declaration order. This first one has zh at 5194 to 5250
 * and default at 5950 to 6010.
 */
private val mine_order_return_courier_company_resource by lazy {
    StringResource("string:mine_order_return_courier_company", "mine_order_return_courier_company", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5194L, 57L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 5950L, 61L),
    ))
}

/**
 * zh 5252 to 5303 and default 6012 to 6067.
 */
private val mine_order_return_courier_no_resource by lazy {
    StringResource("string:mine_order_return_courier_no", "mine_order_return_courier_no", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5252L, 52L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6012L, 56L),
    ))
}

/**
 * zh 5305 to 5362 and default 6069 to 6134.
 */
private val mine_order_return_info_resource by lazy {
    StringResource("string:mine_order_return_info", "mine_order_return_info", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5305L, 58L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6069L, 66L),
    ))
}

/**
 * zh 5364 to 5407 and default 6136 to 6187.
 */
private val mine_order_return_mobile_resource by lazy {
    StringResource("string:mine_order_return_mobile", "mine_order_return_mobile", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5364L, 44L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6136L, 52L),
    ))
}

/**
 * zh 5409 to 5461 and default 6189 to 6245.
 */
private val mine_order_return_orderid_resource by lazy {
    StringResource("string:mine_order_return_orderid", "mine_order_return_orderid", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5409L, 53L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6189L, 57L),
    ))
}

/**
 * zh 5463 to 5507 (45 bytes) is longer than default 6247 to 6287 (41 bytes).
 */
private val mine_order_return_shipper_resource by lazy {
    StringResource("string:mine_order_return_shipper", "mine_order_return_shipper", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5463L, 45L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6247L, 41L),
    ))
}

/**
 * zh 5509 to 5562 and default 6289 to 6346; the service sub-entries follow.
 */
private val mine_order_return_time_resource by lazy {
    StringResource("string:mine_order_return_time", "mine_order_return_time", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5509L, 54L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6289L, 58L),
    ))
}

/**
 * Stored after the four service sub-entries: zh 5785 to 5822 follows 5723 to 5783, and default
 * 6585 to 6630 follows 6523 to 6583.
 */
private val mine_order_service_resource by lazy {
    StringResource("string:mine_order_service", "mine_order_service", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5785L, 38L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6585L, 46L),
    ))
}

/**
 * zh 5564 to 5622 and default 6348 to 6406, both 59 bytes.
 */
private val mine_order_service_end_time_resource by lazy {
    StringResource("string:mine_order_service_end_time", "mine_order_service_end_time", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5564L, 59L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6348L, 59L),
    ))
}

/**
 * zh 5624 to 5670 and default 6408 to 6466.
 */
private val mine_order_service_info_resource by lazy {
    StringResource("string:mine_order_service_info", "mine_order_service_info", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5624L, 47L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6408L, 59L),
    ))
}

/**
 * zh 5672 to 5721 and default 6468 to 6521.
 */
private val mine_order_service_package_resource by lazy {
    StringResource("string:mine_order_service_package", "mine_order_service_package", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5672L, 50L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6468L, 54L),
    ))
}

/**
 * Both use 61 bytes: zh 5723 to 5783 and default 6523 to 6583.
 */
private val mine_order_service_start_time_resource by lazy {
    StringResource("string:mine_order_service_start_time", "mine_order_service_start_time", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5723L, 61L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6523L, 61L),
    ))
}

/**
 * Both use 47 bytes: zh 5824 to 5870 and default 6632 to 6678.
 */
private val mine_order_status_cancelled_resource by lazy {
    StringResource("string:mine_order_status_cancelled", "mine_order_status_cancelled", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5824L, 47L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6632L, 47L),
    ))
}

/**
 * zh 5872 to 5912 and default 6680 to 6724.
 */
private val mine_order_status_overdue_resource by lazy {
    StringResource("string:mine_order_status_overdue", "mine_order_status_overdue", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5872L, 41L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6680L, 45L),
    ))
}

/**
 * zh 5914 to 5955 (42 bytes) is longer than default 6726 to 6763 (38 bytes).
 */
private val mine_order_status_paid_resource by lazy {
    StringResource("string:mine_order_status_paid", "mine_order_status_paid", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5914L, 42L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6726L, 38L),
    ))
}

/**
 * zh 5957 to 6009 and default 6765 to 6825.
 */
private val mine_order_status_pending_payment_resource by lazy {
    StringResource("string:mine_order_status_pending_payment", "mine_order_status_pending_payment", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 5957L, 53L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6765L, 61L),
    ))
}

/**
 * zh 6011 to 6074 and default 6827 to 6898.
 */
private val mine_order_status_refund_after_sales_resource by lazy {
    StringResource("string:mine_order_status_refund_after_sales", "mine_order_status_refund_after_sales", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 6011L, 64L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6827L, 72L),
    ))
}

/**
 * The last packed entry before mine_order: zh 6076 to 6125 and default 6900 to 6953.
 */
private val mine_order_status_under_review_resource by lazy {
    StringResource("string:mine_order_status_under_review", "mine_order_status_under_review", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${resourceDirectory}values-zh/strings_mine.commonMain.cvr", 6076L, 50L),
        ResourceItem(setOf(), "${resourceDirectory}values/strings_mine.commonMain.cvr", 6900L, 54L),
    ))
}

/**
 * Each accessor in this block is an internal extension property on Res.string whose getter returns
 * the matching lazy value. The first read runs the initializer, and every later read returns that
 * same object, so the accessors are cheap to call repeatedly and identity comparisons between
 * reads hold.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_complete_more_information: StringResource
  get() = mine_complete_more_information_resource

/**
 * Returns mine_complete_risk_information_resource. The getter has no backing field, so it cannot
 * drift from the lazy value it forwards to.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_complete_risk_information: StringResource
  get() = mine_complete_risk_information_resource

/**
 * Returns the lazily built confirm resource. Renaming the property here changes the name that call
 * sites use but not the key "mine_confirm" stored inside the StringResource.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_confirm: StringResource
  get() = mine_confirm_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_consult_service_subtitle: StringResource
  get() = mine_consult_service_subtitle_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_consult_service_title: StringResource
  get() = mine_consult_service_title_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_day: StringResource
  get() = mine_day_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_diet_plan: StringResource
  get() = mine_diet_plan_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_due_date: StringResource
  get() = mine_due_date_resource

/**
 * Like every accessor here, it only forwards. Which language's bytes are read is decided later,
 * when the library resolves the returned StringResource against the current environment.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_email: StringResource
  get() = mine_email_resource

/**
 * Forwards to mine_emergency_contact_resource, whose bytes are stored after the _mobile and
 * _relationship entries. Declaration order has no effect on lookup.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_emergency_contact: StringResource
  get() = mine_emergency_contact_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_emergency_contact_mobile: StringResource
  get() = mine_emergency_contact_mobile_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_emergency_contact_relationship: StringResource
  get() = mine_emergency_contact_relationship_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_family_history: StringResource
  get() = mine_family_history_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_fetal_heart: StringResource
  get() = mine_fetal_heart_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_fetus: StringResource
  get() = mine_fetus_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_fetus_select: StringResource
  get() = mine_fetus_select_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_first_choice_hospital: StringResource
  get() = mine_first_choice_hospital_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_firstname: StringResource
  get() = mine_firstname_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_general_risk: StringResource
  get() = mine_general_risk_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_girl: StringResource
  get() = mine_girl_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_glucose_tolerance: StringResource
  get() = mine_glucose_tolerance_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_goto_add: StringResource
  get() = mine_goto_add_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_health_plan: StringResource
  get() = mine_health_plan_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_health_records: StringResource
  get() = mine_health_records_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_height: StringResource
  get() = mine_height_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_height_select: StringResource
  get() = mine_height_select_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_high_risk: StringResource
  get() = mine_high_risk_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_high_risk_factors: StringResource
  get() = mine_high_risk_factors_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_high_risk_factors_this_pregnancy: StringResource
  get() = mine_high_risk_factors_this_pregnancy_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_high_risk_jaundice: StringResource
  get() = mine_high_risk_jaundice_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_higher_risk: StringResource
  get() = mine_higher_risk_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_hint: StringResource
  get() = mine_hint_resource

/**
 * Forwards to mine_infectious_diseases_resource; a missing zh match, for example under an English
 * locale, resolves to the unqualified values/ item at bytes 3101 to 3160.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_infectious_diseases: StringResource
  get() = mine_infectious_diseases_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_input_emergency_contact_firstname: StringResource
  get() = mine_input_emergency_contact_firstname_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_input_emergency_contact_lastname: StringResource
  get() = mine_input_emergency_contact_lastname_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_input_emergency_contact_mobile: StringResource
  get() = mine_input_emergency_contact_mobile_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_input_emergency_contact_relationship: StringResource
  get() = mine_input_emergency_contact_relationship_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_input_mobile: StringResource
  get() = mine_input_mobile_resource

/**
 * Forwards to mine_input_new_mobile_resource. Internal visibility keeps these accessors inside the
 * module, while the private lazy values stay within this file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_input_new_mobile: StringResource
  get() = mine_input_new_mobile_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_is_set: StringResource
  get() = mine_is_set_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_last_menstrual: StringResource
  get() = mine_last_menstrual_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_lastname: StringResource
  get() = mine_lastname_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_latest_menstrual_period: StringResource
  get() = mine_latest_menstrual_period_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_logout: StringResource
  get() = mine_logout_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_low_risk: StringResource
  get() = mine_low_risk_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_menstrual_cycle: StringResource
  get() = mine_menstrual_cycle_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_menstrual_period: StringResource
  get() = mine_menstrual_period_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_mobile: StringResource
  get() = mine_mobile_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_modify_mobile: StringResource
  get() = mine_modify_mobile_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_modify_name: StringResource
  get() = mine_modify_name_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_modify_status: StringResource
  get() = mine_modify_status_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_modify_status_hint: StringResource
  get() = mine_modify_status_hint_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_my_data: StringResource
  get() = mine_my_data_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_my_device: StringResource
  get() = mine_my_device_resource

/**
 * Returns the handle for one of the longest texts here (154 default bytes), which still costs
 * nothing until the text itself is loaded through the library.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_new_pregnant_hint: StringResource
  get() = mine_new_pregnant_hint_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_not_set: StringResource
  get() = mine_not_set_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_not_yet_developed: StringResource
  get() = mine_not_yet_developed_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_open: StringResource
  get() = mine_open_resource

/**
 * Returns mine_order_resource, whose offsets (zh 6938, default 7850) lie apart from the rest of
 * the mine_order_ run. The accessor is unaffected, because each item carries its own offset.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order: StringResource
  get() = mine_order_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_actual_amount: StringResource
  get() = mine_order_actual_amount_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_cancel: StringResource
  get() = mine_order_cancel_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_day: StringResource
  get() = mine_order_day_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_detail: StringResource
  get() = mine_order_detail_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_detail_address: StringResource
  get() = mine_order_detail_address_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_detail_contact: StringResource
  get() = mine_order_detail_contact_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_detail_product_listings: StringResource
  get() = mine_order_detail_product_listings_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_detail_service_organization: StringResource
  get() = mine_order_detail_service_organization_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_first_lease: StringResource
  get() = mine_order_first_lease_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_go_pay: StringResource
  get() = mine_order_go_pay_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_go_renew: StringResource
  get() = mine_order_go_renew_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_hospital: StringResource
  get() = mine_order_hospital_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_info: StringResource
  get() = mine_order_info_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_money_type: StringResource
  get() = mine_order_money_type_resource

/**
 * Forwards to mine_order_number_resource; like the others, it touches no file, since a
 * StringResource only describes where the text lives.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_number: StringResource
  get() = mine_order_number_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_pay_type: StringResource
  get() = mine_order_pay_type_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_pieces: StringResource
  get() = mine_order_pieces_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_refund: StringResource
  get() = mine_order_refund_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_refund_approved: StringResource
  get() = mine_order_refund_approved_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_refund_not_approved: StringResource
  get() = mine_order_refund_not_approved_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_remaining_services: StringResource
  get() = mine_order_remaining_services_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_remarks: StringResource
  get() = mine_order_remarks_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_renewal: StringResource
  get() = mine_order_renewal_resource

/**
 * Forwards to the first of the seven return entries, which sit contiguously in both .cvr files.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_return_courier_company: StringResource
  get() = mine_order_return_courier_company_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_return_courier_no: StringResource
  get() = mine_order_return_courier_no_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_return_info: StringResource
  get() = mine_order_return_info_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_return_mobile: StringResource
  get() = mine_order_return_mobile_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_return_orderid: StringResource
  get() = mine_order_return_orderid_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_return_shipper: StringResource
  get() = mine_order_return_shipper_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_return_time: StringResource
  get() = mine_order_return_time_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_service: StringResource
  get() = mine_order_service_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_service_end_time: StringResource
  get() = mine_order_service_end_time_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_service_info: StringResource
  get() = mine_order_service_info_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_service_package: StringResource
  get() = mine_order_service_package_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_service_start_time: StringResource
  get() = mine_order_service_start_time_resource

/**
 * Each mine_order_status_ accessor below forwards to its own lazy value. Distinct names give
 * distinct objects, so two statuses never share one instance.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_status_cancelled: StringResource
  get() = mine_order_status_cancelled_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_status_overdue: StringResource
  get() = mine_order_status_overdue_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_status_paid: StringResource
  get() = mine_order_status_paid_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_status_pending_payment: StringResource
  get() = mine_order_status_pending_payment_resource

@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_status_refund_after_sales: StringResource
  get() = mine_order_status_refund_after_sales_resource

/**
 * Last accessor in the file. Any key added above needs its own accessor like this one and its own
 * put in the collector below to be reachable both ways.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.mine_order_status_under_review: StringResource
  get() = mine_order_status_under_review_resource

/**
 * Registers every key of this file into the caller's map, keyed by the bare name without the
 * "string:" prefix, so lookups in the map must use names such as "mine_confirm". It reads each
 * value through its Res.string accessor, so one call runs every lazy initializer in the file. put
 * replaces an entry already stored under the same key, so if two groups register the same name,
 * the last call wins. The map must accept writes, and the function returns nothing; all results go
 * into the argument.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // Each line pairs a key literal with its accessor. The literal must equal the key inside the
  // StringResource, or lookups by name will not match what the object reports.
  map.put("mine_complete_more_information", Res.string.mine_complete_more_information)
  map.put("mine_complete_risk_information", Res.string.mine_complete_risk_information)
  map.put("mine_confirm", Res.string.mine_confirm)
  map.put("mine_consult_service_subtitle", Res.string.mine_consult_service_subtitle)
  map.put("mine_consult_service_title", Res.string.mine_consult_service_title)
  map.put("mine_day", Res.string.mine_day)
  map.put("mine_diet_plan", Res.string.mine_diet_plan)
  map.put("mine_due_date", Res.string.mine_due_date)
  map.put("mine_email", Res.string.mine_email)
  // Registered in declaration order, not storage order; mine_emergency_contact goes in before
  // _mobile even though its bytes come after it. Map insertion order therefore has no link to file
  // offsets.
  map.put("mine_emergency_contact", Res.string.mine_emergency_contact)
  map.put("mine_emergency_contact_mobile", Res.string.mine_emergency_contact_mobile)
  map.put("mine_emergency_contact_relationship", Res.string.mine_emergency_contact_relationship)
  map.put("mine_family_history", Res.string.mine_family_history)
  map.put("mine_fetal_heart", Res.string.mine_fetal_heart)
  map.put("mine_fetus", Res.string.mine_fetus)
  map.put("mine_fetus_select", Res.string.mine_fetus_select)
  map.put("mine_first_choice_hospital", Res.string.mine_first_choice_hospital)
  map.put("mine_firstname", Res.string.mine_firstname)
  map.put("mine_general_risk", Res.string.mine_general_risk)
  map.put("mine_girl", Res.string.mine_girl)
  map.put("mine_glucose_tolerance", Res.string.mine_glucose_tolerance)
  map.put("mine_goto_add", Res.string.mine_goto_add)
  map.put("mine_health_plan", Res.string.mine_health_plan)
  map.put("mine_health_records", Res.string.mine_health_records)
  map.put("mine_height", Res.string.mine_height)
  map.put("mine_height_select", Res.string.mine_height_select)
  map.put("mine_high_risk", Res.string.mine_high_risk)
  map.put("mine_high_risk_factors", Res.string.mine_high_risk_factors)
  // The literal repeats the full name "mine_high_risk_factors_this_pregnancy". A typo here would
  // register the resource under a different key without any compile error, because only the
  // accessor reference is checked.
  map.put("mine_high_risk_factors_this_pregnancy", Res.string.mine_high_risk_factors_this_pregnancy)
  map.put("mine_high_risk_jaundice", Res.string.mine_high_risk_jaundice)
  map.put("mine_higher_risk", Res.string.mine_higher_risk)
  map.put("mine_hint", Res.string.mine_hint)
  map.put("mine_infectious_diseases", Res.string.mine_infectious_diseases)
  map.put("mine_input_emergency_contact_firstname", Res.string.mine_input_emergency_contact_firstname)
  map.put("mine_input_emergency_contact_lastname", Res.string.mine_input_emergency_contact_lastname)
  map.put("mine_input_emergency_contact_mobile", Res.string.mine_input_emergency_contact_mobile)
  map.put("mine_input_emergency_contact_relationship", Res.string.mine_input_emergency_contact_relationship)
  map.put("mine_input_mobile", Res.string.mine_input_mobile)
  map.put("mine_input_new_mobile", Res.string.mine_input_new_mobile)
  map.put("mine_is_set", Res.string.mine_is_set)
  map.put("mine_last_menstrual", Res.string.mine_last_menstrual)
  map.put("mine_lastname", Res.string.mine_lastname)
  // From here on, entries are added one after another in the same sorted order as the accessors,
  // which makes a missing or duplicated key easy to spot by comparing the two blocks.
  map.put("mine_latest_menstrual_period", Res.string.mine_latest_menstrual_period)
  map.put("mine_logout", Res.string.mine_logout)
  map.put("mine_low_risk", Res.string.mine_low_risk)
  map.put("mine_menstrual_cycle", Res.string.mine_menstrual_cycle)
  map.put("mine_menstrual_period", Res.string.mine_menstrual_period)
  map.put("mine_mobile", Res.string.mine_mobile)
  map.put("mine_modify_mobile", Res.string.mine_modify_mobile)
  map.put("mine_modify_name", Res.string.mine_modify_name)
  map.put("mine_modify_status", Res.string.mine_modify_status)
  map.put("mine_modify_status_hint", Res.string.mine_modify_status_hint)
  map.put("mine_my_data", Res.string.mine_my_data)
  map.put("mine_my_device", Res.string.mine_my_device)
  map.put("mine_new_pregnant_hint", Res.string.mine_new_pregnant_hint)
  map.put("mine_not_set", Res.string.mine_not_set)
  map.put("mine_not_yet_developed", Res.string.mine_not_yet_developed)
  map.put("mine_open", Res.string.mine_open)
  // mine_order is registered between mine_open and mine_order_actual_amount, matching its
  // declaration position even though its bytes lie far from both.
  map.put("mine_order", Res.string.mine_order)
  map.put("mine_order_actual_amount", Res.string.mine_order_actual_amount)
  map.put("mine_order_cancel", Res.string.mine_order_cancel)
  map.put("mine_order_day", Res.string.mine_order_day)
  map.put("mine_order_detail", Res.string.mine_order_detail)
  map.put("mine_order_detail_address", Res.string.mine_order_detail_address)
  map.put("mine_order_detail_contact", Res.string.mine_order_detail_contact)
  map.put("mine_order_detail_product_listings", Res.string.mine_order_detail_product_listings)
  map.put("mine_order_detail_service_organization", Res.string.mine_order_detail_service_organization)
  map.put("mine_order_first_lease", Res.string.mine_order_first_lease)
  map.put("mine_order_go_pay", Res.string.mine_order_go_pay)
  map.put("mine_order_go_renew", Res.string.mine_order_go_renew)
  map.put("mine_order_hospital", Res.string.mine_order_hospital)
  map.put("mine_order_info", Res.string.mine_order_info)
  map.put("mine_order_money_type", Res.string.mine_order_money_type)
  map.put("mine_order_number", Res.string.mine_order_number)
  // Each put stores the shared lazy instance, not a copy, so a map lookup and a direct Res.string
  // read return the same object.
  map.put("mine_order_pay_type", Res.string.mine_order_pay_type)
  map.put("mine_order_pieces", Res.string.mine_order_pieces)
  map.put("mine_order_refund", Res.string.mine_order_refund)
  map.put("mine_order_refund_approved", Res.string.mine_order_refund_approved)
  map.put("mine_order_refund_not_approved", Res.string.mine_order_refund_not_approved)
  map.put("mine_order_remaining_services", Res.string.mine_order_remaining_services)
  map.put("mine_order_remarks", Res.string.mine_order_remarks)
  map.put("mine_order_renewal", Res.string.mine_order_renewal)
  // Return-related keys follow, all with the mine_order_return_ prefix, in the same order as their
  // byte ranges.
  map.put("mine_order_return_courier_company", Res.string.mine_order_return_courier_company)
  map.put("mine_order_return_courier_no", Res.string.mine_order_return_courier_no)
  map.put("mine_order_return_info", Res.string.mine_order_return_info)
  map.put("mine_order_return_mobile", Res.string.mine_order_return_mobile)
  map.put("mine_order_return_orderid", Res.string.mine_order_return_orderid)
  map.put("mine_order_return_shipper", Res.string.mine_order_return_shipper)
  map.put("mine_order_return_time", Res.string.mine_order_return_time)
  map.put("mine_order_service", Res.string.mine_order_service)
  map.put("mine_order_service_end_time", Res.string.mine_order_service_end_time)
  map.put("mine_order_service_info", Res.string.mine_order_service_info)
  map.put("mine_order_service_package", Res.string.mine_order_service_package)
  map.put("mine_order_service_start_time", Res.string.mine_order_service_start_time)
  // Status keys come next. The map holds the StringResource handles, so a status text is read from
  // the .cvr file only when the caller resolves it.
  map.put("mine_order_status_cancelled", Res.string.mine_order_status_cancelled)
  map.put("mine_order_status_overdue", Res.string.mine_order_status_overdue)
  map.put("mine_order_status_paid", Res.string.mine_order_status_paid)
  map.put("mine_order_status_pending_payment", Res.string.mine_order_status_pending_payment)
  map.put("mine_order_status_refund_after_sales", Res.string.mine_order_status_refund_after_sales)
  // Final put; after this line, every lazy value in the file has been initialized by the accessor
  // reads above.
  map.put("mine_order_status_under_review", Res.string.mine_order_status_under_review)
}
