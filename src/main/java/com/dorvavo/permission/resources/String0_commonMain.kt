/*
 * Declares one lazily created StringResource per string key of this module and exposes each as an
 * internal extension property on Res.string. Each resource points at a byte range in a Chinese
 * file and in a default .cvr file. _collectCommonMainString0Resources then registers every one of
 * them under its key. Each getter reads its delegate, so a StringResource is built on first use
 * and the same instance is returned afterwards. The allStringResources map calls the collector, so
 * building that map creates all resources here. Adding a string takes a delegate, a property and a
 * map.put line, with its offsets placed after the last entry of each file.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.permission.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every item; it equals the root that Res.readBytes and Res.getUri prepend,
 * so these .cvr paths resolve under the same resource folder.
 */
private const val MD: String = "composeResources/com.dorvavo.permission.resources/"

/**
 * Synchronized lazy delegate: the StringResource and its item set are allocated once, on the first
 * read of the property below or when the collector runs.
 */
private val permission_cancel_delegate = lazy {
    // The id carries a string: prefix, while key is the bare name that the collector also uses as
    // its map key. Each ResourceItem gives qualifiers, file path, byte offset and byte size. The
    // zh item serves Chinese locales and the empty-qualifier item is the fallback when no language
    // qualifier matches. Here both read 33 bytes from offset 10, covering bytes 10 through 42.
    StringResource(
        id = "string:permission_cancel",
        key = "permission_cancel",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 10, 33),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 10, 33),
        )
    )
}

/**
 * Internal, so only this module can name the property, while the same instance is also reachable
 * by key through the public Res.allStringResources.
 */
internal val Res.string.permission_cancel: StringResource
    get() = permission_cancel_delegate.value

/**
 * Entries are packed with a one-byte gap: the previous zh entry ended at 10 + 33 = 43 and this one
 * starts at 44. The default file follows the same pattern, giving 44 + 137 + 1 = 182 for its next
 * entry.
 */
private val permission_denied_always_ble_tips_delegate = lazy {
    StringResource(
        id = "string:permission_denied_always_ble_tips",
        key = "permission_denied_always_ble_tips",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 44, 105),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 44, 137),
        )
    )
}

internal val Res.string.permission_denied_always_ble_tips: StringResource
    get() = permission_denied_always_ble_tips_delegate.value

/**
 * From here the two files diverge. The zh entry starts at 44 + 105 + 1 = 150 and the default one
 * at 182, because the previous default entry was 137 - 105 = 32 bytes longer.
 */
private val permission_denied_always_gps_tips_delegate = lazy {
    StringResource(
        id = "string:permission_denied_always_gps_tips",
        key = "permission_denied_always_gps_tips",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 150, 105),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 182, 133),
        )
    )
}

internal val Res.string.permission_denied_always_gps_tips: StringResource
    get() = permission_denied_always_gps_tips_delegate.value

/**
 * Changing the text of any entry in a .cvr file shifts every later offset in that file, so all
 * following delegates for that language must be updated together.
 */
private val permission_denied_ble_tips_delegate = lazy {
    StringResource(
        id = "string:permission_denied_ble_tips",
        key = "permission_denied_ble_tips",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 256, 102),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 316, 134),
        )
    )
}

internal val Res.string.permission_denied_ble_tips: StringResource
    get() = permission_denied_ble_tips_delegate.value

/**
 * zh 359 = 256 + 102 + 1 and default 451 = 316 + 134 + 1, keeping the same layout.
 */
private val permission_denied_gps_tips_delegate = lazy {
    StringResource(
        id = "string:permission_denied_gps_tips",
        key = "permission_denied_gps_tips",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 359, 102),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 451, 130),
        )
    )
}

internal val Res.string.permission_denied_gps_tips: StringResource
    get() = permission_denied_gps_tips_delegate.value

/**
 * The odd name is kept as it stands in both the key and the id. zh 462 = 359 + 102 + 1 and default
 * 582 = 451 + 130 + 1.
 */
private val permission_open_blue_tips_delegate = lazy {
    StringResource(
        id = "string:permission_open_blue_tips",
        key = "permission_open_blue_tips",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 462, 97),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 582, 109),
        )
    )
}

internal val Res.string.permission_open_blue_tips: StringResource
    get() = permission_open_blue_tips_delegate.value

private val permission_open_gps_tips_delegate = lazy {
    StringResource(
        id = "string:permission_open_gps_tips",
        key = "permission_open_gps_tips",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 560, 104),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 692, 124),
        )
    )
}

internal val Res.string.permission_open_gps_tips: StringResource
    get() = permission_open_gps_tips_delegate.value

/**
 * zh 665 = 560 + 104 + 1 and default 817 = 692 + 124 + 1.
 */
private val permission_please_turn_on_bluetooth_delegate = lazy {
    StringResource(
        id = "string:permission_please_turn_on_bluetooth",
        key = "permission_please_turn_on_bluetooth",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 665, 75),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 817, 83),
        )
    )
}

internal val Res.string.permission_please_turn_on_bluetooth: StringResource
    get() = permission_please_turn_on_bluetooth_delegate.value

private val permission_please_turn_on_gps_delegate = lazy {
    StringResource(
        id = "string:permission_please_turn_on_gps",
        key = "permission_please_turn_on_gps",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 741, 77),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 901, 89),
        )
    )
}

internal val Res.string.permission_please_turn_on_gps: StringResource
    get() = permission_please_turn_on_gps_delegate.value

/**
 * zh 819 = 741 + 77 + 1 and default 991 = 901 + 89 + 1. At 131 and 143 bytes, this is one of the
 * longer entries.
 */
