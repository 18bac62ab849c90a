/*
 * Holds two plain string constants rather than prebuilt TrackEvent values.
 */
package com.daltalix.common.helper.track.value

object HomeTrackValue {

    const val ENTER = "enter"

    const val SEARCH = "search"
}
