/*
 * Turns a diet plan's energy analysis into a flat list of display rows, and runs the network calls
 * for food detail, cookbook info and task completion. mergeData and newMergeData both build the
 * same row sequence: a meal-energy pie section with its rows, a pie of the nutrients whose type is
 * 2 with their rows, and then rows for all other nutrients. newMergeData also appends a
 * dietary-structure section. Each finished list is published through dietDetailData. The other
 * results reach the UI through the remaining LiveData fields, which are filled by launchClient
 * callbacks.
 */
package com.daltalix.fhrinstruments.healthplan.detail

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.github.mikephil.charting.data.PieEntry
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo
import com.daltalix.fhrinstruments.healthplan.bean.DietDetailItem
import com.daltalix.fhrinstruments.healthplan.bean.DietPlanEntity
import com.daltalix.fhrinstruments.healthplan.bean.NewEnergyAnalysisEntity
import com.daltalix.fhrinstruments.healthplan.bean.NutrientInfo
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.net.HttpRepo

class DietPlanDetailViewModel : BaseViewModel() {

    /**
     * Holds the whole row list from the latest merge. Both merge methods assign it with value, not
     * postValue, so they replace it in one step.
     */
    val dietDetailData = MutableLiveData<List<DietDetailItem>>()
    val foodDetailData = MutableLiveData<DefinitionCommonList>()

    /**
     * Posted only as true, after the task-update request succeeds. Nothing in this class ever sets
     * it to false.
     */
    val saveSuccess = MutableLiveData<Boolean>()
    /**
     * Filled with the response of getDiningSchemeCookbook. A failed request shows a toast instead
     * and leaves this value as it was.
     */
    val cookbookInfoData = MutableLiveData<CookbookInfo>()

    /**
     * Builds rows from the energyAnalysis nested in a DietPlanEntity. If that analysis is null,
     * the section and column headers are still added, but there are no charts and no data rows.
     */
    fun mergeData(dietData: DietPlanEntity) {
        val result = mutableListOf<DietDetailItem>()

        val energyAnalysis = dietData.energyAnalysis
        // 1. 餐次热量占比 ========================================================
        val mealEnergySupplyList = energyAnalysis?.mealEnergySupplyAnalysisList
        val mealEntries = mealEnergySupplyList?.map {
            // The dictionary is looked up again for each meal entry, not once for the whole list.
            val dic = BaseApplication.getDictionaryForId("1386610825011269632")
            // the last matching dictionary entry gives the meal name
            var mealCode = ""
            dic?.children?.forEach { cd ->
                if (cd.value.toString() == it.mealCode.toString()) {
                    mealCode = cd.name
                }
            }
            //返回占比 热量
            PieEntry(it.percent ?: 0f, mealCode, it.quantity?.toFloat() ?: 0f)
        }

        // First argument 1 marks a section title that can carry a chart, 2 marks a column-header
        // row, and 3 marks a data row. If the meal list is null, chart is null here too.
        result.add(
            DietDetailItem(
                1,
                "餐次热量占比",
                showTitleLabel = true,
                chart = mealEntries,
                isBottom = true,
                isBigChart = true
            )
        )

        // Data rows show the PieEntry data, which holds the quantity as a Float, so a quantity of
        // 350 is shown as "350.0".
        result.add(DietDetailItem(2, "名称", "摄入量(千卡)"))
        // bgType alternates the row background: indexes 0, 1, 2 give 0, 1, 0. isBottom is true only
        // on the final row, index 2 of 3.
        mealEntries?.forEachIndexed { index, pieEntry ->
            result.add(
                DietDetailItem(
                    3,
                    pieEntry.label.orEmpty(),
                    pieEntry.data.toString(),
                    bgType = index % 2,
                    isBottom = index == mealEntries.size - 1
                )
            )
        }

        // 2. 三大营养素占比与其他营养素 ========================================================
        val describeAnalysisList = energyAnalysis?.definitionDescribeAnalysisList
        val mI = mutableListOf<NutrientInfo>()
        val otherNutrient = mutableListOf<NutrientInfo>()
        // Entries with type 2 feed the pie chart. Any other type, including a null type, goes to
        // the other-nutrient rows.
        describeAnalysisList?.forEach {
            if (it?.type == 2) {
                mI.add(it)
            } else {
                otherNutrient.add(it)
            }
        }
        // A missing percent or quantity becomes 0f, so the entry still gets a slice and a row
        // showing "0.0".
        val majorEntries = mI.map {
            PieEntry(
                it.percent ?: 0f, it.name, it.quantity?.toFloat() ?: 0f
            )
        }

        result.add(
            DietDetailItem(
                1,
                "三大营养素占比",
                showTitleLabel = true,
                chart = majorEntries
            )
        )

        result.add(DietDetailItem(2, "名称", "摄入量"))
        majorEntries.forEachIndexed { index, pieEntry ->
            try {
                // mI[index] lines up with pieEntry because majorEntries was mapped from mI in the
                // same order.
                result.add(
                    DietDetailItem(
                        3,
                        pieEntry.label,
                        pieEntry.data.toString(),
                        bgType = index % 2, isBottom = index == majorEntries.size - 1, unit = mI[index].unit
                    )
                )
            } catch (e: Exception) {

            }


        }
        // This section has no chart, only a title, a column header and plain rows.
        result.add(DietDetailItem(1, "其他营养素占比", showTitleLabel = true))
        result.add(DietDetailItem(2, "名称", "摄入量"))
        try {
            // These quantities are shown with their own toString. A null quantity shows as "0",
            // not "0.0".
            result.addAll(otherNutrient.mapIndexed { index, info ->
                DietDetailItem(
                    3,
                    info.name.orEmpty(),
                    info.quantity?.toString() ?: "0",
                    bgType = index % 2, isBottom = index == otherNutrient.size - 1, unit = info.unit
                )
            })
        } catch (e: Exception) {

        }



        dietDetailData.value = result
    }

