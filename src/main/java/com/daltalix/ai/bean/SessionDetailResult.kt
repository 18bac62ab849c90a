/*
 * Holds one message of the AI chat list, marked as a user or robot row through itemType, together
 * with streaming, thinking, text-to-speech and card display state that the list keeps on the item.
 * The knowledgeVideoList getter turns the knowledgeResult JSON text into related-video items on
 * first read and keeps the result. In the companion, parseKnowledgeVideoList walks the JSON array
 * and hands each object to toVideoItem. toVideoItem reads each value through the str, int and long
 * helpers, which turn missing or unusable values into an empty string or zero instead of failing.
 */
package com.daltalix.ai.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.daltalix.ai.adapter.AgentChatCardsAdapter
import com.daltalix.ai.chat.view.ThinkCardState
import com.daltalix.ai.network.bean.AnswerSource
import com.daltalix.ai.network.bean.AskAnswerResult
import com.daltalix.ai.widget.AiHealthArchiveCardData
import com.daltalix.common.bean.AngelDoctorResult
import com.daltalix.common.bean.ai.AiAnswerRelatedVideoItem
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.fhrinstruments.ai.bean.UseToolsDTO

/**
 * ai 消息列表item
 */
data class SessionDetailResult(
    override var itemType: Int = 2, //消息类型：1-用户(自定义的口述、语音消息item类型)，2-机器人(自定义的机器人回复item类型)

    var chatRole: String? = null, //消息角色：user/robot
    val messageType: String? = null, //AI对话类型，0=流式AI对话，1=logo内容

    var reasoningContent: String? = null, //深度思考内容
     var content: String? = null, //文本消息内容
    var contentCopy: String? = null, //文本消息内容备份
    val createTime: String? = null, //消息创建时间
    var id: String? = null, //消息ID
    var liked: Boolean? = null,
    val model: String? = null, //使用的AI模型
    val reqCount: Int? = null, //请求次数
    val reqId: String? = null, //请求ID
    var resultUrl: String? = null, //转发消息地址
    val roleId: String? = null, //聊天应用角色
    val sessionType: Int? = null, //角色会话类型：1智能助理、2智能健管、3.名医咨询、4.远程会诊、5.用户报告
    val updateTime: String? = null, //消息更新时间
    val attachments: List<AttachmentBean>? = null,// 文件内容对像
    var fileManager: String? = null,// 文件管理器地址
    var fileUrls: String? = null,// 文件内容地址
    var isConnected: Boolean = true,  //接收信息中断标志
    var isComplete: Boolean = false,  // 是否输出完成
    var isFold: Boolean = true,  //思考内容是否折叠
    var isThinking: Boolean = false,  //主动调用思考接口标记
    var askId: String? = null,  //messageId
    var startThinkTime: Long? = null, //开始思考时间
    var endThinkTime: Long? = null, //结束思考时间

    var knowledgeResult: String? = null, //引用知识库结果
    var useTool: List<UseToolsDTO>? = null, //使用的工具
    var isReasoningContent: Boolean? = false, //是否是思考结构

    var followUpContent: String? = null, //追问内容
    var isNeedGuess: Boolean = true, // 是否需要猜你想问
    var isShowBtn: Boolean = true, //是否显示 智能体 收藏 复制btn
    var angelDoctorResultItem: AngelDoctorResult? = null,
    var mdtAgent: MDTListData? = null,
    var existVoidLog: Boolean? = false,//是否存在方案日志
    var isTtsPlaying: Boolean = false,
    var ttsText: String? = null,
    var shouldShowHealthArchiveCard: Boolean = false,
    var sources: List<AnswerSource>? = null,
    var sourceCardExpanded: Boolean = false,
    var thinkCardState: ThinkCardState? = null,
    var healthArchiveCardData: AiHealthArchiveCardData? = null,
    var healthArchiveCardExpanded: Boolean = false,
    var hasExercisePlan: Boolean = false,
    var recommendCards: List<AgentChatCardsAdapter.ItemBean>? = null,//推荐卡片数据
    var recommendCards2: List<AskAnswerResult.RehabTherapistCardBean>? = null,//复健专员推荐卡片
    ) : MultiItemEntity {

    // Describes one file attached to a message, linked to its message by messageId; every field
    // may be null.
    data class AttachmentBean(
        val id: String? = null,
        val messageId: String? = null,
        val mediaType: String? = null,
        val category: String? = null,
        val fileUrl: String? = null,
        val sortOrder: String? = null,

        )

    /** 懒加载：优先使用已有的值，否则解析 {@link #knowledgeResult} 中的 JSON 数组 */
    //关联视频列表信息
    var knowledgeVideoList: List<AiAnswerRelatedVideoItem>? = null
        get() {
            // The parser never returns null, so after the first read the list stays fixed. A later
            // change to knowledgeResult is seen only if knowledgeVideoList is first set back to
            // null.
            if (field == null) {
                field = parseKnowledgeVideoList(knowledgeResult)
            }
            return field
        }

    companion object {
        //解析关联内容字段
        fun parseKnowledgeVideoList(json: String?): List<AiAnswerRelatedVideoItem> {
            // A null, empty or whitespace-only string gives an empty list without parsing.
            if (json.isNullOrBlank()) return emptyList()
            return try {
                val el = JsonParser.parseString(json)
                // Valid JSON that is not an array, such as an object or a bare string, also gives
                // an empty list.
                if (!el.isJsonArray) return emptyList()
                val arr = el.asJsonArray
                val out = ArrayList<AiAnswerRelatedVideoItem>()
                for (i in 0 until arr.size()) {
                    val e = arr.get(i)
                    // Array entries that are not objects, such as numbers or nulls, are skipped.
                    if (!e.isJsonObject) continue
                    val o = e.asJsonObject
                    // An entry whose conversion throws is dropped alone, so the other entries are
                    // still kept.
                    runCatching { out.add(toVideoItem(o)) }
                }
                out
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        private fun toVideoItem(o: JsonObject): AiAnswerRelatedVideoItem {
            val id = str(o, "id")
            // Falls back to id only when the sourceId key is absent. A key that is present but
            // null gives an empty string.
            val sourceId = if (o.has("sourceId")) str(o, "sourceId") else id
            val messageId = long(o, "messageId")
            val sourceType = str(o, "sourceType")
            // Each fallback applies only when the first key yields an empty string. For example,
            // {"name":"A"} gives the title "A".
            val title = str(o, "title").ifEmpty { str(o, "name") }
            val body = str(o, "content").ifEmpty { str(o, "description") }
            val url = str(o, "url").ifEmpty { str(o, "contentUrl") }
            val cover = str(o, "coverUrl").ifEmpty { str(o, "imageUrl") }
            // A missing or zero sortOrder falls through to sortId. For example,
            // {"sortOrder":"0","sortId":5} gives 5.
            val sort = int(o, "sortOrder").takeIf { it != 0 } ?: int(o, "sortId")
            val date = str(o, "date").ifEmpty { str(o, "createTime") }
            // Tries up to three keys in order and stops at the first one that yields a non-empty
            // string.
            val meta = str(o, "metaData").ifEmpty { str(o, "aiDoctorName") }
                .ifEmpty { str(o, "categoryNames") }
            val duration = int(o, "duration")
            return AiAnswerRelatedVideoItem(
                id = id,
                messageId = messageId,
                sourceType = sourceType,
                sourceId = sourceId,
                title = title,
                content = body,
                url = url,
                coverUrl = cover,
                sortOrder = sort,
                date = date,
                metaData = meta,
                duration = duration,
            )
        }

        private fun str(o: JsonObject, key: String): String {
            val e: JsonElement = o.get(key) ?: return ""
            return when {
                // A JSON null is not a primitive, so it yields "". Numbers and booleans become
                // their text form, so 12 becomes "12".
                e.isJsonPrimitive -> e.asString
                else -> ""
            }
        }

        private fun int(o: JsonObject, key: String): Int {
            val e = o.get(key) ?: return 0
            return when {
                !e.isJsonPrimitive -> 0
                // A number is converted directly. Otherwise the text is parsed, so "42" gives 42,
                // while "4.5", "abc" or true give 0.
                e.asJsonPrimitive.isNumber -> e.asInt
                else -> e.asString.toIntOrNull() ?: 0
            }
        }

        private fun long(o: JsonObject, key: String): Long {
            val e = o.get(key) ?: return 0L
            return when {
                !e.isJsonPrimitive -> 0L
                // Works like the int helper but gives a Long, so a messageId sent as the string
                // "123" becomes 123.
                e.asJsonPrimitive.isNumber -> e.asLong
                else -> e.asString.toLongOrNull() ?: 0L
            }
        }
    }
}
