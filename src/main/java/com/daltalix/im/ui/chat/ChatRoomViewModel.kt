package com.daltalix.im.ui.chat

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.MyOrderList
import com.daltalix.common.bean.OnSaveOrUpdateReservationBean
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.R
import com.daltalix.im.bean.AntepartumPlan
import com.daltalix.im.bean.ChatContext
import com.daltalix.im.bean.ChatMessage
import com.daltalix.im.bean.EditVipSatisfactionSurveyRequest
import com.daltalix.im.bean.GenerateAiReplyRequest
import com.daltalix.im.bean.GetSingleInfoResult
import com.daltalix.im.bean.GroupInfo
import com.daltalix.im.bean.HealthManageEntity
import com.daltalix.im.bean.HealthManageItem
import com.daltalix.im.bean.IMDetailBean
import com.daltalix.im.bean.IMGroupMember
import com.daltalix.im.bean.Product
import com.daltalix.im.bean.SendDiagnostRecordParams1
import com.daltalix.im.bean.WanFaClickFollowUpRequest
import com.daltalix.im.bean.WanFaEvaluateReplyRequest
import com.daltalix.im.bean.WanFaSendAskCardRequest
import com.daltalix.im.consultation.ConsultationEntryViewModel
import com.daltalix.im.group.IMGroupDisplayItem
import com.daltalix.im.group.buildDisplayList
import com.daltalix.im.http.HttpRepo
import com.daltalix.im.psychology.PsychologyEntryViewModel
import com.daltalix.im.sport.SportEntryViewModel
import com.daltalix.im.todo.ImChatTodoData
import com.daltalix.im.todo.ImChatToolBarUiState
import com.daltalix.im.todo.ModifyTodoCloseStatus
import com.daltalix.im.ui.message.bean.GetSessionUserInfoRequest
import com.daltalix.im.ui.message.bean.GetSessionUserInfoResult
import io.rong.imkit.model.UiMessage
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.HistoryMessageOption
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.Pair

/**
 * Per-screen state lives in MutableLiveData fields written with postValue, so observers see each
 * update on the main thread some time after the request completes, not at once.
 */
open class ChatRoomViewModel : BaseViewModel() {
    /**
     * Holds the last group detail from getGroupData. getGroupAllData, getUserOrder and
     * onMessageSendSuccess read its doctorId and member lists; while it is unset they use an empty
     * doctorId or an empty member list.
     */
    val groupData: MutableLiveData<IMDetailBean> = MutableLiveData()
    /**
     * getGroupAllData posts true for more than one service order, false for exactly one and null
     * for none; getUserOrder posts false for both zero and one.
     */
    val multiService: MutableLiveData<Boolean?> = MutableLiveData()
    var saveOrUpdateReservationLiveData = MutableLiveData<UiMessage>()
    var getGroupInfo = MutableLiveData<GroupInfo>()
    var getSessionUserInfoLiveData = MutableLiveData<GetSessionUserInfoResult>()
    /**
     * Latest service list, overwritten by whichever of getGroupAllData or getUserOrder succeeds
     * last.
     */
    var services: List<MyOrderList>? = null
    /**
     * Assistant member recorded by getGroupUser; while it is null, onMessageSendSuccess never asks
     * for an AI reply.
     */
    var healthAssistant: IMGroupMember? = null

    /**
     * On success this also refreshes Rong's cached group name and avatar, so views drawn by the IM
     * kit match the server. A null result is still posted to groupData but leaves the cache
     * untouched.
     */
    fun getGroupData(groupId: String) {
        launchClient(request = {
            HttpRepo.iMService.getGroupUser(groupId)
        }, success = { result, _, _ ->
            groupData.postValue(result)
            if (result != null) {
                // A blank or missing image becomes a null Uri rather than Uri.parse of an empty
                // string.
                RongUserInfoManager.getInstance().refreshGroupInfoCache(
                    Group(
                        groupId,
                        result.groupName,
                        result.groupImg?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
                    )
                )
            }
        }, error = { _, _, _ ->
        })
    }

