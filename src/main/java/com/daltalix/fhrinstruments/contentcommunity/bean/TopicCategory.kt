/*
 * Groups a list of ConversationList items under a category name; both must be supplied, neither
 * nullable.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class TopicCategory(
    var categoryName: String,
    var conversationList: List<ConversationList>
)
