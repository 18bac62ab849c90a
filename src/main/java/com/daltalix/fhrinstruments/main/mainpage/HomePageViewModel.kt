/*
 * Backs the app's home and hospital pages: each public method runs a request through the base
 * class's launchClient and hands the result to a LiveData field, or to a helper, so observers can
 * render it. getUserInfo is the central path: it combines the user info returned by the server
 * with the MainPageEntity stored through setMainPageEntity into an ordered list of MainHomeBean
 * items keyed by integer item types, publishes it on mainHomeBeanLiveData and then signals
 * refreshEnd. mainAllApiRequest instead collects a Flow on the IO dispatcher and forwards each
 * list to a receiver. Paged loads keep their own state here: pageNumMap and pageSize for dynamics,
 * and a LoadMorePageBean for sugar-control search.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.GetLiveBroadcastCategoryContentForAppResultBean
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.common.bean.MemberHomePage
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow
import com.daltalix.fhrinstruments.main.bean.FindHospitalServiceInfoByHospitalIdResult
import com.daltalix.fhrinstruments.main.bean.GrowthTutorialEntity
import com.daltalix.fhrinstruments.main.bean.HospitalService
import com.daltalix.fhrinstruments.main.bean.MainDietItem
import com.daltalix.fhrinstruments.main.bean.MainDoctorInfo
import com.daltalix.fhrinstruments.main.bean.MainHomeBean
import com.daltalix.fhrinstruments.main.bean.MainPageEntity
import com.daltalix.fhrinstruments.main.bean.MainPageUserInfo
import com.daltalix.fhrinstruments.main.bean.MainTaskInfo
import com.daltalix.fhrinstruments.main.bean.MainTools
import com.daltalix.fhrinstruments.main.bean.MemberExclusive
import com.daltalix.fhrinstruments.main.bean.MyPageData
import com.daltalix.fhrinstruments.main.bean.PageDoctorTeam
import com.daltalix.fhrinstruments.main.bean.ReservationInfoMiniPBean
import com.daltalix.fhrinstruments.main.bean.SugarControlItemBean
import com.daltalix.fhrinstruments.main.bean.UserLevelInfo
import com.daltalix.fhrinstruments.main.utils.getTimeMealCode
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalPackageList
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Result fields hold only the latest response of each request, and each new success replaces the
 * previous value; the exception is the load-more branch of getDynamicsList, which appends to
 * dynamicsInfoLiveData.
 */
class HomePageViewModel : BaseViewModel() {
    val mainData = MutableLiveData<MainPageEntity>()
    val hospitalData = MutableLiveData<HospitalInfo>()
    val doctorList = MutableLiveData<MutableList<MainDoctorInfo>>()
    val userInfoData = MutableLiveData<MainPageUserInfo>()
    val myPageData = MutableLiveData<MyPageData>()
    val taskData = MutableLiveData<MutableList<MainTaskInfo>>()
    val dietData = MutableLiveData<MutableList<MainDietItem>>()
    /**
     * Set to true once a refresh has finished: after getUserInfo and getMyData whether they
     * succeed or fail, and after a getMainPagerNew failure. No method here ever posts false to it.
     */
    val refreshEnd = MutableLiveData<Boolean>()
    val mainHomeBeanLiveData: MutableLiveData<MutableList<MainHomeBean>> = MutableLiveData()
    /**
     * Page configuration that getUserInfo reads for its banner, content, VIP and service sections.
     * It must be set through setMainPageEntity before getUserInfo runs, or those sections are left
     * out of the list.
     */
    private var mainPageEntity: MainPageEntity? = null

    fun getMainPageEntity(): MainPageEntity? = mainPageEntity
    fun setMainPageEntity(mainPage: MainPageEntity?) {
        this.mainPageEntity = mainPage
    }

    internal var mainType: Int = 0

    fun initMainType(type: Int) {
        this.mainType = type
    }

    val userLevelData: MutableLiveData<UserLevelInfo> = MutableLiveData()

    fun getMainData(hospitalId: String = AccountHelper.pregnancyInfo?.hospitalId ?: "") {
        mainAllApiRequest()
    }

    /**
     * The default hospitalId is read from AccountHelper.pregnancyInfo on every call and falls back
     * to an empty string when there is no pregnancy record. Failures go only to the helper, with
     * code 0 and the cache flag false, so growthTutorialEntityLiveData keeps its previous value.
     */
    fun getHomeFloorListByHosIdAndCode(code: String?, hospitalId: String = AccountHelper.pregnancyInfo?.hospitalId ?: "") {
        launchClient(request = { getHomeFloorListByHosIdAndCodeRequest(hospitalId, code) }, success = { data, _, _ ->
            growthTutorialEntityLiveData.postValue(data?.toMutableList())
        },
            error = { msg, _, _ ->
                homeFloorListByHosIdAndCodeError(msg, 0, false)
            })
    }

