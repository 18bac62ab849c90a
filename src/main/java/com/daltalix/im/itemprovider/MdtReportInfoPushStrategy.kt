/*
 * Renders one MDT report push inside a system-notification list item. `bind` inflates the layout,
 * builds an immutable UI state, then fills the header, the content and the buttons from that one
 * snapshot. The state is built from three sources: the Gson-parsed `extraInfo` entry of `extMap`,
 * the `confirm` and `interpretationTime` keys of the message expansion, and the `businessData`
 * JSON, which holds `userId` and `reportId`. A tap on the report opens an H5 page; reject and
 * accept taps only forward event codes to the outer listener.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.R
import com.daltalix.im.databinding.ImSysNotifySpecialMdtReportInfoPushItemBinding
import com.daltalix.im.message.SysNotifySpecialMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * MDT 报告推送特殊消息展示策略。
 *
 * 展示逻辑：
 * 1. 消息图片作为图标，为空时使用默认图标。
 * 2. `title` 作为标题。
 * 3. `extraInfo.obstetricName` 映射为“第N次”。
 * 4. `content` 为空时使用默认文案。
 * 5. 消息扩展中的 `confirm` 映射为解读状态。
 * 6. 已解读时展示解读时间，其余状态展示通话时间段。
 * 7. `confirm` 为待确认时展示拒绝/接受按钮，仅当 `businessData.userId` 为当前用户时按钮可点击。
 *
 * 按钮点击通过 listener 交由外层处理。
 */
class MdtReportInfoPushStrategy : SysNotifySpecialStrategy {

  /**
   * Also used as the log tag in `bind`.
   */
  override val messageType: String = "mdtReportInfoPush"

  override fun bind(
    container: ViewGroup,
    message: SysNotifySpecialMessage,
    uiMessage: UiMessage?,
    listener: IViewProviderListener<UiMessage>?
  ) {
    // Inflated without attaching so the root is added once, explicitly, by `addView` below.
    val binding = ImSysNotifySpecialMdtReportInfoPushItemBinding.inflate(
      LayoutInflater.from(container.context), container, false
    )
    container.addView(binding.root)

    // All derived values are computed here before any view is touched, so header and content read
    // the same snapshot.
    val uiState = MdtReportInfoPushUiState.from(message, uiMessage)
    bindHeader(binding, uiState)
    bindContent(binding, uiState, uiMessage, listener)

    LogCommon.i(
      messageType,
      "status=${uiState.status}${" "}, time=${uiState.timeText}"
    )
  }

  /**
   * No UI state exists here, so `reportId` is parsed again from `businessData`; always reports the
   * click as handled.
   */
  override fun onItemClick(
    holder: ViewHolder,
    message: SysNotifySpecialMessage,
    uiMessage: UiMessage
  ): Boolean {
    handleViewReportClick(
      context = holder.context,
      reportId = MdtReportInfoPushUiState.parseReportId(message.businessData),
      uId = uiMessage.uId
    )
    return true
  }

  private fun bindHeader(
    binding: ImSysNotifySpecialMdtReportInfoPushItemBinding,
    uiState: MdtReportInfoPushUiState
  ) {
    // A blank URL shows the default icon directly; a failed load falls back to the same icon, with
    // a grey placeholder while loading.
    if (uiState.iconUrl.isNullOrBlank()) {
      binding.ivIcon.setImageResource(R.mipmap.icon_reservation_message_mdt_img)
    } else {
      binding.ivIcon.loadQiniuImage(uiState.iconUrl) { requestModel ->
        Glide.with(binding.ivIcon)
          .load(requestModel)
          .placeholder(com.daltalix.common.R.color.color_F7F7F7)
          .error(R.mipmap.icon_reservation_message_mdt_img)
          .centerCrop()
          .into(binding.ivIcon)
      }
    }
    binding.tvTitle.text = uiState.title
    binding.tvObstetric.text = uiState.obstetricText
    binding.tvOfflineReviewTip.text = uiState.offlineReviewTip
  }

