/*
 * Shows a bottom-anchored dialog that lists the name of each DictionaryChildren entry, with a
 * divider under every row except the last. Callers chain setList or addList and
 * setOnClickItemListener, which all act on the same lazily created baseAdapter, and initView
 * attaches that adapter to the RecyclerView. Picking a row passes the click to the caller's
 * listener and then closes the dialog.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.R
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.databinding.DialogListLayoutBinding

class FetalMovementListDialog :
    BaseBindDialog<DialogListLayoutBinding>(DialogListLayoutBinding::inflate) {

    private val baseAdapter by lazy { MyAdapter() }
    /**
     * Used in place of baseAdapter when non-null; otherwise initView falls back to baseAdapter.
     */
    private var adapter: RecyclerView.Adapter<*>? = null


    override fun dialogType() = 1

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.bottomDialogAnim)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.recyclerView.adapter = (adapter ?: baseAdapter)

    }


    fun setList(list: List<DictionaryChildren>?): FetalMovementListDialog {
        // Replaces the whole list, so a later addList appends after these entries.
        baseAdapter.setNewInstance(list?.toMutableList())
        return this
    }

    fun addList(list: List<DictionaryChildren>?): FetalMovementListDialog {

        list?.apply {
            baseAdapter.addData(this)
        }

        return this
    }


    fun setOnClickItemListener(listener: OnItemClickListener?): FetalMovementListDialog {
        // Wraps the caller's listener so the dialog is dismissed after every click, even when
        // listener is null.
        baseAdapter.setOnItemClickListener(OnItemClickListener { adapter, viewGroup, i ->
            listener?.onItemClick(
                adapter,
                viewGroup,
                i
            )
            dismiss(true)
        })
        return this
    }

    private class MyAdapter() :
        BaseQuickAdapter<DictionaryChildren, BaseViewHolder>(R.layout.item_dialog_list_layout) {
        override fun convert(holder: BaseViewHolder, item: DictionaryChildren) {
            try {
                // The last item hides its divider line
                val dictionaryChildren = data?.get((data?.size ?: 0) - 1)

                if (item == dictionaryChildren) {
                    holder.getView<View>(R.id.line1).visibility = View.INVISIBLE
                    holder.setText(R.id.tv_name, item.name)
                    return
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Rows are recycled, so a holder last bound to the final item must have its divider
            // shown again here.
            holder.getView<View>(R.id.line1).visibility = View.VISIBLE
            holder.setText(R.id.tv_name, item.name)

        }

    }


}
