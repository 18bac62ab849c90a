/*
 * Drives three parts of the diet-and-exercise home screen: the meal reminder area, the footer
 * shortcuts and the header calorie and nutrient summary. It observes the given Lifecycle from
 * construction, and on ON_DESTROY it cancels its single CountDownTimer and removes itself as
 * observer. setDatatimeBinding passes a DietTipsBean to setDataTime, which picks the reminder
 * state from bean.show. In the countdown state it computes the remaining milliseconds and hands
 * them to startCountDown, and when a countdown ends the panel is hidden and getClickSugar is
 * called on the view model. footerView and headView only bind click listeners and numbers to their
 * bindings.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.aleyn.router.LRouter
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.DietSportTrackValue
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseBinding
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseHomeFooterBinding
import com.daltalix.fhrinstruments.databinding.ActivityDietExerciseHomeHeadBinding
import com.daltalix.fhrinstruments.homehealth.bean.DietTipsBean
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByTodayNew
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.homehealth.weight.activity.WeightHomeActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class DietViewHolder(val lifecycle: Lifecycle) : LifecycleObserver {
    /**
     * Holds the single running countdown. startCountDown cancels the previous timer before
     * replacing it, so two timers never write to the same views.
     */
    var countdowntime: CountDownTimer? = null

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Clearing the timer stops ticks from touching the views of a destroyed screen. Removing the
     * observer drops the Lifecycle's reference to this object.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancel() {
        countdowntime?.cancel()
        countdowntime = null
        lifecycle.removeObserver(this)
    }
    /**
     * Start time parsed from items[2]. It stays set between calls, so a bean whose items[2] is
     * empty reuses the value from an earlier bean.
     */
    var parse2:Date?=null

    /**
     * Maps meal codes 1, 3 and 5 to the breakfast, lunch and dinner names used in the button and
     * countdown labels.
     */
    val codemap = hashMapOf<Int,String>(1 to "早餐",3 to "午餐",5 to "晚餐")

    /**
     * The last bean.show value handled, or -1 when it was null.
     */
    var currentShow = -1

    fun setDatatimeBinding(binding: ActivityDietExerciseBinding, bean: DietTipsBean, emptyBinding:ViewBinding?, mViewModel: HomeHealthViewModel){
        setDataTime(binding, bean, emptyBinding,mViewModel)
    }
    /**
     * 设置提醒时间
     */
    private fun setDataTime(binding: ActivityDietExerciseBinding, bean: DietTipsBean, emptyBinding: ViewBinding?, mViewModel: HomeHealthViewModel) {
        // show 0 hides the reminder and the start button, 1 offers the start-eating button, and 2
        // shows the countdown panel. Any other value leaves the views unchanged.
        currentShow = bean.show?:-1
        when(bean.show){

            0->{
                binding.llRemind.visibility = View.GONE
                binding.btnRemindStart.visibility = View.GONE
                emptyBinding?.root?.visibility = View.VISIBLE
            }


            1->{//显示开始吃
                binding.btnRemindStart.visibility = View.VISIBLE
                binding.llRemind.visibility = View.GONE
                emptyBinding?.root?.visibility = View.VISIBLE
                var code = codemap[bean.code]
                binding.btnRemindStart.text = "开始吃${code}啦"
                binding.btnRemindStart.isEnabled = true
            }

            2->{//显示血糖倒计时
                emptyBinding?.root?.visibility = View.GONE
                binding.btnRemindStart.visibility = View.GONE
                binding.llRemind.visibility = View.VISIBLE

                var code = codemap[bean.code]
                var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


                // items is read by position: index 1 holds the click time and index 2 the start
                // time, both as "yyyy-MM-dd HH:mm:ss" text.
                bean.items?.let {item->
                    if(item.size>0){
                        var bgEndTime =  code+"后1h"
                        var explainClickTime = item[1]?:""
                        var satrtTime = item[2]?:""
                        if(!TextUtils.isEmpty(satrtTime)){
                            parse2 = sdf.parse(satrtTime)
                        }
                        //如果explainClickTime为空



                        if(TextUtils.isEmpty(explainClickTime)) {
                            var comsumptionWarning =  code+"后2h"
                            parse2?.let {
                                startCountDown(binding, 2,comsumptionWarning, it.time- System.currentTimeMillis(),mViewModel)
                            }
                        }else{
                            var date = sdf.parse(explainClickTime)
                            // Once the click time has passed, the countdown runs to the start time
                            // with the two-hour label. Before that, it runs to the click time with
                            // the one-hour label.
                            if(System.currentTimeMillis()>date.time){//当前时间大于点击时间
                                var comsumptionWarning =  code+"后2h"
                                parse2?.let {
                                    startCountDown(binding, 2, comsumptionWarning,it.time- System.currentTimeMillis(),mViewModel)
                                }
                            }else{//小于点击时间
                                startCountDown(binding,1,bgEndTime,date.time-System.currentTimeMillis(),mViewModel)
                            }
                        }


                        // The start button stays disabled while a countdown applies. The else
                        // branch re-enables it with the meal text when items is empty.
                        binding.btnRemindStart.isEnabled = false
                    }else{
                        binding.btnRemindStart.text = "开始吃${code}啦"
                        binding.btnRemindStart.isEnabled = true
                    }
                }
            }
        }
    }



    /**
     * 血糖倒计时
     */
    private fun startCountDown(binding: ActivityDietExerciseBinding, type: Int, str: String, totalTimeInMillis:Long, mViewModel: HomeHealthViewModel) {
        // A target already in the past starts nothing and leaves any running timer in place. For
        // example, a start time one minute ago gives about -60000.
        if(totalTimeInMillis<0){
            return
        }

        countdowntime?.cancel()
        // Ticks every 1000 ms until totalTimeInMillis has elapsed.
        countdowntime = object : CountDownTimer(totalTimeInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // minutes is the whole remaining time in minutes and does not wrap at 60, while
                // seconds is the remainder. 125000 ms shows "2" and "05", and 5400000 ms shows
                // "90" and "00".
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                LogCommon.d(">>>>time","$minutes:$seconds")
                if (minutes > 0) {
                    if(seconds<10){
                        binding.timeM.text = "$minutes"
                        binding.timeS.text = "0$seconds"
                    }else{
                        binding.timeM.text = "$minutes"
                        binding.timeS.text = "$seconds"
                    }


                } else {
                    // Under one minute the minute field shows "00" and the seconds are still
                    // padded: 45000 ms shows "00" and "45", and 7000 ms shows "00" and "07".
                    var seconds = "$seconds"
                    binding.timeM.text = "00"
                    if(seconds.toLong()<10){
                        binding.timeS.text = "0$seconds"
                    }else{
                        binding.timeS.text = "$seconds"
                    }

                }

                // The label is rewritten on every tick from str, which is the meal name followed
                // by the one- or two-hour suffix.
                binding.btnRemind.text = "${str}血糖监测倒计时"
            }

            // When the countdown completes, the panel is hidden and the view model's getClickSugar
            // is called.
            override fun onFinish() {
                binding.llRemind.visibility = View.GONE
                mViewModel.getClickSugar()
            }
        }.start()
    }

    /**
     * Each button records its tracking event first and then navigates. Blood sugar goes by router
     * path, weight opens WeightHomeActivity, and the diet plan opens a web page.
     */
    fun footerView(footer: ActivityDietExerciseHomeFooterBinding, getIsTodayDySugar:()->Boolean, callback:()->String) {
        footer.btnSugar.setOnClickListener {
            TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseBloodSugarAnalysis)
            LRouter.build("/blood_sugar/main").navigation(it.context)
        }
        footer.btnWeight.setOnClickListener {
            TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseWeightAnalysis)
            WeightHomeActivity.start(it.context)
        }
        footer.btnDiet.setOnClickListener {
            TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseDietPlan)
            TimLog.i("跳转到饮食")
            // The onlyDiet=1 query is appended before JumpUtils.getWebUrl processes the path.
            val basePath = Constant.getServiceFullPath("#/pages/my/myOption/healthProgram")+"?onlyDiet=1"
            val webUrl = JumpUtils.getWebUrl(basePath)
            WebActivity.start(footer.btnDiet.context,webUrl,false)
        }
    }

    /**
     * Nothing is bound when item or its calculateCaloricVo is null, so the views keep whatever
     * they showed before.
     */
    fun headView(headbinding: ActivityDietExerciseHomeHeadBinding, item: SportDietListByTodayNew?) {
        if(item?.calculateCaloricVo != null){
            // 已摄入
            var calVo = item.calculateCaloricVo
            var consumNum = calVo?.consumeNum?.roundToInt()?:0
            var consumeEatNum = calVo?.intake?.roundToInt()?:0
            // Net intake is calories eaten minus calories burned, each rounded first: intake
            // 1200.4 and consumption 299.6 give 1200 - 300 = 900.
            var consumeEat = consumeEatNum - consumNum
            var finalIntake = calVo?.finalIntake?.roundToInt()?:0

            // The food figure is truncated with toInt rather than rounded, so 1200.6 shows 1200
            // while consumeEatNum holds 1201.
            headbinding.tvFoodValue.text = "${calVo?.intake?.toInt()}"
            headbinding.tvMotionValue.text = "$consumNum"

            // The remaining allowance is the recommendation minus net intake, clamped at 0. With
            // finalIntake 1800 and net 900 it is 900; with net 2000 it is 0.
            var readCount = finalIntake - consumeEat
            readCount = if (readCount < 0) 0 else readCount
            headbinding.progressbar.setTextKcal("推荐摄入"+finalIntake+"千卡", readCount.toString(),"还可以摄入")

            var  setMax = calVo?.finalIntake ?: 0.0
            // A recommendation of exactly 0.0 sets the maximum to 100 instead of 0.
            if(calVo?.finalIntake == 0.0){
                headbinding.progressbar.setMax(100)
            }else{
                headbinding.progressbar.setMax(finalIntake)
            }

            // The bar is filled with net intake, not with raw intake.
            headbinding.progressbar.setProgressSync(consumeEat.toFloat())

            //各项营养素进度条

            //碳水
            var carbohydrate = calVo?.carbohydrate?:0.0
            var carbohydrateIntake = calVo?.carbohydrateIntake?:0.0
            // Each nutrient bar is set only when its plan is above zero, which keeps the
            // percentage division defined; otherwise its bar and text keep their earlier values. A
            // carbohydrate plan of 250 with intake 100 gives 40 and the text "100/250克".
            if(carbohydrate>0){

                var countProgress = (carbohydrateIntake/carbohydrate) * 100
                headbinding.progressBarCarbohydrate.progress = countProgress.roundToInt()

                var countCarbohydrate = carbohydrateIntake.roundToInt()
                var planCarbohydrate = carbohydrate.roundToInt()
                headbinding.tvCarbohydrate.text = "${countCarbohydrate}/${planCarbohydrate}克"
            }

            //脂肪
            var fat = calVo?.fat?:0.0
            var fatIntake = calVo?.fatIntake?:0.0
            // Fat follows the same rule. A plan of 60 with intake 75 computes 125 before the value
            // reaches the bar.
            if(fat>0){

                var countProgress = (fatIntake/fat) * 100
                headbinding.progressBarFat.progress = countProgress.roundToInt()

                var countFat = fatIntake.roundToInt()
                var planFat = fat.roundToInt()
                headbinding.tvFat.text = "${countFat}/${planFat}克"

            }

            //蛋白质
            var protein = calVo?.protein?:0.0
            var proteinIntake = calVo?.proteinIntake?:0.0
            // Protein follows the same rule, and grams are rounded half up, so 49.5 shows as 50.
            if(protein>0){

                var countProgress = (proteinIntake/protein) * 100
                headbinding.progressBarProtein.progress = countProgress.roundToInt()

                var countProtein = proteinIntake.roundToInt()
                var planProtein = protein.roundToInt()
                headbinding.tvProtein.text ="${countProtein}/${planProtein}克"
            }
        }
    }


}
