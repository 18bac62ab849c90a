/*
 * Shows the user's current pregnancy-record status as four selectable cards, plus a list of
 * newborn records, and sends taps on them to edit, change-status or new-record screens. initData
 * starts the view-model loads, and observe() reacts to the resulting LiveData and to LiveEventBus
 * refresh events. A non-null userRecordInfo becomes currentPregnancyInfo, with a copy() kept in
 * item, and queryPregnancyStatus then redraws the selected card and edit icons from it. onClick
 * compares the tapped card with currentPregnancyInfo.status: the same status opens the editor for
 * item, status 1 first offers a bottom sheet, and anything else asks for confirmation, then writes
 * the new status into item before launching.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.databinding.ActivityMyRecordListBinding
import com.daltalix.account.ui.perfectdata.PregnancyDataViewModel
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.JumperDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.TimLog

/**
 * Builds its view through ActivityMyRecordListBinding.inflate and works with the
 * PregnancyDataViewModel class returned by viewModelClass().
 */
class MyRecordListActivity :
    BaseVMActivity<ActivityMyRecordListBinding, PregnancyDataViewModel>(ActivityMyRecordListBinding::inflate) {

    /**
     * One lazy adapter instance: observe() feeds it rows, and initData attaches it to the
     * RecyclerView and its click listener.
     */
    private val mAdapter by lazy { MyAdapter() }

    /**
     * Last non-null record from userRecordInfo, or null until the first one arrives. While it is
     * null, every status check in onClick fails, so each card except openNewPregnancy falls
     * through to its showChangeStatusDialog branch; the add-baby button opens the new-record
     * screen.
     */
    var currentPregnancyInfo: PregnancyInfo? = null

    /**
     * Mirror of currentPregnancyInfo?.status, written by queryPregnancyStatus.
     */
    var status: Int? = null
    /**
     * The copy() of currentPregnancyInfo. showChangeStatusDialog and startAddBabyActivity write
     * status and defaultFlag on this object rather than on currentPregnancyInfo, and each new
     * userRecordInfo emission replaces it.
     */
    var item: PregnancyInfo? = null
    /**
     * Row last tapped in the list; its id is also what startAddBabyActivity passes as
     * pregnancyInfoId.
     */
    var data: PregnancyInfo? = null
    /**
     * Read from the "showUpdate" extra, defaulting to 0, and forwarded unchanged to
     * HealthRecordPregnancyNewActivity.
     */
    var showUpdate: Int = 0

    private class MyAdapter :
        BaseQuickAdapter<PregnancyInfo, BaseViewHolder>(R.layout.activity_my_record_list_item) {
        /**
         * newbornSex 2 picks the girl icon, and any other value, null included, picks the boy
         * icon. Null name or age fall back to fixed texts. iv_bg shows only when isDefault is
         * exactly true, so null counts as false.
         */
        override fun convert(holder: BaseViewHolder, item: PregnancyInfo) {
            holder.setImageResource(
                R.id.image,
                if (item.newbornSex == 2) R.mipmap.icon_baby_sex_girl else R.mipmap.icon_baby_sex_boy
            )
                .setText(R.id.tvName, item.newbornName ?: "宝宝")
                .setText(R.id.tvDay, item.babyAgeStr ?: "0天")
                .setVisible(R.id.iv_bg, item.isDefault == true)
        }

    }

    override fun observe() {
        super.observe()
        //孕育信息详情
        mViewModel.userRecordInfo.observe(this) {
            // Null emissions are ignored, so the screen keeps the previous record.
            if (it == null) return@observe
            // Order matters: the record is stored globally and copied into item before
            // queryPregnancyStatus reads currentPregnancyInfo to redraw.
            AccountHelper.setPregnancyInfo(it)
            currentPregnancyInfo = it
            item = currentPregnancyInfo?.copy()
            queryPregnancyStatus()
            // Posts on a key that this activity does not observe, so the post does not loop back
            // into its own refresh handlers.
            LiveEventBus.get<Boolean>("action.refresh.pregnancy.info.my").post(true)
        }
        //保存
        mViewModel.savePregnancyInfo.observe(this) {
            if (it == null) return@observe
            // After a save, all three loads are re-requested. The queryPregnancyStatus call below
            // still sees the old record; the redraw with saved data comes when userRecordInfo
            // emits again.
            AccountHelper.saveLoginData()
            mViewModel.getPregnantWithNewborn()
            mViewModel.getUserRecordInfo_2()
            mViewModel.getUserInfoDetail()
            queryPregnancyStatus()
        }
        //新生儿列表详情
        mViewModel.newbornbabyList.observe(this) {
            // A null list passes null to setNewInstance, and a non-null list is handed over as a
            // mutable copy.
            mAdapter.setNewInstance(it?.toMutableList())
        }
        //刷新孕育信息
        LiveEventBus.get<Any>("action.refresh.pregnancy.info").observe(this) {
            // Same reload sequence as after a save, triggered from elsewhere through the bus.
            TimLog.i("refresh pregnancy info by observe event in my record list")
            mViewModel.getPregnantWithNewborn()
            mViewModel.getUserRecordInfo_2()
            mViewModel.getUserInfoDetail()
            queryPregnancyStatus()
        }
        //刷新孕育信息
        LiveEventBus.get<Any>("end.refresh.pregnancy.info").observe(this) {
            // Reloads without an immediate redraw; the redraw follows from the userRecordInfo
            // observer.
            mViewModel.getPregnantWithNewborn()
            mViewModel.getUserRecordInfo_2()
            mViewModel.getUserInfoDetail()
        }
        //删除宝宝
        LiveEventBus.get<Any>("delete_baby_result").observe(this) {
            // Payloads are typed Any, so only a value equal to Boolean true reloads the newborn
            // list.
            if (it == true) {
                mViewModel.getPregnantWithNewborn()
            }
        }

    }

    override fun viewModelClass(): Class<PregnancyDataViewModel> = PregnancyDataViewModel::class.java

    override fun initData() {
        builderTitleBar()
        // Read before any click can happen, so every editor launch gets the value passed by
        // startAct or startActivity.
        showUpdate = intent.getIntExtra("showUpdate", 0)

        mAdapter.setOnItemClickListener { _, _, position ->
            data = mAdapter.data[position]
            // Rows with a name open the editor for that newborn under the global pregnancy record;
            // rows with a null name go to the add-baby flow for that row.
            if (data?.newbornName != null) {
                HealthImprovePregnantActivity.start(this, AccountHelper.pregnancyInfo, data?.newbornId)
            } else {
                startAddBabyActivity(data)
            }
        }

        RvUtils.with(this).adapter(mAdapter)
            .into(binding.recyclerView)

        mViewModel.getPregnantWithNewborn()
        mViewModel.getUserInfoDetail()
        // At this point currentPregnancyInfo is still null, so all edit icons are hidden and no
        // when branch matches, leaving the selection images as the layout defines them.
        queryPregnancyStatus()

        // The activity itself is the click listener; each of these views is routed through onClick
        // by its id.
        binding.tvAddBaby.setOnClickListener(this)
        binding.notYetPregnantLayout.setOnClickListener(this)
        binding.ppConstraintLayout.setOnClickListener(this)
        binding.pregnantConstraintLayout.setOnClickListener(this)
        binding.pregnantConstraintLayout.setOnClickListener(this)
        binding.ppConstraintLayout.setOnClickListener(this)
        binding.birthRelative.setOnClickListener(this)
        binding.openNewPregnancy.setOnClickListener(this)

        mViewModel.getUserRecordInfo_2()
    }

    private fun builderTitleBar() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusbar)
        // Sets the title text; the back arrow just finishes the activity.
        binding?.topConlayout?.topTitles?.text = "档案状态"
        binding.topConlayout.llLeftImgs.setOnClickListener {
            finish()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvAddBaby -> {
                // Only while the record is pregnant (status 0) does the button offer a choice
                // between the baby being born and a separate new baby. Otherwise it goes straight
                // to a new status-1 record, with 1 instead of 0 as the second argument.
                if (currentPregnancyInfo != null && currentPregnancyInfo?.status == 0) {
                    showAddBabyDialog(
                        onBabyBorn = {
                            AddBabyActivity.start(
                                this,
                                null,
                                currentPregnancyInfo,
                                AccountHelper.userInfo.value,
                                pregnancyInfoId = currentPregnancyInfo?.id,
                                1,
                            )
                        },
                        onAddNewBaby = {
                            HealthRecordPregnancyNewActivity.start(
                                this, PregnancyInfo().apply {
                                    // A fresh record preset to status 1, the baby-born status.
                                    status = 1
                                },
                                0,
                                0,
                                1
                            )
                        }
                    )
                } else {
                    HealthRecordPregnancyNewActivity.start(
                        this, PregnancyInfo().apply {
                            status = 1
                        },
                        1,
                        0,
                        1
                    )
                }
            }
            R.id.notYetPregnantLayout -> {
                // While the record is in status 1, the three other cards first ask whether to
                // change this record or open a new one. Changing leads to the same confirmation
                // dialog used for other statuses.
                if (currentPregnancyInfo?.status == 1) {
                    showChangeOrOpenNewProfileDialog(3) {
                        showChangeStatusDialog(3)
                    }
                    return
                }
                if (currentPregnancyInfo?.status == 3) {
                    // Tapping the card matching the current status edits the record copy instead
                    // of changing status.
                    HealthRecordPregnancyNewActivity.start(this, item, 3, showUpdate)
                } else {
                    showChangeStatusDialog(3)
                }
            }
            R.id.ppConstraintLayout -> {
                if (currentPregnancyInfo?.status == 1) {
                    showChangeOrOpenNewProfileDialog(4) {
                        showChangeStatusDialog(4)
                    }
                    return
                }
                // Same pattern for status 4: edit when already 4, otherwise confirm a change.
                if (currentPregnancyInfo?.status == 4) HealthRecordPregnancyNewActivity.start(
                    this,
                    item,
                    4, showUpdate
                )
                else showChangeStatusDialog(4)
            }
            R.id.pregnantConstraintLayout -> {
                if (currentPregnancyInfo?.status == 1) {
                    showChangeOrOpenNewProfileDialog(0) {
                        showChangeStatusDialog(0)
                    }
                    return
                }
                // Same pattern for status 0.
                if (currentPregnancyInfo?.status == 0) HealthRecordPregnancyNewActivity.start(
                    this,
                    item,
                    0,
                    showUpdate
                ) else showChangeStatusDialog(
                    0
                )
            }
            R.id.birthRelative -> {
                // The birth card has no bottom sheet. From any other status, confirming takes
                // showChangeStatusDialog's status-1 branch, which goes to the add-baby screen.
                if (currentPregnancyInfo?.status == 1) HealthRecordPregnancyNewActivity.start(
                    this,
                    item,
                    1,
                    showUpdate
                ) else showChangeStatusDialog(1)
            }
            // Always asks for confirmation before starting a new pregnancy stage, whatever the
            // current status.
            R.id.openNewPregnancy -> showOpenNewPregnancyDialog()
        }
    }

    private fun showOpenNewPregnancyDialog() {
        val dialog = JumperDialog(
            "提示", "开启新的孕育阶段会影响到您正在进行的服务，请谨慎开启", "开启", "取消", false, getDrawable(
                R.mipmap.dialog_dangerous
            )
        ).apply {
            setJumperDialogBinds(object : JumperDialog.JumperDialogBind {
                override fun onSubmit() {
                    HealthRecordPregnancyNewActivity.start(
                        this@MyRecordListActivity,
                        PregnancyInfo().apply {
                            // New stage defaults: status 0, newbornSex 1, and hospital name and id
                            // copied from AccountHelper.hospital, which may be null.
                            status = 0
                            newbornSex = 1
                            hospitalName = AccountHelper.hospital?.name
                            hospitalId = AccountHelper.hospital?.id
                        }, 0, 0, 1, 1
                    )
                }

                override fun onCancel() {}

            })
        }
        dialog.show(supportFragmentManager, "fetalHeartBindDialog")

    }

    private fun showChangeStatusDialog(position: Int) {
        val dialog = JumperDialog("温馨提示", "修改状态会影响服务中档案的孕育状态，确定修改！", "确定", "取消", false, null).apply {
            setJumperDialogBinds(object : JumperDialog.JumperDialogBind {
                override fun onSubmit() {
                    // Status is written before branching, so in the status-1 branch
                    // startAddBabyActivity passes item?.status, now 1, as its last argument.
                    item?.status = position
                    when (position) {
                        1 -> {
                            startAddBabyActivity(item)
                        }
                        else -> {
                            // Clears defaultFlag on the copy before the editor receives it, with
                            // updateStatus = 1 marking a status change.
                            item?.defaultFlag = null
                            HealthRecordPregnancyNewActivity.start(
                                this@MyRecordListActivity,
                                item,
                                position,
                                showUpdate,
                                updateStatus = 1
                            )
                        }
                    }

                }

                override fun onCancel() {}

            })
        }
        dialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }


    private fun showChangeOrOpenNewProfileDialog(position: Int, onChangeProfile: () -> Unit) {
        // Only positions 3, 0 and 4 have options; any other value gives an empty sheet. The
        // callers here pass only those three.
        val list = when (position) {
            3 -> {
                arrayListOf("修改服务中的档案状态", "新建档案，开启尚无孕育状态")
            }
            0 -> {
                arrayListOf("修改服务中的档案状态", "新建档案，开启怀孕状态")
            }
            4 -> {
                arrayListOf("修改服务中的档案状态", "新建档案，开启备孕状态")
            }
            else -> {
                mutableListOf()
            }

        }

        CommonBottomOptionsSelectDialog(this).apply {
            setDialogSetting(CommonBottomOptionsSelectDialog.DialogSetting(
                list
            ) { dialog, index, _ ->
                dialog.dismiss()
                // Index 0 runs the caller's change-status callback. Index 1 opens a new record in
                // the chosen status with originStatus 1, since this sheet is only shown when the
                // current status is 1.
                when (index) {
                    0 -> onChangeProfile()
                    1 -> HealthRecordPregnancyNewActivity.start(
                        this@MyRecordListActivity, PregnancyInfo().apply {
                            this.status = position
                            this.newbornSex = 1
                            this.hospitalName = AccountHelper.hospital?.name
                            this.hospitalId = AccountHelper.hospital?.id
                        }, 0, 0, 1,
                        originStatus = 1,
                        newStatus = position
                    )
                }
            })
            show()
        }
    }

    private fun showAddBabyDialog(onBabyBorn: () -> Unit, onAddNewBaby: () -> Unit) {
        // Index 0 of this list maps to onBabyBorn and index 1 to onAddNewBaby below.
        val list = arrayListOf("宝宝出生了", "添加一个新宝宝")
        CommonBottomOptionsSelectDialog(this).apply {
            setDialogSetting(CommonBottomOptionsSelectDialog.DialogSetting(
                list
            ) { dialog, index, _ ->
                dialog.dismiss()
                when (index) {
                    0 -> onBabyBorn()
                    1 -> onAddNewBaby()
                }
            })
            show()
        }
    }


    private fun startAddBabyActivity(mItem: PregnancyInfo?) {
        // Clears defaultFlag on whichever object is passed: the tapped row from the list click, or
        // item from the status dialog. pregnancyInfoId still comes from data and the status from
        // item, whatever mItem is.
        mItem?.defaultFlag = null
        AddBabyActivity.start(
            this,
            null,
            mItem,
            AccountHelper.userInfo.value,
            pregnancyInfoId = data?.id,
            item?.status
        )
    }

    //查询和设置档案状态
    //档案状态：0 怀孕，1 宝宝出生，3 尚无孕育，4 备孕
    fun queryPregnancyStatus() {
        // Edit icons are recomputed first, then the selection images.
        initEditIconVisible()
        status = currentPregnancyInfo?.status
        // Null status or any value outside 0, 1, 3 and 4 matches no branch, so the four images
        // keep what they last showed.
        when (status) {
            1 -> {
                binding.notYetPregnantSel.setImageResource(R.mipmap.pregnancy_status_unselect)
                binding.PregnantSel.setImageResource(R.mipmap.pregnancy_status_unselect)
                binding.PpSel.setImageResource(R.mipmap.pregnancy_status_unselect)
                binding.birthSel.setImageResource(R.mipmap.pregnancy_status_select)
            }
            0 -> {
                binding.notYetPregnantSel.setImageResource(R.mipmap.pregnancy_status_unselect)
                binding.PregnantSel.setImageResource(R.mipmap.pregnancy_status_select)
                binding.PpSel.setImageResource(R.mipmap.pregnancy_status_unselect)
                binding.birthSel.setImageResource(R.mipmap.pregnancy_status_unselect)
            }
            4 -> {
                binding.notYetPregnantSel.setImageResource(R.mipmap.pregnancy_status_unselect)
                binding.PregnantSel.setImageResource(R.mipmap.pregnancy_status_unselect)
                binding.PpSel.setImageResource(R.mipmap.pregnancy_status_select)
                binding.birthSel.setImageResource(R.mipmap.pregnancy_status_unselect)
            }
            3 -> {
                binding.notYetPregnantSel.setImageResource(R.mipmap.pregnancy_status_select)
                binding.PregnantSel.setImageResource(R.mipmap.pregnancy_status_unselect)
                binding.PpSel.setImageResource(R.mipmap.pregnancy_status_unselect)
                binding.birthSel.setImageResource(R.mipmap.pregnancy_status_unselect)
            }
        }
    }

    fun initEditIconVisible() {
        // All four icons are hidden first, so at most one is visible. Status 1 has no branch here,
        // so with a born baby no edit icon shows.
        binding.ivNotYetPregnantEdit.visibility = View.GONE
        binding.ivPregnantEdit.visibility = View.GONE
        binding.ivPpEdit.visibility = View.GONE
        binding.ivBirthEdit.visibility = View.GONE

        when (currentPregnancyInfo?.status) {
            3 -> binding.ivNotYetPregnantEdit.visibility = View.VISIBLE
            0 -> binding.ivPregnantEdit.visibility = View.VISIBLE
            4 -> binding.ivPpEdit.visibility = View.VISIBLE
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, MyRecordListActivity::class.java)
            context?.startActivity(intent)
        }

        /**
         * A null showUpdate is still put under the key; initData reads it with getIntExtra and its
         * default of 0.
         */
        fun startAct(context: Context?, showUpdate: Int?) {
            val intent = Intent(context, MyRecordListActivity::class.java).apply {
                putExtra("showUpdate", showUpdate)
            }
            context?.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context?, showUpdate: Int? = 0) {
            Intent(
                context, MyRecordListActivity::class.java
            ).apply {
                putExtra("showUpdate", showUpdate)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context?.startActivity(this)
            }
        }

    }

}
