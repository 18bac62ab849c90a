/*
 * Turns a group chat's member lists into ordered sections for IMGroupAdapter: family, online
 * multidisciplinary team, offline service team, then health assistant. A list that is null or
 * empty adds no section. The function changes the passed member objects in place. Family
 * identities above 100 get a label from the dictionary, and team members whose userId equals
 * principalId are marked as principal.
 */
@file:JvmName("IMGroupDisplayGroupKt")

package com.daltalix.im.group

import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.im.bean.IMGroupMember
import com.daltalix.im.group.MemberItemType.TYPE_INVITE
import com.daltalix.im.group.MemberItemType.TYPE_MEMBER

fun buildGroupList(
    status: Int?,
    familyMembers: List<IMGroupMember>?,
    mdtTeamMembers: List<IMGroupMember>?,
    offlineTeamMembers: List<IMGroupMember>?,
    healthAssistant: IMGroupMember?,
    source: Int = 0,
    principalId: String? = null
): List<IMGroupDisplayGroup> {
    val result = mutableListOf<IMGroupDisplayGroup>()
    val currentUserId = AccountHelper.userId

    if (!familyMembers.isNullOrEmpty()) {
        val items = mutableListOf<IMGroupDisplayItem>()
        var hasCurrentUserAsElderly = false
        var currentUserMember: IMGroupMember? = null
        familyMembers.forEach { member ->
            items.add(IMGroupDisplayItem(type = TYPE_MEMBER, member = member))
            // When the dictionary has no entry for the identity, the member's existing
            // doctorTypeName is left unchanged.
            if (member.identity > 100) {
                val identityName = getFamilyMemberTypeByIdentity(member.identity)
                if (identityName != null) member.doctorTypeName = identityName
            }
            // The invite tile is added once, after all family members, and only when status is 1
            // and the current user is listed with identity 3. If several members match, the last
            // one is used.
            if (member.userId == currentUserId && member.identity == 3 && status == 1) {
                hasCurrentUserAsElderly = true
                currentUserMember = member
            }
        }
        if (hasCurrentUserAsElderly) {
            items.add(IMGroupDisplayItem(type = TYPE_INVITE, member = currentUserMember))
        }
        result.add(IMGroupDisplayGroup("family", if (source == 0) "我和家人" else "用户和家属", items))
    }

    if (!mdtTeamMembers.isNullOrEmpty()) {
        val items = mdtTeamMembers.map { member ->
            if (principalId != null && member.userId == principalId) {
                member.isPrincipal = true
            }
            IMGroupDisplayItem(type = TYPE_MEMBER, member = member)
        }
        result.add(IMGroupDisplayGroup("mdt", "线上多学科团队", items))
    }

    if (!offlineTeamMembers.isNullOrEmpty()) {
        val items = offlineTeamMembers.map { member ->
            if (principalId != null && member.userId == principalId) {
                member.isPrincipal = true
            }
            IMGroupDisplayItem(type = TYPE_MEMBER, member = member)
        }
        result.add(IMGroupDisplayGroup("offline", "线下服务团队", items))
    }

    if (healthAssistant != null) {
        result.add(IMGroupDisplayGroup(
            "assistant",
            "健康小助手",
            listOf(IMGroupDisplayItem(type = TYPE_MEMBER, member = healthAssistant))
        ))
    }

    return result
}

fun getFamilyMemberTypeByIdentity(identity: Int): String? {
    val dictionary = BaseApplication.getDictionaryForId("1547497450668756993")
    // Returns the name of the first child whose value parses to the identity. Values that do not
    // parse are skipped. The result is null when the dictionary or a match is missing.
    return dictionary?.children?.firstOrNull { it.value?.toIntOrNull() == identity }?.name
}
