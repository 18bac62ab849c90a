/*
 * Shows a pull-to-refresh, paged list of fetal heart records: the rows come from a server query
 * and, when the "position" extra is 0, also from the MonitorDataDao and a FetalHeartLoacalData
 * holder. Tapping a row opens FetalRecordDetailActivity, either by server id or with the record
 * serialized to JSON. Tapping a child view starts an upload chain: it requests a service config by
 * code, checkParams picks a status, the evaluation dialog collects input, and the view model saves
 * the record. View-model LiveData results finish the refresh, drive load-more, offer retry dialogs
 * and delete the saved local record. The selected row in monitorData is shared by every later
 * callback, so it must stay the tapped row until the chain ends.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.DialogUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartRateReportBinding
import com.daltalix.fhrinstruments.fetalheart.adapter.FetalHeartAdapter
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorFetalData
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog.FetalHeartBind
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalDialog
import com.daltalix.fhrinstruments.fhr.monitor.activity.FhrHolder
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartLoacalData
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity

class FetalheartRateReportActivity : BaseVMActivity<ActivityFetalheartRateReportBinding, HomeHealthViewModel>(ActivityFetalheartRateReportBinding::inflate) {
    /**
     * Created lazily on first use; it supplies the evaluation dialog in uploadData and the
     * leastMinutes threshold that checkParams reads.
     */
    val fhrHolder by lazy { FhrHolder() }
    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java
    var monitorDataDao: MonitorDataDao? = null
    var db: AppDatabase? = null
    var commonAdapter2 = FetalHeartAdapter()
    var listSql: List<MonitorData>? = null
    var monitorData: MonitorData? = null
    /**
     * Server page index. loadData resets it to 1, and load-more increments it before each request,
     * so the first load-more asks for page 2.
     */
    var pageNum = 1
    /**
     * Local records gathered by loadData. setRecordData appends them to every server result, and
     * each reload clears them first so local rows are not added twice.
     */
    private var couldList: MutableList<MonitorData> = arrayListOf()
    val fetalLocalData: FetalHeartLoacalData by lazy { FetalHeartLoacalData() }
    /**
     * The config the user picked in the evaluation dialog, kept so a retry after a failed save
     * sends the same choice.
     */
    var mkServiceConfigVO: MkServiceConfigVO? = null
    /**
     * The config fetched by service code, passed into the evaluation dialog as its input.
     */
    var mkServiceConfigVOIntent: MkServiceConfigVO? = null
    /**
     * Remarks from the last evaluation, reused by the save-retry dialog.
     */
    var remarksString = ""


    override fun initData() {
        setTopBar()
        // The DAO must be set before loadData runs (via permissionDialog), because the position-0
        // branch queries it.
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
        binding.smartRefreshlayout.setOnRefreshListener { loadData() }
        setAdapterEmpty(commonAdapter2)
        commonAdapter2.setOnItemClickListener { adapter, view, position ->
            val data: MonitorData? = commonAdapter2.data[position]
            // isLocal 0 opens the detail by server id, falling back to "0". isLocal 1 passes the
            // whole record as JSON. Any other value opens nothing.
            if (data?.isLocal == 0) {
                val monitorId = data?.id ?: "0"
                FetalRecordDetailActivity.startActivity(this@FetalheartRateReportActivity, null, monitorId, 1)
            } else if (data != null && data.isLocal == 1) {
                FetalRecordDetailActivity.startActivity(this@FetalheartRateReportActivity, data.toJsonStr(), null, 1)
            }
        }
        // Only stores the row and requests a config here. checkParams runs once
        // getServiceConfigByCodeLiveData emits, and it reads monitorData at that moment.
        commonAdapter2.setOnItemChildClickListener { adapter, view, position ->
            monitorData = commonAdapter2.data[position]
            if (monitorData?.isXibei == 1) {
                mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE_XIBEI")
            } else {
                mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE")
            }

        }

        // Builds the same query as getMonitorFetalDataByParamVo, but passes true as the third
        // argument to mark a load-more request.
        commonAdapter2?.loadMoreModule?.setOnLoadMoreListener {
            pageNum++
            val fetalHeartHomeBody = MonitorFetalData()
            val intExtra = intent.getIntExtra("position", -1)
            // position 1 filters category 2 and position 2 filters category 3. Position 0 or a
            // missing extra (-1) leaves resultCategoryId unset.
            when (intExtra) {
                1 -> {
                    fetalHeartHomeBody.resultCategoryId = 2
                }
                2 -> {
                    fetalHeartHomeBody.resultCategoryId = 3
                }
            }
            fetalHeartHomeBody.appScene = 0
            fetalHeartHomeBody.businessId = 1
            fetalHeartHomeBody.pageNum = pageNum
            fetalHeartHomeBody.pageSize = 10
            mViewModel.getMonitorFetalDataByParamVo(fetalHeartHomeBody, 0, true)
        }
        RvUtils.with(this).adapter(commonAdapter2).into(binding.recyclerView)
        // permissionDialog only calls loadData, so the first fetch starts here, after the adapter
        // is attached.
        permissionDialog()
    }

    /**
     * Scans heartRateFirst for the first positive value. If the list is null, empty or all
     * non-positive, it shows the retest toast instead of uploading. The return after the first
     * match means at most one upload per call.
     */
    fun checkParams(data: MonitorData?) {
        data?.monitorData?.data?.heartRateFirst?.forEach {
            if (it > 0) {
                val billType = data?.billType
                // billType 1 or 7 sets status 2. billType 3 asks the user when the recording is
                // long enough. Any other type sets status 1.
                if (billType == 1 || billType == 7) {
                    data?.status = 2
                    uploadData(data)
                } else if (billType == 3) {
                    val lastTime =
                        data.monitorData?.data?.heartRateFirst?.size ?: 0
                    // The list size must reach leastMinutes × 120. For example, with leastMinutes
                    // 10 a list of 1200 entries shows the interpretation dialog, while 1199
                    // uploads at once with status 1.
                    if (lastTime >=  FhrHolder.leastMinutes * 120) {
                        showOrderByTimeDialog(data)
                    } else {
                        data?.status = 1
                        uploadData(data)
                    }
                } else {
                    data?.status = 1
                    uploadData(data)
                }
                return
            }
        }
        toast("本次监护断点较多，请重测")
    }


    private fun uploadData(data: MonitorData?) {
        // The twin-birth flag comes from monitorData, the selected row, not from the data
        // parameter. The cancel callback only dismisses the dialog, so no save happens.
        fhrHolder.showEvaluationDialog(
            this,
            supportFragmentManager,
            monitorData?.isXibei == 1,
            mkServiceConfigVOIntent,
            true,
            { dialog ->
                dialog?.dismiss()
            }
        ) { position, selectedConfig, remarks ->
            this.remarksString = remarks ?: ""
            // Remarks and the selected config are stored before saving so the retry dialog in
            // observe can resend them.
            this.mkServiceConfigVO = selectedConfig
            data?.fetalPosition = position
            if (monitorData?.isXibei != 1) {
                data?.monitorData?.data?.nowMovement = selectedConfig?.nowMovement
                data?.monitorData?.data?.lastMovement = selectedConfig?.lastMovement
                data?.monitorData?.data?.discomfortFlag = selectedConfig?.discomfortFlag
            }
            // A null record shows a toast and skips showLoading, so no spinner is left waiting for
            // a result.
            if (data == null) {
                toast("本地胎监记录不存在，请重新监测")
            } else {
                // Hidden again by the save-failure, file-failure, delete or list observers.
                showLoading()
                data?.monitorData?.data?.nowMovement = selectedConfig?.nowMovement
                data?.monitorData?.data?.lastMovement = selectedConfig?.lastMovement
                data?.monitorData?.data?.discomfortFlag = selectedConfig?.discomfortFlag
                mViewModel.saveOrUpdateMonitorDataRecordList(data, remarksString, selectedConfig)
            }
        }
    }

    /**
     * "需要解读" sets status 2 and the other button sets status 1. Both continue through the same
     * evaluation and save path.
     */
    private fun showOrderByTimeDialog(data: MonitorData?) {
        showCommonDialog(
            "提示",
            "本次胎心监测是否需要解读？",
            "需要解读",
            "不需要解读",
            object : FetalHeartBind {
                override fun onSubmit() {
                    data?.status = 2
                    uploadData(data)
                }

                override fun onCancel() {
                    data?.status = 1
                    uploadData(data)
                }
            })
    }

    private fun showCommonDialog(
        title: String,
        content: String,
        submit: String,
        cancel: String,
        bind: FetalHeartBind,
        isMixedDischarge: Boolean = false,
    ) {
        // Any exception while showing the dialog is swallowed. The record then is neither uploaded
        // nor given a status.
        try {
            val fetalHeartBindDialog = FetalHeartBindDialog(title, content, submit, cancel, isMixedDischarge)
            fetalHeartBindDialog.setFetalHeartBinds(bind)
            fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
        } catch (e: java.lang.Exception) {
        }
    }

    private fun setTopBar() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        binding.topConlayout.topConlayouts.setBackgroundColor(getColorExt(R.color.color_F1F3F5))
        binding.topConlayout.topTitles.text = "胎心记录"
        binding.topConlayout.llLeftImgs.setOnClickListener { finish() }
    }

    /**
     * Position 0 merges the DAO rows for the current user with the holder's records. Other
     * positions show only server data. In every case page 1 is requested afterwards.
     */
    fun loadData() {
        setEmptyText("暂无数据")
        pageNum = 1
        couldList.clear()
        val intExtra = intent.getIntExtra("position", -1)
        when (intExtra) {
            0 -> {
                val userId = AccountHelper.userId
                val allMonitorDatas = monitorDataDao?.queryByuserIdOrMonitorId(userId)
                allMonitorDatas?.let {
                    if (it.isNotEmpty()) {
                        couldList.addAll(it)
                    }
                }
                val allLocalData = fetalLocalData.getAllMonitorDatas()
                couldList.addAll(allLocalData)
            }
        }
        getMonitorFetalDataByParamVo(pageNum)
    }

    fun updatelayout() {
        loadData()
    }

    override fun observe() {
        super.observe()
        with(mViewModel) {
            // Ends the refresh animation and replaces the list with server rows plus the stored
            // local rows.
            monitorFetalHeartHomeList.observe(this@FetalheartRateReportActivity) {
                binding.smartRefreshlayout.finishRefresh()
                setRecordData(it)
                hideLoading()
            }
            // Ignored while load-more is disabled. Codes 1 and 3 mark a page complete, and 2 marks
            // the end with the end footer kept visible.
            loadmonitorMoreLiveData.observe(this@FetalheartRateReportActivity) {
                val loadMoreModule = commonAdapter2.loadMoreModule ?: return@observe
                if (!loadMoreModule.isEnableLoadMore) {
                    return@observe
                }
                when (it) {
                    1 -> {
                        loadMoreModule.loadMoreComplete()
                    }
                    2 -> {
                        loadMoreModule.loadMoreEnd(false)
                    }
                    3 -> {
                        loadMoreModule.loadMoreComplete()
                    }
                }
            }
            // Server code C0354 shows the expired-service dialog. Renewing opens order details for
            // the selected row's orderId, or an empty id if there is none.
            saveFaileC0354LiveData.observe(this@FetalheartRateReportActivity) {
                val homeFetalDialog = HomeFetalDialog("温馨提示",
                    "您的服务已过期，如需继续使用请重新续租",
                    "取消", "去续租")
                homeFetalDialog.setOnHomeFetalDialogs((object : HomeFetalDialog.OnHomeFetalDialog {
                    override fun goToHomeFetalDialog() {
                        OrderDetailsActivity.start(this@FetalheartRateReportActivity, monitorData?.orderId ?: "")
                    }
                }))
                homeFetalDialog.show(supportFragmentManager, "fhrmonitorc0354Dialog")
            }
            // Retry resends monitorData with the remarks and config stored in uploadData.
            saveFailLiveData.observe(this@FetalheartRateReportActivity) {
                if (it) {
                    hideLoading()
                    DialogUtils.showNormalDialog(this@FetalheartRateReportActivity,
                        "胎心数据上传失败",
                        "上传失败，请检查网络后，点击上传重试！",
                        "重新上传",
                        "取消",
                        false,
                        object : DialogUtils.AlertDialogBtnClickListener {
                            override fun clickPositive() {
                                monitorData?.let {
                                    mViewModel.saveOrUpdateMonitorDataRecordList(it, remarksString, mkServiceConfigVO)
                                }
                            }

                            override fun clickNegative() {
                            }
                        })
                }
            }
            // Retry re-uploads only the audio file, using the currently selected record.
            saveFileFailData.observe(this@FetalheartRateReportActivity) {
                if (it) {
                    hideLoading()
                    DialogUtils.showNormalDialog(this@FetalheartRateReportActivity,
                        "胎心音文件上传失败",
                        "是否重新上传胎心音文",
                        "重新上传",
                        "取消",
                        false, object : DialogUtils.AlertDialogBtnClickListener {
                            override fun clickPositive() {
                                monitorData?.let { record -> mViewModel.uploadFile2(record) }
                            }

                            override fun clickNegative() {
                            }
                        })

                }
            }
            // After a successful save the selected record is deleted from the DAO. The loadData
            // call that follows the delete refreshes the list without that row.
            deleteDaoData.observe(this@FetalheartRateReportActivity) {
                if (it) {
                    updatelayout()
                    hideLoading()
                    monitorData?.let {
                        monitorDataDao?.delete(monitorData!!)
                    }
                    loadData()
                }
            }
            // The config reply resumes the chain begun by a child click: it is stored as the
            // dialog input, then the selected row is checked.
            getServiceConfigByCodeLiveData.observe(this@FetalheartRateReportActivity) {
                mkServiceConfigVOIntent = it
                checkParams(monitorData)
            }
            // Marks the selected record with isUpload -1 and writes it back through updateAll.
            updateIsUpdateC0352Data.observe(this@FetalheartRateReportActivity) {
                monitorData?.let { record ->
                    record.isUpload = -1
                    monitorDataDao?.updateAll(record)
                }
            }
        }
        // Other screens can post this event to force a reload of the list.
        LiveEventBus.get<Boolean>("action.update.heart_record").observe(this) { updatelayout() }
    }

    /**
     * Server rows come first and local rows are appended. The merged list is then sorted by
     * beginTime, newest first, and replaces the adapter data. For example, a server row at
     * beginTime 200 and a local row at 300 show as 300, 200.
     */
    private fun setRecordData(it: List<MonitorData>?) {
        val list: MutableList<MonitorData> = arrayListOf()
        if (it?.isNotEmpty() == true) {
            list.addAll(it)
        }
        if (couldList.isNotEmpty() == true) {
            list.addAll(couldList)
        }
        if (list.size > 1) {
            list.sortByDescending { it.beginTime }
        }
        commonAdapter2.setNewInstance(list)

    }

    /**
     * Same filter as the load-more query, but without the load-more flag, so the view model treats
     * it as a fresh page.
     */
    fun getMonitorFetalDataByParamVo(pageNum: Int) {
        val fetalHeartHomeBody = MonitorFetalData()
        val intExtra = intent.getIntExtra("position", -1)
        when (intExtra) {
            1 -> {
                fetalHeartHomeBody.resultCategoryId = 2
            }
            2 -> {
                fetalHeartHomeBody.resultCategoryId = 3
            }
        }
        fetalHeartHomeBody.appScene = 0
        fetalHeartHomeBody.businessId = 1
        fetalHeartHomeBody.pageNum = pageNum
        fetalHeartHomeBody.pageSize = 10
        mViewModel.getMonitorFetalDataByParamVo(fetalHeartHomeBody,0)
    }

    fun permissionDialog() {
        loadData()
    }

    fun permission() {
        loadData()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            (context)?.startActivity(Intent(context, FetalheartRateReportActivity::class.java))
        }

        fun start(context: Context?, position: Int) {
            (context)?.startActivity(Intent(context, FetalheartRateReportActivity::class.java).putExtra("position", position))
        }
    }
}
