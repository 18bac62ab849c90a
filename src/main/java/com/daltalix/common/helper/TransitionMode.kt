/*
 * Chooses which animation pair ActivityTransitionHelper applies to an activity.
 */
package com.daltalix.common.helper

enum class TransitionMode {
    BOTTOM,
    SIDE,
    NONE
}
