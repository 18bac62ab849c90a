/*
 * Wraps the profile service calls, local profile storage and the dictionary repository, and
 * mirrors user and pregnancy data into HostProfileBridge. Each network method returns a cold Flow
 * that runs on Dispatchers.IO: requestApi's success or error callback records an ApiResult in a
 * local variable, which is emitted once the call finishes. The user id always comes from
 * HostProfileBridge.getUserInfo(), so the host's login state decides which profile, draft or
 * hospital is read. The sync methods write back to the host on Dispatchers.Main after a successful
 * fetch or save.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.HospitalIntegrationBean
import com.daltalix.kmp.mod_profile.bean.HospitalItemBean
import com.daltalix.kmp.mod_profile.bean.HospitalSelectBean
import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.bean.ProfileNewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileUserBean
import com.daltalix.kmp.mod_profile.bean.ProfileUserDetailBean
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.DictionaryResult
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.PregnantProfile
import com.daltalix.kmp.overseas.utils.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 建档/孕妇档案仓库。
 */
class ProfileRepository(
    internal val service: ProfileService,
    internal val localRepository: ProfileLocalRepository,
    private val dictionaryRepository: DictionaryRepository
) : BaseRepository() {

    fun currentUser(): UserProfile? = HostProfileBridge.getUserInfo()

    /**
     * Falls back to an empty string when no user is set; callers that need a real id check
     * isBlank() before calling the service.
     */
    fun currentUserId(): String = currentUser()?.id ?: ""

    // ---- 用户档案 ----

    fun fetchProfile(): Flow<ApiResult<ProfileInfoBean?>> = flow {
        val id = currentUserId()
        if (id.isBlank()) {
            emit(ApiResult.Error("登录信息失效，请重新登录"))
            return@flow
        }
        // The cached profile is emitted first, so collectors may get a Cache value followed by a
        // Success or Error from the network.
        localRepository.getProfile(id)?.let { emit(ApiResult.Cache(it)) }
        var result: ApiResult<ProfileInfoBean?>? = null
        requestApi(
            { fetchProfileCall(id) },
            { bean ->
                bean?.let { localRepository.saveProfile(id, it) }
                result = ApiResult.Success(bean)
            },
            onError = { _, message, _ -> result = ApiResult.Error(message) }
        )
        // If neither callback set result, nothing more is emitted and the flow completes after at
        // most the cached value.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun fetchUserDetail(): Flow<ApiResult<UserProfile?>> = flow {
        val id = currentUserId()
        if (id.isBlank()) {
            emit(ApiResult.Error("登录信息失效，请重新登录"))
            return@flow
        }
        var detail: ProfileUserDetailBean? = null
        var remoteError: String? = null
        requestApi(
            { service.getUserDetail(id) },
            { detail = it },
            onError = { _, message, _ -> remoteError = message }
        )
        // On a remote error the let block emits Error and returns from the flow, so the elvis
        // branch runs only when no error was recorded. A null detail then yields Success(null),
        // because syncUserDetailToHost returns null.
        val resultUser = remoteError?.let {
            emit(ApiResult.Error(it))
            return@flow
        } ?: withContext(Dispatchers.Main) { syncUserDetailToHost(detail) }
        emit(ApiResult.Success(resultUser))
    }.flowOn(Dispatchers.IO)

    fun saveUserInfo(info: ProfileUserBean): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        // The flag separates a successful save from an error, so the host is updated only after
        // the server accepted the data.
        var saved = false
        requestApi(
            { saveUserInfoRequest(info) },
            { saved = true; result = ApiResult.Success(Unit) },
            onError = { _, message, _ -> result = ApiResult.Error(message) }
        )
        if (saved) {
            // 同步到 HostProfileBridge.getUserInfo()。
            withContext(Dispatchers.Main) { syncUserToHost(info) }
        }
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    // ---- 新生儿 ----

    fun fetchNewbornList(pregnantId: String?): Flow<ApiResult<List<NewbornBean>?>> = flow {
        val uid = currentUserId()
        if (uid.isBlank()) {
            emit(ApiResult.Error("登录信息失效，请重新登录"))
            return@flow
        }
        var result: ApiResult<List<NewbornBean>?>? = null
        requestApi(
            { service.getNewbornList(pregnantId, uid) },
            { result = ApiResult.Success(it) },
            onError = { _, message, _ -> result = ApiResult.Error(message) }
        )
        // The user id is sent along with the possibly null pregnantId; the list is passed through
        // unchanged, null included.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun fetchNewbornById(id: String): Flow<ApiResult<NewbornBean?>> = flow {
        var result: ApiResult<NewbornBean?>? = null
        requestApi(
            { service.getNewbornById(id) },
            { result = ApiResult.Success(it) },
            onError = { _, message, _ -> result = ApiResult.Error(message) }
        )
        // Unlike the list fetches, this one has no login check and needs only the newborn id.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun fetchPregnantWithNewborn(): Flow<ApiResult<List<ProfileNewbornBean>?>> = flow {
        val uid = currentUserId()
        if (uid.isBlank()) {
            emit(ApiResult.Error("登录信息失效，请重新登录"))
            return@flow
        }
        var result: ApiResult<List<ProfileNewbornBean>?>? = null
        requestApi(
            { service.getPregnantWithNewborn(uid) },
            { result = ApiResult.Success(it) },
            onError = { _, message, _ -> result = ApiResult.Error(message) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    // ---- 建档保存 ----

    fun saveNewborn(bean: NewbornBean): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            { saveNewbornRequest(bean) },
            { result = ApiResult.Success(Unit) },
            onError = { _, message, _ -> result = ApiResult.Error(message) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun deleteNewborn(id: String): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            { service.deleteNewborn(id) },
            { result = ApiResult.Success(Unit) },
            onError = { _, message, _ -> result = ApiResult.Error(message) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * pregnantId may be null and is passed to fetchHospitalIntegrationCall as given.
     */
    fun fetchHospitalIntegration(pregnantId: String?): Flow<ApiResult<HospitalIntegrationBean?>> = flow {
        var result: ApiResult<HospitalIntegrationBean?>? = null
        requestApi(
            { fetchHospitalIntegrationCall(pregnantId) },
            { result = ApiResult.Success(it) },
            onError = { _, message, _ -> result = ApiResult.Error(message) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    // ---- 医院查询 ----

    fun queryHospitals(
        pageNum: Int,
        pageSize: Int = 20,
        keyword: String? = null,
        cityName: String = ""
    ): Flow<ApiResult<List<HospitalItemBean>?>> = flow {
        // Defaults are page size 20, no keyword and an empty city name, and pageNum is forwarded
        // unchanged.
        var result: ApiResult<List<HospitalItemBean>?>? = null
        requestApi(
            { queryHospitalsCall(cityName, keyword, pageNum, pageSize) },
            { entity -> result = ApiResult.Success(entity?.list) },
            onError = { _, message, _ -> result = ApiResult.Error(message) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    // ---- 字典 ----

    /** 一次性同步读取（读取失败返回空列表）。 */
    fun getDictionary(dictionaryId: String): List<DictionaryResult> = try {
        // A null result from the dictionary repository also becomes an empty list, so callers
        // never see null.
        dictionaryRepository.getDictionaryById(dictionaryId).orEmpty()
    } catch (cause: Throwable) {
        // Any thrown error, not just I/O, is swallowed here and reported as an empty list.
        emptyList()
    }

    /** 响应式字典流。 */
    fun getDictionaryFlow(dictionaryId: String): Flow<List<DictionaryResult>> =
        dictionaryRepository.getDictionaryFlowById(dictionaryId)

    // ---- 本地持久化 ----

    fun saveLastHospital(hospital: HospitalSelectBean?) {
        // Last hospital and draft storage are keyed by currentUserId(), so each logged-in user has
        // their own values.
        localRepository.saveLastHospital(currentUserId(), hospital)
    }

    fun getLastHospital(): HospitalSelectBean? = localRepository.getLastHospital(currentUserId())

    fun saveDraft(bean: ProfileInfoBean?) {
        localRepository.saveDraft(currentUserId(), bean)
    }

    fun getDraft(): ProfileInfoBean? = localRepository.getDraft(currentUserId())

    fun clearDraft() {
        localRepository.clearDraft(currentUserId())
    }

    internal fun syncUserToHost(users: ProfileUserBean?) {
        // Blank strings count as missing, so a bean with only empty name, birthday and mobile
        // leaves the host untouched.
        val bean = users ?: return
        val name = bean.chineseName?.takeIf { it.isNotBlank() }
        val birthday = bean.birthday?.takeIf { it.isNotBlank() }
        val mobile = bean.mobile?.takeIf { it.isNotBlank() }
        if (name == null && birthday == null && mobile == null) return
        // Without a host user there is nothing to merge into, so this method never creates a new
        // profile.
        val current = HostProfileBridge.getUserInfo() ?: return
        // Each non-null incoming value replaces the host field, others keep their current value;
        // id is taken from the bean whenever present, even though it was not part of the emptiness
        // check.
        HostProfileBridge.setUserInfo(current.copy(
            id = bean.id ?: current.id,
            chineseName = name ?: current.chineseName,
            birthday = birthday ?: current.birthday,
            mobile = mobile ?: current.mobile
        ))
    }

    internal fun syncUserDetailToHost(detail: ProfileUserDetailBean?): UserProfile? {
        // Returns the user profile the host now holds, or null when the detail carries nothing
        // usable and no host user exists.
        val bean = detail ?: return null
        val current = HostProfileBridge.getUserInfo()
        val name = bean.chineseName?.takeIf { it.isNotBlank() }
        val birthday = bean.birthday?.takeIf { it.isNotBlank() }
        // With no host user, a profile is built only if the detail has a name or birthday; a
        // detail with just an id returns null.
        if (current == null && name == null && birthday == null) return null
        // Example: no host user, name "A", blank birthday gives a fresh UserProfile with
        // chineseName "A" and the bean's id.
        val base = current ?: UserProfile()
        val updated = base.copy(
            id = bean.id ?: current?.id,
            chineseName = name ?: current?.chineseName,
            birthday = birthday ?: current?.birthday
        )
        // If merging changed nothing, the existing host profile is returned and setUserInfo is
        // skipped.
        if (updated == current) return current
        HostProfileBridge.setUserInfo(updated)
        return updated
    }

    internal fun syncToHost(profile: ProfileInfoBean) {
        // Every field of the profile is copied to the host's PregnantProfile as is, both newbornId
        // and newBornId included.
        HostProfileBridge.setPregnancyProfile(PregnantProfile(
            id = profile.id,
            status = profile.status,
            riskLevel = profile.riskLevel,
            frontHeight = profile.frontHeight,
            frontWeight = profile.frontWeight,
            hospitalId = profile.hospitalId,
            hospitalName = profile.hospitalName,
            latestMenstrual = profile.latestMenstrual,
            menstrualPeriod = profile.menstrualPeriod,
            menstrualCycle = profile.menstrualCycle,
            lastMenstrual = profile.lastMenstrual,
            lastMenstrualFirst = profile.lastMenstrualFirst,
            dueDate = profile.dueDate,
            correctedDueDate = profile.correctedDueDate,
            week = profile.week,
            weekAndDay = profile.weekAndDay,
            pregnancyTimes = profile.pregnancyTimes,
            pregnancyNumber = profile.pregnancyNumber,
            deliveriesNumber = profile.deliveriesNumber,
            emergencyContact = profile.emergencyContact,
            contactMobile = profile.contactMobile,
            relationship = profile.relationship,
            familyGeneticHistory = profile.familyGeneticHistory,
            pastHistory = profile.pastHistory,
            physicalBurden = profile.physicalBurden,
            pregnancyMedication = profile.pregnancyMedication,
            ogtt = profile.ogtt,
            no = profile.no,
            beHospitalizedNo = profile.beHospitalizedNo,
            outpatientNo = profile.outpatientNo,
            patientIdCard = profile.patientIdCard,
            patientRegisterNumber = profile.patientRegisterNumber,
            babyNames = profile.babyNames,
            newbornId = profile.newbornId,
            newBornId = profile.newBornId,
            defaultFlag = profile.defaultFlag?.toString().orEmpty(),
            userId = profile.userId
        ))
        // The change notification is sent only after the new pregnancy profile has been set.
        HostProfileBridge.notifyPregnancyProfileChanged()
    }
}