    /**
     * A null id returns at once and sends no request.
     */
    fun getFoodDetail(id: String?) {
        id ?: return
        launchClient<DefinitionCommonList>(request = {
            HttpRepo.homeHealthService.getFoodDetail(id)
        }, success = { res, _, _ ->
            foodDetailData.postValue(res)
        })
    }


    /**
     * A null info does nothing. Otherwise it starts the history save and then the task update. A
     * null taskId is sent as an empty string.
     */
    fun saveDietStatus(info: CookbookInfo?) {
        info ?: return
        saveDietHistory(info)

        // Only this request's outcome is reported: success posts saveSuccess, and failure toasts
        // the error message.
        launchClient<Any>(request = {
            HttpRepo.homeHealthService.updateUserMonitorTask(
                info.taskId ?: "", AccountHelper.userId
            )
        }, success = { _, _, _ ->
            saveSuccess.postValue(true)
        }, error = { msg, _, _ ->
            msg.toast()
        }, showLoading = true)
    }

    /**
     * The success callback here is empty, so the result of this request never reaches the UI.
     */
    private fun saveDietHistory(info: CookbookInfo) {
        launchClient<Any>(request = {
            HttpRepo.homeHealthService.saveDietMonitorHistory(info)
        }, success = { _, _, _ ->
        })
    }

    /**
     * On success, the response goes straight into newMergeData, which rebuilds dietDetailData.
     */
    fun getDiningSchemeEnergyAnalysis(diningSchemeId: String) {
        launchClient<NewEnergyAnalysisEntity>(request = {
            HttpRepo.homeHealthService.getDiningSchemeEnergyAnalysis(diningSchemeId)
        }, success = { res, _, _ ->
            newMergeData(res)
        }, showLoading = true)
    }

