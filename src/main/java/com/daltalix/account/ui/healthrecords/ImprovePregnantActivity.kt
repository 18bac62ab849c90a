/*
 * Shows the pregnancy archive form as a list of numbered rows in one RecyclerView and saves the
 * edited rows back through PregnancyDataViewModel. Rows are edited through date pickers, value
 * dialogs and other screens; their answers come back by LiveEventBus events or adapter calls keyed
 * by row id. The save button walks all rows, copies their new values into the PregnancyInfo and a
 * new UserInfo, and sends both as one ArchivesEntity. When the save status arrives, a refresh
 * event is posted and the screen closes.
 */
package com.daltalix.account.ui.healthrecords

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.ItemInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityHealthRecordPregnancyNewBinding
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.account.ui.perfectdata.PregnancyDataViewModel
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Row ids tie the parts together: 1 name, 2 birthday, 9 weight, 10 height, 14 hospital, 24
 * emergency contact and 27 baby; headers use id 0, and the date picker also writes rows 6, 7 and
 * 8.
 */
class ImprovePregnantActivity : BaseVMActivity<ActivityHealthRecordPregnancyNewBinding, PregnancyDataViewModel>(ActivityHealthRecordPregnancyNewBinding::inflate) {


    /**
     * Archive being edited; the companion start puts it in the intent under "info", and save
     * writes the edited fields straight into it.
     */
    @JvmField
    var info: PregnancyInfo? = null
    @JvmField
    var babyInfo: BabyInfo? = null
    private var hospitalInfo: HospitalInfo? = null
    /**
     * Starting value shown by the height dialog, seeded from info.frontHeight in initData.
     */
    var heightValue: Float? = null
    var weightValue: Float? = null
    /**
     * Date the picker opens on; set from the birthday first, then to whichever date was picked
     * last in any row.
     */
    var dateBaby: Date? = null

    private val sdf = SimpleDateFormat("yyyy-MM-dd")


    /**
     * Built on first access, which attaches the child-click listener and binds the adapter to the
     * RecyclerView; being lazy, it can use onItemChildClickListener even though that property is
     * declared further down.
     */
    val pregnantPager by lazy {
        PregnantBasicInformationAdapter().apply {
            setOnItemChildClickListener(onItemChildClickListener)
            RvUtils.with(this@ImprovePregnantActivity).adapter(this).into(binding.recyclerView)
        }
    }

    override fun viewModelClass(): Class<PregnancyDataViewModel> {
        return PregnancyDataViewModel::class.java
    }


    override fun observe() {
        super.observe()
        // A save result posts the refresh event for other screens and closes this one.
        mViewModel.saveStatus.observe(this, androidx.lifecycle.Observer {
            LogCommon.e("TAG", "observe: 保存成功")
            LiveEventBus.get<Boolean>("action.refresh.pregnancy.info").post(true)
            finish()
        })

        // Reloads the baby by the archive's newbornId when another screen signals that it has
        // finished refreshing; the result arrives in getByIdList.
        LiveEventBus.get<Boolean>("end.refresh.pregnancy.info").observe(this, androidx.lifecycle.Observer {
            mViewModel.getById(info?.newbornId.toString())
        })

        // The hospital chosen on SelectorHospitalActivity is kept for the next picker launch and
        // shown with its id in row 14.
        LiveEventBus.get("hospital", HospitalInfo::class.java).observe(this, androidx.lifecycle.Observer { t ->
            this.hospitalInfo = t

            if (t != null){
                pregnantPager.setNewValue(14, t.name, t.id)
            }

        })

        // Copies the contact name, mobile and relationship from the event into info, then marks
        // row 24 as filled.
        LiveEventBus.get("save_emergencyc", PregnancyInfo::class.java).observe(this, androidx.lifecycle.Observer {
            it?: return@Observer
            info?.emergencyContact = it.emergencyContact
            info?.contactMobile =  it.contactMobile
            info?.relationship =  it.relationship
            LiveEventBus.get<Boolean>("action.refresh.pregnancy.info").post(true)

            pregnantPager.setNewValue(24, "紧急联系人", "")
        })

        mViewModel.getByIdList.observe(this, androidx.lifecycle.Observer {
            babyInfo = it
            // Row 27 is found by id rather than position, since rows can sit anywhere in the
            // adapter data; if it is missing, nothing is replaced.
            val babyIndex = pregnantPager.data.indexOfFirst { item -> item.id == 27 }
            if (babyIndex >= 0) {
                pregnantPager.setData(babyIndex, babyItem())
            }
        })
    }