    fun getGroupAllData() {
        // groupData.value is read when the request runs, so calling this before getGroupData's
        // result has been delivered sends an empty doctorId.
        launchClient(request = {
            val doctorId = groupData.value?.doctorId ?: ""
            HttpRepo.iMService.getPatientData(AccountHelper.userId, doctorId)
        }, success = { result, _, _ ->
            result?.let { patientEntity ->
                services = patientEntity.list

                // Example: a list of 3 posts true, a list of 1 posts false, and an empty or null
                // list posts null, so observers can tell "none" apart from "single".
                val servicesCount = patientEntity.list?.size ?: 0
                multiService.postValue(
                    when {
                        servicesCount > 1 -> true
                        servicesCount > 0 -> false
                        else -> null
                    }
                )
            }
        }, error = { _, _, _ ->
        }, showLoading = true)
    }

    /**
     * The originating chat message is posted only after the plan has been saved, so the screen can
     * update that exact message; on failure nothing is posted.
     */
    fun saveOrUpdateReservation(plan: AntepartumPlan, data: UiMessage?) {
        launchClient(request = {
            HttpRepo.iMService.saveOrUpdateReservation(plan)
        }, success = { _, _, _ ->
            saveOrUpdateReservationLiveData.postValue(data)
        }, error = { _, _, _ ->
        }, showLoading = true)
    }

    /**
     * The result, possibly null, is posted to getGroupInfo; a failure posts nothing.
     */
    @Deprecated("服务过期隐藏")
    fun getGroupInfo(groupId: String) {
        launchClient(request = {
            HttpRepo.iMService.getGroupInfo(groupId)
        }, success = { result, _, _ ->
            getGroupInfo.postValue(result)
        }, error = { _, _, _ ->
        })
    }

    fun getUserOrder() {
        launchClient(request = {
            val doctorId = groupData.value?.doctorId ?: ""
            HttpRepo.iMService.getUserOrder(AccountHelper.userId, doctorId)
        }, success = { result, _, _ ->
            result?.let {
                services = it
                // Unlike getGroupAllData, an empty list gives false here rather than null.
                multiService.postValue(result.size > 1)
            }
        }, error = { _, _, _ ->
        }, showLoading = true)
    }

    /**
     * Flat card list built by mergeHealthItemData for the health panel.
     */
    internal val healthItemData: MutableLiveData<List<HealthManageItem>> = MutableLiveData()

    val healthManageData: MutableLiveData<HealthManageEntity> = MutableLiveData()
    /**
     * Set to true after a successful health load and false after a failure, so the UI can end a
     * refresh indicator either way.
     */
    val refreshData: MutableLiveData<Boolean> = MutableLiveData()
    val editVipSatisfactionSurveyData: MutableLiveData<Pair<UiMessage, Int>> = MutableLiveData()

    /**
     * Posts the raw entity first, then the refresh flag, then the derived card list; a failure
     * also shows the error message as a toast.
     */
    fun getHealthData() {
        launchClient(request = {
            HttpRepo.iMService.getUserHealthManagerData(AccountHelper.userId)
        }, success = { result, _, _ ->
            healthManageData.postValue(result)
            refreshData.postValue(true)
            mergeHealthItemData(result)
        }, error = { error, _, _ ->
            refreshData.postValue(false)
            error.toast()
        }, showLoading = false)
    }

    /**
     * The score comes back as a Pair of the message and its value, posted only on success, so the
     * UI can mark that particular message as rated.
     */
    fun editVipSatisfactionSurvey(msg: UiMessage, satisfaction: Int, body: EditVipSatisfactionSurveyRequest) {
        launchClient(request = {
            HttpRepo.iMService.editVipSatisfactionSurvey(body)
        }, success = { _, _, _ ->
            editVipSatisfactionSurveyData.postValue(Pair(msg, satisfaction))
        }, error = { _, _, _ ->
        }, showLoading = true)
    }

