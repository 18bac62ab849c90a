/*
 * Screen for adding or editing a medication reminder held in a Definition passed by intent. It
 * lists the selected drugs with remove buttons, takes a time and a name, and saves the Definition
 * through HomeHealthViewModel. setIntentData must run before the list adapter is built, because it
 * replaces the list the adapter displays. Success arrives through addDietLiveData, which shows the
 * stored tip and closes the screen. Back and the top-left image instead return the edited
 * Definition to the caller with result code 7.
 */
package com.daltalix.fhrinstruments.homehealth.medication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityAddMedicationBinding
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureHistoryData
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class AddMedicationActivity :
    BaseVMActivity<ActivityAddMedicationBinding, HomeHealthViewModel>(ActivityAddMedicationBinding::inflate) {
    /**
     * Built in initData over definitionCommonList and shares that list object, so removals show
     * after notifyDataSetChanged.
     */
    lateinit var commonAdapter: CommonAdapter<DefinitionCommonList>
    var definition: Definition? = null
    /**
     * A value of 1 means an existing entry is being edited: the name and old start time are
     * prefilled and a delete action is added.
     */
    var modify = 0
    lateinit var stringName: List<String>
    var definitionCommonList: MutableList<DefinitionCommonList> = mutableListOf()
    /**
     * The entry's beginTime as it was on opening, sent as oldBeginTime on save; it stays empty
     * when adding.
     */
    var timeStamp = ""
    /**
     * Text toasted when addDietLiveData reports success; set just before each save.
     */
    var stringTips = ""
    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the newest intent so that later reads of intent return it.
        setIntent(intent)
    }

    override fun initData() {
        setTopTitle(getString(com.daltalix.common.R.string.addMedication))
        setToptitleBack(getColorExt(com.daltalix.fhrinstruments.R.color.white))
        setLeftImg {
            setDefinition()
        }
        // Must come before the adapter below, since it reassigns definitionCommonList to the
        // Definition's own list.
        setIntentData()
        commonAdapter = object :
            CommonAdapter<DefinitionCommonList>(this, R.layout.addmedication_reminder_item, definitionCommonList) {
            override fun convert(holder: ViewHolder, t: DefinitionCommonList, position: Int) {
                holder.setText(com.daltalix.fhrinstruments.R.id.tvName, t.name)
                holder.setOnClickListener(com.daltalix.fhrinstruments.R.id.llClose) {
                    // Removes from the same list that the save and result paths send, so the
                    // Definition sees the removal too.
                    definitionCommonList.remove(t)
                    commonAdapter.notifyDataSetChanged()
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = commonAdapter
        binding.recyclerView.addItemDecoration(ItemDecorationPowerful(RecyclerView.VERTICAL, getColorExt(com.daltalix.common.R.color.color_00000000), Tools.dp2px(this,10f)))
        binding.medicatTime.setOnClickListener(this)
        binding.tvSaves.setOnClickListener(this)
        binding.addMedication.setOnClickListener(this)
        binding.edMedicatName.closeEmoji()
    }

    override fun observe() {
        super.observe()
        mViewModel.addDietLiveData.observe(this) {
            // Only a true value counts as success; false leaves the screen open.
            if (it) {
                toast(stringTips)
                finish()
                ActivityManager.finishActivity(AddMedicationActivity::class.java)
            }
        }
    }

    fun setIntentData() {
        modify = intent.getIntExtra("modify", 0)
        // The intent must carry a Definition whose data is non-null, otherwise this cast or the !!
        // below throws.
        definition = intent.getSerializableExtra("definition") as Definition
        var dateTime = definition?.dateTime
        if (!dateTime.isNullOrBlank()){
            // Reformatted through Tools for display; on any exception the raw dateTime string is
            // shown unchanged.
            try {
                val date = Date(Tools.getStringDate(dateTime))
                dateTime = Tools.getTime(date)
            }catch (e : Exception){

            }


        }
        binding.textTime.text = dateTime
        if (modify == 1) {
            binding.edMedicatName.setText(definition?.description?: "")
            timeStamp=definition?.beginTime?: ""
            setRightText(R.string.delete, getColorExt(com.daltalix.common.R.color.theme_color_pink)) {
                stringTips="删除成功"
                saveMedication(1)
            }
        }
        // From here on, the screen edits the Definition's own list object, not a copy.
        definitionCommonList = definition?.data!!
        for(i in definitionCommonList){
            // Every drug arriving with the Definition is marked checked.
            i.isCheck=true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.medicat_time -> {
                showTimePicker()
            }
            R.id.tv_saves -> {
                // Saving with no drugs is refused with a toast, and nothing is sent.
                if (definitionCommonList.size==0){
                    toast("请选择药品")
                    return
                }
                stringTips="添加成功"
                saveMedication(0)
            }
            R.id.addMedication -> {
                // In edit mode, the current list goes to MedicationHomeActivity for choosing more
                // drugs, and this screen stays open.
                if (modify==1){
                    definition?.data=definitionCommonList
                    MedicationHomeActivity.start(this,definition?.dateTime,definition)
                    return;
                }
                setDefinition()
            }
            else -> {}
        }
    }

    fun saveMedication(type:Int) {
        val time = binding.textTime.text.toString().trim()
        val name = binding.edMedicatName.text.toString().trim()
        // The shown time must match this pattern to become epoch milliseconds as a string; text
        // that fails to parse leaves beginTime null.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        var data: String? = null
        try {
            val date = sdf.parse(time)
            data = date.time.toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        definition?.beginTime = data
        definition?.description = name
        // type 1 (delete) saves the entry with an empty drug list
        if(type==0){
            definition?.data=definitionCommonList
        }else{
            definition?.data= mutableListOf<DefinitionCommonList>()
        }
        definition?.businessId=10
        // Lets the save carry the start time the entry had when opened, alongside the new
        // beginTime.
        definition?.oldBeginTime=timeStamp
        mViewModel.saveSportDietData(definition)
    }

    override fun onBackPressed() {
        setDefinition()
    }

    fun setDefinition() {
        // Writes the current list back so the caller receives removals made here, then returns it
        // under result code 7.
        definition?.data = definitionCommonList
        val resultIntent = Intent()
        resultIntent.putExtra("definition", definition)
        setResult(7, resultIntent)
        finish()
    }

    fun showTimePicker() {
        val pvTime = TimePickerBuilderUtils(
            this
        ) { date, v ->
            binding.textTime.text = Tools.getTime(date)
            // Besides updating the shown time, each pick sends a temperature history query for the
            // picked instant in milliseconds; the date is assumed non-null.
            var data = TemperatureHistoryData()
            data.dateType = 6
            data.searchTime=date!!.time
            mViewModel.selectTemperatureHistoryData(data)
        }.setType(booleanArrayOf(true, true, true, true, true, false))
            .build()
        pvTime.show()
    }


    companion object{
        @JvmStatic
        fun start(context: Context?, definition: Definition?, modify: Int? = 0,code: Int = 0) {
            val intent = Intent(context, AddMedicationActivity::class.java)
                .putExtra("definition", definition)
                .putExtra("modify", modify)
            // A result is only requested when the context is a FragmentActivity and a non-zero
            // code is given; otherwise this is a plain start, and a null context starts nothing.
            if (context is FragmentActivity && code != 0) {
                context.startActivityForResult(intent, code)
            } else {
                context?.startActivity(intent)
            }
        }
    }

}