  private fun bindContent(
    binding: ImSysNotifySpecialMdtReportInfoPushItemBinding,
    uiState: MdtReportInfoPushUiState,
    uiMessage: UiMessage?,
    listener: IViewProviderListener<UiMessage>?
  ) {
    binding.tvContent.text = uiState.contentText
    binding.tvStatusValue.text = uiState.statusText
    binding.tvTimeValue.text = uiState.timeText
    bindActionButtons(binding, uiState, uiMessage, listener)
  }

  private fun bindActionButtons(
    binding: ImSysNotifySpecialMdtReportInfoPushItemBinding,
    uiState: MdtReportInfoPushUiState,
    uiMessage: UiMessage?,
    listener: IViewProviderListener<UiMessage>?
  ) {
    // Bound regardless of status; a null `uiMessage` becomes an empty uId in
    // `handleViewReportClick`.
    binding.layoutViewReport.setOnClickListener {
      handleViewReportClick(
        context = binding.root.context,
        reportId = uiState.reportId,
        uId = uiMessage?.uId
      )
    }
    // Visibility depends only on the raw `confirm` code, not on who the current user is.
    binding.tvBtnReject.visibility = if (uiState.showCallButtons) View.VISIBLE else View.GONE
    binding.layoutAccept.visibility = if (uiState.showCallButtons) View.VISIBLE else View.GONE
    binding.tvBtnReject.setOnClickListener(null)
    binding.layoutAccept.setOnClickListener(null)
    // When `confirm` is "1" but the item's userId is not the logged-in user, the buttons stay
    // visible but have no listener, so taps do nothing.
    if (!uiState.showCallButtons || !uiState.callActionEnabled) {
      return
    }

    // 拒绝 / 接受的点击事件码，交由外层 listener 处理
    binding.tvBtnReject.setOnClickListener {
      // 10007 means reject and 10008 means accept; `uiMessage` may be null here.
      listener?.onViewClick(10007, uiMessage)
    }
    binding.layoutAccept.setOnClickListener {
      listener?.onViewClick(10008, uiMessage)
    }
  }

  private fun handleViewReportClick(
    context: Context,
    reportId: String,
    uId: String?
  ) {
    // The route is appended after `#`; a blank `reportId` opens the page with no parameters.
    val url = "${BaseApplication.instance.h5NetHost}#/multipleSubjectReport"
    val params = mutableMapOf<String, Any>()
    if (reportId.isNotBlank()) {
      params["reportId"] = reportId
    }
    ImJumpUtils.jump(url, context, params, uId.orEmpty())
  }