    /**
     * Builds a fixed list of 13 entries: three title-only entries act as section headers, each
     * followed by its cards (two life records, six vital signs, two reports). A null entity
     * returns early without posting, so the previous list stays in place.
     */
    private fun mergeHealthItemData(data: HealthManageEntity?) {
        data ?: return
        val healthManageItems = mutableListOf<HealthManageItem>()
        val gson = Gson()

        if(!data.newborns.isNullOrEmpty()) {
        }

            healthManageItems.add(
                HealthManageItem(
                    title = "生活数据"
                )
            )
            // noData inverts the record flag and treats a missing flag as no data: null or false
            // gives true, and true gives false.
            healthManageItems.add(
                HealthManageItem(
                    id = 6,
                    type = 2,
                    title = "饮食运动",
                    img = R.mipmap.img_health_diet_record_bg,
                    noData = !(data.sportAndDietRecordFlag ?: false)
                )
            )
            healthManageItems.add(
                HealthManageItem(
                    id = 7,
                    type = 3,
                    title = "用药",
                    img = R.mipmap.img_health_drug_record_bg,
                    noData = !(data.pharmacyRecordFlag ?: false)
                )
            )
            healthManageItems.add(
                HealthManageItem(
                    title = "体征数据"
                )
            )

            // Each vital-sign card takes its reading from monitorData. When monitorData is null,
            // every reading field is null but the card is still added.
            healthManageItems.add(
                HealthManageItem(
                    id = 1,
                    type = 4,
                    title = "血糖",
                    img = com.daltalix.common.R.mipmap.icon_label_xuetang,
                    bgImg = R.mipmap.img_card_xuetang_bg,
                    sugarDataBo = data.monitorData?.sugarDataBo
                )
            )
            healthManageItems.add(
                HealthManageItem(
                    id = 2,
                    type = 4,
                    title = "血压",
                    img = com.daltalix.common.R.mipmap.icon_label_xueya,
                    bgImg = R.mipmap.img_card_xueya_bg,
                    pressureDataBo = data.monitorData?.pressureDataBo
                )
            )
            healthManageItems.add(
                HealthManageItem(
                    id = 3,
                    type = 4,
                    title = "体重",
                    img = com.daltalix.common.R.mipmap.icon_label_tizhong,
                    bgImg = R.mipmap.img_card_tizhong_bg,
                    weightDataBo = data.monitorData?.weightDataBo
                )
            )
            healthManageItems.add(
                HealthManageItem(
                    id = 4,
                    type = 4,
                    title = "体温",
                    img = com.daltalix.common.R.mipmap.icon_label_tiwen,
                    bgImg = R.mipmap.img_card_tiwen_bg,
                    temperatureDataBo = data.monitorData?.temperatureDataBo
                )
            )
            healthManageItems.add(
                HealthManageItem(
                    id = 15,
                    type = 4,
                    title = "血氧",
                    img = com.daltalix.common.R.mipmap.icon_label_tiwen,
                    bgImg = R.mipmap.img_card_tiwen_bg,
                    oxygenInnerDataBo = data.monitorData?.oxygenInnerDataBo
                )
            )
            healthManageItems.add(
                HealthManageItem(
                    id = 5,
                    type = 4,
                    title = "胎心监护",
                    img = com.daltalix.common.R.mipmap.icon_label_taixin,
                    bgImg = R.mipmap.img_card_taixin_bg,
                    fetalDataBo = data.monitorData?.fetalDataBo
                )
            )

            healthManageItems.add(
                HealthManageItem(
                    title = "报告单"
                )
            )
            healthManageItems.add(
                HealthManageItem(
                    id = 10,
                    type = 5,
                    title = "健康报告单",
                    img = R.mipmap.img_health_report_bg
                )
            )
            healthManageItems.add(
                HealthManageItem(
                    id = 14,
                    type = 6,
                    title = "检查报告单",
                    img = R.mipmap.img_check_plan_bg
                )
            )

        // The whole list is posted once, so observers never see a partly built list.
        healthItemData.postValue(healthManageItems)
    }

    /**
     * Diagnostic records gathered across pages; a first-page load replaces them and a load-more
     * extends them.
     */
    val selectDiagnosticRecordByPageLiveData: MutableLiveData<List<SendDiagnostRecordParams1>> =
        MutableLiveData()

