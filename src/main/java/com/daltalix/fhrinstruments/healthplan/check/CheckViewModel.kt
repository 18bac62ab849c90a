/*
 * Loads prenatal check plans, check details, VIP report pages and reservation changes through
 * HttpRepo.homeHealthService, and turns the responses into LiveData that screens observe. Each
 * public loader passes a suspend request to the inherited launchClient, together with success and
 * error callbacks. Those callbacks either post the response as it is or hand it to a merge method.
 * A merge method flattens a CheckDetailEntity into an ordered list of CheckItem rows, each tagged
 * with an integer type. Several calls read the user and pregnancy ids from AccountHelper, so their
 * results depend on its current state. Report paging is remembered in myReportRecordMap between
 * calls, and date helpers convert between server time strings, Chinese display dates and a picker.
 */
package com.daltalix.fhrinstruments.healthplan.check

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.healthplan.bean.CheckDetailEntity
import com.daltalix.fhrinstruments.healthplan.bean.CheckPlanDataEntity
import com.daltalix.fhrinstruments.healthplan.bean.FollowUpReservation
import com.daltalix.fhrinstruments.healthplan.bean.MyReporyBean
import com.daltalix.fhrinstruments.net.HttpRepo
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.fhrinstruments.healthplan.bean.CheckItem
import com.daltalix.fhrinstruments.healthplan.bean.UpdateNonVipRoundBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class CheckViewModel : BaseViewModel() {

    /**
     * Asks for the detail of the account's current user. requestCheckPlanDetail makes the same
     * call, and requestCheckDetailForUser differs only in taking the user id from the caller.
     */
    suspend fun requestCheckDetail(roundId: String, hospitalRoundId: String): BaseResponse<CheckDetailEntity> {
        return HttpRepo.homeHealthService.getPregnancyCheckDetail(AccountHelper.userId, roundId, hospitalRoundId)
    }

    /**
     * Lets a caller load the detail for any user id instead of AccountHelper.userId.
     */
    suspend fun requestCheckDetailForUser(userId: String, roundId: String, hospitalRoundId: String): BaseResponse<CheckDetailEntity> {
        return HttpRepo.homeHealthService.getPregnancyCheckDetail(userId, roundId, hospitalRoundId)
    }

    suspend fun requestCheckPlanDetail(roundId: String, hospitalRoundId: String): BaseResponse<CheckDetailEntity> {
        return HttpRepo.homeHealthService.getPregnancyCheckDetail(AccountHelper.userId, roundId, hospitalRoundId)
    }

    suspend fun requestCheckList(status: String?, checkReport: Boolean): BaseResponse<CheckPlanDataEntity> {
        // Without pregnancy info, an empty id is sent and the request still goes out.
        val pregnancyId = AccountHelper.pregnancyInfo?.id ?: ""
        return HttpRepo.homeHealthService.getPregnancyCheckPlanList(pregnancyId, status, checkReport)
    }

    fun onDetailLoaded(entity: CheckDetailEntity, code: Int, isReport: Boolean) {
        // With isReport, mergeReport posts rows to checkReportData paired with code. Otherwise
        // mergeData posts to itemData, and code is not used on that path.
        if (isReport) mergeReport(entity, code) else mergeData(entity)
    }

    /**
     * The filter replaces the rounds list on the same entity object, so observers receive the
     * filtered list.
     */
    fun filterRounds(data: CheckPlanDataEntity?, status: String?, filter: Boolean) {
        if (filter) {
            // Rounds are kept only when their own status lies between 3 and 5
            data?.rounds = data?.rounds?.filter { it.status in 3..5 }
        }
        // Posts even when data is null, so observers must handle a null plan.
        checkPlanData.postValue(data)
    }

    suspend fun requestPageVipReport(pageNum: Int): BaseResponse<List<MyReporyBean>> {
        return HttpRepo.homeHealthService.getPageVipReportInfoVO(pageNum)
    }

    suspend fun requestSaveOrUpdateReservation(followUpReservation: FollowUpReservation): BaseResponse<Any> {
        return HttpRepo.homeHealthService.saveOrUpdateReservation(followUpReservation)
    }

    fun showToast(message: String) {
        toast(message)
    }

    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val sdf2 = SimpleDateFormat("yyyy年MM月dd日")
    private val sdf3 = SimpleDateFormat("yyyy.MM.dd")
    private val numString = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    /**
     * Filled by mergeData with the rows of the detail screen. itemDataString receives the raw
     * entity just before those rows are built.
     */
    val itemData: MutableLiveData<List<CheckItem>> = MutableLiveData()
    val itemDataString: MutableLiveData<CheckDetailEntity> = MutableLiveData()
    /**
     * Written only by filterRounds, after the optional status filter.
     */
    val checkPlanData = MutableLiveData<CheckPlanDataEntity>()
    /**
     * The first value is the position or code given to the merge call and the second is the rows,
     * so observers can match a result to the request that produced it. Both mergeCheckPlan and
     * mergeReport write here.
     */
    val checkReportData = MutableLiveData<Pair<Int,List<CheckItem>>>()
    /**
     * Receives the status of the reservation that was just saved, and is posted only on success.
     */
    var saveOrUpdateReservationLiveData = MutableLiveData<Int?>()

    //接送方式
    var pickUpMap = mapOf(
        "1" to "VIP的司机",
        "2" to "外部司机",
        "3" to "用户自理",
        "4" to "未确认"
    )
    /**
     * Set to true after sendUpdateReservationMsg succeeds; nothing in this class posts false.
     */
    val sendUpdateReservationData = MutableLiveData<Boolean>()

    /*获取检查列表*/
    fun getCheckList(status: String? = null, filter: Boolean = false, checkReport: Boolean = false) {
        // filterRounds runs on the response, so filtering happens after loading and never changes
        // the request except through status and checkReport.
        launchClient(
            request = { requestCheckList(status, checkReport) },
            success = { data, _, _ -> filterRounds(data, status, filter) },
            showLoading = true,
        )
    }

    //更新检查计划详情数据源
    var checkPlanDetailData = MutableLiveData<Pair<Int, CheckDetailEntity?>>()

    //详情赋值
    fun getCheckPlanDetail(roundId: String?, hospitalRoundId: String?, position: Int = 0) {
        // Null ids become empty strings. On success, the raw pair is posted first, then
        // mergeCheckPlan posts the rows to checkReportData under the same second callback
        // argument.
        launchClient(
            position = position,
            request = { requestCheckPlanDetail(roundId.orEmpty(), hospitalRoundId.orEmpty()) },
            success = { response, code, _ ->
                checkPlanDetailData.postValue(Pair(code, response))
                mergeCheckPlan(response, code)
            },
            showLoading = true,
        )
    }

    /**
     * Remembers the last page that returned rows, keyed by the second success-callback argument.
     * The next load-more reads key 0 from it to choose its page.
     */
    val myReportRecordMap: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Receives 1 when a page of 20 or more rows arrived or the request failed. Receives 2 when a
     * page was shorter, empty or null.
     */
    val loadmonitorMoreLiveData = MutableLiveData<Int>()

    //产检报告列表
    var myReporyBeanData = MutableLiveData<List<MyReporyBean>?>()
    /**
     * A refresh always asks for page 1. A load-more asks for one past the page stored under key 0,
     * so a stored 3 gives page 4; with nothing stored it falls back to page 1.
     */
    fun getPageVipReportInfoVO(ismore: Boolean = false) {
        val i = if (ismore) {
            if (myReportRecordMap[0] != null) {
                (myReportRecordMap[0]!!) + 1
            } else {
                1
            }
        } else {
            1
        }
        launchClient(
            isMore = ismore,
            request = { requestPageVipReport(i) },
            success = { response, code, state ->
                if (response == null) {
                    // When the third callback argument is true, a null response keeps the current
                    // list. Otherwise the list is cleared by posting null.
                    if (state) {
                        loadmonitorMoreLiveData.postValue(2)
                    } else {
                        loadmonitorMoreLiveData.postValue(2)
                        myReporyBeanData.postValue(null)
                    }
                } else {
                    if (state) {
                        // Starts from a copy of the list observers currently hold, so the new page
                        // is placed after the rows already shown.
                        val old = myReporyBeanData.value?.toMutableList() ?: mutableListOf()
                        if (response.isNotEmpty()) {
                            old.addAll(response)
                            // A full page suggests more may follow: 20 rows post 1, while 13 rows
                            // post 2.
                            loadmonitorMoreLiveData.postValue(if (response.size >= 20) 1 else 2)
                            myReporyBeanData.postValue(old)
                            // The page is stored only when it returned rows. After an empty
                            // load-more page, the stored page stays the same and the next
                            // load-more asks for that same page again.
                            myReportRecordMap[code] = i
                        } else {
                            loadmonitorMoreLiveData.postValue(2)
                        }

                    } else {
                        // A fresh load replaces the whole list rather than appending.
                        myReporyBeanData.postValue(response.toMutableList())
                        myReportRecordMap[code] = i
                        loadmonitorMoreLiveData.postValue(if (response.size >= 20) 1 else 2)
                    }
                }
            },
            error = { msg, _, _ ->
                loadmonitorMoreLiveData.postValue(1)
                msg?.let { it.toast() }

            },
            showLoading = true,
        )

    }

    /**
     * 将检查计划数据合并为 CheckItem 列表，并通过 LiveData 发布。
     *
     * 功能：
     * 1. 解析检查预约时间信息。
     * 2. 根据是否为 VIP 轮次及其状态添加“顶部信息”项。
     * 3. 若存在检查报告，添加报告图片及结论项。
     * 4. 若存在检查准备事项（preparation），添加为“产检准备”项。
     * 5. 若存在小贴士（tips），添加为“产检小贴士”项。
     * 6. 若存在检查项目（items），添加结构化的检查项目列表。
     * 7. 最后添加结尾项。
     *
     * @param entity 检查计划详细数据实体，可为空。
     * @param position 结果所对应的位置。
     */
    private fun mergeCheckPlan(entity: CheckDetailEntity?, position: Int) {
        // Rows are collected in display order. Each section that is added opens with a type 13
        // header and closes with a type 20 row, and the list always ends with a type 19 row.
        val list = mutableListOf<CheckItem>()

        // 解析预约时间（结果未使用）
        val startDateStr = DateUtils.dateFormat(DateUtils.StringToDate(entity?.startReservationTime))
        if (!TextUtils.isEmpty(startDateStr)) {
            val endDateStr = DateUtils.dateMonthDayFormat(DateUtils.StringToDate(entity?.endReservationTime))
            if (!TextUtils.isEmpty(endDateStr)) {
                val displayDateRange = "~$endDateStr"
            }
        }

        // 1. 添加顶部信息
        when {
            // A null entity also takes this branch, because null != true. This is why the later
            // branches can read entity without safe calls.
            entity?.isVipRound != true -> {
                // formatToChineseDate gives "" for a blank reservation time and returns the raw
                // string when parsing fails.
                val formattedDate = formatToChineseDate(entity?.reservationTime)
                // isComplete is true for roundStatus 4, false for 2, and left null for every other
                // status.
                val isReserve = when (entity?.roundStatus) {
                    4 -> true
                    2 -> false
                    else -> null
                }
                list.add(
                    CheckItem(
                        type = 22,
                        title = "顶部信息",
                        detailEntity = entity,
                        checkTime = formattedDate,
                        isComplete = isReserve
                    )
                )

            }

            // Covers VIP rounds with a non-blank status whose roundStatus is not 6. A header is
            // added only when the entity has an id or driver info; without either, the list starts
            // with the next section.
            !entity.status.isNullOrBlank() && entity.roundStatus != 6 -> {
                if (!entity.id.isNullOrEmpty() || entity.driverInfo != null) {
                    list.add(CheckItem(type = 12, title = "顶部信息", linearSolid = 1, detailEntity = entity))
                }
            }

            else -> {
                // Builds the suggested window from a full start date and a month-day end date,
                // giving "start-end". If either side is blank, the formatted reservation time is
                // shown alone, or "" if that is missing too.
                val startDate = DateUtils.dateFormat(DateUtils.StringToDate(entity.startReservationTime)) ?: ""
                val endDate = DateUtils.dateMonthDayFormat(DateUtils.StringToDate(entity.endReservationTime)) ?: ""
                val isReserve = if (startDate.isBlank() || endDate.isBlank()) {
                    DateUtils.dateFormat(DateUtils.StringToDate(entity.reservationTime)) ?: ""
                } else {
                    "$startDate-$endDate"
                }

                list.add(
                    CheckItem(
                        type = 23,
                        title = "顶部信息",
                        detailEntity = entity,
                        checkTimeTitle = "建议产检时间：",
                        checkTime = isReserve
                    )
                )
            }
        }
        // Writes the whole entity as JSON to the log under a fixed tag before the report rows are
        // built.
        LogCommon.json("qqzzxx", entity.toJson())

        // 2.检查报告列表
        val testReports = entity?.reportList
        if (!testReports.isNullOrEmpty()) {
            list.add(CheckItem(type = 13, title = "产检报告"))
            testReports.forEachIndexed { index, value ->
                val mu = mutableListOf<Pair<String, List<String>>>()
                // Within each report, the main images come first under one fixed label, followed
                // by one labelled pair per alone-image project. Null URLs are dropped from every
                // list.
                val images = value.reportResult?.images
                if (images != null) {
                    mu.add(Pair("检查报告单：", images.filterNotNull()))
                }
                val aloneImages = value?.reportResult?.aloneImages
                aloneImages?.forEachIndexed { index1, imageProject ->
                    val imageUrls = imageProject?.imageUrls
                    // A project without URLs adds no pair. A project with a blank name gets an
                    // empty label instead of its name plus a colon.
                    if (!imageUrls.isNullOrEmpty()) {
                        mu.add(
                            Pair(
                                imageProject?.imageProjectName?.takeIf { !it.isNullOrBlank() }?.let { "$it：" } ?: "",
                                imageUrls.filterNotNull()
                            )
                        )
                    }

                }


                // The report id falls back to "", and isManagerUpload is true only when uploadType
                // is 1.
                list.add(
                    CheckItem(
                        type = 21,
                        reportData = CheckItem.ReportData(
                            id = value?.reportId ?: "",
                            projectName = value.inspectionItems,
                            diagnosisResult = value.diagnosticResults,
                            advice = value.doctorAdvice,
                            images = mu,
                            isManagerUpload = value.uploadType == 1
                        )
                    )
                )
            }
            list.add(CheckItem(type = 20))
        }

        // 3. 检查准备事项（多条子项）
        entity?.preparation?.let { items ->
            try {
                if (items.isNotEmpty()) {
                    list.add(CheckItem(type = 13, title = "产检准备"))
                    // isBottom is true only for the last entry, so three preparation items give
                    // false, false, true.
                    items.forEachIndexed { index, item ->
                        list.add(
                            CheckItem(
                                type = 14,
                                value = item,
                                isBottom = index == items.size - 1
                            )
                        )
                    }
                    list.add(CheckItem(type = 20))
                }
            } catch (e: Exception) {
                // 忽略异常
            }

        }
// 4. 检查小贴士（多条子项）
        entity?.tips?.let { items ->
            try {
                if (items.isNotEmpty()) {
                    list.add(CheckItem(type = 13, title = "产检小贴士"))
                    // Tips follow the same pattern as preparation, using type 15 rows, with
                    // isBottom marking only the last tip.
                    items.forEachIndexed { index, item ->
                        list.add(
                            CheckItem(
                                type = 15,
                                value = item,
                                isBottom = index == items.size - 1
                            )
                        )
                    }
                    list.add(CheckItem(type = 20))
                }
            } catch (e: Exception) {
                // 忽略异常
            }

        }

        // 5. 检查具体项目（项目名称 + 描述）
        entity?.items?.let { items ->
            if (items.isNotEmpty()) {
                list.add(CheckItem(type = 13, title = "产检项目"))
                // Each project adds a type 16 title, one type 17 row per child, and a type 18 row
                // after its last child. A project with no children gets no type 18 row.
                items.forEachIndexed { index, item ->
                    list.add(CheckItem(type = 16, title = item.filedName))
                    item?.children?.forEachIndexed { index1, children ->
                        list.add(
                            CheckItem(
                                type = 17,
                                title = children.filedName,
                                value = children.extendDescription
                            )
                        )
                        if (index1 == item?.children?.size!! - 1) {
                            list.add(CheckItem(type = 18))
                        }
                    }
                    // After the last project, an empty type 15 tip is added with isBottom set,
                    // before the section's closing item.
                    if (index == items.size - 1) {
                        list.add(
                            CheckItem(type = 15, value = "", isBottom = true)
                        )
                    }

                }
                list.add(CheckItem(type = 20))
            }
        }

        // 6. 结尾项
        list.add(CheckItem(type = 19))


        // The rows are paired with the position passed in, which matches the code posted to
        // checkPlanDetailData for the same response.
        checkReportData.postValue(Pair(position,list))
    }

    /*获取检查报告明细*/
    @Deprecated("废弃")
    fun getCheckDetail(roundId: String?, hospitalRoundId: String?, position: Int = 0, isReport: Boolean = false) {
        // isReport chooses between report rows, posted to checkReportData, and plain detail rows,
        // posted to itemData.
        launchClient(
            position = position,
            request = { requestCheckDetail(roundId.orEmpty(), hospitalRoundId.orEmpty()) },
            success = { data, code, _ -> onDetailLoaded(data, code, isReport) },
            showLoading = true,
        )
    }

    fun sendUpdateReservationMsg(id: String) {
        // The request and failure handlers are separate objects built from the id. Only success
        // produces a post.
        launchClient(
            request = SendUpdateReservationMsgRequest(id),
            success = { _, _, _ ->
                sendUpdateReservationData.postValue(true)
            },
            error = SendUpdateReservationMsgFailure(),
            showLoading = true,
        )
    }

    fun getCheckDetail(userId: String?, roundId: String?, hospitalRoundId: String?, isReserve: Int?, endReservationTime: String?) {
        // Null ids become empty strings. isReserve and endReservationTime from the caller only
        // fill gaps in the response; see mergeCheckDetailData.
        launchClient(
            request = { requestCheckDetailForUser(userId.orEmpty(), roundId.orEmpty(), hospitalRoundId.orEmpty()) },
            success = { response, _, _ ->
                mergeCheckDetailData(response, isReserve, endReservationTime)
            },
            showLoading = true,
        )
    }

    private fun mergeCheckDetailData(dataEntity: CheckDetailEntity?, isReserve: Int?, endTime: String?) {

        dataEntity?.let {
            // Values from the server take precedence, and the caller's value is written only when
            // the response has none. For example, a response isReserve of null with caller value 2
            // becomes 2, which hides the reservation-date row in mergeData.
            if (it.isReserve == null) {
                it.isReserve = isReserve
            }
            if (it.endReservationTime.isNullOrEmpty()) {
                it.endReservationTime = endTime
            }
        }
        // A null entity is passed on, and mergeData then returns without posting anything.
        mergeData(dataEntity)
    }

    @Deprecated("废弃")
    internal fun mergeData(entity: CheckDetailEntity?) {
        if (null == entity) {
            return
        }
        // The raw entity is posted before any rows are built, so it arrives ahead of itemData.
        itemDataString.postValue(entity)
        val list = mutableListOf<CheckItem>()

        val zk = if (entity.isEmpty == true) {
            "空腹"
        } else {
            ""
        }
        // Each end of the week range defaults to 1, so beginWeek 12 with endWeek null gives
        // "孕12-1周". The fasting label is added only when isEmpty is true.
        list.add(
            CheckItem(
                type = 1,
                title = "孕${entity.beginWeek ?: 1}-${entity.endWeek ?: 1}周",
                value = zk,
                linearSolid = 1
            )
        )
        // The end date is appended after "~" only when the start date formats to something. With
        // no start date, the suggested-date row is still added, with an empty value.
        val sb = StringBuffer()
        val startTime = DateUtils.dateFormat(DateUtils.StringToDate(entity?.startReservationTime))
        if (!TextUtils.isEmpty(startTime)) {
            sb.append(startTime)

            val endTime =
                DateUtils.dateMonthDayFormat(DateUtils.StringToDate(entity?.endReservationTime))
            if (!TextUtils.isEmpty(endTime)) {
                sb.append("~$endTime")
            }

        }
        list.add(
            CheckItem(
                type = 6,
                title = "建议产检日期：",
                value = sb.toString(),
                linearSolid = 1
            )
        )
        // The reservation-date row is shown unless isReserve is exactly 2; a null value still
        // shows it.
        if (entity.isReserve == null || entity.isReserve != 2) {
            val week = DateUtils.dateToWeek(entity.reservationTime)
            val detail = DateUtils.dateDetailFormat(DateUtils.StringToDate(entity.reservationTime))
            list.add(
                CheckItem(
                    type = 5,
                    title = "产检日期：",
                    value = "${detail}(${week})",
                    linearSolid = 1
                )
            )
        }
        val doctorName = entity.doctorName
        // The doctor header, name row and department row are added together, and only when a
        // doctor name is present.
        if (!doctorName.isNullOrEmpty()) {
            list.add(
                CheckItem(
                    type = 1,
                    title = "产检医生",
                    linearSolid = 1
                )
            )
            list.add(
                CheckItem(
                    type = 2,
                    title = "姓名：",
                    value = entity.doctorName
                )
            )
            list.add(
                CheckItem(
                    type = 3,
                    title = "预约门诊：",
                    value = entity.department,
                    linearSolid = 2
                )
            )
        }
        run {
            // The transport header needs driverInfo, but the transport-mode row below can still
            // appear without it.
            if (entity.driverInfo != null) {
                list.add(
                    CheckItem(
                        type = 1,
                        title = "交通信息",
                        linearSolid = 1
                    )
                )
            }
        }
        val pick = entity.pickUp
        if (!pick.isNullOrEmpty()) {
            // The mode row uses type 2 when a driver is attached and the mode is not "3", and type
            // 3 otherwise. A code missing from pickUpMap gives a null value.
            if (entity.driverInfo != null && entity.pickUp != "3") {
                list.add(
                    CheckItem(
                        type = 2,
                        title = "交通方式：",
                        value = pickUpMap[pick]
                    )
                )
            } else {
                list.add(
                    CheckItem(
                        type = 3,
                        title = "交通方式：",
                        value = pickUpMap[pick]
                    )
                )
            }
        }


        // Driver rows use the same condition as the mode row, and each one is added only when its
        // own field is non-null.
        if (entity.driverInfo != null && entity.pickUp != "3") {
            val driverName = entity.driverInfo.username
            if (driverName != null) {
                list.add(
                    CheckItem(
                        type = 2,
                        title = "司机姓名：",
                        value = driverName
                    )
                )
            }
            val mobile = entity.driverInfo.mobile
            if (mobile != null) {
                list.add(
                    CheckItem(
                        type = 4,
                        title = "手机号：",
                        value = mobile
                    )
                )
            }
            val plateNumber = entity.driverInfo.plateNumber
            if (plateNumber != null) {
                list.add(
                    CheckItem(
                        type = 3,
                        title = "车牌号：",
                        value = plateNumber
                    )
                )
            }
        }

        list.add(
            CheckItem(
                type = 1,
                title = "产检内容",
                linearSolid = 1
            )
        )
        // roundDescription is preferred, with description as the fallback.
        list.add(
            CheckItem(
                type = 3,
                title = entity.roundDescription ?: entity.description,
                linearSolid = 3
            )
        )
        list.add(
            CheckItem(
                type = 1,
                title = "产检项目",
                linearSolid = 1
            )
        )
        entity.items?.forEachIndexed { index, checkDetailItem ->
            val filedName = checkDetailItem.filedName
            // The row type depends on position and description. Every item except the last uses 2.
            // The last item uses 3 when it has no description; otherwise its name row uses 2 and
            // its text row uses 3. For three items where the last has a description, the types are
            // 2, 2, 2, then 3.
            var linearSolid = if (index == entity.items.size - 1) {
                if (checkDetailItem.description.isNullOrEmpty()) {
                    3
                } else {
                    2
                }
            } else {
                2
            }
            list.add(
                CheckItem(
                    type = linearSolid,
                    title = "【${filedName}】",
                    linearSolid = 1
                )
            )
            // The presence of a text row is decided by description, while its text comes from
            // extendDescription.
            if (!checkDetailItem.description.isNullOrEmpty()) {
                linearSolid = if (index == entity.items.size - 1) 3 else linearSolid
                list.add(
                    CheckItem(
                        type = linearSolid,
                        title = checkDetailItem.extendDescription
                    )
                )
            }
        }

        itemData.postValue(list)
    }

    @Deprecated("废弃")
    internal fun mergeReport(dataInfo: CheckDetailEntity?, position: Int) {
        // Nothing is posted for null input.
        dataInfo?.let {
            val list = mutableListOf<CheckItem>()
            list.add(
                CheckItem(
                    type = 7,
                    title = "产检信息",
                    value = it?.chiefOpinions,
                    linearSolid = 3,
                    detailEntity = it
                )
            )
            list.add(
                CheckItem(
                    type = 6,
                    title = "产检内容",
                    value = it.roundDescription ?: it.description,
                    linearSolid = 3,
                    detailEntity = it
                )
            )
            list.add(
                CheckItem(
                    type = 0,
                    title = "项目报告",
                    linearSolid = 1,
                    detailEntity = it
                )
            )
            // A child count in brackets is added when children exist, so a project named A with 2
            // children becomes "【A(2)】".
            it.items?.forEachIndexed { index, checkDetailItem ->
                val title = if (checkDetailItem.children?.size ?: 0 > 0) {
                    "${checkDetailItem.filedName}(${checkDetailItem.children?.size})"
                } else {
                    checkDetailItem.filedName
                }

                list.add(
                    CheckItem(
                        type = 3,
                        title = "【$title】",
                        value = checkDetailItem.estimateTime,
                        imgList = checkDetailItem.images?.toMutableList(),
                        reportStatus = checkDetailItem.reportStatus
                    )
                )

                val imagesSize = checkDetailItem.images?.size ?: 0
                if (imagesSize > 0) {
                    // The image row gets linearSolid 4 on the last project and 0 on all others.
                    val lineSolid = if (index == it.items.size - 1) 4 else 0
                    list.add(
                        CheckItem(
                            type = 9,
                            title = "报告单",
                            imgList = checkDetailItem.images?.toMutableList(),
                            linearSolid = lineSolid
                        )
                    )
                }
                // The result row is added only when result is non-empty, but its title comes from
                // description.
                if (!checkDetailItem.result.isNullOrEmpty()) {
                    list.add(
                        CheckItem(
                            type = 8,
                            title = checkDetailItem.description,
                            linearSolid = 1,
                            detailEntity = it
                        )
                    )
                }

            }

            checkReportData.postValue(Pair(position,list))

        }
    }

    /*保存or更新预约*/
    fun saveOrUpdateReservation(followUpReservation: FollowUpReservation) {
        // No loading indicator is requested here. A failure message is shown through showToast.
        launchClient(
            request = { requestSaveOrUpdateReservation(followUpReservation) },
            success = { _, _, _ ->
                saveOrUpdateReservationLiveData.postValue(followUpReservation.status)
            },
            error = { msg, _, _ -> showToast(msg) },
        )
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into "yyyy年MM月dd日 (周X)", using the default locale for
     * both parsing and formatting.
     */
    fun formatToChineseDate(dateString: String?): String? {
        if (dateString.isNullOrBlank()) return ""
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

            val date = inputFormat.parse(dateString) ?: return ""
            val formattedDate = outputFormat.format(date)
            val calendar = Calendar.getInstance().apply {
                time = date
            }
            val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
            // indexes the array starting at 周日.
            val dayOfWeek = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]

            "$formattedDate ($dayOfWeek)"
        } catch (e: Exception) {
            e.printStackTrace()
            // If parsing fails, the input is returned unchanged, so callers may receive text that
            // is not in the Chinese date form.
            dateString // 格式错误时返回原字符串
        }
    }

    fun showDatePicker(
        context: Context,
        title: String = "选择时间",
        dateFormat: String = "yyyy-MM-dd HH:mm:ss",
        selectDate: Calendar? = null,
        startDate: Calendar? = null,
        endDate: Calendar? = null,
        callback: (Date, String) -> Unit = { _, _ -> }
    ) {

        // The default range runs from ten years before now to ten years after, and the default
        // selection is now.
        val startCalendar = startDate ?: Calendar.getInstance().apply {
            add(Calendar.YEAR, -10)
        }

        val endCalendar = endDate ?: Calendar.getInstance().apply {
            add(Calendar.YEAR, 10)
        }
        val selectedDate = selectDate ?: Calendar.getInstance()

        // Picker columns are switched on by tokens in the pattern, and case matters: "MM" is the
        // month and "mm" the minute. The default "yyyy-MM-dd" sets the first three to true and the
        // time columns to false.
        val type = booleanArrayOf(
            dateFormat.contains("yyyy"),
            dateFormat.contains("MM"),
            dateFormat.contains("dd"),
            dateFormat.contains("HH"),
            dateFormat.contains("mm"),
            dateFormat.contains("ss")
        )

        // 创建并显示选择器
        TimePickerBuilderUtils(context, title) { date, v ->
            callback(date!!, formatDate(date, dateFormat))
        }
            .setType(type).setDate(selectedDate).setRangDate(startCalendar, endCalendar).build().show()
    }

    /**
     * An invalid pattern makes SimpleDateFormat throw, and that case returns "".
     */
    fun formatDate(date: Date?, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        if (date == null) return ""

        return try {
            val sdf = SimpleDateFormat(format, Locale.CHINESE)
            sdf.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns null for blank input, an invalid pattern, or text that does not match the pattern.
     */
    fun formatToDate(date: String?, format: String = "yyyy-MM-dd HH:mm:ss"): Date? {
        if (date.isNullOrBlank()) return null

        return try {
            // 解析字符串为 Date
            val sdf = SimpleDateFormat(format, Locale.CHINESE)
            sdf.parse(date)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 更新预产期
     */
    fun updateDueDate(dueDate: Date, callback: (Boolean, String?) -> Unit) {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        val userInfo = AccountHelper.userInfo.value


        // Missing account data is replaced with empty objects so the archive request can still be
        // built.
        val archivesEntity = ArchivesEntity(
            pregnancyInfo ?: PregnancyInfo(),
            userInfo ?: UserInfo()
        )

        // 由预产期推算末次月经日期
        val calendar = Calendar.getInstance()
        calendar.time = dueDate
        // Steps back 280 days, which is 40 weeks, and keeps only the date part before midnight is
        // appended below.
        calendar.add(Calendar.DAY_OF_YEAR, -280)
        val dueDateString = formatDate(calendar.time, "yyyy-MM-dd")

        // 更新档案中的末次月经日期
        archivesEntity.opregnant?.lastMenstrualFirst = "$dueDateString 00:00:00"
        // Ids taken from AccountHelper overwrite whatever the copied objects held. If opregnant or
        // susers is null, the safe calls skip those assignments.
        archivesEntity.opregnant?.id = AccountHelper.pregnancyInfo?.id
        archivesEntity.opregnant?.userId = AccountHelper.userId
        archivesEntity.susers?.id = AccountHelper.userId


        // The callback is wrapped in separate success and failure handler objects, and a loading
        // indicator is requested.
        launchClient(
            request = UpdateDueDateRequest(archivesEntity),
            success = UpdateDueDateSuccess(callback),
            error = UpdateDueDateFailure(callback),
            showLoading = true,
        )

    }

    fun updateNonVipRound(roundId: String?, hospitalRoundId: String?, status: Int? = null, roundTime: String? = null, callback: ((Boolean, String) -> Unit)? = null){
        val id = AccountHelper.pregnancyInfo?.id
        val userId = AccountHelper.userId
        // Stops before any request when hospitalRoundId or the pregnancy id is missing, and
        // reports false with a message. roundId, status and roundTime may be null.
        if (hospitalRoundId.isNullOrBlank() || id.isNullOrBlank()) {
            callback?.invoke(false, "参数错误")
            return
        }
        // Arguments are positional, in the order hospitalRoundId, pregnancy id, user id, roundId,
        // roundTime, status; swapping any two would send wrong fields.
        val params = UpdateNonVipRoundBean(hospitalRoundId, id, userId, roundId, roundTime, status)

        launchClient(
            request = UpdateNonVipRoundRequest(params),
            success = UpdateNonVipRoundSuccess(callback),
            error = UpdateNonVipRoundFailure(callback),
            showLoading = true,
        )
    }
}
