/*
 * Names which health-history popup is showing, with NONE meaning no dialog is open.
 */
package com.daltalix.kmp.mod_profile.ui.health_history

enum class HealthHistoryDialog { NONE, PREGNANCY_HISTORY, PHYSICAL_BURDEN }
