/*
 * Holds one list entry's title and the drawable resource id of its icon.
 */
package com.daltalix.im.ui.chat.fragment

data class ImportantInfoListItemBean(
    val title: String,
    val iconResInt: Int
)