private val permission_request_ble_tips_delegate = lazy {
    StringResource(
        id = "string:permission_request_ble_tips",
        key = "permission_request_ble_tips",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 819, 131),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 991, 143),
        )
    )
}

internal val Res.string.permission_request_ble_tips: StringResource
    get() = permission_request_ble_tips_delegate.value

private val permission_request_ble_title_delegate = lazy {
    StringResource(
        id = "string:permission_request_ble_title",
        key = "permission_request_ble_title",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 951, 76),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 1135, 96),
        )
    )
}

internal val Res.string.permission_request_ble_title: StringResource
    get() = permission_request_ble_title_delegate.value

/**
 * zh 1028 = 951 + 76 + 1 and default 1232 = 1135 + 96 + 1. The item set is ordered as declared, zh
 * first, but selection goes by qualifiers, not by position.
 */
private val permission_request_gps_only_tips_delegate = lazy {
    StringResource(
        id = "string:permission_request_gps_only_tips",
        key = "permission_request_gps_only_tips",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 1028, 136),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 1232, 156),
        )
    )
}

internal val Res.string.permission_request_gps_only_tips: StringResource
    get() = permission_request_gps_only_tips_delegate.value

private val permission_request_gps_tips_delegate = lazy {
    StringResource(
        id = "string:permission_request_gps_tips",
        key = "permission_request_gps_tips",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 1165, 131),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 1389, 143),
        )
    )
}

internal val Res.string.permission_request_gps_tips: StringResource
    get() = permission_request_gps_tips_delegate.value

private val permission_request_gps_title_delegate = lazy {
    StringResource(
        id = "string:permission_request_gps_title",
        key = "permission_request_gps_title",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 1297, 76),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 1533, 92),
        )
    )
}

internal val Res.string.permission_request_gps_title: StringResource
    get() = permission_request_gps_title_delegate.value

/**
 * zh 1374 = 1297 + 76 + 1 and default 1626 = 1533 + 92 + 1.
 */
private val permission_request_permissions_delegate = lazy {
    StringResource(
        id = "string:permission_request_permissions",
        key = "permission_request_permissions",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 1374, 62),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 1626, 90),
        )
    )
}

internal val Res.string.permission_request_permissions: StringResource
    get() = permission_request_permissions_delegate.value

/**
 * Both languages use 32 bytes here, so the gap between the files' offsets stays at 1717 - 1437 =
 * 280 for the next entry.
 */
private val permission_retry_delegate = lazy {
    StringResource(
        id = "string:permission_retry",
        key = "permission_retry",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 1437, 32),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 1717, 32),
        )
    )
}

internal val Res.string.permission_retry: StringResource
    get() = permission_retry_delegate.value

/**
 * zh 1470 = 1437 + 32 + 1 and default 1750 = 1717 + 32 + 1.
 */
private val permission_sure_delegate = lazy {
    StringResource(
        id = "string:permission_sure",
        key = "permission_sure",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 1470, 31),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 1750, 35),
        )
    )
}

internal val Res.string.permission_sure: StringResource
    get() = permission_sure_delegate.value

/**
 * Last entry in both files: the zh data ends at 1502 + 39 = 1541 and the default data at 1786 + 47
 * = 1833. A new string would start at 1542 and 1834.
 */
private val permission_tips_delegate = lazy {
    StringResource(
        id = "string:permission_tips",
        key = "permission_tips",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/string_permission.commonMain.cvr", 1502, 39),
            ResourceItem(emptySet(), "${MD}values/string_permission.commonMain.cvr", 1786, 47),
        )
    )
}

internal val Res.string.permission_tips: StringResource
    get() = permission_tips_delegate.value

/**
 * Fills the given map with every string of this file, keyed by the same key each StringResource
 * carries. Reading each property here triggers its lazy delegate, so all eighteen resources exist
 * after one call. put replaces any value already stored under the same key, so a second call on
 * the same map still leaves eighteen entries from this file.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    // Entries are added in alphabetical key order, which matches the declaration order above.
    map.put("permission_cancel", Res.string.permission_cancel)
    map.put("permission_denied_always_ble_tips", Res.string.permission_denied_always_ble_tips)
    map.put("permission_denied_always_gps_tips", Res.string.permission_denied_always_gps_tips)
    map.put("permission_denied_ble_tips", Res.string.permission_denied_ble_tips)
    map.put("permission_denied_gps_tips", Res.string.permission_denied_gps_tips)
    map.put("permission_open_blue_tips", Res.string.permission_open_blue_tips)
    map.put("permission_open_gps_tips", Res.string.permission_open_gps_tips)
    map.put("permission_please_turn_on_bluetooth", Res.string.permission_please_turn_on_bluetooth)
    map.put("permission_please_turn_on_gps", Res.string.permission_please_turn_on_gps)
    map.put("permission_request_ble_tips", Res.string.permission_request_ble_tips)
    map.put("permission_request_ble_title", Res.string.permission_request_ble_title)
    map.put("permission_request_gps_only_tips", Res.string.permission_request_gps_only_tips)
    map.put("permission_request_gps_tips", Res.string.permission_request_gps_tips)
    map.put("permission_request_gps_title", Res.string.permission_request_gps_title)
    map.put("permission_request_permissions", Res.string.permission_request_permissions)
    map.put("permission_retry", Res.string.permission_retry)
    map.put("permission_sure", Res.string.permission_sure)
    // A key missing from this list would leave its property usable but absent from
    // Res.allStringResources.
    map.put("permission_tips", Res.string.permission_tips)
}
