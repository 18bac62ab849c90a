/*
 * Carries one nullable, mutable name, null unless given.
 */
package com.daltalix.fhrinstruments.productive.entity

data class CustomRecovery(
    var name: String? = null,
)
