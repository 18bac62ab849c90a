/*
 * Holds one conversation list entry: fixed group and session fields from the constructor, plus a
 * live RongCloud Conversation and a ready-to-show summary in spannable. Assigning conversation
 * runs buildConversationContent, which picks a mention, draft or last-message summary. The
 * on...Update callbacks then patch the title, portrait and sender name, and the user callbacks
 * also overwrite spannable. itemType, type and targetId all derive from sessionType. The
 * Parcelable code writes eight constructor fields in the order the secondary constructor reads
 * them; conversation and spannable are not parceled.
 */
package com.daltalix.im.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import com.daltalix.common.base.BaseApplication
import com.daltalix.im.R
import com.daltalix.im.message.PregnancyCheckupServerCommentMessage

import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.db.model.GroupMember
import io.rong.imkit.userinfo.db.model.User
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo

data class ConversationInfo(
    val groupId: String,
    val groupImg: String? = null,
    val groupName: String? = null,
    var createTime: String? = null,
    var numbers: Int = 0,
    var serviceId: String? = null,
    var serviceName: String? = null,
    var userId: String? = null,
    val groupImgRes: Int = 0,
    val sessionType: Int? = null,
    val status: Int? = null

) : BaseNode(), Parcelable, MultiItemEntity {
        /**
         * Reads fields in the order writeToParcel writes them; a null groupId becomes "", and
         * groupImgRes, sessionType and status take their defaults.
         */
        constructor(parcel: Parcel) : this(
        parcel.readString()?:"",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * A null child list makes every entry a leaf node.
     */
    override val childNode: MutableList<BaseNode>? = null

    /**
     * List layout key: sessionType 2 gives 2, and any other value, null included, gives 1.
     */
    override val itemType: Int
        get() = if (sessionType != 2) 1 else 2

    /**
     * For example, 0 maps to SYSTEM and 2 to PRIVATE, while null or 5 fall to GROUP.
     */
    val type: Conversation.ConversationType
        get() = when (sessionType) {
            0 ->
                Conversation.ConversationType.SYSTEM
            1 ->
                Conversation.ConversationType.GROUP
            2 ->
                Conversation.ConversationType.PRIVATE
            else -> Conversation.ConversationType.GROUP
        }

    val targetId: String?
        get() {
            // A private session is addressed by the peer's userId, so a null userId yields null
            // here; every other session type uses groupId.
            return if (sessionType == 2) userId else groupId
        }

    /**
     * Set on each conversation assignment; onUserInfoUpdate and onUserInfoUpdates may overwrite it
     * later.
     */
    var spannable: SpannableStringBuilder? = null
    /**
     * Picks exactly one branch, by priority: mention prompt, then draft, then the latest message
     * summary. It always assigns a fresh builder to spannable, even when conversation is null.
     */
    private fun buildConversationContent() {
        val spannableStringBuilder = SpannableStringBuilder()
        var mentionedSpannable: SpannableString = SpannableString("")
        var prefixSpannable: SpannableString
        val draftSpannable: SpannableString
        var contentSpannable: Spannable
        // Prefers senderUserName, then the latest message's attached user name, and falls back to
        // "".
        val sender =
            if (conversation?.senderUserName.isNullOrBlank()) conversation?.latestMessage?.userInfo?.name ?: "" else conversation?.senderUserName ?: ""
        val content = conversation?.message?.content
        // Checked in the mention and generic branches only; the custom comment branch ignores it.
        val showSummaryWithName = RongConfigCenter.conversationConfig()
            .showSummaryWithName(conversation?.latestMessage)
        //有人@我时优先显示@提示，其次显示草稿
        if ((conversation?.mentionedCount ?: 0) > 0) {
            // The mention label is colored with the warning color across its full length. For
            // example, with a sender of "Ann" and names enabled, the result is label, then "Ann:",
            // then the summary.
            val content = BaseApplication.getInstance()
                .getString(R.string.rc_conversation_summary_content_mentioned)
            mentionedSpannable = SpannableString(content)
            mentionedSpannable.setSpan(
                ForegroundColorSpan(
                    BaseApplication.getInstance()
                        .getResources().getColor(R.color.rc_warning_color)
                ),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentSpannable =
                RongConfigCenter.conversationConfig()
                    .getMessageSummary(
                        BaseApplication.getInstance(),
                        conversation?.latestMessage
                    )
            spannableStringBuilder.append(mentionedSpannable)
            if (!TextUtils.isEmpty(sender) && showSummaryWithName) {
                prefixSpannable = SpannableString(sender)
                spannableStringBuilder.append(prefixSpannable)
                spannableStringBuilder.append(":")
            }
            spannableStringBuilder.append(contentSpannable)
        } else if (!conversation?.draft.isNullOrBlank()) {
            // The draft branch shows the colored draft label followed by the raw draft text, with
            // no sender and no message summary.
            val content =
                BaseApplication.getInstance()
                    .getString(R.string.rc_conversation_summary_content_draft)
            draftSpannable = SpannableString(content)
            draftSpannable.setSpan(
                ForegroundColorSpan(
                    BaseApplication.getInstance()
                        .getResources().getColor(R.color.rc_warning_color)
                ),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(draftSpannable)
            spannableStringBuilder.append(conversation?.draft ?: "")
        } else {
            // For this custom message type, the summary shows alone when it contains the fixed
            // marker phrase. Otherwise the sender and a colon are prefixed whatever
            // showSummaryWithName says, so an empty sender gives ":summary".
            if (content is PregnancyCheckupServerCommentMessage) {
                val contentSpan =
                    RongConfigCenter.conversationConfig()
                        .getMessageSummary(
                            BaseApplication.getInstance(),
                            conversation?.latestMessage
                        )
                if (contentSpan.contains("满意度调查卡片")) {
                    spannableStringBuilder.append(contentSpan)
                } else {
                    spannableStringBuilder.append(sender).append(":").append(contentSpan)
                }
            } else {
                var prefixSpannable = SpannableString("")
                var contentSpannable =
                    RongConfigCenter.conversationConfig()
                        .getMessageSummary(
                            BaseApplication.getInstance(),
                            conversation?.latestMessage
                        )
                // The current user's own messages show the summary without a name. If both ids are
                // null they compare equal, and this branch is taken.
                if ((conversation?.senderUserId
                        ?: null) == RongIMClient.getInstance().currentUserId
                ) {
                    spannableStringBuilder.append(contentSpannable)
                } else if (!TextUtils.isEmpty(sender) && !TextUtils.isEmpty(contentSpannable) && showSummaryWithName) {
                    prefixSpannable = SpannableString(sender)
                    spannableStringBuilder.append(prefixSpannable)
                    spannableStringBuilder.append(":")
                    spannableStringBuilder.append(contentSpannable)
                } else if (!TextUtils.isEmpty(sender) && showSummaryWithName) {
                    // The summary is empty here, so only the name is shown.
                    spannableStringBuilder.append(sender)
                } else if (!TextUtils.isEmpty(contentSpannable)) {
                    // This is reached when names are suppressed or the sender is empty; if the
                    // summary is also empty, nothing is appended.
                    spannableStringBuilder.append(contentSpannable)
                }
            }
        }
        spannable = spannableStringBuilder
    }

    /**
     * The setter rebuilds spannable first, using whatever sender name the conversation already
     * carries. The lookups below change title, portrait and senderUserName on the same object but
     * do not rebuild spannable.
     */
    fun onConversationUpdate(tConversation: Conversation) {
        conversation = tConversation
        val group = RongUserInfoManager.getInstance().getGroupInfo(tConversation.targetId)
        // With no cached group info, the title falls back to the raw targetId and the portrait to
        // "".
        conversation?.conversationTitle = if (group == null) tConversation.targetId else group.name
        conversation?.portraitUrl =
            if (group != null && group.portraitUri != null) group.portraitUri.toString() else ""
        // A group-specific nickname wins over the global user name. If neither lookup returns
        // anything, senderUserName keeps its earlier value.
        val groupUserInfo = RongUserInfoManager.getInstance()
            .getGroupUserInfo(tConversation.targetId, tConversation.senderUserId)
        if (groupUserInfo != null) {
            conversation?.senderUserName = groupUserInfo.nickname
        } else {
            val userInfo = RongUserInfoManager.getInstance()
                .getUserInfo(tConversation.senderUserId)
            userInfo?.apply { conversation?.senderUserName = userInfo.name }
        }
    }

    /**
     * Applies the first group whose id equals the conversation target, then stops; later
     * duplicates are ignored.
     */
    fun onGroupInfoUpdate(groups: List<io.rong.imkit.userinfo.db.model.Group>?) {
        if (groups.isNullOrEmpty()) return
        for (group in groups) {
            if (group.id == conversation?.targetId) {
                conversation?.conversationTitle = group.name
                conversation?.portraitUrl = group.portraitUrl
                return
            }
        }
    }

    fun onGroupInfoUpdates(groups: io.rong.imlib.model.Group?) {
        groups?.let {
            if (it.id == conversation?.targetId) {
                conversation?.conversationTitle = groups.name
                // A null portraitUri leaves portraitUrl null rather than "".
                conversation?.portraitUrl = groups.portraitUri?.toString()
            }
        }
    }

    /**
     * Sender id matching is across all users with no group check. Each match replaces spannable
     * with "name:summary", dropping any mention prompt and ignoring showSummaryWithName. With
     * duplicate ids, the last match wins.
     */
    fun onUserInfoUpdate(users: List<User?>?) {
        if (!TextUtils.isEmpty(conversation?.draft)) //如果存在草稿，直接return
            return
        // A null or empty list changes nothing.
        if (users.isNullOrEmpty()) return
        for (user in users) {
            if (user != null && conversation?.senderUserId == user.id) {
                conversation?.senderUserName = user.name
                val contentSpan =
                    RongConfigCenter.conversationConfig()
                        .getMessageSummary(
                            BaseApplication.getInstance(),
                            conversation?.latestMessage
                        )
                // Replaces the current spannable with "name:summary" for the matching user.
                spannable = SpannableStringBuilder()
                    .append(user.name ?: "").append(":").append(contentSpan)
            }
        }
    }


    /**
     * Single-user form of onUserInfoUpdate with the same draft guard and the same "name:summary"
     * overwrite.
     */
    fun onUserInfoUpdates(users: UserInfo?) {
        if (!TextUtils.isEmpty(conversation?.draft)) //如果存在草稿，直接return
            return
        if (users == null) return
        if (conversation?.senderUserId == users.userId) {
            conversation?.senderUserName = users.name
            val contentSpan =
                RongConfigCenter.conversationConfig()
                    .getMessageSummary(
                        BaseApplication.getInstance(), conversation?.latestMessage
                    )
            // Like the list variant, this replaces the current spannable with "name:summary".
            spannable = SpannableStringBuilder()
                .append(users.name ?: "").append(":").append(contentSpan)
        }
    }

    /**
     * Renames the sender only when both the group id and the user id match the conversation.
     */
    fun onGroupMemberUpdate(groupMembers: List<GroupMember?>?) {
        if (groupMembers.isNullOrEmpty()) return
        for (groupMember in groupMembers) {
            // Null list entries are skipped rather than failing.
            if (groupMember == null) continue
            if (groupMember.groupId == conversation?.targetId && groupMember.userId == conversation?.senderUserId) {
                conversation?.senderUserName = groupMember.memberName
                val contentSpan =
                    RongConfigCenter.conversationConfig()
                        .getMessageSummary(
                            BaseApplication.getInstance(),
                            conversation?.latestMessage
                        )
                SpannableStringBuilder().append(spannable ?: "")
                    .append(conversation?.senderUserName ?: "").append(contentSpan)
            }
        }
    }


    /**
     * Single-member form: it takes the group nickname when group and sender both match.
     */
    fun onGroupMemberUpdates(groupMembers: GroupUserInfo?) {
        if (groupMembers == null ) return
            if (groupMembers.groupId == conversation?.targetId && groupMembers.userId == conversation?.senderUserId) {
                conversation?.senderUserName = groupMembers.nickname
                val contentSpan =
                    RongConfigCenter.conversationConfig()
                        .getMessageSummary(
                            BaseApplication.getInstance(),
                            conversation?.latestMessage
                        )
                SpannableStringBuilder().append(spannable ?: "")
                    .append(conversation?.senderUserName ?: "").append(contentSpan)
        }
    }

    /**
     * Every assignment, null included, reruns buildConversationContent at once. The null
     * initializer writes the backing field directly without the setter, so spannable stays null
     * until the first assignment.
     */
    var conversation: Conversation? = null
        set(tConversation) {
            field = tConversation
            buildConversationContent()
        }


    /**
     * Write order must stay in step with the reading constructor, because Parcel fields are
     * positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupImg)
        parcel.writeString(groupName)
        parcel.writeString(createTime)
        parcel.writeInt(numbers)
        parcel.writeString(serviceId)
        parcel.writeString(serviceName)
        parcel.writeString(userId)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ConversationInfo> {
        override fun createFromParcel(parcel: Parcel): ConversationInfo {
            return ConversationInfo(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ConversationInfo?> {
            return arrayOfNulls(size)
        }

    }


}
