/*
 * Immutable pairing of a numeric step with its title text.
 */
package com.daltalix.postpartum.bean

data class HomeStep(
    val step: Int,
    val title: String
)
