/*
 * Builds the row list for a diet-and-sport plan screen and publishes it through listData. Diet
 * plans are fetched and cached per position, while one sport plan is fetched once and shared by
 * all positions. Each response's success callback calls mergeDietPlanData, so the list is rebuilt
 * and posted once for every arriving part. saveDietStatus records a diet history entry, updates
 * the task, and reports the position through saveSuccess.
 */
package com.daltalix.fhrinstruments.healthplan.diet

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo
import com.daltalix.fhrinstruments.healthplan.bean.DietPlanBean
import com.daltalix.fhrinstruments.healthplan.bean.DietPlanEntity
import com.daltalix.fhrinstruments.healthplan.bean.EnergyAnalysisEntity
import com.daltalix.fhrinstruments.healthplan.bean.SportTemplateEntity
import com.daltalix.fhrinstruments.net.HttpRepo

class HealthDietPlanViewModel : BaseViewModel() {

    /**
     * Shared across positions; a null response is stored as an empty entity, so later getData
     * calls reuse it instead of requesting again.
     */
    private var sportData: SportTemplateEntity? = null
    /**
     * Keyed by position; filled only by getDietPlanData.
     */
    private var dietData = SparseArray<DietPlanEntity>()
    private var energyAnalysisData = SparseArray<EnergyAnalysisEntity>()

    val listData = MutableLiveData<List<DietPlanBean>>()
    /**
     * Carries the position whose diet task update succeeded.
     */
    val saveSuccess = MutableLiveData<Int>()

    /**
     * The two checks are independent, so one call can post up to two lists: a cached part merges
     * at once (possibly with the other part still absent), and the fetched part merges again when
     * it arrives.
     */
    fun getData(position: Int, dateString: String, orderId: String?, sessionId: String?) {
        // 饮食计划和运动计划分别请求
        if (sportData != null) {
            mergeDietPlanData(position)
        } else {
            getPlanDetail(position, orderId, sessionId)
        }

        if (dietData?.get(position) != null) {
            mergeDietPlanData(position)
        } else {
            getDietPlanData(position, dateString)
        }
    }


    fun getDietData(position: Int): DietPlanEntity? {
        return dietData?.get(position)
    }

    /**
     * 更新菜谱对应任务的状态
     */
    fun saveDietStatus(info: CookbookInfo?, position: Int) {
        // The history save is fired without waiting and its result is ignored; the task update
        // runs regardless.
        if (null == info) return
        saveDietHistory(info)
        launchClient(
            request = {
                HttpRepo.homeHealthService.updateUserMonitorTask(
                    info.taskId ?: "",
                    AccountHelper.userId
                )
            },
            success = { _, _, _ -> saveSuccess.postValue(position) },
            error = { msg, _, _ -> msg.toast() },
            showLoading = true
        )

    }

    private fun saveDietHistory(info: CookbookInfo) {
        launchClient(
            request = { HttpRepo.homeHealthService.saveDietMonitorHistory(info) },
            success = { _, _, _ -> }
        )
    }

    private fun getPlanDetail(position: Int, orderId: String? = null, sessionId: String?) {
        // The position goes through launchClient and returns as _position, so the merge targets
        // the position that was requested.
        launchClient(position = position, request = {
            HttpRepo.homeHealthService.getSportPlan(
                userId = AccountHelper.userId,
                type = 5,
                sessionId = sessionId,
                orderId = orderId
            )
        }, success = { data, _position, _ ->
            sportData = data ?: SportTemplateEntity()
            mergeDietPlanData(_position)
        })
    }

    private fun getDietPlanData(position: Int, dateString: String) {
        launchClient(position = position, request = {
            HttpRepo.homeHealthService.getDietPlan(dateString, "")
        }, success = { result, _position, _ ->
            val result1 = result ?: DietPlanEntity()
            result1.energyAnalysis
            dietData.put(_position, result1)
            mergeDietPlanData(_position)
        }, showLoading = true)
    }

    private fun mergeDietPlanData(targetPosition: Int) {
        val d = ArrayList<DietPlanBean>()
        dietData.get(targetPosition)?.also { data ->

            // 基础信息
            var rCount: Double? = data.totalCalories?.toDouble() ?: 0.0
            data.energyAnalysis?.definitionDescribeAnalysisList?.forEachIndexed { _, item ->
                if (item == null) return@forEachIndexed
                when (item.type) {
                    1 -> rCount = item.quantity
                }
            }
            d.add(
                DietPlanBean(
                    3,
                    msg = data.description,
                    kcal = rCount
                )
            )
            d.add(DietPlanBean(4, msg = data.allFoodStr))

            // 饮食处方
            val dicDiet = BaseApplication.getDictionaryForId("1386610825011269632")
            // Meal codes are matched as strings against the dictionary children's values.
            val mealList = data.data?.flatMap { mealData ->
                // 餐次
                val listMealMultiItem = ArrayList<DietPlanBean>()
                val categoryName =
                    dicDiet?.children?.firstOrNull { it.value == mealData.mealCode.toString() }
                // A meal without a dictionary match gets no header row, but its cookbook rows are
                // still added; a match also writes the name into the cached entity.
                if (null != categoryName) {
                    mealData.name = categoryName.name
                    listMealMultiItem.add(
                        DietPlanBean(
                            0,
                            title = categoryName.name ?: "",
                            mealCode = mealData.mealCode
                        )
                    )
                }

                // 推荐菜单
                val listCookBook = mealData.cookbookS?.map {
                    DietPlanBean(
                        1,
                        it,
                    )
                } ?: emptyList()
                listMealMultiItem.addAll(listCookBook)
                listMealMultiItem
            } ?: emptyList()
            d.addAll(mealList)
        }

        // Runs even when no diet plan is cached, so the sport section always appears.
        mergeSport(d, targetPosition)

        // postValue lets this run from any thread that the network callbacks use.
        listData.postValue(d)
    }

    private fun mergeSport(d: MutableList<DietPlanBean>, targetPosition: Int) {
        // showRight starts false and is switched on only when sport rows follow.
        val mealHead = DietPlanBean(6, null, null, "今日推荐运动", 0, false)
        // 运动计划类型
        val dicSport = BaseApplication.getDictionaryForId("1370311906065256448")

        // 运动计划
        val listSportsMultiItem =
            sportData?.monitorConfig?.list?.getOrNull(targetPosition)?.map { sportPlan ->
                sportPlan.name =
                    dicSport?.children?.firstOrNull { it.value == sportPlan.sportType.toString() }?.name
                        ?: ""
                DietPlanBean(
                    2,
                    sport = sportPlan,
                )
            }
        d.add(mealHead)
        if (listSportsMultiItem?.isNotEmpty() == true) {
            mealHead.showRight = true
            d.addAll(listSportsMultiItem)
        } else {
            // A row with type 5 stands in when there are no sport entries for this position.
            d.add(DietPlanBean(5))
        }
    }

}
