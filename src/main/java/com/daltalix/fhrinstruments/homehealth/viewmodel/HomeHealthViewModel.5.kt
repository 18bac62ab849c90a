package com.daltalix.fhrinstruments.homehealth.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseViewModel
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DietExercise
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHistory
import com.daltalix.fhrinstruments.homehealth.bean.MedicineRecord
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByToday
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByTodayNew
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureChart
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord

open class HomeHealthViewModel : BaseViewModel() {

    private var dietExerciseList: MutableList<DietExercise>? = null
    private var medicineRecordList: MutableList<MedicineRecord>? = null
    private var temperatureChartLists: List<TemperatureChart>? = null

    private val saveAiDietLiveData = MutableLiveData<Boolean>()


    private val temperatureChartList = MutableLiveData<List<TemperatureChart>>()
    fun selectPressureHistoryData(temperatureHistoryData: JaundiceHistory) {
        launchClient(block = {
            selectPressureHistoryDataBlock(temperatureHistoryData)
        }, success = { data, _, _ ->
            temperatureChartLists = data
            getTemperatureChartList().postValue(temperatureChartLists?.toMutableList())
        }, error = { _, _, _ ->
            //失败的方法  不实现 使用基类
        })
    }

    fun getSaveAiDietLiveData(): MutableLiveData<Boolean> {
        return saveAiDietLiveData
    }

    fun saveSportDietData(definition: Definition?) {
        launchClient(block = {
            saveSportDietDataBlock(definition)
        }, success = { _, _, _ ->
            getSaveAiDietLiveData().postValue(true)
            getAddDietLiveData().postValue(true)
            LiveEventBus.get<Boolean>("action.save.save_monitor_success").post(true);
        }, error = { _, _, _ ->
            //失败的方法  不实现 使用基类
        }, isShowError = true)
    }

    private val medicineRecordLiveData = MutableLiveData<List<MedicineRecord>>()

    fun getUserMedicineRecord(userMedicineRecord: UserMedicineRecord) {
        launchClient(block = {
            getUserMedicineRecordBlock(userMedicineRecord)
        }, success = { data, _, _ ->
            medicineRecordList = arrayListOf()
            if (data != null && data.isNotEmpty()) {
                // The header row is added once, and only when there is at least one record.
                medicineRecordList?.add(MedicineRecord("已服用药物", 1))
                // Each record adds a type 3 time row followed by one type 2 row per pharmacy. A
                // record with no pharmacies leaves a lone time row.
                data.forEach {
                    val tipTime = MedicineRecord(it.time, 3)
                    medicineRecordList?.add(tipTime)
                    val list = it.pharmacies
                    list.forEach { pharmac ->
                        medicineRecordList?.add(
                            MedicineRecord(
                                it.dateTime,
                                it.beginTime,
                                it.time,
                                2,
                                pharmac,
                                it.description
                            )
                        )
                    }
                }
            }
            medicineRecordLiveData.postValue(medicineRecordList?.toMutableList())
        }, error = { _, _, _ ->
            //失败的方法  不实现 使用基类
        }, isShowError = true)
    }

    private val isTodayDySugarLiveData = MutableLiveData<Boolean>()

    fun isTodayDySugarLiveData(): MutableLiveData<Boolean> {
        return isTodayDySugarLiveData
    }

    fun isTodayDySugar() {
        // Errors here are not shown to the user, unlike the save and medicine calls.
        launchClient(block = {
            isTodayDySugarBlock()
        }, success = { data, _, _ ->
            isTodayDySugarLiveData.postValue(data)
        }, error = { _, _, _ ->
            //失败的方法  不实现 使用基类
        }, isShowError = false)
    }


    var sportDietListByTodayLiveDatas = MutableLiveData<SportDietListByTodayNew>()

    private val sportDietListByTodayLiveData = MutableLiveData<List<DietExercise>>()

    fun getSportDietListByTodayLiveData(): MutableLiveData<List<DietExercise>> {
        return sportDietListByTodayLiveData
    }

