package com.daltalix.fhrinstruments.fetalheart.activity

import android.bluetooth.BluetoothDevice
import android.view.View
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.upload.FetalRecord
import com.daltalix.data.FHRInfo
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalheartEditBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel

@Deprecated("旧版", level = DeprecationLevel.WARNING)
open class FetalheartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding,FetalHeartViewModel>()  {

    // 胎动总次数
    private var fetalTatalNumber: Int = 0
    // 胎动记录
    private var fetalList = ArrayList<FetalRecord>()
    // 自动胎动记录
    private val autoFetalList = ArrayList<FetalRecord>()
    // 自动胎动个数
    private var AutoFetal = 0
    private var fhrModel = 1
    // 是否是自动测试模式
    private var isfhrAutomatic = 1
    // 测试状态，2 为远程测试
    private var testState = 1
    // 胎心超出上下限的持续时间
    private var fh_duration = 0.0
    // 功能键是否设置自动 0为否，1为是
    private var isAutomatic = 0
    // 是否正在记录
    private var isRecord = false
    // 宫缩强度和时间
    private var toco_period_temp = 0.0
    private var toco_period = 0.0
    private var toco_duration = 0.0
    private var toco_count = 0
    // 存放胎心率及宫缩压
    private var fhr = IntArray(1)
    private var Toco = IntArray(1)
    private var alarm = 0 // 声音报警
    // 胎心过高和过低报警阈值(上限和下限)
    private val upper_Limit = 0
    private val lower_Limit = 0

    var mFhrData: FHRInfo? = null
    private val warning_Time = 0 // FHR值超过FHR报警阀值的时间，单位：秒
    private val base_value = 0 // 宫缩压曲线的Baseline值
    private lateinit var fetalMoveOnce: String
    private var fetalMoveOnceAuto: String = ""

    lateinit var chartView: FHRAndTocoScrollLineView

    private var recordingMode = 0//记录模式

    private val wakeUpList: MutableList<FetalRecord> = mutableListOf()

    // 手动胎动记录
    private val fetalMoveList = ArrayList<FetalRecord>()
    // 自动胎动记录
    private val fetalMoveAutoList = ArrayList<FetalRecord>()

    private var list: List<BluetoothDevice>? = null



    fun refreshText() {
        showData(mFhrData!!.fhr,mFhrData!!.toco)
        val blueSignValue = mFhrData!!.blueSignValue//蓝牙信号强度

        // Live values are shown before this check, so the display updates even when nothing is
        // being recorded.
        if (!isRecord) {
            return
        }
        // A reset of the device total to 0 clears both automatic lists. Any other change appends a
        // single record, however much the total moved.
        if (mFhrData!!.getafmTotal() != AutoFetal&&isAutomatic==1) {
            AutoFetal = mFhrData!!.getafmTotal()
            if (AutoFetal==0){
                autoFetalList.clear()
                fetalMoveAutoList.clear()
            }else{
                autoFetalList.add(FetalRecord(testTimeString)) //时间"测试时长"
                fetalMoveAutoList.add(FetalRecord(testTimeString))
            }
            setFetalMoveUiAuto()
            fetalMoveOnceAuto = testTimeString.toString()

            val temp: MutableList<FetalRecords> = mutableListOf()
            for (record in autoFetalList) {
                temp.add(record)
            }
            chartView.notifyAuto(temp)
        }


        //判断胎动的自动和手动状况
        isShowToco()
        //判断是不是300d设备的状况
        if (is300DDevice()) {
            if (isfhrAutomatic == 1) {
                //是自动测试
                //隐藏手动胎动按钮
                binding.TvFetalMove.visibility=View.GONE
            } else {
                //显示手动胎动按钮
                binding.TvFetalMove.visibility=View.VISIBLE
            }
            if (fhrModel == 1) {
                binding.ivFetalWeek.visibility=View.VISIBLE
                binding.ivTocoToZero.visibility=View.VISIBLE
            } else {
                binding.ivFetalWeek.visibility=View.GONE
                binding.ivTocoToZero.visibility=View.GONE
                // When fhrModel is not 1, the manual button is shown whatever isfhrAutomatic says.
                binding.TvFetalMove.visibility=View.VISIBLE
            }
        } else {
            //不是300D
            if (isAutomatic == 1) {
                binding.ivFetalWeek.visibility=View.VISIBLE
            } else {
                binding.ivFetalWeek.visibility=View.GONE
            }
        }
        if (chartView.fhrData != null) {
            val allSize = chartView?.fhrData?.size
            // The prompt fires only at sizes that are multiples of 600, starting at 4800. At 120
            // points per minute, 4800 gives 40 minutes, and it fires again every 5 minutes (5400
            // gives 45).
            if (allSize != null && isStart() && allSize >= 4799 && allSize%600==0) {
                //负责判断超过40分钟，给出提示保存或继续监测
                val minuteNum = allSize/120
                if (recordingMode == 2) {
                    moreThan40MinutesDialog("胎心数据录制已超过${minuteNum} 分钟，已超出必须的时长，请提交胎心监护数据用于报告解读。")
                } else {
                    moreThan40MinutesDialog("胎心数据录制已超过${minuteNum} 分钟，已超出必须的时长，您可以保存胎心数据。")
                }
            }
        }
        //胎心宫缩压记录更新
        fhr[fhr.size-1] = mFhrData!!.fhr
        // The arrays always keep one spare trailing slot: each call writes into the last slot and
        // then grows the array by one zero-filled entry, so after n samples the size is n + 1 and
        // the last element is 0.
        fhr = fhr.copyOf(fhr.size+1)
        Toco[Toco.size-1] = mFhrData!!.toco
        Toco = Toco.copyOf(Toco.size+1)

        //胎心超出上下限时累计时长，超过报警时间后报警并重新计时
        if (mFhrData!!.fhr > upper_Limit || mFhrData!!.fhr < lower_Limit)
        {
            // Each call adds half a second, so warning_Time, in seconds, is reached after twice
            // that many consecutive out-of-range calls.
            fh_duration += 0.5
            if (fh_duration > warning_Time) {
                alarm = 1
                fh_duration = 0.0
            }
        } else {
            fh_duration = 0.0
        }
        //宫缩模块基线计算
        if (mFhrData!!.toco > base_value) {
            toco_duration += 0.5
            if (toco_period > 0) {
                // The interval that just ended is kept before it is reset, for the check in the
                // else branch.
                toco_period_temp = toco_period //存储上一个宫缩间期
            }
            toco_period = 0.0
        } else {
            // The above-baseline run counts as a contraction only if it lasted 40 to 90 units of
            // 0.5, meaning 80 to 180 calls.
            if (toco_duration in 40.0..90.0) {
                toco_count++
                if (toco_count == 2 && toco_period_temp in 120.0..360.0) {
                    toco_count = 0
                    toco_period_temp = 0.0
                }
                toco_period = 0.0
            }
            toco_duration = 0.0
            // The interval grows by 0.5 for every call at or below the baseline.
            toco_period += 0.5
        }
    }




