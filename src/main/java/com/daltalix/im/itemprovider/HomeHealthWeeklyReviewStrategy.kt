/*
 * Renders the system-notification card for messages whose type is "homeHealthWeeklyReview", and
 * opens an H5 weekly report when the card is tapped. Both bind and onItemClick rebuild a private
 * UI-state object from the message through HomeHealthWeeklyReviewUiState.from. That method parses
 * the JSON string stored under the extMap key "extraInfo", turns message.map into string jump
 * parameters, and applies the fallbacks for report id, date and summary. bind then inflates the
 * card, appends it to the container and fills the header, the metrics and the summary. Nothing is
 * cached between calls, so each call parses the message again.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.databinding.ImSysNotifySpecialHomeHealthWeeklyReviewItemBinding
import com.daltalix.im.message.SysNotifySpecialMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class HomeHealthWeeklyReviewStrategy : SysNotifySpecialStrategy {

    /**
     * Besides identifying the message type, this value is used as the log tag in bind.
     */
    override val messageType: String = "homeHealthWeeklyReview"

    override fun bind(
        container: ViewGroup,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?,
    ) {
        // The layout is inflated with attachToRoot false, so the container's layout params are
        // applied, and it is then added explicitly on the next line.
        val binding = ImSysNotifySpecialHomeHealthWeeklyReviewItemBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )
        container.addView(binding.root)
        val uiState = HomeHealthWeeklyReviewUiState.from(message)
        bindHeader(binding, uiState)
        bindMetrics(binding, uiState)
        binding.tvContent.text = uiState.contentText
        LogCommon.i(messageType, "date=" + uiState.dateText + " , status=" + uiState.healthStatus)
    }

    override fun onItemClick(
        holder: ViewHolder,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage,
    ): Boolean {
        // The state is rebuilt here instead of being kept from bind, so the jump uses the same
        // merged reportId that from() produces for display.
        val uiState = HomeHealthWeeklyReviewUiState.from(message)
        val context = holder.context
        handleViewReportClick(context, uiState.businessParams, uiMessage.uId)
        return true
    }

    private fun bindHeader(
        binding: ImSysNotifySpecialHomeHealthWeeklyReviewItemBinding,
        uiState: HomeHealthWeeklyReviewUiState,
    ) {
        binding.tvTitle.text = uiState.title
        binding.tvDate.text = uiState.dateText
        // The date row is hidden when from() found neither a parseable start/end range nor an
        // extMap "date" value.
        binding.tvDate.visibility = if (uiState.dateText.isBlank()) View.GONE else View.VISIBLE
    }

    private fun bindMetrics(
        binding: ImSysNotifySpecialHomeHealthWeeklyReviewItemBinding,
        uiState: HomeHealthWeeklyReviewUiState,
    ) {
        binding.tvHealthStatusValue.text = uiState.healthStatus
        binding.tvRateValue.text = uiState.rateText

        // Each metric row hides on its own. The whole metrics block hides only when both values
        // are blank, which is exactly what showMetrics tests.
        binding.layoutHealthStatus.visibility = if (uiState.healthStatus.isBlank()) View.GONE else View.VISIBLE
        binding.layoutRate.visibility = if (uiState.rateText.isBlank()) View.GONE else View.VISIBLE
        binding.layoutMetrics.visibility = if (uiState.showMetrics) View.VISIBLE else View.GONE
    }

    private fun handleViewReportClick(
        context: Context,
        params: Map<String, Any>,
        uId: String?,
    ) {
        val baseUrl = BaseApplication.instance.h5NetHost + "#/homeWeekReport"
        // A null uId is passed on as an empty string.
        ImJumpUtils.jump(baseUrl, context, params, uId.orEmpty())
    }

    /**
     * Immutable view data derived from one message. Every field defaults to empty, so a message
     * with no usable data produces a card with blank texts and hidden rows. reportId is also
     * copied into businessParams, and that map is what the jump uses.
     */
    private data class HomeHealthWeeklyReviewUiState(
        val title: String = "",
        val dateText: String = "",
        val healthStatus: String = "",
        val rateText: String = "",
        val contentText: String = "",
        val reportId: String = "",
        val businessParams: Map<String, Any> = emptyMap(),
    ) {

        val showMetrics: Boolean
            get() = healthStatus.isNotBlank() || rateText.isNotBlank()

        companion object {
            private const val EXT_EXTRA_INFO: String = "extraInfo"
            private const val EXT_DATE: String = "date"

            private const val INFO_HEALTH_STATUS: String = "healthStatus"
            private const val INFO_OVERALL_RATE: String = "overallRate"
            private const val INFO_REPORT_ID: String = "reportId"
            private const val INFO_START_DATE: String = "startDate"
            private const val INFO_END_DATE: String = "endDate"
            private const val INFO_SUMMARY: String = "summary"

            private const val PATTERN_DATE: String = "yyyy-MM-dd"
            private const val PATTERN_MONTH_DAY: String = "MM'月'dd'日'"
            private const val RATE_SUFFIX: String = "%"
            private const val DATE_RANGE_SEPARATOR: String = "-"

            private const val BUSINESS_REPORT_ID: String = "reportId"

            fun from(message: SysNotifySpecialMessage): HomeHealthWeeklyReviewUiState {
                val extraInfoMap = parseExtraInfo(
                    message.extMap?.get(EXT_EXTRA_INFO)?.toString()
                )
                // Values from message.map are stringified by toJumpParams. The result is copied
                // into a mutable map so reportId can be added below without changing message.map.
                val businessParams = message.map?.toJumpParams()?.toMutableMap() ?: mutableMapOf()
                // 业务参数中没有 reportId 时，回退使用 extraInfo 中的 reportId
                val reportIdFromParams = businessParams[BUSINESS_REPORT_ID]?.toString().orEmpty()
                // For example, if params hold "reportId" as "7", that value wins. If params lack
                // it and extraInfo has "r1", then "r1" is used and written back into
                // businessParams.
                val reportId = reportIdFromParams.ifBlank {
                    extraInfoMap[INFO_REPORT_ID]?.toString().orEmpty()
                }
                if (reportId.isNotBlank()) {
                    businessParams[BUSINESS_REPORT_ID] = reportId
                }
                val title = message.title.orEmpty()
                val dateText = resolveDateText(message, extraInfoMap)
                val healthStatus = extraInfoMap[INFO_HEALTH_STATUS]?.toString().orEmpty()
                val rateText = parseRateText(extraInfoMap[INFO_OVERALL_RATE])
                // The summary from extraInfo is preferred. A missing or blank summary falls back
                // to message.content, then to "".
                val contentText = extraInfoMap[INFO_SUMMARY]?.toString().orEmpty()
                    .ifBlank { message.content.orEmpty() }
                return HomeHealthWeeklyReviewUiState(
                    title = title,
                    dateText = dateText,
                    healthStatus = healthStatus,
                    rateText = rateText,
                    contentText = contentText,
                    reportId = reportId,
                    businessParams = businessParams,
                )
            }

            private fun resolveDateText(
                message: SysNotifySpecialMessage,
                extraInfoMap: Map<String, Any>,
            ): String {
                val start = formatMonthDay(extraInfoMap[INFO_START_DATE]?.toString())
                val end = formatMonthDay(extraInfoMap[INFO_END_DATE]?.toString())
                // A range is shown only when both ends parse as yyyy-MM-dd. Each end becomes a
                // month-day string, and the two are joined with "-". If either end is missing or
                // malformed, the extMap "date" text is returned as-is, possibly empty.
                if (start != null && end != null) {
                    return start + DATE_RANGE_SEPARATOR + end
                }
                return message.extMap?.get(EXT_DATE)?.toString().orEmpty()
            }

            private fun formatMonthDay(rawDate: String?): String? {
                if (rawDate.isNullOrBlank()) return null
                return try {
                    // Non-lenient parsing makes an out-of-range month or day throw, which yields
                    // null instead of rolling over into another date. SimpleDateFormat is not
                    // thread-safe, and creating it per call avoids sharing one instance.
                    val inputFormat = SimpleDateFormat(PATTERN_DATE, Locale.getDefault()).apply {
                        isLenient = false
                    }
                    val date = inputFormat.parse(rawDate) ?: return null
                    // The quoted characters in the pattern are emitted literally after the month
                    // and the day, in the default locale.
                    val outputFormat = SimpleDateFormat(PATTERN_MONTH_DAY, Locale.getDefault())
                    outputFormat.format(date)
                } catch (e: Exception) {
                    null
                }
            }

            private fun parseRateText(value: Any?): String {
                return when (value) {
                    is Number -> {
                        val amount = value.toDouble()
                        // Gson reads JSON numbers in an untyped map as Double, so an integer rate
                        // arrives as 85.0 and is shown as "85%", while 85.5 becomes "85.5%".
                        val formatted = if (amount % 1.0 == 0.0) {
                            amount.toInt().toString()
                        } else {
                            amount.toString()
                        }
                        "$formatted$RATE_SUFFIX"
                    }

                    is String -> {
                        // A string "90" becomes "90%" and "90%" stays unchanged. A blank string,
                        // null, a boolean or a nested object all give "", which hides the rate
                        // row.
                        if (value.isBlank()) {
                            ""
                        } else if (value.endsWith(RATE_SUFFIX)) {
                            value
                        } else {
                            value + RATE_SUFFIX
                        }
                    }

                    else -> ""
                }
            }

            // Invalid JSON, or a literal JSON null, gives an empty map, so a malformed extraInfo
            // only blanks the fields that depend on it.
            private fun parseExtraInfo(extraInfoStr: String?): Map<String, Any> {
                if (extraInfoStr.isNullOrBlank()) return emptyMap()
                return try {
                    Gson().fromJson(
                        extraInfoStr,
                        object : TypeToken<Map<String, Any>>() {}.type,
                    ) ?: emptyMap()
                } catch (e: Exception) {
                    emptyMap()
                }
            }

            // A LinkedHashMap keeps the source key order. A Double with no fractional part is
            // printed through Long, so 12.0 becomes "12" and 12.5 stays "12.5". Every other value
            // uses toString, and a null or empty source gives an empty map.
            private fun Map<String, Any>?.toJumpParams(): Map<String, Any> {
                if (this.isNullOrEmpty()) return emptyMap()
                return LinkedHashMap<String, Any>(this.size).apply {
                    for ((key, value) in this@toJumpParams) {
                        val rawValue: String = if (value is Double) {
                            if (value % 1.0 == 0.0) {
                                value.toLong().toString()
                            } else {
                                value.toString()
                            }
                        } else {
                            value.toString()
                        }
                        put(key, rawValue)
                    }
                }
            }
        }
    }
}