    fun getSportDietListByTodayNew(userMedicineRecord: UserMedicineRecord) {
        launchClient(block = {
            getSportDietListByTodayNewBlock(userMedicineRecord)
        }, success = { data, _, _ ->
            sportDietListByTodayLiveDatas.postValue(data)
            dietExerciseList = arrayListOf()
            data?.let { it ->
                //饮食
                it.diet?.let { list ->
                    list.forEachIndexed { index, it ->
                        val times = it.timeType
                        //大项的热量
                        val totalheat = it.consumeNum
                        val itemName = it.description
                        // This is the meal header row; isFirst marks only the first meal in the
                        // diet list.
                        val eHeatData = DietExercise(
                            consumeNum = totalheat,
                            timeType = times,
                            itemName = itemName,
                            type = 1,
                            isFirst = index == 0
                        )
                        dietExerciseList?.add(eHeatData)
                        // A group count of zero skips the loop entirely, so a meal without groups
                        // gets no trailing divider. With two groups holding 3 and 1 foods, the
                        // rows are 1 header + (1 time + 3) + (1 time + 1) + 1 divider = 8, plus
                        // one image row if there are images.
                        val size = it.sportDietGroupList?.size ?: 0
                        it.sportDietGroupList?.forEachIndexed { i, dto ->
                            val time = dto.recordTimeStr
                            // Every group after the first shows a connecting line above its time
                            // row.
                            val eTimeData =
                                DietExercise(
                                    type = 5,
                                    timeType = times,
                                    timeStr = time,
                                    isShowLineView = i != 0
                                )

                            dietExerciseList?.add(eTimeData)
                            dto.list?.forEach {
                                // This marks the shared bean itself as a diet entry, so the
                                // itemType change is visible wherever that bean is used.
                                it.itemType = 1
                                val eFoodData =
                                    DietExercise(type = 2, timeType = times, dietBean = it)
                                dietExerciseList?.add(eFoodData)
                            }
                            // The divider follows only the last group of this meal, closing the
                            // meal's section.
                            if (i == size - 1) {
                                //时间分割线
                                val line =
                                    DietExercise(
                                        type = 6,
                                        itemType = 3
                                    )
                                dietExerciseList?.add(line)
                            }
                        }
                        // An image row is added only for a non-empty image list, after all of the
                        // meal's groups.
                        if ((it.identifyCookImages?.size ?: 0) > 0) {
                            val e =
                                DietExercise(type = 4, imageList = it.identifyCookImages)
                            dietExerciseList?.add(e)
                        }


                    }
                }
                it.sport?.let { es ->
                    es.sportDietGroupList?.takeIf { it.isNotEmpty() }?.let {

                        val totalSport = es.consumeNum
                        val times = es.timeType
                        val itemName = es.description
                        val sportData = DietExercise(
                            consumeNum = totalSport,
                            timeType = times,
                            itemName = itemName,
                            type = 3,
                            itemType = 3,
                        )
                        dietExerciseList?.add(sportData)
                        val timesSport = es.timeType
                        val size = es.sportDietGroupList?.size ?: 0
                        es.sportDietGroupList?.forEachIndexed { index, dto ->
                            val time = dto.recordTimeStr
                            val eTimeData =
                                DietExercise(
                                    type = 5,
                                    itemType = 3,
                                    timeStr = time,
                                    dietBean = dto.list?.firstOrNull {
                                        // The time row carries the group's first entry named
                                        // "热量消耗", or null if the group has none.
                                        it.name == "热量消耗"
                                    },
                                    isShowLineView = index != 0
                                )
                            dietExerciseList?.add(eTimeData)
                            dto.list?.forEach {
                                it.itemType = 3
                                val eFoodData =
                                    DietExercise(type = 2, itemType = 3, dietBean = it)
                                dietExerciseList?.add(eFoodData)
                            }
                            if (index == size - 1) {
                                //时间分割线
                                val line =
                                    DietExercise(
                                        type = 6,
                                        itemType = 3
                                    )
                                dietExerciseList?.add(line)
                            }
                        }
                    }
                }
            }

            sportDietListByTodayLiveData.postValue(dietExerciseList)
        }, error = { _, _, _ ->
            //失败的方法  不实现 使用基类
        }, isShowError = false)
    }

    /**
     * 根据日期获取
     **/
    private var sportDietListByDateLiveData = MutableLiveData<SportDietListByToday>()

    fun getSportDietListByDateLiveData(): MutableLiveData<SportDietListByToday> {
        return sportDietListByDateLiveData
    }

}