    /**
     * showLoading has no default, so a caller that relies on the hospitalId default must pass
     * showLoading by name. Errors go to a new HospitalInfoLogger instance, which is invoked as a
     * function.
     */
    fun getHospitalInfo(hospitalId: String = AccountHelper.pregnancyInfo?.hospitalId ?: "", showLoading:Boolean) {
        launchClient(request = { getHospitalInfoRequest(hospitalId) }, success = { data, _, _ ->
            hospitalData.postValue(data)
        },
            error = { msg, _, _ ->
                HospitalInfoLogger()(msg, 0, false)
            }, showLoading = showLoading)
    }

    /**
     * data is converted with toMutableList without a safe call, so this path assumes the request
     * returns a non-null list type.
     */
    fun findHospitalServiceInfoByHospitalId(hospitalId: String = AccountHelper.pregnancyInfo?.hospitalId ?: "") {
        launchClient(request = { findHospitalServiceInfoByHospitalIdRequest(hospitalId) }, success = { data, _, _ ->
            hospitalServerInfoData.postValue(data.toMutableList())
        },
            error = { msg, _, _ ->
                logGetHospitalInfoError(msg, 0, false)
            })
    }

    fun getDoctorList(hospitalId: String = AccountHelper.pregnancyInfo?.hospitalId ?: "") {
        launchClient(request = { getDoctorListRequest(hospitalId) }, success = { data, _, _ ->
            doctorList.postValue(data.toMutableList())
        },
            error = { msg, _, _ ->
                logGetDoctorListError(msg, 0, false)
            })
    }


    /**
     * Kept separate from userInfoData. It receives the result of refreshUserInfoAPI, so a refresh
     * does not trigger the full list rebuild that getUserInfo performs.
     */
    var mUserInfoRefreshTask: MutableLiveData<MainPageUserInfo> = MutableLiveData()

    fun getUserInfoRefreshTask() {
        launchClient(request = { refreshUserInfoAPI() }, success = { data, _, _ ->
            mUserInfoRefreshTask.postValue(data)
        },
            error = { msg, _, _ ->
                refreshUserInfoError(msg, 0, false)
            })
    }


    /**
     * Runs on Dispatchers.IO inside viewModelScope, so it is cancelled when the ViewModel is
     * cleared. The Flow built by request wraps emitHomeMainData. Each emitted List<MainHomeBean>
     * is copied into a mutable list and handed to InnerAllDataFlowReceiver instead of being
     * assigned here.
     */
    fun mainAllApiRequest() {
        viewModelScope.launch(Dispatchers.IO) {
            val dataRequest: Flow<List<MainHomeBean>> = request {
                emitHomeMainData(this@HomePageViewModel)
            }
            // catch only intercepts failures that happen upstream of this point, that is, while
            // the data is built and emitted. Exceptions thrown inside collect below are not routed
            // to allDataRequestError.
            dataRequest.catch {
                allDataRequestError(this, it)
            }.collect {
                InnerAllDataFlowReceiver(this@HomePageViewModel).emit(it.toMutableList())
            }

        }

    }

