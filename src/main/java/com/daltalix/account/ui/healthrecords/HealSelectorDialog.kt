/*
 * Shows a bottom dialog listing DictionaryChildren rows and hands the rows the user confirms to a
 * listener. Callers set options with setSingle and setOpenNull, then call setData and setListener.
 * The dialog's fields hold these settings until initView builds the adapter. MyAdapter keeps the
 * chosen rows as positions, not items. Those positions are applied for selectedList, changed by
 * row clicks and turned back into items on confirm. setOpenNull must come before setData, because
 * the extra "无" row is only inserted inside setData.
 */
package com.daltalix.account.ui.healthrecords

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.databinding.DialogHealSelectorBinding
import com.daltalix.common.R
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.notNullOrBack

class HealSelectorDialog: BaseBindDialog<DialogHealSelectorBinding>(DialogHealSelectorBinding::inflate) {

    /**
     * A mutable copy of the list given to setData. When setOpenNull is on, it includes the
     * placeholder row at index 0.
     */
    private var list: MutableList<DictionaryChildren>? = null
    /**
     * Read only inside setData, so changing it afterwards has no effect on the current list.
     */
    private var openSelectorNull: Boolean = false
    /**
     * Dialog-wide single choice, on by default. It only steers click handling, not the
     * preselection in setData or initView.
     */
    private var single: Boolean = true
    private var selectedList: List<String>? = null
    /**
     * Cleared in onDismiss, so it must be set again each time the dialog is reused.
     */
    private var listener: ((List<DictionaryChildren>) -> Unit)? = null

    private var mAdapter: MyAdapter? = null

    override fun dialogType(): Int = 1

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.bottomDialogAnim)
        // The adapter is built once, and later setData calls reach it through setNewInstance.
        // Preselection matches the first row whose value equals each string and skips strings with
        // no match. Because selected() toggles, a string listed twice, such as ["a","a"], ends up
        // unselected.
        if (mAdapter == null) {
            mAdapter = MyAdapter(list ?: mutableListOf())
            selectedList?.forEach { str ->
                val position = list?.indexOfFirst { it.value == str } ?: -1
                if (position >= 0) {
                    mAdapter?.selected(position)
                }
            }
        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.data?.get(position)?.let {
                // A row is treated as single choice if either the row or the whole dialog is
                // single.
                if (it.single || single) {
                    mAdapter?.selectedSingle(position)
                } else {
                    mAdapter?.selected(position)
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // Rows come back in the order they were selected, and only those whose value passes
            // notNullOrBack() reach the listener. With nothing selected, the listener receives an
            // empty list.
            mAdapter?.getSelectedList()?.let { list ->
                listener?.invoke(list.filter {
                    it.value.notNullOrBack()
                })
            }
            dismiss()
        }
    }

    fun setData(list: List<DictionaryChildren>?, selectedList: List<String>? = null) {
        this.list = list?.toMutableList()
        this.selectedList = selectedList
        if (openSelectorNull) {
            // Inserting at index 0 shifts every real row down by one. The indexOfFirst lookups
            // below search this.list, so the computed positions still match the adapter.
            this.list?.add(0, DictionaryChildren().also {
                it.isNull = true
                it.single = true
            })

        }
        // Runs only when initView has already built the adapter. setNewInstance clears the old
        // positions before the preselection is applied again.
        mAdapter?.let {
            it.setNewInstance(this.list)
            selectedList?.forEach { s ->
                val position = this.list?.indexOfFirst { longValueCode -> longValueCode.value == s } ?: -1
                if (position >= 0) {
                    it.selected(position)
                }
            }
        }
    }

    fun setSingle(single: Boolean) = apply {
        this@HealSelectorDialog.single = single
    }

    fun setOpenNull(open: Boolean) = apply {
        openSelectorNull = open
    }

    fun setListener(listener: ((List<DictionaryChildren>) -> Unit)?) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    private class MyAdapter(list: MutableList<DictionaryChildren> = mutableListOf()) : BaseQuickAdapter<DictionaryChildren, BaseViewHolder>(com.daltalix.account.R.layout.item_health_selector_layout, list) {

        /**
         * Adapter positions of the selected rows, in click order. Index 0 is checked to decide
         * whether earlier picks came from a single-choice row.
         */
        private val selectorList = mutableListOf<Int>()

        override fun convert(holder: BaseViewHolder, item: DictionaryChildren) {
            holder.setText(com.daltalix.account.R.id.tv_name, if (item.isNull) "无" else (item.name ?: ""))
            holder.getView<View>(com.daltalix.account.R.id.iv_selector).also {
                val contains = selectorList.contains(holder.layoutPosition)
                LogCommon.e("MyAdapter", "convert:  ${holder.layoutPosition}   $contains  ${it.isSelected} ")
                it.isSelected = contains
            }
        }

        /**
         * Stored positions refer to the old data, so they are dropped before the new list is
         * shown.
         */
        override fun setNewInstance(list: MutableList<DictionaryChildren>?) {
            selectorList.clear()
            super.setNewInstance(list)
        }

        /**
         * 设置选择
         * @param position 索引
         */
        fun selected(position: Int) {
            // Tapping a selected row unselects it. remove takes the element here, so the stored
            // position value is removed, not an index.
            if (selectorList.contains(position)) {
                selectorList.remove(position)
            } else {
                //判断前面是否有单选
                if (selectorList.size > 0) {
                    //第一位是否单选
                    if (data[selectorList[0]].single) {
                        // If the first pick was a single-choice row, all earlier picks are cleared
                        // and redrawn before the new one is added. For example, with the
                        // placeholder at 0 selected, tapping row 3 leaves only [3].
                        val list: MutableList<Int> = ArrayList(selectorList)
                        selectorList.clear()
                        list.forEach {
                            notifyItemChanged(it)
                        }
                    }
                }
                selectorList.add(position)
            }
            notifyItemChanged(position)
        }

        fun selectedSingle(position: Int) {
            // With exactly one pick, tapping a different row swaps it in and redraws just the two
            // rows, while tapping the same row keeps it selected. With zero or several picks, the
            // list is reset to this row and everything is redrawn.
            if (selectorList.size == 1) {
                if (!selectorList.contains(position)) {
                    val position1 = selectorList.get(0)
                    selectorList.removeAt(0)
                    selectorList.add(position)
                    notifyItemChanged(position1)
                    notifyItemChanged(position)
                }
            } else {
                selectorList.clear()
                selectorList.add(position)
                notifyDataSetChanged()
            }

        }

        fun getSelectedList(): List<DictionaryChildren> {
            // Positions past the end of data are skipped, not thrown on.
            return selectorList.mapNotNull {
                data.getOrNull(it)
            }
        }
    }
}