    /**
     * Paging status: 2 is posted when a page returns fewer than pageSize items or none at all; 1
     * is posted after a full load-more page or after any error.
     */
    var moreLiveStatusData2 = MutableLiveData<Int>()
    /**
     * Only key 1 is used. It stores the last page number that loaded successfully.
     */
    val pageNumMap: MutableMap<Int, Int> = mutableMapOf()
    var pageSize = 10

    fun selectDiagnosticRecordByPage(
        groupid: String,
        userId: String,
        recordType: String,
        startTime: String = "",
        endTime: String = "",
        isMore: Boolean = false
    ) {
        // Example: once page 1 has loaded, a load-more requests page 2. If page 2 comes back empty
        // the map keeps 1, so the next load-more asks for page 2 again.
        var pageNum = 1
        if (isMore) {
            pageNumMap[1]?.let {
                pageNum = it + 1
            }
        }
        launchClient(isMore = isMore, request = {
            HttpRepo.iMService.selectDiagnosticRecordByPage(groupid, userId, recordType, pageNum, pageSize.toString())
        }, success = { result, _, isMoreLoad ->
            val list = result?.list
            if (isMoreLoad) {
                // The current value is copied first, so the posted list is a new instance holding
                // the earlier pages followed by the new one.
                val listTemp = mutableListOf<SendDiagnostRecordParams1>()
                selectDiagnosticRecordByPageLiveData.value?.let {
                    listTemp.addAll(it)
                }
                if (!list.isNullOrEmpty()) {
                    listTemp.addAll(list)
                    // With pageSize 10, a page of 7 items posts 2 and a page of 10 posts 1.
                    moreLiveStatusData2.postValue(if (list.size < pageSize) 2 else 1)
                    selectDiagnosticRecordByPageLiveData.postValue(listTemp)
                    pageNumMap[1] = pageNum
                } else {
                    moreLiveStatusData2.postValue(2)
                }
            } else {
                // A first-page load resets the stored page to 1, even if records had been paged
                // further before.
                pageNumMap[1] = pageNum
                selectDiagnosticRecordByPageLiveData.postValue(list)
                // A full first page posts no status, so the previous status value stays.
                if ((list?.size ?: 0) < pageSize) {
                    moreLiveStatusData2.postValue(2)
                }
            }
        }, error = { msg, _, _ ->
            moreLiveStatusData2.postValue(1)
            msg.toast()
        })
    }

