/*
 * Renders a list of ItemInfo rows as a form, choosing each row's layout from the item's type and
 * binding its title, hint and current value into it. Text typed into an EditText is copied into
 * the item's newValue by a watcher that is kept in the view's tag and tied to one position. The
 * host pushes a picked value into the row with a given id through setIdType or setNewValue, which
 * update the item and redraw its row. Taps on the registered child views reach the base adapter's
 * child-click listener.
 */
package com.daltalix.account.ui.healthrecords

import android.text.Editable
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.R
import com.daltalix.account.bean.ItemInfo
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.inputDecimal
import com.daltalix.common.utils.maxLength

/**
 * Layout id 0 goes to the base class because onCreateDefViewHolder picks the layout for each view
 * type.
 */
class BasicInformationAdapter(list: MutableList<ItemInfo>? = null) : BaseQuickAdapter<ItemInfo, BaseViewHolder>(0, list) {
    init {
        addChildClickViewIds(R.id.edit_name, R.id.tv_modify, R.id.babyBottom, R.id.babyBottomAdd)
    }

    override fun getDefItemViewType(position: Int): Int {
        // The item's type field is the view type, so the layout mapping below and the cases in
        // convert must use the same numbers.
        return data[position].type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 6 and 8 get their own layouts, but convert binds nothing into them; type 0 and any
        // unmapped number fall to the section layout.
        return createBaseViewHolder(parent, when (viewType) {
            1 -> R.layout.item_perfect_edit_layout //输入信息
            2 -> R.layout.item_perfect_text_layout //不可编辑文本
            3 -> R.layout.item_perfect_multi_edit_layout //多项选择的输入框
            4 -> R.layout.item_perfect_multi_layout //项目多选项
            5 -> R.layout.item_perfect_selector_text_layout
            6 -> R.layout.item_record_line_layout
            7 -> R.layout.item_health_baby_top_layout
            8 -> R.layout.item_perfect_text_arrow_layout
            else -> R.layout.item_hospital_section_layout
        })
    }

    /**
     * Type 0 expects the section layout's root to be a TextView; if it is not, nothing is bound.
     */
    override fun convert(holder: BaseViewHolder, item: ItemInfo) {
        when (item.type) {
            0 -> {
                val itemView = holder.itemView
                when (itemView) {
                    is TextView -> {
                        itemView.text = item.title ?: ""
                    }
                }
            }
            in 1..5 -> {
                // Types 1 to 5 share this title; a required item gets a red asterisk appended,
                // sized 10 and raised as a superscript.
                holder.setText(R.id.tv_title, SpanUtils().append(item.title ?: "").run {
                    if (item.must) {
                        append("*").setForegroundColor(ContextCompat.getColor(context, com.daltalix.common.R.color.color_FF406F)).setFontSize(10, true).setSuperscript()
                    } else this
                }.create())
                // Depending on the layout, edit_name is either an EditText or a plain TextView,
                // and only the EditText branch gets a watcher and input limits.
                val view = holder.getView<TextView>(R.id.edit_name)
                when (view) {
                    is EditText -> {
                        // Rebind the watcher when the recycled view now shows another position
                        val tag = view.tag
                        if (tag is ItemTextChangeListener) {
                            // A watcher writes to the position it was made for. For example, a
                            // view first bound at row 2 and now shown at row 5 loses its old
                            // watcher and gets a new one for row 5.
                            if (tag.position != holder.layoutPosition) {
                                view.removeTextChangedListener(tag)
                                val textWatcher = ItemTextChangeListener(holder.layoutPosition, this)
                                view.addTextChangedListener(textWatcher)
                                view.tag = textWatcher
                            }
                        } else {
                            val textWatcher = ItemTextChangeListener(holder.layoutPosition, this)
                            view.addTextChangedListener(textWatcher)
                            view.tag = textWatcher
                        }

                        view.hint = item.hint
                        // Unsaved edits in newValue win over the stored value. The watcher is
                        // already attached, so this call fires it too: with newValue null and
                        // value "abc", newValue becomes "abc", and with both null it becomes "".
                        view.setText(item.newValue ?: item.value ?: "")

                        view.maxLength(item.maxLength ?: 0)
                        view.inputDecimal(item.decimals)
                        view.inputType = item.inputType ?: InputType.TYPE_CLASS_TEXT //输入框类型
                        view.closeEmoji()
                    }
                    else -> {
                        view.hint = item.hint
                        view.setText(item.newValue ?: item.value ?: "")
                    }
                }
            }
            7 -> {
                // The row at layout position 0 shows babyBottomAdd and hides babyBottom; every
                // other type 7 row shows babyBottom instead.
                holder.setText(R.id.babyName, item.title).setGone(R.id.babyBottomAdd, holder.layoutPosition != 0).setGone(R.id.babyBottom, (holder.layoutPosition == 0))
            }
        }
    }

    fun setIdType(itemId: Int, child: DictionaryChildren?) {
        // A null dictionary choice is ignored; otherwise its name becomes the shown value and its
        // value becomes the id.
        child ?: return
        setNewValue(itemId, child.name, child.value)
    }

    fun setNewValue(itemId: Int, newValue: String?, newValueId: String? = null) {
        // Only the first item with a matching id is updated, and an unknown id does nothing.
        val cf = this.data.firstOrNull { it.id == itemId } ?: return
        cf.newValue = newValue
        cf.newValueId = newValueId
        // With the index known, only that row is rebound; the -1 branch redraws every row instead.
        val index = this.data.indexOf(cf)
        if (index != -1) {
            notifyItemChanged(index)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * The watcher holds an index rather than an item, so it writes to whatever item sits there
     * when the text changes; getOrNull skips positions past the end of data.
     */
    private class ItemTextChangeListener(val position: Int, val adapter: BasicInformationAdapter) : TextWatcherBridge() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            adapter.data.getOrNull(position)?.newValue = s.toString()
        }
    }
}
