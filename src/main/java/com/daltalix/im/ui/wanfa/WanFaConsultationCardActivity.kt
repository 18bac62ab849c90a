/*
 * Shows a consultation card and lets the user confirm or cancel it. The card arrives as a JSON
 * string extra, along with a message UID and a status code. start packs these extras. initDataVB
 * reads them back, and bindContent then fills the text fields, status tag, bottom bar and report
 * list from cardBean and cardStatus. Confirm and cancel both go through the view model with
 * messageUID and close the page on success; cancel also posts a refresh event.
 */
package com.daltalix.im.ui.wanfa

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.PreviewInfo
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.common.preview.PreviewActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.im.R
import com.daltalix.im.bean.WanFaConsultationCardBean
import com.daltalix.im.bean.WanFaInspectionReportBean
import com.daltalix.im.databinding.ActivityWanfaConsultationCardBinding
import com.daltalix.im.message.WanFaConsultationCardMessage

/**
 * 玩法-问诊卡详情页。
 *
 * 列表卡片进入时会携带消息内容和当前状态。
 */
class WanFaConsultationCardActivity :
    BaseNewVMActivity<ActivityWanfaConsultationCardBinding, WanFaConsultationCardViewModel>(
        ActivityWanfaConsultationCardBinding::inflate
    ) {

    companion object {
        private const val EXTRA_MESSAGE_UID = "messageUID"
        private const val EXTRA_CARD_STATUS = "cardStatus"
        private const val EXTRA_CONSULTATION_CARD = "consultationCard"
        /**
         * Shown in place of any empty or blank field, including the three-dimensional block.
         */
        private const val EMPTY_PLACEHOLDER = "--"

        @JvmStatic
        fun start(
            context: Context?,
            content: WanFaConsultationCardMessage?,
            msgUID: String,
            cardStatus: String
        ) {
            // Nothing is launched without a context or message; msgUID and cardStatus are passed
            // through unchecked.
            if (context == null || content == null) {
                return
            }
            // The card payload is read back with getStringExtra and parsed by parseCardBean, so
            // the page only shows content when it is a JSON string.
            context.startActivity(
                Intent(context, WanFaConsultationCardActivity::class.java)
                    .putExtra(EXTRA_MESSAGE_UID, msgUID)
                    .putExtra(EXTRA_CARD_STATUS, cardStatus)
                    .putExtra(EXTRA_CONSULTATION_CARD, content.consultationCard)
            )
        }
    }

    /**
     * Null when the extra is missing, blank or unparseable; bindContent then shows placeholders
     * and the empty-report hint.
     */
    private var cardBean: WanFaConsultationCardBean? = null
    private var messageUID: String = ""
    /**
     * Status codes: "0" waiting, "1" confirmed, "2" canceled. Any other value gets the waiting tag
     * text but has both buttons disabled.
     */
    private var cardStatus: String = "0"
    private val reportAdapter by lazy { ReportAdapter() }

    override fun viewModelClass(): Class<WanFaConsultationCardViewModel> =
        WanFaConsultationCardViewModel::class.java

    override fun ActivityWanfaConsultationCardBinding.initViewVB() {
        setTopTitle("确认问诊信息")
        RvUtils.with(this@WanFaConsultationCardActivity).adapter(reportAdapter).into(rvReport)
        // Tapping a report previews all of its non-blank image URLs; a report with none does
        // nothing.
        reportAdapter.setOnItemClickListener { _, view, position ->
            val imageUrls = reportAdapter.getItem(position).imageUrls.orEmpty().filter { it.isNotBlank() }
            if (imageUrls.isNotEmpty()) {
                PreviewActivity.start(view.context, imageUrls.map { PreviewInfo(it) })
            }
        }
        tvBtnCancel.setOnClickListener {
            // cancelConsultation runs only after the user presses the dialog's confirm button.
            WanFaConsultationCancelDialog.show(supportFragmentManager) {
                cancelConsultation()
            }
        }
        tvBtnConfirm.setOnClickListener { confirmCard() }
    }

    override fun ActivityWanfaConsultationCardBinding.initDataVB() {
        messageUID = intent?.getStringExtra(EXTRA_MESSAGE_UID).orEmpty()
        // A missing status falls back to "0", the waiting state, which leaves the confirm button
        // enabled.
        cardStatus = intent?.getStringExtra(EXTRA_CARD_STATUS) ?: "0"
        cardBean = parseCardBean(intent?.getStringExtra(EXTRA_CONSULTATION_CARD))
        // Must come after the reads above, because every binder uses cardBean and cardStatus.
        bindContent()
    }

    private fun bindContent() {
        val data = cardBean
        binding.tvDoctorInfo.text = data?.doctorInfoText.orEmpty().ifBlank { EMPTY_PLACEHOLDER }
        binding.tvChiefComplaint.text = data?.chiefComplaint.orEmpty().ifBlank { EMPTY_PLACEHOLDER }
        binding.tvSupplementaryInfo.text = data?.supplementaryInfo.orEmpty().ifBlank { EMPTY_PLACEHOLDER }
        // A null or blank raw value yields an empty CharSequence, so ifBlank swaps in the
        // placeholder.
        binding.tvThreeDimensional.text = buildThreeDimensionalText(data?.threeDimensionalData)
            .ifBlank { EMPTY_PLACEHOLDER }
        bindStatusTag()
        bindBottomBar()
        bindReports(data)
    }

    private fun bindReports(data: WanFaConsultationCardBean?) {
        val reports = data?.inspectionReports.orEmpty()
        val hasReport = reports.isNotEmpty()
        // Exactly one of the list and the empty hint is visible.
        binding.rvReport.visibility = if (hasReport) View.VISIBLE else View.GONE
        binding.tvReportEmpty.visibility = if (hasReport) View.GONE else View.VISIBLE
        reportAdapter.setNewInstance(reports.toMutableList())
    }

    private fun bindStatusTag() {
        // Only the canceled state gets the gray tag background and gray text; confirmed and
        // waiting share the primary style.
        val isCanceled = cardStatus == "2"
        binding.tvStatusTag.text = when (cardStatus) {
            "1" -> "已确认"
            "2" -> "已取消"
            else -> "待本人确认"
        }
        binding.tvStatusTag.setBackgroundResource(
            if (isCanceled) R.drawable.bg_wanfa_status_tag_gray else R.drawable.bg_wanfa_status_tag
        )
        binding.tvStatusTag.setTextColor(
            ContextCompat.getColor(
                this,
                if (isCanceled) R.color.color_5E6069 else R.color.wanfa_primary
            )
        )
    }

    private fun bindBottomBar() {
        // A canceled card hides the whole bar, so neither button can be pressed.
        if (cardStatus == "2") {
            binding.layoutBottomBar.visibility = View.GONE
            return
        }

        binding.layoutBottomBar.visibility = View.VISIBLE
        val isWaitConfirm = cardStatus == "0"
        // Cancel stays usable after confirming. For any status other than "0" or "1" it is
        // disabled and dimmed to half opacity.
        val canCancel = isWaitConfirm || cardStatus == "1"
        binding.tvBtnConfirm.isEnabled = isWaitConfirm
        binding.tvBtnConfirm.text = when (cardStatus) {
            "1" -> "已确认"
            "2" -> "已取消"
            else -> "同意并提交"
        }
        // Only non-waiting states restyle the confirm button; the waiting state keeps the layout's
        // default look.
        if (!isWaitConfirm) {
            binding.tvBtnConfirm.setBackgroundResource(R.drawable.bg_wanfa_btn_disabled)
            binding.tvBtnConfirm.setTextColor(ContextCompat.getColor(this, R.color.color_5E6069))
        }
        binding.tvBtnCancel.isEnabled = canCancel
        binding.tvBtnCancel.alpha = if (canCancel) 1.0f else 0.5f
    }

    private fun confirmCard() {
        // Both outcomes toast the message if one is returned. Only success closes the page, so a
        // failed confirm can be retried.
        mViewModel.confirmCard(messageUID) { success, msg ->
            if (success) {
                msg?.let { toast(it) }
                finish()
            } else {
                msg?.let { toast(it) }
            }
        }
    }

    private fun cancelConsultation() {
        mViewModel.cancelConsultation(messageUID) { success, msg ->
            if (success) {
                msg?.let { toast(it) }
                // Only cancellation posts true on this key before finishing.
                LiveEventBus.get<Boolean>("refresh_consultation_entry").post(true)
                finish()
            } else {
                msg?.let { toast(it) }
            }
        }
    }

    private fun parseCardBean(json: String?): WanFaConsultationCardBean? {
        if (json.isNullOrBlank()) {
            return null
        }
        // Any exception from Gson, such as malformed JSON, yields null instead of crashing the
        // page.
        return try {
            Gson().fromJson(json, WanFaConsultationCardBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 将三维数据文本逐行展示，并把首个冒号及其之前的标题高亮成品牌色。
     */
    private fun buildThreeDimensionalText(raw: String?): CharSequence {
        if (raw.isNullOrBlank()) {
            return ""
        }
        val primaryColor = ContextCompat.getColor(this, R.color.wanfa_primary)
        return SpannableStringBuilder().apply {
            // Splits on CRLF, LF and the literal backslash-n pair, so escaped newlines still break
            // lines. CRLF is listed first so it is not split twice. Example: "A:1\\nB：2" becomes
            // two lines.
            raw.split("\r\n", "\n", "\\n").forEach { lineRaw ->
                val line = lineRaw.trim()
                if (line.isEmpty()) {
                    return@forEach
                }
                // A newline is added before every kept line except the first, so blank lines are
                // dropped and there is no trailing newline.
                if (isNotEmpty()) {
                    append("\n")
                }
                val splitIndex = line.indexOfFirstColon()
                if (splitIndex < 0) {
                    append(line)
                    return@forEach
                }
                // The label includes the colon. Example: "Height: 170" colors "Height:" and
                // appends " 170" uncolored. start is taken before appending, so the span covers
                // only this line's label.
                val labelEnd = splitIndex + 1
                val start = length
                append(line.substring(0, labelEnd))
                setSpan(ForegroundColorSpan(primaryColor), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(line.substring(labelEnd))
            }
        }
    }

    private fun String.indexOfFirstColon(): Int {
        val zh = indexOf('：')
        val en = indexOf(':')
        // Returns whichever colon, ASCII or full-width, comes first, or -1 when neither exists.
        // Example: "a：b:c" gives 1.
        if (zh < 0) return en
        if (en < 0) return zh
        return minOf(zh, en)
    }

    private class ReportAdapter :
        BaseQuickAdapter<WanFaInspectionReportBean, BaseViewHolder>(R.layout.item_wanfa_inspection_report) {

        override fun convert(holder: BaseViewHolder, item: WanFaInspectionReportBean) {
            holder.setText(R.id.tv_report_name, item.reportName.orEmpty())
            // Date and hospital are joined with a space, skipping null or blank parts; if both are
            // missing the line is empty.
            holder.setText(
                R.id.tv_report_info,
                listOfNotNull(item.reportDate, item.hospitalName)
                    .filter { it.isNotBlank() }
                    .joinToString(" ")
            )
            val imageView = holder.getView<ImageView>(R.id.iv_thumb)
            // Only the first URL is used for the thumbnail, even if it is blank and later ones are
            // not.
            val imageUrl = item.imageUrls?.firstOrNull()
            if (imageUrl.isNullOrBlank()) {
                // Clearing the drawable keeps a recycled row from showing another report's image.
                imageView.setImageDrawable(null)
            } else {
                // The model passed to the callback is loaded by Glide, center-cropped, into the
                // thumbnail.
                imageView.loadQiniuImage(imageUrl) { model ->
                    Glide.with(imageView)
                        .load(model)
                        .centerCrop()
                        .into(imageView)
                }
            }
        }
    }
}
