/*
 * Shows a tabbed medication picker: one tab per child of a matching dictionary entry from
 * BaseApplication, each with its own MedicationHomeAdapter in a paged RecyclerView. Each tab's
 * list is requested through HomeHealthViewModel and filled by observing that type's LiveData, with
 * pull-to-refresh and load-more feeding the same requests. The chosen items live in checkList,
 * which the item dialog, the bottom dialog and screens opened for a result all change. After each
 * change, setUpdateList pushes the selection into every tab's adapter and setNum refreshes the
 * footer count.
 */
package com.daltalix.fhrinstruments.homehealth.medication

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.material.tabs.TabLayoutMediator
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMedicationHomeBinding
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.dialog.AddDietBottomDialog
import com.daltalix.fhrinstruments.homehealth.dialog.AddMedicationDialog
import com.daltalix.fhrinstruments.homehealth.dietexercise.SearchMoveActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Timer
import java.util.TimerTask

class MedicationHomeActivity :
    BaseVMActivity<ActivityMedicationHomeBinding, HomeHealthViewModel>(ActivityMedicationHomeBinding::inflate) {
    /**
     * Selected medications; it is replaced as well as mutated, so every reassignment is followed
     * by setUpdateList to hand adapters the new list.
     */
    internal lateinit var checkList: MutableList<DefinitionCommonList>
    /**
     * Index of the visible page, kept by pageChangeCallback and read by itemClickListener to find
     * which tab's data was clicked.
     */
    private var currentPosition = 0
    var definition: Definition? = null
    /**
     * title and value are parallel: entry i of each belongs to tab i and to adapterList[i].
     */
    private val title = mutableListOf<String>()
    private val value = mutableListOf<Int>()
    var date: String = ""
    /**
     * Shared by every LoadMoreCallback; the final true separates load-more requests from the
     * initial load (no flag) and pull-to-refresh (false).
     */
    private val loadMoreListener: (Int) -> Unit = { type ->
        mViewModel.getDefinitionCommonData(type, 3, null, true)
    }
    lateinit var myAdapter: MyAdapter
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPosition = position
        }
    }
    lateinit var adapterList: List<MedicationHomeAdapter>

    private val itemChildClickListener: OnItemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
        }
    override fun viewModelClass() = HomeHealthViewModel::class.java

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.addMedication)
        setRightText(
            com.daltalix.common.R.string.customMedication,
            resources.getColor(com.daltalix.common.R.color.color_ACA6A8)
        ) {
            // Request code 3 pairs with the case 3 branch in onActivityResult, which only accepts
            // result code 3.
            MedicationCustomActivity.start(this, 3)
        }
        setToptitleBack(resources.getColor(R.color.white))
        checkList = ArrayList()
        definition = intent.getSerializableExtra("definition") as Definition?
        date = intent.getStringExtra("date").toString()

        // 获取值和标题
        val dictionaryList = BaseApplication.dictionaryList
        // Only dictionary entries with the given id contribute; each child adds its value, parsed
        // as an Int, and its name at the same index.
        dictionaryList?.let {
            it.indices
                .filter { dictionaryList[it].id == "1373093885659713536" }
                .forEach { j ->
                    dictionaryList[j].children.indices.forEach { k ->
                        val value1 = dictionaryList[j].children[k].value
                        value.add(value1.toInt()) // 添加到整型列表中
                        val name = dictionaryList[j].children[k].name
                        title.add(name) // 添加到标题列表中
                    }
                }
        }

        // One adapter per value, in the same order, so a page position, a value index and an
        // adapter index all refer to the same tab.
        adapterList = value.map { type ->
            MedicationHomeAdapter(R.layout.activity_medication_home_item).apply {
                setOnItemChildClickListener(itemChildClickListener)
                setOnItemClickListener(itemClickListener)
                loadMoreModule.setOnLoadMoreListener(LoadMoreCallback(type, loadMoreListener))
            }
        }
        myAdapter = MyAdapter(adapterList)
        // Must be set before the pager is attached, since MyAdapter reads this lateinit on any
        // pull-to-refresh.
        myAdapter.smartRefresh(object : MyAdapter.SmartRefresh {
            override fun downRefresh(position: Int) {
                mViewModel.getDefinitionCommonData(value[position], 3, null, false)
            }
        })
        binding.viewPager.adapter = myAdapter
        // With autoRefresh false the tabs are built once on attach and not rebuilt when the pager
        // adapter changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, false) { tab, position ->
            tab.text = title[position] // 设置标题
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // Requests go out before observers are attached; LiveData still hands the latest value to
        // an observer when it becomes active.
        value.forEach { value1 ->
            mViewModel.getDefinitionCommonData(value1, 3, null)
        }
        value.forEach { value1 ->
            val liveData = mViewModel.getLiveData(value1)
            liveData.observe(this) { list ->
                getAdapterForType(value1)?.setNewInstance(list.toMutableList())
            }
            mViewModel.getLoadMoreLiveData(value1).observe(this) { state ->
                val adapter = getAdapterForType(value1)
                val loadMoreModule = adapter?.loadMoreModule
                loadMoreModule?.let {
                    // State 1 or 3 ends a load-more round normally, 2 marks the end of data;
                    // nothing happens while load-more is disabled.
                    if (loadMoreModule.isEnableLoadMore) {
                        when (state) {
                            1 -> loadMoreModule.loadMoreComplete()
                            2 -> loadMoreModule.loadMoreEnd(false)
                            3 -> loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            }
        }

        // A Definition passed in preselects its items; a null data list starts the selection
        // empty.
        definition?.let {
            checkList = it.data ?: arrayListOf()
            setUpdateList(checkList)
            setNum()
        }
        binding.footer.submit.setOnClickListener(this)
        binding.footer.constraintLayout.setOnClickListener(this)
        binding.homeSearch.rlSearchFood.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.submit -> {
                saveMedication()
            }

            R.id.constraintLayout -> {
                showBottomDialog(v)
            }

            R.id.rl_search_food -> {//搜索药品
                SearchMoveActivity.start(this, 3, code = 5);
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Appends the returned custom item without checking for an existing id.
            3 -> {//自定义药剂物
                if (resultCode == 3) {//自定义药剂物
                    val list1 = data?.getSerializableExtra("definitionCommonList") as DefinitionCommonList
                    checkList.add(list1)
                    setNum()
                }
            }

            // Request code 5 comes from the search button and only result code 7 is handled.
            5 -> {//搜索药品
                if (resultCode == 7) {
                    val list1 = data?.getSerializableExtra("definitionCommonList") as DefinitionCommonList
                    if (checkList.size == 0) {
                        checkList.add(list1)
                    } else {
                        // i counts entries whose id differs; the item is added only once i reaches
                        // the size, that is, no entry matched. With ids A and B, adding C gives i
                        // = 1, 2 and appends; adding A hits the toast and i stops at 1, so nothing
                        // is added. The break stops iteration right after the add.
                        var i = 0
                        for (list in checkList) {
                            if (list.id == list1.id) {
                                toast("该运动已添加")
                            } else {
                                i++
                                if (i == checkList.size) {
                                    checkList.add(list1)
                                    break
                                }
                            }
                        }
                    }
                    setUpdateList(checkList)
                    setNum()
                }
            }

            // No result-code check: a returned Definition replaces the whole selection, and its
            // absence closes this screen.
            7 -> {//添加药品页面返回
                val fromJson = data?.getSerializableExtra("definition") as? Definition
                if (fromJson != null) {
                    checkList = fromJson.data
                    setUpdateList(checkList)
                    setNum()
                } else {
                    finish()
                }
            }
        }
    }
    override fun observe() {
        super.observe()
    }

    /**
     * Packs the date and current selection into a new Definition and opens the confirmation screen
     * with request code 7.
     */
    fun saveMedication() {
        val definition = Definition()
        definition.dateTime = date
        definition.data = checkList
        AddMedicationActivity.start(this, definition, code = 7)
    }

    fun showBottomDialog(v: View) {
        // With nothing selected the bottom dialog is not shown.
        if (checkList.size == 0) {
            return
        }
        val addDietBottomDialog = AddDietBottomDialog(checkList, 3)
        addDietBottomDialog.setDeleteClick(object : AddDietBottomDialog.DeleteClick {
            override fun setDelete(definitionCommonLists: MutableList<DefinitionCommonList>?) {
                // The dialog's list, when given, becomes the new selection; the dialog closes once
                // it is empty.
                definitionCommonLists?.let { checkList = it }
                setUpdateList(checkList)
                setNum()
                if (checkList.size == 0) {
                    addDietBottomDialog.dismiss()
                }
            }

            override fun setSave() {
                saveMedication()
            }
        })
        addDietBottomDialog.show(supportFragmentManager, "addDietBottomDialog")
    }

    /**
     * Every tab gets the same list, so a selection made on one tab shows on all of them.
     */
    fun setUpdateList(definitionCommonList: List<DefinitionCommonList>) {
        adapterList.forEach {
            it.setSelectedList(definitionCommonList)
        }
    }

    /**
     * Both count labels show checkList.size.
     */
    fun setNum() {
        binding.footer.tvName.text = "总共选药物"
        binding.footer.tvNum.text = "${checkList.size}"
        binding.footer.tvUnit.text = "个"
        binding.footer.tvNums.text = "${checkList.size}"
    }

    /**
     * Maps a type back to its tab; indexOf gives -1 for an unknown type and getOrNull turns that
     * into null, so callers skip it.
     */
    private fun getAdapterForType(type: Int): MedicationHomeAdapter? {
        val index = value.indexOf(type)
        return adapterList.getOrNull(index)
    }

    /**
     * Pager adapter whose pages each wrap one of the given RecyclerView adapters in a
     * SmartRefreshLayout.
     */
    class MyAdapter(var list: List<RecyclerView.Adapter<*>> = emptyList()) :
        RecyclerView.Adapter<MyAdapter.BaseViewHolder>() {

        lateinit var smartRefresh: SmartRefresh
        fun smartRefresh(smartRefresh: SmartRefresh) {
            this.smartRefresh = smartRefresh
        }

        class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val recyclerView: RecyclerView = view.findViewById(com.daltalix.im.R.id.recycler_view)
            val smartRefreshlayout: SmartRefreshLayout =
                view.findViewById(R.id.smartRefreshlayout)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.refresh_recycler_view_layout, parent, false)
            )
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // A fresh LinearLayoutManager is made on every bind, because a layout manager can
            // belong to only one RecyclerView.
            val layoutManager = LinearLayoutManager(holder.recyclerView.context)
            holder.recyclerView.layoutManager = layoutManager
            holder.recyclerView.adapter = list[position]
            // The refresh indicator is closed after a 2000 ms delay rather than when data arrives;
            // position picks the type to reload via value[position].
            holder.smartRefreshlayout.setOnRefreshListener {
                holder.smartRefreshlayout.finishRefresh(2000)
                smartRefresh.downRefresh(position)
            }
        }

        override fun getItemCount(): Int = list.size

        interface SmartRefresh {
            fun downRefresh(position: Int)
        }

    }

    /**
     * Reads the list of the tab in view, not the adapter argument, so currentPosition must match
     * the page the click came from.
     */
    private val itemClickListener: OnItemClickListener =
        OnItemClickListener { adapter, view, position ->
            val data =
                (mViewModel.getLiveData(value[currentPosition]).value as List<DefinitionCommonList>?)?.toMutableList()
            var newCommonList: DefinitionCommonList? = null
            data?.run {
                // The dialog gets a copy, not the object shown in the list.
                newCommonList = data[position]?.copy()
            }
            val dialog = AddMedicationDialog(newCommonList)
            dialog.setOnclickSave(object : AddMedicationDialog.OnclickSave {
                override fun setOnclick(patientMedication: DefinitionCommonList) {
                    // 编辑后的药品加入已选列表，同一药品只留一份
                    val index = checkList.indexOfFirst { it.id == patientMedication.id }
                    // An item with the same id is replaced in place; otherwise it is appended.
                    if (index >= 0) checkList[index] = patientMedication else checkList.add(patientMedication)
                    setUpdateList(checkList)
                    setNum()
                }

            })
            dialog.show(supportFragmentManager, "addMedicationDialog")
            var timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                    }
                }
            }, 200)
        }

    /**
     * Binds one tab's type to the shared listener, so each adapter's load-more requests only its
     * own type.
     */
    private class LoadMoreCallback(val type: Int, val listener: (Int) -> Unit) : OnLoadMoreListener {
        override fun onLoadMore() {
            onLoadMore(type)
        }

        fun onLoadMore(type: Int) {
            listener.invoke(type)
        }
    }

    override fun onDestroy() {
        // The callback is registered in initData and removed here, before the base class tears the
        // activity down.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }


    companion object {
        @JvmStatic
        fun start(
            context: Context?, date: String?, definition: Definition? = null
        ) {
            val starter = Intent(context, MedicationHomeActivity::class.java).putExtra(
                "definition", definition
            ).putExtra("date", date)
            // With a null context nothing is started.
            context?.run { startActivity(starter) }
        }
    }
}
