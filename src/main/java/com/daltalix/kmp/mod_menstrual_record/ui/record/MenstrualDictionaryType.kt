/*
 * Defines an enum with exactly three constants: flow, color and dysmenorrhea.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

enum class MenstrualDictionaryType {
    FLOW,
    COLOR,
    DYSMENORRHEA
}
