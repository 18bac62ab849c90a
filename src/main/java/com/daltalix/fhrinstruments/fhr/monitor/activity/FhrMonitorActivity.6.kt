package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.bluetooth.BluetoothDevice
import android.view.View
import android.widget.Toast
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.LabelInfo
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.bean.ScoreInfo
import com.daltalix.common.bean.ScoreLabels
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.data.FHRInfo
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FhrMonitorActivity : BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>() {

    private lateinit var chartView: FHRAndTocoScrollLineView
    private var recordingMode = 0
    //自动记录的数据
    private var AutoFetal = 0//胎动次数
    private var isAutomatic = 0//自动记录  0关闭 1开启
    private var fetalTatalNumber = 0;//老版记录的总数
    private var fetalList: java.util.ArrayList<FetalRecord> = ArrayList<FetalRecord>()
    private val autoFetalList: ArrayList<FetalRecord> = ArrayList()

    /**
     * 设备身上同步过来的,自动记录和系统生成的记录曲线图数据信息
     */
    private val fetalMoveList = ArrayList<FetalRecord>()
    private val fetalMoveAutoList = ArrayList<FetalRecord>()

    private var testState = 1//1-正常测试 2-远程测试
    private var isAbnormalExit = false; //是否异常退出
    private var isRecord = false
    private var list: List<BluetoothDevice>? = null
    private var isfhrAutomatic = 1;
    private var fhrModel = 1//0-胎儿记录    1-自动记录
    /**
     * 点击唤醒记录的时候，数据
     */
    private val wakeUpList: MutableList<FetalRecord> = ArrayList()
    private var mFhrData: FHRInfo? = null
    private var remarksString //备注
            : String? = null

    /**
     * 医生联合问诊转发过来需要的数据
     */
    private var mkServiceConfigVOIntent: MkServiceConfigVO? = null

    /**
     * 胎心传入的评分数据
     */
    private var mkServiceConfigVO: MkServiceConfigVO? = null
    private var monitorDataDao: MonitorDataDao? = null
    private var startTime: Long = 0

    private fun fhrDataSuccess(it: MonitorData) {
        upLoadMonitorData = it
        monitorData?.id = upLoadMonitorData.id
        LogCommon.d(">>>>>", "monitorLiveData.observe thread——name: " + Thread.currentThread().name)
        // The local row is looked up by startTime as its key. If it exists, it takes the server id
        // and is marked local = 0; otherwise all rows are inserted.
        val mds = monitorDataDao?.getByUserId(startTime.toString())
        if (mds != null) {
            mds.id = monitorData!!.id
            setLocalDates(mds)
            mds.local = 0
            mds.localFile = monitorData!!.localFile
            updateAllMonitorData(mds)
        } else {
            insertAllSync(monitorDatas)
        }

        val bo = MkServiceRecordDetailBO()  //保存一条新纪录，该纪录代表监护人当次报告，并且进行评分
        bo.businessId = monitorData!!.id     //监测记录id
        bo.type = mkServiceConfigVOIntent?.type
        val mkServiceDataDimensionVoList: MutableList<ScoreInfo> =
            java.util.ArrayList<ScoreInfo>()  //维度集合，数据类型为ServiceDataDimensionVOList
        // With no config the score list is sent empty. Only labels with isCheck set are included
        // in each dimension.
        if (mkServiceConfigVO != null) {
            mkServiceConfigVO!!.dimensionVOList?.forEach {
                val scoreInfo = ScoreInfo() //维度评分对象
                scoreInfo.serviceDimensionId = it?.id  //维度id
                scoreInfo.value = it?.score //维度分数
                val labelList: MutableList<LabelInfo> =
                    java.util.ArrayList<LabelInfo>() //维度评分标签集合，数据类型为LabelList

                it?.scoreLabels?.forEach { scoreBean: ScoreLabels ->
                    if (scoreBean.isCheck) {
                        val labelInfo = LabelInfo()       //维度评分标签对象
                        labelInfo.id = scoreBean.id  //标签id
                        labelInfo.name = scoreBean.label  //标签名称
                        labelList.add(labelInfo)
                    }
                }
                scoreInfo.labelList = labelList
                mkServiceDataDimensionVoList.add(scoreInfo)
            }
        }
        bo.scoreList = mkServiceDataDimensionVoList
        bo.serviceId = mkServiceConfigVOIntent?.serviceId
        bo.description = remarksString

        // The appraisal is skipped after an abnormal exit, but the file upload below still runs.
        if (!isAbnormalExit) {
            mViewModel.saveAppraise(bo) //保存评分数据
        }


        uploaderMp3File(monitorData)
    }

    fun uploaderMp3File(monitorData: MonitorData?) {
        val activity = this
        UploadFileKotlinManager.addHealthFileProblemTask(monitorData) { code, msg, successFileUrl ->
            UploadFileKotlinManager.printlnUploadLog("$msg  $successFileUrl")
            // The callback's thread is not assumed, so DB and UI work is moved onto MainScope.
            // Code 0 stores the record again after a successful upload, code 1 is ignored, and any
            // other code shows msg.
            when (code) {
                0 -> MainScope().launch {
                    monitorData?.let { activity.updateAllMonitorData(it) }
                }
                1 -> {
                }
                else -> MainScope().launch {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * 设备错误提示框
     *
     * @param message
     */
    private fun showDeviceErrorDialog(message: String) {
        val dialog = MessageDialog()
        dialog.title = "温馨提示"
        dialog.message = message
        val activity = this
        dialog.setLeftBtn("退出", true) {
            dialog.dismiss()
            activity.finish()
        }
        dialog.setRightBtn("刷新", true) {
            dialog.dismiss()
            // Refresh keeps the activity open and reloads the compatible device list. Exit closes
            // it.
            activity.loadCompatibleBluetoothListData()
        }
        dialog.show(supportFragmentManager, "MessageDialog")
    }

    /**
     * 拉取兼容蓝牙设备列表
     */
    private fun loadCompatibleBluetoothListData() {
        mViewModel.getCompatibleBluetoothList("1", true)
    }

    private fun refreshText() {
        showData(mFhrData!!.fhr, mFhrData!!.toco)
        mFhrData!!.blueSignValue

        //记录自动胎动并刷新图表
        if (isRecord) {
            // Only a change in the device's total counts as movement, so an unchanged total on
            // every refresh adds nothing.
            if (mFhrData!!.getafmTotal() != AutoFetal && isAutomatic == 1) {
                AutoFetal = mFhrData!!.getafmTotal()
                // A total of zero means the count restarted, so both auto lists are emptied
                // instead of gaining a record.
                if (AutoFetal == 0) {
                    autoFetalList.clear()
                    fetalMoveAutoList.clear()
                } else {
                    autoFetalList.add(FetalRecord(testTimeString))
                    fetalMoveAutoList.add(FetalRecord(testTimeString))
                }
                setFetalMoveUiAuto()
                // The chart is given the whole history each time, not just the newest record.
                val list = arrayListOf<FetalRecords>()
                autoFetalList.forEach {
                    list.add(it)
                }
                chartView.notifyAuto(list)
            }

            //沒有宫缩档位的设备隐藏宫缩按钮的显示
            isShowToco()
            // 300D胎儿唤醒设备
            if (is300DDevice()) {
                if (fhrModel == 1) {
                    binding.ivFetalWeek.setVisibility(View.VISIBLE)
                    binding.ivTocoToZero.setVisibility(View.VISIBLE)
                } else {
                    binding.ivFetalWeek.setVisibility(View.GONE)
                    binding.ivTocoToZero.setVisibility(View.GONE)
                }
            } else {
                if (isAutomatic == 1) {
                    binding.ivFetalWeek.setVisibility(View.VISIBLE)
                } else {
                    binding.ivFetalWeek.setVisibility(View.GONE)
                }
            }

            val list = chartView.fhrData
            // Fires first at 5400 points (the first multiple of 600 at or above 4799), then again
            // at 6000, 6600 and so on. A cancelled dialog therefore comes back every 600 points
            // while monitoring continues.
            if (list != null && isStart() && list.size.let { it >= 4799 && it % 600 == 0 }) {
                moreThan40MinutesDialog("监测已经达到标准时间,是否要结束本次胎心监测并上传数据")
            }
        }
    }

    private fun moreThan40MinutesDialog(msg: String) {
        //弹出是否上传数据对话框
        val messageDialog: FetalHeartBindDialog.FetalHeartBind =
            object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    endMonitor()
                }

                override fun onCancel() {
                    //继续监测
                }
            }

        // Mode 2 labels the confirm button as a submit for interpretation. Either way, confirming
        // ends monitoring.
        if (recordingMode == 2) {
            showCommonDialog("提示", msg, "提交解读", "继续监测", messageDialog)
        } else {
            showCommonDialog(
                "提示",
                msg,
                getString(R.string.save),
                "继续监测",
                messageDialog
            )
        }
    }

    /**
     * testState 2 means remote testing and 1 means normal testing.
     */
    private val isRemote: Boolean
        get() = testState == 2
    private val isNormalRemote: Boolean
        get() = testState == 1

    /**
     * 解析300DS的数据
     *
     * @param datas
     */
    private fun Data300Ds(datas: ByteArray) {
        // A packet holds two frames, at offsets 0 and 10. Each is read only when its bytes 0 and 2
        // match these values; then byte 6 is the command and byte 8 its value. datas needs at
        // least 19 bytes, or the indexing throws.
        if (datas[0] == 0xFE.toByte() && datas[2] == 0x07.toByte()) {
            Data300D(datas[6], datas[8])
        }
        if (datas[10] == 0xFE.toByte() && datas[12] == 0x07.toByte()) {
            Data300D(datas[16], datas[18])
        }
    }

    private fun Data300D(a: Byte, b: Byte) {
        when (a.toInt()) {
            0x01 -> {
                isfhrAutomatic = b.toInt() //1开  0关
            }
            0x02 -> {
                fhrModel = b.toInt() //0-胎儿记录 1-自动记录
            }
            0x03 -> {
                if (isRecord) {
                    // The device sends a running total, so a record is added only when that total
                    // rises. Repeated reports of the same count add nothing, and each rise adds
                    // exactly one record, whatever its size.
                    if (b.toInt() > fetalTatalNumber) {
                        fetalTatalNumber = b.toInt()
                        fetalList.add(FetalRecord(testTimeString))
                        fetalMoveList.add(FetalRecord(testTimeString))
                    }
                }
                setFetalMoveUi()

                val list = arrayListOf<FetalRecords>()
                fetalList.forEach {
                    list.add(it)
                }
                chartView.notify(list)
            }
            // Only this branch is posted to the UI thread. The other branches run on the calling
            // thread.
            0x04 -> runOnUiThread { wakeUp() }
        }
    }

    /**
     * 记录唤醒数据并刷新图表
     */
    @Synchronized
    private fun wakeUp() {
        if (isRecord) {
            wakeUpList.add(FetalRecord(testTimeString))
            // The wake-up history is rebuilt in full each call, so the chart always receives every
            // wake-up recorded so far.
            val list = arrayListOf<FetalRecords>()
            wakeUpList.forEach {
                list.add(it)
            }
            chartView.wakeUp(list)
        }
    }

    private fun setFetalMoveUiAuto() {
        binding.automaticFetalMovement.text = autoFetalList.size.toString()
        isStart()
    }


}