    /** Row 27: the baby's name, with the loaded baby. */
    private fun babyItem() = ItemInfo(
        27,
        0,
        babyInfo?.name,
        type = 5,
        value = "emergencyContact",
        babyInfo = babyInfo
    )

    override fun initData() {
        setToptitleBack(getColorExt(com.daltalix.common.R.color.white))
        setTopTitle("生育档案")
        heightValue = info?.frontHeight?.toFloat()
        weightValue = info?.frontWeight?.toFloat()

        binding.btnSave.text = "保存"
        // Basic rows come first, then the baby and contact sections, set in one call.
        val basicItemList = getBasicItemList()
        basicItemList.addAll(getHasChildItemList())
        pregnantPager.setNewInstance(basicItemList)

        binding.btnSave?.setOnClickListener {
            val userInfo = UserInfo()
            pregnantPager.data.forEach {
                // The first required row with neither a non-blank new value nor a value id shows
                // its hint and stops the whole save, so nothing is sent. Rows that have a value
                // but an id outside 2, 9, 10 and 14 pass without being copied.
                if ((it.newValue == null || it.newValue!!.isBlank()) && it.newValueId == null && it.must) {
                    toast(it.hint)
                    return@setOnClickListener
                }else if (it.newValue != null || it.newValueId != null){
                    when (it.id) {
                        2->{
                            // The picker writes dates as yyyy-MM-dd, so "1990-05-01" is sent as
                            // "1990-05-01 00:00:00".
                            userInfo.birthday = "${it.newValue} 00:00:00"
                        }
                        14->{
                            info?.hospitalName = it.newValue
                            info?.hospitalId = it.newValueId
                        }
                        10->{
                            info?.frontHeight = it.newValue
                        }
                        9->{
                            info?.frontWeight = it.newValue
                        }
                    }
                }

            }
            // Both parts of the entity are tagged with the logged-in user's id before the request.
            val archivesEntity = ArchivesEntity(info, userInfo)
            archivesEntity.opregnant?.userId = AccountHelper.userId
            archivesEntity.susers?.id = AccountHelper.userId
            mViewModel.modifyArchives(archivesEntity)
        }


    }

    /**
     * Builds the header, name, birthday, height, weight and hospital rows, each prefilled from the
     * account or archive.
     */
    private fun getBasicItemList(): MutableList<ItemInfo> {
        val basicItems = mutableListOf<ItemInfo>()

        basicItems.add(ItemInfo(0, 0, "基本信息"))


        basicItems.add(ItemInfo(1, 0, "姓名", type = 2, value = AccountHelper.userInfo.value?.chineseName, must = true))
        // Takes the first ten characters of the stored birthday, the yyyy-MM-dd part; with no
        // birthday it formats and parses today, giving midnight today.
        dateBaby =  sdf.parse(AccountHelper.userInfo.value?.birthday?.substring(0,10) ?: sdf.format(Date()))
        basicItems.add(ItemInfo(2, 0, "出生年月", "请选择你的生日", 3, value = AccountHelper.userInfo.value?.birthday?.substring(0,10), must = true))

        basicItems.add(ItemInfo(10, 0, "身高(cm)", "请输入您的身高", 3, 2, 3, info?.frontHeight, must = true))
        basicItems.add(ItemInfo(9, 0, "体重(kg)", "请输入您的体重", 3, 8194, value = info?.frontWeight, must = true))
        // An empty string, not null, is shown when the archive has no hospital name.
        basicItems.add(ItemInfo(14, 0, "档案医院", type = 3, value = info?.hospitalName?:"", valueId = info?.hospitalId, must = true))

        return basicItems
    }

    /**
     * Builds the baby and emergency contact sections, each with a header row.
     */
    private fun getHasChildItemList(status: Int = 1): MutableList<ItemInfo> {
        val hasChildItems = mutableListOf<ItemInfo>()

        hasChildItems.add(ItemInfo(0, 0, "宝宝信息"))
            hasChildItems.add(babyItem())

        hasChildItems.add(ItemInfo(0, 0, "紧急联系人"))
        // Row 24 shows as filled only when contact name, mobile and realRelation are all present;
        // otherwise its value is null.
        hasChildItems.add(ItemInfo(24, 0, "添加紧急联系人" , type = 4, value = if (info?.emergencyContact != null && info?.contactMobile != null && info?.realRelation != null ){"紧急联系人"} else {null}))

        return hasChildItems
    }



