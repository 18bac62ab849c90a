/*
 * Shows one fetal heart monitoring record: heart-rate, contraction and fetal-movement curves,
 * playback of the recorded heart sounds for one or two fetuses, and the interpretation result or,
 * for a record kept only on the device, an upload option. The record either arrives as JSON in the
 * intent (isLocalDate 1) or is fetched by monitorId through the view model (isLocalDate 0). Either
 * way, setMonitorDate copies its arrays into fields, draws the chart and prepares the players.
 * Player position callbacks scroll the chart and update the readouts, and a finished drag seeks
 * the active player. Uploading runs as a chain of view-model calls and LiveData observers that
 * ends in a server refresh.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.chart2.FHRAndTocoPlayChartView
import com.daltalix.chart2.ScrollListener
import com.daltalix.chart2.detail.FetalRecords2
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.dialog.JumperEditDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.AutoGradeInfoVo
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.DialogUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.audioplayer.AudioManager
import com.daltalix.common.widget.audioplayer.AudioManager.PlaybackState
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityPlayfetalVoiceBinding
import com.daltalix.fhrinstruments.fetalheart.bean.FetalMonitorData
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fetalheart.line.HeadSetUnit
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalDialog
import com.daltalix.fhrinstruments.fhr.monitor.activity.FhrHolder
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import com.daltalix.common.R as CommonR

/**
 * Also serves as the headset listener. HeadSetUnit is registered in initData and unregistered in
 * onDestroy, and its callbacks switch audio routing between speakerphone and the saved normal
 * mode.
 */
