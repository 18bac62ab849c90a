/*
 * Shows one recorded fetal heart monitoring session: it plays the heart sound file, draws
 * heart-rate, contraction and fetal-movement traces on a scrollable chart, and shows the
 * interpretation result or an upload option. The record either arrives as a parcelled MonitorData
 * (a local record, isLocalDate 1) or is fetched from the view model by monitorId (isLocalDate 0),
 * and both paths end in setMonitorDate, which prepares the player and draws the chart. While
 * playing, a timer from Mp3RecordTimeCreater calls on5SecondArrival through a weakly held
 * callback; each call moves mDataPosition one sample on, scrolls the chart and refreshes the
 * readouts, while dragging the chart moves the same position and seeks the audio. Local records
 * can be uploaded, and the save outcomes, observed in observe, update the local database and close
 * the screen. Headset events switch the audio route between speaker and normal mode.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.chart.FHRAndTocoPlayChartView
import com.daltalix.chart.ScrollListener
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.dialog.JumperEditDialog
import com.daltalix.common.manager.UploadFileManager
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.AutoGradeInfoVo
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.voice.VoicePlayer
import com.daltalix.common.utils.voice.VoicePlayerListener
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityPlayfetalVoiceBinding
import com.daltalix.fhrinstruments.fetalheart.bean.FetalMonitorData
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fetalheart.line.HeadSetUnit
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.productive.ext.toast
import com.daltalix.help.Mp3RecordTimeCreater
import com.daltalix.help.TimeScheduleCallBack
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Besides the view-model screen base, it receives headset plug events through HeadSetUnit,
 * registered in initData and unregistered in onDestroy.
 */
