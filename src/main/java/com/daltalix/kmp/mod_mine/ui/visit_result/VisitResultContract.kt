/*
 * Defines one top-level constant, a single hyphen string, shared across this package.
 */
package com.daltalix.kmp.mod_mine.ui.visit_result

const val VISIT_FIELD_PLACEHOLDER = "-"