    /**
     * Builds the home list in a fixed order: tools 26, entity 3, remind 4, scheme tasks 18,
     * advertisement 12, tasks and diet 19, rule tasks 8, the content run 20/24/21/22/23, then 13,
     * 11, 10 and 9, with a MainHomeBean(15) after most sections. A section is skipped when its
     * source is missing. Example: with data null and no entity, the list is 26, 19, 15, 15, and
     * getMemberHomePage is still requested.
     */
    fun getUserInfo() {
        launchClient(request = { userInfoAPI() }, success = doSuccess@{ data, _, _ ->
            val mainHomeBeanList: MutableList<MainHomeBean> = mutableListOf()

            // Both helpers run before the list is built; mergeUserDiet also clears dietData when
            // data is null.
            val taskInfoList = mergeUserData(data)
            val mainDietItemList = mergeUserDiet(data)
            val mainToolsList: ArrayList<MainTools> = arrayListOf(
                MainTools(),
                MainTools()
            )
            // The tools item always comes first and holds two default MainTools entries.
            mainHomeBeanList.add(MainHomeBean(26, mainToolsList))
            // Only added when setMainPageEntity has supplied an entity; the user info is attached
            // to that item.
            this@HomePageViewModel.mainPageEntity?.let {
                mainHomeBeanList.add(MainHomeBean(3, it).apply { mainPageUserInfo = data })
                mainHomeBeanList.add(MainHomeBean(15))
            }

            // 任务信息
            val memberExclusive = MemberExclusive().apply {
                mainTaskInfoList = taskInfoList
                schemeTaskList = data?.schemeTasks
                this.mainDietItemList = mainDietItemList
            }

            val vip = data?.isVip
            // Every case except a non-null response with isVip exactly 0 takes this branch: a null
            // response, a missing isVip, or any other value such as 1. It clears isUpdate on the
            // shared MemberExclusive and starts getMemberHomePage, whose result arrives later
            // through memberHomePageData.
            if (data == null || vip == null || vip != 0) {
                memberExclusive.apply {
                    isUpdate = false
                }
                if (data?.appVipObstetricRemind != null) {
                    mainHomeBeanList.add(
                        MainHomeBean(4, memberExclusive).apply {
                            appVipObstetricRemind = data.appVipObstetricRemind
                        }
                    )
                    mainHomeBeanList.add(MainHomeBean(15))
                }
                // These ids come from the stored pregnancy record, not from data, and fall back to
                // empty strings.
                val pregnantHospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: ""
                val pregnantId = AccountHelper.pregnancyInfo?.id ?: ""
                getMemberHomePage(pregnantHospitalId, pregnantId)
            }

            // Item 18 gets its own MemberExclusive holding only the scheme tasks, so changes to
            // the shared memberExclusive used by items 4 and 19 do not reach it.
            if (null != data && !data.schemeTasks.isNullOrEmpty() && data.schemeTasks!!.size > 0) {
                val memberExclusive2 = MemberExclusive().apply {
                    schemeTaskList = data.schemeTasks
                }
                mainHomeBeanList.add(
                    MainHomeBean(18, memberExclusive2)
                )
                mainHomeBeanList.add(MainHomeBean(15))
            }

            // The advertisement item is added only when the entity exists and its
            // home_advertisement list has at least one entry.
            if (this@HomePageViewModel.mainPageEntity?.home_advertisement != null && this@HomePageViewModel.mainPageEntity?.home_advertisement!!.size > 0) {
                mainHomeBeanList.add(
                    MainHomeBean().apply {
                        itemType = 12
                        home_advertisement = this@HomePageViewModel.mainPageEntity?.home_advertisement!!
                    }
                )
                mainHomeBeanList.add(MainHomeBean(15))
            }
            // Item 19 is added unconditionally and shares the memberExclusive object with item 4,
            // including the isUpdate flag cleared above.
            mainHomeBeanList.add(MainHomeBean(19, memberExclusive))
            mainHomeBeanList.add(MainHomeBean(15))

            // mkRuleTasks appears twice: as a copy inside the shared memberExclusive through
            // mergeUserData, and here as the response's own list in item 8.
            if (null != data && data.mkRuleTasks != null) {
                val memberExclusive3 = MemberExclusive().apply {
                    mainTaskInfoList = data.mkRuleTasks
                }
                mainHomeBeanList.add(
                    MainHomeBean(8, memberExclusive3)
                )
                mainHomeBeanList.add(MainHomeBean(15))
            }

            // Sections 20, 24, 21, 22 and 23 form one run. Through isHaveTopM, the first non-empty
            // section gets isTopType. Each newly added section takes isBottomType and the earlier
            // ones have it cleared, so one top and one bottom remain; a single section is both.
            // Example: with only playback and activity non-empty, playback is top, activity is
            // bottom, and playback's bottom flag is reset.
            this@HomePageViewModel.mainPageEntity?.let { main ->
                //创建实例
                val topMap = main.home_livetrailer?.let {
                    MainHomeBean().apply {
                        itemType = 20
                        growthTutorialEntitiesLivetrailer = it
                    }
                }
                //判断前一个实例是否是顶部，当前实例是否是底部
                var isHave = false
                // Records whether the live-trailer item was actually added, so the playback item
                // can learn through isHaveLiveTrailer that a trailer comes before it.
                var isLiveTrailerTruePantingNullTop = false
                if (null != main.home_livetrailer) {
                    if (main.home_livetrailer!!.size > 0) {
                        // isHave is still false here, so a non-empty trailer is always the top
                        // item. topMap is non-null because home_livetrailer was non-null.
                        isHave = isHaveTopM(false, topMap!!)
                        topMap.isBottomType = true
                        mainHomeBeanList.add(topMap)
                        isLiveTrailerTruePantingNullTop = true
                    }
                }

                //创建实例
                val liveplaybackMap = main.home_liveplayback?.let {
                    MainHomeBean().apply {
                        itemType = 24
                        growthTutorialEntitiesLiveplayback = it
                    }
                }
                //判断前一个实例是否是顶部，当前实例是否是底部
                if (null != main.home_liveplayback) {
                    if (main.home_liveplayback!!.size > 0) {
                        //如果直播预告不为空
                        liveplaybackMap!!.isHaveLiveTrailer = isLiveTrailerTruePantingNullTop
                        // When an earlier section has already taken the top flag, isHaveTopM
                        // returns true unchanged and leaves this item unmarked.
                        isHave = isHaveTopM(isHave, liveplaybackMap)
                        // Clearing the earlier item's bottom flag keeps a single bottom item.
                        // topMap is null when home_livetrailer is null, hence the safe call.
                        topMap?.isBottomType = false
                        liveplaybackMap.isBottomType = true
                        mainHomeBeanList.add(liveplaybackMap)
                    }
                }
                //创建实例
                val courseMap = main.home_teachingvideos?.let {
                    MainHomeBean().apply {
                        itemType = 21
                        growthTutorialEntitiesTeachingVideos = it
                    }
                }
                if (null != main.home_teachingvideos) {
                    if (main.home_teachingvideos!!.size > 0) {
                        // The same pattern as playback: mark top if nothing above took it, then
                        // move the bottom flag to this item.
                        isHave = isHaveTopM(isHave, courseMap!!)
                        topMap?.isBottomType = false
                        liveplaybackMap?.isBottomType = false
                        courseMap.isBottomType = true
                        mainHomeBeanList.add(courseMap)
                    }
                }

                //创建实例
                val teachingvideosMap = main.home_membershipcourses?.let {
                    MainHomeBean().apply {
                        itemType = 22
                        growthTutorialEntitiesPremiumCourses = it
                    }
                }
                if (null != main.home_membershipcourses) {
                    if (main.home_membershipcourses!!.size > 0) {
                        isHave = isHaveTopM(isHave, teachingvideosMap!!)
                        topMap?.isBottomType = false
                        liveplaybackMap?.isBottomType = false
                        courseMap?.isBottomType = false
                        teachingvideosMap.isBottomType = true
                        mainHomeBeanList.add(teachingvideosMap)
                    }
                }

                //创建实例
                val activityMap = main.home_activity?.let {
                    MainHomeBean().apply {
                        itemType = 23
                        growthTutorialEntitiesActivity = it
                    }
                }
                // The activity section, when non-empty, is always the bottom of the run, because
                // it is the last one checked.
                if (null != main.home_activity) {
                    if (main.home_activity!!.size > 0) {
                        isHave = isHaveTopM(isHave, activityMap!!)
                        topMap?.isBottomType = false
                        liveplaybackMap?.isBottomType = false
                        courseMap?.isBottomType = false
                        teachingvideosMap?.isBottomType = false
                        activityMap.isBottomType = true
                        mainHomeBeanList.add(activityMap)
                    }
                }

            }
            // Added after the content run even when no content section was added or no entity
            // exists.
            mainHomeBeanList.add(MainHomeBean(15))

            // Both branches end the same way. Whenever isShowVip is 1 and the entity has a
            // non-empty home_vip_obstetric list, its first element alone becomes item 13. The vip
            // value only decides which branch performs the check.
            if (null != data && null != vip && vip == 0) {
                if (data.isShowVip == 1) {
                    this@HomePageViewModel.mainPageEntity?.let { main ->
                        if (!main.home_vip_obstetric.isNullOrEmpty()) {
                            mainHomeBeanList.add(
                                MainHomeBean().apply {
                                    itemType = 13
                                    home_vip_obstetric = main.home_vip_obstetric!![0]
                                }
                            )
                            mainHomeBeanList.add(MainHomeBean(15))
                        }
                    }
                }
            } else {
                if (data?.isShowVip == 1) {
                    this@HomePageViewModel.mainPageEntity?.let { main ->
                        if (!main.home_vip_obstetric.isNullOrEmpty()) {
                            mainHomeBeanList.add(
                                MainHomeBean().apply {
                                    itemType = 13
                                    home_vip_obstetric = main.home_vip_obstetric!![0]
                                }
                            )
                            mainHomeBeanList.add(MainHomeBean(15))
                        }
                    }
                }
            }


            // Welfare, service and package items are added whenever their field is non-null, even
            // if it is empty. The content run above uses size checks instead.
            this@HomePageViewModel.mainPageEntity?.let {
                if (it.home_welfare != null) {
                    mainHomeBeanList.add(MainHomeBean().apply {
                        itemType = 11
                        home_welfare = it.home_welfare!!
                    })
                    mainHomeBeanList.add(MainHomeBean(15))
                }
                if (it.home_service != null) {
                    mainHomeBeanList.add(MainHomeBean().apply {
                        itemType = 10
                        home_service = it.home_service!!
                    })
                    mainHomeBeanList.add(MainHomeBean(15))
                }
                if (it.home_package != null) {
                    mainHomeBeanList.add(MainHomeBean().apply {
                        itemType = 9
                        home_package = it.home_package!!
                    })
                    mainHomeBeanList.add(MainHomeBean(15))
                }
                if (it.home_media != null) {
                }
            }


            // Assigned with value rather than postValue, which LiveData accepts only on the main
            // thread. refreshEnd is posted afterwards, so it reaches observers after the list.
            mainHomeBeanLiveData.value = mainHomeBeanList
            refreshEnd.postValue(true)
            // Each successful call caches the raw response under a fixed MMKV key.
            MMKVTools.encode("key_main_page_user_data", data)

        }, error = { msg, code, loadCache ->
            LogCommon.e("refreshEnd", msg ?: "refreshEnd")
            refreshEnd.postValue(true)
        })
    }

