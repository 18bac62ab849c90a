/*
 * Renders ItemInfo rows as a form with editable fields, arrow rows, a risk badge and a
 * single-or-twin choice, picking each row's layout from the item's type. Text typed into an
 * EditText is copied into the item's newValue by a watcher that is kept in the view's tag and tied
 * to one position. The host pushes picked values in through setIdType or setNewValue, which update
 * the item with that id and rebind its row. Taps on the registered child views, including both
 * radio buttons and babyConstra, reach the base adapter's child-click listener.
 */
package com.daltalix.account.ui.healthrecords

import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.R
import com.daltalix.account.bean.ItemInfo
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.inputDecimal
import com.daltalix.common.utils.maxLength

/**
 * Layout id 0 goes to the base class because onCreateDefViewHolder chooses the layout from the
 * view type.
 */
class BasicInformationNewAdapter(list: MutableList<ItemInfo>? = null) : BaseQuickAdapter<ItemInfo, BaseViewHolder>(0, list) {

    init {
        // The radio buttons are registered so the host hears the choice. The checked state shown
        // in the list comes only from item.valueId in convert.
        addChildClickViewIds(R.id.rbSingleton, R.id.rbTwin, R.id.babyConstra,
                R.id.edit_name, R.id.tv_modify, R.id.babyBottom, R.id.babyBottomAdd)
    }

    override fun getDefItemViewType(position: Int): Int {
        // The item's type field drives both the layout mapping below and the branch taken in
        // convert.
        return data[position].type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 4, 5 and 6 have their own bindings in convert; type 0 and any unmapped number use
        // the section layout.
        return createBaseViewHolder(parent, when (viewType) {
            1 -> R.layout.item_perfect_edit_new_layout      //输入信息
            2 -> R.layout.item_perfect_text_new_layout     //不可编辑文本
            3 -> R.layout.item_perfect_text_arrow_layout    //带箭头的不可编辑文本
            4 -> R.layout.item_perfect_text_tips_arrow_layout   //带箭头的不可编辑文本（风险评估）
            5 -> R.layout.item_perfect_text_image_tips_arrow_layout     //带箭头的不可编辑图标文本(风险)
            6 -> R.layout.item_perfect_text_select_arrow_layout   //带箭头的不可编辑文本（单选，双胎）
            else -> R.layout.item_hospital_section_layout
        })
    }

