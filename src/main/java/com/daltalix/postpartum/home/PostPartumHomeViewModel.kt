/*
 * This view model holds the state behind the postpartum home screens: the connected pelvic floor
 * device, the navigation controller, whether the device is hospital equipment, the assessment
 * types, the plan lists and the firmware check result. Most methods call launchClient with a
 * request, a success lambda and an error lambda. On success they write a StateFlow or LiveData, or
 * they invoke a callback. The plan-support check answers from planCacheMap when it can. Otherwise
 * it fetches type 1 plans, then type 2 plans, and caches the combined list only when neither fetch
 * failed. The assessment-support check works the same way, reading assessmentCacheMap before it
 * asks the server.
 */
package com.daltalix.postpartum.home

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.devicelib.vm.DeviceViewmodule
import com.daltalix.postpartum.HttpRepoPostPartum
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.SaveAssessmentRequest
import com.daltalix.postpartum.home.bean.AssessMentItem
import com.daltalix.postpartum.home.bean.AssessmentList
import com.daltalix.postpartum.home.bean.PlanDetailNew
import com.daltalix.postpartum.home.bean.QuestionAnswer
import com.daltalix.postpartum.home.bean.UpDateBindEquipmentUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PostPartumHomeViewModel : DeviceViewmodule() {

    /**
     * Starts as null. Nothing in this class assigns it, so whoever owns the device connection must
     * set it.
     */
    val _Device = MutableStateFlow<PelvicFloorDevice?>(null)
    val Device = _Device.asStateFlow()

    // 导航控制器
    private val _navController = mutableStateOf<NavHostController?>(null)

    /**
     * Reads Compose state, so a composable that reads this getter recomposes when setNavController
     * swaps the controller.
     */
    val navController: NavHostController?
        get() = _navController.value

    fun setNavController(controller: NavHostController) {
        _navController.value = controller
    }

    /**
     * Three-valued: true or false once the server has answered, and null while loading, after a
     * failure, or when no equipmentId was given.
     */
    private val _isHospitalEquipmentState = MutableStateFlow<Boolean?>(null)

    /**
     * 该设备是否是院内设备 null 数据为空（可能是加载中， 也可能是加载失败）
     */
    val isHospitalEquipmentState = _isHospitalEquipmentState.asStateFlow()

    //每个评估对应的属性
    val assessmentMap: Map<Int, AssessMentItem> by lazy {
        // Keyed by the assessment id the server returns, and each item's type repeats its key. The
        // lazy map is built on first access and then reused.
        mutableMapOf(//可根据后端传过来的id判断是哪个评估，然后获取对应的属性
            1 to AssessMentItem(
                type = 1,
                icon = R.mipmap.ic_assessment_1,
                title = "标准评估",
                Des = "采用Glazer评估方法，为盆底肌肉功能的诊断提供通用参考依据。",
            ),
            2 to AssessMentItem(
                type = 2,
                icon = R.mipmap.ic_assessment_2,
                title = "快速筛查",
                Des = "采用简化的Glazer评估方法，在提供基本诊断参考依据的同时节约评估时间。",
            ),
            3 to AssessMentItem(
                type = 3,
                icon = R.mipmap.ic_assessment_3,
                title = "压力评估",
                Des = "采用压力探头进行评估，为盆底肌肉功能诊断提供压力反馈数据参考。",
            ),
        )
    }
    //获取院内设备当下支持的测试方案列表
    private val _listTypeByEquipmentIdState = MutableStateFlow<List<AssessmentList>>(mutableListOf())
    /**
     * Holds the assessment types for one piece of equipment, sorted by ascending id. A null
     * response becomes an empty list, not null.
     */
    val listTypeByEquipmentIdState = _listTypeByEquipmentIdState.asStateFlow()

    //保存评估报告
    val saveEvaluationReportLiveData: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()

    /**
     * A refresh counter, not data. It starts at 1 and only ever increases, so collectors can treat
     * each new value as a request to reload.
     */
    private val _myPlanIsRefresh = MutableStateFlow(1)

    val myPlanIsRefresh = _myPlanIsRefresh.asStateFlow()

    /**
     * Nullable even though it starts as an empty list, because getMyPlanList stores the server
     * data as-is, null included.
     */
    private val _myPlanListState = MutableStateFlow<List<PlanDetailNew>?>(ArrayList())

    //我的方案(增、删、改)
    val myplanliststate: StateFlow<List<PlanDetailNew>?> = _myPlanListState.asStateFlow()

    //方案选择器的list（含分组标题）
    private val _allPlanListState = MutableStateFlow<List<PlanDetailNew>>(ArrayList())
    val allplanliststate: StateFlow<List<PlanDetailNew>> = _allPlanListState.asStateFlow()

    //方案中心分组后的list
    private val _selectPlanTabsState = MutableStateFlow<List<PlanDetailNew>>(ArrayList())
    val selectPlanTabsState: StateFlow<List<PlanDetailNew>> = _selectPlanTabsState.asStateFlow()

    //是否有产康数据
    val isExistChanKangDataLiveData: MutableLiveData<Boolean> = MutableLiveData()

    //方案详情
    val getUserSchemeDetailsLiveData: MutableLiveData<PlanDetailNew> = MutableLiveData()

    //缓存当前设备支持的训练方案列表
    private val planCacheMap = HashMap<String, List<PlanDetailNew>>()

    //拉取方案列表失败时回调的空列表（按引用识别，不写入缓存）
    private val failedPlanList: List<PlanDetailNew> = ArrayList()

    //缓存当前设备支持的评估方案列表
    internal val assessmentCacheMap = HashMap<String, List<AssessmentList>>()

    //检测升级
    val checkFirmwareUrlByParamLiveData: MutableLiveData<FirmwareUpdateBean> = MutableLiveData()

    /**
     * This flow, showTips and progress are public and mutable, and this class never writes them.
     * Callers set them; they start at false, an empty string and 0.0f.
     */
    val isShowInstallDialog = MutableStateFlow(false)

    val showTips = MutableStateFlow("")

    val progress = MutableStateFlow(0.0f)






    /**
     * A null id clears the state at once and sends no request. On success the value may still be
     * null if the response or its flag is null. On error the state is reset to null, so a stale
     * true or false is not left behind after a failure.
     */
    fun checkIsHospitalEquipment(equipmentId: Long?) {
        if (equipmentId == null) {
            _isHospitalEquipmentState.value = null
            return
        }
        launchClient(
            request = { checkIsHospitalEquipmentRequest(equipmentId) },
            success = { data, code, message ->
                _isHospitalEquipmentState.value = data?.isHospitalEquipment
            },
            error = { error, code, throwable ->
                LogCommon.e("checkIsHospitalEquipment", "isHospitalEquipment error: $error")

                _isHospitalEquipmentState.value = null

            }
        )

    }


    /**
     * The callback runs synchronously for bad input, and after the server answers otherwise. The
     * success and error helpers decide what it receives.
     */
    fun checkHospitalEquipment(
        equipmentTypeId: Long?,
        deviceId: String?,
        callback: (isHospitalEquipment: Boolean, equipmentId: Int) -> Unit
    ) {

        // isNullOrBlank also rejects "" and whitespace-only ids. Such ids report (false, -1)
        // without any request.
        if (equipmentTypeId == null || deviceId.isNullOrBlank()) {
            // 入参错误
            callback(false, -1)
            // 直接返回，走其他逻辑
            return
        }

        launchClient(
            request = { checkHospitalEquipmentRequest(deviceId, equipmentTypeId) },
            success = { data, _, _ -> checkHospitalEquipmentSuccess(data, callback) },
            error = { error, _, _ -> checkHospitalEquipmentError(error, callback) }
        )

    }

    /**
     * Delegates fully to HospitalEquipmentHelper with the activity. None of this view model's
     * state is read or written here.
     */
    fun checkHospitalEquipmentBeforeStart(activity: FragmentActivity, callback: () -> Unit) {

        HospitalEquipmentHelper.checkHospitalEquipment(activity, callback)

    }

    /**
     * 更新蓝牙设备和使用者的绑定关系
     */
    fun UpdateEquipmentUser(
        deviceInfoBody: UpDateBindEquipmentUser?,
        callback: (success: Boolean) -> Unit
    ) {
        // The body is passed through even when null. Any null handling is left to
        // saveEquipmentUser.
        launchClient(
            request = { saveEquipmentUser(deviceInfoBody) },
            success = { _, _, _ -> onEquipmentUserUpdateSuccess(callback) },
            error = { error, _, _ -> onEquipmentUserUpdateFailure(error, callback) }
        )

    }

    fun getQuestionAnswer(callback: (item: QuestionAnswer) -> Unit) {
        // Uses launchClientErrorResult, whose error lambda supplies five values. They are
        // forwarded to handleQuestionAnswerResult together with a true flag, which the success
        // path does not use.
        launchClientErrorResult(
            request = { getQuestionAnswerRequest() },
            success = { data, _, _ -> getQuestionAnswerSuccess(data, callback) },
            error = { code, message, position, _, failResult ->
                handleQuestionAnswerResult(code, message, position, true, failResult, callback)
            }
        )
    }

    fun addUserBybindUser(callback: () -> Unit) {
        // Qualified with its package so the call names the top-level request function, not this
        // member of the same name.
        launchClient(
            request = { com.daltalix.postpartum.home.addUserBybindUser() },
            success = { _, _, _ -> onAddUserBybindUserSuccess(callback) },
            error = { error, _, _ -> onAddUserBybindUserFailure(error) }
        )
    }

    /**
     * Qualified like addUserBybindUser for the same reason. Success replaces the whole list; error
     * only shows a message and leaves the previous list in place.
     */
    @Suppress("KotlinConstantConditions")
    //获取设备支持的评估项
    fun listTypeByEquipmentId(equipmentId: String?) {
        launchClient(request = {
            com.daltalix.postpartum.home.listTypeByEquipmentId(equipmentId)
        }, success =  { data, code, message ->
            _listTypeByEquipmentIdState.value = data?.sortedBy { it.id } ?: emptyList()
        }, error = { message, code, showError -> toastListTypeByEquipmentIdError(message, code, showError) })
    }


    /*
    * 保存评估报告
    * */
    fun saveEvaluationReport(
        bean: SaveAssessmentRequest,
        callback: ((flag: Boolean, data: String) -> Unit)? = null
    ) {
        // Both outcomes post a Pair to the LiveData and also invoke the optional callback. The
        // String is the success payload or the error text. postValue can be called off the main
        // thread, but several quick posts may reach observers as only the last one.
        launchClient(
            request = { saveEvaluationReportCall(bean) },
            success = { data, code, message ->
                saveEvaluationReportLiveData.postValue(Pair(true, data))
                callback?.invoke(true, data)
            },
            error = { data, code, message ->
                saveEvaluationReportLiveData.postValue(Pair(false, data))
                callback?.invoke(false, data)
            },

            )
    }

    /**
     * 我的计划列表接口
     * 改变_myPlanIsRefresh的值 用来刷新接口
     */
    fun setMyPlanIsRefresh() {//刷新接口
        LogCommon.d(">>>>>", "刷新接口- 改变值----------------")
        // Incrementing guarantees a new value. Assigning an equal value to a StateFlow would not
        // notify collectors.
        _myPlanIsRefresh.value = _myPlanIsRefresh.value + 1
    }

    /*
    * 我的方案列表
    * */
    fun getMyPlanList(type: Int?, equipmentUserId: String?, filterEquipment: Boolean? = false) {
        //filterEquipment 是否过滤掉不可用的方案
        launchClient(request = {
            getMyPlanListRequest(type, equipmentUserId, filterEquipment)
        }, success = { data, code, message ->
            _myPlanListState.value = (data)
        }, error = { error, _, _ -> getMyPlanListError(error) })
    }

    /**
     * 获取选择方案的list
     */
    fun getSelectPlanList(type: Int?, deviceId: String?) {
        // Flattens the grouped response into two lists. Example: groups A with [p1, p2] and B with
        // [p3] give all = [A-title, p1, p2, B-title, p3] and tabs = [A-title, B-title]. A group
        // whose planList is null contributes only its title. A null response empties both lists.
        launchClient(request = {
            fetchSelectPlanList(type, deviceId)
        }, success = { data, code, message ->
            val allListData = mutableListOf<PlanDetailNew>()

            val tabsListData = mutableListOf<PlanDetailNew>()

            data?.forEach { selectPlan ->
                PlanDetailNew(name = selectPlan.effectTypeName, isTitle = true).also {
                    // The same title object goes into both lists, so a tab and its header row in
                    // the full list are one instance.
                    tabsListData.add(it)
                    allListData.add(it)
                }
                //每个标题加上对应的list 添加在_allPlanListState中
                allListData.addAll(selectPlan.planList ?: listOf())
            }
            _allPlanListState.value = allListData
            _selectPlanTabsState.value = tabsListData

        }, error = { message, code, showError -> toastSelectPlanListError(message, code, showError) })
    }

    /**
     * 保存选择的方案到“我的方案”列表
     */
    fun saveOptionsScheme(
        planid: String,
        type: Int?,
        ) {
        // Only planid is sent. What happens afterwards is left to saveOptionsSchemeSuccess and
        // saveOptionsSchemeFailure.
        launchClient(request = {
            saveOptionsSchemeCall(planid)
        }, success = { data, code, showTip -> saveOptionsSchemeSuccess(data, code, showTip) },
            error = { error, code, showTip -> saveOptionsSchemeFailure(error, code, showTip) })
    }

    /**
     * 删除“我的方案”
     */
    fun removeUserScheme(
        id: String,
        type: Int?,
        equipmentUserId: String?,
        ) {
        // After a delete it toasts and reloads "my plans" with filterEquipment set to true,
        // whatever filter the screen used before.
        launchClient(request = {
            com.daltalix.postpartum.home.removeUserScheme(id)
        }, success = { data, code, message ->
            toast("删除成功")
            getMyPlanList(type, equipmentUserId, true)
        }, error = { error, code, showTip -> removeUserSchemeFailure(error, code, showTip) })
    }

    /**
     * 是否有产康数据
     */
    fun isExistChanKangData() {
        // The Boolean from the server is posted unchanged, null included. An error only shows a
        // message, so observers keep the previous value.
        launchClient(request = {
            checkExistChanKangData()
        }, success = { data, code, message ->
            this.isExistChanKangDataLiveData.postValue(data)
        }, error = { message, code, showError -> toastChanKangCheckError(message, code, showError) }
        )
    }

    /**
     * Success feeds both the LiveData and the optional callback with the same possibly-null
     * detail. The error helper also receives the callback, so callers can learn about failures
     * too.
     */
    fun getUserSchemeDetails(equipmentUserId: String?, planId: String?, callback: ((PlanDetailNew?) -> Unit)? = null) {
        launchClient(request = {
            fetchUserSchemeDetails(equipmentUserId, planId)
        }, success = { data, code, message ->
            getUserSchemeDetailsLiveData.postValue(data)
            callback?.invoke(data)
        }, error = { message, code, showError -> handleUserSchemeDetailsError(message, code, showError, callback) }
        )
    }

    /**
     * 检查该设备是否支持这个方案
     */
    fun checkDeviceSupportPlan(
        equipmentUserId: String,
        planId: String,
        resultCallBack: (planExist: Boolean) -> Unit,
    ) {

        // Logs the inputs of each check before the cache lookup.
        Log.e("qqzzxx", "checkDeviceSupportPlan, 检查设备是否支持某训练方案, equipmentUserId: $equipmentUserId   planId: $planId")




        // contains on a Map tests the keys. Once a user's list is cached it answers every later
        // check, because nothing in this class clears planCacheMap.
        if (planCacheMap.contains(equipmentUserId)) {
            // 当前用户的方案list已经缓存了，直接判断
            val cache = planCacheMap[equipmentUserId]
            Log.e("qqzzxx", "checkDeviceSupportPlan, 检查设备是否支持某训练方案,equipmentUserId: $equipmentUserId  缓存数据: ${Gson().toJson(cache)}")
            // Support means a plan in the cached list has an id equal to planId.
            val plan = cache?.firstOrNull { it.id == planId }

            resultCallBack.invoke(plan != null)

            return
        }

        // 当前用户的方案list还没缓存，那么获取方案列表接口，返回结果缓存，再判断是否支持
        // 分两次拉取 type=1 和 type=2
        getPlanListFromServer(1, equipmentUserId) { todo ->

            getPlanListFromServer(2, equipmentUserId) { datas ->

                val list = todo + datas

                // The type 2 request starts only after the type 1 callback fires. The combined
                // list keeps type 1 plans before type 2 plans.
                Log.e("qqzzxx", "checkDeviceSupportPlan, 检查设备是否支持某训练方案,equipmentUserId: $equipmentUserId  接口数据: ${Gson().toJson(list)}")

                // A failed request arrives here as an empty list. The result is cached only when
                // both requests succeeded, so a failure is fetched again on the next check. If two
                // checks for a user start before either finishes, both fetch, and the last one to
                // finish writes the cache.
                if (todo !== failedPlanList && datas !== failedPlanList) {
                    planCacheMap[equipmentUserId] = list
                }
                // Even an uncached result answers this check. Example: type 1 fails and type 2
                // returns a plan with id "x". Checking "x" gives true, but nothing is cached, so
                // the next check fetches again.
                val plan = list.firstOrNull { it.id == planId }

                resultCallBack(plan != null)
            }

        }

    }



    /**
     * 获取产康的方案列表接口, 分两次请求
     * type=1
     * type=2
     */
    private fun getPlanListFromServer(
        type: Int,
        equipmentUserId: String,
        resultCallBack: (planList: List<PlanDetailNew>) -> Unit
    ) {
        // A null success payload becomes a fresh listOf(), which is not the failedPlanList
        // instance. It therefore counts as a success and an empty list gets cached.
        launchClient(request = {
            HttpRepoPostPartum.productiveHealthService.getUserSchemeList(type, equipmentUserId, true)
        }, success = { data, code, message ->
            // 成功
            resultCallBack.invoke(data ?: listOf())
        }, error = { data, code, message ->
            // 失败
            resultCallBack.invoke(failedPlanList)
        })

    }

    /**
     * 检查该设备是否支持这个方案
     */
    fun checkDeviceSupportPlan(
        equipmentUserId: String,
        planId: String,
        resultCallBack: (planExist: Boolean, planType: String) -> Unit,
    ) {
        // This overload is chosen by a two-parameter callback. It skips planCacheMap and asks the
        // server about this one plan on every call.
        launchClient(
            request = { checkDeviceSupportPlanDetail(planId, equipmentUserId) },
            // 成功
            success = { _, _, _ -> checkDeviceSupportPlanSuccess(resultCallBack) },
            // 失败
            error = { error, _, _ -> checkDeviceSupportPlanFailure(error, resultCallBack) }
        )

    }
    /**
     * 检查设备是否支持某评估方案
     */
    fun checkDeviceSupportAssessment(
        equipmentUserId: String,
        id: String,
        resultCallBack: (planExist: Boolean) -> Unit,
    ) {
        // Logs the inputs, then answers from assessmentCacheMap when the user is present, or
        // fetches otherwise.
        Log.e("qqzzxx", "checkDeviceSupportAssessment, 检查设备是否支持某评估方案, equipmentUserId: $equipmentUserId   id: $id")
        // As with plans, contains checks keys. A cached user is answered synchronously without a
        // request.
        if (assessmentCacheMap.contains(equipmentUserId)) {
            // 当前用户的方案list已经缓存了，直接判断
            val cache = assessmentCacheMap[equipmentUserId]
            Log.e("qqzzxx", "checkDeviceSupportAssessment, 检查设备是否支持某评估方案, equipmentUserId: $equipmentUserId  缓存数据: ${Gson().toJson(cache)}")
            val plan = cache?.firstOrNull { it.id == id }

            resultCallBack.invoke(plan != null)

            return
        } else {
            //当前用户的方案列表未缓存，则重新拉取接口给数据
            getAssessmentListAndCheckDeviceSupport(equipmentUserId, resultCallBack, id)
        }

    }

    /**
     * 获取评估方案列表并检查设备是否支持
     */
    private fun getAssessmentListAndCheckDeviceSupport(
        equipmentUserId: String,
        resultCallBack: (assessmentExist: Boolean) -> Unit,
        id: String
    ) {
        // A failed request reports false. On success the list, the ids and this view model are
        // handed to checkDeviceSupportAssessmentList, which decides the result.
        launchClient(
            request = { HttpRepoPostPartum.productiveHealthService.listTypeByEquipmentId(equipmentUserId) },
            // 成功
            success = { data, _, _ -> checkDeviceSupportAssessmentList(this, equipmentUserId, id, resultCallBack, data) },
            // 失败
            error = { _, _, _ ->
                resultCallBack.invoke(false)
            },

            )
    }


      /**
     * 检查版本
     */
    fun checkFirmwareUrlByParam(
        battery: String,
        model: String?,
        name: String?,
        versionCode: String?,
    ) {
        // Success posts the firmware bean, null included, to checkFirmwareUrlByParamLiveData.
        // Errors go to checkFirmwareUrlByParamError and post nothing.
        launchClient(request = {
            checkFirmwareUrlByParamRequest(battery, model, name, versionCode)
        }, success = { data, code, _ ->
            checkFirmwareUrlByParamLiveData.postValue(data)
        }, error = { error, _, _ -> checkFirmwareUrlByParamError(error) })
    }


}
