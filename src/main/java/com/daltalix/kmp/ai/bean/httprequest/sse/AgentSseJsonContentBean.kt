/*
 * Data models for the JSON payloads carried in agent server-sent events: card lists, source lists,
 * video lists and tool-call status. Every property is nullable and defaults to null, so a key
 * missing from the JSON decodes to null instead of failing. The nested beans are declared inside
 * the sealed class but do not extend it, so each is decoded as its own concrete type.
 */
package com.daltalix.kmp.ai.bean.httprequest.sse

import kotlinx.serialization.Serializable

/**
 * Acts only as an enclosing scope for the four bean types; nothing here inherits from it.
 */
@Serializable
sealed class AgentSseJsonContentBean {

    //卡片信息
    @Serializable
    data class CardsBean(
        val answerId: String? = null,
        val cards: List<CardItem>? = null,
    ) {
        /**
         * One card; forceDisplay is a nullable Boolean, so an absent value (null) stays distinct
         * from an explicit false.
         */
        @Serializable
        data class CardItem(
            val cardId: String? = null,
            val cardType: String? = null,
            val cardUrl: String? = null,
            val cardSource: String? = null,
            val resourceId: String? = null,
            val toolId: String? = null,
            val toolName: String? = null,
            val skipType: Int? = null,
            val toolIcon: String? = null,
            val toolBackground: String? = null,
            val skipUrl: String? = null,
            val toolDescription: String? = null,
            val content: String? = null,
            val forceDisplay: Boolean? = null,
            val recordId: String? = null,
        )
    }


    //来源信息
    @Serializable
    data class SourcesBean(
        val answerId: String? = null,
        val sources: List<SourceItem>? = null,
    ) {
        /**
         * One source entry; date and metaData stay raw strings and are never parsed here.
         */
        @Serializable
        data class SourceItem(
            val id: String? = null,
            val messageId: String? = null,
            val sourceType: String? = null,
            val sourceId: String? = null,
            val title: String? = null,
            val content: String? = null,
            val url: String? = null,
            val coverUrl: String? = null,
            val sortOrder: Int? = null,
            val date: String? = null,
            val metaData: String? = null,
        )
    }

    //视频信息
    @Serializable
    data class VideosBean(
        val answerId: String? = null,
        val videos: List<VideoItem>? = null,
    ) {
        /**
         * Has the same fields as SourceItem but is a separate type, so changing one does not
         * change the other.
         */
        @Serializable
        data class VideoItem(
            val id: String? = null,
            val messageId: String? = null,
            val sourceType: String? = null,
            val sourceId: String? = null,
            val title: String? = null,
            val content: String? = null,
            //视频播放地址
            val url: String? = null,
            val coverUrl: String? = null,
            val sortOrder: Int? = null,
            // 发布日期
            val date: String? = null,
            // 附加元数据
            val metaData: String? = null,
        )
    }

    //工具调用状态
    @Serializable
    data class ToolStatusBean(
        val content: String? = null,
        val toolName: String? = null,
        val phase: String? = null,
        val seq: Int? = null,
    )

}