    /**
     * Always returns true. Its only effect is to mark the bean isTopType when the incoming flag is
     * false, which is how the first added content section becomes the top one. Callers feed the
     * result back in as the flag.
     */
    fun isHaveTopM(ishaveIstop: Boolean, mainHomeBean: MainHomeBean): Boolean {
        var xs: Boolean = ishaveIstop
        if (!xs) {
            xs = true
            mainHomeBean.isTopType = true
        }
        return xs
    }


    /**
     * MainPagerNewRequest and MainPagerNewFilter are created on each call and invoked as
     * functions. On success the data goes to the filter with code 0 and the cache flag false. Only
     * the failure path posts refreshEnd here.
     */
    fun getMainPagerNew() {
        launchClient(request = { MainPagerNewRequest()() }, success = { data, _, _ ->
            MainPagerNewFilter()(data, 0, false)
        },
            error = { msg, _, _ ->
                LogCommon.e("refreshEnd", msg ?: "refreshEnd")
                refreshEnd.postValue(true)
            })


    }

    /**
     * refreshEnd is posted on both outcomes, so anything waiting for the end of a refresh is
     * released on failure too. myPageData is only replaced on success.
     */
    fun getMyData(showLoading: Boolean = false) {
        launchClient(request = { MyDataRequest()() }, success = { data, _, _ ->
            refreshEnd.postValue(true)
            myPageData.postValue(data)
        }, error = { msg, _, _ ->
            refreshEnd.postValue(true)
        }, showLoading = showLoading)
    }

