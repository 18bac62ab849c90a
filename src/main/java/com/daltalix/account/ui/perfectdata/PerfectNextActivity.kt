/*
 * A screen for completing a pregnancy profile: it lists editable rows for height, weight,
 * emergency contact name, phone and relationship, prefilled from `AccountHelper.pregnancyInfo`.
 * `createItem` builds the rows into `MyAdapter`, whose bind step writes typed text back into each
 * row's `ItemInfo`. The relationship row instead gets its value from a dictionary picker through
 * `setRelation`. On the next button the rows are validated and copied into an `ArchivesEntity` and
 * sent through the view model. `observe` then routes on the stored pregnancy status once
 * `saveStatus` emits.
 */
package com.daltalix.account.ui.perfectdata

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aleyn.router.LRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.databinding.ActivityPerfectNextLayoutBinding
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.inputDecimal
import com.daltalix.common.utils.maxLength
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon

@Deprecated(
    message = "废弃",
    level = DeprecationLevel.WARNING,
)
class PerfectNextActivity :
    BaseVMActivity<ActivityPerfectNextLayoutBinding, PregnancyDataViewModel>(
        ActivityPerfectNextLayoutBinding::inflate,
    ) {

    companion object {
        private const val TAG = "PerfectNextActivity"

        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, PerfectNextActivity::class.java))
        }
    }

    override fun viewModelClass(): Class<PregnancyDataViewModel> =
        PregnancyDataViewModel::class.java

    /**
     * Indexed by row id minus one, so ids 1 to 5 map to positions 0 to 4 here and in `hints`.
     */
    private val titles = arrayOf(
        "孕前身高(cm)", "孕前体重(kg)", "姓名",
        "联系方式", "与您的关系"
    )
    private val hints = arrayOf(
        "请输入您的身高", "请输入您的体重", "请输入紧急联系人姓名",
        "请输入紧急联系人电话", "请选择紧急联系人关系",
    )

    /**
     * Holds the row models; the click handler reads their `value` fields back on submit, so they
     * are the only copy of what the user typed.
     */
    private val mAdapter = MyAdapter()

    override fun initData() {
        setTopTitle("完善个人信息")
        topBinding?.topConlayout?.llLeftImg?.setGone(true)

        RvUtils.with(this)
            .adapter(mAdapter)
            .into(binding.recyclerView)

        createItem()

        binding.btnNext.setOnClickListener {

            // A new entity is built on every click; only the fields mapped below are filled.
            val entity = ArchivesEntity(PregnancyInfo(), null)

            for (item in mAdapter.data) {
                LogCommon.e(TAG, " ${item.title}   ${item.value}")

                // The section header row has id -1 and is skipped. A required row with blank text
                // stops the submit and toasts its hint, e.g. an empty phone row (id 4) shows
                // `hints[3]`.
                if (item.value.isNullOrBlank() && item.id > 0 && item.must) {
                    toast(hints[item.id-1])
                    return@setOnClickListener
                }

                when (item.id) {
                    1 -> entity.opregnant?.frontHeight = item.value
                    2 -> entity.opregnant?.frontWeight = item.value
                    3 -> entity.opregnant?.emergencyContact = item.value
                    // a masked number (containing '*') is not sent back
                    4 -> entity.opregnant?.contactMobile =
                        if (item.value?.contains("*") == true) null else item.value

                    5 -> entity.opregnant?.relationship = item.valueId
                }
            }

            // Identity and status come from the stored profile, not from the form.
            entity.opregnant?.id = AccountHelper.pregnancyInfo?.id
            entity.opregnant?.status = AccountHelper.pregnancyInfo?.status
            entity.opregnant?.userId = AccountHelper.userId

            // The result is not returned here; it arrives through `saveStatus` in `observe`.
            mViewModel.modifyArchives(entity)
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.data[position].id == 5) {
                showListDialog("1364495977460928512") {
                    mAdapter.setRelation(it)
                }
            }
        }
    }

    override fun observe() {
        super.observe()

        mViewModel.saveStatus.observe(this) {
            LogCommon.e(TAG, "observe: 保存成功")
            AccountHelper.saveLoginData()
            // Status 0 goes on to the risk screen; any other status, including a null profile,
            // opens the home route with a cleared task.
            if (AccountHelper.pregnancyInfo?.status == 0) {
                PregnantRiskActivity.start(this)
            } else {
                LRouter.build("/main/home")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(this)
            }
        }
    }

    private fun createItem() {

        val list = mutableListOf<ItemInfo>()
        // A header is inserted before id 3, so the list holds six rows in order: ids 1, 2, -1, 3,
        // 4, 5.
        for (i in 1..5) {
            if (i == 3) {
                list.add(ItemInfo(title = "紧急联系人"))
            }
            list.add(
                ItemInfo(
                    id = i,
                    title = titles[i - 1],
                    hint = hints[i - 1],
                    type = if (i == 5) 2 else 1,
                    must = true,
                ).also {
                    when (i) {
                        1 -> it.value = AccountHelper.pregnancyInfo?.frontHeight
                        2 -> it.value = AccountHelper.pregnancyInfo?.frontWeight
                        3 -> it.value = AccountHelper.pregnancyInfo?.emergencyContact
                        4 -> it.value = AccountHelper.pregnancyInfo?.contactMobile
                        5 -> {
                            // With no stored relationship the code looks up value "1". If no
                            // dictionary child matches, both `value` and `valueId` stay null and
                            // the required check blocks submit.
                            val relId = AccountHelper.pregnancyInfo?.relationship?.toString() ?: "1"
                            val relChild =
                                BaseApplication.getDictionaryForId("1364495977460928512")?.children?.find { dic ->
                                    dic.value == relId
                                }
                            it.value = relChild?.name
                            it.valueId = relChild?.value?.toIntOrNull()
                        }
                    }
                }
            )
        }

        mAdapter.setNewInstance(list)
    }

    /**
     * Nothing is shown when the dictionary has no children. A click looks the dictionary up again
     * and takes the child at the clicked index, passing null if that index is out of range.
     */
    private fun showListDialog(key: String, listener: ((DictionaryChildren?) -> Unit)?) {
        val data = BaseApplication.getDictionaryForId(key)?.children?.map { it.name }
        if (data.isNullOrEmpty()) return

        ListDialog()
            .setList(data)
            .setOnClickItemListener { adapter, view, position ->
                listener?.invoke(
                    BaseApplication.getDictionaryForId(key)?.children?.getOrNull(position)
                )
            }
            .show(supportFragmentManager, "ListDialog")
    }

    /**
     * The defaults (id -1, type 0) describe a section header row.
     */
    private data class ItemInfo(
        val id: Int = -1,
        val title: String? = null,
        val hint: String? = null,
        val type: Int = 0,
        val must: Boolean = false,
        var value: String? = null,
        var valueId: Int? = null,
    )

    /**
     * Layout id 0 is passed because `onCreateDefViewHolder` picks the layout per view type.
     */
    private class MyAdapter : BaseQuickAdapter<ItemInfo, BaseViewHolder>(0) {

        override fun getDefItemViewType(position: Int): Int {
            // A row's `type` doubles as its view type, so header, edit and picker rows are
            // recycled separately.
            return data[position].type
        }

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BaseViewHolder {
            return createBaseViewHolder(
                parent,
                when (viewType) {
                    1 -> R.layout.item_perfect_edit_layout
                    2 -> R.layout.item_perfect_text_layout
                    else -> R.layout.item_hospital_section_layout
                }
            )
        }

        override fun convert(holder: BaseViewHolder, item: ItemInfo) {

            when (item.type) {
                1, 2 -> {
                    // Required rows get a small coloured superscript asterisk after the title.
                    val titleBuild = SpanUtils().append(item.title ?: "")
                    if (item.must) {
                        titleBuild.append("*")
                            .setForegroundColor(
                                ContextCompat.getColor(context, com.daltalix.common.R.color.color_FF406F)
                            )
                            .setFontSize(10, true)
                            .setSuperscript()
                    }
                    holder.setText(R.id.tv_title, titleBuild.create())
                    val et = holder.getView<TextView>(R.id.edit_name)
                    (et.getTag(R.id.edit_name) as? TextWatcher)?.let { et.removeTextChangedListener(it) }
                    et.hint = item.hint
                    et.text = item.value ?: ""
                    // These calls run on every bind, before the id-specific settings below, so
                    // rows 3 and 5 keep only these.
                    et.maxLength(0)
                    et.inputDecimal()

                    // Per-id limits: height 3 characters, weight 8, name 6, phone 11; the picker
                    // row (id 5) gets none.
                    when (item.id) {
                        1 -> {
                            et.maxLength(3)
                            et.inputType = InputType.TYPE_CLASS_NUMBER
                        }

                        2 -> {
                            et.maxLength(8)
                            et.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            et.inputDecimal(1)
                        }

                        3 -> {
                            et.maxLength(6)
                            et.inputType = InputType.TYPE_CLASS_TEXT
                        }

                        4 -> {
                            et.maxLength(11)
                            et.inputType = InputType.TYPE_CLASS_NUMBER
                        }
                    }

                    // Only an `EditText` gets a watcher. The watcher writes straight into this
                    // `item`, which is the object the submit loop reads.
                    if (et is EditText) {
                        val watcher = TextWatcherBridge().apply {
                            afterTextChanged {
                                item.value = it?.toString()
                            }
                        }
                        // The watcher is stored as a tag so the next bind of this view can find
                        // and remove it.
                        et.setTag(R.id.edit_name, watcher)
                        et.addTextChangedListener(watcher)

                        et.closeEmoji()
                    }
                }

                0 -> {
                    // A header row's whole item view is expected to be a `TextView`; if it is not,
                    // nothing is set.
                    val tv = holder.itemView as? TextView
                    tv?.text = item.title ?: ""
                }
            }
        }

        fun setRelation(child: DictionaryChildren?) {
            // A null selection (an out-of-range pick) leaves the row unchanged.
            if (child == null) return
            val item = data.find { it.id == 5 }
            item?.value = child.name
            item?.valueId = child.value.toIntOrNull()
            val index = data.indexOf(item)
            // In the list built by `createItem` the relationship row is at index 5, so only that
            // row is rebound.
            if (index != -1) notifyItemChanged(index) else notifyDataSetChanged()
        }
    }
}