    /**
     * Opens the editor that belongs to the tapped row's id; ids with no case do nothing.
     */
    private val onItemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
            if (adapter is PregnantBasicInformationAdapter) {
                val entity: ItemInfo = adapter.data[position] as ItemInfo
                when (entity.id) {
                    6, 2 -> {
                        showSelectorDateDialog(entity.id!!)

                    }
                    14-> {
                        // The hospital picker opens only for an archive with no id yet, so a saved
                        // archive's hospital cannot be changed here.
                        if (info == null){
                            SelectorHospitalActivity.start(this, null, hospitalInfo)
                        }else{
                            if (info?.id == null){
                                SelectorHospitalActivity.start(this, null, hospitalInfo)
                            }
                        }
                    }
                    24 -> {
                        EmergencyContactActivity.start(this, info, 1)
                    }
                    10 -> {
                        SelectWeightAndHeightDialog(10, null, heightValue).apply { saveClick(HeightSaveClick(this@ImprovePregnantActivity)) }
                            .show(supportFragmentManager, "selectWeightAndHeightDialog")

                    }
                    9 -> {
                        SelectWeightAndHeightDialog(9, null, weightValue).apply { saveClick(WeightSaveClick(this@ImprovePregnantActivity)) }
                            .show(supportFragmentManager, "selectWeightAndHeightDialog")
                    }
                    27 -> {
                        AddBabyActivity.start(this, babyInfo , info, null, info?.id , info?.status)
                    }
                    else -> {

                    }
                }
            }
        }



    /**
     * 选择时间
     * @param id 哪个项目的
     */
    private fun showSelectorDateDialog(id: Int = 0) {
        val builder = TimePickerBuilderUtils(this,object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                dateBaby = date
                when(id){
                    6->{

                        val dateText = sdf.format(date)
                        pregnantPager.setNewValue(id, dateText)
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        // Row 8 is set 280 days before the row 6 date, and row 7 counts whole days
                        // from row 8 to now as weeks plus days; 100 days gives "孕14周+2天".
                        calendar.add(Calendar.DAY_OF_YEAR, -280)

                        pregnantPager.setNewValue(8, sdf.format(calendar.time))

                        val num = (System.currentTimeMillis() - calendar.timeInMillis)
                        val weeks = (num / (1000 * 60 * 60 * 24)) / 7
                        val days = (num / (1000 * 60 * 60 * 24)) % 7
                        pregnantPager.setNewValue(7, "孕${weeks}周+${days}天")
                    }
                    8->{
                        val dateText = sdf.format(date)
                        pregnantPager.setNewValue(id, dateText)
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        // The reverse of row 6: row 6 is set 280 days after the row 8 date, and
                        // row 7 counts from the picked date itself.
                        calendar.add(Calendar.DAY_OF_YEAR, 280)

                        pregnantPager.setNewValue(6, sdf.format(calendar.time))

                        val num = (System.currentTimeMillis() - date.time)
                        val weeks = (num / (1000 * 60 * 60 * 24)) / 7
                        val days = (num / (1000 * 60 * 60 * 24)) % 7
                        pregnantPager.setNewValue(7, "孕${weeks}周+${days}天")
                    }
                    2->{
                        val dateText = sdf.format(date)
                        pregnantPager.setNewValue(id, dateText)
                    }
                }



            }
        }).setType(booleanArrayOf(true, true, true, false, false, false))
        // Both bounds start at now; row 6 allows now to 280 days ahead, row 8 allows 280 days back
        // to now, row 2 allows 120 to 18 years ago, and any other id leaves a range of just today.
        val star = Calendar.getInstance()
        val end = Calendar.getInstance()
        when(id){
            6->{
                end.add(Calendar.DAY_OF_YEAR, 280)
            }

            8->{
                star.add(Calendar.DAY_OF_YEAR, -280)
            }
            2->{
                star.add(Calendar.YEAR, -120)
                end.add(Calendar.YEAR, -18)
            }
        }


        val timestamp1 = System.currentTimeMillis()
        val timestamp2 = star.timeInMillis
        val timestamp3 = end.timeInMillis

        val mStartTime = Math.abs(timestamp1 - timestamp2)
        val mEndTime = Math.abs(timestamp1 - timestamp3)


        // Opens on dateBaby when set, else now, so after a due date is picked the birthday picker
        // opens on that date.
        val selectDate = Calendar.getInstance()//系统当前时间
        dateBaby?.let { selectDate.time = it }

        builder.setDate(selectDate)
        builder.setRangDate(star, end)
        builder.build().show()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, pregnancyInfo: PregnancyInfo?, babyInfo: BabyInfo?) {
            val intent = Intent(context, ImprovePregnantActivity::class.java)
                .putExtra("info", pregnancyInfo)
                .putExtra("babyInfo", babyInfo)
            context?.startActivity(intent)
        }
    }
}