    /**
     * Maps the page type to a version key name: 0 is the main page, 1 the hospital page, and any
     * other value yields an empty string.
     */
    private fun getKeyForType(type: Int): String {
        return when (type) {
            0 -> {
                "key_main_page_version"
            }

            1 -> {
                "key_hospital_page_version"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * The same mapping as getKeyForType, but for the cached page data instead of its version.
     */
    private fun getDataKeyForType(type: Int): String {
        return when (type) {
            0 -> {
                "key_main_page_data"
            }

            1 -> {
                "key_hospital_page_data"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Unlike the two key helpers, an unknown type does not give an empty string: any value other
     * than 0 or 1 falls back to the membership-course code.
     */
    internal fun getCodeForType(type: Int): String {
        return when (type) {
            0 -> {
                "column_home"
            }

            1 -> {
                "column_hospital"
            }

            else -> {
                "home_membershipcourses"
            }
        }
    }

    /**
     * Returns a mutable copy of the rule tasks, or null when data or its mkRuleTasks is null.
     */
    private fun mergeUserData(data: MainPageUserInfo?): MutableList<MainTaskInfo>? {
        val taskInfoList = data?.mkRuleTasks

        return taskInfoList?.toMutableList()
    }

    /**
     * Builds diet rows from the user info: a meal row 1 from diningMonitor, then either a sport
     * row 2 or a closing row 3. Null data clears dietData and returns an empty list. When both
     * monitors are empty it returns an empty list and leaves dietData alone. Otherwise the outcome
     * is dining only gives [1, 3], sport only gives [2], and both give [1, 2].
     */
    @Deprecated(message = "没有看到用到的地方")
    private fun mergeUserDiet(data: MainPageUserInfo?): List<MainDietItem>? {
        if (data == null) {
            dietData.value = null
            return emptyList()
        }
        val dining = data.diningMonitor
        val sport = data.sportMonitor
        if (dining.isNullOrEmpty() && sport.isNullOrEmpty()) {
            return emptyList()
        }
        var list: ArrayList<MainDietItem>? = null
        if (!dining.isNullOrEmpty()) {
            // Entries with a null mealCode are dropped before sorting. If every entry has a null
            // mealCode, dinings is empty and the meal code falls back to 0.
            val dinings = dining.filter { it.mealCode != null }.sortedBy { it.mealCode }
            val time = Calendar.getInstance().getTimeMealCode()
            // Prefers the meal that matches the current time of day, otherwise the smallest
            // recorded code. Example: codes [3, 1, 3] sort to [1, 3, 3]; if the current code is 2,
            // none match, 1 is chosen, and only the entry with code 1 is named.
            val timeMealCode = if (dinings.any { it.mealCode == time }) {
                time
            } else {
                dinings.getOrNull(0)?.mealCode ?: 0
            }
            val mealDinings = dinings.filter { it.mealCode == timeMealCode }
            val names = mealDinings.joinToString("、") { it.name ?: "" }
            // The label is found by comparing each child's value in the dictionary with the chosen
            // meal code as a string. A missing dictionary or entry leaves mealText null.
            val keyValues = BaseApplication.getDictionaryForId("1386610825011269632")
            val mealText = keyValues?.children?.firstOrNull { it.value == timeMealCode.toString() }?.name
            // The tip is the label in the accent color, then two spaces and the joined names; with
            // no label it starts with an empty span.
            val tip = SpanUtils().append(mealText ?: "")
                    .setFontSize(15, true)
                    .setForegroundColor(
                        ContextCompat.getColor(
                            BaseApplication.getInstance(),
                            com.daltalix.common.R.color.color_FF406F
                        )
                    )
                    .append("  ").append(names).create()
            // content is null when no label was found, because the formatted text needs mealText.
            val content = if (mealText != null) {
                String.format("健康的%s开启美好的一天!", mealText)
            } else null
            list = java.util.ArrayList<MainDietItem>().apply {
                add(MainDietItem(1, tip, content, R.mipmap.icon_home_diet1, 0))
            }
        }
        // The sport row joins every task name, using empty text for null names. It creates the
        // list if the dining branch did not.
        if (!sport.isNullOrEmpty()) {
            val names = sport.joinToString("、") { it.taskName ?: "" }
            val tip = SpanUtils().append("运动")
                    .setFontSize(15, true)
                    .setForegroundColor(Color.parseColor("#5A82FE"))
                    .append("  ").append(names).create()
            list = list ?: java.util.ArrayList()
            list?.add(
                MainDietItem(
                    2, tip, "适量运动对宝宝发育有好处哦!", R.mipmap.icon_home_diet2, 0
                )
            )
        } else if (list != null) {
            // Reached only when dining rows exist but there are no sport tasks, so row 3 follows
            // the meal row.
            list.add(MainDietItem(3, null, null, R.mipmap.icon_home_diet3, 3))
        }
        return list?.toList()
    }

    /**
     * The user id is read once, before the request. A failure logs the error and posts null, so
     * userLevelData observers must handle a missing level.
     */
    fun getDefinitionByUserId() {
        val userId = AccountHelper.userId
        launchClient(request = { getDefinitionByUserIdRequest(userId) }, success = doSuccess@{ data, code, load ->
            userLevelData.postValue(data)
        }, error = doError@{ error, code, load ->
            LogCommon.e("getDefinitionByUserId", error.toString())
            userLevelData.postValue(null)
        })
    }

    /**
     * Paging state lives in pageNumMap under key 0. A fresh load requests page 1 and a load-more
     * requests the stored page plus one. The page number is stored only after a successful
     * response, so a failed load-more retries the same page. dynamicsList must be non-null when
     * the request runs, because the request lambda applies !!.
     */
    @Deprecated(message = "废弃")
    fun getDynamicsList(dynamicsList: DynamicsList? = null, isMore: Boolean = false) {
        var pageNum = 1
        if (isMore) {
            val size = pageNumMap[0]
            if (null != size) {
                pageNum = size + 1
            }
        }

        if (null != dynamicsList) {
            dynamicsList.pageNum = pageNum
        }
        if (null != dynamicsList) {
            dynamicsList.pageSize = pageSize
        }
        launchClient(isMore = isMore, request = { getDynamicsListRequest(dynamicsList!!) }, success = { data, code, loadCache ->
            if (data == null && loadCache) {
                // A response with no data while the third flag, loadCache, is set posts 1 and
                // leaves the list untouched.
                dynamicsInfoMoreLiveData.postValue(1)
                return@launchClient
            }
            if (null != data) {
                val listEntity: MutableList<DynamicsInfo>? = data.list?.toMutableList()
                // With loadCache set, new items are appended to the current list; otherwise the
                // list is replaced.
                if (loadCache) {
                    val data = dynamicsInfoLiveData.value?.toMutableList() ?: mutableListOf()
                    if (listEntity?.isNullOrEmpty() == false) {
                        data.addAll(listEntity!!)
                        // A short page marks the end. With pageSize 15, 9 new items post 2 and 15
                        // items post 1. An empty page also posts 2 without advancing the stored
                        // page number.
                        dynamicsInfoMoreLiveData.postValue(if (listEntity.size < pageSize) 2 else 1)
                        dynamicsInfoLiveData.postValue(data)
                        pageNumMap[0] = pageNum
                    } else {
                        dynamicsInfoMoreLiveData.postValue(2)
                    }
                } else {
                    // A first page shorter than pageSize posts 2. A full page posts nothing,
                    // leaving dynamicsInfoMoreLiveData at its previous value.
                    pageNumMap[0] = pageNum
                    dynamicsInfoLiveData.postValue(listEntity?.toMutableList())
                    if ((listEntity?.size ?: 0) < pageSize) dynamicsInfoMoreLiveData.postValue(2)
                }
            }
        }, error = { msg, code, loadCache ->
            toastDynamicsListError(msg, code, loadCache)
        })
    }

    /**
     * Null ids are sent as empty strings, while the type arguments pass through as given. Success
     * posts only true, not the server data.
     */
    fun saveUserLike(objectId: String?, objectType: Int?, type: Int?, userId: String?) {
        launchClient(request = { fetchSaveUserLike(objectId.orEmpty(), objectType, type, userId.orEmpty()) }, success = doSuccess@{ data, code, load ->
            saveUserLikeLiveData.postValue(true)
        }, error = doError@{ error, code, load ->
            showSaveUserLikeError(error, code, load)
        })
    }

    fun saveUserCollection(dynamicsId: String?, type: Int?, userId: String?) {
        launchClient(request = { fetchSaveUserCollection(dynamicsId.orEmpty(), type, userId.orEmpty()) }, success = { data, code, loadCache ->
            saveUserCollectionLiveData.postValue(true)
        }, error = { msg, code, loadCache ->
            showSaveUserCollectionError(msg, code, loadCache)
        })
    }

    fun saveOrUpdateFollow(updateFollow: UpdateFollow) {
        launchClient(showLoading = true, request = { fetchSaveOrUpdateFollow(updateFollow) }, success = { data, code, loadCache ->
            updateFollowLiveData.postValue(data)
        }, error = { msg, code, loadCache ->
            showSaveOrUpdateFollowError(msg, code, loadCache)
        })
    }

    /**
     * Called from getUserInfo for every response that is not a confirmed isVip of 0, with no
     * loading indicator.
     */
    fun getMemberHomePage(hospitalId: String, pregnantId: String) {
        launchClient(request = { MemberHomePageRequest(hospitalId, pregnantId)() }, success = { data, code, loadCache ->
            memberHomePageData.postValue(data)
        }, error = { msg, code, loadCache ->
            MemberHomePageErrorToast()(msg, code, loadCache)
        }, showLoading = false)
    }

    fun waitAppraiseNumByUserId() {
        launchClient(request = { com.daltalix.fhrinstruments.main.mainpage.waitAppraiseNumByUserId() }, success = { data, code, loadCache ->
            waitAppraiseNumByUserIdData.postValue(data)
        }, error = { msg, code, loadCache ->
            showAppraiseToast(msg)
        }, showLoading = false)
    }


    /**
     * 查询专题课程学习详情列表
     */
    fun getSelectTopicDetailsList(topicId: String?, isMore: Boolean = false) {
        // isMore is forwarded to launchClient, but the result always replaces
        // selectTopicDetailsLiveData rather than appending.
        launchClient(isMore = isMore, request = { SelectTopicDetailsRequest(topicId.orEmpty())() }, success = { data, code, isCache ->
            selectTopicDetailsLiveData.postValue(data)

        }, error = { error, code, isCache ->
            SelectTopicDetailsErrorToast()(error, code, isCache)
        }, showLoading = false)
    }


    /**
     * 更新专题学习人数
     */
    fun updateTopicStudentNum(id: String?) {
        // A null id is sent as an empty string. Both outcomes go to helpers, and no LiveData is
        // updated.
        launchClient(request = { fetchUpdateTopicStudentNum(id.orEmpty()) }, success = { data, code, loadCache ->
            ignoreUpdateTopicStudentNumError(data, code, loadCache)

        }, error = { msg, code, loadCache ->
            showUpdateTopicStudentNumError(msg, code, loadCache)
        }, showLoading = false)
    }


    var pageDoctorTeamLiveData: MutableLiveData<MutableList<PageDoctorTeam>> = MutableLiveData()

    /**
     * The team list is posted as a mutable copy, or as null when data is null.
     */
    fun pageDoctorTeam(hospitalId: String?) {
        launchClient(request = { fetchPageDoctorTeam(hospitalId.orEmpty()) }, success = { data, code, loadCache ->
            pageDoctorTeamLiveData.postValue(data?.toMutableList())

        }, error = { msg, code, loadCache ->
            showPageDoctorTeamError(msg, code, loadCache)
        }, showLoading = false)
    }


    var hospitalServiceListLiveData: MutableLiveData<MutableList<HospitalService>> = MutableLiveData()

    fun getHospitalServiceList(hospitalId: String?) {
        launchClient(request = { HospitalServiceListRequest(hospitalId.orEmpty())() }, success = { data, code, loadCache ->
            hospitalServiceListLiveData.postValue(data?.toMutableList())

        }, error = { msg, code, loadCache ->
            HospitalServiceListError()(msg, code, loadCache)
        }, showLoading = false)
    }

    val hospitalServerInfoData: MutableLiveData<MutableList<FindHospitalServiceInfoByHospitalIdResult>> =
        MutableLiveData()
    val aiIsShow = MutableLiveData<Int>()


    var reservationCountData: MutableLiveData<ReservationInfoMiniPBean> = MutableLiveData()

    fun getPendingVisitCount() {
        launchClient(request = { PendingVisitCountRequest()() }, success = { data, code, loadCache ->
            reservationCountData.postValue(data)

        }, error = { msg, code, loadCache ->
            PendingVisitCountErrorToast()(msg, code, loadCache)
        })
    }

    var getLiveBroadcastCategoryContentForAppData: MutableLiveData<List<GetLiveBroadcastCategoryContentForAppResultBean>> =
        MutableLiveData()

    fun getLiveBroadcastCategoryContentForApp() {
        launchClient(request = { LiveBroadcastCategoryRequest()() }, success = { data, code, loadCache ->
            getLiveBroadcastCategoryContentForAppData.postValue(data)

        }, error = { msg, code, loadCache ->
            LiveBroadcastCategoryError()(msg, code, loadCache)
        })
    }

    var growthTutorialEntityLiveData: MutableLiveData<MutableList<GrowthTutorialEntity>> =
        MutableLiveData()


    var getSchemeCountByParamData: MutableLiveData<String> = MutableLiveData()

    fun getSchemeCountByParam() {
        launchClient(request = { SchemeCountRequest()() }, success = { data, code, loadCache ->
            getSchemeCountByParamData.postValue(data)

        }, error = { msg, code, loadCache ->
            SchemeCountErrorToast()(msg, code, loadCache)
        })
    }

    var listSugarControlData: MutableLiveData<List<SugarControlItemBean>> = MutableLiveData()

    /**
     * With no argument, parentId is "0". listSugarControlAPI(parentId) returns a callable that
     * then performs the request.
     */
    fun listSugarControl(parentId: String = "0") {
        launchClient(request = { listSugarControlAPI(parentId)() }, success = { data, code, loadCache ->
            listSugarControlData.postValue(data)

        }, error = { msg, code, loadCache ->
            listSugarControlError(msg, code, loadCache)
        })
    }





    var listSugarControlSearchData: MutableLiveData<List<SugarControlItemBean>> = MutableLiveData()

    /**
     * Lives as long as the ViewModel and is passed to every listSugarControlSearch call, so page
     * state carries over between a first load and its load-more calls.
     */
    val listSugarControlSearchPageBean: LoadMorePageBean = LoadMorePageBean()

    val totalCount = MutableLiveData<Int>()


    /**
     * The lambda receives the paging argument from loadmoreListEntity and passes it to the request
     * built for searchKey. Results go to listSugarControlSearchData and the count goes to
     * totalCount.
     */
    fun listSugarControlSearch(searchKey: String, loadMoreModule: BaseLoadMoreModule, isMore: Boolean = false) {
        loadmoreListEntity(listSugarControlSearchData, loadMoreModule, this.listSugarControlSearchPageBean, isMore, totalCount) {
            listSugarControlSearchAPI(searchKey)(it)
        }
    }

    /**
     * Only key 0 is used; it holds the last dynamics page that loaded successfully.
     */
    private val pageNumMap = mutableMapOf<Int, Int>()

    var dynamicsInfoMoreLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Sent with each getDynamicsList request and also used to detect the last page.
     */
    private val pageSize = 15

    var dynamicsInfoLiveData = MutableLiveData<MutableList<DynamicsInfo>>()

    var saveUserLikeLiveData = MutableLiveData<Boolean>()
    var saveUserCollectionLiveData = MutableLiveData<Boolean>()

    var memberHomePageData = MutableLiveData<MemberHomePage>()


    var waitAppraiseNumByUserIdData = MutableLiveData<Int>()


    var selectTopicDetailsMoreLiveData: MutableLiveData<Int> = MutableLiveData()

    var selectTopicDetailsLiveData: MutableLiveData<TopicCourseDetail> = MutableLiveData()

    var updateFollowLiveData: MutableLiveData<UserFollow> = MutableLiveData()


    var featuredVideosLiveData: MutableLiveData<MainPageEntity> = MutableLiveData()

    var getTszxHospitalPackageListLiveData: MutableLiveData<List<HospitalPackageList>> = MutableLiveData()
    fun getTszxHospitalPackageList() {
        launchClient(request = { TszxHospitalPackageRequest()() }, success = { data, code, loadCache ->
            getTszxHospitalPackageListLiveData.postValue(data)
        }, error = { msg, code, loadCache ->
            TszxHospitalPackageErrorToast()(msg, code, loadCache)
        })
    }

    /**
     * The callback is not invoked here directly; XibeiCheck and XibeiCheckFailure receive it and
     * decide what to report.
     */
    fun getIsXibei(callback: ((Boolean) -> Unit)) {
        launchClient(request = { XibeiHospitalIdRequest()() }, success = { data, code, loadCache ->
            XibeiCheck(callback)(data, code, loadCache)
        }, error = { msg, code, loadCache ->
            XibeiCheckFailure(callback)(msg, code, loadCache)
        })
    }
}
