/*
 * Builds one editable health-record page that lists one or more babies as groups of form rows in a
 * single adapter. setBabyData and addBaby create eleven ItemInfo rows per baby, tied together by
 * an indexId that also keys dataMap to the BabyInfo being edited. Tapping a row opens a picker
 * that writes newValue and newValueId back into that row, and getBabyData later validates the rows
 * and copies those values into the BabyInfo objects. Deleting an unsaved baby just drops its rows,
 * while a saved one is handed to the constructor listener.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.text.InputType
import android.util.SparseArray
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.R
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.ItemInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.TopSmoothScroller
import com.daltalix.common.utils.toast

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BabyPager(
    var title: String?,
    val id: Int = 0,
    private val fragmentManager: FragmentManager,
    private val listener: ((babyInfo: BabyInfo, indexId: Int) -> Unit)? = null,
) : IHealthPager {

    val adapter =  BasicInformationAdapter().apply {
        // Child clicks are routed by view id; for edit_name the row's ItemInfo id picks the
        // picker: 3 date, 4 and 6 lists, 7 week/day numbers, 9 and 10 dictionary selectors.
        setOnItemChildClickListener { _, view, position ->
            val itemInfo = data[position] as ItemInfo
            when(view.id) {
                R.id.babyBottom -> {
                    // A baby counts as saved only when dataMap holds it and its id is non-blank;
                    // otherwise its rows are removed locally, as for a baby added with addBaby and
                    // never synced.
                    val babyInfo = dataMap[itemInfo.indexId]?.takeIf {!it.id.isNullOrBlank()}
                    if(babyInfo == null) {
                        delBaby(itemInfo.indexId)
                        toast("删除成功")
                    } else {
                        listener?.invoke(babyInfo, itemInfo.indexId)
                    }
                }

                R.id.babyBottomAdd -> {
                    addBaby()
                }

                R.id.edit_name -> {
                    when (itemInfo.id) {
                        3 -> {
                            showDatePickDialog(position)
                        }

                        4 -> {
                            showListDialog(itemInfo.id, position)
                        }

                        6 -> {
                            showListDialog(itemInfo.id, position,"1374553352884588544")
                        }

                        7 -> {
                            showNumPickDialog(position)
                        }

                        9 -> {
                            showSelectorDialog(position, "1392001057151913984", false)
                        }
                        10 -> {
                            showSelectorDialog(position, "1374616534005190656", false, true)
                        }
                    }
                }
            }
        }
    }

    override fun title(): String {
        return title.orEmpty()
    }

    override fun type(): Int {
        return 0
    }

    override fun id(): Int {
        return id
    }

    override fun layoutRes(): Int {
        return R.layout.item_heal_record_page_layout
    }

    override fun onConvert(context: Context?, holder: BaseViewHolder) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        RvUtils.with(context)
            .adapter(adapter)
            .into(recyclerView)

        holder.setText(R.id.btn_save, "保存")
    }

    override fun clickChildren(): List<Int> {
        return listOf(R.id.btn_save)
    }

    /**
     * Entries are never removed, so a deleted baby stays here but drops out of getBabyData, which
     * walks only the rows still in the adapter.
     */
    val dataMap = SparseArray<BabyInfo>()
    /**
     * Counter for the next group's indexId; it starts at 1 and is never reset, so ids stay unique
     * across calls. Example: setBabyData with two babies uses 1 and 2, then addBaby uses 3.
     */
    private var indexId = 1
    fun setBabyData(data: List<BabyInfo>?) {
        // Null or empty input still yields one blank BabyInfo, so the page always shows a form;
        // each baby's 11 rows are flattened into one list, e.g. two babies give 22 rows.
        val newData = (if (data?.isNotEmpty() == true) data else listOf(BabyInfo())).mapIndexed { index, babyInfo ->
            dataMap.put(indexId, babyInfo)
            val createBabyItem = createBabyItem(babyInfo, indexId)
            indexId ++
            createBabyItem
        }
        adapter.setNewInstance(newData.flatten().toMutableList())
    }

    /**
     * The pattern yields exactly 16 characters, the same minute-level length the birthday row
     * uses.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /**
     * Row ids are fixed per field and read back by the when in getBabyData; id 0 is the header
     * that starts each baby's group, and rows flagged must block saving while empty. The stored
     * birthday is cut to minutes to match the picker's format.
     */
    private fun createBabyItem(babyInfo: BabyInfo, indexId: Int): List<ItemInfo> {
        return listOf(
            ItemInfo(0, indexId, type = 7),
            ItemInfo(2, indexId, "宝宝姓名", "请输入宝宝姓名", type = 1, maxLength = 6, value = babyInfo.name, must = true),
            ItemInfo(3, indexId, "宝宝生日", "请输入宝宝生日", type = 2, value = babyInfo.dateBirth?.substring(0, 16), must = true),
            ItemInfo(4, indexId, "宝宝性别", "请选择宝宝性别", type = 2, value = babyInfo.sexString, must = true),
            ItemInfo(5, indexId, "宝宝体重", "请输入宝宝体重", type = 1, inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, value = babyInfo.weight?.toString(), decimals = 1),
            ItemInfo(6, indexId, "分娩方式", "请选择分娩方式", type = 2, value = babyInfo.birthTypeString),
            ItemInfo(7, indexId, "出生孕周", "请选择", type = 2, value = babyInfo.birthWeekString),
            ItemInfo(8, indexId, "高危标签"),
            ItemInfo(9, indexId, "黄疸高危", "请选择", type = 4, value = babyInfo.jaundiceRiskString),
            ItemInfo(10, indexId, "本次妊娠高危因素", "请选择", type = 4, value = babyInfo.riskString),
            ItemInfo(11, type = 6),
        )
    }

    private fun addBaby() {
        // The old size is the index of the new group's header and serves as the scroll target; the
        // new baby gets no dataMap entry until getBabyData creates one from that header.
        val positionStart = adapter.data.size
        adapter.addData(createBabyItem(BabyInfo(), indexId))
        indexId ++
        adapter.notifyDataSetChanged()
        // Scrolling is best effort: any exception, such as having no attached RecyclerView, is
        // swallowed and the added rows stay.
        try {
            adapter.recyclerView.run {
                val smoothScroller = TopSmoothScroller(context)
                smoothScroller.targetPosition = positionStart
                layoutManager?.startSmoothScroll(smoothScroller)
            }
        } catch (e: Exception) {
        }
    }

    fun delBaby(indexId: Int) {
        // Removes every row whose indexId matches, through the iterator, so the adapter's list
        // changes in place during the walk.
        val iterator = adapter.data.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if(indexId == next.indexId) {
                iterator.remove()
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun getBabyData(listener: ((babyData: List<BabyInfo>) -> Unit)?) {
        // Rows are walked in order, so each group's header puts its BabyInfo into dataMap before
        // that group's field rows look it up.
        val list = mutableListOf<BabyInfo>()
        adapter.data.forEach { itemInfo ->
            if(itemInfo.id == 0) {
                val babyInfo = dataMap[itemInfo.indexId] ?: BabyInfo().apply {
                    dataMap.put(itemInfo.indexId, this)
                }
                list.add(babyInfo)
            }

            // 提交校验
            if(itemInfo.newValue.isNullOrBlank() && itemInfo.newValueId == null && itemInfo.must) {
                // A required row with neither text nor id aborts the whole call: only the hint is
                // shown and the listener never runs, so no partial list comes back.
                toast(itemInfo.hint)
                return
            }
            // Untouched rows leave the BabyInfo's current value; return@forEach skips only this
            // row.
            if(itemInfo.newValue == null && itemInfo.newValueId == null) return@forEach
            // A row whose indexId has no BabyInfo ends the call without invoking the listener.
            val babyInfo = dataMap[itemInfo.indexId] ?: return
            when (itemInfo.id) {
                2 -> babyInfo.name = itemInfo.newValue // 宝宝姓名
                // The picker stores minutes only, so seconds are appended, e.g. a value ending in
                // 08:30 becomes 08:30:00.
                3 -> babyInfo.dateBirth = itemInfo.newValue + ":00" // 宝宝生日
                // Rows 4 and 6 keep the current value when newValueId is not a number; rows 9 and
                // 10 receive comma-joined ids from mergeDictionary.
                4 -> babyInfo.sex = itemInfo.newValueId?.toIntOrNull() ?: babyInfo.sex // 宝宝性别
                5 -> babyInfo.weight = itemInfo.newValue?.toDoubleOrNull() // 宝宝体重
                6 -> babyInfo.brithType = itemInfo.newValueId?.toIntOrNull() ?: babyInfo.brithType // 分娩方式
                7 -> babyInfo.birthValue = itemInfo.newValueId ?: babyInfo.birthValue // 出生孕周
                9 -> babyInfo.jaundiceRiskItem = itemInfo.newValueId ?: babyInfo.jaundiceRiskItem // 黄疸高危
                10 -> babyInfo.riskItem = itemInfo.newValueId ?: babyInfo.riskItem // 本次妊娠高危因素
            }
        }
        listener?.invoke(list)
    }

    private fun showSelectorDialog(position: Int, dictionaryKey: String, single: Boolean = true, openNull: Boolean = false) {
        // Nothing opens when the dictionary for the key is missing or has no children.
        BaseApplication.getDictionaryForId(dictionaryKey)?.let { dictionaryForId ->
            dictionaryForId.children?.takeIf { it.isNotEmpty() }?.let { children ->
                val dialog = HealSelectorDialog()
                dialog.setListener {
                    // A selection replaces both the row text and its ids; an empty selection
                    // stores empty strings rather than null.
                    mergeDictionary(it) { value, valueId ->
                        (adapter.data[position] as ItemInfo).newValue = value.orEmpty()
                        (adapter.data[position] as ItemInfo).newValueId = valueId.orEmpty()
                        adapter.notifyItemChanged(position)
                    }
                }
                dialog.setSingle(single).setOpenNull(openNull)
                dialog.setData(children)
                dialog.show(fragmentManager, "HealSelectorDialog")
            }
        }
    }

    /**
     * Joins the chosen names and their values into parallel comma-separated strings, e.g. children
     * A/a and B/b give "A,B" and "a,b"; null or empty input gives null for both.
     */
    private fun mergeDictionary(dictionaryChildren: List<DictionaryChildren>?, result: (value: String?, valueId: String?) -> Unit) {
        val data = mutableMapOf<String, String?>()
        dictionaryChildren?.forEach { children ->
            val value = data["value"].orEmpty()
            val valueId = data["valueId"].orEmpty()
            data["value"] = value.takeIf {it.isNotBlank()}?.let { "$it,${children.name}" } ?: children.name
            data["valueId"] = valueId.takeIf {it.isNotBlank()}?.let { "$it,${children.value}" } ?: children.value
        }
        result.invoke(data["value"], data["valueId"])
    }

    private fun showNumPickDialog(position: Int) {
        // weekIndex is offset by 35, e.g. weekIndex=4, day=2 gives id "39,2" and text "39周2天".
        // The start position 4 is 39 weeks.
        HealNumPickDialog { weekIndex: Int, day: Int ->
            (adapter.data[position] as ItemInfo).newValueId = "${weekIndex + 35},${day}"
            (adapter.data[position] as ItemInfo).newValue = "${weekIndex + 35}周${day}天"
            adapter.notifyItemChanged(position)
        }.setTitle("周", "天")
            .setMinNum(35, 0)
            .setMaxNum(44, 7)
            .setCurrentPosition(4, 0)
            .show(fragmentManager, "HealNumPickDialog")
    }

    private fun showDatePickDialog(position: Int) {
        // The picked date is stored as the 16-character minute string from sdf.
        val pvTime = TimePickerBuilderUtils(adapter.recyclerView.context) { date: Date?, v: View? ->
            (adapter.data[position] as ItemInfo).newValue = sdf.format(date).substring(0, 16)
            adapter.notifyItemChanged(position)
        }.setType(booleanArrayOf(true, true, true, true, true, false))
        // 控制时间范围
        val calendar = Calendar.getInstance()
        val calendar1 = Calendar.getInstance()
        // The allowed range runs from 18 years ago up to now, with now preselected; calendar1 is
        // both the default and the upper bound.
        calendar.add(Calendar.YEAR, -18)
        pvTime.setDate(calendar1)
        pvTime.setRangDate(calendar, calendar1)
        pvTime.build().show()
    }

    private fun showListDialog(infoId: Int, position: Int, key: String? = null) {
        // With a key the options are that dictionary's child names; without one it is a fixed
        // two-item list, used by row 4.
        val list = if (key != null) {
            BaseApplication.getDictionaryForId(key)?.children?.map {
                it.name
            }
        } else listOf("男", "女")
        if(!list.isNullOrEmpty()) {
            ListDialog().addList(list).setOnClickItemListener { listAdapter, _, i ->
                (adapter.data[position] as ItemInfo).newValue = listAdapter.data[i] as String
                // For a dictionary list the id is the child's value at the tapped index; if that
                // lookup fails, control falls through to the index-based id below.
                key?.let {
                    BaseApplication.getDictionaryForId(key)?.children?.getOrNull(i)?.value?.let { value ->
                        (adapter.data[position] as ItemInfo).newValueId = value
                        adapter.notifyItemChanged(position)
                        return@setOnClickItemListener
                    }
                }
                (adapter.data[position] as ItemInfo).newValueId = if(i == 0) "1" else "2"
                adapter.notifyItemChanged(position)
            }.show(fragmentManager, "PreStatusDialog")
        }
    }

}