    /**
     * Works like mergeData but reads the lists straight from the entity. It accepts a null entity,
     * in which case it still emits the fixed header rows.
     */
    fun newMergeData(dietData: NewEnergyAnalysisEntity?) {
        val result = mutableListOf<DietDetailItem>()
        // 1. 餐次热量占比 ========================================================
        val mealEnergySupplyList = dietData?.mealEnergySupplyAnalysisList
        val mealEntries = mealEnergySupplyList?.map {
            // The same dictionary id and last-match rule as in mergeData decide the meal labels,
            // so both list builders name meals the same way.
            val dic = BaseApplication.getDictionaryForId("1386610825011269632")
            // the last matching dictionary entry gives the meal name
            var mealCode = ""
            dic?.children?.forEach { cd ->
                if (cd.value.toString() == it.mealCode.toString()) {
                    mealCode = cd.name
                }
            }
            //返回占比 热量
            PieEntry(it.percent ?: 0f, mealCode, it.quantity?.toFloat() ?: 0f)

        }

        result.add(
            DietDetailItem(
                1,
                "餐次热量占比",
                showTitleLabel = true,
                chart = mealEntries,
                isBottom = true,
                isBigChart = true
            )
        )

        result.add(DietDetailItem(2, "名称", "摄入量(千卡)"))
        mealEntries?.forEachIndexed { index, pieEntry ->
            result.add(
                DietDetailItem(
                    3,
                    pieEntry.label.orEmpty(),
                    pieEntry.data.toString(),
                    bgType = index % 2,
                    isBottom = index == mealEntries.size - 1
                )
            )
        }

        // 2. 三大营养素占比与其他营养素 ========================================================
        val describeAnalysisList = dietData?.definitionDescribeAnalysisList
        val mI = mutableListOf<NutrientInfo>()
        val otherNutrient = mutableListOf<NutrientInfo>()
        describeAnalysisList?.forEach {
            // The same type-2 split as in mergeData, so the two paths build matching nutrient
            // sections.
            if (it?.type == 2) {
                mI.add(it)
            } else {
                otherNutrient.add(it)
            }
        }
        val majorEntries = mI.map {
            PieEntry(
                it.percent ?: 0f, it.name, it.quantity?.toFloat() ?: 0f
            )
        }

        result.add(
            DietDetailItem(
                1,
                "三大营养素占比",
                showTitleLabel = true,
                chart = majorEntries
            )
        )

        result.add(DietDetailItem(2, "名称", "摄入量"))
        majorEntries.forEachIndexed { index, pieEntry ->
            try {
                result.add(
                    DietDetailItem(
                        3,
                        pieEntry.label,
                        pieEntry.data.toString(),
                        bgType = index % 2, isBottom = index == majorEntries.size - 1, unit = mI[index].unit
                    )
                )
            } catch (e: Exception) {

            }


        }
        result.add(DietDetailItem(1, "其他营养素占比", showTitleLabel = true))
        result.add(DietDetailItem(2, "名称", "摄入量"))
        // The other-nutrient rows are added in one addAll call, so they come after the
        // major-nutrient rows.
        try {
            result.addAll(otherNutrient.mapIndexed { index, info ->
                DietDetailItem(
                    3,
                    info.name.orEmpty(),
                    info.quantity?.toString() ?: "0",
                    bgType = index % 2, isBottom = index == otherNutrient.size - 1, unit = info.unit
                )
            })
        } catch (e: Exception) {

        }

        // This section exists only in this builder. It is added only when the list is non-null,
        // and an empty list still adds its title and column header.
        val dietaryStructureList = dietData?.dietaryStructureAnalysisList

        dietaryStructureList?.let {
            result.add(DietDetailItem(1, "膳食结构分析", showTitleLabel = true))
            result.add(DietDetailItem(2, "食物类别", "摄入量"))
            try {
                // Rows show the category name and its quantity text. There is no unit for these
                // rows, and a null quantity is shown as "0".
                result.addAll(it.mapIndexed { index, info ->
                    DietDetailItem(
                        3,
                        info.categoryName.orEmpty(),
                        info.quantity?.toString() ?: "0",
                        bgType = index % 2, isBottom = index == it.size - 1
                    )
                })
            } catch (e: Exception) {
                // On an exception, the message is logged. The title and column header added above
                // stay in the list.
                Log.e("fasdfasdf", e.message.toString())

            }
        }


        dietDetailData.value = result
    }


    /**
     * Null arguments are sent as empty strings, so the request is made every time.
     */
    fun getDiningSchemeCookbook(
        cookId: String?, diningSchemeId: String?, mealCode: String?
    ) {
        launchClient<CookbookInfo>(request = {
            HttpRepo.homeHealthService.getDiningSchemeCookbook(cookId.orEmpty(), diningSchemeId.orEmpty(), mealCode.orEmpty())
        }, success = { res, _, _ ->
            cookbookInfoData.postValue(res)
        }, error = { msg, _, _ ->
            msg.toast()
        })
    }

}
