/*
 * Keeps the state of a health-history form in a view model and saves it. At construction it takes
 * a cached entry, fills the UI state from that entry's form and the burden dictionary, and then
 * starts two collectors. One refreshes the burden options and the other loads the hospital
 * integration field. onIntent is the only way the screen changes state, and every change is an
 * immutable copy of the current state. When saving, the form goes either to the archive endpoint
 * or back to a listener on the global event bus, and then the screen closes.
 */
package com.daltalix.kmp.mod_profile.ui.health_history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_profile.bean.HealthHistoryBean
import com.daltalix.kmp.mod_profile.bean.HealthHistorySavedEvent
import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.repository.ProfileCacheRepository
import com.daltalix.kmp.mod_profile.repository.ProfileRepository
import com.daltalix.kmp.mod_profile.repository.saveArchives
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HealthHistoryViewModel(
    private val repository: ProfileRepository,
    private val stateHandle: SavedStateHandle
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(HealthHistoryUiState())
    val uiState: StateFlow<HealthHistoryUiState> = _uiState.asStateFlow()

    /**
     * The entry is read once when the object is built. If it is null, the form falls back to an
     * empty bean and no pregnancy id is known.
     */
    private val entry = ProfileCacheRepository.consumeHealthHistoryEntry()
    private val form = entry?.form ?: HealthHistoryBean()

    init {
        load()
    }

    private fun load() {
        // A synchronous read so the options are ready in the first state. Dictionary items that
        // lack a name or a value are dropped, and each pair is (label, value).
        val labels = repository.getDictionary("1382959473827647488")
            .mapNotNull { dict -> dict.name?.let { label -> dict.value?.let { value -> label to value } } }
        // physicalBurden is stored as comma-separated values. Blank parts are removed, so "1,,2"
        // becomes {1, 2}. Names are matched in dictionary order, so labels [(A,1),(B,2)] with
        // "2,1" give "A,B".
        val values = form.physicalBurden?.split(",")?.filter { it.isNotBlank() }?.toSet().orEmpty()
        _uiState.value = HealthHistoryUiState(
            pregnancyNumber = form.pregnancyNumber,
            deliveriesNumber = form.deliveriesNumber,
            familyGeneticHistory = form.familyGeneticHistory.orEmpty(),
            pastHistory = form.pastHistory.orEmpty(),
            physicalBurden = form.physicalBurden,
            physicalBurdenNames = labels.filter { values.contains(it.second) }.joinToString(",") { it.first },
            pregnancyMedication = form.pregnancyMedication.orEmpty(),
            ogtt = form.ogtt.orEmpty(),
            burdenOptions = labels
        )
        // These start only after the state is seeded, because both update through copy() of the
        // state set above.
        loadHospitalIntegration()
        observeBurdenDictionary()
    }

    private fun observeBurdenDictionary() {
        viewModelScope.launch {
            repository.getDictionaryFlow(BURDEN_DICTIONARY_CODE).collect { dictionaries ->
                val labels = dictionaries.mapNotNull { dict -> dict.name?.let { label -> dict.value?.let { value -> label to value } } }
                // An empty emission is skipped so that it does not clear the options loaded
                // synchronously.
                if (labels.isEmpty()) return@collect
                // Reads the current selection, not the initial form, so choices the user already
                // confirmed get relabelled against the new options.
                val values = _uiState.value.physicalBurden?.split(",")?.filter { it.isNotBlank() }?.toSet().orEmpty()
                _uiState.value = _uiState.value.copy(
                    burdenOptions = labels,
                    physicalBurdenNames = labels.filter { values.contains(it.second) }.joinToString(",") { it.first }
                )
            }
        }
    }

    private fun loadHospitalIntegration() {
        val pregnancyId = entry?.pregnancyId
        // With no pregnancy id, the integration fields keep their defaults.
        if (pregnancyId.isNullOrBlank()) return
        viewModelScope.launch {
            repository.fetchHospitalIntegration(pregnancyId).collect { result ->
                if (result is ApiResult.Success) {
                    // Only a Success result with a non-null code changes state. Errors, cache
                    // results and null data are ignored.
                    result.data?.code?.let { code ->
                        _uiState.value = _uiState.value.copy(
                            integrationCode = code,
                            integrationLabel = integrationLabel(code),
                            integrationHint = integrationHint(code),
                            integrationValue = result.data?.pregnantValue.orEmpty()
                        )
                    }
                }
            }
        }
    }

    /**
     * Every intent except Save only replaces fields in a copy of the state.
     */
    fun onIntent(intent: HealthHistoryIntent) {
        when (intent) {
            is HealthHistoryIntent.ChangeFamilyHistory -> _uiState.value = _uiState.value.copy(familyGeneticHistory = intent.value)
            is HealthHistoryIntent.ChangePastHistory -> _uiState.value = _uiState.value.copy(pastHistory = intent.value)
            is HealthHistoryIntent.ChangeMedication -> _uiState.value = _uiState.value.copy(pregnancyMedication = intent.value)
            is HealthHistoryIntent.ChangeOgtt -> _uiState.value = _uiState.value.copy(ogtt = intent.value)
            is HealthHistoryIntent.ChangeIntegrationValue -> _uiState.value = _uiState.value.copy(integrationValue = intent.value)
            HealthHistoryIntent.OpenPregnancyHistory -> _uiState.value = _uiState.value.copy(dialog = HealthHistoryDialog.PREGNANCY_HISTORY)
            is HealthHistoryIntent.ConfirmPregnancyHistory -> _uiState.value = _uiState.value.copy(
                pregnancyNumber = intent.pregnancyNumber,
                deliveriesNumber = intent.deliveriesNumber,
                dialog = HealthHistoryDialog.NONE
            )
            // Opening a dialog only sets the dialog field. The confirm intents write their values
            // and reset the dialog to NONE in the same copy. ConfirmPhysicalBurden rebuilds values
            // and names from the selected pairs in the order given.
            HealthHistoryIntent.OpenPhysicalBurden -> _uiState.value = _uiState.value.copy(dialog = HealthHistoryDialog.PHYSICAL_BURDEN)
            HealthHistoryIntent.DismissDialog -> _uiState.value = _uiState.value.copy(dialog = HealthHistoryDialog.NONE)
            is HealthHistoryIntent.ConfirmPhysicalBurden -> _uiState.value = _uiState.value.copy(
                physicalBurden = intent.selected.joinToString(",") { it.second },
                physicalBurdenNames = intent.selected.joinToString(",") { it.first },
                dialog = HealthHistoryDialog.NONE
            )
            HealthHistoryIntent.Save -> save()
        }
    }

    /**
     * Blank text fields become null in the bean. The counts and physicalBurden are passed on
     * unchanged.
     */
    private fun save() {
        val state = _uiState.value
        val saved = HealthHistoryBean(
            integrationCode = state.integrationCode,
            integrationValue = state.integrationValue.takeIf { it.isNotBlank() },
            pregnancyNumber = state.pregnancyNumber,
            deliveriesNumber = state.deliveriesNumber,
            familyGeneticHistory = state.familyGeneticHistory.takeIf { it.isNotBlank() },
            pastHistory = state.pastHistory.takeIf { it.isNotBlank() },
            physicalBurden = state.physicalBurden,
            pregnancyMedication = state.pregnancyMedication.takeIf { it.isNotBlank() },
            ogtt = state.ogtt.takeIf { it.isNotBlank() }
        )
        val pregnancyId = entry?.pregnancyId
        // In save mode with a known pregnancy the archive is saved remotely; otherwise the result is handed back via event
        if (stateHandle.get<Boolean>("saveMode") == true && !pregnancyId.isNullOrBlank()) {
            // Only the pregnancy fields go into the remote model. The integration code and value
            // travel only in the event path.
            viewModelScope.launch {
                val model = ProfileArchivesModel(
                    opregnant = ProfileInfoBean(
                        id = pregnancyId,
                        pregnancyNumber = saved.pregnancyNumber,
                        deliveriesNumber = saved.deliveriesNumber,
                        familyGeneticHistory = saved.familyGeneticHistory,
                        pastHistory = saved.pastHistory,
                        physicalBurden = saved.physicalBurden,
                        pregnancyMedication = saved.pregnancyMedication,
                        ogtt = saved.ogtt
                    )
                )
                // On Success the view model shows a toast and closes. On Error it shows the server
                // message or a fallback text. Cache results are ignored, so the screen stays open
                // until a final result arrives.
                repository.saveArchives(model).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            showToast("保存成功")
                            navFinish()
                        }
                        is ApiResult.Error -> showToast(result.message ?: "保存失败，请稍后重试")
                        is ApiResult.Cache -> Unit
                    }
                }
            }
        } else {
            // The saved bean is published on the bus for a listener to apply, and the screen then
            // closes without any network call.
            GlobalEventBus.emit(HealthHistorySavedEvent(saved))
            showToast("保存成功")
            navFinish()
        }
    }

    /**
     * Maps an integration code to its display label. Any code not listed gives an empty string.
     */
    private fun integrationLabel(code: String) = when (code) {
        "PATIENT_ID_CARD" -> "就诊卡号"
        "PATIENT_REGISTER_NUMBER" -> "登记号"
        "NO" -> "档案号"
        "OUTPATIENT_NO" -> "门诊号"
        "BE_HOSPITALIZED_NO" -> "住院号"
        else -> ""
    }

    /**
     * Uses the same codes as integrationLabel and gives the input hint, or an empty string for
     * unknown codes.
     */
    private fun integrationHint(code: String) = when (code) {
        "PATIENT_ID_CARD" -> "请输入[就诊卡号]"
        "PATIENT_REGISTER_NUMBER" -> "请输入[登记号]"
        "NO" -> "请输入[档案号]"
        "OUTPATIENT_NO" -> "请输入[门诊号]"
        "BE_HOSPITALIZED_NO" -> "请输入[住院号]"
        else -> ""
    }

    companion object {
        /**
         * Has the same value as the literal used in load, so the synchronous read and the flow
         * read the same dictionary.
         */
        private const val BURDEN_DICTIONARY_CODE = "1382959473827647488"
    }
}
