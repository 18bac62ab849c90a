/*
 * Shows a list of strings in a bottom-anchored, animated dialog. The dialog uses a RecyclerView
 * backed by a private BaseQuickAdapter. setList, addList and setOnClickItemListener return the
 * dialog so calls can be chained. All three act on baseAdapter, which initView installs unless the
 * adapter field holds another adapter. An item tap is forwarded to the caller's listener, and then
 * the dialog closes.
 */
package com.daltalix.common.dialog

import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.R
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.databinding.DialogListLayoutBinding

class ListDialog : BaseBindDialog<DialogListLayoutBinding>(DialogListLayoutBinding::inflate) {

    /**
     * When non-null, this adapter is shown instead of baseAdapter.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    override fun dialogType(): Int {
        return 1
    }

    private val baseAdapter: MyAdapter = MyAdapter()

    private class MyAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_list_layout) {
        // Every row uses the same layout, and only the line1 divider changes between the last row
        // and the others.
        override fun convert(holder: BaseViewHolder, item: String) {
            //判断是否为最后一条，异常时按普通条目处理
            val isLast = try {
                (data?.size ?: 0) > 0 &&
                        item == data?.get(data.size - 1)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // The last row keeps its divider space but hides the divider, so the row heights stay
            // equal.
            if (isLast) {
                holder.getView<View>(R.id.line1).visibility = View.INVISIBLE
                holder.setText(R.id.tv_name, item)
            } else {
                //不是最后一条，正常显示
                holder.getView<View>(R.id.line1).visibility = View.VISIBLE
                holder.setText(R.id.tv_name, item)
            }
        }
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.bottomDialogAnim)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter ?: baseAdapter
    }

    fun setList(list: List<String>?): ListDialog {
        // Copies the caller's list and replaces all current rows with the copy.
        baseAdapter.setNewInstance(list?.toMutableList())
        return this
    }

    fun addList(list: List<String>?): ListDialog {
        if (list != null) {
            // A null list is ignored, and a non-null list is appended after the current rows.
            baseAdapter.addData(list)
        }
        return this
    }

    fun setOnClickItemListener(listener: OnItemClickListener?):ListDialog {
        // Replaces any earlier handler, and the dialog dismisses on every tap, even when listener
        // is null.
        baseAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.onItemClick(adapter, view, position)
            dismiss()
        }
        return this
    }
}