    override fun convert(holder: BaseViewHolder, item: ItemInfo) {
        when (item.type) {
            0 -> {
                val itemView = holder.itemView
                when (itemView) {
                    is TextView -> {
                        // Type 0 binds only when the section layout's root is a TextView.
                        itemView.text = item.title ?: ""
                    }
                }
            }
            in 1..3 -> {
                // The title goes through SpanUtils with nothing added, so it shows the plain title
                // and no required marker.
                holder.setText(R.id.tv_title, SpanUtils().append(item.title ?: "").create())
                // Depending on the layout, edit_name is either an EditText or a plain TextView, so
                // the branches below match on its runtime class.
                val view = holder.getView<TextView>(R.id.edit_name)
                when (view) {
                    is EditText -> {
                        // Rebind the watcher when the recycled view now shows another position
                        val tag = view.tag
                        if (tag is ItemTextChangeListener) {
                            // A watcher made for another position would write into the wrong item.
                            // For example, a view bound at row 1 and reused at row 4 swaps its
                            // watcher for one that holds 4.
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
                        // Pending edits in newValue take precedence over the stored value. This
                        // setText also fires the attached watcher, which copies the same text into
                        // newValue, so an item with both fields null ends up with newValue "".
                        view.setText(item.newValue ?: item.value ?: "")

                        view.maxLength(item.maxLength ?: 0)
                        view.inputDecimal(item.decimals)
                        // A null inputType falls back to plain text.
                        view.inputType = item.inputType ?: InputType.TYPE_CLASS_TEXT //输入框类型
                        view.closeEmoji()
                    }
                    else -> {
                        view.hint = item.hint
                        view.setText(item.newValue ?: item.value ?: "")
                    }
                }
            }
            4 -> {
                holder.setText(R.id.tv_title, item.title)
                val view = holder.getView<TextView>(R.id.edit_name)
                val tips = holder.getView<TextView>(R.id.tipsName)

                view.hint = item.hint
                // Item id 25 is the only one whose badge shows a level. The code is the picked id
                // when present, otherwise the stored id.
                if (item.id == 25) {
                    holder.setVisible(R.id.tipsName, true)
                    val type = item.newValueId ?: item.valueId
                    // Codes "2", "3", "4" and "5" each set their own label, text color and rounded
                    // stroke background, with "3" and "4" sharing a color and background. Any
                    // other code, null included, gets the default style.
                    when (type) {
                        "2" -> {
                            holder.setText(R.id.tipsName, "一般风险")
                            holder.setTextColor(R.id.tipsName, getColorExt(com.daltalix.common.R.color.low))
                            holder.setBackgroundResource(R.id.tipsName, com.daltalix.common.R.drawable.bg_stroke_1_fbab2d_round)
                        }
                        "3" -> {
                            holder.setText(R.id.tipsName, "较高风险")
                            holder.setTextColor(R.id.tipsName, getColorExt(com.daltalix.common.R.color.high))
                            holder.setBackgroundResource(R.id.tipsName, com.daltalix.common.R.drawable.bg_stroke_1_fc524d_round)
                        }
                        "4" -> {
                            holder.setText(R.id.tipsName, "高风险")
                            holder.setTextColor(R.id.tipsName, getColorExt(com.daltalix.common.R.color.high))
                            holder.setBackgroundResource(R.id.tipsName, com.daltalix.common.R.drawable.bg_stroke_1_fc524d_round)
                        }
                        "5" -> {
                            holder.setText(R.id.tipsName, "传染疾病")
                            holder.setTextColor(R.id.tipsName, Color.parseColor("#ae79ff"))
                            holder.setBackgroundResource(R.id.tipsName, com.daltalix.common.R.drawable.bg_stroke_1_ae79ff_round)
                        }
                        else -> {
                            holder.setText(R.id.tipsName, "低风险")
                            holder.setTextColor(R.id.tipsName, getColorExt(R.color.color_60d699))
                            holder.setBackgroundResource(R.id.tipsName, com.daltalix.common.R.drawable.bg_stroke_1_60d699_round)
                        }
                    }
                } else {
                    // For other ids, a pending or stored value replaces the field text with a
                    // fixed label and hides the badge. With neither, the badge is made visible and
                    // the hint shows.
                    if (item.newValue != null || item.value != null) {
                        view.text = "查看"
                        holder.setGone(R.id.tipsName, true)
                    } else {
                        holder.setVisible(R.id.tipsName, true)
                    }
                }
            }
            5 -> {
                // Type 5 binds only the title; everything else comes from its layout.
                holder.setText(R.id.tv_title, item.title)
            }
            6 -> {
                holder.setText(R.id.tv_title, item.title)
                val rbSingleton = holder.getView<RadioButton>(R.id.rbSingleton)
                val rbTwin = holder.getView<RadioButton>(R.id.rbTwin)
                // A valueId of "1" checks the single button and "2" checks the twin button; any
                // other value leaves both buttons as they were.
                if (item.valueId == "1") {
                    rbSingleton.isChecked = true
                } else if (item.valueId == "2") {
                    rbTwin.isChecked = true
                }
            }
        }

    }

    fun setIdType(itemId: Int, child: DictionaryChildren?) {
        // A null choice is ignored; otherwise the dictionary name is shown and its value is kept
        // as the id.
        child ?: return
        setNewValue(itemId, child.name, child.value)
    }

    fun setNewValue(itemId: Int, newValue: String?, newValueId: String? = null) {
        // Only the first item whose id matches is changed, and a missing id returns without
        // touching the list.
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
     * The watcher stores an index, not an item, so it updates whichever item is at that index when
     * the text changes; getOrNull ignores indexes past the end of data.
     */
    private class ItemTextChangeListener(val position: Int, val adapter: BasicInformationNewAdapter) : TextWatcherBridge() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            adapter.data.getOrNull(position)?.newValue = s.toString()
        }
    }
}
