// Stand-in for ComposeViews' ComposePosition (com.lt.compose_views.util), which is not served.
package com.lt.compose_views.util

/** Which edge of a layout a part sits at. */
enum class ComposePosition { Top, Bottom }
