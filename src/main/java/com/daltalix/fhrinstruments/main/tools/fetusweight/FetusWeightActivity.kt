/*
 * Shows a fetal estimated-weight screen. On creation it fills placeholder text and a three-row
 * table, then asks the view model for the home-page data. When the observed LiveData delivers a
 * FetusWeightResult, setviewData rewrites the week, weight, percentile verdict, tips and the two
 * data rows. Those rows are kept in measurementsLayout and percentileLayout, so each new result
 * updates the same views instead of adding rows. Coming back from manual recording with result
 * 101/666 requests the data again.
 */
package com.daltalix.fhrinstruments.main.tools.fetusweight

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.toast
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetusWeightDetailTableContentViewBinding
import com.daltalix.fhrinstruments.databinding.ActivityFetusWeightLayoutBinding
import com.daltalix.fhrinstruments.homehealth.bean.FetusWeightResult
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.main.dialog.WebCommonDialog
import com.daltalix.fhrinstruments.main.vm.HomeOtherViewModule
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import java.util.Locale

class FetusWeightActivity : BaseNewVMActivity<ActivityFetusWeightLayoutBinding, HomeOtherViewModule>
    (ActivityFetusWeightLayoutBinding::inflate) {
    override fun viewModelClass(): Class<HomeOtherViewModule> {
        return HomeOtherViewModule::class.java
    }

    companion object {
        fun start(context: Context?) {
            val intent = Intent(context, FetusWeightActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Both fields are set only in initDataVB. If a result arrives before then, setviewData's safe
     * calls skip the table.
     */
    var measurementsLayout: ActivityFetusWeightDetailTableContentViewBinding? = null
    var percentileLayout: ActivityFetusWeightDetailTableContentViewBinding? = null
    override fun ActivityFetusWeightLayoutBinding.initDataVB() {
        // The data request starts before the placeholders below are written. Its answer is applied
        // later through observe and overwrites them.
        refresh()
        llLeftImg1.setOnClickListener {
            finish()
        }
        val pregnancyInfo = AccountHelper.pregnancyInfo
        // Without a last menstrual date the week shows as dashes, even when week and day might be
        // set.
        if (pregnancyInfo == null || pregnancyInfo.lastMenstrual == null) {
            tvWeek.text = "--周--天"
        } else {
            val week = AccountHelper.pregnancyInfo?.week?.toString() ?: "--"
            val day = AccountHelper.pregnancyInfo?.day?.toString() ?: "--"
            tvWeek.text = "${week}周${day}天"
        }
        tvEfw.text = " 约--克≈--斤"
        tvEfwP.text = SpanUtils()
            .append("宝宝体重").append("--")
            .append("，百分位数").append("--%")
            .create()

        tvTableTips.visibility = View.VISIBLE
        // 添加第一行
        var headerBinding = ActivityFetusWeightDetailTableContentViewBinding.inflate(layoutInflater)
        headerBinding.root.setBackgroundResource(R.drawable.bg_e5e1e1_top_8_round)
        tableNumberDoses.addView(headerBinding!!.root)

// 添加第二行：测量值mm
        headerBinding = ActivityFetusWeightDetailTableContentViewBinding.inflate(layoutInflater)
        headerBinding.column1.setTextColor(Color.parseColor("#666666"))
        headerBinding.column1.text = "测量值mm"
        // With no percentile and no value, each cell shows "/" in the neutral colour.
        setTextAndColor(headerBinding.column2, null)
        setTextAndColor(headerBinding.column3, null)
        setTextAndColor(headerBinding.column4, null)
        setTextAndColor(headerBinding.column5, null)
        tableNumberDoses.addView(headerBinding!!.root)
        // Keeping this row lets setviewData refill its cells later without rebuilding the table.
        measurementsLayout = headerBinding

        // 添加第三行：百分位数
        headerBinding = ActivityFetusWeightDetailTableContentViewBinding.inflate(layoutInflater)
        headerBinding.column1.setTextColor(Color.parseColor("#666666"))
        headerBinding.column1.text = "百分位数"
        setTextAndColor(headerBinding.column2, null, true)
        setTextAndColor(headerBinding.column3, null, true)
        setTextAndColor(headerBinding.column4, null, true)
        setTextAndColor(headerBinding.column5, null, true)
        tableNumberDoses.addView(headerBinding!!.root)
        percentileLayout = headerBinding
    }

    fun refresh() {
        // Only businessId 16 is set on the request. The reply is consumed solely through the
        // LiveData observed in observe.
        val it = SugarHomePageData()
        it.businessId = 16
        mViewModel.getEfwHomePageData(it)
    }

    override fun observe() {
        super.observe()
        // A null result is still passed on, so every field falls back to "--" or "/".
        mViewModel.getFetalHeartHomePageLiveData.observe(this) { result: FetusWeightResult? ->
            binding?.let {
                setviewData(it, result)
            }
        }
    }

    fun setviewData(
        viewBinding: ActivityFetusWeightLayoutBinding,
        item: FetusWeightResult?
    ) {
        viewBinding.apply {
            // With a null item this reads "--周--天".
            tvWeek.text = "${item?.week ?: "--"}周${item?.day ?: "--"}天"
            // Example: efw 3260.7 shows as 3260 grams (truncated by toInt) and 3260.7 / 500 =
            // 6.5214, which rounds to 6.52 jin.
            tvEfw.text = " 约${item?.efw?.toInt() ?: "--"}克≈${item?.efw?.let {
                convertGramsToJin(it)
            } ?: "--"}斤"
            // The limits are strict, so a percentile of exactly 90 or 10 counts as normal. For
            // example, 95 gives "偏高" with the highlight colour, and null gives "--" with neutral
            // text.
            val (isp, tips, color) = when (val percentile = item?.efwPercentile) {
                null -> Triple("--", "--", Color.parseColor("#333333"))
                else -> when {
                    percentile > 90F -> Triple(
                        "偏高", "胎宝宝估重高于第90百分位了，有可能是巨大儿，建议遵医嘱检测血糖，以再次排除妊娠期血糖异常的可能。",
                        Color.parseColor("#FF5F8E"))
                    percentile < 10F -> Triple("偏低", "估重偏低不代表宝贝不健康，准妈妈先不要着急，建议加强营养并定期复查哦～",
                        Color.parseColor("#FF5F8E"))
                    else -> Triple("正常", "胎宝宝的体重正常，要继续保持哦~", Color.parseColor("#333333"))
                }
            }

            tvEfwP.text = SpanUtils()
                .append("宝宝体重").append(isp).setForegroundColor(color)
                .append("，百分位数").append("${item?.efwPercentile ?: "--"}%")
                .setForegroundColor(color)
                .create()

            tvTips.text = tips

            // The group chat entry appears only when there is a session id and the verdict is high
            // or low. A null item hides it, because its session id is null too.
            if (!TextUtils.isEmpty(item?.sessionId) && isp != "正常") {
                groupConversation.visibility = View.VISIBLE
                // The listener is replaced on every result, so it always uses the latest session
                // id.
                groupConversation.setOnClickListener {
                    val id = item?.sessionId ?: ""
                    jumpDoctor(id)
                }
            } else {
                groupConversation.visibility = View.GONE
            }

            tvTableTips.visibility = View.VISIBLE
            // 更新测量值
            measurementsLayout?.apply {
                column1.setTextColor(Color.parseColor("#666666"))
                column1.text = "测量值mm"
                setTextAndColor(column2, item?.bpdPercentile,
                    false, item?.bpd)
                setTextAndColor(column3, item?.hcPercentile,
                    false, item?.hc)
                setTextAndColor(column4, item?.acPercentile,
                    false, item?.ac)
                setTextAndColor(column5, item?.flPercentile,
                    false, item?.fl)
            }

            // 更新百分位数
            percentileLayout?.apply {
                column1.setTextColor(Color.parseColor("#666666"))
                column1.text = "百分位数"
                setTextAndColor(column2, item?.bpdPercentile, true)
                setTextAndColor(column3, item?.hcPercentile, true)
                setTextAndColor(column4, item?.acPercentile, true)
                setTextAndColor(column5, item?.flPercentile, true)
            }
        }
    }

    /**
     * isP picks the text: valuep with "%" appended, or else the raw value. Either way falls back
     * to "/". The colour always comes from valuep, so a measurement cell is highlighted when its
     * percentile is out of range. For example, valuep 8.5 with isP true shows "8.5%" in the
     * highlight colour.
     */
    fun setTextAndColor(tv: TextView, valuep: Float?, isP: Boolean = false, value: Float? = null) {
        tv.text = if (isP) {
            valuep?.let { "$it%" } ?: "/"
        }
        else {
            value?.let { "$it"} ?: "/"
        }
        tv.setTextColor(
            if (valuep == null) {
                Color.parseColor("#333333")
            } else {
                when {
                    valuep > 90F -> Color.parseColor("#FF5F8E")
                    valuep < 10F -> Color.parseColor("#FF5F8E")
                    else -> Color.parseColor("#333333")
                }
            }
        )
    }

    fun jumpDoctor(groupId: String) {
        // An empty id shows a toast and skips navigation.
        if (groupId.isEmpty()) {
            toast("群组id为空")
            return
        }
        RouteUtils.routeToConversationActivity(this@FetusWeightActivity, Conversation.ConversationType.GROUP, groupId)
    }

    fun convertGramsToJin(grams: Float): Double {
        // Divides by 500, the grams in one jin. For example, 3000 grams gives 6.0.
        return roundTo2Decimal(grams / 500.0)
    }

    private fun roundTo2Decimal(value: Double): Double {
        // Fixed locale so the decimal separator is always '.' for toDouble()
        val df = String.format(Locale.US, "%.2f", value)
        // Parsing back to Double drops trailing zeros, so "6.50" later prints as 6.5.
        return df.toDouble()
    }

    override fun ActivityFetusWeightLayoutBinding.initViewVB() {
        setTopviewGone()
        // The bar is made translucent first, then the root is padded by the status bar height so
        // content starts below it.
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        btnProblem.setOnClickListener {
            val url = Constant.getFullPath("#/EFWExplain")
            // The explanation page opens in a dialog, while the guide and history pages below open
            // as a separate WebActivity.
            val dialog = WebCommonDialog(url)
            dialog.show(supportFragmentManager, "WebCommonDialog")
        }
        btnGuide.setOnClickListener {
            val url = Constant.getFullPath("#/efwRange")
            WebActivity.start(this@FetusWeightActivity,url)
        }
        btHistory.setOnClickListener {
            val url = Constant.getFullPath("#/efwRecord")
            val httpUrl = HttpUriUtils.parse(url)
            // The history page receives the host and a Bearer token as query parameters.
            httpUrl.putQuery("url", BaseApplication.getInstance().netHost)
            httpUrl.putQuery("token", "Bearer " + AccountHelper.token)
            WebActivity.start(this@FetusWeightActivity,httpUrl.urlString)
        }
        manualRecording.setOnClickListener {
            // Request code 101 is the one onActivityResult checks before refreshing.
            startActivityForResult(Intent(this@FetusWeightActivity, FetusWeightManualRecordingActivity::class.java),
                101)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 666 from request 101 triggers a reload. Any other code, such as a
        // cancel, leaves the shown data as it is.
        if (requestCode == 101 && resultCode == 666){
            refresh()
        }
    }
}
