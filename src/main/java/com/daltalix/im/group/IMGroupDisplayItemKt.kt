/*
 * Builds the same sections as buildGroupList, but as one flat list for IMGroupMemberAdapter. Each
 * section is a TYPE_HEADER item followed by its member items, in the same section order. Empty or
 * null lists are skipped. Unlike buildGroupList, this function does not relabel family identities
 * from the dictionary. It does mark principals on the passed member objects.
 */
@file:JvmName("IMGroupDisplayItemKt")

package com.daltalix.im.group

import com.daltalix.account.AccountHelper
import com.daltalix.im.bean.IMGroupMember
import com.daltalix.im.group.MemberItemType.TYPE_HEADER
import com.daltalix.im.group.MemberItemType.TYPE_INVITE
import com.daltalix.im.group.MemberItemType.TYPE_MEMBER

fun buildDisplayList(
    status: Int?,
    familyMembers: List<IMGroupMember>?,
    mdtTeamMembers: List<IMGroupMember>?,
    offlineTeamMembers: List<IMGroupMember>?,
    healthAssistant: IMGroupMember?,
    source: Int = 0,
    principalId: String? = null
): List<IMGroupDisplayItem> {
    val result = mutableListOf<IMGroupDisplayItem>()
    val currentUserId = AccountHelper.userId

    if (!familyMembers.isNullOrEmpty()) {
        result.add(
            IMGroupDisplayItem(
                type = TYPE_HEADER,
                headerTitle = if (source == 0) "我和家人" else "用户和家属"
            )
        )
        var hasCurrentUserAsElderly = false
        var currentUserMember: IMGroupMember? = null
        familyMembers.forEach { member ->
            result.add(IMGroupDisplayItem(type = TYPE_MEMBER, member = member))
            // Same rule as in buildGroupList: the invite tile goes after the family members only
            // when status is 1 and the current user has identity 3. If several members match, the
            // last one is used.
            if (member.userId == currentUserId && member.identity == 3 && status == 1) {
                hasCurrentUserAsElderly = true
                currentUserMember = member
            }
        }
        if (hasCurrentUserAsElderly) {
            result.add(IMGroupDisplayItem(type = TYPE_INVITE, member = currentUserMember))
        }
    }

    if (!mdtTeamMembers.isNullOrEmpty()) {
        result.add(
            IMGroupDisplayItem(
                type = TYPE_HEADER,
                headerTitle = "线上多学科团队"
            )
        )
        mdtTeamMembers.forEach { member ->
            if (principalId != null && member.userId == principalId) {
                member.isPrincipal = true
            }
            result.add(IMGroupDisplayItem(type = TYPE_MEMBER, member = member))
        }
    }

    if (!offlineTeamMembers.isNullOrEmpty()) {
        result.add(
            IMGroupDisplayItem(
                type = TYPE_HEADER,
                headerTitle = "线下服务团队"
            )
        )
        offlineTeamMembers.forEach { member ->
            if (principalId != null && member.userId == principalId) {
                member.isPrincipal = true
            }
            result.add(IMGroupDisplayItem(type = TYPE_MEMBER, member = member))
        }
    }

    // The assistant section always holds exactly two items: its header and the single assistant
    // member.
    if (healthAssistant != null) {
        result.add(
            IMGroupDisplayItem(
                type = TYPE_HEADER,
                headerTitle = "健康小助手"
            )
        )
        result.add(IMGroupDisplayItem(type = TYPE_MEMBER, member = healthAssistant))
    }

    return result
}
