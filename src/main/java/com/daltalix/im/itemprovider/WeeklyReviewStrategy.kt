/*
 * Builds and handles taps on the card for weekly-review system notifications, the strategy
 * registered under the "weeklyReview" message type. bind inflates the card into the given
 * container and fills its text views, while onItemClick records a tracking event and opens a URL
 * with jump parameters. Both get their values from WeeklyReviewUiState.from, which parses the JSON
 * string under the "extraInfo" key of the message's extMap. Where values are missing it falls back
 * to message fields, "--" placeholders, the logged-in account's hospital or the app's H5 host.
 * Nothing is cached, so each call rebuilds the state from the message.
 */
package com.daltalix.im.itemprovider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.ChatGroupTrackValue
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.databinding.ImSysNotifySpecialWeeklyReviewItemBinding
import com.daltalix.im.message.SysNotifySpecialMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import org.json.JSONObject

class WeeklyReviewStrategy : SysNotifySpecialStrategy {

    /**
     * This value also serves as the log tag in bind.
     */
    override val messageType: String = "weeklyReview"

    override fun bind(
        container: ViewGroup,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // With attachToRoot false, the card takes its layout params from container but is attached
        // only by the explicit addView below, so each bind call adds one more child.
        val binding = ImSysNotifySpecialWeeklyReviewItemBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        container.addView(binding.root)

        // Every text view gets a non-null string, because from substitutes placeholders for
        // missing fields.
        val uiState = WeeklyReviewUiState.from(message)
        binding.tvTitle.text = uiState.title
        binding.tvHealthStatusValue.text = uiState.healthStatusText
        binding.tvRateValue.text = uiState.rateText
        binding.tvEmotionValue.text = uiState.emotionText
        binding.tvSummary.text = uiState.summaryText
        LogCommon.i(messageType, "title=${uiState.title} , status=${uiState.healthStatusText}")
    }

    override fun onItemClick(
        holder: ViewHolder,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage
    ): Boolean {
        // The tracking event is recorded before the jump, so it is logged even if the jump does
        // nothing.
        TrackHelper.onEvent(ChatGroupTrackValue.clickWeeklyReportCard)
        val uiState = WeeklyReviewUiState.from(message)
        // uiState is rebuilt here rather than reused from bind, so the jump reflects the message
        // as it is at click time.
        ImJumpUtils.jump(uiState.urlKey, holder.context, uiState.jumpParams, uiMessage.uId)
        return true
    }