  /**
   * Defaults describe an item with no data: empty texts, `Unknown` status and hidden, disabled
   * buttons.
   */
  private data class MdtReportInfoPushUiState(
    val iconUrl: String? = null,
    val title: String = "",
    val obstetricText: String = "",
    val offlineReviewTip: String = "",
    val contentText: String = "",
    val status: InterpretationStatus = InterpretationStatus.Unknown,
    val timeText: String = "",
    val showCallButtons: Boolean = false,
    val callActionEnabled: Boolean = false,
    val reportId: String = ""
  ) {
    /**
     * `Unknown` has empty text, so an absent or unrecognised `confirm` shows a blank status.
     */
    val statusText: String
      get() = status.text

    companion object {
      private const val DEFAULT_CONTENT = "此次多学科健康管理报告已发布，天使医生将致电为您详细解读该份报告。"
      private const val TIP_TEAM_INTERPRET = "您的报告将由天使医生团队进行电话解读。"
      private const val TIP_ASSIST_DOCTOR = "您的报告将由天使医生团队协助%s医生进行电话解读。"
      private const val OBSTETRIC_TEXT = "第%d次"
      private const val PATTERN_DATE = "yyyy-MM-dd"
      private const val PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm"
      /**
       * Same value as `CODE_WAIT_CONFIRM`, so `showCallButtons` is true exactly when the status is
       * `WaitConfirm`.
       */
      private const val CONFIRM_WAIT_CALL = "1"
      private const val EXTRA_CONFIRM = "confirm"
      private const val EXTRA_INTERPRETATION_TIME = "interpretationTime"
      private const val EXT_EXTRA_INFO = "extraInfo"
      private const val INFO_INTERPRETATION_STATUS = "interpretationStatus"
      private const val INFO_CALL_START_TIME = "callStartTime"
      private const val INFO_CALL_END_TIME = "callEndTime"
      private const val INFO_OBSTETRIC_NAME = "obstetricName"
      private const val INFO_OFFLINE_REVIEW = "offlineReview"
      private const val BUSINESS_USER_ID = "userId"
      private const val BUSINESS_REPORT_ID = "reportId"
      /**
       * Shown whenever no usable timestamp exists.
       */
      private const val EMPTY_TIME = "--"
      private const val DOCTOR_SUFFIX = "医生"
      private const val PATTERN_TIME = "HH:mm"

      fun from(
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage?
      ): MdtReportInfoPushUiState {
        // The `extraInfo` value is stringified and then parsed as JSON; a non-JSON value yields an
        // empty `ReportInfo`.
        val extInfo = message.extMap?.get(EXT_EXTRA_INFO)?.toString()
        val reportInfo = parseReportInfo(extInfo)
        val expansion = uiMessage?.message?.expansion
        val confirm = expansion?.get(EXTRA_CONFIRM)
        val status = InterpretationStatus.fromCode(confirm)
        // For example, `obstetricName` 3 gives "第3次", while a missing or non-numeric value gives
        // "". A blank `content` falls back to `DEFAULT_CONTENT`.
        return MdtReportInfoPushUiState(
          iconUrl = message.imageUrl,
          title = message.title.orEmpty(),
          obstetricText = reportInfo.obstetricName?.let { OBSTETRIC_TEXT.format(it) }.orEmpty(),
          offlineReviewTip = resolveOfflineReviewTip(reportInfo, message, uiMessage),
          contentText = message.content?.takeIf { it.isNotBlank() } ?: DEFAULT_CONTENT,
          status = status,
          timeText = resolveTimeText(
            status = status,
            interpretationTime = expansion?.get(EXTRA_INTERPRETATION_TIME),
            reportInfo = reportInfo
          ),
          showCallButtons = confirm == CONFIRM_WAIT_CALL,
          callActionEnabled = isCurrentUser(message.businessData),
          reportId = parseReportId(message.businessData)
        )
      }

      /**
       * Blank input, malformed JSON or a missing key all yield "", because `optString` returns an
       * empty string for absent keys.
       */
      fun parseReportId(businessData: String?): String {
        if (businessData.isNullOrBlank()) {
          return ""
        }
        return runCatching {
          JSONObject(businessData).optString(BUSINESS_REPORT_ID)
        }.getOrDefault("")
      }

      private data class ReportInfo(
        val interpretationStatus: Int? = null,
        val callStartTime: Long? = null,
        val callEndTime: Long? = null,
        val obstetricName: Int? = null,
        val offlineReview: Boolean = false
      )

      /**
       * Gson reads JSON numbers in an untyped map as Double, so the `parse*Value` helpers accept
       * any `Number`. Any parse failure returns all defaults instead of throwing.
       */
      private fun parseReportInfo(extraInfoStr: String?): ReportInfo {
        if (extraInfoStr.isNullOrBlank()) {
          return ReportInfo()
        }
        return runCatching {
          val extraInfo = Gson().fromJson<Map<String, Any?>>(
            extraInfoStr,
            object : TypeToken<Map<String, Any?>>() {}.type
          )
          ReportInfo(
            interpretationStatus = parseIntValue(extraInfo[INFO_INTERPRETATION_STATUS]),
            callStartTime = parseLongValue(extraInfo[INFO_CALL_START_TIME]),
            callEndTime = parseLongValue(extraInfo[INFO_CALL_END_TIME]),
            obstetricName = parseIntValue(extraInfo[INFO_OBSTETRIC_NAME]),
            offlineReview = parseBooleanValue(extraInfo[INFO_OFFLINE_REVIEW])
          )
        }.getOrDefault(ReportInfo())
      }

      /**
       * The doctor's name is used only when `offlineReview` is true and a non-blank name resolves;
       * otherwise the team wording is used.
       */
      private fun resolveOfflineReviewTip(
        reportInfo: ReportInfo,
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage?
      ): String {
        if (!reportInfo.offlineReview) {
          return TIP_TEAM_INTERPRET
        }
        val senderName = resolveSenderName(message, uiMessage)
        return if (senderName.isNotBlank()) {
          TIP_ASSIST_DOCTOR.format(senderName)
        } else {
          TIP_TEAM_INTERPRET
        }
      }

      /**
       * The sender id is taken from `uiMessage` first, then from `message.userInfo`. The name is
       * taken from the Rong user-info lookup first, then from `message.userInfo.name`. A trailing
       * "医生" is stripped because `TIP_ASSIST_DOCTOR` adds it again, so "X医生" becomes "X" and then
       * "X医生" in the tip.
       */
      private fun resolveSenderName(
        message: SysNotifySpecialMessage,
        uiMessage: UiMessage?
      ): String {
        val senderUserId = uiMessage?.senderUserId?.takeIf { it.isNotBlank() }
          ?: message.userInfo?.userId?.takeIf { it.isNotBlank() }
        val senderName = senderUserId?.let {
          RongUserInfoManager.getInstance().getUserInfo(it)?.name?.takeIf { name -> name.isNotBlank() }
        } ?: message.userInfo?.name?.takeIf { it.isNotBlank() }.orEmpty()
        return senderName.removeSuffix(DOCTOR_SUFFIX)
      }

      /**
       * A blank or unparsable item userId never matches, even when `AccountHelper.userId` is also
       * blank.
       */
      private fun isCurrentUser(businessData: String?): Boolean {
        val itemUserId = if (businessData.isNullOrBlank()) {
          null
        } else {
          runCatching {
            JSONObject(businessData).optString(BUSINESS_USER_ID)
          }.getOrNull()
        }
        return !itemUserId.isNullOrBlank() && itemUserId == AccountHelper.userId
      }

      /**
       * Only `Interpreted` shows the interpretation time, and it shows the expansion string
       * verbatim. Without that string it shows `callEndTime` as date and time, otherwise "--".
       * Every other status shows the call time range.
       */
      private fun resolveTimeText(
        status: InterpretationStatus,
        interpretationTime: String?,
        reportInfo: ReportInfo
      ): String {
        if (status != InterpretationStatus.Interpreted) {
          return formatCallTimeRange(
            callStartTime = reportInfo.callStartTime,
            callEndTime = reportInfo.callEndTime
          )
        }
        if (!interpretationTime.isNullOrBlank()) {
          return interpretationTime
        }
        val callEndTime = reportInfo.callEndTime
        if (callEndTime != null) {
          return formatTimestamp(normalizeTimestamp(callEndTime), PATTERN_DATE_TIME)
        }
        return EMPTY_TIME
      }

      /**
       * Start and end give a range; start alone gives date and time; end alone gives only HH:mm;
       * neither gives "--".
       */
      private fun formatCallTimeRange(
        callStartTime: Long?,
        callEndTime: Long?
      ): String {
        val startTimestamp = callStartTime?.let(::normalizeTimestamp)
        val endTimestamp = callEndTime?.let(::normalizeTimestamp)
        if (startTimestamp != null && endTimestamp != null) {
          return buildCallTimeRangeText(startTimestamp, endTimestamp)
        }
        if (startTimestamp != null) {
          return formatTimestamp(startTimestamp, PATTERN_DATE_TIME)
        }
        if (endTimestamp != null) {
          return formatTimestamp(endTimestamp, PATTERN_TIME)
        }
        return EMPTY_TIME
      }

      /**
       * Two times on the same day give "yyyy-MM-dd HH:mm - HH:mm". Times on different days repeat
       * the date after the dash.
       */
      private fun buildCallTimeRangeText(
        startTimestamp: Long,
        endTimestamp: Long
      ): String {
        val startText = formatTimestamp(startTimestamp, PATTERN_DATE_TIME)
        val endText = if (isSameDay(startTimestamp, endTimestamp)) {
          formatTimestamp(endTimestamp, PATTERN_TIME)
        } else {
          formatTimestamp(endTimestamp, PATTERN_DATE_TIME)
        }
        return "$startText - $endText"
      }

      /**
       * Days are compared as formatted date strings, so the check follows the device's default
       * time zone.
       */
      private fun isSameDay(startTimestamp: Long, endTimestamp: Long): Boolean {
        return formatTimestamp(startTimestamp, PATTERN_DATE) ==
          formatTimestamp(endTimestamp, PATTERN_DATE)
      }

      /**
       * A new formatter is created on each call, since `SimpleDateFormat` instances are not
       * thread-safe to share.
       */
      private fun formatTimestamp(timestamp: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
      }

      /**
       * Numbers are truncated, so 2.7 becomes 2. Strings must be whole integers: "3" becomes 3,
       * while "3.0" becomes null.
       */
      private fun parseIntValue(value: Any?): Int? {
        return when (value) {
          is Number -> value.toInt()
          is String -> value.toIntOrNull()
          else -> null
        }
      }

      private fun parseLongValue(value: Any?): Long? {
        return when (value) {
          is Number -> value.toLong()
          is String -> value.toLongOrNull()
          else -> null
        }
      }

      /**
       * Only `true`, the numeric value 1 (after truncation), "1" and "true" in any case count as
       * true; everything else, including null, is false.
       */
      private fun parseBooleanValue(value: Any?): Boolean {
        return when (value) {
          is Boolean -> value
          is Number -> value.toInt() == 1
          is String -> value.equals("true", ignoreCase = true) || value == "1"
          else -> false
        }
      }

      // 秒级时间戳转换为毫秒
      private fun normalizeTimestamp(timestamp: Long): Long {
        // Values below 10^12 are treated as seconds, so 1_700_000_000 becomes 1_700_000_000_000
        // ms. Values already in milliseconds pass through unchanged.
        return if (timestamp < 1_000_000_000_000L) {
          timestamp * 1000
        } else {
          timestamp
        }
      }

    }

    /**
     * Each entry's `text` is the label shown in the status field.
     */
    enum class InterpretationStatus(val text: String) {
      NotArranged("未安排"),
      WaitConfirm("待确认"),
      Accepted("已接受"),
      Rejected("已拒绝"),
      Interpreted("已解读"),
      Unknown("");

      companion object {
        private const val CODE_NOT_ARRANGED = "0"
        private const val CODE_WAIT_CONFIRM = "1"
        private const val CODE_ACCEPTED = "2"
        private const val CODE_REJECTED = "3"
        private const val CODE_INTERPRETED = "4"

        /**
         * Matching is by exact string, so null, "01" or " 1" all map to `Unknown`.
         */
        fun fromCode(code: String?): InterpretationStatus {
          return when (code) {
            CODE_NOT_ARRANGED -> NotArranged
            CODE_WAIT_CONFIRM -> WaitConfirm
            CODE_ACCEPTED -> Accepted
            CODE_REJECTED -> Rejected
            CODE_INTERPRETED -> Interpreted
            else -> Unknown
          }
        }
      }
    }
  }
}
