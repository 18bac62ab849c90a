/*
 * Lists the dialogs the record-status screen can show, where NONE means none is open.
 */
package com.daltalix.kmp.mod_profile.ui.record_status

enum class RecordStatusDialog {
    NONE,
    SWITCH_CONFIRM,
    SWITCH_OPTIONS,
    OPEN_NEW_TIPS,
    ADD_BABY_OPTIONS,
}