    /***
     * 当超过40分钟提示保存数据
     */
    fun moreThan40MinutesDialog(msg:String){
        // Both dialogs use the same fragment tag, and continuing only dismisses them.
        if (recordingMode==2) {
            val dialog = FetalheartEditBindDialog("提示",msg, "提交解读" ,"继续监测")
            dialog.setFetalheartBinds(object :FetalheartEditBindDialog.FetalheartBind{
                override fun onSubmit(content: String) {
                    addCommonDialog()
                }

                override fun onCannel() {
                }
            })
            dialog.show(supportFragmentManager, "fetalheartBindDialog")

        } else {
            val dialog = FetalHeartBindDialog("提示", msg, getString(com.daltalix.fhrinstruments.R.string.save), "继续监测",false)
            dialog.setFetalHeartBinds(object :FetalHeartBindDialog.FetalHeartBind{
                override fun onSubmit() {
                    addCommonDialog()
                }

                override fun onCancel() {
                }
            })
            dialog.show(supportFragmentManager, "fetalheartBindDialog")
        }

    }


    /**
     * 是不是远程测试
     */
    private fun isRemote(): Boolean {
        return testState == 2
    }

    /**
     * 是不是普通测试状态
     */
    private fun isNormalRemote(): Boolean {
        return testState == 1
    }


    /**
     * 当数据是300d 设备的时候，对应做解析
     */
    private fun Data300Ds(datas: ByteArray) {
        // Two frames are checked, at offsets 0 and 10, so the array must hold at least 19 bytes or
        // indexing throws.
        if (datas[0].toInt() == -2 && datas[2].toInt() == 7
        ) {
            Data300D(datas[6], datas[8])
        }
        if (datas[10].toInt() == -2 && datas[12].toInt() == 7
        ) {
            Data300D(datas[16], datas[18])
        }
    }


    private fun Data300D(a: Byte, b: Byte) {
        when (a.toInt()) {
            1 -> {
                isfhrAutomatic = b.toInt()
            }
            2 -> {
                fhrModel = b.toInt()
            }
            3 -> run {
                if (isRecord) {
                    // b is a signed byte, so only counts from 0 to 127 can raise the total.
                    if (b>fetalTatalNumber){
                        fetalTatalNumber = b.toInt()
                        //手动胎动个数
                        fetalList.add(FetalRecord(testTimeString)) //时间"测试时长"
                        fetalMoveList.add(FetalRecord(testTimeString))
                        fetalMoveOnce  = testTimeString!!
                    }
                }
                // The UI and chart are refreshed even when not recording, which keeps them showing
                // the existing records.
                setFetalMoveUi()
                //往曲线图中更新手动胎动数据
                if (chartView != null) {
                    val fetal: MutableList<FetalRecords> = mutableListOf()
                    for (record in fetalList) {
                        fetal.add(record)
                    }
                    chartView.notify(fetal)
                }
            }
            // Only the wake-up case is posted to the UI thread. The other cases run on the
            // caller's thread.
            4 -> runOnUiThread {
                wakeUp()
            }
        }
    }


    /**
     * 唤醒监测
     */
    private fun wakeUp() {
        synchronized(this) {
            if (isRecord) {
                wakeUpList.add( FetalRecord(testTimeString))

                if (chartView != null) {
                    val wakeUps: MutableList<FetalRecords> = mutableListOf()
                    for (record in wakeUpList) {
                        wakeUps.add(record)
                    }
                    chartView.wakeUp(wakeUps)
                }
            }
        }
    }


    /**
     * 配置自动Ui
     */
    private fun setFetalMoveUiAuto(){
        binding.automaticFetalMovement.setText(autoFetalList.size.toString())
        if (isStart()){
            binding.automaticFetalMovement.setTextColor(resources.getColor(R.color.top_bg1))
            binding.tvAutomaticMark.setTextColor(resources.getColor(R.color.top_bg1))
        }else{
            binding.automaticFetalMovement.setTextColor(resources.getColor(R.color.color_cccccc))
            binding.tvAutomaticMark.setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }

}
