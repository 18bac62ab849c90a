/*
 * Pairs an immutable integer value with an immutable select flag; equality compares both.
 */
package com.daltalix.fhrinstruments.productive.entity

data class InflatableValue(
    val value: Int,
    val select: Boolean)
