/*
 * Names the sections a blood sugar detail screen can show.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.detail

enum class BloodSugarDetailSection {
    Summary,
    Analysis,
    Guide,
    Ai,
    Chat
}
