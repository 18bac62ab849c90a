/*
 * Declares one lazily built DrawableResource per image of the module, each pointing at a single
 * PNG under the module's resource directory. A collector copies all of them into a caller's map
 * under their names. The map in ActualResourceCollectors is filled by calling the collector once,
 * so its keys mirror the property names here. Adding an image needs both a new accessor and a
 * matching put line, or a lookup by name misses it.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.mod_global_search.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix shared by every path below. It equals the one Res.readBytes and Res.getUri prepend, and
 * it must keep its trailing slash because the templates add "drawable/" straight after it.
 */
private const val MD: String = "composeResources/com.dorvavo.mod_global_search.resources/"

/**
 * Callers must opt in to InternalResourceApi, as ActualResourceCollectors does for its whole file.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
    // The 19 keys are distinct, so no put replaces another and the map ends with 19 entries.
    // Because mutableMapOf keeps insertion order, iterating the map follows this put order, which
    // is alphabetical.
    map.put("bg_global_search_btn", Res.drawable.bg_global_search_btn)
    // Keys match whole names only: "bg_global_search_hot_spot" and "icon_global_search_hot_spot"
    // are separate entries despite the shared ending.
    map.put("bg_global_search_hot_spot", Res.drawable.bg_global_search_hot_spot)
    map.put("bg_global_search_tool_btn", Res.drawable.bg_global_search_tool_btn)
    map.put("bg_global_serach_edit", Res.drawable.bg_global_serach_edit)
    map.put("ic_search_delete", Res.drawable.ic_search_delete)
    map.put("ic_tag_close", Res.drawable.ic_tag_close)
    map.put("ic_webp_default_icon", Res.drawable.ic_webp_default_icon)
    map.put("icon_global_search", Res.drawable.icon_global_search)
    map.put("icon_global_search_back", Res.drawable.icon_global_search_back)
    map.put("icon_global_search_close", Res.drawable.icon_global_search_close)
    map.put("icon_global_search_history_expand", Res.drawable.icon_global_search_history_expand)
    map.put("icon_global_search_hot", Res.drawable.icon_global_search_hot)
    map.put("icon_global_search_hot_spot", Res.drawable.icon_global_search_hot_spot)
    map.put("icon_global_search_knowledge_go", Res.drawable.icon_global_search_knowledge_go)
    map.put("icon_global_search_refresh", Res.drawable.icon_global_search_refresh)
    map.put("icon_global_search_result_tab_selected", Res.drawable.icon_global_search_result_tab_selected)
    map.put("icon_global_search_tool_sugar", Res.drawable.icon_global_search_tool_sugar)
    map.put("icon_global_search_tool_video_play", Res.drawable.icon_global_search_tool_video_play)
    map.put("icon_global_search_tool_video_top", Res.drawable.icon_global_search_tool_video_top)
}

/**
 * Each accessor builds its resource once. Both the id and the path are derived from the name. For
 * example, bg_global_search_btn gives id "drawable:bg_global_search_btn" and path
 * "composeResources/com.dorvavo.mod_global_search.resources/drawable/bg_global_search_btn.png".
 * The single item has an empty qualifier set, so it serves every configuration. An offset and size
 * of -1 mean the whole file is read, not a slice.
 */
public val Res.drawable.bg_global_search_btn: DrawableResource by lazy { DrawableResource(
    "drawable:bg_global_search_btn",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_global_search_btn.png", -1, -1),
    )
) }

/**
 * Every accessor from here on follows the pattern documented above. The name appears three times:
 * as the property, after "drawable:" in the id, and before ".png" in the path. Keeping the three
 * equal keeps the id, the file and the collector key in step.
 */
public val Res.drawable.bg_global_search_hot_spot: DrawableResource by lazy { DrawableResource(
    "drawable:bg_global_search_hot_spot",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_global_search_hot_spot.png", -1, -1),
    )
) }

public val Res.drawable.bg_global_search_tool_btn: DrawableResource by lazy { DrawableResource(
    "drawable:bg_global_search_tool_btn",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_global_search_tool_btn.png", -1, -1),
    )
) }

public val Res.drawable.bg_global_serach_edit: DrawableResource by lazy { DrawableResource(
    "drawable:bg_global_serach_edit",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_global_serach_edit.png", -1, -1),
    )
) }

public val Res.drawable.ic_search_delete: DrawableResource by lazy { DrawableResource(
    "drawable:ic_search_delete",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_search_delete.png", -1, -1),
    )
) }

public val Res.drawable.ic_tag_close: DrawableResource by lazy { DrawableResource(
    "drawable:ic_tag_close",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_tag_close.png", -1, -1),
    )
) }

/**
 * Each accessor is its own lazy property, so reading one builds only that resource. The others
 * stay unbuilt until they are read or until the collector runs.
 */
public val Res.drawable.ic_webp_default_icon: DrawableResource by lazy { DrawableResource(
    "drawable:ic_webp_default_icon",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_webp_default_icon.png", -1, -1),
    )
) }

public val Res.drawable.icon_global_search: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search.png", -1, -1),
    )
) }

public val Res.drawable.icon_global_search_back: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_back",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_back.png", -1, -1),
    )
) }

public val Res.drawable.icon_global_search_close: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_close",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_close.png", -1, -1),
    )
) }

public val Res.drawable.icon_global_search_history_expand: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_history_expand",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_history_expand.png", -1, -1),
    )
) }

/**
 * Kotlin's default lazy is synchronized, so two threads reading an accessor for the first time
 * still get one shared instance.
 */
public val Res.drawable.icon_global_search_hot: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_hot",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_hot.png", -1, -1),
    )
) }

public val Res.drawable.icon_global_search_hot_spot: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_hot_spot",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_hot_spot.png", -1, -1),
    )
) }

public val Res.drawable.icon_global_search_knowledge_go: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_knowledge_go",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_knowledge_go.png", -1, -1),
    )
) }

public val Res.drawable.icon_global_search_refresh: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_refresh",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_refresh.png", -1, -1),
    )
) }

public val Res.drawable.icon_global_search_result_tab_selected: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_result_tab_selected",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_result_tab_selected.png", -1, -1),
    )
) }

public val Res.drawable.icon_global_search_tool_sugar: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_tool_sugar",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_tool_sugar.png", -1, -1),
    )
) }

public val Res.drawable.icon_global_search_tool_video_play: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_tool_video_play",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_tool_video_play.png", -1, -1),
    )
) }

/**
 * Last of the 19 accessors. The collector above has one put per accessor, in the same order, so a
 * new accessor belongs in both lists.
 */
public val Res.drawable.icon_global_search_tool_video_top: DrawableResource by lazy { DrawableResource(
    "drawable:icon_global_search_tool_video_top",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_global_search_tool_video_top.png", -1, -1),
    )
) }
