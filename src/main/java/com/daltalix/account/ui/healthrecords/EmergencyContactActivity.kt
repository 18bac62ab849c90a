/*
 * Edits the user's emergency contact (name, phone and relationship) in a three-row list and saves
 * it. initData seeds a working copy from info, builds the rows and wires the save button, which
 * may first require consent to a service agreement. saveEmergency reads the rows through
 * getPregnancyInfo and checks the phone. It then either asks the view model to persist the contact
 * or, when code is nonzero, posts the edited copy on the event bus. observe handles the saved
 * result: it caches it, records consent if needed, broadcasts refresh events and closes the
 * screen.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.ItemInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.databinding.ActivityEmergencyContactBinding
import com.daltalix.account.ui.perfectdata.PregnancyDataViewModel
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.ConsentRecordSource
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.dialog.ConsentAgreeDialog
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.helper.ConsentHelper
import com.daltalix.common.helper.ConsentSignCache
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast

class EmergencyContactActivity : BaseVMActivity<ActivityEmergencyContactBinding, PregnancyDataViewModel>(
    ActivityEmergencyContactBinding::inflate) {
    @JvmField
    var info: PregnancyInfo? = null
    /**
     * Working copy that getPregnancyInfo fills from the rows; it starts with info's four contact
     * fields, so rows without a new value keep the old ones.
     */
    var infos: PregnancyInfo? = null
    /**
     * Read from the intent in initData; 1 makes initData take info from AccountHelper's cached
     * pregnancy info.
     */
    var isPregnancyInfo = 0
    var needCheckConsentAgree = false
    /**
     * True only when the caller asked for the check and the local cache has no signed agreement
     * for this user; it shows the consent box and makes a successful save write a consent record.
     */
    var needAgreeConsent = false
    @JvmField
    var code: Int? = 0

    override fun observe() {
        super.observe()
        mViewModel.savePregnancyInfo.observe(this) {
            // A null result means nothing was saved, so the screen stays open.
            if (it == null) return@observe
            toast("保存成功")
            AccountHelper.setPregnancyInfo(it)
            // Consent is recorded only after the contact save succeeds, so a failed save writes no
            // consent record.
            if (needAgreeConsent) {
                // 写入授权记录
                ConsentHelper.saveConsentRecord(
                    mViewModel,
                    AccountHelper.userInfo.value?.mobile,
                    ConsentRecordSource.MONITOR,
                    userId = AccountHelper.userId,
                    username = AccountHelper.userInfo.value?.chineseName,
                )
            }
            // info is updated before posting, so save_emergencyc listeners receive the saved
            // object.
            info = it
            LiveEventBus.get<Any?>("save_emergencyc").post(info)
            LiveEventBus.get<Boolean>("sync_emergency_status").post(true)
            LiveEventBus.get<Boolean>("REFRESH_WEB").post(true)
            finish()
        }
    }


    override fun initData() {
        setToptitleBack(getColorExt(com.daltalix.common.R.color.white))
        setTopTitle(R.string.emergencyContact)
        setLeftImg {
            onBackPressed()
        }
        isPregnancyInfo = intent.getIntExtra("isPregnancyInfo", 0)
        needCheckConsentAgree = intent.getBooleanExtra("needCheckConsentAgree", false)
        // 从本地读取健康管理服务同意书签署状态，决定是否展示勾选
        if (needCheckConsentAgree) {
            // A missing cache entry defaults to false, meaning not signed, so the box is shown.
            needAgreeConsent = !ConsentSignCache.get(this, AccountHelper.userId, false)
        }
        if (needAgreeConsent) {
            binding.consentAgree.root.visibility = View.VISIBLE
        } else {
            binding.consentAgree.root.visibility = View.GONE
        }
        // 勾选逻辑
        binding.consentAgree.llAgreement.setOnClickListener {
            binding.consentAgree.checkboxAgreement.isChecked = !binding.consentAgree.checkboxAgreement.isChecked
        }

        binding.consentAgree.tvJumpUrl.setOnClickListener {
            // 跳转
            BaseProxyHolder.get().jumputils(this, "angeldoctor://CSConsentAgree")

        }
        // The cached info replaces whatever info held; if that cache is null, infos starts with
        // all-null fields.
        if (isPregnancyInfo == 1) {
            info = AccountHelper.pregnancyInfo
        }
        binding.view.visibility = View.VISIBLE
        // A separate object, so row edits change infos and leave info untouched until a save
        // returns.
        infos = PregnancyInfo(
            emergencyContact = info?.emergencyContact,
            contactMobile = info?.contactMobile,
            relationship = info?.relationship,
            id = info?.id
        )
        // First access to the lazy adapter also attaches it to the RecyclerView.
        pregnantPager.setNewInstance(getBasicItemList())
        binding.btnSave.setOnClickListener {
            // 若需要且未勾选，则弹确认弹窗
            if (needAgreeConsent && !binding.consentAgree.checkboxAgreement.isChecked) {
                // Choosing agree ticks the box and saves; isCancelable(false) is set, so the
                // dialog has to be answered through its buttons.
                ConsentAgreeDialog()
                    .setTitle("健康管理服务知情同意书")
                    .isCancelable(false)
                    .setLeftBtn("不同意")
                    .setRightBtn("同意") {
                        binding.consentAgree.checkboxAgreement.isChecked = true
                        saveEmergency()
                    }
                    .setUrlClick { BaseProxyHolder.get().jumputils(this,"angeldoctor://CSConsentAgree") }
                    .show(supportFragmentManager, "MessageDialog")
                return@setOnClickListener
            }
            saveEmergency()
        }
    }

    private fun saveEmergency(){
        val pregnancyInfo = getPregnancyInfo()
        // Null means a required row was empty, and getPregnancyInfo has already toasted that row's
        // hint.
        if (pregnancyInfo == null) return
        pregnancyInfo.userId = AccountHelper.userId
        // 保存前只需校验手机号格式
        val phone = pregnancyInfo.contactMobile
        // Needs exactly 11 digits starting with 1: 13812345678 passes, while 12345 or
        // +8613812345678 fail.
        val isPhoneValid = phone != null && phone.matches(Regex("^1\\d{10}$"))
        if (!isPhoneValid) {
            "请输入正确的手机号".toast()
            return
        }
        if (code == 0) {
            // The request carries only the four contact fields, not the userId set above.
            mViewModel.modifyPregnancyInfo(PregnancyInfo(
                emergencyContact = pregnancyInfo.emergencyContact,
                contactMobile = pregnancyInfo.contactMobile,
                relationship = pregnancyInfo.relationship,
                id = pregnancyInfo.id
            ))
        } else {
            // The edited copy goes straight to bus listeners and no save request is made.
            LiveEventBus.get<Any?>("save_emergencyc").post(pregnancyInfo)
            finish()
        }
    }

    private fun getBasicItemList(): MutableList<ItemInfo> {
        val basicItems = mutableListOf<ItemInfo>()
        // Ids 15, 16 and 17 are what getPregnancyInfo and the click listener switch on; row 17 is
        // filled from a list dialog and keeps the relation id in valueId.
        basicItems.add(ItemInfo(15, hint = "请输入紧急联系人姓名", type = 1, maxLength = 12, value = info?.emergencyContact, title = "姓名", must = true))
        basicItems.add(ItemInfo(16, hint = "请输入紧急联系人电话", type = 1, inputType = InputType.TYPE_CLASS_NUMBER, maxLength = 11, value = info?.contactMobile, title = "联系方式", must = true))
        basicItems.add(ItemInfo(17, type = 2, hint = "请选择与您的关系", value = info?.realRelation,valueId = info?.relationship?.toString(), title = "与您的关系", must = true))
        return basicItems
    }

    private fun showListDialog(key: String,listener: ((DictionaryChildren?) -> Unit)?) {
        // Names follow the order of the dictionary's children, so a clicked position indexes that
        // same list; getOrNull gives the listener null for an index the lookup no longer has.
        val list = BaseApplication.getDictionaryForId(key)?.children?.map { it.name }
        // No dictionary or no children means no dialog opens.
        if (list == null || list.isEmpty()) return
        ListDialog().setList(list).setOnClickItemListener { adapter, view, position ->
            listener?.invoke(BaseApplication.getDictionaryForId(key)?.children?.getOrNull(position))
        }
            .show(supportFragmentManager, "ListDialog")
    }

    /**
     * Lazy, so it is built after construction, when onItemChildClickListener (declared below) is
     * already initialised; an eager initialiser here would capture null.
     */
    private val pregnantPager: PregnantBasicInformationAdapter by lazy {
        PregnantBasicInformationAdapter().also {
            it.setOnItemChildClickListener(onItemChildClickListener)
            RvUtils.with(this)
                .adapter(it)
                .into(binding.recyclerView)
        }
    }
    private val onItemChildClickListener = OnItemChildClickListener {adapter, view, position ->
        if (adapter is PregnantBasicInformationAdapter) {
            val itemInfo = adapter.data[position]
            when(itemInfo.id) {
                17 -> {
                    // The chosen entry goes back to row 17 through setIdType.
                    showListDialog("1364495977460928512") {
                        pregnantPager.setIdType(17, it)
                    }
                }
                else -> {

                }
            }
        }
    }

    fun getPregnancyInfo(): PregnancyInfo? {
        pregnantPager.data.forEach {
            // Rows are checked in order, so only the first empty required row's hint is toasted;
            // all three rows are required.
            if ((it.newValue.isNullOrBlank() && it.newValueId == null) && it.must) {
                it.hint.toast()
                return null
            }
            // Only rows with a new value or id overwrite infos.
            if (it.newValue != null || it.newValueId != null) {
                when (it.id) {
                    15 -> {
                        infos?.emergencyContact = it.newValue
                    }
                    16 -> {
                        infos?.contactMobile = it.newValue
                    }
                    17 -> {
                        // A relationship id that is not a number becomes null.
                        infos?.relationship = it.newValueId?.toIntOrNull()
                    }
                }
            }
        }
        // infos is mutated in place, so repeated calls return the same object.
        return infos
    }

    companion object{
        @JvmStatic
        fun start(context: Context?, info: PregnancyInfo?, code: Int = 0, isPregnancyInfo:Int =0, needCheckConsentAgree: Boolean = false) {
            val intent = Intent(context, EmergencyContactActivity::class.java)
                .putExtra("info", info)
                .putExtra("code", code)
                .putExtra("isPregnancyInfo", isPregnancyInfo)
                .putExtra("needCheckConsentAgree", needCheckConsentAgree)
            // Result mode is used only for a FragmentActivity with a nonzero code; a null context
            // starts nothing.
            if (context != null && context is FragmentActivity && code != 0) {
                context.startActivityForResult(intent, code)
            } else if(context != null){
                context.startActivity(intent)
            }
        }
    }
    override fun viewModelClass(): Class<PregnancyDataViewModel> = PregnancyDataViewModel::class.java

    override fun onBackPressed() {
        // Back, including the toolbar arrow, posts is_search_device and closes without calling
        // super.
        LiveEventBus.get<Boolean>("is_search_device").post(true)
        finish()
    }
}
