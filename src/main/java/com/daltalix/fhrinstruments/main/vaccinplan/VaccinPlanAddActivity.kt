/*
 * Lists a baby's vaccine records so the user can pick which ones to add to the vaccination plan,
 * then submits the picked ones. `start` passes a baby id and an optional outside list as extras.
 * `initDataVB` loads the records through `VaccinPlanViewModel` and wires the row clicks. Each
 * add/remove toggle runs `addOrRemove` → `calculatePromptWords`, which checks equivalent vaccines
 * in `outList` and among selected rows before changing the `isAddSelect` flags. The flags on
 * `mAdapter.data`, together with `lastItem`, are the state shared by the click handlers and the
 * LiveEventBus handler. Confirm sends every flagged row, and the activity finishes once the view
 * model reports success.
 */
package com.daltalix.fhrinstruments.main.vaccinplan

import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.secondsTipsBottomCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPlanAddBinding
import com.daltalix.fhrinstruments.main.vaccinplan.bean.EventBusVaccinDetailAdd
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailRequest
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailResult
import java.io.Serializable

class VaccinPlanAddActivity :
    BaseNewVMActivity<ActivityVaccinPlanAddBinding, VaccinPlanViewModel>(ActivityVaccinPlanAddBinding::inflate) {

    companion object {
        /**
         * Launches for result with request code 103. `as? Serializable` turns a list that is not
         * `Serializable` into a null extra, which `initDataVB` then replaces with an empty list.
         */
        fun start(
            context: FragmentActivity,
            babyId: String?,
            babyPlanlist: MutableList<VaccinPlanDetailResult>? = null,
        ) {
            val intent = Intent(context, VaccinPlanAddActivity::class.java);
            intent.putExtra("babyId", babyId)
            intent.putExtra("list", babyPlanlist as? Serializable)
            context.startActivityForResult(intent, 103)
        }
    }

    /**
     * Row last opened in the detail screen; add/remove bus events are applied to this row.
     */
    var lastItem: VaccinPlanDetailResult? = null;
    /**
     * Records from the `list` extra, checked as a second source of equivalent-vaccine conflicts.
     */
    var outList: MutableList<VaccinPlanDetailResult>? = null;
    /**
     * Kept so `onDestroy` can unregister the `observeForever` observer.
     */
    private var addRemoveObserver: Observer<EventBusVaccinDetailAdd>? = null


    val mAdapter: VaccinPlanAddAdapter by lazy { VaccinPlanAddAdapter() }

    // Extra bottom space below the last item
    val itemdecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Only the row at the last adapter position gets 100dp of bottom space; all other rows
            // keep zero offsets.
            val ashCount: Int = parent.getChildAdapterPosition(view)
            val dp100 = dp2px(100f);
            if (ashCount == mAdapter.data.size - 1
            ) {
                outRect.bottom =
                    (dp100)
            }

        }
    }


    override fun viewModelClass(): Class<VaccinPlanViewModel> {
        return VaccinPlanViewModel::class.java;
    }

    override fun ActivityVaccinPlanAddBinding.initDataVB() {
        val mBinding = this
        with(mBinding) {

            RvUtils.with(this@VaccinPlanAddActivity)
                .itemDecoration(itemdecoration)
                .adapter(mAdapter)
                .into(mBinding.recyclerView);
            val outList0 =
                intent.getSerializableExtra("list") as? MutableList<VaccinPlanDetailResult>
            // A missing extra becomes an empty list, so the later `outList!!` never meets null.
            outList = outList0 ?: ArrayList<VaccinPlanDetailResult>();

            val babyId0 = intent.getStringExtra("babyId");
            // The records come back through `getBabyVaccineRecordListLiveData` in `observe`.
            mViewModel.getBabyVaccineRecordList(babyId0, 2);
            mAdapter.setOnItemClickListener { adapter, view, position ->
                val item = mAdapter.getItem(position)
                // Stored before the detail screen opens, so a later bus event knows which row it
                // targets.
                lastItem = item;
                item.let {
                    VaccinPlanDetailActivity.start(
                        this@VaccinPlanAddActivity, item.vaccineId,
                        item, true
                    )
                }

            }

            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                val item = mAdapter.getItem(position)
                when (view.id) {
                    R.id.btnAddOrRemove -> {
                        // Leaves `isDialogConfirm` at true, so any conflict is shown in a bottom
                        // dialog before the flags change.
                        addOrRemove(item, (outList ?: ArrayList()))
                    }
                }
            }

            llLeftImg1.setOnClickListener {
                onBackPressed()
            }
            setAdapterEmpty(mAdapter)

            // Sends only rows whose `isAddSelect` is set; with none it shows a toast and makes no
            // request. Result 666 is set before the request, and `finish` runs only in the success
            // observer.
            btnConfirm.setOnClickListener {
                val data = mAdapter.data
                val filter = mutableListOf<VaccinPlanDetailResult>();
                data.forEach {
                    if (it.isAddSelect) {
                        filter.add(it);
                    }
                }
                if (filter.size < 1) {
                    toast("请先添加数据")
                    return@setOnClickListener;
                }
                setResult(666);
                val result = VaccinPlanDetailRequest(
                    babyId = babyId0,
                    type = 1,
                    userId = AccountHelper.userId,
                    vaccinePlanType = 3,
                    babyVaccineRecords = filter,
                );
                mViewModel.generateBabyVaccineRecord(result)
            }
        }
    }

    /**
     * Applies the outcome of `calculatePromptWords`. An empty tip posts an empty string on the
     * tips key. With a tip, the dialog's right button or a confirmed bus event does three things:
     * it clears the conflicting selected rows, toggles `item`, and marks every row with the same
     * `vaccineId` as selected. An unconfirmed bus event only posts the tip text.
     */
    private fun addOrRemove(
        item: VaccinPlanDetailResult?,
        outList: MutableList<VaccinPlanDetailResult>?,
        isDialogConfirm: Boolean = true,//是否为弹窗确定调用
        isComfirm: Boolean = false,//是否确定
    ) {

        calculatePromptWords(item!!, outList!!) { result, r ->
            if (TextUtils.isEmpty(result)) {
                LiveEventBus.get<String>("liveevent_key_vaccin_detail_dialog_add_tips")
                    .post("")
            } else {
                if (isDialogConfirm) {
                    secondsTipsBottomCommon(
                        context = this@VaccinPlanAddActivity,
                        tips = result,
                        callbackleft = {},
                        callbackright = {
                            r.forEach { it.isAddSelect = false }
                            item!!.isAddSelect = !item.isAddSelect
                            mAdapter.data.filter { it.vaccineId == item.vaccineId }
                                .forEach { it.isAddSelect = true }
                            mAdapter.notifyDataSetChanged()
                        })
                } else {
                    if (isComfirm) {
                        r.forEach { it.isAddSelect = false }
                        item!!.isAddSelect = !item.isAddSelect
                        mAdapter.data.filter { it.vaccineId == item.vaccineId }
                            .forEach { it.isAddSelect = true }
                        mAdapter.notifyDataSetChanged()
                    } else {
                        LiveEventBus.get<Any?>("liveevent_key_vaccin_detail_dialog_add_tips")
                            .post(result)
                    }


                }
            }
        }
    }

    /**
     * Has three outcomes. An already selected item is deselected, together with every row sharing
     * its `vaccineId`. An item with no equivalent conflicts is selected directly. Otherwise only a
     * tip is built and nothing changes. Example: the item has `vaccineId` 7, `outList` holds A
     * with `equivalentVaccineIds` "7,9", and the selected row B has "7". The tip then names "A、B",
     * while the removal list holds only B, since `outList` entries are never passed on.
     */
    fun calculatePromptWords(
        item: VaccinPlanDetailResult,
        outList: MutableList<VaccinPlanDetailResult>,
        function: (tips: String, removeList: MutableList<VaccinPlanDetailResult>) -> Unit,
    ) {
        if (item.isAddSelect) {
            item.isAddSelect = !item.isAddSelect;
            mAdapter.data.filter { it.vaccineId == item.vaccineId }
                .forEach { it.isAddSelect = false }
            mAdapter.notifyDataSetChanged()
            function("", mutableListOf<VaccinPlanDetailResult>())
            return;
        }

        val outListNames = outList.filter {
            // Splitting on commas matches whole ids only, so "17" does not match 7.
            it.equivalentVaccineIds?.split(",")?.contains(item.vaccineId) ?: false
        };
        val mAdapterData = mAdapter.data;
        val filter = mAdapterData?.filter {
            (it.isAddSelect) && (it.equivalentVaccineIds?.split(",")
                ?.contains(item.vaccineId) ?: false)
        }


        var outListTotal = mutableListOf<VaccinPlanDetailResult>()
        outListTotal.addAll(outListNames)
        outListTotal.addAll(filter ?: mutableListOf())
        // Deduplicate by vaccineId, keeping insertion order
        val hashMapOf = linkedMapOf<String?, VaccinPlanDetailResult>()
        // A repeated `vaccineId` replaces the stored record but keeps its first position.
        outListTotal.forEach { VaccinPlanDetailResult ->
            hashMapOf.put(VaccinPlanDetailResult.vaccineId, VaccinPlanDetailResult)
        }
        val arrListPeekItem = hashMapOf.values.toMutableList();

        var arrListPeekS = "";
        arrListPeekItem.forEach {
            arrListPeekS = arrListPeekS + it.vaccineName
            arrListPeekS += "、";
        }


        if (arrListPeekItem.size > 0) {
            // Each name is followed by "、", so the last separator is dropped, for example "A、B、"
            // becomes "A、B".
            val s = arrListPeekS.dropLast(1);
            function(
                "接种：${item.vaccineName}" +
                        "，则不需要再接种：${s}" +
                        "。更新疫苗接种计划后将自动移除不需要接种的疫苗。",
                filter?.toMutableList() ?: mutableListOf()
            )
        } else {
            // `item` was unselected to reach this point, so the toggle always selects it.
            item.isAddSelect = !item.isAddSelect;
            mAdapter.data.filter { it.vaccineId == item.vaccineId }
                .forEach { it.isAddSelect = true }
            mAdapter.notifyDataSetChanged()
            function("", filter?.toMutableList() ?: mutableListOf())
        }


    }

    /**
     * Saving succeeds when the generate LiveData fires: a toast is shown and the activity closes.
     */
    override fun observe() {
        super.observe()

        with(mViewModel) {
            generateBabyVaccineRecordLiveData.observe(this@VaccinPlanAddActivity) { chart ->
                toast("更新成功");
                finish();
            }

            getBabyVaccineRecordListLiveData.observe(this@VaccinPlanAddActivity) { chart ->
                chart.first?.let {
                    var str = "";
                    // Consecutive rows with the same `recommendedTimeName` hide their point, so
                    // only the first row of each group shows one. For names X, X, Y the flags are
                    // false, true, false, and `lastShowPoint` ends at 2.
                    it.forEachIndexed { index, it ->
                        if (str == it.recommendedTimeName) {
                            it.isHidePoint = true;
                        } else {
                            mAdapter.lastShowPoint = index
                            it.isHidePoint = false;
                        }
                        str = it.recommendedTimeName ?: "";
                    }
                    mAdapter.addData(it)
                }

            }

            // `observeForever` is not bound to the lifecycle, which is why `onDestroy` removes the
            // observer explicitly. The event's flag is written onto `lastItem` first, so
            // `calculatePromptWords` branches on the value the event carried.
            LiveEventBus.get(
                "liveevent_key_vaccin_addlist_add_remove",
                EventBusVaccinDetailAdd::class.java
            ).observeForever(Observer<EventBusVaccinDetailAdd> { add ->
                val mPeekItem = lastItem;
                mPeekItem?.let {
                    mPeekItem.isAddSelect = add.isAddSelect;

                    addOrRemove(mPeekItem as VaccinPlanDetailResult, outList ?: ArrayList(), false, add.isComfirm)
                }
            }.also { addRemoveObserver = it })
        }

    }

    override fun onDestroy() {
        // Without this removal, the bus would keep a reference to this destroyed activity and keep
        // delivering events to it.
        addRemoveObserver?.let {
            LiveEventBus.get(
                "liveevent_key_vaccin_addlist_add_remove",
                EventBusVaccinDetailAdd::class.java
            ).removeObserver(it)
        }
        addRemoveObserver = null
        super.onDestroy()
    }

    override fun ActivityVaccinPlanAddBinding.initViewVB() {
        val mBinding = this
        setTopviewGone();
        StatusBarUtils.setTranslucentBar(window, true, false, true);
        // The bar is translucent, so the root is padded by the status bar height to keep content
        // below it.
        mBinding.root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
    }


}
