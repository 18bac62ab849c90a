/*
 * Wraps the vaccine plan and FAQ requests of HttpRepo.homeHealthService for the screens. Each
 * public method starts one request through launchClient. On success it posts the result to a
 * matching LiveData that observers read, except the record updates, which post the body they sent.
 * On failure it only shows a toast with the error message. Because postValue delivers on the main
 * thread, two results landing before dispatch leave observers with only the later one. Only the
 * FAQ list pages, through a single LoadMorePageBean kept across calls.
 */
package com.daltalix.fhrinstruments.main.vaccinplan

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.vaccinplan.bean.GotoVaccinResult
import com.daltalix.fhrinstruments.main.vaccinplan.bean.IsussesListResult
import com.daltalix.fhrinstruments.main.vaccinplan.bean.NewBabyInfo
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinHomeCountResult
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinInfoResult
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailRequest
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailResult
import com.daltalix.fhrinstruments.net.HttpRepo

class VaccinPlanViewModel : BaseViewModel() {
    val getIndexVaccineJumpInfoLiveData by lazy { MutableLiveData<GotoVaccinResult>() }
    val getVaccineCountLiveData by lazy { MutableLiveData<VaccinHomeCountResult>() }
    val getVaccineInfoByIdLiveData by lazy { MutableLiveData<VaccinInfoResult>() }
    /**
     * The second element echoes the itemid passed to getBabyVaccineRecordList, so the observer can
     * tell which item asked for the reload; it is null when none was passed.
     */
    val getBabyVaccineRecordListLiveData by lazy { MutableLiveData<Pair<List<VaccinPlanDetailResult>,String?>>() }
    val generateBabyVaccineRecordLiveData by lazy { MutableLiveData<List<VaccinPlanDetailResult>>() }
    /**
     * The first element is the isModifyComplate flag; the second is the record that was sent, not
     * the server reply.
     */
    val updateBabyVaccineRecordDetailLiveData by lazy { MutableLiveData<Pair<Boolean,VaccinPlanDetailResult?>>() }
    val updateBabyVaccineRecordLiveData by lazy { MutableLiveData<VaccinPlanDetailResult>() }
    /**
     * Receives whatever the delete call returns, typed only as Any.
     */
    val deleteBabyVaccineRecordLiveData by lazy { MutableLiveData<Any>() }
    /**
     * Unlike the fields above it is not lazy, and only getBabyList fills it.
     */
    val babyList = MutableLiveData<List<NewBabyInfo>>()
    fun getIndexVaccineJumpInfo(babyId: String?) {
        launchClient(request = {
            HttpRepo.homeHealthService.getIndexVaccineJumpInfo(babyId) }, success = { t, message, code -> getIndexVaccineJumpInfoLiveData.postValue(t) }, error = { msg, message, code ->
            toast(msg)
        })
    }
    fun getVaccineCount() {
        launchClient(request = {
            HttpRepo.homeHealthService.getVaccineCount() }, success = { t, message, code -> getVaccineCountLiveData.postValue(t) }, error = { msg, message, code ->
            toast(msg)
        })
    }
    /**
     * id must be non-null: the !! throws when the request block runs, before the service is
     * called.
     */
    fun getVaccineInfoById(id: String?) {
        launchClient(request = {
            HttpRepo.homeHealthService.getVaccineInfoById(id!!) }, success = { t, message, code -> getVaccineInfoByIdLiveData.postValue(t) }, error = { msg, message, code ->
            toast(msg)
        })
    }
    /**
     * type is handed to the service unchanged, while itemid never reaches the server and only
     * travels back in the posted Pair.
     */
    fun getBabyVaccineRecordList(babyId: String?,type:Int,itemid:String?=null) {
        launchClient(request = {
            HttpRepo.homeHealthService.getBabyVaccineRecordList(babyId!!,type) }, success = { t, message, code -> getBabyVaccineRecordListLiveData.postValue(Pair(t,itemid)) }, error = { msg, message, code ->
            toast(msg)
        })
    }
    fun generateBabyVaccineRecord(body: VaccinPlanDetailRequest) {
        launchClient(request = {
            HttpRepo.homeHealthService.generateBabyVaccineRecord(body) }, success = { t, message, code -> generateBabyVaccineRecordLiveData.postValue(t) }, error = { msg, message, code ->
            toast(msg)
        })
    }
    /**
     * Makes the same service call as updateBabyVaccineRecord but always reports success, tagging
     * it with isModifyComplate.
     */
    fun updateBabyVaccineRecordDetail(body: VaccinPlanDetailResult?,isModifyComplate: Boolean=false) {
        launchClient(request = {
            HttpRepo.homeHealthService.updateBabyVaccineRecord(body!!) }, success = { t, message, code ->
                updateBabyVaccineRecordDetailLiveData.postValue(Pair(isModifyComplate,body))
        }, error = { msg, message, code ->
            toast(msg)
        })
    }
    /**
     * With isrefresh false, the default, a successful update posts nothing and only a failure is
     * visible, as a toast.
     */
    fun updateBabyVaccineRecord(body: VaccinPlanDetailResult?,isrefresh:Boolean=false) {
        launchClient(request = {
            HttpRepo.homeHealthService.updateBabyVaccineRecord(body!!) }, success = { t, message, code ->
            if(isrefresh)updateBabyVaccineRecordLiveData.postValue(body)
        }, error = { msg, message, code ->
            toast(msg)
        })
    }
    /**
     * Besides posting the reply, it shows a fixed success toast after the LiveData update.
     */
    fun deleteBabyVaccineRecord(id: String?) {
        launchClient(request = {
            HttpRepo.homeHealthService.deleteBabyVaccineRecord(id!!) }, success = { t, message, code ->
            deleteBabyVaccineRecordLiveData.postValue(t)
            toast("删除成功")
        }, error = { msg, message, code ->
            toast(msg)
        })
    }
    /**
     * showLoading is passed unchanged to launchClient, and a null pregnantId is turned into a
     * non-null string by orEmpty before the call.
     */
    fun getBabyList(pregnantId:String?=null,showLoading: Boolean = true) {
        launchClient(request = {
            HttpRepo.homeHealthService.getBabyList(pregnantId.orEmpty()) }, success = { t, message, code ->
            babyList.postValue(t)
        }, error = { msg, message, code ->
            toast(msg)
        },showLoading=showLoading)
    }
    //data-常见问题
    val getFaqListData = MutableLiveData<List<IsussesListResult>>()
    val getFaqListtotalCount = MutableLiveData<Int>()
    /**
     * A single page bean is shared by every getMediaForApp call, and its pageNo and pageSize are
     * what each FAQ request sends.
     */
    private val getMediaForAppPageBean = LoadMorePageBean()
    //常见问题
    fun getMediaForApp(loadMoreModule: BaseLoadMoreModule, isMore: Boolean = false) {
        // isMore and the shared page bean go to loadmoreListEntity2, which receives the list data,
        // the total count and loadMoreModule to update.
        loadmoreListEntity2(getFaqListData, loadMoreModule, getMediaForAppPageBean, isMore, getFaqListtotalCount, request = { pageBean ->
            HttpRepo.homeHealthService.getFaqList(pageBean.pageNo, pageBean.pageSize)
        })
    }
}
