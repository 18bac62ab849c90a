/*
 * One titled section of members, keyed by a fixed string such as "family".
 */
package com.daltalix.im.group

data class IMGroupDisplayGroup(
    val groupKey: String,
    val headerTitle: String,
    val items: List<IMGroupDisplayItem>
)
