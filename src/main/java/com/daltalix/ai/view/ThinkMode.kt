/*
 * The three thinking modes the think-mode popup offers for selection.
 */
package com.daltalix.ai.view

enum class ThinkMode {
    SMART,
    DEEP,
    FAST
}
