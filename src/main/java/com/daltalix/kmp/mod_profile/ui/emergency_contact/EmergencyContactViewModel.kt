/*
 * Lets the user edit an emergency contact's name, phone and relationship, and hands the result to
 * whoever listens on the global event bus. load builds the first state from navigation arguments
 * and a cached relationship dictionary. observeRelationships then keeps the relationship options
 * in step with the dictionary flow. onIntent turns each user action into a copy of the single
 * immutable state in _uiState. save validates the fields, may first ask for consent, then emits an
 * event, shows a toast and finishes.
 */
package com.daltalix.kmp.mod_profile.ui.emergency_contact

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_profile.bean.EmergencyContactSavedEvent
import com.daltalix.kmp.mod_profile.repository.ProfileRepository
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.Constant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import route.WEBVIEW

class EmergencyContactViewModel(
    private val repository: ProfileRepository,
    private val stateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Every change replaces the whole value with a copy. Callers outside the module only see the
     * read-only uiState.
     */
    internal val _uiState = MutableStateFlow(EmergencyContactUiState())
    val uiState: StateFlow<EmergencyContactUiState> = _uiState.asStateFlow()

    /**
     * load runs first because it assigns a brand-new state object; the collector started after it
     * only copies its changes onto that state.
     */
    init {
        load()
        observeRelationships()
    }

    /**
     * 订阅关系字典的变化，选项非空且与当前选项不同时更新状态，
     * 并按当前已选关系同步关系名称。
     */
    private fun observeRelationships() {
        viewModelScope.launch {
            // Entries missing a name or value are dropped, leaving (name, value) pairs. An empty
            // list is ignored so that an empty emission never wipes the options load already set.
            // An equal list skips the reassignment.
            repository.getDictionaryFlow("1364495977460928512").collect { data ->
                val options = data.mapNotNull { dict ->
                    val name = dict.name ?: return@mapNotNull null
                    val value = dict.value ?: return@mapNotNull null
                    name to value
                }
                if (options.isNotEmpty() && options != _uiState.value.relationships) {
                    // The name is found by matching the stored Int relationship, as a string,
                    // against each value; for example relationship 2 matches value "2". With no
                    // match the previous name is kept.
                    _uiState.value = _uiState.value.copy(
                        relationships = options,
                        relationshipName = options.firstOrNull { it.second == _uiState.value.relationship?.toString() }?.first
                            ?: _uiState.value.relationshipName
                    )
                }
            }
        }
    }

    private fun load() {
        val dictionary = repository.getDictionary("1364495977460928512")
        val relationships = dictionary.mapNotNull { dict ->
            val name = dict.name ?: return@mapNotNull null
            val value = dict.value ?: return@mapNotNull null
            name to value
        }
        // If the arguments lack a name or phone, these become empty strings. A missing
        // relationship stays null, so relationshipName ends up empty.
        val rel: Int? = stateHandle.get("relationship")
        val emergencyContact: String = stateHandle["emergencyContact"] ?: ""
        val contactMobile: String = stateHandle["contactMobile"] ?: ""
        // The comparison goes through toString, so a dictionary value "3" matches rel 3, and a
        // null rel matches nothing.
        val relationshipName = relationships.find { it.second == rel?.toString() }?.first ?: ""
        // 是否需要先勾选知情同意书才能保存
        val needConsent = stateHandle.get<Boolean>("needConsentAgree") ?: false
        _uiState.value = EmergencyContactUiState(
            name = emergencyContact,
            phone = contactMobile,
            relationship = rel,
            relationshipName = relationshipName,
            relationships = relationships,
            needConsentAgree = needConsent,
        )
    }

    /** 处理用户交互 intent。 */
    fun onIntent(intent: EmergencyContactIntent) {
        // The name is cut to 12 characters. The phone keeps only digits and then the first 11, so
        // "138-0013-8000" becomes "13800138000". A non-numeric relationship value parses to null,
        // which save later rejects.
        when (intent) {
            is EmergencyContactIntent.ChangeName -> _uiState.value = _uiState.value.copy(name = intent.value.take(12))
            is EmergencyContactIntent.ChangePhone -> _uiState.value =
                _uiState.value.copy(phone = intent.value.filter { it.isDigit() }.take(11))
            is EmergencyContactIntent.OpenRelationship -> _uiState.value = _uiState.value.copy(showRelationshipDialog = true)
            is EmergencyContactIntent.DismissRelationship -> _uiState.value = _uiState.value.copy(showRelationshipDialog = false)
            is EmergencyContactIntent.SelectRelationship -> _uiState.value = _uiState.value.copy(
                relationship = intent.value.toIntOrNull(),
                relationshipName = intent.name,
                showRelationshipDialog = false
            )
            is EmergencyContactIntent.ToggleConsent -> _uiState.value =
                _uiState.value.copy(consentChecked = !_uiState.value.consentChecked)
            is EmergencyContactIntent.OpenConsentAgreement -> openConsentAgreement()
            is EmergencyContactIntent.DismissConsentDialog -> _uiState.value = _uiState.value.copy(showConsentDialog = false)
            is EmergencyContactIntent.AgreeConsent -> {
                // consentChecked is set before save, so save's consent check passes and it goes on
                // to emit.
                _uiState.value = _uiState.value.copy(consentChecked = true, showConsentDialog = false)
                save()
            }
            is EmergencyContactIntent.Save -> save()
        }
    }

    /** 打开 WebView 查看居家健康管理服务用户监测知情同意书。 */
    private fun openConsentAgreement() {
        val h5Host = Constant.currentNetType.h5host
        // The URL is the current environment's h5 host followed by the fragment path in the
        // constant.
        navigate(WEBVIEW("$h5Host$CONSENT_AGREEMENT_PATH"))
    }

    private fun save() {
        val s = _uiState.value
        // 姓名、关系、手机号均为必填。
        when {
            // The checks run in order, and the first failure shows a toast and stops. The phone
            // must be exactly 11 digits starting with 1.
            s.name.isBlank() -> { showToast("请输入紧急联系人姓名"); return }
            s.relationship == null -> { showToast("请选择与您的关系"); return }
            !s.phone.matches(Regex("^1\\d{10}$")) -> { showToast("请输入正确的手机号"); return }
            s.relationship == null -> { showToast("请选择与您的关系"); return }
        }
        // 需要授权同意但尚未勾选时，先弹出同意确认框。
        if (s.needConsentAgree && !s.consentChecked) {
            // Nothing is emitted here; the dialog's AgreeConsent intent calls save again.
            _uiState.value = s.copy(showConsentDialog = true)
            return
        }
        // 结果通过 GlobalEventBus 广播给订阅方。
        GlobalEventBus.emit(
            EmergencyContactSavedEvent(
                name = s.name,
                phone = s.phone,
                relationship = s.relationship
            )
        )
        // The toast and navFinish happen only after the event has been emitted.
        showToast("保存成功")
        navFinish()
    }

    private companion object {
        /**
         * This hash-route path is appended directly to the h5 host.
         */
        const val CONSENT_AGREEMENT_PATH = "#/introduce?name=天使医生居家健康管理服务用户监测知情同意书"
    }
}