    /**
     * Holds only display strings and jump data; the defaults are never used by from, which passes
     * every field.
     */
    private data class WeeklyReviewUiState(
        val title: String = "",
        val healthStatusText: String = "",
        val rateText: String = "",
        val emotionText: String = "",
        val summaryText: String = "",
        val urlKey: String = "",
        val jumpParams: Map<String, Any> = emptyMap(),
    ) {
        companion object {
            /**
             * "--" is both the display placeholder and a value that some readers below treat as
             * absent when it arrives in the data.
             */
            private const val EMPTY_TEXT = "--"
            private const val TITLE_TEMPLATE = "【孕%s周复盘】"
            private const val RATE_SUFFIX = "%"
            private const val DEFAULT_RATE_TEXT = "0%"
            private const val H5_PATH_WEEKLY_REVIEW = "#/weeklyReview"
            private const val EXT_EXTRA_INFO = "extraInfo"
            private const val INFO_ID = "id"
            private const val INFO_WEEK = "week"
            private const val INFO_HEALTH_STATUS_NAME = "healthStatusName"
            private const val INFO_HEALTH_STATUS = "healthStatus"
            private const val INFO_OVERALL_RATE = "overallRate"
            private const val INFO_OVERALL_LEVEL_TYPE_NAME = "overallLevelTypeName"
            private const val INFO_SUMMARY = "summary"
            private const val BUSINESS_ID = "id"
            private const val PARAM_WEEKLY_REVIEW_ID = "weeklyReviewId"
            private const val PARAM_HOSPITAL_ID = "hospitalId"

            /**
             * Example: extraInfo {"week":12} with a blank title gives week "12", because Gson's
             * 12.0 is rendered by toPlainText, and the title is TITLE_TEMPLATE filled with "12".
             */
            fun from(message: SysNotifySpecialMessage): WeeklyReviewUiState {
                val extraInfoStr = message.extMap?.get(EXT_EXTRA_INFO)?.toString()
                val extraInfo = parseExtraInfo(extraInfoStr)
                // If week is missing or blank, the generated title carries "--" in place of the
                // number.
                val week = toPlainText(extraInfo[INFO_WEEK])?.takeIf { it.isNotBlank() } ?: EMPTY_TEXT
                val title = message.title?.takeIf { it.isNotBlank() }
                    ?: String.format(TITLE_TEMPLATE, week)
                val healthStatus = resolveHealthStatusText(extraInfo)
                val rate = parseRateText(extraInfo[INFO_OVERALL_RATE])
                // Incoming "--" or blank text is normalised to the same "--" placeholder.
                val emotion = toPlainText(extraInfo[INFO_OVERALL_LEVEL_TYPE_NAME]).takeUnless {
                    it.isNullOrBlank() || it == EMPTY_TEXT
                } ?: EMPTY_TEXT
                // Unlike the other fields this uses toString directly, so a numeric summary keeps
                // Gson's decimal form, for example "3.0".
                val summary = extraInfo[INFO_SUMMARY]?.toString()?.takeIf { it.isNotBlank() }
                    ?: message.content.orEmpty()
                // A blank urlKey falls back to the app's H5 host joined with the weekly-review
                // hash route.
                val url = message.urlKey?.takeIf { it.isNotBlank() }
                    ?: (BaseApplication.getInstance().h5NetHost + H5_PATH_WEEKLY_REVIEW)
                return WeeklyReviewUiState(
                    title = title,
                    healthStatusText = healthStatus,
                    rateText = rate,
                    emotionText = emotion,
                    summaryText = summary,
                    urlKey = url,
                    jumpParams = buildJumpParams(message, extraInfo)
                )
            }

            // Prefers the status name; otherwise maps a status code (or known label) to its display label.
            private fun resolveHealthStatusText(extraInfo: Map<String, Any>): String {
                val statusName = toPlainText(extraInfo[INFO_HEALTH_STATUS_NAME])
                if (!statusName.isNullOrBlank() && statusName != EMPTY_TEXT) {
                    return statusName
                }
                // Numeric codes and their labels both map to the same label; for example,
                // healthStatus 2.0 becomes "2" through toPlainText and matches the second branch.
                // Only the match is trimmed, so the else branch returns the raw, untrimmed text,
                // or "--" when it is blank.
                return when (toPlainText(extraInfo[INFO_HEALTH_STATUS])?.trim()) {
                    "1", "优秀" -> "优秀"
                    "2", "良好" -> "良好"
                    "3", "较稳定" -> "较稳定"
                    "4", "临界" -> "临界"
                    "5", "需关注" -> "需关注"
                    "6", "需干预" -> "需干预"
                    else -> toPlainText(extraInfo[INFO_HEALTH_STATUS]).takeIf { !it.isNullOrBlank() } ?: EMPTY_TEXT
                }
            }

            /**
             * Numbers: 85.0 becomes "85%" and 85.5 becomes "85.5%". Strings: blank or "null"
             * become "0%", "90%" stays as it is, and "90" becomes "90%". A missing rate (null)
             * also falls to "0%", not to "--".
             */
            private fun parseRateText(value: Any?): String {
                return when (value) {
                    is Number -> {
                        val rate = value.toDouble()
                        val pure = if (rate % 1.0 == 0.0) {
                            rate.toInt().toString()
                        } else {
                            rate.toString()
                        }
                        pure + RATE_SUFFIX
                    }
                    is String -> {
                        if (value.isBlank() || value.equals("null", ignoreCase = true)) {
                            DEFAULT_RATE_TEXT
                        } else if (value.endsWith(RATE_SUFFIX)) {
                            value
                        } else {
                            value + RATE_SUFFIX
                        }
                    }
                    else -> DEFAULT_RATE_TEXT
                }
            }

            private fun buildJumpParams(
                message: SysNotifySpecialMessage,
                extraInfo: Map<String, Any>
            ): Map<String, Any> {
                // Starts from the message's own map with every value stringified, so values
                // already in it take precedence over the fallbacks below.
                val params = toJumpParams(message.map).toMutableMap()
                val currentId = params[PARAM_WEEKLY_REVIEW_ID]?.toString()
                // The review id is taken from extraInfo "id" first, then from the "id" field of
                // the businessData JSON, and is left absent if neither is set.
                if (currentId.isNullOrBlank()) {
                    val fallbackId = toPlainText(extraInfo[INFO_ID])?.takeIf { it.isNotBlank() }
                        ?: parseBusinessId(message.businessData)
                    if (!fallbackId.isNullOrBlank()) {
                        params[PARAM_WEEKLY_REVIEW_ID] = fallbackId
                    }
                }
                val hospitalId = params[PARAM_HOSPITAL_ID]?.toString()
                // The hospital id is filled from the current account only when the message did not
                // supply one.
                if (hospitalId.isNullOrBlank()) {
                    val currentHospitalId = AccountHelper.hospital?.id?.takeIf { it.isNotBlank() }
                    if (!currentHospitalId.isNullOrBlank()) {
                        params[PARAM_HOSPITAL_ID] = currentHospitalId
                    }
                }
                return params
            }

            private fun parseBusinessId(businessData: String?): String? {
                if (businessData.isNullOrBlank()) {
                    return null
                }
                return try {
                    // optString yields an empty string for a missing key, which is mapped to null;
                    // malformed JSON is caught and also yields null.
                    val id = JSONObject(businessData).optString(BUSINESS_ID)
                    if (id.isBlank()) null else id
                } catch (_: Exception) {
                    null
                }
            }

            private fun toJumpParams(raw: Map<String, Any>?): Map<String, Any> {
                if (raw.isNullOrEmpty()) {
                    return emptyMap()
                }
                val result = mutableMapOf<String, Any>()
                raw.forEach { (key, value) ->
                    result[key] = when (value) {
                        is Double -> if (value % 1 == 0.0) value.toLong().toString() else value.toString()
                        else -> value.toString()
                    }
                }
                return result
            }

            /**
             * Returns null only for null input. Whole Double and Float values print without ".0",
             * since Gson reads JSON numbers into Map<String, Any> as Double.
             */
            private fun toPlainText(value: Any?): String? {
                return when (value) {
                    null -> null
                    is Double -> if (value % 1 == 0.0) value.toLong().toString() else value.toString()
                    is Float -> if (value % 1 == 0f) value.toLong().toString() else value.toString()
                    else -> value.toString()
                }
            }

            private fun parseExtraInfo(extraInfoStr: String?): Map<String, Any> {
                if (extraInfoStr.isNullOrBlank()) {
                    return emptyMap()
                }
                return try {
                    val type = object : TypeToken<Map<String, Any>>() {}.type
                    // fromJson can return null, for example for the literal "null", and that case
                    // becomes an empty map; malformed or non-object JSON throws and is caught
                    // below, so callers always get a map.
                    Gson().fromJson<Map<String, Any>>(extraInfoStr, type) ?: emptyMap()
                } catch (_: Exception) {
                    emptyMap()
                }
            }
        }
    }
}