    /**
     * Forwards a just-sent message to the AI reply service only when it @-mentions specific users
     * (type PART) and the health assistant is one of them; otherwise it returns without doing
     * anything.
     */
    fun onMessageSendSuccess(msg: Message?) {
        if (msg == null) return

        val messageContent = msg.content ?: return

        val mentioned = messageContent.mentionedInfo
        if (mentioned == null || mentioned.type != MentionedInfo.MentionedType.PART) return
        // When healthAssistant is unset, its null id is not in the list, so this check also
        // returns.
        if (healthAssistant?.userId !in mentioned.mentionedUserIdList) return

        LogCommon.i("已@智能助手，准备获取最近上下文消息")

        // The context window starts 48 hours back: 172,800,000 ms is 2 × 24 × 3,600,000.
        val twoDaysAgoTimestamp = System.currentTimeMillis() - TwoDaysMilliseconds

        val conversationType = msg.conversationType
        val targetId         = msg.targetId
        val messageId        = msg.messageId
        // The sent message is excluded by its id, so the question does not appear again inside its
        // own context.
        fetchRecentTextMessagesForAssistant(
            conversationType = conversationType,
            targetId         = targetId,
            sinceTime        = twoDaysAgoTimestamp,
            excludeMsgId     = messageId
        ) { historyList ->
            val question = (msg.content as TextMessage).content
            // Timestamps are formatted in the device's default time zone as yyyy-MM-dd HH:mm:ss.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
                timeZone = TimeZone.getDefault()
            }
            // Inside apply, healthAssistant resolves to the bean's own property, which shadows
            // this class's field. If groupData has no value the list stays empty and every history
            // entry gets the fallback role.
            val allMembers = buildList {
                groupData.value?.apply {
                    familyMembers?.let { addAll(it) }
                    healthAssistant?.let { add(it) }
                    mdtTeamMembers?.let { addAll(it) }
                    offlineTeamMembers?.let { addAll(it) }
                }
            }
            // Each history message is labelled with its sender's doctorTypeName; a sender who is
            // not found, or whose name is blank, gets the literal fallback 用户.
            val historyData = historyList.map {
                ChatMessage(
                    role     = allMembers
                        .firstOrNull { m -> m.userId == it.senderUserId }
                        ?.doctorTypeName
                        ?.takeIf { name -> name.isNotBlank() } ?: "用户",
                    time     = df.format(Date(it.sentTime)),
                    content  = (it.content as TextMessage).content
                )
            }
            // The reply request's outcome is not used here; both callbacks are empty.
            launchClient(request = {
                HttpRepo.iMService.generateServiceGroupAiReply(
                    GenerateAiReplyRequest(
                        userId          = AccountHelper.userId ?: "",
                        groupId         = msg.targetId,
                        userMessage     = question,
                        chatContext     = ChatContext(messages = historyData)
                    )
                )
            }, success = { _, _, _ ->
            }, error = { _, _, _ ->
            })
        }
    }

    // Pages backwards through the history until enough text messages are collected,
    // the time boundary is passed or no older messages are left.
    private fun fetchRecentTextMessagesForAssistant(
        conversationType: Conversation.ConversationType,
        targetId: String,
        sinceTime: Long,
        excludeMsgId: Int?,
        onResult: (List<Message>) -> Unit
    ) {
        // collected, cursor and totalRaw persist across the recursive fetchNextBatch calls, so
        // each Rong callback carries on from where the previous batch stopped.
        val collected = mutableListOf<Message>()
        // The first page starts at the current time and walks backwards from there.
        var cursor = System.currentTimeMillis()
        var totalRaw = 0

        fun fetchNextBatch() {
            val option = HistoryMessageOption().apply {
                order = HistoryMessageOption.PullOrder.DESCEND
                count = 100
                dataTime = cursor
            }

            // The batch arrives in an asynchronous callback. Each branch below that stops pulling
            // calls onResult once; the other branch requests the next page.
            RongCoreClient.getInstance()
                .getMessages(conversationType, targetId, option) { batch, _ ->
                    if (batch.isNullOrEmpty()) {
                        LogCommon.i("智能回复: 无更多历史消息，累计原始${totalRaw}条，文本${collected.size}条")
                        onResult(collected)
                        return@getMessages
                    }
                    // totalRaw counts raw messages, including non-text ones, and is used only in
                    // the log lines.
                    totalRaw += batch.size

                    var reachedBoundary = false
                    loop@ for (msg in batch) {
                        msg ?: continue
                        // Batches come newest first, so once one message is older than sinceTime
                        // the rest of the batch is older too, and the loop stops.
                        if (msg.sentTime < sinceTime) {
                            reachedBoundary = true
                            break@loop
                        }
                        // Only plain text messages are kept, because onMessageSendSuccess later
                        // casts each message's content to TextMessage.
                        if (msg.objectName != "RC:TxtMsg") continue
                        if (excludeMsgId != null && msg.messageId == excludeMsgId) continue
                        collected.add(msg)
                        // Caps the context at MaxFetchTextCount, 20 messages, even partway through
                        // a batch.
                        if (collected.size >= MaxFetchTextCount) break@loop
                    }
                    LogCommon.i("智能回复: 本批原始${batch.size}条，累计文本${collected.size}条")

                    val enough = collected.size >= MaxFetchTextCount
                    // A batch smaller than the 100 requested is taken as the end of the history.
                    // Example: a full batch of 100 that yields 12 texts, all inside the window,
                    // continues; a next batch that adds 8 more texts reaches 20 and stops.
                    val noMore = batch.size < 100
                    if (enough || reachedBoundary || noMore) {
                        LogCommon.i("智能回复: 结束拉取（enough=$enough, reachedBoundary=$reachedBoundary, noMore=$noMore），最终文本${collected.size}条")
                        onResult(collected)
                    } else {
                        // The next page starts from the oldest message in this batch, which is the
                        // last non-null entry.
                        val nextCursor = batch.lastOrNull { it != null }?.sentTime ?: 0L
                        // Stops when the timestamp is missing or does not move backwards;
                        // otherwise the same page would be requested again and again.
                        if (nextCursor <= 0L || nextCursor >= cursor) {
                            LogCommon.i("智能回复: 时间戳异常，停止拉取")
                            onResult(collected)
                        } else {
                            cursor = nextCursor
                            fetchNextBatch()
                        }
                    }
                }
        }

        // Starts the first request; results come back only through onResult.
        fetchNextBatch()
    }

    /**
     * Records healthAssistant for the mention check in onMessageSendSuccess, then builds the
     * member display list. The current user is dropped from family members, and members flagged
     * isWanFaDoctor are dropped from all three member groups.
     */
    fun getGroupUser(groupId: String) {
        launchClient(request = {
            HttpRepo.iMService.getGroupUser(groupId)
        }, success = { result, _, _ ->
            healthAssistant = result?.healthAssistant
            val familyMembers =
                result?.familyMembers?.filter { it.userId != AccountHelper.userId && !it.isWanFaDoctor }
            val mdtTeamMembers = result?.mdtTeamMembers?.filter { !it.isWanFaDoctor }
            val offlineTeamMembers = result?.offlineTeamMembers?.filter { !it.isWanFaDoctor }
            val groupStatus = result?.status
            val smartAssistant =
                result?.takeIf {
                    // The assistant appears in the list only when smart reply is enabled for the
                    // group and the assistant is present and not flagged isWanFaDoctor; otherwise
                    // smartAssistant is null.
                    it.enableSmartReply && healthAssistant != null && healthAssistant?.isWanFaDoctor != true
                }?.healthAssistant
            groupMembersLiveData.postValue(
                buildDisplayList(
                    groupStatus,
                    familyMembers,
                    mdtTeamMembers,
                    offlineTeamMembers,
                    smartAssistant,
                    1
                )
            )
        }, error = { _, _, _ ->
        })
    }

    /**
     * Filled by getGroupUser with the output of buildDisplayList.
     */
    val groupMembersLiveData: MutableLiveData<List<IMGroupDisplayItem>> = MutableLiveData()

    val enabledSingleChatLiveData: MutableLiveData<Any> = MutableLiveData()
    /**
     * The raw result, typed as Any, is posted on success; a failure posts nothing.
     */
    fun enabledSingleChat(fromUserId: String, targetId: String) {
        launchClient(request = {
            HttpRepo.iMService.enabledSingleChat(fromUserId, targetId)
        }, success = { result, _, _ ->
            enabledSingleChatLiveData.postValue(result)
        }, error = { _, _, _ ->
        })
    }

    val getSingleInfoLiveData: MutableLiveData<GetSingleInfoResult> = MutableLiveData()
    /**
     * Posts the single-chat info on success; a failure leaves the previous value in place.
     */
    fun getSingleInfo(fromUserId: String, targetId: String) {
        launchClient(request = {
            HttpRepo.iMService.getSingleInfo(fromUserId, targetId)
        }, success = { result, _, _ ->
            getSingleInfoLiveData.postValue(result)
        }, error = { _, _, _ ->
        })
    }

    val rightsListLiveData: MutableLiveData<List<Product>> = MutableLiveData()
    /**
     * A failure posts null, so observers get a value for both outcomes and can stop waiting.
     */
    fun getRightsList() {
        launchClient(request = {
            fetchRightsList()
        }, success = { result, _, _ ->
            rightsListLiveData.postValue(result?.productList)
        }, error = { _, _, _ ->
            rightsListLiveData.postValue(null)
        }, showLoading = true)
    }

    fun getSessionUserInfo(bean: GetSessionUserInfoRequest) {
        launchClient(request = {
            HttpRepo.iMService.getSessionUserInfo(bean)
        }, success = { result, _, _ ->
            getSessionUserInfoLiveData.postValue(result)
        }, error = { _, _, _ ->
        })

    }

    companion object {
        private const val TAG = "ChatRoomViewModel"
        /**
         * Forty-eight hours in milliseconds: how far back assistant context is collected.
         */
        private const val TwoDaysMilliseconds = 172_800_000L
        /**
         * Upper limit on the number of text messages sent as assistant context.
         */
        private const val MaxFetchTextCount   = 20

    }

    val toolBarUiState: MutableLiveData<ImChatToolBarUiState> = MutableLiveData()

    /**
     * The entry view models are created together with this one and kept as fields;
     * cancelConsultationByEntry delegates to consultationEntryViewModel.
     */
    val psychologyEntryViewModel: PsychologyEntryViewModel = PsychologyEntryViewModel()
    val sportEntryViewModel: SportEntryViewModel = SportEntryViewModel()
    val consultationEntryViewModel: ConsultationEntryViewModel = ConsultationEntryViewModel()

    /**
     * Incremented on every getChatTodoData call, so each load gets a higher sequence number than
     * every load before it.
     */
    internal var toolBarRefreshSeq = 0

    /**
     * Captures the user id and the new sequence number before launching, then runs
     * ChatTodoDataLoader in viewModelScope, so the work is cancelled when the view model is
     * cleared.
     */
    fun getChatTodoData() {
        val uid = AccountHelper.userId
        val seq = ++toolBarRefreshSeq
        viewModelScope.launch {
            ChatTodoDataLoader(seq, this@ChatRoomViewModel, uid).invoke(this)
        }
    }

    /**
     * Returns the payload only when the code is "200". Any other code, or any exception, returns
     * null after logging, so callers cannot tell a failure from an empty answer.
     */
    internal suspend fun requestChatTodoData(uid: String): ImChatTodoData? {
        return try {
            val res = HttpRepo.iMService.getUserTodoAndSingleChat(uid)
            if (res.code == "200") res.data else null
        } catch (e: Exception) {
            TimLog.e("get todo chat e: ${e.message}")
            null
        }
    }

    /**
     * Fire-and-forget: neither outcome is reported to the caller.
     */
    fun modifyCloseStatus(todoId: String) {
        val data = ModifyTodoCloseStatus(todoId = todoId)
        launchClient(request = {
            HttpRepo.iMService.modifyCloseStatus(data)
        }, success = { _, _, _ ->
        }, error = { _, _, _ ->
        })
    }

    /**
     * On success the callback gets true, an empty message and the server's bean; on failure it
     * gets false, the error message and null. With no callback, the outcome is dropped.
     */
    fun saveOrUpdatePsychologyReservation(
        params: OnSaveOrUpdateReservationBean,
        callback: ((Boolean, String, OnSaveOrUpdateReservationBean?) -> Unit)? = null
    ) {
        launchClient(request = {
            HttpRepo.iMService.saveOrUpdateReservation(params)
        }, success = { result, _, _ ->
            callback?.invoke(true, "", result)
        }, error = { msg, _, _ ->
            callback?.invoke(false, msg, null)
        }, showLoading = true)
    }

    /**
     * The outcome reaches callers only through the optional callback: true with an empty message,
     * or false with the error text.
     */
    fun confirmMdtReservation(reservationId: String, callback: ((Boolean, String) -> Unit)? = null) {
        launchClient(request = {
            HttpRepo.iMService.confirmMdtReservation(reservationId)
        }, success = { _, _, _ ->
            callback?.invoke(true, "")
        }, error = { msg, _, _ ->
            callback?.invoke(false, msg)
        }, showLoading = true)
    }

    /**
     * Same callback contract as confirmMdtReservation.
     */
    fun confirmReproReservation(reservationId: String, callback: ((Boolean, String) -> Unit)? = null) {
        launchClient(request = {
            HttpRepo.iMService.confirmReproReservation(reservationId)
        }, success = { _, _, _ ->
            callback?.invoke(true, "")
        }, error = { msg, _, _ ->
            callback?.invoke(false, msg)
        }, showLoading = true)
    }

    /**
     * Delegates to the owned consultationEntryViewModel; the message passed to the callback may be
     * null.
     */
    fun cancelConsultationByEntry(consultationId: String, callback: ((Boolean, String?) -> Unit)? = null) {
        consultationEntryViewModel.cancelConsultation(consultationId, callback)
    }

    /**
     * A blank groupId fails at once through the callback without sending a request. The caller's
     * id is sent as a Long, and a non-numeric id becomes null.
     */
    fun sendConsultationAskCard(groupId: String, msgId: Long? = null, status: Int? = null, callback: ((Boolean, String) -> Unit)? = null) {
        if (groupId.isBlank()) {
            callback?.invoke(false, "群标识为空")
            return
        }
        launchClient(request = {
            HttpRepo.iMService.sendConsultationAskCard(
                WanFaSendAskCardRequest(groupId, msgId, status, AccountHelper.userId.toLongOrNull())
            )
        }, success = { _, _, _ ->
            callback?.invoke(true, "")
        }, error = { msg, _, _ ->
            callback?.invoke(false, msg)
        }, showLoading = true)
    }

    /**
     * Same blank check and callback contract as sendConsultationAskCard; the request itself is
     * built by updateConsultationAskCardCall.
     */
    fun updateConsultationAskCard(groupId: String, msgId: Long, callback: ((Boolean, String) -> Unit)? = null) {
        if (groupId.isBlank()) {
            callback?.invoke(false, "群标识为空")
            return
        }
        launchClient(request = {
            updateConsultationAskCardCall(groupId, msgId)
        }, success = { _, _, _ ->
            callback?.invoke(true, "")
        }, error = { msg, _, _ ->
            callback?.invoke(false, msg)
        }, showLoading = true)
    }

    /**
     * Same blank check and callback contract as sendConsultationAskCard; the request goes through
     * startConsultationCall.
     */
    fun startConsultation(groupId: String, msgId: Long, callback: ((Boolean, String) -> Unit)? = null) {
        if (groupId.isBlank()) {
            callback?.invoke(false, "群标识为空")
            return
        }
        launchClient(request = {
            startConsultationCall(groupId, msgId)
        }, success = { _, _, _ ->
            callback?.invoke(true, "")
        }, error = { msg, _, _ ->
            callback?.invoke(false, msg)
        }, showLoading = true)
    }

    /**
     * A blank messageUID fails at once through the callback without sending a request.
     */
    fun clickWanFaFollowUp(messageUID: String, callback: ((Boolean, String) -> Unit)? = null) {
        if (messageUID.isBlank()) {
            callback?.invoke(false, "消息标识为空")
            return
        }
        launchClient(request = {
            HttpRepo.iMService.clickWanFaFollowUp(WanFaClickFollowUpRequest(messageUID))
        }, success = { _, _, _ ->
            callback?.invoke(true, "")
        }, error = { msg, _, _ ->
            callback?.invoke(false, msg)
        }, showLoading = true)
    }

    /**
     * remark defaults to null and is sent as given, together with evaluationResult.
     */
    fun evaluateWanFaReply(
        messageUID: String,
        evaluationResult: Int,
        remark: String? = null,
        callback: ((Boolean, String) -> Unit)? = null,
    ) {
        if (messageUID.isBlank()) {
            callback?.invoke(false, "消息标识为空")
            return
        }
        launchClient(request = {
            HttpRepo.iMService.evaluateWanFaReply(WanFaEvaluateReplyRequest(messageUID, evaluationResult, remark))
        }, success = { _, _, _ ->
            callback?.invoke(true, "")
        }, error = { msg, _, _ ->
            callback?.invoke(false, msg)
        }, showLoading = true)
    }

    /**
     * No argument check is done here. The helper takes phoneInterpretStatus first and reportId
     * second, the reverse of this method's parameter order.
     */
    fun updatePhoneInterpretStatus(
        reportId: String,
        phoneInterpretStatus: Int,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        launchClient(request = {
            updatePhoneInterpretStatusCall(phoneInterpretStatus, reportId)
        }, success = { _, _, _ ->
            callback?.invoke(true, "")
        }, error = { msg, _, _ ->
            callback?.invoke(false, msg)
        }, showLoading = true)
    }
}