class PlayFetalVoiceActivity : BaseVMActivity<ActivityPlayfetalVoiceBinding,HomeHealthViewModel>(ActivityPlayfetalVoiceBinding::inflate),
    HeadSetUnit.HeadsetListerner {

    /**
     * Auto grading block of the loaded record, filled in the detail observer and read there to
     * build the score texts.
     */
    var autoGradeInfoVo: AutoGradeInfoVo? = null
    /**
     * Taken from db in initData; it deletes the local row after a successful save and rewrites it
     * after a repeat result.
     */
    var monitorDataDao: MonitorDataDao ?=null
    var db: AppDatabase ?=null
    var voicePlayer: VoicePlayer? = null

    /**
     * 是否有宫缩数据
     */
    private val isHaveToco = true
    /**
     * Index into data of the sample shown at the current playback point. on5SecondArrival advances
     * it, the scroll listener sets it from the scroll fraction, and stopAudio resets it to 0.
     */
    private var mDataPosition = 0

    /**
     * 胎音文件路径
     */
    private var filePath: String? = null

    /**
     * uS数据
     */
    private var data: CopyOnWriteArrayList<Int>? = null

    /**
     * 宫缩数据
     */
    private var tocoData: CopyOnWriteArrayList<Int>? = null

    /**
     * Automatically detected fetal movements; setMonitorDate draws nothing unless this, FMdata and
     * tocoData are all non-null.
     */
    private var autoFMdata:ArrayList<FetalRecords>?=null

    /**
     * 宫缩数据json文件路径
     */
    private var tocoDataJsonFilePath: String? = null

    /**
     * 胎动数据
     */
    private var FMdata: ArrayList<FetalRecords>? = null

    /**
     * Drives playback ticks and formats the elapsed time text; initData creates it before
     * setMonitorDate runs, because initMedialPlayer and back dereference it with !!.
     */
    var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null

    /**
     * 总时间
     */
    var maxProgress = 0
    /**
     * Server id of the record. It stays empty when the intent carries none and is passed to the
     * detail request and to the share screen.
     */
    var monitorId: String =""

    private lateinit var chartView: FHRAndTocoPlayChartView
    private lateinit var mHeadSetUnit: HeadSetUnit

    /**
     * Set by onScroll, so that onScrollStop only seeks and resumes after a drag that actually
     * moved the chart.
     */
    private var onScroll = false
    /**
     * Audio mode saved by setSpeakerOn before it switches to communication mode; toNormal writes
     * it back.
     */
    private var audioManagerMode = 0

    override fun viewModelClass() = HomeHealthViewModel::class.java

    /**
     * Each save outcome hides the loading indicator. Success and repeat results post the
     * heart-record update event and finish the screen, while a failure only hides the loading
     * indicator so the user can try again.
     */
    override fun observe() {
        super.observe()

        // The fetched detail replaces monitorData and reruns setMonitorDate, so the player and
        // chart are built only after the data exists.
        mViewModel.monitorDataDetailLiveData.observe(this, Observer {
            if (it!=null){
                builderShareView(it)
                monitorData= it
                setMonitorDate()
                if (monitorData?.beginTime != null) {
                    binding.tvDate.setText(monitorData?.beginTime?.let { beginTime -> Tools.getTimeByYearMontherMins(beginTime.toLong()) })
                }
                var resultScore = (monitorData?.monitorData?.result?.monitorResultsId)
                var result = (monitorData?.monitorData?.result?.monitorResults)
                binding.conResult.visibility = View.VISIBLE
                // Status codes pick the result text: 2 is awaiting interpretation, 1 is monitored
                // outside the service period, 5 is invalid, and 4 is an expired report. Every
                // other status shows the server's result.
                if (it.status == 2) {
                    binding.tvResultScore.text = "待解读"
                    binding.tvRemarksScore.text = "您的胎心监测数据已提交，请耐心等待解读结果"
                } else if (it.status == 1) { // 服务期外监测
                    binding.conResult.visibility = View.VISIBLE
                    binding.tvResultScore.text = "服务期外监测"
                    binding.tvRemarksScore.text = "您的胎心监测报告未解读,可能是因为服务已过期或未选择解读"
                } else if (it.status == 5) {// 无效监测
                    binding.tvResultScore.text = "无效监测"
                    binding.tvRemarksScore.text = "胎心监测时长小于10分钟，不具有解读意义"
                } else if (it.status ==4) {//报告已失效
                    binding.tvResultScore.text = "报告已失效"
                    binding.tvRemarksScore.text = "很抱歉，服务人员未能及时解读您的胎心报告，胎心报告已失效，不具有解读意义"
                }else {
                    // The server's result name and remarks are shown first; the duration check
                    // below may then overwrite both with the invalid text.
                    if (resultScore != null) {
                        resultScoreId = resultScore.toInt()
                        if (result != null) {
                            binding.tvResultScore.text = "监测结果：${result}"
                        }
                    }
                    var description = (monitorData?.monitorData?.result?.description)
                    if (description != null) {
                        binding.tvRemarksScore.text = "备注：${description}"
                    }
                    // Stripping leading zeros before splitting gives the minute count. For
                    // example, "09:30" becomes "9:30", so minutes are 9 and under 10, which is
                    // invalid. "00:45" becomes ":45", so the first part is empty and is also
                    // treated as under 10 minutes.
                    val completeTime = monitorData?.completeTime?.replace("^(0+)".toRegex(), "")
                    val times = completeTime?.split(":")
                    if (times != null) {
                        if (times[0] == ""||times[0].toInt() < 10) {
                            binding.tvResultScore.text = "无效监测"
                            binding.tvRemarksScore.text = "胎心监测时长小于10分钟，不具有解读意义"

                        }
                    }


               }

                // A scoringType of "2" hides the judge section here, and other values go through
                // scoringResultRequired.
                autoGradeInfoVo = monitorData?.monitorData?.result?.autoGradeInfoVo
                var scoringType = monitorData?.monitorData?.result?.scoringType
                if ("2" == scoringType) {
                    binding.conJudge.visibility = View.GONE
                } else {
                    if (monitorData?.scoringResultRequired==0){
                        binding.conJudge.visibility = View.GONE
                    }else {
                        binding.conJudge.visibility = View.GONE
                    }

                }

                // When grading exists, each present final value is turned by setScore into a
                // "value (range, points)" text. setScore also stores the per-item points in the
                // fraction fields.
                if(autoGradeInfoVo!=null){
                    total = autoGradeInfoVo?.finalResult?:0

                    if (autoGradeInfoVo?.finalResult != null) {
                        binding.tvModifiedScore.text = "${autoGradeInfoVo?.finalResult}分"
                    } else {
                        binding.tvModifiedScore.visibility = View.GONE
                    }


                    if (autoGradeInfoVo?.finalBaseLineValue != null) {
                        tvFetalHeartScoreString = setScore(1, autoGradeInfoVo?.finalBaseLineValue?:0)
                        binding.tvFetalHeartScore.text = tvFetalHeartScoreString
                    }

                    if (autoGradeInfoVo?.finalBpmVarValue != null) {
                        tvAmplitudeVariationScoreString = setScore(2, autoGradeInfoVo?.finalBpmVarValue?:0)
                        binding.tvAmplitudeVariationScore.text = tvAmplitudeVariationScoreString
                    }
                    if (autoGradeInfoVo?.finalFreqVarValue != null) {
                        tvPeriodicVariationScoreString = setScore(3, autoGradeInfoVo?.finalFreqVarValue?:0)
                        binding.tvPeriodicVariationScore.text = tvPeriodicVariationScoreString
                    }

                    if (autoGradeInfoVo?.finalNumAccValue != null) {
                        tvAccelerateScoreString = setScore(4, autoGradeInfoVo?.finalNumAccValue?:0)
                        binding.tvAccelerateScore.text = tvAccelerateScoreString
                    }
                    // The deceleration text comes from titleList keyed by finalNumDecScore, for
                    // example score 1 gives the mild-variable text. It is "--" only when the value
                    // is 0 (or missing) and the score is null; a score key outside 0..2 gives an
                    // empty string.
                    val finalNumDecValue = autoGradeInfoVo?.finalNumDecValue?:0
                    tvSlowDownScoreString = if (finalNumDecValue == 0 && autoGradeInfoVo?.finalNumDecScore == null) "--" else {
                        var slowScore =autoGradeInfoVo?.finalNumDecScore?:0
                        titleList[slowScore] ?: ""
                    }

                    // The text is written only when the raw deceleration value exists, even though
                    // tvSlowDownScoreString is always computed.
                    if (autoGradeInfoVo?.finalNumDecValue != null) {
                        binding.tvSlowDownScore.text = tvSlowDownScoreString
                    }

                }

            }
        })

        // The uploaded record now lives on the server, so its local row is deleted and the detail
        // is requested by the returned id before the screen closes.
        mViewModel.saveSuccessLiveData.observe(this, Observer {
            hideLoading()
            if (monitorData != null) {
                monitorDataDao?.delete(monitorData)
            }
            mViewModel.getGMonitorDataDetail(it?.id)
            LiveEventBus.get<Any?>("action.update.heart_record").post(it)
            finish()
        })


        mViewModel.savePregnancyInfo.observe(this, Observer {
        })


        // A repeat result marks the local record with isUpload -1, which makes checkCanUpload
        // return false when it is opened again.
        mViewModel.repeatLiveData.observe(this, Observer {
            hideLoading()
            monitorData?.isUpload = -1
            monitorDataDao?.updateAll(monitorData!!)
            LiveEventBus.get<Any?>("action.update.heart_record").post(it)
            finish()
        })

        mViewModel.saveFailLiveData.observe(this, Observer {
            hideLoading()
        })
        // The hospital sync result from the request made in initData when formHistory is 1.
        mViewModel.hospitalIntegrationInfoData.observe(this, Observer {
            doHospitalIntegrationInfo(it)
        })

    }

    /**
     * The share icon appears only when allowShare is 1. Tapping it refuses local records, builds a
     * full audio address and opens the share screen.
     */
    private fun builderShareView(fetalMonitorData: FetalMonitorData?) {
        if (fetalMonitorData != null && fetalMonitorData.allowShare == 1){
            showRightIcon(true)
            setRightIcon(R.mipmap.fetal_heart_share,object : View.OnClickListener{
                override fun onClick(v: View) {
                    if (isLocalDate==1){
                        toast("本地数据无法分享")
                        return
                    }
                    filePath = monitorData?.monitorData?.data?.musicUrl
                    // Relative music paths get the fixed media host prefix so the share screen
                    // receives an absolute address. Paths already starting with "http" are kept as
                    // they are.
                    if( !(monitorData?.monitorData?.data?.musicUrl?.startsWith("http")==true)){
                        filePath = "http://media.example/${monitorData?.monitorData?.data?.musicUrl}"
                    }
                    FetalHeartShareActivity.start(this@PlayFetalVoiceActivity, monitorId, filePath)
                    // An unselected play button means playback is running (see setPlayButtonUi),
                    // so the timer and player are paused before leaving.
                    try {
                        if (!binding.buttonFetal.isSelected) {
                            mp3RecordTimeCreater!!.cancelTimer()
                            voicePlayer?.pause()
                            setPlayButtonUi(false)
                        }
                    } catch (e: Exception) {
                    }
                }

            })
        }else{
            showRightIcon(false)
        }
    }

    /**
     * The dialog is shown only when the hospital has no pregnant value yet; null info does
     * nothing.
     */
    private fun doHospitalIntegrationInfo(it: HospitalIntegrationInfo?) {
        if (it != null) {
            val pregnantValue = it.pregnantValue
            if (pregnantValue != null && !TextUtils.isEmpty(pregnantValue)) {
                return
            } else {
                showHospitalIntegrationDialog(it)
            }
        }
    }

    /**
     * The hint comes from the integration code and serves both as the input hint and as the toast
     * for empty input.
     */
    private fun showHospitalIntegrationDialog(info: HospitalIntegrationInfo?) {
        var hint = Utils.getHospitalIntegrationHint(info?.code)
        var dialog: JumperEditDialog = JumperEditDialog("完善信息","完善信息后有助于同步医院信息提供更精准科学的健康服务","确定","取消",false,null, true, hint)
        dialog.setJumperDialogBinds(object : JumperEditDialog.JumperDialogBind {
            override fun onSubmit() {
                val inputText = dialog?.tvEditText?.text?.toString()
                // Empty input keeps the dialog open. Otherwise the text is written into the
                // account's pregnancy info under the field chosen by the code, and the update is
                // sent.
                if (inputText == null || inputText.length == 0) {
                    ToastUtils.show(hint)
                } else {
                    dialog.dismiss()
                    var pregnancyInfo = AccountHelper.pregnancyInfo
                    builderHospitalIntegrationData(info?.code,inputText, pregnancyInfo)
                    mViewModel.modifyPregnancyInfo(pregnancyInfo)
                }
            }
            override fun onCancel() {
            }
        }
        )
        dialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    /**
     * Maps a hospital integration code to the pregnancy info field it fills. An unknown code
     * changes nothing, yet the caller still sends the unchanged info.
     */
    fun builderHospitalIntegrationData(code: String?, value: String, pregnancyInfo: PregnancyInfo?) {
        if ("NO" == code) {
            pregnancyInfo?.no = value
        } else if ("BE_HOSPITALIZED_NO" == code) {
            pregnancyInfo?.beHospitalizedNo = value
        } else if ("OUTPATIENT_NO" == code) {
            pregnancyInfo?.outpatientNo = value
        } else if ("PATIENT_ID_CARD" == code) {
            pregnancyInfo?.patientIdCard = value
        } else if ("PATIENT_REGISTER_NUMBER" == code) {
            pregnancyInfo?.patientRegisterNumber = value
        }
    }

    /**
     * Order matters: the database, collections, timer creator and chart view must exist before
     * setMonitorDate, which uses all of them, and before the dictionary loop fills the maps.
     */
    override fun initData() {
        setToptitleBack(resources.getColor(R.color.white))
        setTopTitle("胎监详情")
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
        showRightIcon(false)
        mapResults= mutableMapOf()
        resultList= mutableListOf()
        valueResultList = mutableListOf()
        mapStatus= mutableMapOf()
        // A parcelled record means a local session, and only the monitorId path triggers a network
        // fetch.
        monitorData = intent.getParcelableExtra("data")
        var mMonitorId = intent.getStringExtra("monitorId")
        formHistory = intent.getIntExtra("formHistory",0)
        if (mMonitorId!=null){
            monitorId= mMonitorId
        }
        // Registered here and unregistered in onDestroy, so headset callbacks stop when the screen
        // goes away.
        mHeadSetUnit = HeadSetUnit(this)
        mHeadSetUnit.setHeadsetListerner(this)
        mHeadSetUnit.register()
        mp3RecordTimeCreater = Mp3RecordTimeCreater()
        mp3RecordTimeCreater?.setTimeScheduleCallBack(InitDataTimeScheduleCallBack(this))
        // Must run before setMonitorDate, because drawLine uses the lateinit chartView and the
        // scroll callbacks use scroll.
        initChartView()
        toNormal()
        setLeftImg(View.OnClickListener { view: View? -> back() })
        // Local records are drawn immediately. Remote ones wait for monitorDataDetailLiveData,
        // which calls setMonitorDate again.
        if (monitorData!=null){
            isLocalDate = 1
            setMonitorDate()
        }else{
            isLocalDate = 0
            mViewModel.getGMonitorDataDetail(monitorId)
        }
        binding.sbProgress.setProgress(0)
        binding.tvDate.setText(monitorData?.beginTime?.let { Tools.getTimeByMillionsStr(it.toLong()) })
        //获取字典
        val dictionaryList = BaseApplication.dictionaryList
        if (dictionaryList != null) {
            for (i in 0 until dictionaryList.size) {
                // Children of the first id fill resultList, valueResultList and mapResults;
                // children of the second id fill mapStatus. Each child value must parse as an Int.
                when (dictionaryList[i].id) {
                    "1369545843958484992" -> {
                        for (j in dictionaryList[i].children.indices) {
                            val value = dictionaryList[i].children.get(j).value
                            val valueInt = value.toInt()
                            val name = dictionaryList[i].children.get(j).name
                            resultList.add(name)
                            valueResultList.add(valueInt)
                            mapResults[valueInt] = name;
                        }
                    }
                    "1437691508621971456" -> {
                        for (j in dictionaryList[i].children.indices) {
                            val value = dictionaryList[i].children.get(j).value
                            val valueInt = value.toInt()
                            val name = dictionaryList[i].children.get(j).name
                            mapStatus[valueInt] = name;
                        }
                    }
                }
            }

        }
        // Local records get their upload or invalid state from builderLocalView instead of from a
        // server status.
        if (isLocalDate==1){
            builderLocalView()
        }
        // Only entries opened with formHistory 1 ask for hospital sync data, using the account's
        // pregnancy id or an empty string.
        if (formHistory==1){
            var pregnancyInfo = AccountHelper.pregnancyInfo
            mViewModel.getHospitalPregnantDataSyncBo(pregnancyInfo?.id?:"")

        }

    }

    /**
     * Decides the result area for a local record. At 10 minutes or more, it offers upload only if
     * the record ended within 2 hours and has no server id; otherwise it shows the expired text.
     * Under 10 minutes, upload is offered while checkCanUpload holds, and the invalid text is
     * shown otherwise.
     */
    private fun builderLocalView() {
        binding.conJudge.visibility = View.GONE
        binding.conResult.visibility = View.VISIBLE
        val completeTime = monitorData?.completeTime?.replace("^(0+)".toRegex(), "")
        val times = completeTime?.split(":")
        if (times != null) {
            // For example, "12:05" gives minutes 12, which qualifies; "00:30" gives an empty first
            // part and falls to the short-session branch.
            if (times[0] != "" && times[0].toInt() >= 10) {//满10分钟
                if (!isMoreThan2Hours(monitorData) && TextUtils.isEmpty(monitorData?.id)) {//2小时内且无记录id
                    binding.upload.visibility = View.VISIBLE
                    binding.tvResultScore.visibility = View.GONE
                    binding.upload.setOnClickListener(this)
                    binding.tvRemarksScore.text = "请上传胎心监测数据，以便于及时获取解读结果"
                    return
                }
                binding.tvResultScore.text = "无效监测"
                binding.tvRemarksScore.text = "胎心监测报告时间超过2小时，已失效，不具有解读意义"
                return
            }
            if (checkCanUpload(monitorData)) {//是否能上传
                binding.upload.visibility = View.VISIBLE
                binding.upload.setOnClickListener(this)
                binding.tvResultScore.visibility = View.GONE
                binding.tvRemarksScore.text =   "不足10分钟的胎心数据不能反应胎儿的情况，将无法解读哦"
            } else {//隐藏上传
                binding.upload.visibility = View.GONE
                binding.tvResultScore.text = "无效监测"
                binding.tvRemarksScore.text = "胎心监测时长小于10分钟，不具有解读意义"
            }
        }
    }
    /**
     * Upload is allowed while the record is not older than 2 hours and has not been marked -1 by a
     * repeat result.
     */
    private fun checkCanUpload(model: MonitorData?): Boolean {
        return !isMoreThan2Hours(model)&&monitorData?.isUpload != -1
    }

    /**
     * endTime is read as epoch milliseconds. A missing, empty or unparsable value counts as not
     * expired, and parse errors are caught.
     */
    private fun isMoreThan2Hours(model: MonitorData?): Boolean {
        try {
            var endTime = model?.endTime
            if (endTime != null &&!TextUtils.isEmpty(endTime)){
                val nowTime: Long = endTime.toLong()
                // 60 * 60 * 1000 * 2 is 7,200,000 ms. A record that ended 7,200,001 ms ago counts
                // as expired, while one exactly 2 hours old does not.
                if (System.currentTimeMillis() - nowTime > 60 * 60 * 1000 * 2) {//超过2小时
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 设置所用到的数据
     */
    fun  setMonitorDate() {
        // Picks the heart-rate, contraction and movement lists and the audio path from
        // monitorData. The player and chart are built only when every list is present.
        data = monitorData?.monitorData?.data?.heartRateFirst
        tocoData = monitorData?.monitorData?.data?.uterus
        // These safe casts yield null when the lists are not ArrayList instances, which then
        // triggers the early return below.
        FMdata = monitorData?.monitorData?.data?.fetalMove as? ArrayList<FetalRecords>
        autoFMdata = monitorData?.monitorData?.data?.fetalMoveAuto as? ArrayList<FetalRecords>
        // Server records use musicUrl with the media host prefix added to relative paths. Local
        // records play the recorded localFile.
        if ( isLocalDate==0){
            filePath = monitorData?.monitorData?.data?.musicUrl
            if( !(monitorData?.monitorData?.data?.musicUrl?.startsWith("http")==true)){
                filePath = "http://media.example/${monitorData?.monitorData?.data?.musicUrl}"
            }
        }else if (isLocalDate==1){
            filePath = monitorData?.localFile
        }
        // Returning here skips the player, the chart and the initial time text.
        if (FMdata == null || tocoData==null||autoFMdata==null) {
            return
        }
        // Empty heart-rate data only shows a toast; otherwise the player is prepared before the
        // chart is drawn.
        if (data == null || data?.size == 0) {
            ToastUtils.show("数据异常")
        } else {
            initMedialPlayer()
            drawLine(data!!, FMdata!!, tocoData!!, autoFMdata!!)
        }
        showTimeText(0)

    }

    /**
     * Clearing the timer creator first resets any earlier count when the detail reloads. Without a
     * file path the play button gets no handler.
     */
    private fun initMedialPlayer() {
        mp3RecordTimeCreater!!.clear()
        if (filePath.isNullOrBlank() || data == null) {
            ToastUtils.show("暂无胎音文件!")
            return
        }
        voicePlayer = VoicePlayer()
        voicePlayer?.setUrlString(filePath)
        voicePlayer?.prepare()
        voicePlayer?.setVoicePlayerListener(object : VoicePlayerListener {
            // The total duration becomes the seek bar maximum and maxProgress, which onScrollStop
            // multiplies by the scroll fraction to seek.
            override fun onVoicePrepared(totalTime: Long) {
                binding.sbProgress.max =totalTime.toInt()
                maxProgress = totalTime.toInt()
            }

            override fun onVoicePlay() {
            }

            override fun onVoiceStop() {
            }

            override fun onVoicePlaying(nowTime: Long) {
                binding.sbProgress.progress =nowTime.toInt()
            }

            override fun onVoiceError(message: String) {
            }

            override fun onVoiceComplete() {
                binding.sbProgress.progress = 0
            }

        })
        setPlayButtonUi(false)
        // A selected button means playback is stopped. Tapping it plays, redraws the chart if it
        // was not drawn yet, and starts the tick timer; tapping again pauses both.
        binding.buttonFetal.setOnClickListener {

            if (binding.buttonFetal.isSelected) {
                voicePlayer?.play()
                if (!chartView.isDraw) {
                    drawLine(data!!, FMdata!!, tocoData!!, autoFMdata!!)
                }
                mp3RecordTimeCreater!!.initTimer()
                setPlayButtonUi(true)
            } else {
                mp3RecordTimeCreater!!.cancelTimer()
                voicePlayer?.pause()
                setPlayButtonUi(false)
            }
        }
    }

    /**
     * 画图
     */
    fun drawLine(
        data: CopyOnWriteArrayList<Int>,
        list: ArrayList<FetalRecords>,
        tocoList: CopyOnWriteArrayList<Int>,
        list_1: ArrayList<FetalRecords>
    ) {
        //当低于30就用零代替
        val temp = ArrayList<Int>()
        // Samples below 30 are drawn as 0 only in this chart copy. The original list keeps its
        // values, so the readouts still show them.
        for (item in data) {
            if (item < 30) {
                temp.add(0)
            } else {
                temp.add(item)
            }
        }
        // The contraction list is copied into a new ArrayList before it is handed to the chart.
        chartView.addData(temp, ArrayList(tocoList))
        chartView.addFetalMoveData(list)
        chartView.addFetalMoveDataAuto(list_1)
        chartView.setHaveToco(isHaveToco)
        // Two samples make one second: 1200 samples give 600 s, so minutes 600 / 60 = 10 and
        // seconds 600 % 60 = 0 go through Tools.formatNumber.
        val time = data.size / 2
        val tmp = "" + Tools.formatNumber(time / 60) + ":" + Tools.formatNumber(time % 60)

        binding.tvTime.text = tmp
        binding.tvTotalTime.text = tmp
        // The automatic movement row is shown only when automatic movements exist. The manual
        // movement count is always set, even when it is 0.
        if (list_1.size != 0) {
            binding.llAutomaticFetal.setVisibility(View.VISIBLE)
            setFetalMoveUiAuto(list_1.size)
        } else {
            binding.llAutomaticFetal.setVisibility(View.GONE)
        }
        setFetalMovement("" + StringBuilder().append(list.size))

    }

    /**
     * 设置胎动
     */
    private fun setFetalMovement(fetalMovement: String) {
        setFetalMoveUi(fetalMovement)
    }

    /**
     * 设置胎动数
     *
     * @param fetalTatalNumber
     */
    fun setFetalMoveUi(fetalTatalNumber: String) {
        binding.fetalMovements.text = fetalTatalNumber.toString()
        binding.fetalMovements.setTextColor(getResources().getColor(R.color.color_333333))
        binding.tvMark.setTextColor(getResources().getColor(R.color.color_333333))
    }

    /**
     * 设置自动胎动
     *
     * @param fetalTatalNumber
     */
    fun setFetalMoveUiAuto(fetalTatalNumber: Int) {
        binding.automaticFetalMovement.text = fetalTatalNumber.toString()
    }

    /**
     * 根据scrollView的滑动值更新界面上的值，,根据view的滚动值刷新ui上的值
     *
     * @param position
     */
    fun showUiText(position: Int) {
        try {
            if (data != null) {
                // Positions past the end are clamped. With 1200 samples and position 1250, the
                // index becomes 1199 and the time count becomes 1200, so dragging to the far end
                // shows the last sample.
                var c = position
                var timeCount = position
                //防止数组越界
                if (c >= data!!.size && c != 0) {
                    timeCount = data!!.size
                    c = timeCount - 1
                }
                // Raw values are shown here, not the zeroed chart copy. Only an exact 0 turns into
                // "--" in setFetalHeart.
                setFetalHeart("" + data!![c])
                if (tocoData != null) {
                    // The contraction list is indexed with the same position. An index error on
                    // either list is caught and printed, leaving the readouts unchanged.
                    val tocoValue = tocoData!![c]
                    val data = "" + if (tocoValue <= 0) 0 else tocoValue + 0
                    setTocoUi(data)
                }
                showTimeText(timeCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 播放的时间
     *
     * @param counts
     */
    private fun showTimeText(counts: Int) {
        try {
            // The time text is formatted by Mp3RecordTimeCreater from the sample count. Errors are
            // caught so a failed format does not break scrolling.
            binding.tvRangeTime.text=mp3RecordTimeCreater?.getTimeString(counts)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * uS
     *
     * @param data
     */
    private fun setFetalHeart(data: String) {
        var data = data
        // A zero heart rate is shown as "--" instead of a number.
        data = if (data == "0") "--" else data
        setHaterateUi(data)
    }

    /**
     * 设置宫缩值
     *
     * @param data
     */
    private fun setTocoUi(data: String) {
        var data = data
        data = if (data == "0") "0" else data
        binding.systolicPressure.text = data
        binding.systolicPressure.setTextColor(getResources().getColor(R.color.color_333333))
        binding.systolicTvMark.setTextColor(getResources().getColor(R.color.color_333333))
    }

    //设置胎心率UI
    private fun setHaterateUi(haterate: String) {
        binding.fetalHeartRate.text = haterate
        binding.fetalHeartRate.setTextColor(getResources().getColor(R.color.color_333333))
        binding.tvFetalHeartMark.setTextColor(getResources().getColor(R.color.color_333333))
    }

    /**
     * Writes back the mode saved by setSpeakerOn, or normal mode if none was saved, and turns the
     * speaker off. It runs on start, on headset removal and on destroy.
     */
    fun toNormal() {
        val audioManager =
            this.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (audioManagerMode == 0) {
            audioManagerMode = AudioManager.MODE_NORMAL
        }

        audioManager.mode = audioManagerMode
        audioManager.isSpeakerphoneOn = false
    }

    override fun onBackPressed() {
        back()
    }

    /**
     * Stops the timer and player before finishing, so no tick reaches the activity after it
     * closes. Without a player it just finishes.
     */
    fun back() {
        if (voicePlayer == null) {
            finish()
            return
        }
        mp3RecordTimeCreater!!.cancelTimer()
        voicePlayer?.stop()
        finish()
    }


    /**
     * Connects the chart's scroll callbacks to playback. Dragging pauses the ticks and updates the
     * readouts; releasing resumes playback at the matching audio position.
     */
    fun initChartView() {
        chartView = binding.adFetalHeartPlayChart.playChartView
        scroll = binding.adFetalHeartPlayChart.horizontalView
        // tocoDataJsonFilePath is never set here, so this starts with the toco flag off; drawLine
        // later sets it from isHaveToco.
        chartView.setHaveToco(!TextUtils.isEmpty(tocoDataJsonFilePath))
        binding.adFetalHeartPlayChart.isEnabled = false
        binding.adFetalHeartPlayChart.setScrollListener(object : ScrollListener {
            override fun onScroll(dis: Float) {
                if (data == null) {
                    return
                }
                mp3RecordTimeCreater!!.cancelTimer()
                // The scroll fraction maps to a sample index: 1200 samples at dis 0.25 give
                // position 300.
                mDataPosition = (data!!.size * dis).toInt()
                showUiText(mDataPosition)
                onScroll = true
            }

            override fun onScrollStop(dis: Float) {
                if (onScroll) {
                    if (data == null) {
                        return
                    }
                    mDataPosition = (data!!.size * dis).toInt()
                    showUiText(mDataPosition)
                    // Releasing the drag always resumes playback if it was stopped. A null player
                    // compares unequal to false and is skipped here.
                    if (voicePlayer?.isPlaying() == false) {
                        voicePlayer?.play()
                        setPlayButtonUi(true)
                    }
                    if (filePath?.length != 0) {
                        if (voicePlayer == null)
                            return
                        // The audio seeks to the same fraction of its duration as the chart. For
                        // example, maxProgress 600000 at dis 0.25 seeks to 150000.
                        voicePlayer!!.seekTo((maxProgress * dis).toLong())
                        // The ticks restart only while the position is inside the data and the
                        // player is not paused.
                        if (mDataPosition < data!!.size) {//还没滚动条滚动到位
                            if (voicePlayer?.isPause() == true) {//暂停状态,不播放
                            } else {//非暂停状态，播放
                                mp3RecordTimeCreater?.initTimer()
                            }
                        }
                    }
                }
                onScroll = false
            }
        })
    }

    /**
     * 设置扬声器模式
     */
    private fun setSpeakerOn() {
        val audioManager =
            this.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The current mode is saved first so toNormal can restore it. The stream is then routed to
        // the speaker in communication mode.
        audioManagerMode = audioManager.mode

        audioManager.isMicrophoneMute = false

        // turn on Speaker
        audioManager.isSpeakerphoneOn = true
        setVolumeControlStream(AudioManager.STREAM_MUSIC)

        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }


    private lateinit var scroll: HorizontalScrollView
    /**
     * Returns playback to the start: stops audio, shows the play icon, resets the position and
     * scroll to 0, and clears the time text.
     */
    private fun stopAudio() {
        voicePlayer?.stop()
        setPlayButtonUi(false)

        mDataPosition = 0
        scroll.scrollTo(0, scroll.scrollY)
        mp3RecordTimeCreater?.cancelTimer()
        binding.tvRangeTime.text ="00:00"

    }
    /**
     * The selected state is the inverse of playing: selected shows the play icon and means
     * stopped, which the button handler and the share click read.
     */
    private fun setPlayButtonUi(start: Boolean) {
        binding.buttonFetal.setSelected(!start)
        binding.buttonFetal.setCompoundDrawablesWithIntrinsicBounds(
            if (start) R.mipmap.fetal_stop else R.mipmap.fetal_play,
            0,
            0,
            0
        )
    }
    fun drawFm(list: ArrayList<FetalRecord>?) {
        if (list == null) {
            return
        }
        if (list.isEmpty()) {
            return
        }
    }

    /**
     * Holds the activity weakly so a pending timer does not keep a finished screen alive. Ticks
     * after the activity is collected are ignored.
     */
    internal class InitDataTimeScheduleCallBack : TimeScheduleCallBack {
        private var weakReference: WeakReference<PlayFetalVoiceActivity>? = null

        constructor(activity: PlayFetalVoiceActivity?) {
            weakReference = WeakReference(activity)
        }

        override fun onTimer() {
            val activity: PlayFetalVoiceActivity? = weakReference?.get()
            activity?.on5SecondArrival()
        }
    }


    /**
     * Each tick shows the current sample and then advances by one. Once the position reaches the
     * data size, playback stops and rewinds through stopAudio.
     */
    fun on5SecondArrival() {
        if (data == null) {
            return
        }
        if (mDataPosition >= data!!.size) {
            stopAudio()
            return
        }
        changeUi5Seconds(mDataPosition)
        mDataPosition++
    }
    fun changeUi5Seconds(dataPosition: Int) {
        scrollInPlaying(dataPosition)
        showUiText(dataPosition)
    }

    /**
     * 在播放过程中滚动
     *
     * @param mDataPosition 控制滚动条滚动位置
     */
    private fun scrollInPlaying(mDataPosition: Int) {
        // The scroll offset is the position times the chart's per-sample width, rounded up. For
        // example, position 10 with perX 2.5 scrolls to x 25.
        val roundsX = Math.ceil(mDataPosition.toDouble() * chartView.getPerX()).toInt()
        scroll.scrollTo(roundsX, scroll.scrollY)
    }

    override fun headsetOut() {
        toNormal()
    }

    override fun blueHeadsetOut() {
    }

    /**
     * The speaker is forced on only when the flag is true; removing the headset restores the saved
     * mode through headsetOut.
     */
    override fun headsetIsIn(containBack: Boolean) {
        if (containBack) {
            setSpeakerOn()
        }
    }

    /**
     * Restores the audio mode, unregisters the headset listener, and stops the player and timer so
     * nothing plays after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        toNormal()
        mHeadSetUnit.unregister()
        voicePlayer?.stop()
        mp3RecordTimeCreater?.cancelTimer()
    }

    var tvFetalHeartScoreString =""
    var tvAmplitudeVariationScoreString =""
    var tvPeriodicVariationScoreString =""
    var tvAccelerateScoreString =""
    var tvSlowDownScoreString =""

    companion object {
        //活动跳转
        @JvmStatic
        fun start(context: Context?, data: MonitorData? = null, monitorId: String? = null) {
            // The record is parcelled under "data" and the id under "monitorId". Both are read
            // back in initData, and formHistory stays 0 through this entry.
            val intent = Intent(context, PlayFetalVoiceActivity::class.java).putExtra("data",data as Parcelable?).putExtra("monitorId",monitorId)
            context?.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context?,data: MonitorData? = null,monitorId: String? = null,formHistory:Int) {
            // Same as start but also passes formHistory; the value 1 triggers the hospital sync
            // request in initData.
            val intent = Intent(context, PlayFetalVoiceActivity::class.java).putExtra("data",data as Parcelable?).putExtra("monitorId",monitorId).putExtra("formHistory",formHistory)
            context?.startActivity(intent)
        }
    }

    /**
     * Final auto-grading score, or 0 when finalResult is null.
     */
    var total = 0
    lateinit var mapResults: MutableMap<Int, String>
    lateinit var  resultList : MutableList<String>
    lateinit var  valueResultList : MutableList<Int>
    var  mapStatus : MutableMap<Int, String> = mutableMapOf()
    /**
     * Deceleration score to display text, used only for finalNumDecScore. Keys 0 to 2 are defined,
     * and other keys yield an empty text.
     */
    var  titleList = mutableMapOf<Int, String>(2 to "无",1 to "轻度VD>2,或ED>2",0 to "LD,PD,重度VD")
    /**
     * These point fields are set as a side effect of setScore for types 1 to 4 respectively.
     */
    var fractionFetal =0 //心率
    var fractionAmplitude =0 //变异
    var fractionPeriodic =0 //周期  减频
    var fractionAccelerate = 0 //加速
    var resultScoreId =0

    /**
     * 1 when the screen was opened with a local record, 0 when the record was fetched. It controls
     * the audio source, sharing and the result area.
     */
    var isLocalDate =0// 是否本地数据1是，0不是

    /**
     * Type selects the grading item: 1 baseline, 2 amplitude variation, 3 periodic variation, 4
     * accelerations. The text is "value (range, points)", and values outside every range return an
     * empty string.
     */
    fun setScore(type: Int, score: Int): String {

        when (type) {
            1 -> {
                // For example, 150 gives 2 points and "150 (110-160,2 分)", 105 gives 1 point, and
                // 190 gives 0.
                if (score in 100..180) {
                    if (score in 100..109 || score in 161..180) {
                        fractionFetal = 1
                        return "$score (100-109 161-180,$fractionFetal 分)"
                    } else if (score in 110..160) {
                        fractionFetal = 2
                        return "$score (110-160,$fractionFetal 分)"
                    }

                } else {
                    fractionFetal = 0
                    return "$score (<100 >180,$fractionFetal 分)"
                }
            }
            2 -> {
                // Amplitude: below 3 gives 0 points, 3 to 5 or above 25 gives 1, and 6 to 25 gives
                // 2, so 30 scores 1.
                if (score < 3) {
                    fractionAmplitude = 0
                    return "$score (<3,$fractionAmplitude 分)"
                } else if (score in 3..5||score>25) {
                    fractionAmplitude = 1
                    return "$score (3-5 >25,$fractionAmplitude 分)"
                } else if (score in 6..25) {
                    fractionAmplitude = 2
                    return "$score (6-25,$fractionAmplitude 分)"
                }
            }
            3 -> {
                if (score <2) {
                    fractionPeriodic = 0
                    return "$score (<2,$fractionPeriodic 分)"
                } else if (score in 2..5) {
                    fractionPeriodic = 1
                    return "$score (2-5,$fractionPeriodic 分)"
                } else if (score >5) {
                    fractionPeriodic = 2
                    return "$score (>5,$fractionPeriodic 分)"
                }
            }
            // Accelerations: 0 gives 0 points, 1 to 2 gives 1, and above 2 gives 2. A negative
            // count matches none and returns an empty string.
            4 -> {
                when (score) {
                    0 -> {
                        fractionAccelerate = 0
                        return "$score (0,$fractionAccelerate 分)"

                    }
                    in 1..2 -> {
                        fractionAccelerate = 1
                        return "$score (1-2,$fractionAccelerate 分)"
                    }
                }
                if (score > 2) {
                    fractionAccelerate = 2
                    return "$score (>2,$fractionAccelerate 分)"
                }
            }
        }

        return ""
    }


    /**
     * For billType 3, a session of 10 minutes or more first asks whether interpretation is wanted.
     * Shorter sessions and other bill types upload directly.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id ==R.id.upload) {
            if(monitorData?.billType == 3){
                val completeTime = monitorData?.completeTime?.replace("^(0+)".toRegex(), "")

                val times = completeTime?.split(":")
                // The same leading-zero parse as elsewhere: "08:00" gives minutes 8, so this is
                // true and the upload happens without asking.
                var hasTimeBelow10min = times != null && (times[0] == "" || times[0].toInt() < 10)
                if(hasTimeBelow10min){
                    upload()
                }else{
                    showOrderByTimeDialog()
                }
            }else{
                upload()
            }

        }
    }


    // 询问本次监测是否需要解读
    private fun showOrderByTimeDialog() {
        // The choice sets the record status before uploading: 2 for interpretation requested and 1
        // for not requested, matching the status texts in observe.
        showCommonDialog("提示", "本次胎心监测是否需要解读？", "需要解读", "不需要解读",
            object : FetalHeartBindDialog.FetalHeartBind{
                override fun onSubmit() {
                monitorData?.status = 2
                    upload()
                }

                override fun onCancel() {
                monitorData?.status = 1
                    upload()
                }
        })
    }


    /**
     * 通用弹窗
     *
     * @param title       标题
     * @param content     副标题
     * @param submit      确定文字
     * @param cancel      取消文字
     * @param bind        点击事件
     */
    private fun showCommonDialog(title: String, content: String, submit: String, cancel: String, bind: FetalHeartBindDialog.FetalHeartBind,isMixedDischarge: Boolean = false) {
        // Any exception while building or showing the dialog is ignored, and then no dialog
        // appears.
        try {
            val dialog = FetalHeartBindDialog(title, content, submit, cancel, isMixedDischarge)
            dialog.setFetalHeartBinds(bind)
            dialog.show(supportFragmentManager, "fetalHeartBindDialog")
        } catch (ignore: Exception) {
        }
    }

    /**
     * Records without a local audio file are saved directly. Otherwise the file is uploaded to the
     * "monitoraudio/" folder first and the record is saved afterwards.
     */
    private fun upload() {
        showLoading()
        if (monitorData?.localFile==null){
            saveOrUpdateEarlyFetalData(monitorData)
        }else{
            UploadFileManager.instance.uploadFile(monitorData!!.localFile, object : UploadFileManager.OnUploadCallback {
                override fun onStart(filePath: String) {
                }
                override fun onProgress(filePath: String, progress: Int) {
                }
                // On success the remote path replaces musicUrl before saving. On failure the
                // record is still saved, with its old musicUrl, after a failure toast.
                override fun onComplete(isSuccess: Boolean, msg: String, remotePath: String?) {
                    if (isSuccess) {
                        try {
                            monitorData?.monitorData?.data?.musicUrl = remotePath
                            saveOrUpdateEarlyFetalData(monitorData)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ToastUtils.show("胎音数据上传失败")
                        try {
                            saveOrUpdateEarlyFetalData(monitorData)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        hideLoading()
                    }
                }
            }, "monitoraudio/")
        }

    }

    /**
     * A null record ends the loading state with a toast. Otherwise the save goes to the view
     * model, whose outcomes arrive through the observers in observe.
     */
    fun saveOrUpdateEarlyFetalData(monitorData: MonitorData?) {
        if(monitorData ==null){
            ToastUtils.show("本地胎监记录不存在，请重新监测")
            hideLoading()
        }else{
            mViewModel.saveOrUpdateMonitorData(monitorData)
        }
    }

    var monitorData: MonitorData? = null
    /**
     * Entry source read from the intent; 1 requests hospital integration data.
     */
    var formHistory = 0//入口来源 1为医院数据
}
