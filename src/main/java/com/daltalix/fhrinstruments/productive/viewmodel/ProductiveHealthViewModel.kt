/*
 * Exposes plan lists, plan details, product history, custom stimulations and pressure details to
 * the UI through LiveData fields, on top of HomeHealthViewModel. Each public method hands
 * launchClient a request lambda, a success lambda that posts the result into one LiveData, an
 * error lambda, and a loading flag. getPlanList and getAllPlanList both write the shared planList
 * field, so whichever succeeds last wins. Connection state is created lazily, so getConnect must
 * run before connectChange. Paging of custom stimulations keeps its last loaded page in
 * pageNumMap[0] and reports whether more pages exist through loadmonitorMoreLiveData.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel
import com.daltalix.fhrinstruments.productive.entity.GPlanCustomStimulation
import com.daltalix.fhrinstruments.productive.entity.HistoryItem
import com.daltalix.fhrinstruments.productive.entity.HistoryRequestData
import com.daltalix.fhrinstruments.productive.entity.Plan
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.entity.PlanDetailRequest
import com.daltalix.fhrinstruments.productive.entity.PlanRequestData
import com.daltalix.fhrinstruments.productive.entity.PressureDetail
import com.daltalix.fhrinstruments.productive.entity.StimulateData

class ProductiveHealthViewModel : HomeHealthViewModel() {

    /**
     * Holds the latest list from either getPlanList or getAllPlanList, with no record of which
     * request produced it.
     */
    var planList: List<Plan>? = null
    /**
     * Fed only by getPlanList, while planListAllLiveData is fed only by getAllPlanList; both post
     * a new list built by toMutableList, so observers never get the planList reference itself.
     */
    val planListLiveData = MutableLiveData<List<Plan>>()
    val planListAllLiveData = MutableLiveData<List<Plan>>()

    val tableLiveData = MutableLiveData<Boolean>()

    val equipmentIdLiveData = MutableLiveData<String>()

    var saveOrUpdateGPlanLiveData = MutableLiveData<Boolean>()
    /**
     * Stays null until getConnect is first called.
     */
    private var isConnect: MutableLiveData<Boolean>? = null
    val liveDataMap = MutableLiveData<List<GPlanCustomStimulation>>()
    var getGPlanCustomStimulationLiveData = MutableLiveData<GPlanCustomStimulation>()

    val productHistoryList = MutableLiveData<List<HistoryItem>>()
    var planDetail = MutableLiveData<PlanDetail>()
    var reportSubmitResult = MutableLiveData<String>()
    var reportFailResult = MutableLiveData<Boolean>()

    /**
     * The first call creates the LiveData and later calls return that same instance, so every
     * observer shares one connection state.
     */
    fun getConnect(): MutableLiveData<Boolean> {
        if (isConnect == null) {
            isConnect = MutableLiveData()
        }
        return isConnect as MutableLiveData<Boolean>
    }

    /**
     * Needs getConnect to have run first, or the !! throws NullPointerException; it uses setValue,
     * which LiveData only allows on the main thread.
     */
    fun connectChange(isConnect: Boolean) {
        this.isConnect!!.value = isConnect
    }

    fun getPlanList(
        requestData: PlanRequestData,
        showLoading:Boolean=false
    ) {
        // The extra success parameters are ignored, and failures go to onPlanListError with the
        // message, code and flag unchanged.
        launchClient(
            request = { requestPlanList(requestData) },
            success = { list, _, _ ->
                planList = list
                planListLiveData.postValue(planList?.toMutableList())
            },
            error = { msg, code, flag -> onPlanListError(msg, code, flag) },
            showLoading = showLoading,
        )
    }

    fun getAllPlanList(
        requestData: PlanRequestData,
        showLoading:Boolean=false
    ) {
        launchClient(
            request = { requestAllPlanList(requestData) },
            success = { list, _, _ ->
                planList = list
                planListAllLiveData.postValue(planList?.toMutableList())
            },
            error = { msg, code, flag -> onAllPlanListError(msg, code, flag) },
            showLoading = showLoading,
        )
    }

    fun getProductHistory(
        pageNum: Int,
        pageSize: Int,
        showLoading: Boolean,
        historyRequestData: HistoryRequestData
    ) {
        // Each call posts only the page it fetched, so results of earlier pages are replaced
        // rather than appended here.
        launchClient(
            request = { fetchProductHistory(pageNum, pageSize, historyRequestData) },
            success = { list, _, _ ->
                productHistoryList.postValue(list?.toMutableList())
            },
            error = { msg, code, flag -> onProductHistoryFailed(msg, code, flag) },
            showLoading = showLoading,
        )
    }

    fun getPlanDetail(
        requestData: PlanDetailRequest,
        showLoading:Boolean=false
    ) {
        // The result goes to planDetail, which is separate from randomPlanDetail, so the two
        // requests never overwrite each other.
        launchClient(
            request = { requestPlanDetail(requestData) },
            success = { detail, _, _ ->
                planDetail.postValue(detail)
            },
            error = { msg, code, flag -> logPlanDetailError(msg, code, flag) },
            showLoading = showLoading,
        )
    }

    fun saveEvaluateReport(requestData: StimulateModel,showLoading:Boolean=false){
        // On success the submitted model is also broadcast on the
        // "action.save.standard_evaluation_success" LiveEventBus key, so listeners outside this
        // ViewModel get the same object; on failure the message is toasted and reportFailResult
        // receives true.
        launchClient(
            request = { submitEvaluateReport(requestData) },
            success = { result, _, _ ->
                reportSubmitResult.postValue(result)
                LiveEventBus.get<StimulateModel>("action.save.standard_evaluation_success").post(requestData)
            },
            error = { message, _, _ ->
                toast(message)
                reportFailResult.postValue(true)
            },
            showLoading = showLoading,
        )
    }

    /**
     * This overload takes StimulateData and the next one takes StimulateModel, so Kotlin picks
     * between them by the argument's static type.
     */
    fun saveStimulate(requestData: StimulateData,showLoading:Boolean=false){
        launchClient(
            request = { saveStimulateData(requestData) },
            success = { value, code, flag -> onSaveStimulateSucceeded(value, code, flag) },
            error = { msg, _, _ -> saveStimulateFailure(msg) },
            showLoading = showLoading,
        )
    }

    /**
     * Success passes the original request model to saveStimulateSuccess instead of the server
     * response, and failure also gets the loading flag.
     */
    fun saveStimulate(requestData: StimulateModel,showLoading:Boolean=false){
        launchClient(
            request = { saveStimulateRequest(requestData) },
            success = { _, _, _ -> saveStimulateSuccess(requestData) },
            error = { msg, _, _ -> saveStimulateUploadFailure(msg, showLoading) },
            showLoading = showLoading,
        )
    }

    /**
     * The same event string reaches both the success and the failure handler.
     */
    fun saveTraining(requestData: StimulateData,event: String,showLoading:Boolean=false){
        launchClient(
            request = { saveTrainingRequest(requestData) },
            success = { _, _, _ -> saveTrainingSuccess(event) },
            error = { msg, _, _ -> saveTrainingFailure(event, msg) },
            showLoading = showLoading,
        )
    }

    fun saveTrainingNoEvent(requestData: StimulateData,showLoading:Boolean=false){
        launchClient(
            request = { saveTrainingNoEventRequest(requestData) },
            success = { _, _, _ -> saveTrainingNoEventDone() },
            error = { msg, _, _ -> saveTrainingNoEventFailure(msg) },
            showLoading = showLoading,
        )
    }

    /**
     * A null id is turned into an empty string by orEmpty before the request is made.
     */
    fun getGPlanCustomStimulationById(id: String?,showLoading:Boolean=false) {
        launchClient(
            request = { requestGPlanCustomStimulationById(id.orEmpty()) },
            success = { gPlanCustomStimulation, _, _ ->
                getGPlanCustomStimulationLiveData.postValue(gPlanCustomStimulation)
            },
            error = { msg, code, flag -> showGPlanCustomStimulationError(msg, code, flag) },
            showLoading = showLoading,
        )
    }

    /**
     * The !! runs inside the request lambda, so a null argument fails only when launchClient
     * invokes that lambda; saving and updating share this one request, and success posts true.
     */
    fun saveOrUpdateGPlanCustomStimulation(gPlanCustomStimulation: GPlanCustomStimulation?,showLoading:Boolean=false) {
        //新增自定义刺激
        launchClient(
            request = { saveGPlanCustomStimulation(gPlanCustomStimulation!!) },
            success = { _, _, _ ->
                saveOrUpdateGPlanLiveData.postValue(true)
            },
            error = { msg, code, flag -> onSaveGPlanCustomStimulationFailed(msg, code, flag) },
            showLoading = showLoading,
        )
    }

    /**
     * A refresh (isMore false) shows the loading indicator and a load-more does not, because
     * showLoading is passed as !isMore.
     */
    fun getGPlanCustomStimulationByUserId(isMore: Boolean = false) {
        // The last loaded page is kept in pageNumMap[0], so with page 2 stored a load-more
        // asks for page 3, and a refresh always asks for page 1.
        val page = if (isMore) {
            (pageNumMap[0] ?: 0) + 1
        } else {
            1
        }
        // load-more state: 2 means no further pages, 1 means more can be loaded
        launchClient(
            request = { requestGPlanCustomStimulationByUserId(page) },
            success = { data, _, isLoadMore ->
                if (data == null && isLoadMore) {
                    // A null response during load-more posts 1, which keeps paging open, and
                    // pageNumMap[0] is not advanced, so the next load-more asks for the same page
                    // again.
                    loadmonitorMoreLiveData.postValue(1)
                } else {
                    data?.let {
                        val list = data.list
                        // A load-more appends the new items to the list currently held by
                        // liveDataMap, or to an empty list if it holds none.
                        if (isLoadMore) {
                            val shownItems =
                                liveDataMap.value?.toMutableList() ?: mutableListOf()
                            // With pageSize 10, a page of 4 items posts 2 and a page of 10 posts
                            // 1; the stored page number moves forward only when items actually
                            // arrive.
                            if (!list.isNullOrEmpty()) {
                                shownItems.addAll(list)
                                loadmonitorMoreLiveData.postValue(
                                    if (list.size < pageSize) 2 else 1
                                )
                                liveDataMap.postValue(shownItems)
                                pageNumMap[0] = page
                            } else {
                                // An empty page ends paging and leaves both the shown list and
                                // pageNumMap[0] unchanged.
                                loadmonitorMoreLiveData.postValue(2)
                            }
                        } else {
                            // A refresh replaces the whole list, and a null list in the response
                            // posts null to observers.
                            liveDataMap.postValue(list?.toMutableList())
                            pageNumMap[0] = page
                            // On a refresh a short first page posts 2 and a full first page
                            // posts 1.
                            if ((list?.size ?: 0) < pageSize) {
                                loadmonitorMoreLiveData.postValue(2)
                            } else {
                                loadmonitorMoreLiveData.postValue(1)
                            }
                        }
                    }
                }
            },
            error = { msg, _, isLoadMore ->
                toast(msg)
                LogCommon.e("IMFileLibViewModel", "getDataError: $msg ")
                if (isLoadMore) { //加载更多错误
                    // Every failure is toasted and logged, but only a failed load-more resets the
                    // state to 1; a failed refresh leaves liveDataMap and the page number as they
                    // were.
                    loadmonitorMoreLiveData.postValue(1)
                }
            },
            isMore=isMore,
            showLoading = !isMore
        )
    }

    var pressureDetail = MutableLiveData<PressureDetail>()

    /**
     * The success lambda's parameter shadows the field, so the result is posted through
     * this.pressureDetail.
     */
    fun getPressureDetailById(id: String,showLoading:Boolean=false) {
        launchClient(
            request = { requestPressureDetailById(id) },
            success = { pressureDetail, _, _ ->
                this.pressureDetail.postValue(pressureDetail)
            },
            error = { msg, code, flag -> onPressureDetailByIdFailed(msg, code, flag) },
            showLoading = showLoading,
        )
    }

    var randomPlanDetail=MutableLiveData<PlanDetail>()

    /**
     * The request takes a PlanRequestData but the result is a PlanDetail, posted to
     * randomPlanDetail rather than planDetail.
     */
    fun getRandomBasePlanDetail(requestData: PlanRequestData,showLoading:Boolean=false) {
        launchClient(
            request = { fetchRandomBasePlanDetail(requestData) },
            success = { detail, _, _ ->
                randomPlanDetail.postValue(detail)
            },
            error = { msg, code, flag -> onRandomBasePlanDetailFailed(msg, code, flag) },
            showLoading = showLoading,
        )
    }

}
