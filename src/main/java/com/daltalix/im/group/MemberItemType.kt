/*
 * Integer view-type ids that IMGroupMemberAdapter maps to its item layouts.
 */
package com.daltalix.im.group

object MemberItemType {
    const val TYPE_HEADER = 1
    const val TYPE_GROUP = 0
    const val TYPE_MEMBER = 2
    const val TYPE_INVITE = 3
}
