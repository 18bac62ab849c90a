/*
 * Drives the profile screen. It loads the current user, an optional newborn and the server
 * profile, merges them into the ProfileInfoBean held in `profile`, and renders that into
 * ProfileUiState items through ProfileStatusState. Edits arrive through onIntent and are written
 * into `profile`, into the matching form item, or both, and every item change also stores
 * `profile` as a draft through the repository. Route arguments in SavedStateHandle pick the flow
 * (new second archive, blank archive or baby archive) and are read again on each render. Saving
 * validates the items, copies their values back into `profile`, lets the status state choose
 * between opening the add-baby page and submitting, and first updates the user's name and birthday
 * when they changed.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_profile.bean.AddBabyEntryBean
import com.daltalix.kmp.mod_profile.bean.HealthHistoryBean
import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.bean.ProfileStatus
import com.daltalix.kmp.mod_profile.bean.ProfileTipsStyle
import com.daltalix.kmp.mod_profile.bean.ProfileUserBean
import com.daltalix.kmp.mod_profile.repository.ProfileCacheRepository
import com.daltalix.kmp.mod_profile.repository.ProfileRepository
import com.daltalix.kmp.mod_profile.repository.saveArchives
import com.daltalix.kmp.mod_profile.ui.profile.form.ProfileFormContext
import com.daltalix.kmp.mod_profile.ui.profile.state.ProfileSaveAction
import com.daltalix.kmp.mod_profile.ui.profile.state.ProfileStatusState
import com.daltalix.kmp.mod_profile.ui.profile.strategy.ProfileFieldEditHost
import com.daltalix.kmp.mod_profile.ui.profile.strategy.ProfileFieldInput
import com.daltalix.kmp.mod_profile.ui.profile.strategy.ProfileFieldStrategies
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.event.AppEvent
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.TimeUtils
import com.daltalix.kmp.overseas.utils.UserProfile
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import route.ProfileAddBaby
import route.ProfileRecordStatus

/**
 * 档案页 ViewModel：只负责编排数据加载和保存流程。
 *
 * 字段的打开与回填交给 ProfileFieldStrategies，表单项由 ProfileStatusState 构建。
 */
