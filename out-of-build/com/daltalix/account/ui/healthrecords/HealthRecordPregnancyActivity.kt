/*
 * Runs a multi-page health-record form whose pages depend on a pregnancy status read from the
 * launching intent. Status 1 shows the basic, record and baby pages, status 4 shows the basic and
 * record pages, and status 0 adds a risk-tag page and an other-information page. Each page is an
 * item of pagerAdapter, built from ItemInfo rows; a row's key decides which picker a click opens
 * and where the picked value is written back. Swiping is off, so a page advances only when a save
 * result arrives from PerDataViewModel, and the last page finishes the screen. The risk and baby
 * pages load their lists lazily, and only once the record has an id.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.content.Intent
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.ItemInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.bean.SelectorRiskResult
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityHealthRecordPregnancyBinding
import com.daltalix.account.ui.perfectdata.PerDataViewModel
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.toast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlin.math.abs

/**
 * Screen state lives in pregnancyStatus and info. After initData, pregnancyStatus changes only
 * through refreshPregnancyStatus after a save. The status picker does not change it, so the page
 * list follows a new status only once it has been saved.
 */
@Deprecated(
    message = "废弃",
    level = DeprecationLevel.WARNING
)
class HealthRecordPregnancyActivity :
    BaseVMActivity<ActivityHealthRecordPregnancyBinding, PerDataViewModel>(
        ActivityHealthRecordPregnancyBinding::inflate
    ) {

    // 0 怀孕中, 1 已生育, 4 备孕中
    private var pregnancyStatus = 0
    /**
     * Record being edited. initData reads it from the "info" extra, and each non-null save result
     * replaces it. Every record-row builder reads its values from it, and its id gates the risk
     * and baby pages.
     */
    @JvmField
    var info: PregnancyInfo? = null
    /**
     * Last hospital posted on the "hospital" event bus channel; its name and id are also written
     * into row 14 of the record page.
     */
    var hospitalInfo: HospitalInfo? = null
    
    override fun viewModelClass(): Class<PerDataViewModel> {
        return PerDataViewModel::class.java
    }

    companion object {
        /**
         * Puts the record under the "info" extra, the same key initData reads back; a null
         * pregnancyInfo leads initData to status 0.
         */
        @JvmStatic
        fun start(context: Context?, pregnancyInfo: PregnancyInfo?) {
            val intent = Intent(context, HealthRecordPregnancyActivity::class.java)
                .putExtra("info", pregnancyInfo)
            context?.startActivity(intent)
        }
    }

    /**
     * Risk-tag page, present only in the status 0 page list; its data and highlighted indices come
     * from the riskData observer.
     */
    private val tagPager: TagsPager by lazy {
        createTagPager(this@HealthRecordPregnancyActivity)
    }

    /**
     * Outer adapter whose items are the page objects themselves; a child click on a page runs the
     * per-page save in pageChildrenClickListener.
     */
    private val pagerAdapter: HealthRecordPageAdapter by lazy {
        HealthRecordPageAdapter().apply {
            setOnItemChildClickListener(pageChildrenClickListener)
        }
    }

    /**
     * Page type 1 holds identity rows, keys 1 to 4. They are built here from
     * AccountHelper.userInfo and rebuilt whenever that value changes.
     */
    private val basicPage: HealPager by lazy {
        HealPager(
            adapter = BasicInformationAdapter(getBasicItemList()).apply {
                setOnItemChildClickListener(onItemChildClickListener)
            },
            title = getString(R.string.essentialInformation),
            type = 1
        )
    }

    /**
     * Record page (type 2), created empty. refreshPregnancyPage fills its rows and sets its title
     * according to the status, and most pickers write their results into it.
     */
    private val pregnantPager: HealPager by lazy {
        HealPager(
            adapter = BasicInformationAdapter().apply {
                setOnItemChildClickListener(onItemChildClickListener)
            },
            title = getString(R.string.pregnancyRecords),
            type = 2
        )
    }

    /**
     * Baby page, used only for status 1; it is filled from babyList and trimmed by delBabyInfo.
     */
    private val babyPage: BabyPager by lazy {
        createBabyPager(this@HealthRecordPregnancyActivity)
    }

    /**
     * Other-information page (type 5), used only for status 0; setData fills it from
     * getOtherItemList just before setting the page list.
     */
    private val otherPage: HealPager by lazy {
        HealPager(
            adapter = BasicInformationAdapter().apply {
                setOnItemChildClickListener(onItemChildClickListener)
            },
            title = getString(R.string.otherInformation),
            type = 5
        )
    }
    /**
     * Shared formatter producing the yyyy-MM-dd text that the date picker writes into rows 2, 6
     * and 8.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd")

    override fun initData() {
        setToptitleBack(resources.getColor(R.color.white))
        setTopTitle(R.string.healthRecords)
        // A missing extra, or one of another type, yields null, so pregnancyStatus falls back to 0
        // on the next line.
        info = intent.extras?.get("info") as? PregnancyInfo
        pregnancyStatus = info?.status ?: 0
        // The adapter must be set before TabLayoutMediator.attach, because attaching needs an
        // adapter on the ViewPager2.
        binding.viewPager.adapter = pagerAdapter
        // With swiping off, pages change only from code: the two save observers and the tip
        // dialog.
        binding.viewPager.isUserInputEnabled = false
        // autoRefresh is true, so the tabs are rebuilt whenever setData swaps the page list. Each
        // tab's text is its page's title() at that moment, which is how the record page's
        // status-dependent title reaches its tab.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, true,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.text = (pagerAdapter.data[position] as IHealthPager).title()
                }
            }).attach()
        binding.tabLayout.setCheckClickListener { false }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // setData must run after info and pregnancyStatus are set, because the row builders and
        // the page choice read both.
        setData()
        // Refreshes the account info; the AccountHelper.userInfo observer in observe then rebuilds
        // the basic rows.
        mViewModel.getUserInfoDetail()
    }

    /**
     * Lazy loading for the risk and baby pages. Each list is requested only while the view model's
     * load flag for it is unset, and only when the record has an id. Without an id, the tip dialog
     * is shown each time such a page is selected.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPosition = position
            // Pages are identified by type rather than by index, because their positions differ
            // between the status page lists.
            if (pagerAdapter.data[position] is TagsPager) {
                if (!mViewModel.hasLoadRiskList) {
                    if (info?.id.isNullOrBlank()) {
                        showTipDialog()
                    } else {
                        mViewModel.getRiskList(info?.id ?: "")
                    }
                }
            } else if (pagerAdapter.data[position] is BabyPager) {
                if (!mViewModel.hasLoadBabyList) {
                    if (info?.id.isNullOrBlank()) {
                        showTipDialog()
                    } else {
                        mViewModel.getBabyList(info?.id ?: "")
                    }
                }
            }
        }
    }

    /**
     * Updated on every page selection by pageChangeCallback.
     */
    private var currentPosition = 0
    override fun observe() {
        super.observe()
        AccountHelper.userInfo.observe(this, object : Observer<UserInfo> {
            override fun onChanged(userInfo: UserInfo?) {
                // Replaces the basic rows with a fresh list read from the new account value.
                basicPage.adapter.setNewInstance(getBasicItemList())
            }
        })
        mViewModel.riskData.observe(this, object : Observer<List<RiskInfo?>?> {
            override fun onChanged(riskInfos: List<RiskInfo?>?) {
                tagPager.tagAdapter.setNewData(riskInfos)
                // Marks the indices whose userRiskId is non-blank. For example, risks with an id,
                // without one, and with one give the set {0, 2}. A null list passes null.
                tagPager.refreshLevel(riskInfos?.mapIndexedNotNull { index, riskInfo ->
                    if (riskInfo?.userRiskId.isNullOrBlank()) null else index
                }?.toSet())
            }
        })
        mViewModel.babyList.observe(this, object : Observer<List<BabyInfo>?> {
            override fun onChanged(babyList: List<BabyInfo>?) {
                babyPage.setBabyData(babyList)
            }
        })
        mViewModel.refreshRisk.observe(this, object : Observer<SelectorRiskResult?> {
            override fun onChanged(selectorRiskResult: SelectorRiskResult?) {
                selectorRiskResult?.apply {
                    // Toggles the selection at index in the local data. A set userRiskId is
                    // cleared; otherwise the result's id and userId are stored. An index of -1, or
                    // one beyond the list, changes nothing.
                    if (index > -1) {
                        tagPager.tagAdapter.data.getOrNull(index)?.let { risk ->
                            if (risk.userRiskId != null) {
                                risk.userRiskId = null
                            } else {
                                risk.userRiskId = id
                                risk.userId = userId
                            }
                        }
                    }
                }

            }
        })
        mViewModel.saveStatus.observe(this, object : Observer<Boolean?> {
            override fun onChanged(aBoolean: Boolean?) {
                // The toast requires true, but the page move below runs for any emitted value: on
                // the last page the screen finishes, and on any earlier page it advances by one.
                if (aBoolean == true) {
                    toast("保存成功")
                }
                if (binding.viewPager.currentItem >= pagerAdapter.itemCount - 1) {
                    finish()
                } else if (binding.viewPager.currentItem < pagerAdapter.itemCount - 1) {
                    binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                }
            }
        })
        mViewModel.savePregnancyInfo.observe(this, object : Observer<PregnancyInfo?> {
            override fun onChanged(pregnancyInfo: PregnancyInfo?) {
                // A null result does nothing. Otherwise the returned record replaces info, a
                // changed status rebuilds the pages, and the record is posted on the event bus
                // before the page moves.
                if (pregnancyInfo != null) {
                    toast("保存成功")
                    info = pregnancyInfo
                    info?.status?.apply {
                        if (pregnancyStatus != this) {
                            // refreshPregnancyStatus runs setData, so the item count compared
                            // below is already the count of the new status's page list.
                            refreshPregnancyStatus(this)
                        }
                    }
                    // Posts the saved record to any observers of the "save.pregnancy.info"
                    // channel.
                    LiveEventBus.get<Any?>("save.pregnancy.info")
                        .post(info)
                    if (binding.viewPager.currentItem >= pagerAdapter.itemCount - 1) {
                        finish()
                    } else if (binding.viewPager.currentItem < pagerAdapter.itemCount - 1) {
                        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                    }
                }
            }
        })
        mViewModel.delBabyInfo.observe(this, object : Observer<Int?> {
            override fun onChanged(position: Int?) {
                // Receives the position of a removed baby; after the toast, the baby page drops
                // the entry at that position.
                position?.apply {
                    "删除成功".toast()
                    babyPage.delBaby(position)
                }
            }
        })
        // 选择医院回调
        LiveEventBus.get("hospital", HospitalInfo::class.java)
            .observe(this@HealthRecordPregnancyActivity) {
                // Filled after the hospital screen opened from row 14. A null event still sets
                // hospitalInfo to null but leaves the row unchanged.
                hospitalInfo = it
                it?.apply {
                    // Writes the hospital name as the row value and the id as its key, matching
                    // how row 14 is built from hospitalName and hospitalId.
                    pregnantPager.adapter.setNewValue(
                        14,
                        name,
                        id
                    )
                }
            }
    }


    private fun setData() {
        // Rebuilds the record rows first, then swaps the whole page list. For a status other than
        // 0, 1 or 4, both the rows and the page list stay as they were.
        refreshPregnancyPage(pregnancyStatus)
        pregnantPager.setPregnancyStatus(pregnancyStatus)
        when (pregnancyStatus) {
            // 已生育
            1 -> {
                pagerAdapter.setNewInstance(
                    mutableListOf(
                        basicPage,
                        pregnantPager,
                        babyPage
                    )
                )
            }

            // 备孕中
            4 -> {
                pagerAdapter.setNewInstance(
                    mutableListOf(
                        basicPage,
                        pregnantPager
                    )
                )
            }

            // 怀孕中
            0 -> {
                // The other page is filled only here, so its rows are rebuilt from info each time
                // status 0 is applied.
                otherPage.adapter.setNewInstance(getOtherItemList())
                pagerAdapter.setNewInstance(
                    mutableListOf(
                        basicPage,
                        pregnantPager,
                        tagPager,
                        otherPage
                    )
                )
            }
        }
    }

    /**
     * Identity rows read from AccountHelper.userInfo at call time; pageChildrenClickListener reads
     * keys 1 to 4 back from these rows when saving.
     */
    private fun getBasicItemList(): MutableList<ItemInfo> {
        val list = ArrayList<ItemInfo>()
        list.add(
            ItemInfo(
                key = 1,
                type = 2,
                hint = "姓名",
                value = AccountHelper.userInfo.value?.chineseName,
                open = true
            )
        )
        // Keeps the first 10 characters, the yyyy-MM-dd part, so the value matches what the date
        // picker writes for key 2.
        list.add(
            ItemInfo(
                key = 2,
                type = 2,
                hint = "出生年月",
                value = AccountHelper.userInfo.value?.birthday?.substring(0, 10),
                content = "请选择你的生日",
                open = true
            )
        )
        // dictionaryKey carries the id type code as text; the save step turns it back into a
        // number with toInt.
        list.add(
            ItemInfo(
                key = 3,
                type = 2,
                hint = "证件类型",
                value = AccountHelper.userInfo.value?.idTypeString,
                dictionaryKey = AccountHelper.userInfo.value?.idType?.toString(),
                content = "请选择证件类型"
            )
        )
        list.add(
            ItemInfo(
                key = 4,
                type = 1,
                hint = "证件号码",
                value = AccountHelper.userInfo.value?.idNumber,
                content = "请填写证件号码"
            )
        )
        return list
    }

    /**
     * Rows for status 0. The type parameter only decides whether the status row (key 5) is shown;
     * refreshPregnancyPage uses the default 0, so the row is present. Each key matches a branch of
     * onItemChildClickListener or a field read back by a picker.
     */
    private fun getPregnantItemList(type: Int = 0): MutableList<ItemInfo> {
        val list = ArrayList<ItemInfo>()
        // 已生育时不显示孕期状态
        if (type != 1) {
            list.add(
                ItemInfo(
                    key = 5,
                    type = 5,
                    hint = "孕期状态",
                    value = getValueForPregnancyStatus(type),
                    dictionaryKey = type.toString(),
                    open = true
                )
            )
        }
        list.add(
            ItemInfo(
                key = 6,
                type = 2,
                hint = "预产期",
                value = info?.dueDate,
                content = "请选择您的预产期",
                open = true
            )
        )
        // The week row has no click branch. The date picker rewrites it whenever row 6 or row 8 is
        // picked.
        list.add(
            ItemInfo(
                key = 7,
                type = 2,
                hint = "孕周",
                value = info?.getWeekString("%d周+%d天"),
                content = "请选择末次月经时间",
                open = true
            )
        )
        list.add(
            ItemInfo(
                key = 8,
                type = 2,
                hint = "末次月经",
                value = info?.lastMenstrualString,
                content = "请选择您的末次月经时间",
                open = true
            )
        )
        // Decimal input limited to one decimal place, while height below takes whole numbers of up
        // to three digits.
        list.add(
            ItemInfo(
                key = 9,
                type = 1,
                hint = "孕前体重(kg)",
                value = info?.frontWeight,
                content = "请输入您的体重",
                open = true,
                inputType = InputType.TYPE_NUMBER_FLAGS_DECIMAL or InputType.TYPE_CLASS_NUMBER,
                decimalDigits = 1
            )
        )
        list.add(
            ItemInfo(
                key = 10,
                type = 1,
                hint = "孕前身高(cm)",
                value = info?.frontHeight,
                content = "请输入您的身高",
                open = true,
                maxLength = 3,
                inputType = InputType.TYPE_CLASS_NUMBER
            )
        )
        // Filled by the fetus-count selector, whose entries are comma-joined by mergeDictionary
        // into this row's value and key.
        list.add(
            ItemInfo(
                key = 11,
                type = 2,
                hint = "怀孕胎数",
                value = info?.fetusNumString,
                content = "请选择胎数",
                dictionaryKey = info?.pregnancyTimes?.toString(),
                open = true
            )
        )
        list.add(
            ItemInfo(
                key = 12,
                type = 2,
                hint = "受孕方式",
                value = info?.iuiType,
                content = "请选择",
                dictionaryKey = info?.conceptionMethod?.toString()
            )
        )
        // dictionaryKey holds the "count,item" pair written by showNumPickDialog.
        list.add(
            ItemInfo(
                key = 13,
                type = 2,
                hint = "孕产史",
                value = info?.pregnancyHistoryString,
                dictionaryKey = info?.pregnancyHistoryValueId,
                content = "请选择"
            )
        )
        list.add(
            ItemInfo(
                key = 23,
                type = 1,
                hint = "糖耐量",
                value = info?.ogtt,
                content = "请输入"
            )
        )
        // A missing hospital name shows as empty text rather than null.
        list.add(
            ItemInfo(
                key = 14,
                type = 2,
                hint = "绑定医院",
                value = info?.hospitalName ?: "",
                dictionaryKey = info?.hospitalId,
                open = true
            )
        )


        // Section header with no key, so clicks on it match no branch of the click listener.
        list.add(
            ItemInfo(
                hint = "紧急联系人"
            )
        )
        list.add(
            ItemInfo(
                key = 15,
                type = 1,
                hint = "姓名",
                open = true,
                value = info?.emergencyContact, content = "请输入紧急联系人姓名"
            )
        )
        list.add(
            ItemInfo(
                key = 16,
                type = 1,
                hint = "联系方式",
                value = info?.contactMobile,
                content = "请输入紧急联系人电话",
                open = true
            )
        )
        list.add(
            ItemInfo(
                key = 17,
                type = 2,
                hint = "与您的关系",
                value = info?.realRelation,
                dictionaryKey = info?.relationship?.toString(),
                open = true,
                content = "请选择与您的关系"
            )
        )
        return list
    }

    /**
     * Rows for status 4. There are no due date, week, menstrual or fetus rows; past history (18)
     * and family history (19) are added. The status row stays, so the user can still switch status
     * here.
     */
    private fun getReadyItemList(type: Int = 4): MutableList<ItemInfo> {
        val list = ArrayList<ItemInfo>()
        list.add(
            ItemInfo(
                key = 5,
                type = 5,
                hint = "孕期状态",
                value = getValueForPregnancyStatus(type),
                dictionaryKey = type.toString(),
                open = true
            )
        )
        list.add(
            ItemInfo(
                key = 18,
                type = 2,
                hint = "既往病史",
                value = info?.pastHistoryString,
                content = "请选择既往病史",
                dictionaryKey = info?.pastHistory
            )
        )
        list.add(
            ItemInfo(
                key = 13,
                type = 2,
                hint = "孕产史",
                value = info?.pregnancyHistoryString,
                dictionaryKey = info?.pregnancyHistoryValueId,
                content = "请选择"
            )
        )
        list.add(
            ItemInfo(
                key = 19,
                type = 2,
                hint = "家族史",
                value = info?.familyGeneticHistoryString,
                dictionaryKey = info?.familyGeneticHistory,
                content = "请选择"
            )
        )
        list.add(
            ItemInfo(
                key = 9,
                type = 1,
                hint = "体重(kg)",
                value = info?.frontWeight,
                content = "请输入您的体重",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAGS_DECIMAL,
                open = true,
                decimalDigits = 1
            )
        )
        list.add(
            ItemInfo(
                key = 10,
                type = 1,
                hint = "孕前身高(cm)",
                value = info?.frontHeight,
                content = "请输入您的身高",
                open = true,
                maxLength = 3,
                inputType = InputType.TYPE_CLASS_NUMBER
            )
        )
        list.add(
            ItemInfo(
                key = 23,
                type = 1,
                hint = "糖耐量",
                value = info?.ogtt,
                content = "请输入"
            )
        )
        list.add(
            ItemInfo(
                key = 14,
                type = 2,
                hint = "绑定医院",
                value = info?.hospitalName ?: "",
                dictionaryKey = info?.hospitalId,
                open = true
            )
        )
        list.add(
            ItemInfo(
                hint = "紧急联系人"
            )
        )
        list.add(
            ItemInfo(
                key = 15,
                type = 1,
                hint = "姓名",
                value = info?.emergencyContact,
                content = "请输入紧急联系人姓名",
                open = true
            )
        )
        list.add(
            ItemInfo(
                key = 16,
                type = 1,
                hint = "联系方式",
                value = info?.contactMobile,
                content = "请输入紧急联系人电话",
                open = true
            )
        )
        list.add(
            ItemInfo(
                key = 17,
                type = 2,
                hint = "与您的关系",
                dictionaryKey = info?.relationship?.toString(),
                value = info?.realRelation,
                open = true,
                content = "请选择与您的关系"
            )
        )
        return list
    }

    /**
     * Rows for status 1. There is no status row, so the status cannot be changed from this list;
     * bad pregnancy history (key 20) is added.
     */
    private fun getHasChildItemList(type: Int = 1): MutableList<ItemInfo> {
        val list = ArrayList<ItemInfo>()
        list.add(
            ItemInfo(
                key = 18,
                type = 2,
                hint = "既往病史",
                value = info?.pastHistoryString,
                dictionaryKey = info?.pastHistory,
                content = "请选择既往病史"
            )
        )
        list.add(
            ItemInfo(
                key = 13,
                type = 2,
                hint = "孕产史",
                value = info?.pregnancyHistoryString,
                dictionaryKey = info?.pregnancyHistoryValueId,
                content = "请选择"
            )
        )
        list.add(
            ItemInfo(
                key = 19,
                type = 2,
                hint = "家族史",
                value = info?.familyGeneticHistoryString,
                dictionaryKey = info?.familyGeneticHistory,
                content = "请选择"
            )
        )
        list.add(
            ItemInfo(
                key = 9,
                type = 1,
                hint = "体重(kg)",
                value = info?.frontWeight,
                content = "请输入您的体重",
                open = true,
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAGS_DECIMAL,
                decimalDigits = 1
            )
        )
        list.add(
            ItemInfo(
                key = 10,
                type = 1,
                hint = "孕前身高(cm)",
                value = info?.frontHeight,
                content = "请输入您的身高",
                maxLength = 3,
                open = true,
                inputType = InputType.TYPE_CLASS_NUMBER
            )
        )
        list.add(
            ItemInfo(
                key = 20,
                type = 2,
                hint = "不良妊娠史",
                value = info?.badPregnancyHistoryString,
                dictionaryKey = info?.badPregnancyHistory,
                content = "请选择"
            )
        )
        list.add(
            ItemInfo(
                key = 23,
                type = 1,
                hint = "糖耐量",
                value = info?.ogtt,
                content = "请输入"
            )
        )
        list.add(
            ItemInfo(
                key = 14,
                type = 2,
                hint = "绑定医院",
                value = info?.hospitalName ?: "",
                dictionaryKey = info?.hospitalId,
                open = true
            )
        )


        list.add(
            ItemInfo(
                hint = "紧急联系人"
            )
        )
        list.add(
            ItemInfo(
                key = 15,
                type = 1,
                hint = "姓名",
                open = true,
                value = info?.emergencyContact, content = "请输入紧急联系人姓名"
            )
        )
        list.add(
            ItemInfo(
                key = 16,
                type = 1,
                hint = "联系方式",
                value = info?.contactMobile,
                content = "请输入紧急联系人电话",
                open = true
            )
        )
        list.add(
            ItemInfo(
                key = 17,
                type = 2,
                hint = "与您的关系",
                value = info?.realRelation,
                dictionaryKey = info?.relationship?.toString(),
                open = true,
                content = "请选择与您的关系"
            )
        )
        return list
    }

    /**
     * Rows for the status 0 other page: free-text medication (type 3, key 21) and a
     * physical-burden choice (type 4, key 22).
     */
    private fun getOtherItemList(): MutableList<ItemInfo> {
        val list = ArrayList<ItemInfo>()
        list.add(
            ItemInfo(
                key = 21,
                type = 3,
                hint = "服用药物",
                value = info?.pregnancyMedication,
                content = "请在此输入（未服用药物不用填写）"
            )
        )
        list.add(
            ItemInfo(
                key = 22,
                type = 4,
                hint = "体力负担",
                value = info?.burdenString,
                dictionaryKey = info?.physicalBurden,
                content = "请选择"
            )
        )
        return list
    }

    /**
     * Shared by the basic, record and other pages. A click on an edit field only gives it focus.
     * Any other child click dispatches on the row key to a picker, which writes its result back
     * with setNewValue under the same key. A key with no branch, such as a header, does nothing.
     */
    private val onItemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
            if (view is AppCompatEditText) {
                view.apply {
                    isFocusable = true
                    requestFocus()
                }
                return@OnItemChildClickListener
            }
            // Every page adapter using this listener holds ItemInfo rows, so the cast relies on
            // that.
            val bean = (adapter.getItem(position) as ItemInfo)
            when (bean.key) {
                // 出生年月
                2 -> {
                    showSelectorDateDialog(id = 2)
                }

                // 证件类型
                3 -> {
                    showDialogByType(id = 3)
                }

                // 受孕方式
                12 -> {
                    // A list dialog returns one dictionary entry: its name becomes the shown value
                    // and its value becomes the row key.
                    showListDialog(key = AccountConstant.PREGNANCY_TYPE) {
                        pregnantPager.adapter.setNewValue(bean.key, it.name, "${it.value}")
                    }
                }

                // 怀孕胎数
                11 -> {
                    // The chosen entries are merged into comma-joined text before being written to
                    // row 11.
                    showSelectorDialog(
                        dictionaryKey = AccountConstant.PREGNANCY_PREGNANCY_COUNT,
                        openNull = true
                    ) {
                        mergeDictionary(it) { f, s ->
                            pregnantPager.adapter.setNewValue(bean.key, f, s)
                        }
                    }
                }

                // 既往病史
                18 -> {
                    showListDialog(key = AccountConstant.PREGNANCY_PAST_HISTORY) {
                        pregnantPager.adapter.setNewValue(bean.key, it.name, "${it.value}")
                    }
                }

                // 家族史
                19 -> {
                    showListDialog(key = AccountConstant.PREGNANCY_FAMILY_HISTORY) {
                        pregnantPager.adapter.setNewValue(bean.key, it.name, "${it.value}")
                    }
                }

                // 孕产史
                13 -> {
                    showNumPickDialog()
                }

                // 与您的关系
                17 -> {
                    showListDialog(key = AccountConstant.PREGNANCY_CONTRACT) {
                        pregnantPager.adapter.setNewValue(bean.key, it.name, "${it.value}")
                    }
                }

                // 预产期
                6 -> {
                    showSelectorDateDialog(id = 6)
                }

                // 末次月经
                8 -> {
                    showSelectorDateDialog(id = 8)
                }

                // 绑定医院
                14 -> {
                    // The chosen hospital comes back through the "hospital" event bus observer in
                    // observe, not through an activity result.
                    startActivity(Intent(this@HealthRecordPregnancyActivity, HospitalResultActivity::class.java))
                }

                // 体力负担
                22 -> {
                    // single is passed as false, and only the first returned entry is kept. An
                    // empty selection writes a null name and a null value.
                    showSelectorDialog(AccountConstant.PREGNANCY_MEDICINE_BURDEN, false) {
                        otherPage.adapter.setNewValue(
                            bean.key,
                            it.getOrNull(0)?.name,
                            it.getOrNull(0)?.value?.toString()
                        )
                    }
                }

                // 孕期状态
                5 -> {
                    // The row's dictionaryKey is the current status as text, so picking the same
                    // status again does nothing.
                    showPreStatusDialog(bean.dictionaryKey ?: "")
                }
            }
        }

    /**
     * Joins the names and the values of all entries with commas, using two map slots as
     * accumulators. For example, entries (A, 1) and (B, 2) give "A,B" and "1,2". An empty list
     * calls result with two nulls, and a null list skips the call. A blank slot restarts the join,
     * so a blank first name is dropped.
     */
    internal fun mergeDictionary(
        list: List<DictionaryChildren>?,
        result: (String?, String?) -> Unit
    ) {
        list?.apply {
            val map = HashMap<String, String?>()
            this.forEach {
                val value = map["value"]
                val valueId = map["valueId"]
                map["value"] = if (value.isNullOrBlank()) {
                    it.name
                } else {
                    "${value},${it.name}"
                }
                map["valueId"] = if (valueId.isNullOrBlank()) {
                    it.value
                } else {
                    "${valueId},${it.value}"
                }
            }
            result(map["value"], map["valueId"])
        }
    }

    /**
     * Display text for the status row; any code other than 0, 1 or 4 gives an empty string.
     */
    private fun getValueForPregnancyStatus(pregnancyStatus: Int): String {
        return when (pregnancyStatus) {
            1 -> {
                "已生育"
            }

            0 -> {
                "怀孕中"
            }

            4 -> {
                "备孕中"
            }

            else -> {
                ""
            }
        }
    }

    private fun refreshPregnancyStatus(status: Int) {
        // Only the codes 0, 1 and 4 are applied, and only when they differ from the current
        // status, so setData runs once per real change.
        if (status != 1 && status != 0 && status != 4) {
            return
        }
        if (pregnancyStatus == status) {
            return
        }
        pregnancyStatus = status
        setData()
    }

    /**
     * Rebuilds the record page's rows from info and sets its title. It is called by setData and by
     * the status picker; the picker path leaves pregnancyStatus and the page list untouched.
     */
    private fun refreshPregnancyPage(status: Int) {
        if (status != 1 && status != 0 && status != 4) {
            return
        }
        when (status) {
            0 -> {
                pregnantPager.title = getString(R.string.pregnancyRecords)
                pregnantPager.adapter.setNewInstance(getPregnantItemList())
            }

            4 -> {
                pregnantPager.title = getString(R.string.healthRecords)
                pregnantPager.adapter.setNewInstance(getReadyItemList())
            }

            1 -> {
                pregnantPager.title = getString(R.string.healthRecords)
                pregnantPager.adapter.setNewInstance(getHasChildItemList())
            }
        }
    }

    /**
     * Blocks the risk and baby pages until the record is saved. The confirm button returns to
     * index 1, which is the record page in every list setData builds.
     */
    private fun showTipDialog() {
        MessageDialog()
            .setMessage("请先保存${if (pregnancyStatus == 0) "孕期档案" else "健康档案"}")
            .isCancelable(false)
            .setLeftBtn("取消", false)
            .setRightBtn("返回保存") {
                binding.viewPager.setCurrentItem(1, true)
                it.dismiss()
            }.show(this@HealthRecordPregnancyActivity.supportFragmentManager, "MessageDialog")
    }

    /**
     * Maps list positions to status codes: 0 to 4, 1 to 0, and any other position to 1. A new
     * choice only rebuilds the record rows; the page set follows once a save returns the new
     * status.
     */
    internal fun showPreStatusDialog(id: String) {
        ListDialog()
            .addList(listOf("备孕期", "怀孕中", "已生育"))
            .setOnClickItemListener { adapter, view, position ->
                val type = when (position) {
                    0 -> {
                        4
                    }

                    1 -> {
                        0
                    }

                    else -> {
                        1
                    }
                }
                if (type.toString() != id) {
                    refreshPregnancyPage(type)
                }
            }
            .show(supportFragmentManager, "PreStatusDialog")
    }

    /**
     * Shows the names of a dictionary's children and passes the clicked child to listener. A
     * missing or empty dictionary shows nothing. The child is looked up again on click, so it is
     * read from the dictionary at that moment.
     */
    internal fun showListDialog(
        key: String,

        listener: (DictionaryChildren) -> Unit
    ) {
        val list = BaseApplication.getDictionaryForId(key)?.children?.map {
            it.name
        }
        if (list.isNullOrEmpty()) {
            return
        }
        ListDialog()
            .setList(list)
            .setOnClickItemListener { adapter, view, position ->
                if (BaseApplication.getDictionaryForId(key)?.children?.getOrNull(position) != null) {
                    listener.invoke(BaseApplication.getDictionaryForId(key)?.children?.get(position)!!)
                }
            }
            .show(this@HealthRecordPregnancyActivity.supportFragmentManager, "ListDialog")
    }

    /**
     * Opens the selector dialog for a dictionary, with earlier choices passed as selectedList. The
     * return inside apply leaves the whole function when the children are empty, and a null
     * dictionary also shows nothing.
     */
    internal fun showSelectorDialog(
        dictionaryKey: String,
        single: Boolean = true,
        openNull: Boolean = false,
        selectedList: List<String>? = null,
        listener: ((List<DictionaryChildren>) -> Unit)? = null,
    ) {
        BaseApplication.getDictionaryForId(dictionaryKey)?.children?.apply {
            if (isEmpty()) {
                return
            }
            val dialog = HealSelectorDialog()
            dialog.setListener(listener)
            dialog.setSingle(single).setOpenNull(openNull)
            dialog.setData(this, selectedList)
            dialog.show(this@HealthRecordPregnancyActivity.supportFragmentManager, "HealSelectorDialog")
        }
    }

    /**
     * Writes pregnancy and delivery counts into row 13. For example, 2 and 1 give the text 孕2次,产1次
     * and the key "2,1".
     */
    internal fun showNumPickDialog() {
        HealNumPickDialog { count, item ->
            pregnantPager.adapter.setNewValue(
                13,
                "孕${count}次,产${item}次",
                "$count,$item"
            )
        }.show(supportFragmentManager, "HealNumPickDialog")
    }

    /**
     * Opens a year-month-day picker for row 2, 6 or 8. Rows 6 and 8 are linked by a 280-day span:
     * picking one computes the other, then the week row 7 from the days since the menstrual date.
     * Example: a menstrual date 100 days ago gives a due date 180 days ahead and 14 weeks plus 2
     * days.
     */
    internal fun showSelectorDateDialog(id: Int = 0) {
        var nowDate = Calendar.getInstance()
        val TimePickerBuilder: TimePickerBuilder = TimePickerBuilderUtils(
            this@HealthRecordPregnancyActivity,
            OnTimeSelectListener { date, v ->
                when (id) {
                    2 -> {
                        // The birthday goes to the basic page; rows 6, 7 and 8 go to the record
                        // page.
                        basicPage.adapter.setNewValue(id, sdf.format(date))
                    }

                    6 -> {
                        // 预产期
                        pregnantPager.adapter.setNewValue(
                            id,
                            sdf.format(date)
                        )
                        val birthDate: Calendar = Calendar.getInstance()
                        birthDate.time = date
                        // The menstrual date is the due date minus 280 days. The due-date range
                        // keeps it between 280 days ago and today, so the counts below are not
                        // negative.
                        birthDate.add(Calendar.DAY_OF_YEAR, -280)
                        pregnantPager.adapter.setNewValue(
                            8,
                            sdf.format(birthDate.time)
                        )
                        val timeDiff = System.currentTimeMillis()
                        val timeDiff2 = birthDate.timeInMillis
                        // Whole days by Long division, truncating any partial day; 100 days splits
                        // into 14 weeks and 2 days below.
                        val daysDiff = (timeDiff - timeDiff2) / (1000 * 60 * 60 * 24) // 计算相差的天数

                        val weeks = daysDiff / 7 // 计算相差的周数
                        val days = daysDiff % 7 // 计算相差的天数
                        pregnantPager.adapter.setNewValue(
                            7,
                            "孕${weeks}周+${days}天"
                        )
                    }

                    8 -> {
                        // 末次月经
                        pregnantPager.adapter.setNewValue(
                            id,
                            sdf.format(date)
                        )
                        val birthDate: Calendar = Calendar.getInstance()
                        birthDate.time = date
                        // The due date is 280 days after the menstrual date, mirroring case 6.
                        birthDate.add(Calendar.DAY_OF_YEAR, 280)
                        pregnantPager.adapter.setNewValue(
                            6,
                            sdf.format(birthDate.time)
                        )
                        val timeDiff = System.currentTimeMillis()
                        val timeDiff2 = date.time
                        // Counted from the picked date itself, which the range keeps within the
                        // last 280 days.
                        val daysDiff = (timeDiff - timeDiff2) / (1000 * 60 * 60 * 24) // 计算相差的天数

                        val weeks = daysDiff / 7 // 计算相差的周数
                        val days = daysDiff % 7 // 计算相差的天数
                        pregnantPager.adapter.setNewValue(
                            7,
                            "孕${weeks}周+${days}天"
                        )
                    }
                }
            }).setType(
            booleanArrayOf(
                true,
                true,
                true,
                false,
                false,
                false
            )
        )
        // Ranges: the menstrual date runs from 280 days ago to today, the due date from today to
        // 280 days ahead, and the birthday from 120 to 18 years ago. Any other id leaves both ends
        // at now.
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        when (id) {
            8 -> {
                start.add(Calendar.DAY_OF_YEAR, -280)
            }

            6 -> {
                end.add(Calendar.DAY_OF_YEAR, 280)
            }

            2 -> {
                start.add(Calendar.YEAR, -120)
                end.add(Calendar.YEAR, -18)
            }
        }

        // 默认选中范围内离当前时间较近的一端
        fun getBestStartTime(now: Calendar ,start: Calendar, end: Calendar): Calendar {
            val nowDate = now.timeInMillis
            val startDate = start.timeInMillis
            val endDate = end.timeInMillis
            val startTimeDiffZone = abs(nowDate - startDate)
            val endTimeDiffZone = abs(nowDate - endDate)
            // Returns the end nearer to now, and start on a tie. For the birthday range the end
            // wins, so the picker opens 18 years back; the menstrual and due-date ranges open on
            // today.
            return if (startTimeDiffZone>endTimeDiffZone) end else start
        }
        // Replaces the default date so that setDate below opens inside the range.
        nowDate = getBestStartTime(nowDate,start, end)

        TimePickerBuilder.setDate(nowDate)
        TimePickerBuilder.setRangDate(start, end)
        TimePickerBuilder.build().show()
    }

    /**
     * Per-page save action. On the baby page, a non-null baby built from its form is saved. On
     * every other page, the identity rows 1 to 4 and the current pregnancyStatus are sent, and the
     * result arrives through savePregnancyInfo.
     */
    private val pageChildrenClickListener =
        OnItemChildClickListener { adapter, view, position ->
            val pager = adapter.getItem(position)
            if (pager is BabyPager) {
                val babyInfo = pager.createBaby()
                babyInfo?.apply {
                    mViewModel.saveBaby(babyInfo)
                }
            } else {
                // idType is parsed from row 3's dictionaryKey; a missing row or key gives null.
                val userInfo = UserInfo(
                    status = pregnancyStatus,
                    // 名字
                    chineseName = basicPage.adapter.findItemInfo(1)?.value,
                    // 出生
                    birthday = basicPage.adapter.findItemInfo(2)?.value,
                    // 证件类型
                    idType = basicPage.adapter.findItemInfo(3)?.dictionaryKey?.toInt(),
                    // 证件号
                    idNumber = basicPage.adapter.findItemInfo(4)?.value,
                )
                mViewModel.savePregnancyInfo(userInfo)
            }
        }
}
