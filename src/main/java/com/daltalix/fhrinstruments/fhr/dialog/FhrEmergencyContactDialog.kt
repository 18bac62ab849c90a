/*
 * A bottom dialog that collects an emergency contact (name, mobile and relationship) and four
 * pregnancy counts, writes them into a ModifyPregnantInfoRequest and passes that request to
 * callback. initData binds the views, builds the relationship choices from a dictionary, and wires
 * the submit and cancel buttons. setBaseData must run after initData: it fills the fields from a
 * request and keeps that request as the object submit writes into. setBtnIsClick rechecks the
 * submit button after every text change and relationship pick. When isXibei is false, a list of
 * risk groups is shown and its tag toggles go to tagClickCallback; when true, that list is hidden
 * and the last two counts become required.
 */
package com.daltalix.fhrinstruments.fhr.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.ModifyPregnantInfoRequest
import com.daltalix.account.bean.Risk
import com.daltalix.account.bean.RiskDTO
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.ui.perfectdata.RiskFlowAdapter
import com.daltalix.common.base.BaseActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fhr.adapter.FhrPopupwindowAdapter
import com.daltalix.fhrinstruments.fhr.bean.FhrEmergency
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.zhy.view.flowlayout.TagFlowLayout

class FhrEmergencyContactDialog(
    val isXibei: Boolean,
    val initCallback: () -> Unit,
    val tagClickCallback: (String, Boolean) -> Unit,
    val callback: (ModifyPregnantInfoRequest) -> Unit,
) :
    BaseDialog(R.layout.dialog_fhr_emergency_contact) {

    /**
     * Request stored by setBaseData; submit changes this same object in place before handing it to
     * callback, and while it is null submit only shows a toast asking to reopen the dialog.
     */
    var initData: ModifyPregnantInfoRequest? = null
    var ecNameEt: TextView? = null
    var ecPhoneEt: TextView? = null
    var ecRelaTv: TextView? = null
    var edi_no1: TextView? = null
    var edi_no2: TextView? = null
    var edi_no3: TextView? = null
    var edi_no4: TextView? = null
    var cannelTv: TextView? = null
    var goBuyTv: TextView? = null
    /**
     * Relationship display names, in the dictionary's child order.
     */
    var list: List<String>? = null
    var recyclerView: RecyclerView? = null
    /**
     * One FhrEmergency per name, in the same order as the dictionary children, so a popup position
     * also indexes the matching dictionary entry.
     */
    var emergencyList: MutableList<FhrEmergency>? = null
    /**
     * Dictionary value of the chosen relationship, parsed to Int on submit; it becomes -1 when
     * nothing is chosen.
     */
    var relationshipStr: String? = null

    override fun setLayoutParams(params: WindowManager.LayoutParams?) {
        super.setLayoutParams(params)
        // The dialog takes 93% of the screen width, e.g. 1080 px gives 1004.4, truncated to 1004.
        params?.width = (DensityUtil.getScreenWidth(BaseApplication.getInstance()) / 100.0 * 93).toInt()// 宽度
        params?.verticalMargin = 0.025f// 垂直间距
    }


    override fun dialogType(): Int {
        return 5
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        // Outside taps and the default back behaviour are disabled; the back key is handled in
        // onKey instead.
        this.setCancelable(false)
        AccountHelper.pregnancyInfo
        ecRelaTv = view.findViewById(R.id.ecRelaTv)
        goBuyTv = view.findViewById(R.id.goBuyTv)
        ecNameEt = view.findViewById(R.id.ecNameEt)
        ecPhoneEt = view.findViewById(R.id.ecPhoneEt)
        val ecRelaLl = view.findViewById<LinearLayout>(R.id.ecRelaLl)
        edi_no1 = view.findViewById(R.id.edi_no1)
        edi_no2 = view.findViewById(R.id.edi_no2)
        edi_no3 = view.findViewById(R.id.edi_no3)
        edi_no4 = view.findViewById(R.id.edi_no4)
        cannelTv = view.findViewById(R.id.cannelTv)
        recyclerView = view.findViewById(R.id.recyclerView)
        initflow(view)

        // If this dictionary or its children are missing, list stays null and the relationship
        // popup has no rows.
        val children = BaseApplication.getDictionaryForId("1364495977460928512")?.children
        list = children?.map { it.name }?.toMutableList()
        emergencyList = mutableListOf()

        list?.forEach {
            emergencyList?.add(FhrEmergency(it))
        }
        ecRelaLl?.setOnClickListener {
            openLeftAnimationListPopUpWindow()
        }

        val xibeiVisibility1 = view.findViewById<TextView>(R.id.xibeiVisibility1)
        val xibeiVisibility2 = view.findViewById<TextView>(R.id.xibeiVisibility2)
        // Only the isXibei layout shows the two extra labelled views; otherwise the risk-group
        // list is shown instead.
        if (isXibei) {
            recyclerView?.visibility = View.GONE
            xibeiVisibility1.visibility = View.VISIBLE
            xibeiVisibility2.visibility = View.VISIBLE
        } else {
            recyclerView?.visibility = View.VISIBLE
        }

        goBuyTv?.setOnClickListener {
            val ecNameEtStr = this.ecNameEt?.text.toString()
            val ecPhoneEtStr = this.ecPhoneEt?.text.toString()
            val edi_no1Str = this.edi_no1?.text.toString()
            val edi_no2Str = this.edi_no2?.text.toString()
            val edi_no3Str = this.edi_no3?.text.toString()
            val edi_no4Str = this.edi_no4?.text.toString()
            // Checks run top to bottom, and the first failure shows its toast and stops. The
            // mobile must be exactly 11 digits starting with 1.
            when {
                ecNameEtStr.isEmpty() -> toast("请输入紧急联系人姓名")
                ecPhoneEtStr.isEmpty() -> toast("请输入联系人电话")
                !ecPhoneEtStr.matches("^1\\d{10}$".toRegex()) -> toast("请输入正确的手机号")
                ecRelaTv?.text?.isEmpty() == true -> toast("请选择与您的关系")
                edi_no1Str.isEmpty() -> toast("请输入孕次")
                edi_no2Str.isEmpty() -> toast("请输入产次")
                // In this mode both the third and fourth counts are required before the request is
                // written.
                isXibei -> when {
                    edi_no3Str.isEmpty() -> toast("请输入顺产次数")
                    edi_no4Str.isEmpty() -> toast("请输入剖宫产次数")
                    else -> {
                        initData?.let { item ->
                            item.emergencyContact = ecNameEtStr
                            item.contactMobile = ecPhoneEtStr
                            // When no relationship was picked, -1 is sent.
                            item.relationship = relationshipStr?.toInt()?:-1
                            item.pregnancyNumber = ediToInt(edi_no1Str)
                            item.deliveriesNumber = ediToInt(edi_no2Str)
                            item.eutociaNum = ediToInt(edi_no3Str)
                            item.cesareanSectionNum = ediToInt(edi_no4Str)
                            callback.invoke(item)
                        } ?: let {
                            toast("数据未加载成功，请重新打开弹窗")
                        }
                    }
                }
                else -> {
                    // Outside isXibei mode the third and fourth counts are optional; ediToInt
                    // turns an empty field into null.
                    initData?.let {item ->
                        item.emergencyContact = ecNameEtStr
                        item.contactMobile = ecPhoneEtStr
                        item.relationship = relationshipStr?.toInt()?:-1
                        item.pregnancyNumber = ediToInt(edi_no1Str)
                        item.deliveriesNumber = ediToInt(edi_no2Str)
                        item.eutociaNum = ediToInt(edi_no3Str)
                        item.cesareanSectionNum = ediToInt(edi_no4Str)
                        callback.invoke(item)
                    } ?: let {
                        toast("数据未加载成功，请重新打开弹窗")
                    }
                }
            }
        }
        cannelTv?.setOnClickListener {
            dismiss()
        }
        // Runs only after every view field is bound and both buttons have listeners.
        initCallback.invoke()

        ecNameEt?.closeEmoji()
    }

    val fhrPopupwindowAdapter: FhrPopupwindowAdapter by lazy {
        FhrPopupwindowAdapter()
    }

    private val myRecycleAdapter: MyRecycleAdapter by lazy {
        MyRecycleAdapter(tagClickCallback)
    }

    private fun initflow(view: View) {
        RvUtils.with(context)
            .adapter(myRecycleAdapter)
            .into(recyclerView)
    }

    /**
     * An empty string maps to null so that unset counts stay unset; otherwise the text is parsed
     * with toInt, e.g. "2" gives 2.
     */
    fun ediToInt(str: String): Int? {
        return if (str.isNullOrEmpty()) null else str.toInt()
    }

    /**
     * Releasing back dismisses the dialog and, when the host is a BaseActivity, finishes it too,
     * so backing out leaves the whole screen. Returning true consumes the event; other keys return
     * false.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
            if (context is BaseActivity) {
                (context as BaseActivity).finish()
            }
            return true
        }
        return false
    }

    fun setBaseData(bean: ModifyPregnantInfoRequest?) {
        this.initData = bean
        ecNameEt?.setText(bean?.emergencyContact)
        ecPhoneEt?.setText(bean?.contactMobile)
        // Dictionary entry whose value matches the stored relationship code
        val children1 = BaseApplication.getDictionaryForId("1364495977460928512")?.children?.firstOrNull {
            // The stored code is compared as text, e.g. relationship 3 matches the entry whose
            // value is "3". With no match, both relationshipStr and the label become null, so the
            // label is cleared.
            it?.value == bean?.relationship.toString()
        }
        relationshipStr = children1?.value
        ecRelaTv?.text = children1?.name
        // Null counts show as empty fields rather than the text "null".
        edi_no1?.setText(bean?.pregnancyNumber?.let { it.toString() } ?: "")
        edi_no2?.setText(bean?.deliveriesNumber?.let { it.toString() } ?: "")
        edi_no3?.setText(bean?.eutociaNum?.let { it.toString() } ?: "")
        edi_no4?.setText(bean?.cesareanSectionNum?.let { it.toString() } ?: "")
        // Watchers are added only after all the setText calls above, so filling the fields does
        // not rerun setBtnIsClick; it runs once at the end instead.
        ecNameEt?.addTextChangedListener(textWatcher)
        ecPhoneEt?.addTextChangedListener(textWatcher)
        edi_no1?.addTextChangedListener(textWatcher)
        edi_no2?.addTextChangedListener(textWatcher)
        edi_no3?.addTextChangedListener(textWatcher)
        edi_no4?.addTextChangedListener(textWatcher)

        // The risk groups are replaced only when the request carries a list; otherwise the adapter
        // keeps its current rows.
        bean?.list?.let {
            myRecycleAdapter.setNewInstance(it.toMutableList())
        }
        setBtnIsClick()
    }

    /**
     * Shared by all six inputs; every edit rechecks whether submit is allowed.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            setBtnIsClick()
        }

        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }

    /**
     * Builds five RiskInfo entries labelled with i from 0 to 4 and passes the same list as both
     * arguments of setNewDatas.
     */
    fun setTAGData(tagAdapter: RiskFlowAdapter?) {
        val list = mutableListOf<RiskInfo>()
        for (i in 0..4) {
            list.add(RiskInfo("测试 $i"))
        }
        tagAdapter?.setNewDatas(list, list)
    }

    /**
     * Each row shows one RiskDTO group as a title plus a tag flow of its risks. Tag toggles change
     * Risk.selected in place and report the risk's userRiskId, or an empty string when it is null,
     * together with the new state.
     */
    class MyRecycleAdapter(val tagClickCallback: ((String, Boolean) -> Unit)? = null) :
        BaseQuickAdapter<RiskDTO, BaseViewHolder>(R.layout.dialog_fhr_emergency_contact_recycle_item),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: RiskDTO) {
            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
            val tfl = holder.getView<TagFlowLayout>(R.id.flow)
            tvTitle.text = item.group + "："

            val tagAdapter = FHrHomeRiskFlowAdapter()
            val datas = item.risks
            // Risks whose selected flag is 1 are passed as the initially selected tags.
            val selected = mutableListOf<Risk>()
            datas.forEach {
                if (it.selected == 1) {
                    selected.add(it)
                }
            }
            tagAdapter.setNewDatas(datas, selected)
            tfl.adapter = tagAdapter
 tfl.setOnTagClickListener { view, position, parent ->
     if (parent is TagFlowLayout) {
         val adapter = parent.adapter as? FHrHomeRiskFlowAdapter
         if (adapter is FHrHomeRiskFlowAdapter) {
             // The clicked position indexes the adapter's data, which is the risks list of this
             // group.
             val risk = adapter.data[position] as Risk
             // When selecting, the flag is set before the callback runs; when deselecting, the
             // callback runs before the flag is cleared to 0.
             if (risk.selected == 0) {
                 // 选中
                 risk.selected = 1
                 tagClickCallback?.invoke(risk.userRiskId?:"", true)
             } else {
                 // 取消选中
                 tagClickCallback?.invoke(risk.userRiskId?:"", false)
                 risk.selected = 0
             }
         }
     }
     false
 }
        }
    }

    private fun openLeftAnimationListPopUpWindow() {
        val qmuiPopup = QMUIPopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_list_popupwindow, null)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        // The same emergencyList is handed over on every opening, so checked flags set earlier are
        // still there the next time.
        fhrPopupwindowAdapter.setNewInstance(emergencyList)
        fhrPopupwindowAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as FhrEmergency
            qmuiPopup.dismiss()
            item.checked = true
            fhrPopupwindowAdapter.notifyDataSetChanged()

            // The row position is reused as an index into the dictionary children, which works
            // because emergencyList was built from them in the same order; getOrNull yields null
            // when the dictionary is unavailable.
            relationshipStr = BaseApplication.getDictionaryForId("1364495977460928512")?.children?.getOrNull(position)?.value
            ecRelaTv?.text = item.name
            setBtnIsClick()
        }
        RvUtils.with(context).adapter(fhrPopupwindowAdapter).into(recyclerView)
        qmuiPopup.view(rootView)
        ecRelaTv?.let {
            // The popup is anchored to the relationship label and is not shown if that view was
            // never bound.
            qmuiPopup.show(it)
        }
    }

    /**
     * Text lengths are treated as 0 for unbound views, which keeps submit disabled and grey until
     * every required field is non-empty.
     */
    private fun setBtnIsClick() {
        val ecNameEtStr = (ecNameEt?.text?.length ?: 0) > 0
        val ecPhoneEtStr = (ecPhoneEt?.text?.length ?: 0) > 0
        val edi_no1Str = (edi_no1?.text?.length ?: 0) > 0
        val edi_no2Str = (edi_no2?.text?.length ?: 0) > 0
        val edi_no3Str = (edi_no3?.text?.length ?: 0) > 0
        val edi_no4Str = (edi_no4?.text?.length ?: 0) > 0
        val ecRelaTvStr = (ecRelaTv?.text?.length ?: 0) > 0
        // isXibei requires all six inputs plus a relationship. The other mode needs only name,
        // phone and the first two counts to enable the button, although submit still checks the
        // relationship.
        if (isXibei) {
            if (ecNameEtStr && ecPhoneEtStr && edi_no1Str && edi_no2Str && edi_no3Str && edi_no4Str && ecRelaTvStr) {
                goBuyTv?.setTextColor(getColorExt(com.daltalix.common.R.color.theme_color_pink))
                goBuyTv?.setEnabled(true)
            } else {
                goBuyTv?.setTextColor(Color.GRAY)
                goBuyTv?.setEnabled(false)
            }
        } else {
            if (ecNameEtStr && ecPhoneEtStr && edi_no1Str && edi_no2Str) {
                goBuyTv?.setTextColor(getColorExt(com.daltalix.common.R.color.theme_color_pink))
                goBuyTv?.setEnabled(true)
            } else {
                goBuyTv?.setTextColor(Color.GRAY)
                goBuyTv?.setEnabled(false)
            }
        }
    }

}
