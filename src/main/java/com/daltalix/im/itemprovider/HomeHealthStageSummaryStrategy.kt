/*
 * Shows "homeHealthStageSummary" system-notify messages as a card and opens a stage summary report
 * page when the card is tapped. Both bind and onItemClick rebuild a HomeHealthStageSummaryUiState
 * from the same message, so the text shown and the jump parameters come from one parsing path.
 * That path reads the JSON string under extMap "extraInfo", turns the message's map into string
 * values, and falls back between sources for content, date and reportId.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.databinding.ImSysNotifySpecialHomeHealthStageSummaryItemBinding
import com.daltalix.im.message.SysNotifySpecialMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

class HomeHealthStageSummaryStrategy : SysNotifySpecialStrategy {

    /**
     * The same string is reused as the log tag in bind.
     */
    override val messageType: String = "homeHealthStageSummary"

    override fun bind(
        container: ViewGroup,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val binding = ImSysNotifySpecialHomeHealthStageSummaryItemBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        // The card is appended without clearing container, so each bind adds one more child to
        // whatever the container already holds.
        container.addView(binding.root)
        val state = HomeHealthStageSummaryUiState.from(message)
        binding.tvTitle.text = state.title
        binding.tvContent.text = state.contentText
        binding.tvDate.text = state.dateText
        // A blank dateText hides the date view instead of leaving an empty line.
        binding.tvDate.isGone = state.dateText.isBlank()
        LogCommon.i(messageType, "date=${state.dateText} , reportId=${state.reportId}")
    }

    override fun onItemClick(
        holder: ViewHolder,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage
    ): Boolean {
        val state = HomeHealthStageSummaryUiState.from(message)
        // State is parsed again on click rather than kept from bind, so the jump uses the
        // message's current map and extMap.
        handleViewReportClick(
            context = holder.context,
            params = state.businessParams,
            uId = uiMessage.uId
        )
        return true
    }

    private fun handleViewReportClick(
        context: Context,
        params: Map<String, Any>,
        uId: String?
    ) {
        // 指定内嵌跳转到阶段总结查看报告的页面
        val path = BaseApplication.instance.h5NetHost + "#/homeStageSummaryReport?hideNavigation=1"
        // The fixed path goes to ImJumpUtils as urlKey, together with the stringified business
        // params and the message uid, which becomes empty when absent.
        ImJumpUtils.jump(
            urlKey = path,
            context = context,
            map = params,
            uid = uId ?: ""
        )
    }

    /**
     * All fields default to empty, so a message with no extras still yields a usable state.
     */
    private data class HomeHealthStageSummaryUiState(
        val title: String = "",
        // 优先 extraInfo.summary，兜底 content
        val contentText: String = "",
        val dateText: String = "",
        val reportId: String = "",
        val businessParams: Map<String, Any> = emptyMap()
    ) {
        companion object {
            private const val EXT_EXTRA_INFO = "extraInfo"
            private const val EXT_DATE = "date"

            private const val INFO_SUMMARY = "summary"
            private const val INFO_START_DATE = "startDate"
            private const val INFO_END_DATE = "endDate"

            private const val DATE_RANGE_SEPARATOR = " - "

            private const val INFO_REPORT_ID = "reportId"
            private const val BUSINESS_REPORT_ID = "reportId"

            /**
             * params is copied into a mutable map so a reportId from extraInfo can be written back
             * before the state captures it. For example, a map with reportId "" and extraInfo
             * {"reportId":"r1"} ends with reportId "r1". contentText uses a non-blank summary,
             * otherwise the message content.
             */
            fun from(message: SysNotifySpecialMessage): HomeHealthStageSummaryUiState {
                val extMap = message.extMap
                val extraInfo = parseExtraInfo(extMap?.get(EXT_EXTRA_INFO)?.toString())
                val params = message.map.toJumpParams().toMutableMap()
                // reportId 优先取业务 value，其次从 extra 透出（兜底）
                val reportId = params[BUSINESS_REPORT_ID]?.toString()
                    .orEmpty()
                    .ifBlank { extraInfo[INFO_REPORT_ID]?.toString().orEmpty() }
                // The key is only written when one of the two sources had a non-blank id.
                if (reportId.isNotBlank()) {
                    params[BUSINESS_REPORT_ID] = reportId
                }

                return HomeHealthStageSummaryUiState(
                    title = message.title.orEmpty(),
                    contentText = extraInfo[INFO_SUMMARY]?.toString()
                        ?.takeIf { it.isNotBlank() }
                        ?: message.content.orEmpty(),
                    dateText = resolveDateText(message, extraInfo),
                    reportId = reportId,
                    businessParams = params
                )
            }

            /**
             * Without ext.date, startDate "A" and endDate "B" give "A - B", only one of them gives
             * that one alone, and neither gives "".
             */
            private fun resolveDateText(message: SysNotifySpecialMessage, extraInfo: Map<String, Any>): String {
                // 优先使用 ext.date
                val dateExt = message.extMap?.get(EXT_DATE)?.toString().orEmpty()
                if (dateExt.isNotBlank()) return dateExt

                val start = extraInfo[INFO_START_DATE]?.toString().orEmpty()
                val end = extraInfo[INFO_END_DATE]?.toString().orEmpty()
                return when {
                    start.isNotBlank() && end.isNotBlank() -> "$start$DATE_RANGE_SEPARATOR$end"
                    start.isNotBlank() -> start
                    else -> end
                }
            }

            /**
             * Malformed JSON or a non-object top level throws inside Gson and is caught, and a
             * literal JSON null gives null; all three yield an empty map. JSON numbers come back
             * as Double.
             */
            private fun parseExtraInfo(extraInfoStr: String?): Map<String, Any> {
                if (extraInfoStr.isNullOrBlank()) return emptyMap()
                return try {
                    Gson().fromJson<Map<String, Any>>(
                        extraInfoStr,
                        object : TypeToken<Map<String, Any>>() {}.type
                    ) ?: emptyMap()
                } catch (e: Exception) {
                    emptyMap()
                }
            }

            /**
             * A whole-valued Double prints without ".0", so 12.0 becomes "12" while 12.5 stays
             * "12.5"; every other value uses toString.
             */
            private fun Map<String, Any>?.toJumpParams(): Map<String, Any> {
                if (this.isNullOrEmpty()) return emptyMap()
                return this.mapValues { (_, value) ->
                    if (value is Double) {
                        if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
                    } else {
                        value.toString()
                    }
                }
            }
        }
    }

}
