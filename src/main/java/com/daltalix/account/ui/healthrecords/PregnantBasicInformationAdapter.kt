/*
 * Binds a list of ItemInfo rows into a multi-type RecyclerView form for a pregnancy profile, where
 * each row's type picks both its layout and its binding branch in convert. Editable rows get an
 * ItemTextChangeListener kept in the EditText's tag, so typing writes straight into that row's
 * newValue while value keeps what was loaded. Picks made elsewhere come back through setIdType or
 * setNewValue, which update newValue and newValueId by item id and redraw only that row. Child
 * views registered at construction report taps to the adapter's item-child click listener, so the
 * host screen handles radio buttons, switches and add or edit buttons.
 */
package com.daltalix.account.ui.healthrecords

import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.daltalix.account.R
import com.daltalix.account.bean.ItemInfo
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.inputDecimal
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.maxLength
import com.daltalix.common.widget.SuperImageView

class PregnantBasicInformationAdapter(
    data: MutableList<ItemInfo>? = null
) : BaseQuickAdapter<ItemInfo, BaseViewHolder>(0, data) {

    init {
        // Registering these ids makes BaseQuickAdapter forward taps on them to the item-child
        // click listener; a clickable view added to a layout must also be listed here to report
        // clicks.
        addChildClickViewIds(
            R.id.rbSingleton,
            R.id.rbTwin,
            R.id.babyConstra,
            R.id.edit_name,
            R.id.tv_modify,
            R.id.babyBottom,
            R.id.babyBottomAdd,
            R.id.addBody,
            R.id.jin,
            R.id.kg,
            R.id.weight_value_linear,
            R.id.v_switch
        )
    }

    /**
     * The row's type doubles as the view type, so changing an item's type changes both its layout
     * in onCreateDefViewHolder and its branch in convert.
     */
    override fun getDefItemViewType(position: Int) = data[position].type

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 1 and 8 share one layout but bind differently; any type without a case, including
        // 0, gets the title-only section layout, whose root the type-0 branch of convert expects
        // to be a TextView.
        return createBaseViewHolder(
            parent, when (viewType) {
                1 -> {// 可编辑布局
                    R.layout.item_pregnant_perfect_edit_new_layout
                }
                2 -> {
                    R.layout.item_pregnant_perfect_text_new_layout
                }
                3 -> {// 新资料左边标题右边输入
                    R.layout.item_pregnant_perfect_text_arrow_layout
                }
                4 -> {// 新资料左边标题右边查看布局
                    R.layout.item_pregnant_perfect_text_tips_arrow_layout
                }
                5 -> {// 只有标题头像,宝宝信息
                    R.layout.item_pregnant_perfect_text_image_tips_arrow_layout
                }
                6 -> {
                    R.layout.item_pregnant_perfect_text_select_arrow_layout
                }
                7 -> {
                    R.layout.item_pregnant_baby_info_layout
                }
                8 -> {
                    R.layout.item_pregnant_perfect_edit_new_layout
                }
                9 -> {
                    R.layout.item_pregnant_perfect_edit_new_weight_layout
                }
                10 -> {
                    R.layout.item_pregnant_hospital_section_lr_text_layout
                }
                11 -> {
                    R.layout.item_perfect_text_switch_layout
                }
                else -> {//其他情况 只有标题
                    R.layout.item_pregnant_hospital_section_layout
                }
            })
    }

    override fun convert(helper: BaseViewHolder, item: ItemInfo) {
        when (item.type) {
            // The as? cast leaves the row untouched instead of throwing if the root view is not a
            // TextView.
            0 -> (helper.itemView as? TextView)?.apply {
                text = item.title ?: ""
            }

            in 1..3 -> {
                val spanBuilder: SpanUtils =
                    SpanUtils().append(item.title ?: "")
                if (item.type == 3) {
                    // Only an explicit false hides the arrow; null or true shows it.
                    if (item.showRight == false) {
                        helper.setGone(R.id.imageArraw, true)
                    } else {
                        helper.setVisible(R.id.imageArraw, true)
                    }
                }
                // The type-3 layout names its title tvTitle.
                helper.setText(if (item.type == 3) R.id.tvTitle else R.id.tv_title, spanBuilder.create())
                // The view under edit_name may be a plain TextView in some layouts, so the
                // EditText path configures input while the else path only shows hint and text.
                val edit_name = helper.getView<TextView>(R.id.edit_name)
                if (edit_name is EditText) {
                    // The tag holds the watcher attached at an earlier bind, because a recycled
                    // view keeps its text listeners.
                    val oldLister = edit_name.getTag()
                    if(item.id==29){
                        LogCommon.w("ITEM_INTEGRATION_INFO","ITEM_INTEGRATION_INFO")
                        // Row id 29 accepts only ASCII letters and digits; every other row gets a
                        // key listener for signed decimal numbers.
                        edit_name.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
                    }else{
                        LogCommon.w("ITEM_INTEGRATION_INFO","DigitsKeyListener")
                        edit_name.keyListener = DigitsKeyListener.getInstance(
                            true, true)
                    }
                    // Ids 18 and 19 are capped at 100 characters, all others at 10000.
                    edit_name.maxLength(if(item.id!=18&&item.id!=19){
                        10000
                    }else{
                        100
                    })
                    // The watcher is reused when it already points at this position; otherwise it
                    // is swapped, or a recycled view would keep writing into the row it showed
                    // before.
                    if(oldLister is ItemTextChangeListener){
                        if(oldLister.position!=helper.layoutPosition){
                            edit_name.removeTextChangedListener(oldLister)
                            ItemTextChangeListener(helper.layoutPosition, this).let {
                                edit_name.addTextChangedListener(it)
                                edit_name.tag = it
                            }
                        }
                    }else{
                        ItemTextChangeListener(helper.layoutPosition, this).let {
                            edit_name.addTextChangedListener(it)
                            edit_name.tag = it
                        }
                    }
                    edit_name.hint = item.hint
                    // setText runs after the watcher is attached, so it fires afterTextChanged and
                    // copies the shown text into newValue; a row with value "5" and no newValue
                    // leaves binding with newValue "5".
                    edit_name.setText(item.newValue ?: item.value ?: "")
                    edit_name.maxLength(item.maxLength ?: 0)
                    // Row 29 skips the decimal filter and the inputType assignment, so the
                    // alphanumeric key listener set above stays in force.
                    if(item.id!=29){
                        edit_name.inputDecimal(item.decimals)
                        edit_name.inputType=item.inputType?:InputType.TYPE_CLASS_TEXT
                    }
                    edit_name.closeEmoji()
                } else {
                    edit_name?.hint = item.hint
                    edit_name?.text = item.newValue ?: item.value ?: ""
                }
            }

            4 -> {
                helper.setText(R.id.tv_title, item.title)
                val edit_name = helper.getView<TextView>(R.id.edit_name)
                val tipsName = helper.getView<TextView>(R.id.tipsName)

                edit_name?.hint = item.hint

                // 针对妊娠风险评估的特殊处理
                if (item.id == 25) {
                    helper.setVisible(R.id.tipsName, true)

                    // 根据 valueId 获取风险等级
                    val riskLevelName = when (item.newValueId ?: item.valueId) {
                        "2" -> "一般风险"
                        "3" -> "较高风险"
                        "4" -> "高风险"
                        "5" -> "传染疾病"
                        else -> "低风险"
                    }
                    helper.setText(R.id.tipsName, riskLevelName)

                    // 根据风险等级设置不同的背景
                    val backgroundResId = when (riskLevelName) {
                        "低风险" -> com.daltalix.common.R.drawable.bg_stroke_1_60d699_round
                        "一般风险" -> com.daltalix.common.R.drawable.bg_stroke_1_fbab2d_round
                        "较高风险", "高风险" -> com.daltalix.common.R.drawable.bg_stroke_1_fc524d_round
                        "传染疾病" -> com.daltalix.common.R.drawable.bg_stroke_1_ae79ff_round
                        else -> com.daltalix.common.R.drawable.bg_stroke_1_fc524d_round
                    }
                    helper.setBackgroundResource(R.id.tipsName, backgroundResId)

                    // 设置文字颜色
                    val textColor = when (riskLevelName) {
                        "低风险" -> getColorExt(R.color.color_60d699)
                        "一般风险" -> getColorExt(com.daltalix.common.R.color.low)
                        "传染疾病" -> Color.parseColor("#ae79ff")
                        else -> getColorExt(com.daltalix.common.R.color.high)
                    }
                    helper.setTextColor(R.id.tipsName, textColor)

                } else {
                    // Other type-4 rows show tipsName only while nothing has been loaded or
                    // picked; once either value exists the field shows the fixed view label and
                    // the tip is hidden.
                    if (item.newValue == null && item.value == null) {
                        helper.setVisible(R.id.tipsName, true)
                    } else {
                        edit_name.text = "查看"
                        helper.setGone(R.id.tipsName, true)
                    }
                }
            }

            5 -> {// 只有标题头像
                helper.setText(R.id.tv_title, item.title)
                item.babyInfo?.let {

                    val ivHeader = helper.getView<SuperImageView>(R.id.image)
                    // Sex 2 picks the girl icon; every other value picks the boy icon.
                    when {
                        it.sex == 2 -> {
                            ivHeader.setImageResource(R.mipmap.icon_baby_sex_girl)
                        }
                        else -> { //默认是男
                            ivHeader.setImageResource(R.mipmap.icon_baby_sex_boy)
                        }
                    }

                }
            }

            6 -> {
                helper.setText(R.id.tv_title, item.title)
                val rbSingleton = helper.getView<RadioButton>(R.id.rbSingleton)
                val rbTwin = helper.getView<RadioButton>(R.id.rbTwin)

                // valueId "1" checks the singleton button and "2" the twin button; any other value
                // changes neither.
                when (item.valueId) {
                    "1" -> {
                        rbSingleton.isChecked = true
                    }

                    "2" -> {
                        rbTwin.isChecked = true
                    }
                }

            }

            7 -> {
                helper.setText(R.id.tv_title, item.title)
            }
            // Binds like the editable branch for types 1 to 3, but without the id-specific key
            // listener or length cap, and with a white content background.
            8->{
                helper.setBackgroundColor(R.id.content,Color.parseColor("#ffffff"))
                val spanBuilder: SpanUtils =
                    SpanUtils().append(item.title ?: "")
                helper.setText(R.id.tv_title, spanBuilder.create())
                val edit_name = helper.getView<TextView>(R.id.edit_name)
                if (edit_name is EditText) {
                    val oldLister = edit_name.getTag()
                    if(oldLister is ItemTextChangeListener){
                        if(oldLister.position!=helper.layoutPosition){
                            edit_name.removeTextChangedListener(oldLister)
                            ItemTextChangeListener(helper.layoutPosition, this).let {
                                edit_name.addTextChangedListener(it)
                                edit_name.tag = it
                            }
                        }
                    }else{
                        ItemTextChangeListener(helper.layoutPosition, this).let {
                            edit_name.addTextChangedListener(it)
                            edit_name.tag = it
                        }
                    }
                    edit_name.hint = item.hint
                    edit_name.setText(item.newValue ?: item.value ?: "")
                    edit_name.maxLength(item.maxLength ?: 0)
                    edit_name.inputDecimal(item.decimals)
                    edit_name.inputType=item.inputType?:InputType.TYPE_CLASS_TEXT
                    edit_name.closeEmoji()
                } else {
                    edit_name?.hint = item.hint
                    edit_name?.text = item.newValue ?: item.value ?: ""
                }
            }
            // Weight row: the edit field is bound as in type 8, then the jin and kg radio buttons
            // decide whether the raw field or its converted text is visible.
            9->{//体重输入
                helper.setBackgroundColor(R.id.content,Color.parseColor("#ffffff"))
                val spanBuilder: SpanUtils =
                    SpanUtils().append(item.title ?: "")
                helper.setText(R.id.tv_title, spanBuilder.create())
                val edit_name = helper.getView<TextView>(R.id.edit_name)
                if (edit_name is EditText) {
                    val oldLister = edit_name.getTag()
                    if(oldLister is ItemTextChangeListener){
                        if(oldLister.position!=helper.layoutPosition){
                            edit_name.removeTextChangedListener(oldLister)
                            ItemTextChangeListener(helper.layoutPosition, this).let {
                                edit_name.addTextChangedListener(it)
                                edit_name.tag = it
                            }
                        }
                    }else{
                        ItemTextChangeListener(helper.layoutPosition, this).let {
                            edit_name.addTextChangedListener(it)
                            edit_name.tag = it
                        }
                    }
                    edit_name.hint = item.hint
                    edit_name.setText(item.newValue ?: item.value ?: "")
                    edit_name.maxLength(item.maxLength ?: 0)
                    edit_name.inputDecimal(item.decimals)
                    edit_name.inputType=item.inputType?:InputType.TYPE_CLASS_TEXT
                    edit_name.closeEmoji()
                } else {
                    edit_name?.hint = item.hint
                    edit_name?.text = item.newValue ?: item.value ?: ""
                }
                val rbSingleton = helper.getView<RadioButton>(R.id.jin)
                val rbTwin = helper.getView<RadioButton>(R.id.kg)
                val weightLinear = helper.getView<LinearLayout>(R.id.weight_value_linear)
                val editName = helper.getView<EditText>(R.id.edit_name)
                val weightValue = helper.getView<View>(R.id.weight_value)
                // With the jin button checked, the raw number is hidden and shown as jin and liang
                // instead, e.g. 3250 becomes 6斤5两; text that is not a whole number gives
                // toIntOrNull null, so the converted text is empty.
                if(rbSingleton.isChecked){
                    weightLinear.visibility=View.VISIBLE
                    editName.visibility=View.GONE
                    val edittext=editName?.text?.toString()
                    edittext?.let {
                        val jinlv=kg2Jin(it.toIntOrNull())
                        (weightValue as TextView).text=jinlv
                    }
                    // The container's tag keeps the unconverted text alongside the converted
                    // display.
                    weightLinear.tag=edittext
                }else{
                    weightLinear.visibility=View.GONE
                    editName.visibility=View.VISIBLE
                }
            }

            10->{
                helper.setText(R.id.tv_left_text,item.title?:"")
                // Only the part before the first space is shown, so "12 kg" displays "12"; a null
                // value shows an empty string.
                helper.setText(R.id.tv_right_text,item.value?.split(" ")?.get(0)?:"")
            }
            11->{
                helper.setText(R.id.tv_title,item.title)
                val  switch=helper.getView<SwitchMaterial>(R.id.sh)
                // The switch is on when the baby's id is null or blank, including when babyInfo
                // itself is null, or when the baby is flagged as default.
                val isDft= (item?.babyInfo?.id?:null).isNullOrBlank()||item?.babyInfo?.isDefault==true
                switch.isChecked=isDft
            }
        }
    }

    /**
     * Treats the argument as grams: 500 per jin and 50 per liang, dropping any remainder under 50;
     * 1275 gives 2斤5两 (1275/500=2, 275/50=5). Null gives an empty string.
     */
    fun kg2Jin(kg:Int?): String {
        if(kg!=null){
           //kg 转斤 1斤=500g  //1斤=10两
            val jin=kg/500
            val liang=(kg%500)/50
            return "${jin}斤${liang}两"
        }
        return ""
    }

    /**
     * A null pick is ignored; otherwise the dictionary entry's name becomes the shown value and
     * its value the stored id.
     */
    fun setIdType(id: Int, type: DictionaryChildren?) {
        type ?: return
        setNewValue(id, type.name, type.value)
    }

    /**
     * Only the first item with a matching id is updated; if none matches nothing changes and no
     * refresh happens. newValueId is overwritten even when valueId is omitted, so it becomes null.
     */
    fun setNewValue(id: Int, name: String?, valueId: String? = null) {
        data.find {
            it.id == id
        }?.let {
            it.newValue = name
            it.newValueId = valueId
            val indexOf = data.indexOf(it)
            if (indexOf != -1) {
                notifyItemChanged(indexOf)
            } else {
                notifyDataSetChanged()
            }
        }
    }
    /**
     * Holds the adapter position captured at bind time rather than the view holder, so it relies
     * on convert swapping it whenever the view is rebound to another position.
     */
    private class ItemTextChangeListener(val position: Int, val adapter: PregnantBasicInformationAdapter) :
        TextWatcherBridge() {
        override fun afterTextChanged(editable: Editable?) {
            super.afterTextChanged(editable)
            // getOrNull skips the write when the stored position is no longer inside the list;
            // otherwise the typed text lands in newValue, leaving value as loaded.
            adapter.data.getOrNull(position)?.let {
                it.newValue = editable.toString()
            }
        }
    }
}
