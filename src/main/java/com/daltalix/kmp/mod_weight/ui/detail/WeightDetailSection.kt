/*
 * Keys for the content blocks of the weight detail screen.
 */
package com.daltalix.kmp.mod_weight.ui.detail

enum class WeightDetailSection {
    Summary,
    Analysis,
    Guide,
    Ai,
    Chat,
}