class FetalRecordDetailActivity : BaseVMActivity<ActivityPlayfetalVoiceBinding, HomeHealthViewModel>(ActivityPlayfetalVoiceBinding::inflate),
    HeadSetUnit.HeadsetListerner {
    private lateinit var mHeadSetUnit: HeadSetUnit
    /**
     * Both are filled in initData. The DAO is used only to delete the local row after a successful
     * upload and to mark a record with isUpload -1.
     */
    var db: AppDatabase? = null
    var monitorDataDao: MonitorDataDao? = null
    var resultScoreId = 0 // 监测结果编码
    var total = 0
    var monitorData: MonitorData? = null
    private lateinit var chartView: FHRAndTocoPlayChartView
    /**
     * Heart-rate samples, two per second: drawLine turns size / 2 into seconds, and playback maps
     * second s to index 2 * s. The field is null until setMonitorDate runs, and most readout and
     * scroll code returns early while it is null.
     */
    private var data: CopyOnWriteArrayList<Int>? = null // 胎心率数据
    private var fhrData2: List<Int>? = null // 第二胎胎心率数据
    private var tocoData:CopyOnWriteArrayList<Int>? = null // 宫缩数据
    private var FMdata: ArrayList<FetalRecords2>? = null // 手动胎动数据
    private var autoFMdata: ArrayList<FetalRecords2>? = null // 自动胎动数据
    var autoGradeInfoVo: AutoGradeInfoVo?=null
    private lateinit var scroll: HorizontalScrollView // 图表滚动容器
    /**
     * Sample index under the cursor. Drags set it, and it returns to 0 when playback is restarted
     * after completion or stopped.
     */
    private var mDataPosition = 0 //正在观察的曲线进度
    private val isHaveToco = true
    private var tocoDataJsonFilePath: String? = null
    var tvFetalHeartScoreString = ""
    var tvAmplitudeVariationScoreString = ""
    var tvPeriodicVariationScoreString = ""
    var tvAccelerateScoreString = "" // 加速次数
    var tvSlowDownScoreString = "" // 减速次数//自动打分
    /**
     * Each fraction field holds the 0 to 2 points that setScore assigns to one criterion, as a
     * side effect of building its label.
     */
    var fractionFetal = 0 // 胎心基线
    var fractionAmplitude = 0 // 振幅变异
    var fractionPeriodic = 0 // 周期变异
    var fractionAccelerate = 0 // 加速次数
    /**
     * Deceleration label keyed by the deceleration score (0, 1 or 2). It is used by the detail
     * observer when a record carries a deceleration value or score.
     */
    var titleList: MutableMap<Int, String> = mutableMapOf(2 to "无", 1 to "轻度VD>2,或ED>2", 0 to "LD,PD,重度VD") // 减速评分文案
    var monitorId: String = ""// 监测记录ID
    private var filePath: String?=null // 胎音文件的 地址
    private var filePath2: String?=null // 胎音文件的 地址
    /**
     * Audio mode saved by setSpeakerOn and restored by toNormal; 0 makes toNormal fall back to
     * MODE_NORMAL.
     */
    private var audioManagerMode = 0
    var isAutoMove: Int? = null // 为0时不显示自动胎动
    var formHistory = 0 // 为1时同步医院孕妇数据


    /**
     * Hides the upload button and puts the result area into the invalid-monitoring text. The
     * upload observers call it before or while the server copy is reloaded.
     */
    fun updatelayout(){
        binding.upload.visibility = View.GONE
        binding.tvResultScore.text = "无效监测"
        binding.tvRemarksScore.text = "胎心监测时长小于10分钟，不具有解读意义"
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * Registers every LiveData observer. The upload flow is driven from here: each observer either
     * updates the screen or hands off to the next step (checkParams, refresh, retry dialogs).
     */
    override fun observe() {
        super.observe()
        // 胎监详情数据：结论、备注、评分
        mViewModel.monitorDataDetailLiveData.observe(this@FetalRecordDetailActivity, Observer {
            it?.let {
                binding.tvRemarks.visibility = View.GONE
                builderShareView(it)
                monitorData = it
                // The tip string is chosen by an exact match on hospitalName; any other name gets
                // the default tip.
                binding.tvTip.text =
                    if (monitorData?.hospitalName == "西北妇女儿童医院") getString(R.string.fhr_monitor_detail_tips_xibei) else getString(
                        R.string.fhr_monitor_detail_tips
                    )
                setMonitorDate()
                if(monitorData?.beginTime!=null){
                    binding.tvDate.text = monitorData?.beginTime?.toLong()?.let { beginTime -> Tools.getYearMonthHourMinSecByTime(beginTime) }
                }
                // The status chooses the result text below. 2 is awaiting interpretation, 1 is
                // outside the service period, 5 is invalid and 4 is expired. Any other status
                // shows the interpretation fields that are present.
                val monitorResultsId: String? = it.monitorData?.result?.monitorResultsId // 监测结果编码
                val monitorResults: String? = it.monitorData?.result?.monitorResults // 监测结果文案
                var fhrInfoId1: String? = null // FHR1监测结果编码
                var fhrInfoId2: String? = null // FHR2监测结果编码
                var fhrMonitorExtendOct: String? // 宫缩震荡
                var description: String? // 备注
                var monitorTimes: String? // 监测时间
                binding.conResult.visibility = View.VISIBLE
                // 更新布局
                if (it.status == 2) {
                    binding.tvResultScore.visibility = View.VISIBLE
                    binding.tvRemarksScore.visibility = View.VISIBLE
                    binding.tvResultScore.text = "待解读"
                    binding.tvRemarksScore.text = "您的胎心监测数据已提交，请耐心等待解读结果"
                }else if(it.status == 1){
                    binding.conResult.visibility = View.VISIBLE
                    binding.tvResultScore.visibility = View.VISIBLE
                    binding.tvRemarksScore.visibility = View.VISIBLE
                    binding.tvResultScore.text = "服务期外监测"
                    binding.tvRemarksScore.text = "您的胎心监测报告未解读,可能是因为服务已过期或未选择解读"
                }else if (it.status == 5){ // 无效监测
                    binding.tvResultScore.visibility = View.VISIBLE
                    binding.tvRemarksScore.visibility = View.VISIBLE
                    binding.tvResultScore.text = "无效监测"
                    binding.tvRemarksScore.text = "胎心监测时长小于10分钟，不具有解读意义"
                } else if (it.status == 4) {
                    binding.tvResultScore.visibility = View.VISIBLE
                    binding.tvRemarksScore.visibility = View.VISIBLE
                    binding.tvResultScore.text = "报告已失效"
                    binding.tvRemarksScore.text = "很抱歉，服务人员未能及时解读您的胎心报告，胎心报告已失效，不具有解读意义"
                } else {
                    // Result lines are built only when monitorResultsId exists. The first fhrs
                    // entry of type 1 and the first of type 2 give per-fetus codes. If either is
                    // present, two FHR lines are shown through convertResultIdToResultString;
                    // otherwise the single monitorResults text is shown.
                    if (monitorResultsId != null) { // 监测结果编码
                        resultScoreId = monitorResultsId.toInt()
                        it.monitorData?.result?.fhrs?.let { fhrs ->
                            for (fhr in fhrs) {
                                if (fhr.fhrType == 1) {
                                    fhrInfoId1 = fhr.monitorResultsId
                                    break
                                }
                            }
                        }
                        it.monitorData?.result?.fhrs?.let { fhrs ->
                            for (fhr in fhrs) {
                                if (fhr.fhrType == 2) {
                                    fhrInfoId2 = fhr.monitorResultsId
                                    break
                                }
                            }
                        }
                        if (monitorResults != null || fhrInfoId1 != null || fhrInfoId2 != null) {
                            // 是否是双胞胎数据
                            if (fhrInfoId1 != null || fhrInfoId2 != null){
                                val result1 = convertResultIdToResultString(fhrInfoId1)
                                val result2 = convertResultIdToResultString(fhrInfoId2)
                                binding.tvResultScore.setText("FHR1监测结果：$result1\nFHR2监测结果：$result2")
                            } else {
                                binding.tvResultScore.setText("监测结果："+monitorResults)
                            }
                            fhrMonitorExtendOct =
                                it.monitorData?.result?.oct // 宫缩震荡
                            // The comma-separated oct codes are translated through the dictionary
                            // map and rejoined with commas, so "a,b" becomes the name of a, a
                            // comma, and the name of b. The last item gets no trailing comma. The
                            // remark appears only when the joined text is not empty, prefixed CST
                            // for the one matched hospital name and OCT otherwise.
                            val oct = StringBuilder("")
                            if (fhrMonitorExtendOct != null) {
                                val di = fhrMonitorExtendOct.split(",").toTypedArray()
                                for ((index, code) in di.withIndex()) {
                                    oct.append(if (index == di.size - 1) map?.get(code) else map?.get(code).toString() + ",")
                                }
                            }
                            if (!TextUtils.isEmpty(oct)) {
                                binding.tvRemarks.visibility = View.VISIBLE
                                if (monitorData?.hospitalName == "西北妇女儿童医院") {
                                    binding.tvRemarks.text = "CST：$oct"
                                } else {
                                    binding.tvRemarks.text = "OCT：$oct"
                                }
                            }
                        }
                    }
                    description =
                        it.monitorData?.result?.description // 备注
                    if (description != null) {
                        binding.tvRemarksScore.text = "备注：$description"
                    }
                    // 小于10分钟
                    monitorTimes = it.completeTime // 监测时间
                    // Strips leading zeros from completeTime and splits it on colons; a first
                    // field under 10 replaces the result and remark set above with the invalid
                    // text. "09:30" gives ["9","30"], and 9 < 10 marks it invalid. "00:45:00"
                    // gives an empty first field, which is also marked invalid. "12:00" keeps the
                    // interpretation.
                    val time = monitorTimes?.replaceFirst("^(0+)".toRegex(), "")?.split(":")?.toTypedArray()
                    if (time != null) {
                        if (time[0] != "") {
                            if ((if (time[0] != null) time[0]?.toInt() ?: 0 else 0) < 10) {
                                binding.tvResultScore.text = "无效监测"
                                binding.tvRemarksScore.text = "胎心监测时长小于10分钟，不具有解读意义"
                            }
                        } else {
                            binding.tvResultScore.text = "无效监测"
                            binding.tvRemarksScore.text = "胎心监测时长小于10分钟，不具有解读意义"
                        }
                    }
                }

                // Automatic scoring is read for every status, not only for interpreted records.
                autoGradeInfoVo = monitorData?.monitorData?.result?.autoGradeInfoVo
                val tocoTag =
                    monitorData?.monitorData?.result?.scoringType // 评分类型
                if ("2" == tocoTag) { // 专家评分
                    binding.conJudge.visibility = View.GONE
                } else {
                    if (monitorData?.scoringResultRequired == 0) {
                        binding.conJudge.visibility = View.GONE
                    } else {
                        binding.conJudge.visibility = View.GONE
                    }
                }
                // total takes finalResult, or 0 when it is absent. Each criterion row is written
                // only when its value is present, and setScore both formats the row and records
                // its points.
                autoGradeInfoVo?.let { gradeInfo ->
                    total = if (gradeInfo.finalResult != null) gradeInfo.finalResult!! else 0
                    if (gradeInfo.finalResult != null) {
                        binding.tvModifiedScore.text = autoGradeInfoVo?.finalResult.toString() + "分"
                    } else {
                        binding.tvModifiedScore.visibility = View.GONE
                    }
                    if (autoGradeInfoVo?.finalBaseLineValue != null) {
                        val finalBaseLineValue =
                            if (autoGradeInfoVo?.finalBaseLineValue != null) autoGradeInfoVo?.finalBaseLineValue!! else 0
                        tvFetalHeartScoreString = setScore(1, finalBaseLineValue)
                        binding.tvFetalHeartScore.text = tvFetalHeartScoreString //胎心基线
                    }
                    if (autoGradeInfoVo?.finalBpmVarValue != null) {
                        tvAmplitudeVariationScoreString =
                            setScore(2, autoGradeInfoVo?.finalBpmVarValue!!)
                        binding.tvAmplitudeVariationScore.text =
                            tvAmplitudeVariationScoreString // 振幅变异
                    }
                    if (autoGradeInfoVo?.finalFreqVarValue != null) {
                        tvPeriodicVariationScoreString = setScore( // 周期变异
                            3,
                            if (autoGradeInfoVo?.finalFreqVarValue != null) autoGradeInfoVo?.finalFreqVarValue!! else 0
                        )
                        binding.tvPeriodicVariationScore.text =
                            tvPeriodicVariationScoreString // 周期性变异
                    }
                    if (autoGradeInfoVo?.finalNumAccValue != null) {
                        tvAccelerateScoreString = setScore(4, if (autoGradeInfoVo?.finalNumAccValue != null) autoGradeInfoVo?.finalNumAccValue!! else 0) //加速次数
                        binding.tvAccelerateScore.text = tvAccelerateScoreString // 加速次数
                    }
                    // The deceleration text is "--" when the value is 0 or missing and no score
                    // exists. Otherwise it is the titleList entry for the score, which defaults to
                    // key 0. For example, value 2 with score 1 gives the score-1 label. The view
                    // is updated only when a deceleration value exists.
                    tvSlowDownScoreString =
                        if ((if (autoGradeInfoVo?.finalNumDecValue != null) autoGradeInfoVo?.finalNumDecValue!! else 0) == 0 && autoGradeInfoVo?.finalNumDecScore == null
                        ) "--" else titleList.get(if (autoGradeInfoVo?.finalNumDecScore != null) autoGradeInfoVo?.finalNumDecScore!! else 0)
                            ?: ""
                    if (autoGradeInfoVo?.finalNumDecValue != null) {
                        binding.tvSlowDownScore.text = tvSlowDownScoreString //减速次数
                    }
                }
            }


        })
        // Confirms the PregnancyInfo change sent from showHospitalIntegrationDialog.
        mViewModel.savePregnancyInfo.observe(this, Observer {
            toast("保存成功")
        })
        // Shown when saving reports an expired service; the dialog offers cancel or renew.
        mViewModel.saveFaileC0354LiveData.observe(this) {
            val dialog = HomeFetalDialog(
                "温馨提示",
                "您的服务已过期，如需继续使用请重新续租",
                "取消",
                "去续租"
            )
            dialog.onHomeFetalDialogs = object : HomeFetalDialog.OnHomeFetalDialog {
                override fun goToHomeFetalDialog() {}
            }
            dialog.show(
                this@FetalRecordDetailActivity.supportFragmentManager,
                "fhrmonitorc0354Dialog"
            )
        }
        // The retry resends the same monitorData with the remarks and service config from the last
        // upload dialog.
        mViewModel.saveFailLiveData.observe(this) {
            // Only a true value opens the dialog, and loading is hidden first so the dialog can be
            // used.
            if (it){
                hideLoading()
                DialogUtils.showNormalDialog(
                    this@FetalRecordDetailActivity,
                    "胎心数据上传失败", "上传失败，请检查网络后，点击上传重试！",
                    "重新上传", "取消", false,
                    object : DialogUtils.AlertDialogBtnClickListener {
                        override fun clickPositive() {
                            monitorData?.let { currentmonitorData ->
                                showLoading()
                                mViewModel.saveOrUpdateMonitorDataRecordList(currentmonitorData, remarksString, mkServiceConfigVO)
                            }
                        }

                        override fun clickNegative() {
                        }
                    })
            }
        }
        // The retry is offered only when the record has a musicUrl, and it passes the whole record
        // to uploadFile2.
        mViewModel.saveFileFailData.observe(this) {
            if (it){
                hideLoading()
                DialogUtils.showNormalDialog(
                    this@FetalRecordDetailActivity,
                    "胎心音文件上传失败", "是否重新上传胎心音文",
                    "重新上传", "取消", false,
                    object : DialogUtils.AlertDialogBtnClickListener {
                        override fun clickPositive() {
                            monitorData?.monitorData?.data?.musicUrl?.let {
                                showLoading()
                                monitorData?.let { data -> mViewModel.uploadFile2(data) }
                            }
                        }

                        override fun clickNegative() {
                        }
                    })

            }
        }
        // Final step after a successful upload. The local row is deleted when the record has a
        // uid. The record is then reloaded by its server id, or by the intent's monitorId when it
        // has none. refresh sets isLocalDate to 0, so the reloaded record plays the remote audio.
        mViewModel.deleteDaoData.observe(this) {
            if (it){ // 更新页面
                updatelayout()
                hideLoading()
                monitorData?.uid?.let {
                    monitorDataDao?.delete(monitorData!!)
                }
                if (monitorData?.id != null) {
                    monitorId = monitorData?.id!!
                }
                refresh(monitorId)
            }
        }
        // Second step of the upload flow started in onClick. The fetched config is kept for the
        // evaluation dialog, and checkParams decides the status.
        mViewModel.getServiceConfigByCodeLiveData.observe(this) {
            mkServiceConfigVOIntent = it
            checkParams(monitorData)
        }
        // Marks the local row isUpload -1, a value checkCanUpload rejects, and then shows the
        // invalid state.
        mViewModel.updateIsUpdateC0352Data.observe(this) {
            // 更新
            monitorData?.let { record ->
                record.isUpload=-1 //设置上传状态
                monitorDataDao?.updateAll(record)
            }
            updatelayout()
        }

        // Response to the hospital sync request made by updateView when formHistory is 1.
        mViewModel.hospitalIntegrationInfoData.observe(this){
            doHospitalIntegrationInfo(it)
        }
    }



    /**
     * The order matters. The database, the headset listener and the chart view are set up before
     * any record is drawn, because setMonitorDate uses the lateinit chart. If the data extra fails
     * to parse, monitorData stays null and the screen falls back to a server fetch.
     */
    override fun initData() {
        setToptitleBack(getColorExt(R.color.white))
        setTopTitle("胎监详情")
        db = MonitorDataManager.initDatabase(applicationContext) // 数据库操作
        monitorDataDao = db?.monitorDataDao()// 数据库操作
        showRightIcon(false)
        monitorData = try {
            Gson().fromJson<MonitorData>(intent.getStringExtra("data"), object : TypeToken<MonitorData>() {}.type)
        } catch (e: Exception) {
            null
        }
        // This local name shadows the field; a non-null extra replaces the field value.
        val monitorId = intent.getStringExtra("monitorId")
        formHistory = intent.getIntExtra("formHistory" ,0)//判断从哪里跳转
        if (monitorId != null) {
            this.monitorId = monitorId
        }
        mHeadSetUnit = HeadSetUnit(this)
        mHeadSetUnit.setHeadsetListerner(this)
        mHeadSetUnit.register()
        initChartView() // 初始化图表
        toNormal()
        setLeftImg {
            back()
        }
        // A record from the intent is drawn at once. Otherwise refresh requests it, and the detail
        // observer draws it when it arrives.
        if(monitorData!=null){
            isLocalDate = 1
            setMonitorDate()
        }else{
            isLocalDate = 0
            refresh(this.monitorId)
        }




        updateView()
    }

    /**
     * Resets the first progress bar and the date label. It builds the upload and result area only
     * for a record from the intent. When the screen is opened with formHistory 1, it also requests
     * hospital sync data, which may lead to showHospitalIntegrationDialog.
     */
    fun updateView() {
        binding.sbProgress.setProgress(0)
        binding.tvDate.text = if (monitorData != null && monitorData?.beginTime != null) Tools.getTimeByMillionsStr(monitorData?.beginTime!!.toLong()) else null
        if (isLocalDate == 1){
            builderLocalView()
        }
        if(formHistory == 1) mViewModel.getHospitalPregnantDataSyncBo(AccountHelper.pregnancyInfo?.id ?: "")
    }

    var mkServiceConfigVO: MkServiceConfigVO? = null //服务配置信息

    // 初始化是否显示左右声道
    private fun initVoiceView(){
        Log.e("qqzzxx", "initVoiceView, 是否是双胞胎数据：${isTwinsData()}")
        if (isTwinsData()){
        }
    }

    var mkServiceConfigVOIntent: MkServiceConfigVO? = null // 服务配置信息

    fun getIsXibei():Boolean = monitorData?.isXibei == 1

    /**
     * The share icon appears only when allowShare is 1. Records from the intent show a toast
     * instead of sharing. Sharing passes monitorId and the remote musicUrl and then updates the
     * players by button selection, ignoring any exception.
     */
    private fun builderShareView(data: FetalMonitorData?){
        if (data != null && data.allowShare == 1) {
            showRightIcon(true)
            setRightIcon(
                CommonR.mipmap.fetal_heart_share,
                View.OnClickListener { v: View? ->
                    if (isLocalDate == 1){
                        toast("本地数据无法分享")
                        return@OnClickListener
                    }
                    filePath = monitorData?.monitorData?.data?.musicUrl
                    FetalHeartShareActivity.start(this@FetalRecordDetailActivity, monitorId, filePath)
                    try {
                        if (!binding.buttonFetal.isSelected) { // 暂停
                            audioManager.pause()
                            setPlayButtonUi(false)
                        }
                        if (!binding.buttonFetal2.isSelected) { // 暂停
                            audioManager2.pause()
                            setPlayButtonUi(false)
                        }
                    } catch (e: Exception) { }
                })
        } else {
            showRightIcon(false)
        }
    }

    /**
     * Prompts only when the server returned data without a pregnantValue.
     */
    private fun doHospitalIntegrationInfo(data:HospitalIntegrationInfo?){
        if (data != null && data.pregnantValue.isNullOrEmpty()) {
            showHospitalIntegrationDialog(data)
        }
    }

    /**
     * The typed text goes into the one PregnancyInfo field chosen by data.code, and the whole info
     * is then sent with modifyPregnancyInfo. Success shows the savePregnancyInfo toast.
     */
    private fun showHospitalIntegrationDialog(data:HospitalIntegrationInfo?){
        val hint = Utils.getHospitalIntegrationHint(data?.code)
        val dialog = JumperEditDialog(
            "完善信息",
            "完善信息后有助于同步医院信息提供更精准科学的健康服务",
            "确定", "取消", false,null, true,
            hint = hint
        )
        dialog.setJumperDialogBinds(object : JumperEditDialog.JumperDialogBind {
            override fun onSubmit() {
                val content = dialog.tvEditText.text.toString()
                val pregnancyInfo = AccountHelper.pregnancyInfo
                builderHospitalIntegrationData(data?.code, content, pregnancyInfo)
                mViewModel.modifyPregnancyInfo(pregnancyInfo)
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(this@FetalRecordDetailActivity.supportFragmentManager, "fetalHeartBindDialog")

    }

    /**
     * An unknown or null code changes nothing, and a null pregnancyInfo makes every branch a
     * no-op.
     */
    fun builderHospitalIntegrationData(code:String?,value:String?,pregnancyInfo: PregnancyInfo?){
        when (code) {
            "NO" -> {
                pregnancyInfo?.no = value
            }
            "BE_HOSPITALIZED_NO" -> {
                pregnancyInfo?.beHospitalizedNo = value
            }
            "OUTPATIENT_NO" -> {
                pregnancyInfo?.outpatientNo = value
            }
            "PATIENT_ID_CARD" -> {
                pregnancyInfo?.patientIdCard = value
            }
            "PATIENT_REGISTER_NUMBER" -> {
                pregnancyInfo?.patientRegisterNumber = value
            }
        }
    }
    //判断本地数据是否上传
    private fun builderLocalView(){
        // At two samples per second, leastMinutes * 120 samples equals leastMinutes minutes. A
        // short record shows upload only when checkCanUpload allows it. A long record is offered
        // upload unless FhrHolder reports it as over two hours or it already has a server id; in
        // that case it is shown as invalid, with a different hint when getIsXibei is true.
        binding.conJudge.visibility = View.GONE
        binding.conResult.visibility = View.VISIBLE
        val heartRateFirst = monitorData?.monitorData?.data?.heartRateFirst?:CopyOnWriteArrayList()
        if(heartRateFirst.size < FhrHolder.leastMinutes * 120){
            if(checkCanUpload(monitorData)){
                binding.upload.visibility = View.VISIBLE
                binding.upload.setOnClickListener(this)
                binding.tvResultScore.visibility = View.GONE
                binding.tvRemarksScore.text = "不足10分钟的胎心数据不能反应胎儿的情况，将无法解读哦"
            }else{
                binding.upload.visibility = View.GONE
                binding.tvResultScore.text = "无效监测"
                binding.tvRemarksScore.text = "胎心监测时长小于10分钟，不具有解读意义"

            }
        }else{
            if( FhrHolder.isMoreThan2Hours(monitorData) || !monitorData?.id.isNullOrEmpty()){
                binding.tvResultScore.text = "无效监测"
                if (getIsXibei()) {
                    binding.tvRemarksScore.text = "胎心监测报告时间超过15分钟，已失效，不具有解读意义"
                } else {
                    binding.tvRemarksScore.text = "胎心监测报告时间超过2小时，已失效，不具有解读意义"
                }
            }else{
                binding.upload.visibility = View.VISIBLE
                binding.tvResultScore.visibility = View.GONE
                binding.upload.setOnClickListener(this)
                binding.tvRemarksScore.text = "请上传胎心监测数据，以便于及时获取解读结果"
            }
        }
    }

    /**
     * Returns true only when FhrHolder's two-hour check fails, isUpload of the monitorData field
     * is not -1, and the record holds at least leastMinutes * 120 samples. The empty first branch
     * leaves upload false.
     */
    private fun checkCanUpload( model: MonitorData?):Boolean{
        var upload = false
        val heartRateFirst = model?.monitorData?.data?.heartRateFirst?:CopyOnWriteArrayList()
        if (FhrHolder.isMoreThan2Hours(model) || monitorData?.isUpload == -1 || heartRateFirst.size < FhrHolder.leastMinutes * 120) {
        }else{
            upload = true
        }
        return upload
    }


    var pageNum = 1//分页查询页码
    private var couldList: List<MonitorData> = ArrayList<MonitorData>()//列表数据
    /**
     * True while the user drags the chart, so that onVoicePlaying ignores player positions until
     * onScrollStop resets it.
     */
    private	var onScroll = false



    /**
     * 1 means the record came from the intent and 0 means it was loaded from the server.
     * setMonitorDate picks localFile and localFile2 or the remote musicUrl values by this flag;
     * any other value keeps the previous paths.
     */
    var isLocalDate = 0

    /**
     * 是否是双胞胎数据
     */
    fun isTwinsData():Boolean{
        // True when moreFetalDatas has an entry with fetalNumber 2, even if that entry's
        // heart-rate list is empty.
        return monitorData?.monitorData?.data?.moreFetalDatas?.firstOrNull { it.fetalNumber == 2 } != null
    }

    /**
     * Copies the record's arrays and audio paths into fields; the chart and players are built only
     * if the checks below pass.
     */
    fun setMonitorDate() {
        data = monitorData?.monitorData?.data?.heartRateFirst
        fhrData2 = monitorData?.monitorData?.data?.moreFetalDatas?.firstOrNull { it.fetalNumber == 2 }?.heartRates
        tocoData = monitorData?.monitorData?.data?.uterus
        // These as? casts yield null for any list that is not an ArrayList, which then stops
        // drawing at the next check.
        FMdata = monitorData?.monitorData?.data?.fetalMove as? ArrayList<FetalRecords2>
        autoFMdata = monitorData?.monitorData?.data?.fetalMoveAuto as? ArrayList<FetalRecords2>
        isAutoMove = monitorData?.monitorData?.data?.isAutoMove
        LogCommon.d(">>>>","胎心音地址 musicUrl:${monitorData?.monitorData?.data?.musicUrl}")
        // Remote records play musicUrl, and records from the intent play the local file path.
        filePath = if (isLocalDate == 0){
            //远程或pad自身数据
            monitorData?.monitorData?.data?.musicUrl
        }else if (isLocalDate == 1){
            //本地数据
            monitorData?.localFile
        } else {
            filePath
        }
        filePath2 = if ( isLocalDate == 0 ) {
            //远程或pad自身数据
            monitorData?.monitorData?.data?.moreFetalDatas?.firstOrNull { it.fetalNumber == 2 }?.musicUrl
        } else if (isLocalDate == 1){
            //本地数据
            monitorData?.localFile2
        } else {
            filePath2
        }

        // If the manual or automatic movement list or the contraction data is missing, nothing is
        // drawn or played. An empty heart-rate list only shows a toast.
        if (FMdata == null || tocoData == null || autoFMdata == null) return
        if (data == null || data?.size == 0) {
            toast("数据异常")
            return
        }
        // Twin data shows the second readout and widens the heart-rate column with a layout weight
        // of 2.2. The second player row appears only when a second audio path exists.
        if (isTwinsData()){
            binding.tvFhrVoiceTitle1.visibility = View.VISIBLE // 手动的 左右声道
            if (!filePath2.isNullOrBlank()){
                binding.llFhrVoice2.visibility = View.VISIBLE
            }
            binding.llFhr.layoutParams = binding.llFhr.layoutParams.apply { (this as LinearLayout.LayoutParams).weight=2.2f }
            binding.fetalHeartRate2.visibility=View.VISIBLE // 胎心率
            binding.tvFhrTitle.text="胎心率1/胎心率2"
        } else {
            binding.fetalHeartRate2.visibility=View.GONE // 胎心率
            binding.tvFhrTitle.text="胎心率"
        }
        // data is non-null here because of the check above; a missing second-fetus list draws a
        // single line.
        drawLine(data!!, tocoData ?: arrayListOf(), FMdata ?: arrayListOf(), autoFMdata ?: arrayListOf(),fhrData2)
        initMedialPlayer()
    }

    /**
     * The listeners are attached before the first prepareWithPlay calls, so PREPARED events can
     * fill in the durations. Button 1 pauses player 2 before toggling player 1, and button 2 does
     * the reverse. curPlayFhrVoiceType tells the shared callbacks which bar and label to update.
     */
    private fun initMedialPlayer() {
        if(!filePath.isNullOrBlank()) {
            initPlayer()
            prepareWithPlay(audioManager, filePath.orEmpty())
            prepareWithPlay(audioManager2, filePath2.orEmpty())
            setPlayButtonUi(false)
            // 播放胎音
            binding.buttonFetal.setOnClickListener {
                curPlayFhrVoiceType = 1
                audioManager2.pause()
                prepareWithPlay(audioManager, filePath.orEmpty())
            }
            binding.buttonFetal2.setOnClickListener {
                curPlayFhrVoiceType = 2
                audioManager.pause()
                prepareWithPlay(audioManager2, filePath2.orEmpty())
            }
        } else {
            toast("暂无胎音文件!")
        }
    }



    fun drawLine(
        fhrData: List<Int>,// 胎心率
        tocoData: List<Int>,// 子宫收缩
        fetalMoveData: ArrayList<FetalRecords2>?, // 手动
        autoFetalMoveData: ArrayList<FetalRecords2>, // 自动
        fhrData2: List<Int>? = null
    ) {
        // Samples below 30 are stored as 0 so that the chart and the readout treat them as gaps;
        // [25, 140] becomes [0, 140].
        val heartRate: ArrayList<Int?> = ArrayList()
        for ((i, hr) in fhrData.withIndex()) {
            heartRate.add(if (hr < 30) 0 else hr)
        }
        if(fhrData2.isNullOrEmpty()) {
            chartView.addData(heartRate, ArrayList(tocoData))
        } else {
            val heartRate2 = arrayListOf<Int>()
            for ((i, hr) in fhrData2.withIndex()) {
                heartRate2.add(if (hr < 30) 0 else hr)
            }
            chartView.addTwinsData(heartRate, heartRate2, ArrayList(tocoData))
        }
        chartView.addFetalMoveData(fetalMoveData)
        chartView.addFetalMoveDataAuto(autoFetalMoveData)
        chartView.setHaveToco(isHaveToco)
        // Two samples per second means 2400 samples give 1200 s, which is passed on as 20 minutes
        // and 0 seconds.
        val sizes: Int = fhrData.size / 2 //
        binding.tvTime.setText(Tools.formatNumber(sizes / 60) + ":" + Tools.formatNumber(sizes % 60)) // 时间
        binding.tvRangeTime.setText("00:00") // 播放进度：第一胎
        binding.tvTotalTime.setText("00:00") // 胎音总时长：  第一胎
        binding.tvRangeTime2.setText("00:00") // 播放进度：第二胎
        binding.tvTotalTime2.setText("00:00") // 胎音总时长：  第二胎
        // The automatic-movement row is shown unless isAutoMove is exactly 0, so null also shows
        // it.
        if (isAutoMove != 0) {
            binding.llAutomaticFetal.visibility = View.VISIBLE
            setFetalMoveUiAuto(autoFetalMoveData.size)
        } else {
            binding.llAutomaticFetal.visibility = View.GONE
        }
        fetalMoveData?.let {
            setFetalMovement(it.size.toString() + "")
        }

    }



    private fun setFetalMovement(title: String) {
        setFetalMoveUi(title)
        // 手动胎动个数字体设置
    }

    fun setFetalMoveUi(fetalTatalNumber: String) {
        binding.fetalMovements.setText(fetalTatalNumber.toString())
        binding.fetalMovements.setTextColor(getColorExt(CommonR.color.color_333333))
        binding.tvMark.setTextColor(getColorExt(CommonR.color.color_333333))
    }

    fun setFetalMoveUiAuto(i: Int) {
        // 自动参数个数字体设置
        binding.automaticFetalMovement.setText(i.toString())
    }


    /**
     * Clamps the index to the last sample, so position 2500 on 2400 samples reads index 2399. The
     * second-fetus value uses getOrNull and shows "--" when it is missing or not positive. An
     * exception from any lookup, such as a shorter contraction list, is caught and printed, and
     * the remaining readouts stay as they were.
     */
    fun showUiText(position: Int) {
        try {
            data?.let {
                var position2: Int = 0
                if (position >= it.size && position != 0) {
                    position2 = it.size - 1
                } else{
                    position2 = position
                }
                setFetalHeart("" + it[position2])
                // 显示胎心率 第二条线
                if (isTwinsData()){
                    val fhr2Data = fhrData2?.getOrNull(position2) ?: 0
                    binding.fetalHeartRate2.setText("/"+(if(fhr2Data <= 0) "--" else fhr2Data))
                }

                tocoData?.let { tData ->
                    val tp: Int = (tData[position2])
                    setTocoUi("" + if (tp <= 0) 0 else tp)
                }
                showTimeText(position2)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A 0 sample, which is a gap after drawLine, is shown as "--".
     */
    private fun setFetalHeart(title: String) {
        var title = title
        title = if ("0" == title) "--" else title
        setHaterateUi(title)
        // 胎心率文字设置
    }

    private fun setTocoUi(title: String) {
        var title = title
        title = if ("0" == title) "0" else title
        binding.systolicPressure.setText(title)
        binding.systolicPressure.setTextColor(getColorExt(CommonR.color.color_333333))
        binding.systolicTvMark.setTextColor(getColorExt(CommonR.color.color_333333))
    }

    private fun setHaterateUi(title: String) {
        binding.fetalHeartRate.setText(title)
        binding.fetalHeartRate.setTextColor(getColorExt(CommonR.color.color_333333))
        binding.tvFetalHeartMark.setTextColor(getColorExt(CommonR.color.color_333333))
    }

    /**
     * Restores the mode saved by setSpeakerOn, or MODE_NORMAL if none was saved, and turns the
     * speakerphone off. It is called at start, when the headset is removed and in onDestroy.
     */
    fun toNormal() {
        val mAudioManager = getSystemService(AUDIO_SERVICE) as android.media.AudioManager
        if (audioManagerMode == 0) {
            audioManagerMode = android.media.AudioManager.MODE_NORMAL
        }
        mAudioManager.mode = audioManagerMode
        mAudioManager.isSpeakerphoneOn = false
    }


    override fun onBackPressed() {
        back()
    }

    fun back() {
        finish()
    }


    /**
     * Saves the current mode before switching to MODE_IN_CALL with the speakerphone on, so
     * toNormal can restore it. The volume keys then control STREAM_MUSIC.
     */
    private fun setSpeakerOn() {
        val mAudioManager = getSystemService(AUDIO_SERVICE) as android.media.AudioManager
        audioManagerMode = mAudioManager.getMode()
        mAudioManager.isMicrophoneMute = false
        mAudioManager.isSpeakerphoneOn = true
        setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC)
        mAudioManager.mode = android.media.AudioManager.MODE_IN_CALL
    }


    /**
     * Stops both players and rewinds the chart scroll, the cursor index and both elapsed-time
     * labels to the start.
     */
    private fun stopAudio() {
        audioManager.stop()
        audioManager2.stop()
        setPlayButtonUi(false)
        mDataPosition = 0
        scroll.scrollTo(0, scroll.scrollY)
        binding.tvRangeTime.text="00:00"
        binding.tvRangeTime2.text="00:00"
    }

    var curPlayFhrVoiceType = 1 // 播放胎心音类型 1、是第一胎； 2、是第二胎
    /**
     * isSelected marks the playing button, which the share click also reads. With isPlaying true,
     * only the button for curPlayFhrVoiceType is selected and shows the stop icon, and any other
     * type leaves both buttons as they were. With false, both buttons are reset.
     */
    private fun setPlayButtonUi(isPlaying: Boolean) { // 设置播放按钮的图标
        if (isPlaying) {
            when(curPlayFhrVoiceType) {
                1 -> {
                    binding.buttonFetal.isSelected = true // 播放
                    binding.buttonFetal.setCompoundDrawablesWithIntrinsicBounds(CommonR.mipmap.fetal_stop, 0, 0, 0)

                    binding.buttonFetal2.isSelected = false
                    binding.buttonFetal2.setCompoundDrawablesWithIntrinsicBounds(CommonR.mipmap.fetal_play, 0, 0, 0)
                }
                2 -> {
                    binding.buttonFetal.isSelected = false
                    binding.buttonFetal.setCompoundDrawablesWithIntrinsicBounds(CommonR.mipmap.fetal_play, 0, 0, 0)

                    binding.buttonFetal2.isSelected = true // 播放
                    binding.buttonFetal2.setCompoundDrawablesWithIntrinsicBounds(CommonR.mipmap.fetal_stop, 0, 0, 0)
                }
                else -> {

                }
            }
        } else { // 暂停
            binding.buttonFetal.isSelected = false
            binding.buttonFetal.setCompoundDrawablesWithIntrinsicBounds(
                CommonR.mipmap.fetal_play,
                0,
                0,
                0
            )

            binding.buttonFetal2.isSelected = false
            binding.buttonFetal2.setCompoundDrawablesWithIntrinsicBounds(
                CommonR.mipmap.fetal_play,
                0,
                0,
                0
            )
        }
    }

    fun drawFm(FMdata: ArrayList<FetalRecord>?) {
        if (FMdata == null || FMdata.isEmpty()) return
    }

    /**
     * Receives whole seconds of playback and converts them to an index of seconds * 2, so 75 s
     * scrolls to sample 150.
     */
    private fun on5SecondArrival(currentProgress: Int) { // 播放进度同步到图表
        if (data == null || currentProgress >= data!!.size) return
        LogCommon.d(">>>>","播放进度 图表点：${currentProgress * 2}")
        changeUi5Seconds(currentProgress * 2)
    }

    // 播放时滚动图表并更新数值
    fun changeUi5Seconds(dataPosition: Int) {
        scrollInPlaying(dataPosition)
        showUiText(dataPosition)

    }

    // 变换坐标系
    private fun scrollInPlaying(i: Int) {
        // perX is multiplied by the sample index and rounded up to whole pixels: index 150 with
        // perX 3.5 scrolls to x 525, with the vertical scroll kept.
        scroll.scrollTo(Math.ceil(i.toDouble() * chartView.perX).toInt(), scroll.scrollY)
    }

    override fun headsetOut() {
        toNormal()
    }

    /**
     * A true report switches to the speakerphone through setSpeakerOn; false leaves routing to
     * headsetOut.
     */
    override fun headsetIsIn(isIn: Boolean) {
        if (isIn) setSpeakerOn()
    }

    /**
     * Restores the audio mode, unregisters the headset unit and releases both players.
     */
    override fun onDestroy() {
        super.onDestroy()
        toNormal()
        mHeadSetUnit.unregister()
        audioManager.release()
        audioManager2.release()
    }

    /**
     * Returns the label for one criterion and stores its points in the matching fraction field.
     * Type 1 is the baseline, 2 amplitude variation, 3 periodic variation and 4 accelerations. For
     * type 1, 150 gives 2 points, 105 or 170 gives 1, and 95 or 185 gives 0. For type 2, 30 gives
     * 1 point. Unknown types return an empty string.
     */
    fun setScore(type: Int, score: Int): String {
        when (type) {
            1 -> {
                if (score >= 100 && score <= 180) {
                    if ((score >= 100 && score < 110) || (score >= 161 && score < 181)) {
                        fractionFetal = 1
                        return "$score (100-109 161-180,1 分)"
                    } else if (score >= 110 && score < 161) {
                        fractionFetal = 2
                        return "$score (110-160,2 分)"
                    }
                } else {
                    fractionFetal = 0
                    return "$score (<100 >180,0 分)"
                }
            }
            2 -> if (score < 3) {
                fractionAmplitude = 0
                return "$score (<3,0 分)"
            } else if ((score >= 3 && score < 6) || score > 25) {
                fractionAmplitude = 1
                return "$score (3-5 >25,1 分)"
            } else if (score in 6..25) {
                fractionAmplitude = 2
                return "$score (6-25,2 分)"
            }
            3 -> if (score < 2) {
                fractionPeriodic = 0
                return "$score (<2,0 分)"
            } else if (score in 2..5) {
                fractionPeriodic = 1
                return "$score (2-5,1 分)"
            } else if (score > 5) {
                fractionPeriodic = 2
                return "$score (>5,2 分)"
            }
            4 -> if (score == 0) {
                fractionAccelerate = 0
                return "$score (0,0 分)"
            } else if (score in 1..2) {
                fractionAccelerate = 1
                return "$score (1-2,1 分)"
            } else if (score > 2) {
                fractionAccelerate = 2
                return "$score (>2,2 分)"
            }
            else -> {return ""}
        }
        return ""
    }

    override fun blueHeadsetOut() {
    }

    /**
     * First step of the upload flow. The config code depends on isXibei, and the result arrives in
     * getServiceConfigByCodeLiveData.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.upload -> {
                if(monitorData?.isXibei == 1) {
                    mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE_XIBEI")
                } else {
                    mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE")
                }
            }
        }
    }

    /**
     * Built once on first access from a dictionary lookup, keyed by entry value with the entry
     * name as the label. It is null when the lookup returns null, and the OCT codes then have no
     * names.
     */
    val map: Map<String, String>? by lazy {
        getDictionaryChildrenByID("1604742673328971777")?.associate { it -> Pair(it.value,it.name) }
    }

    val fhrHolder by lazy { FhrHolder() }

    /**
     * Both answers upload: submit sets status 2 and cancel sets status 1.
     */
    private fun showOrderByTimeDialog(data:MonitorData){
        val fetalHeartBind = object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                data.status = 2
                uploadData(data)
            }

            override fun onCancel() {
                data.status = 1
                uploadData(data)
            }
        }
        showCommonDialog("提示","本次胎心监测是否需要解读？","需要解读","不需要解读" , fetalHeartBind)
    }

    /**
     * Any exception from creating or showing the dialog is ignored, and no upload follows.
     */
    private fun showCommonDialog(title:String, msg:String,submitText:String,canTel:String, bind: FetalHeartBindDialog.FetalHeartBind, isMixedDischarge: Boolean = false){
        try {
                val dialog = FetalHeartBindDialog(title,msg,submitText,canTel, isMixedDischarge)
                dialog.setFetalHeartBinds(bind)
                dialog.show(this@FetalRecordDetailActivity.supportFragmentManager, "fetalHeartBindDialog")
         }catch (e:Exception){

         }

    }

    /**
     * The detail arrives later in monitorDataDetailLiveData; isLocalDate is reset first so
     * setMonitorDate uses the remote audio paths.
     */
    fun refresh(monitorId: String?) {
        isLocalDate = 0
        mViewModel.getGMonitorDataDetail(monitorId)
    }


    // 第一胎、第二胎胎音播放器
    val audioManager by lazy { AudioManager() }
    /**
     * Both players are created lazily on first use. onPause and onDestroy touch both, so each
     * exists by then even if it was never prepared.
     */
    val audioManager2 by lazy { AudioManager() }

	
	/**
	 * Pausing both players covers whichever track is active.
	 */
	override fun onPause() {
        super.onPause()
        audioManager.pause()
        audioManager2.pause()
    }
    /**
     * 播放进度回调
     */
    fun onVoicePlaying(current: Int) {
        // Runs on the main thread through lifecycleScope. Milliseconds become seconds for the seek
        // bar and the chart, so 75,400 ms gives progress 75 and sample 150. Calls are ignored
        // while the user drags the chart.
        if (onScroll) return
        //根据当前播放位置更新进度
        if (curPlayFhrVoiceType == 1) {
            binding.sbProgress.setProgress(current / 1000)
            binding.tvRangeTime.setText(formatMillisToTime(current))
        } else {
            binding.sbProgress2.setProgress(current / 1000)
            binding.tvRangeTime2.setText(formatMillisToTime(current))
        }
        LogCommon.d(">>>>","播放进度 音频：${current / 1000}")
        on5SecondArrival(current / 1000)
    }

    /**
     * 播放事件回调
     */
    fun onVoicePlay() {
        setPlayButtonUi(true)
    }

    /**
     * 暂停事件回调
     */
    fun onVoicePause() {
        setPlayButtonUi(false)
    }

    /**
     * 停止事件回调
     */
    fun onVoiceStop() {
        setPlayButtonUi(false)
    }

    /**
     * 初始化图表组件
     */
    fun initChartView() {
        // The toco flag set here is later replaced by drawLine with isHaveToco. Drags are handled
        // through the listener below.
        chartView = binding.adFetalHeartPlayChart.playChartView
        scroll = binding.adFetalHeartPlayChart.horizontalView
        chartView.setHaveToco(!tocoDataJsonFilePath.isNullOrEmpty())
        binding.adFetalHeartPlayChart.isEnabled = false
        binding.adFetalHeartPlayChart.setScrollListener(object : ScrollListener {
            override fun onScroll(progress: Float) {
                LogCommon.d(">>>>","progress:"+progress)
                if(data == null) return
                // The drag fraction maps to an index: 0.5 on 2400 samples gives 1200, and the
                // readouts show that sample.
                mDataPosition = (data!!.size * progress).toInt()
                LogCommon.d(">>>>","mDataPosition:"+ mDataPosition)
                showUiText(mDataPosition)
                onScroll = true
            }

            override fun onScrollStop(progress: Float) {
                if(onScroll){
                    if (data == null) return
                    mDataPosition = (data!!.size * progress).toInt()
                    showUiText(mDataPosition)
                    // Seeks only the track chosen last with the buttons; a player in the error
                    // state is left untouched.
                    val currentAudioManager = if (curPlayFhrVoiceType == 1)  audioManager else audioManager2
                        if (currentAudioManager.isErrorStatus()) {
                        return
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        if (currentAudioManager.currentState != PlaybackState.PREPARING
                            && currentAudioManager.currentState != PlaybackState.PLAYING
                        ) {
                            LogCommon.d(">>>>>>","播放进度 prepareWithPlay:${progress}")
                            currentAudioManager.play()
                            setPlayButtonUi(true)
                        }
                        // Two samples per second, so index 1200 becomes 600,000 ms. The seek is
                        // clamped to the player's duration.
                        val progress = (mDataPosition / 2f * 1000).toInt()
                        LogCommon.d(
                            ">>>>>>",
                            "播放进度 progress:${progress} " +
                                    "audioManager.getDuration：${currentAudioManager.getDuration()}" +
                                    " data!!.size：${data!!.size} "
                        )

                        if (progress <= currentAudioManager.getDuration()) {
                            currentAudioManager.seekTo(progress)
                        } else {
                            currentAudioManager.seekTo(currentAudioManager.getDuration())
                        }
                    }
                }
                onScroll = false
            }
        })
    }

    /**
     * Both players get the same state handling: playing, paused, stopped, completed and error
     * update the buttons, and PREPARED fills in the total time and the bar maximum in seconds.
     * Position callbacks are launched in lifecycleScope, so UI updates run on the main thread and
     * stop with the activity.
     */
    private fun initPlayer(){
        audioManager.setOnPlaybackStateChangedListener(object : AudioManager.OnPlaybackStateChangedListener {
            override fun onStateChanged(newState: PlaybackState) {
                LogCommon.d(">>>","audioManager, onStateChanged 当前播放状态：${newState.name}")
                when (newState) {
                    PlaybackState.PLAYING -> onVoicePlay()
                    PlaybackState.PAUSED -> onVoicePause()
                    PlaybackState.STOPPED,PlaybackState.COMPLETED -> onVoiceStop()
                    PlaybackState.ERROR -> onVoiceStop()
                    PlaybackState.PREPARED -> {
                        binding.tvTotalTime.text = formatMillisToTime(audioManager.getDuration())
                        binding.sbProgress.max = audioManager.getDuration() / 1000
                    }
                    else -> {}

                }
            }
        })
        audioManager.setOnPlaybackPositionChangedListener(object : AudioManager.OnPlaybackPositionChangedListener {
            override fun onPositionChanged(currentPosition: Int, duration: Int) {
                lifecycleScope.launch {
                    onVoicePlaying(currentPosition)
                }
            }
        })
        audioManager2.setOnPlaybackStateChangedListener(object : AudioManager.OnPlaybackStateChangedListener {
            override fun onStateChanged(newState: PlaybackState) {
                LogCommon.d(">>>","audioManager2, onStateChanged 当前播放状态：${newState.name}")
                when (newState) {
                    PlaybackState.PLAYING -> onVoicePlay()
                    PlaybackState.PAUSED -> onVoicePause()
                    PlaybackState.STOPPED,PlaybackState.COMPLETED -> onVoiceStop()
                    PlaybackState.ERROR -> onVoiceStop()
                    PlaybackState.PREPARED -> {
                        binding.tvTotalTime2.text = formatMillisToTime(audioManager2.getDuration())
                        binding.sbProgress2.max = audioManager2.getDuration() / 1000
                    }
                    else -> {}

                }
            }
        })
        audioManager2.setOnPlaybackPositionChangedListener(object : AudioManager.OnPlaybackPositionChangedListener {
            override fun onPositionChanged(currentPosition: Int, duration: Int) {
                lifecycleScope.launch {
                    onVoicePlaying(currentPosition)
                }
            }
        })

    }


    /**
     * 播放控制方法
     */

    fun prepareWithPlay(manager: AudioManager, audioPath:String) {
        // Acts as a toggle based on the current state. Playing pauses and paused resumes.
        // Completed rewinds both bars and mDataPosition to 0 and plays again. Stopped prepares
        // with true, and error or idle prepares with false. Other states such as preparing are
        // ignored, so taps during preparation do nothing.
        LogCommon.d(">>>","当前播放状态：${manager.currentState.name}")
        when (manager.currentState) {
            PlaybackState.PLAYING ->manager.pause()

            PlaybackState.PAUSED->manager.play()

            PlaybackState.COMPLETED -> {
                mDataPosition = 0
                binding.sbProgress.progress = 0
                binding.sbProgress2.progress = 0
                manager.seekTo(0)
                manager.play()
            }

            PlaybackState.STOPPED -> manager.prepare(audioPath, true)

            PlaybackState.ERROR ,
            PlaybackState.IDLE -> manager.prepare(audioPath, false)

            else -> {}
        }
    }


    // 毫秒转 mm:ss
    private fun formatMillisToTime(millis: Int): String {
        // 125,000 ms gives 02:05. Minutes are taken modulo 60, so hours are not shown.
        val seconds = millis / 1000 % 60
        val minutes = millis / (1000 * 60) % 60
        return String.format("%02d:%02d", minutes, seconds)
    }


    /**
     * Unknown or null codes give an empty string, so an FHR line without a code ends after its
     * colon.
     */
    private fun convertResultIdToResultString(value: String?): String {
        return when (value) {
            "1" -> "有反应型"
            "2" -> "无反应型"
            "5" -> "可疑型"
            "6" -> "无法判断"
            else -> ""
        }
    }

    /**
     * Reverse of convertResultIdToResultString; unknown text gives an empty string.
     */
    private fun convertResultStringToResultId(value: String?): String {
        return when (value) {
            "有反应型" -> "1"
            "无反应型" -> "2"
            "可疑型" -> "5"
            "无法判断" -> "6"
            else -> ""
        }
    }


    /**
     * Requires at least one positive first-fetus sample. billType 1 or 7 uploads with status 2.
     * billType 3 with at least leastMinutes * 120 samples asks the user first and returns, and the
     * dialog then uploads. Every other case uploads with status 1. A null record, or one with no
     * positive sample, shows the re-measure toast.
     */
    fun checkParams(data: MonitorData?){

        // 校验数据
        if(data != null) {
            // 判断是否存在有效胎心值
            val xValue: Boolean =  data.monitorData?.data?.heartRateFirst?.any { it > 0 } ?: false
            // 存在有效胎心数据
            if (xValue) {
                data.status = if (data.billType == 1 || data.billType == 7 )2 else {
                    // billType 为3 且时长足够时询问是否需要解读
                    if (data.billType == 3 && data.monitorData?.data?.heartRateFirst?.size ?: 0 >= FhrHolder.leastMinutes * 120){
                        showOrderByTimeDialog(data)
                        return
                    }else{
                        1
                    }

                }
                uploadData(data)
            }else{
                toast("本次监护断点较多，请重测")
            }

        }else{
            toast("本次监护断点较多，请重测")
        }

    }


    /**
     * Kept with mkServiceConfigVO so the saveFailLiveData retry can resend the same submission.
     */
    var remarksString = "" // 解读备注信息
    /**
     * Opens the evaluation dialog; the upload happens only in its confirm callback. That callback
     * stores the remarks and config, sets fetalPosition and, unless the monitorData field has
     * isXibei 1, sets the movement and discomfort flags. For a non-null record those flags are
     * written again before saving, so they are set in both cases.
     */
    fun uploadData(data: MonitorData?) {
        fhrHolder.showEvaluationDialog(this, supportFragmentManager, monitorData?.isXibei == 1, mkServiceConfigVOIntent,true ,{ dialog-> dialog?.let { it.dismiss()} },{fetalPosition,remarksConfigVO,remarks->
            remarksString = remarks.orEmpty()
            mkServiceConfigVO = remarksConfigVO
            data?.fetalPosition = fetalPosition
            if (monitorData?.isXibei != 1) {
                data?.monitorData?.data?.nowMovement = remarksConfigVO?.nowMovement
                data?.monitorData?.data?.lastMovement = remarksConfigVO?.lastMovement
                data?.monitorData?.data?.discomfortFlag = remarksConfigVO?.discomfortFlag
            }
            // 本地记录不存在时不上传
            if (data == null) {
                toast("本地胎监记录不存在，请重新监测")
            } else {
                showLoading()
                data.monitorData?.data?.let {
                    it.nowMovement = remarksConfigVO?.nowMovement
                    it.lastMovement = remarksConfigVO?.lastMovement
                    it.discomfortFlag = remarksConfigVO?.discomfortFlag
                }
                // 上传数据
                mViewModel.saveOrUpdateMonitorDataRecordList(data,remarksString, mkServiceConfigVO)
            }
        })
    }

    private fun showTimeText(count: Int) {}

    companion object {
        /**
         * The monitorId alone makes the screen fetch the record from the server. formHistory is
         * not put here, so initData reads 0.
         */
        @JvmStatic
        fun start(context: Context?, data: MonitorData? = null, monitorId: String? = null) {
            // The record is attached as a JSON string. initData reads "data" with
            // getStringExtra.
            val intent = Intent(context, FetalRecordDetailActivity::class.java)
                .putExtra("data", data?.let { Gson().toJson(it) })
                .putExtra("monitorId", monitorId)
            context?.startActivity(intent)
        }

        /**
         * Takes the record already as a JSON string; formHistory 1 makes updateView request the
         * hospital sync data.
         */
        @JvmStatic
        fun startActivity(context: Context?, data: String? = null, monitorId: String? = null, formHistory: Int) {
            val intent = Intent(context, FetalRecordDetailActivity::class.java)
                .putExtra("data", data)
                .putExtra("monitorId", monitorId)
                .putExtra("formHistory", formHistory)
            context?.startActivity(intent)
        }
    }

}
