package com.daltalix.fhrinstruments.main.me.mypage.myact

/**
 * View-type keys shared by the list builder and the adapter; each value must differ from the
 * others.
 */
object MyActivityItemType {
    const val TYPE_HEAD = 1
    const val TYPE_JOIN = 2
    const val TYPE_HISTORY = 3
}
