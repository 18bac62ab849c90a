package com.daltalix.kmp.ai.mapper

/**
 * 卡片解析结果
 *
 * V1（[AskAnswerResult.CardBean]）和 V2（[AgentSseJsonContentBean.CardsBean.CardItem]）使用各自独立的 BO 类型。
 */
data class CardFields(
    val cardType: CardType?,
    val cardId: String? = null,
    val resourceId: String? = null,
    val toolId: String? = null,
    val toolName: String? = null,
    val toolIcon: String? = null,
    val recordId: String? = null,
    val cardUrl: String? = null,
    val skipUrl: String? = null,
    val skipType: Int? = null,
    val content: String? = null,
    val title: String? = null
)
