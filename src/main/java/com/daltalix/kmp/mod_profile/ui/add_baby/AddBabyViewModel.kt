/*
 * Backs the add or edit baby screen by keeping one AddBabyUiState in a StateFlow that the screen
 * reads; every user action arrives through onIntent and replaces that state with a copy. A
 * non-blank babyId navigation argument switches to edit mode, where the stored baby is fetched and
 * copied into the state. Two risk dictionaries are read from cache and then observed, so option
 * lists and the displayed names stay in step with the selected values. Save checks name and
 * birthday, builds a NewbornBean and sends it either alone or inside a ProfileArchivesModel
 * together with the pending pregnancy record.
 */
package com.daltalix.kmp.mod_profile.ui.add_baby

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_profile.bean.AddBabyEntryBean
import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.repository.ProfileCacheRepository
import com.daltalix.kmp.mod_profile.repository.ProfileRepository
import com.daltalix.kmp.mod_profile.repository.saveArchives
import com.daltalix.kmp.mod_profile.util.ProfileDateUtils
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.bean.DictionaryResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddBabyViewModel(
    private val repository: ProfileRepository,
    private val stateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * A null or blank id means add mode, and the new baby starts switched on as default.
     */
    private val babyId = stateHandle.get<String>("babyId")
    /**
     * Read once, at construction. Its archives and pregnancyId are used only later, in save.
     */
    private val entry: AddBabyEntryBean? = ProfileCacheRepository.consumeAddBabyEntry()
    private val _uiState = MutableStateFlow(
        AddBabyUiState(
            babyId = babyId,
            birthday = ProfileDateUtils.nowDateTime(),
            isDefault = babyId.isNullOrBlank(),
            isEdit = !babyId.isNullOrBlank(),
            isPregnancy = entry?.isPregnancy ?: 0
        )
    )
    val uiState: StateFlow<AddBabyUiState> = _uiState.asStateFlow()
    /**
     * Kept outside the UI state. Save uses it only when its opregnant record is also present.
     */
    private val pendingArchives = entry?.archives
    /**
     * Set by loadIfEdit. Save copies from it so that server fields this screen never edits are
     * kept.
     */
    private var loadedBaby: NewbornBean? = null

    init {
        // The title depends only on whether a babyId was passed.
        setTitle(if (_uiState.value.isEdit) "宝宝信息" else "添加宝宝")
        // The cached lists are loaded first, so the state already has options before the flows or
        // the fetched baby arrive.
        loadDictionaries()
        observeDictionaries()
        loadIfEdit()
    }

    fun onIntent(intent: AddBabyIntent) {
        when (intent) {
            is AddBabyIntent.ChangeName -> changeName(intent.value)
            is AddBabyIntent.ChangeBirthday -> changeBirthday(intent.value)
            is AddBabyIntent.ChangeSex -> changeSex(intent.sex)
            is AddBabyIntent.ChangeBirthWeek -> changeBirthWeek(intent.week, intent.day)
            is AddBabyIntent.ChangeWeightUnit -> changeWeightUnit(intent.unit)
            is AddBabyIntent.ChangeWeightG -> changeWeightG(intent.value)
            is AddBabyIntent.SelectWeightJinLiang -> selectWeightJinLiang(intent.jin, intent.liang)
            is AddBabyIntent.ChangeHeight -> changeHeight(intent.value)
            is AddBabyIntent.ChangeJaundiceRisk -> changeJaundiceRisk(intent.selected)
            is AddBabyIntent.ChangeBirthRisk -> changeBirthRisk(intent.selected)
            is AddBabyIntent.OpenDialog -> _uiState.update { it.copy(dialog = intent.dialog) }
            AddBabyIntent.DismissDialog -> _uiState.update { it.copy(dialog = AddBabyDialog.NONE) }
            AddBabyIntent.ClickDefaultSwitch -> clickDefaultSwitch()
            AddBabyIntent.ClickDelete -> _uiState.update { it.copy(dialog = AddBabyDialog.DELETE_CONFIRM) }
            AddBabyIntent.ConfirmDelete -> delete()
            AddBabyIntent.Save -> save()
        }
    }

    private fun observeDictionaries() {
        // jaundice risk dictionary
        viewModelScope.launch {
            // Each non-empty emission replaces the options and recomputes the names from the
            // values already selected. This covers the case where the dictionary arrives after
            // loadIfEdit has filled in the values.
            repository.getDictionaryFlow("1392001057151913984").collect { list ->
                val options = list.toOptionPairs().ifEmpty { return@collect }
                _uiState.update { it.copy(jaundiceOptions = options, jaundiceNames = resolveNames(it.jaundiceValues, options)) }
            }
        }
        // birth risk dictionary
        viewModelScope.launch {
            repository.getDictionaryFlow("1374616534005190656").collect { list ->
                val options = list.toOptionPairs().ifEmpty { return@collect }
                _uiState.update { it.copy(riskOptions = options, riskNames = resolveNames(it.riskValues, options)) }
            }
        }
    }

    /**
     * Entries whose name or value is null are dropped. Each pair is (display name, stored value).
     */
    private fun List<DictionaryResult>.toOptionPairs(): List<Pair<String, String>> =
        mapNotNull { dictionary ->
            val name = dictionary.name ?: return@mapNotNull null
            val value = dictionary.value ?: return@mapNotNull null
            name to value
        }

    private fun loadDictionaries() {
        val jaundiceOptions = repository.getDictionary("1392001057151913984").toOptionPairs()
        val riskOptions = repository.getDictionary("1374616534005190656").toOptionPairs()
        _uiState.update { it.copy(jaundiceOptions = jaundiceOptions, riskOptions = riskOptions) }
    }

    private fun loadIfEdit() {
        val id = _uiState.value.babyId
        // isEdit is derived from the same id, so this check only matters if the state was changed
        // before init.
        if (!_uiState.value.isEdit || id.isNullOrBlank()) return
        viewModelScope.launch {
            repository.fetchNewbornById(id).collect { result ->
                if (result !is ApiResult.Success) return@collect
                val data = result.data ?: return@collect
                loadedBaby = data
                val jaundiceValues = data.jaundiceRiskItem.orEmpty()
                val riskValues = data.riskItem.orEmpty()
                _uiState.update {
                    // The names are resolved against the options present right now. If those are
                    // still empty, observeDictionaries fills the names in later.
                    it.copy(
                        name = data.name.orEmpty(),
                        birthday = data.dateBirth?.take(16)?.takeIf { value -> value.isNotBlank() }
                            ?: ProfileDateUtils.nowDateTime(),
                        sex = data.sex ?: 1,
                        birthWeek = data.birthWeek,
                        birthDay = data.birthDay ?: 0,
                        weightG = data.weightG?.toString() ?: data.weight?.let { weight -> (weight * 1000).toInt().toString() }.orEmpty(),
                        height = data.heigh?.toString().orEmpty(),
                        jaundiceValues = jaundiceValues,
                        jaundiceNames = resolveNames(jaundiceValues, it.jaundiceOptions),
                        riskValues = riskValues,
                        riskNames = resolveNames(riskValues, it.riskOptions),
                        isDefault = data.isDefault ?: false,
                        canChangeDefault = data.isDefault != true
                    )
                }
            }
        }
    }

    private fun changeName(value: String) {
        // Longer input is cut at the limit instead of being rejected.
        _uiState.update { it.copy(name = value.take(MAX_BABY_NAME_LENGTH)) }
    }

    private fun changeBirthday(value: String) {
        _uiState.update { it.copy(birthday = value, dialog = AddBabyDialog.NONE) }
    }

    private fun changeSex(sex: Int) {
        _uiState.update { it.copy(sex = sex) }
    }

    private fun changeBirthWeek(week: Int, day: Int) {
        _uiState.update { it.copy(birthWeek = week, birthDay = day, dialog = AddBabyDialog.NONE) }
    }

    private fun changeWeightG(value: String) {
        // Only digits and dots are kept, so "3,250 g" becomes "3250".
        _uiState.update { it.copy(weightG = value.filter { char -> char.isDigit() || char == '.' }, dialog = AddBabyDialog.NONE) }
    }

    private fun changeWeightUnit(unit: Int) {
        _uiState.update { it.copy(weightUnit = unit) }
    }

    private fun selectWeightJinLiang(jin: Int, liang: Int) {
        // 1 jin = 500 g, 1 liang = 50 g
        val value = jin * 500 + liang * 50
        _uiState.update { it.copy(weightG = value.toString(), dialog = AddBabyDialog.NONE) }
    }

    private fun changeHeight(value: String) {
        _uiState.update { it.copy(height = value, dialog = AddBabyDialog.NONE) }
    }

    private fun changeJaundiceRisk(selected: List<Pair<String, String>>) {
        _uiState.update {
            it.copy(
                jaundiceNames = selected.joinToString(",") { option -> option.first },
                jaundiceValues = selected.joinToString(",") { option -> option.second },
                dialog = AddBabyDialog.NONE
            )
        }
    }

    private fun changeBirthRisk(selected: List<Pair<String, String>>) {
        _uiState.update {
            it.copy(
                riskNames = selected.joinToString(",") { option -> option.first },
                riskValues = selected.joinToString(",") { option -> option.second },
                dialog = AddBabyDialog.NONE
            )
        }
    }

    /**
     * The result follows the order of the options, not the order of the values, and any value with
     * no matching option is dropped. Values "5,2" with options (X,2), (Y,3), (Z,5) give "X,Z".
     */
    private fun resolveNames(values: String, options: List<Pair<String, String>>): String {
        if (values.isBlank()) return ""
        val valueSet = values.split(",").filter { it.isNotBlank() }.toSet()
        return options.filter { valueSet.contains(it.second) }.joinToString(",") { it.first }
    }

    private fun clickDefaultSwitch() {
        _uiState.update {
            // canChangeDefault is false after loading a baby that is already the default, so the
            // switch shows a tip instead of turning it off.
            if (!it.canChangeDefault) {
                it.copy(dialog = AddBabyDialog.DEFAULT_TIPS)
            } else {
                it.copy(isDefault = !it.isDefault)
            }
        }
    }

    private fun save() {
        // The state is captured once. Edits made while the request is running do not change what
        // is sent.
        val state = _uiState.value
        if (state.name.isBlank()) {
            showToast("请输入宝宝姓名")
            return
        }
        if (state.birthday.isBlank()) {
            showToast("请输入宝宝生日")
            return
        }
        val pendingPregnancyId = entry?.pregnancyId
        val pregnancy = pendingArchives?.opregnant
        val userId = repository.currentUserId()
        viewModelScope.launch {
            // Parsing through a double drops decimals, so "3250.7" becomes 3250. Text that cannot
            // be parsed sends null.
            val weightG = state.weightG.toDoubleOrNull()?.toInt()
            // Starting from loadedBaby keeps the fetched fields the form does not show. In add
            // mode the copy starts from an empty bean.
            val newborn = (loadedBaby ?: NewbornBean()).copy(
                id = state.babyId ?: loadedBaby?.id,
                name = state.name,
                sex = state.sex,
                dateBirth = if (state.birthday.length >= 16) {
                    "${state.birthday.take(16)}:00"
                } else {
                    // A birthday shorter than 16 characters that has a space gets seconds
                    // appended. A date alone such as yyyy-MM-dd gets " 00:00:00".
                    if (state.birthday.contains(" ")) {
                        "${state.birthday}:00"
                    } else {
                        "${state.birthday} 00:00:00"
                    }
                },
                birthWeek = state.birthWeek,
                birthDay = state.birthDay,
                weightG = weightG,
                heigh = state.height.toIntOrNull(),
                pregnantId = pregnancy?.id ?: pendingPregnancyId ?: loadedBaby?.pregnantId,
                userId = userId.takeIf { it.isNotBlank() },
                riskItem = state.riskValues.takeIf { it.isNotBlank() },
                jaundiceRiskItem = state.jaundiceValues.takeIf { it.isNotBlank() },
                isDefault = state.isDefault
            )
            // Both the archives and their pregnancy must be present, otherwise only the newborn is
            // saved.
            val archives = if (pendingArchives != null && pregnancy != null) {
                ProfileArchivesModel(
                    (if (state.isPregnancy == 0) {
                        // With isPregnancy 0, the id is cleared and the status is set to 0, so the
                        // pregnancy is sent as a new record. Otherwise the pregnancyId passed in
                        // the entry takes precedence over the record's own id.
                        pregnancy.copy(id = null, status = 0)
                    } else {
                        pregnancy.copy(id = pendingPregnancyId ?: pregnancy.id)
                    }).copy(userId = userId.ifBlank { pregnancy.userId }, isPregnancy = state.isPregnancy),
                    pendingArchives.susers,
                    newborn
                )
            } else {
                null
            }
            // The two branches call different repository endpoints, and both give a flow of
            // ApiResult that is handled in the same way.
            val request = if (archives != null) {
                repository.saveArchives(archives)
            } else {
                repository.saveNewborn(newborn)
            }
            request.collect { result -> handleSaveResult(result) }
        }
    }

    /**
     * A Cache result is ignored, so only a server answer closes the screen or shows an error.
     */
    private fun handleSaveResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> {
                // The toast is shown before navFinish, so it appears while the screen is closing.
                showToast("保存成功")
                navFinish()
            }

            is ApiResult.Error -> showToast(result.message ?: "保存失败，请稍后重试")
            is ApiResult.Cache -> Unit
        }
    }

    private fun delete() {
        // Without a non-blank id there is nothing to delete, and the call returns without any
        // message.
        val id = _uiState.value.babyId ?: return
        if (id.isBlank()) return
        viewModelScope.launch {
            repository.deleteNewborn(id).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // The confirmation dialog is closed before leaving the screen. On Error it
                        // stays open and a toast is shown.
                        _uiState.update { it.copy(dialog = AddBabyDialog.NONE) }
                        navFinish()
                    }

                    is ApiResult.Error -> showToast(result.message ?: "删除失败，请稍后重试")
                    is ApiResult.Cache -> Unit
                }
            }
        }
    }
}