class ProfileViewModel(
    internal val repository: ProfileRepository,
    private val stateHandle: SavedStateHandle
) : BaseViewModel(), ProfileFieldEditHost {
    /** 当前档案实体；UI 中展示的所有值都从这里派生。 */
    internal var profile = ProfileInfoBean()
    /** 当前登录用户信息。 */
    internal var user: UserProfile? = null
    /** 切换宝宝档案页（babyArchive=true）时拉取的新生儿完整信息。 */
    internal var archiveBaby: NewbornBean? = null
    /** 页面 resume 的首次回调用于跳过初始加载；之后的 resume 触发刷新 */
    private var firstResumeSkipped = false
    /** 路由 status 与接口返回的档案状态不一致时为 true，此时 resume 不再刷新状态 */
    private var pendingRouteStatus = false

    /**
     * Single source of UI state. Every change replaces the whole value with a copy of the current
     * one, so each writer reads `_uiState.value` and writes it back in the same step.
     */
    internal val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    /**
     * Buffered channel for one-shot effects such as navigation. Through receiveAsFlow, each effect
     * reaches a single collector and is not replayed. Sends are queued while nothing collects,
     * until the buffer fills.
     */
    private val _sideEffect = Channel<ProfileSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<ProfileSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Starts the first load and the event subscriptions as soon as the ViewModel is created.
     * Because that load is already running, onPageResumed ignores the first resume.
     */
    init {
        onIntent(ProfileIntent.Load)
        subscribeSecondPageEvents()
    }

    /**
     * 订阅其他页发来的“回填事件”。
     */
    private fun subscribeSecondPageEvents() {
        // A name or birthday changed on another page is written only into form items 1 and 2, not
        // into `profile` or `user`. Item 2 gets the same formatted date as both value and valueId.
        // collectLatest cancels the handling of an older event when a newer one arrives.
        viewModelScope.launch {
            GlobalEventBus.events.filterIsInstance<AppEvent.UserInfoUpdated>()
                .collectLatest { event ->
                    updateItem(1) { it.copy(value = event.chineseName) }
                    updateItem(2) {
                        it.copy(
                            value = TimeUtils.dateText(event.birthday),
                            valueId = TimeUtils.dateText(event.birthday)
                        )
                    }
                }
        }
        // Item 27 is the current-baby row. Its title falls back to a fixed label when the event
        // has no baby name.
        viewModelScope.launch {
            GlobalEventBus.events.filterIsInstance<AppEvent.BabyInfoUpdated>()
                .collectLatest { event ->
                    updateItem(27) { item ->
                        item.copy(
                            title = event.babyName ?: "宝宝",
                            value = TimeUtils.dateText(event.birthTime)
                        )
                    }
                }
        }
        viewModelScope.launch {
            GlobalEventBus.events.filterIsInstance<AppEvent.HospitalSelected>()
                .collectLatest {
                    // Hospital picks from another page are dropped while canUpdateHospital is 0,
                    // the value render copies from the route. The ConfirmHospital intent path does
                    // not make this check.
                    if (_uiState.value.canUpdateHospital == 0) return@collectLatest
                    confirmHospital(it.hospitalId, it.hospitalName)
                }
        }
    }

    /** 系统回到档案页后的补救式刷新。 */
    fun onPageResumed() {
        // The first resume follows the load started in init, so it only sets the flag. Later
        // resumes refresh.
        if (!firstResumeSkipped) {
            firstResumeSkipped = true
            return
        }
        // In the baby archive flow, only the newborn is fetched again and the screen is
        // re-rendered without merging the draft.
        if (isBabyArchiveFlow()) {
            refreshArchiveBaby()
            return
        }
        // New and blank archive flows are built locally, and refreshStatusIfChanged would replace
        // that profile with server data, so they are not refreshed.
        if (isNewArchiveFlow() || isBlankArchiveFlow()) return
        refreshStatusIfChanged()
    }

    private fun refreshArchiveBaby() {
        // Without a non-blank babyId nothing is fetched. Non-success results are skipped, which
        // leaves the previous archiveBaby in place.
        val babyId = archiveBabyId() ?: return
        viewModelScope.launch {
            repository.fetchNewbornById(babyId).collect { result ->
                val newborn = (result as? ApiResult.Success)?.data ?: return@collect
                archiveBaby = newborn
                render(false)
            }
        }
    }

    /**
     * 次级页面返回时，如果路由中的状态已经变化，就把最新状态同步回档案页。
     */
    private fun refreshStatusIfChanged() {
        // Skipped while applyLoadedProfile has recorded that the route status differs from the
        // server status.
        if (pendingRouteStatus) return
        viewModelScope.launch {
            repository.fetchProfile().collect { result ->
                val data = (result as? ApiResult.Success)?.data ?: return@collect
                // The server profile is adopted only when its status equals the route status. A
                // missing route status or a mismatch leaves `profile` and the screen as they were.
                val routeStatus = stateHandle.get<Int>("status")
                if (routeStatus == null) return@collect
                if (routeStatus == data.status) {
                    profile = data
                    pendingRouteStatus = false
                    render(false)
                }
            }
        }
    }

    /** 入口：这里是所有意图分发的统一出口。 */
    fun onIntent(intent: ProfileIntent) {
        // ConfirmWeekDay always targets field 7, while the other confirm intents carry their own
        // fieldId. ConfirmNumber and ConfirmNumberInput are handled through the same Number input.
        when (intent) {
            ProfileIntent.Load -> load()
            // Refresh reloads like Load but renders without merging the draft.
            ProfileIntent.Refresh -> load(showDraft = false)
            is ProfileIntent.InputChanged -> updateInput(intent.fieldId, intent.text)
            is ProfileIntent.ClickItem -> clickItem(intent.fieldId)
            ProfileIntent.DismissDialog -> dismissDialog()
            is ProfileIntent.ConfirmDate -> ProfileFieldStrategies.confirm(
                this, intent.fieldId, ProfileFieldInput.Date(intent.date)
            )
            is ProfileIntent.ConfirmWeekDay -> ProfileFieldStrategies.confirm(
                this, 7, ProfileFieldInput.WeekDay(intent.week, intent.day)
            )
            is ProfileIntent.ConfirmNumber -> ProfileFieldStrategies.confirm(
                this, intent.fieldId, ProfileFieldInput.Number(intent.value)
            )
            is ProfileIntent.ConfirmNumberInput -> ProfileFieldStrategies.confirm(
                this, intent.fieldId, ProfileFieldInput.Number(intent.value)
            )
            is ProfileIntent.ConfirmDictionary -> ProfileFieldStrategies.confirm(
                this, intent.fieldId, ProfileFieldInput.Dictionary(intent.name, intent.valueId)
            )
            is ProfileIntent.ConfirmHospital -> confirmHospital(intent.hospitalId, intent.hospitalName)
            is ProfileIntent.ConfirmEmergencyContact -> confirmEmergencyContact(intent)
            is ProfileIntent.ConfirmHealthHistory -> confirmHealthHistory(intent.bean)
            ProfileIntent.Save -> save()
            ProfileIntent.OpenRecordStatus -> openRecordStatus()
        }
    }

    /**
     * 页面加载。
     *
     * 步骤：
     * 1. 取当前用户，并后台同步用户详情；
     * 2. 宝宝档案流程下加载新生儿信息；
     * 3. 调接口拿档案；
     * 4. 合并所有数据（可选草稿），渲染 UI。
     */
    private fun load(showDraft: Boolean = true) {
        // These steps run in order inside one coroutine. currentUser comes first, so render has a
        // user before the detail sync finishes. loadArchiveBaby suspends until the newborn flow
        // completes. Then each emission of fetchProfile is applied and rendered. syncUserDetail
        // runs in its own coroutine, so its result can land after the first render and appears
        // only on a later one.
        viewModelScope.launch {
            user = repository.currentUser()
            syncUserDetail()
            loadArchiveBaby()
            // The route status is read once, before fetching, and applyLoadedProfile lets it
            // override the server status.
            val routeStatus = stateHandle.get<Int>("status")
            repository.fetchProfile().collect { result ->
                val data = (result as? ApiResult.Success)?.data
                // A failed result gives null data. applyLoadedProfile still builds a profile, from
                // the route flow or an empty bean, so the page renders either way.
                applyLoadedProfile(data, routeStatus)
                render(showDraft)
            }
        }
    }

    /** 后台同步最新的用户详情。 */
    private fun syncUserDetail() {
        // Only a success replaces `user`. A failure keeps the value taken from currentUser.
        viewModelScope.launch {
            repository.fetchUserDetail().collect { result ->
                if (result is ApiResult.Success) {
                    user = result.data
                }
            }
        }
    }

    /** 根据路由状态和接口返回，锁定本次编辑的“档案目标状态”。 */
    internal fun applyLoadedProfile(data: ProfileInfoBean?, routeStatus: Int?) {
        // targetStatus falls back to the existing profile's status when the route has none. New
        // and blank archives are built with this status.
        val targetStatus = routeStatus ?: profile.status
        // pendingRouteStatus changes only when both statuses are known. For example, route 2 and
        // server 3 set it to true, and later resumes then skip refreshStatusIfChanged.
        if (routeStatus != null && data?.status != null) {
            pendingRouteStatus = data.status != routeStatus
        }
        // The flow checks come first. A new archive ignores server data entirely, and a blank
        // archive keeps only the server id. Otherwise a failed fetch resets `profile` to an empty
        // bean.
        profile = when {
            isNewArchiveFlow() -> newArchiveProfile(targetStatus)
            isBlankArchiveFlow() -> blankArchiveProfile(data?.id, targetStatus)
            data == null -> ProfileInfoBean()
            else -> data
        }
        // 以路由传入的 status 为准
        profile.status = routeStatus ?: profile.status
    }

    /** 空白档案流程：用于“补充完整档案”，不复用服务端旧数据。 */
    private fun isBlankArchiveFlow(): Boolean = stateHandle.get<Boolean>("blankArchive") == true

    /** 儿科档案流程：用于“切换宝宝档案页”，加载当前新生儿档案。 */
    private fun isBabyArchiveFlow(): Boolean = stateHandle.get<Boolean>("babyArchive") == true

    /**
     * A blank or missing babyId counts as absent, so both the load and the resume refresh skip the
     * newborn fetch.
     */
    private fun archiveBabyId(): String? =
        stateHandle.get<String>("babyId")?.takeIf { it.isNotBlank() }

    /** 宝宝档案流程下按 babyId 拉取新生儿信息。 */
    private suspend fun loadArchiveBaby() {
        // Suspends the caller until the newborn flow finishes. When the fetch succeeds, the first
        // render already has archiveBaby set.
        if (!isBabyArchiveFlow()) return
        val babyId = archiveBabyId() ?: return
        repository.fetchNewbornById(babyId).collect { result ->
            if (result is ApiResult.Success) {
                archiveBaby = result.data
            }
        }
    }

    /** 空白档案：仅保留 id、userId 与 status，其余字段为空。 */
    private fun blankArchiveProfile(archiveId: String?, status: Int?): ProfileInfoBean =
        ProfileInfoBean(id = archiveId, status = status, userId = repository.currentUserId())

    /** 是否是创建第二张档案。 */
    private fun isNewArchiveFlow(): Boolean = stateHandle.get<Int>("defaultFlag") == 1

    /** 基于首页状态和医院信息构造另一张档案初始值。 */
    private fun newArchiveProfile(status: Int?): ProfileInfoBean {
        // The route's newStatus overrides `status` only for the hospital and carry-over decisions
        // below. The bean itself is still created with `status`.
        val originStatus = stateHandle.get<Int>("originStatus")
        val newStatus = stateHandle.get<Int>("newStatus") ?: status
        // fromPostpartum is false when originStatus is missing, so in that case the host hospital
        // is always brought in.
        val fromPostpartum = originStatus == ProfileStatus.POSTPARTUM.code
        // 从产后转为无状态或备孕时不带入医院
        val hospital =
            if (fromPostpartum &&
                (newStatus == ProfileStatus.NONE.code || newStatus == ProfileStatus.PREPARING.code)
            ) null
            else HostProfileBridge.getHostpitalInfo()
        // defaultFlag is 1 here. buildSaveRequest later sets it again from the route and keeps 1
        // only when the route's defaultFlag is 1.
        return ProfileInfoBean(
            status = status,
            userId = repository.currentUserId(),
            hospitalId = hospital?.id,
            hospitalName = hospital?.name,
            defaultFlag = 1
        ).apply {
            // Only the postpartum-to-pregnant case copies these five fields. If the pregnancy
            // profile is null, all five stay null.
            if (fromPostpartum && newStatus == ProfileStatus.PREGNANT.code) {
                // 产后新建妊娠档案时带入孕期资料（身高/体重/紧急联系人）
                val pregnancy = HostProfileBridge.getPregnancyProfile()
                frontHeight = pregnancy?.frontHeight
                frontWeight = pregnancy?.frontWeight
                emergencyContact = pregnancy?.emergencyContact
                contactMobile = pregnancy?.contactMobile
                relationship = pregnancy?.relationship
            }
        }
    }

    /**
     * Makes the same state choice as render. save uses it to pick the save action.
     */
    private fun currentState(): ProfileStatusState =
        ProfileStatusState.of(ProfileStatus.fromCode(profile.status), isBabyArchiveFlow())

    /** 把当前 `profile` 渲染成界面需要的状态。 */
    internal fun render(showDraft: Boolean) {
        // Route arguments are read again on every render. Missing values default to 0, or to null
        // for originStatus and newStatus.
        val status = ProfileStatus.fromCode(profile.status)
        val state = ProfileStatusState.of(status, isBabyArchiveFlow())
        val updateStatus = stateHandle.get<Int>("updateStatus") ?: 0
        val canUpdateHospital = stateHandle.get<Int>("canUpdateHospital") ?: 0
        val showUpdate = (stateHandle.get<Int>("showUpdate") ?: 0) == 1
        val type = stateHandle.get<Int>("type") ?: 0
        val originStatus = stateHandle.get<Int>("originStatus")
        val newStatus = stateHandle.get<Int>("newStatus")
        // Draft merging fills only latestMenstrual, and only when the profile has none. It changes
        // `profile` itself, so buildSaveRequest starts from the draft value unless item 8 replaces
        // it.
        if (showDraft && !isNewArchiveFlow() && !isBlankArchiveFlow()) {
            repository.getDraft()?.let {
                profile.latestMenstrual = profile.latestMenstrual ?: it.latestMenstrual
            }
        }
        // Items are rebuilt from the current profile, user and newborn. Any item value that has
        // not been copied into `profile` is replaced by what `profile` holds at this point.
        val items = state.buildItems(
            ProfileFormContext(
                profile = profile,
                user = user,
                canUpdateHospital = canUpdateHospital,
                emergencyContactName = profile.emergencyContact,
                riskLevel = profile.riskLevel,
                otherInfoCompleted = hasOtherInfo(),
                newborn = archiveBaby
            )
        )

        // The title prefers the state's page title over the status title. The same title is then
        // passed to setTitle.
        _uiState.value = _uiState.value.copy(
            status = status,
            title = state.pageTitle ?: status.title,
            items = items,
            updateStatus = updateStatus,
            saveButtonText = state.saveButtonText(updateStatus),
            showUpdate = showUpdate,
            canUpdateHospital = canUpdateHospital,
            type = type,
            originStatus = originStatus,
            newStatus = newStatus,
            loaded = true,
            emergencyContactName = profile.emergencyContact,
            emergencyContactPhone = profile.contactMobile,
            emergencyContactRelation = profile.relationship,
            riskLevel = profile.riskLevel,
            otherInfoCompleted = hasOtherInfo(),
            profile = profile
        )
        setTitle(_uiState.value.title)
    }

    /**
     * 判断是否已补充“其余情况”。
     */
    private fun hasOtherInfo(): Boolean = !(
        profile.familyGeneticHistory.isNullOrBlank() &&
            profile.pastHistory.isNullOrBlank() &&
            profile.physicalBurden.isNullOrBlank() &&
            profile.pregnancyMedication.isNullOrBlank() &&
            profile.ogtt.isNullOrBlank() &&
            profile.pregnancyNumber == null &&
            profile.deliveriesNumber == null
        )

    /** 处理普通文本输入。 */
    private fun updateInput(fieldId: Int, text: String) {
        // A maxLength of 0 or less means no limit. With maxLength 11, a 13-character paste keeps
        // its first 11 characters. Only the item changes here; buildSaveRequest later copies back
        // just items 1, 2, 4, 6, 8, 9 and 10.
        val maxLength = itemOf(fieldId)?.maxLength ?: 0
        val value =
            if (maxLength > 0 && text.length > maxLength) text.take(maxLength)
            else text
        updateItem(fieldId) { it.copy(value = value) }
    }

    /** 统一处理“点击可编辑行”。 */
    private fun clickItem(fieldId: Int) {
        // Rows 27 and 28 skip the field strategies and lead to the add-baby page, with the current
        // baby's id or with none. Any other id goes to ProfileFieldStrategies only when a form
        // item with that id exists.
        when (fieldId) {
            // 打开当前宝宝
            27 -> openAddBabyPage(archiveBaby?.id ?: archiveBabyId())
            // 新增宝宝
            28 -> openAddBabyPage(null)
            else -> {
                itemOf(fieldId) ?: return
                ProfileFieldStrategies.open(this, fieldId)
            }
        }
    }

    private fun openAddBabyPage(babyId: String?) {
        // Without a babyId, the entry carries the profile plus the user's id, name, birthday and
        // mobile. With one, it carries only the profile. In both cases a missing profile status
        // defaults to the postpartum code.
        if (babyId == null) {
            val currentProfile = repository.currentUser()
            ProfileCacheRepository.updateAddBabyEntry(
                AddBabyEntryBean(
                    ProfileArchivesModel(
                        opregnant = profile,
                        susers = ProfileUserBean(
                            id = currentProfile?.id ?: repository.currentUserId(),
                            chineseName = currentProfile?.chineseName,
                            birthday = currentProfile?.birthday,
                            mobile = currentProfile?.mobile
                        )
                    ),
                    profile.id,
                    profile.status ?: ProfileStatus.POSTPARTUM.code
                )
            )
        } else {
            ProfileCacheRepository.updateAddBabyEntry(
                AddBabyEntryBean(
                    ProfileArchivesModel(profile),
                    profile.id,
                    profile.status ?: ProfileStatus.POSTPARTUM.code
                )
            )
        }
        navigateTo(ProfileAddBaby(babyId = babyId))
    }

    /** 回填医院信息。 */
    private fun confirmHospital(hospitalId: String?, hospitalName: String?) {
        // Writes both `profile` and item 14, so the choice survives a later render. It is reached
        // from the ConfirmHospital intent and from the HospitalSelected event.
        profile.hospitalId = hospitalId
        profile.hospitalName = hospitalName
        updateItem(14) { it.copy(value = hospitalName, valueId = hospitalId) }
    }

    private fun confirmEmergencyContact(intent: ProfileIntent.ConfirmEmergencyContact) {
        // Contact data goes into `profile` and into the separate uiState fields. Item 15 only
        // shows a fixed label, with its tips cleared.
        profile.emergencyContact = intent.name
        profile.contactMobile = intent.phone
        profile.relationship = intent.relationship

        _uiState.value = _uiState.value.copy(
            emergencyContactName = intent.name,
            emergencyContactPhone = intent.phone,
            emergencyContactRelation = intent.relationship
        )
        updateItem(15) {
            it.copy(
                // 入口项统一展示“查看”
                value = "查看", tips = null, tipsStyle = ProfileTipsStyle.NONE
            )
        }
    }

    /** 回填健康史信息。 */
    private fun confirmHealthHistory(bean: HealthHistoryBean) {
        // Only one identifier field is set, chosen by integrationCode, and an unknown code sets
        // none. The history fields below are always overwritten, null values included.
        when(bean.integrationCode) {
            "BE_HOSPITALIZED_NO" -> profile.beHospitalizedNo = bean.integrationValue
            "OUTPATIENT_NO" -> profile.outpatientNo = bean.integrationValue
            "PATIENT_REGISTER_NUMBER" -> profile.patientRegisterNumber = bean.integrationValue
            "NO" -> profile.no = bean.integrationValue
            "PATIENT_ID_CARD" -> profile.patientIdCard = bean.integrationValue
        }

        profile.pregnancyNumber = bean.pregnancyNumber
        profile.deliveriesNumber = bean.deliveriesNumber
        profile.familyGeneticHistory = bean.familyGeneticHistory
        profile.pastHistory = bean.pastHistory
        profile.physicalBurden = bean.physicalBurden
        profile.pregnancyMedication = bean.pregnancyMedication
        profile.ogtt = bean.ogtt
        updateItem(21) {
            it.copy(
                // 入口项统一展示“查看”
                value = "查看", tips = null, tipsStyle = ProfileTipsStyle.NONE
            )
        }
        // otherInfoCompleted is recomputed after the copy so it reflects the new history.
        // updateItem has already stored the draft by this point.
        _uiState.value = _uiState.value.copy(otherInfoCompleted = hasOtherInfo())
    }

    /** 跳转到档案状态流页。 */
    private fun openRecordStatus() {
        // Uses the profile status at the moment of the click, which may be null.
        emitSideEffect(ProfileSideEffect.Navigate(ProfileRecordStatus(profile.status)))
    }

    /**
     * 保存入口。
     *
     * 先做基础校验，再由状态策略决定走“新增宝宝”还是“直接提交”。
     */
    private fun save() {
        // While saving is true, repeated taps do nothing. persistUserInfo and submit set saving
        // only when they start a request.
        if (_uiState.value.saving) return
        validate()?.let {
            showToast(it)
            return
        }
        // The request is built after validation. buildSaveRequest also writes item values into
        // `profile`, so they remain there even if the request later fails.
        val request = buildSaveRequest()
        // 保存分支完全交给状态策略决定
        when (val action = currentState().saveAction(request)) {
            is ProfileSaveAction.OpenAddBaby -> persistUserInfo(request.susers) {
                // 切换宝宝跳转
                ProfileCacheRepository.updateAddBabyEntry(
                    AddBabyEntryBean(
                        action.request,
                        profile.id,
                        profile.status ?: ProfileStatus.POSTPARTUM.code
                    )
                )
                // The cache entry here uses the request returned by the save action, not the local
                // `request`.
                emitSideEffect(ProfileSideEffect.Navigate(ProfileAddBaby()))
            }
            is ProfileSaveAction.Submit -> persistUserInfo(request.susers) {
                submit(action.request)
            }
        }
    }

    /**
     * 只有用户修改了姓名 / 生日时，才需要额外调一次用户信息接口。
     * 如果 `susers` 整个都没被编辑到，就跳过这一步。
     */
    private fun persistUserInfo(users: ProfileUserBean?, next: () -> Unit) {
        // A name or birthday counts as changed only when it is non-blank and differs from `user`.
        // For example, a blank birthday plus an unchanged name call next() at once, with no user
        // request.
        val currentUser = user
        val newName = users?.chineseName?.takeIf {
            it.isNotBlank() && it != currentUser?.chineseName
        }
        val newBirthday = users?.birthday?.takeIf {
            it.isNotBlank() && it != currentUser?.birthday
        }
        if (newName == null && newBirthday == null) {
            next()
            return
        }
        // Only changed fields are sent. An unchanged field stays null in the target.
        val target = ProfileUserBean(
            id = users?.id ?: repository.currentUserId(),
            chineseName = newName,
            birthday = newBirthday
        )
        // saving is set before the request, so save() ignores further taps. next is run through
        // ProfileViewModelPersistCollector.
        _uiState.value = _uiState.value.copy(saving = true)
        showLoading("保存中...")
        viewModelScope.launch {
            repository.saveUserInfo(target).collect(ProfileViewModelPersistCollector(this@ProfileViewModel, next))
        }
    }

    /** 最终保存档案。 */
    private fun submit(request: ProfileArchivesModel) {
        // Same saving guard as persistUserInfo. Results are handled by
        // ProfileViewModelSubmitCollector.
        _uiState.value = _uiState.value.copy(saving = true)
        showLoading("保存中...")
        viewModelScope.launch {
            repository.saveArchives(request).collect(ProfileViewModelSubmitCollector(this@ProfileViewModel))
        }
    }

    /**
     * 必填校验。
     *
     * 按字段自身的 `must / value / valueId` 判断是否已填写，最后校验姓名长度。
     */
    private fun validate(): String? {
        // Items with id -1 are never treated as required. A required item passes if either value
        // or valueId is non-blank. The first failure returns the item's hint, or a message built
        // from its title when the hint is blank.
        _uiState.value.items.forEach { item ->
            if (item.id != -1 && item.must &&
                item.value.isNullOrBlank() && item.valueId.isNullOrBlank()
            ) {
                return item.hint.ifBlank { "请完善${item.title}" }
            }
        }
        // The name rule runs after the required-field check. Item 1, once trimmed, needs at least
        // two characters, so " A " fails. A missing item 1 counts as empty.
        val name = _uiState.value.items.firstOrNull { it.id == 1 }?.value.orEmpty()
        return if (name.trim().length < 2) "姓名最少2个字" else null
    }

    /** 把页面上的字段值回收回 `ProfileInfoBean`，组装保存请求。 */
    private fun buildSaveRequest(): ProfileArchivesModel {
        val items = _uiState.value.items
        // 把状态规整为有效的状态码
        profile.status = ProfileStatus.fromCode(profile.status).code
        // Height (item 10) and weight (item 9) keep the old profile value when their item is
        // absent or null. A blank string from the item is still copied.
        profile.frontHeight = items.itemValueOf(10) ?: profile.frontHeight
        profile.frontWeight = items.itemValueOf(9) ?: profile.frontWeight
        // Date items 8, 6 and 4 are sent with a midnight time added, so value v becomes "v
        // 00:00:00". Blank values leave the profile field unchanged. Item 6 fills both
        // lastMenstrual fields.
        items.itemValueOf(8)?.takeIf { it.isNotBlank() }?.let {
            profile.latestMenstrual = "$it 00:00:00"
        }
        items.itemValueOf(6)?.takeIf { it.isNotBlank() }?.let {
            profile.lastMenstrual = "$it 00:00:00"
            profile.lastMenstrualFirst = "$it 00:00:00"
        }
        items.itemValueOf(4)?.takeIf { it.isNotBlank() }?.let {
            profile.dueDate = "$it 00:00:00"
        }
        // userId is always the repository's current user id. defaultFlag becomes null unless the
        // route flag is 1.
        profile.userId = repository.currentUserId()
        profile.defaultFlag = stateHandle.get<Int>("defaultFlag")?.takeIf { it == 1 }
        // The name falls back to `user` when item 1 is absent or null. The birthday gets the same
        // midnight suffix as the dates above.
        val susers = ProfileUserBean(
            id = user?.id ?: repository.currentUserId(),
            chineseName = items.itemValueOf(1) ?: user?.chineseName,
            birthday = items.itemValueOf(2)?.let { "$it 00:00:00" }
                ?: user?.birthday
        )
        Logger.d(
            "ProfileViewModel", "保存档案 status=${profile.status}, id=${profile.id}, " +
                "hasHospital=${profile.hospitalId.isNullOrBlank().not()}"
        )
        return ProfileArchivesModel(
            opregnant = profile,
            susers = susers
        )
    }

    /**
     * Returns the value of the first item with this id, or null when no such item exists.
     */
    private fun List<ProfileFormItem>.itemValueOf(id: Int): String? =
        firstOrNull { it.id == id }?.value

    /**
     * Each effect is sent from a new coroutine, so callers never suspend, even when the channel
     * buffer is full.
     */
    internal fun emitSideEffect(effect: ProfileSideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    /**
     * These ProfileFieldEditHost members expose the ViewModel's state to ProfileFieldStrategies.
     * archive returns the live `profile` object, so changes made through it are what gets saved.
     */
    override val archive: ProfileInfoBean get() = profile

    override val currentUser: UserProfile? get() = user

    override val canUpdateHospital: Int get() = _uiState.value.canUpdateHospital

    override fun itemOf(fieldId: Int): ProfileFormItem? =
        _uiState.value.items.firstOrNull { it.id == fieldId }

    /**
     * Every item change also republishes `profile` and stores it as a draft, so even plain text
     * input writes the draft. render merges back only latestMenstrual from that draft.
     */
    override fun updateItem(fieldId: Int, transform: (ProfileFormItem) -> ProfileFormItem) {
        val items =
            _uiState.value.items.map { if (it.id == fieldId) transform(it) else it }
        _uiState.value = _uiState.value.copy(items = items, profile = profile)
        repository.saveDraft(profile)
    }

    /**
     * Replaces the in-memory user. Nothing is re-rendered or saved here.
     */
    override fun updateUser(transform: (UserProfile?) -> UserProfile?) {
        user = transform(user)
    }

    override fun showDialog(dialog: ProfileDialogState) {
        _uiState.value = _uiState.value.copy(dialog = dialog)
    }

    /**
     * Dismissing resets the dialog to a default ProfileDialogState rather than null.
     */
    override fun dismissDialog() {
        _uiState.value = _uiState.value.copy(dialog = ProfileDialogState())
    }

    /**
     * Navigation requested by strategies goes through the same side-effect channel as the
     * ViewModel's own.
     */
    override fun navigateTo(route: Any) {
        emitSideEffect(ProfileSideEffect.Navigate(route))
    }

    override fun toast(message: String) {
        showToast(message)
    }
}
