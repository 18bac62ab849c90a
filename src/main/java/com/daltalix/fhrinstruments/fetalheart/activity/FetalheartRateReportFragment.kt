/*
 * Shows the user's fetal heart monitoring records in a refreshable, paged list. Each first page
 * from HomeHealthViewModel is merged with locally stored records and sorted newest first. Tapping
 * a row opens its detail. Tapping a child view starts the upload chain: a service config request,
 * then checkParams, an optional interpretation dialog, the evaluation dialog in uploadData, and
 * finally saveOrUpdateMonitorDataRecordList. The monitorData field holds the record chosen by the
 * last child click. The config, retry, delete and C0352 observers all read it, so it must be set
 * before those results arrive.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.DialogUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartRateReportBinding
import com.daltalix.fhrinstruments.fetalheart.adapter.FetalHeartAdapter
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorFetalData
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalDialog
import com.daltalix.fhrinstruments.fhr.monitor.activity.FhrHolder
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartLoacalData
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.me.mypage.MyDatasActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity

/**
 * Reuses HomeHealthViewModel, so it also receives that view model's save, file upload and delete
 * results.
 */
class FetalheartRateReportFragment : BaseVMFragment<ActivityFetalheartRateReportBinding,HomeHealthViewModel>(ActivityFetalheartRateReportBinding::inflate) {
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // The fragment is shown as the first tab of the data screen that holds it.
            val intent = Intent(context, MyDatasActivity::class.java).putExtra("tab", 0)
            // The intent is built even when context is null, but no activity is started in that
            // case.
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * db and monitorDataDao are filled in initData. Until then, loadData finds no database rows.
     */
    var db: AppDatabase? = null
    var monitorDataDao: MonitorDataDao? = null
    var commonAdapter2: FetalHeartAdapter= FetalHeartAdapter()
    var pageNum = 1
    var listSql: MutableList<MonitorData>? = null
    /**
     * Local records from the DAO and from fetalLocalData. loadData rebuilds this list, and
     * setRecordData appends it to every first-page server result.
     */
    private val couldList: MutableList<MonitorData> = mutableListOf()
    val fetalLocalData by lazy { FetalHeartLoacalData() }
    /**
     * The record whose child view was tapped last. Retries, renewal and DAO updates act on this
     * record, not on any later selection.
     */
    var monitorData: MonitorData? = null
    val fhrHolder by lazy { FhrHolder() }
    /**
     * remarksString and mkServiceConfigVO are saved by the evaluation dialog callback so the
     * upload retry can resend the same values.
     */
    var remarksString = ""
    var mkServiceConfigVO: MkServiceConfigVO? = null
    /**
     * The config returned for the selected record. It is handed to the evaluation dialog in
     * uploadData.
     */
    var mkServiceConfigVOIntent: MkServiceConfigVO? = null

    /**
     * The DAO is created before permissionDialog runs on the last line, because that call reaches
     * loadData, which queries the DAO.
     */
    override fun initData() {
        setTopBar()
        db = MonitorDataManager.initDatabase(requireActivity())
        monitorDataDao = db?.monitorDataDao()
        binding.smartRefreshlayout.setOnRefreshListener {
            loadData()
        }

        setAdapterEmpty(commonAdapter2)
        commonAdapter2!!.setOnItemClickListener { adapter, view, i ->
            val data = commonAdapter2!!.data[i]
            // isLocal 0 means a server record, which is opened by id, with "0" used when id is
            // null. isLocal 1 is passed whole as JSON. Any other value does nothing.
            if (data.isLocal == 0) {
                val tempId = if (data.id != null) data.id else "0"
                FetalRecordDetailActivity.startActivity(requireActivity(), null, tempId, 1)
            } else if (data != null && data.isLocal == 1) {
                FetalRecordDetailActivity.startActivity(requireActivity(), toJsonStr(data), null, 1)
            }
        }
        commonAdapter2!!.setOnItemChildClickListener { adapter, view, position ->
            monitorData = commonAdapter2.data[position]
            // isXibei 1 picks the _XIBEI config code. The answer arrives on
            // getServiceConfigByCodeLiveData, which then runs checkParams.
            if (monitorData?.isXibei == 1) {
                mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE_XIBEI")
            } else {
                mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE")
            }
        }
        commonAdapter2!!.loadMoreModule.setOnLoadMoreListener {
            // pageNum is raised before the request. After loadData resets it to 1, the first
            // load-more therefore asks for page 2.
            pageNum++
            val monitorFetalData = MonitorFetalData()
            monitorFetalData.businessId = 1
            monitorFetalData.pageNum = pageNum
            monitorFetalData.pageSize = 10
            mViewModel.getMonitorFetalDataByParamVo(
                monitorFetalData, 0, true
            )
        }
        RvUtils.with(requireActivity()).adapter(commonAdapter2).into(binding.recyclerView)
        permissionDialog()
    }

    /**
     * Submit sets status 2 and cancel sets status 1. Both continue into uploadData with the same
     * record.
     */
    private fun showOrderByTimeDialog(monitorData: MonitorData?) {
        val title = "提示"
        val content = "本次胎心监测是否需要解读？"
        val submit = "需要解读"
        val cancel = "不需要解读"
        val bindDialog = object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                monitorData?.status = 2
                uploadData(monitorData)
            }

            override fun onCancel() {
                monitorData?.status = 1
                uploadData(monitorData)
            }
        }
        showCommonDialog(title, content, submit, cancel, bindDialog)
    }

    /**
     * 提示框
     */
    private fun showCommonDialog(
        title: String,
        content: String,
        submit: String,
        cancel: String,
        bindDialog: FetalHeartBindDialog.FetalHeartBind,
        /** 是否是混合出院 */
        isMixedDischarge: Boolean = false
    ) {
        // If building or showing the dialog throws, the exception is swallowed and no dialog
        // appears.
        try {
            val fetalDialog = FetalHeartBindDialog(
                title, content, submit, cancel, isMixedDischarge
            )
            fetalDialog.setFetalHeartBinds(bindDialog)
            fetalDialog.show(
                requireActivity().supportFragmentManager,
                "fetalHeartBindDialog"
            )
        } catch (e: Exception) {
        }
    }

    private fun setTopBar() {
        binding.topConlayout.root.visibility = View.GONE
    }

    override fun observe() {
        super.observe()
        //查询母婴后台监测
        mViewModel.monitorFetalHeartHomeList.observe(requireActivity()) {
            // Each first-page result ends the pull-to-refresh and replaces the whole list.
            binding?.smartRefreshlayout?.finishRefresh()
            setRecordData(it)
        }

        //查询母婴后台监测-加载更多
        mViewModel.loadmonitorMoreLiveData.observe(requireActivity()) {
            val loadMoreModule = commonAdapter2!!.loadMoreModule
            // Load-more state codes: 1 and 3 complete the current load, 2 ends paging, and any
            // other value changes nothing. Results are ignored while load-more is disabled.
            if (loadMoreModule == null || !loadMoreModule.isEnableLoadMore) {
                return@observe
            }
            if (it == 1) {
                //加载更多
                loadMoreModule.loadMoreComplete()
            } else if (it == 2) {
                //加载结束
                loadMoreModule.loadMoreEnd(false)
            } else if (it == 3) {
                loadMoreModule.loadMoreComplete()
            }
        }

        // Opens a renewal prompt. Confirming opens the order details for the selected record's
        // orderId, or an empty id if it is missing.
        mViewModel.saveFaileC0354LiveData.observe(this) {
            val dialog = HomeFetalDialog(
                "温馨提示",
                "您的服务已过期，如需继续使用请重新续租",
                "取消",
                "去续租"
            )
            dialog.setOnHomeFetalDialogs(object : HomeFetalDialog.OnHomeFetalDialog {
                override fun goToHomeFetalDialog() {
                    OrderDetailsActivity.start(requireActivity(), monitorData?.orderId?:"")
                }
            })
            dialog.show(childFragmentManager, "fhrmonitorc0354Dialog")
        }

        mViewModel.saveFailLiveData.observe(this) {
            if (it) {
                hideloading()
                DialogUtils.showNormalDialog(requireActivity(),
                    "胎心数据上传失败",
                    "上传失败，请检查网络后，点击上传重试！",
                    "重新上传",
                    "取消",
                    false,
                    object : DialogUtils.AlertDialogBtnClickListener {
                        override fun clickPositive() {
                            // The retry resends the same record with the remark and config from
                            // the last evaluation dialog. Nothing is sent if no record is
                            // selected.
                            if (monitorData != null) {
                                mViewModel.saveOrUpdateMonitorDataRecordList(
                                    monitorData!!,
                                    remarksString,
                                    mkServiceConfigVO
                                )
                            }
                        }

                        override fun clickNegative() {}
                    })
            }
        }
        mViewModel.saveFileFailData.observe(this) {
            if (it) {
                hideloading()
                DialogUtils.showNormalDialog(requireActivity(),
                    "胎心音文件上传失败",
                    "是否重新上传胎心音文",
                    "重新上传",
                    "取消",
                    false,
                    object : DialogUtils.AlertDialogBtnClickListener {
                        override fun clickPositive() {
                            if (monitorData != null) {
                                // Retries only the audio file upload for the selected record, not
                                // the record save.
                                mViewModel.uploadFile2(monitorData!!)
                            }
                        }

                        override fun clickNegative() {}
                    })
            }
        }
        mViewModel.deleteDaoData.observe(this) {
            if (it) {
                // updatelayout reloads the list before the local row is deleted, and loadData runs
                // again after the delete, so the second reload is the one that drops the row.
                updatelayout()
                hideloading()
                if (monitorData != null) {
                    val uid = monitorData!!.uid
                    if (monitorDataDao != null) {
                        monitorDataDao!!.delete(monitorData!!)
                    }
                }
                loadData()
            }
        }
        // 获取对应的配置信息
        mViewModel.getServiceConfigByCodeLiveData.observe(this) {
            mkServiceConfigVOIntent = it
            // The config is stored first, because uploadData reads mkServiceConfigVOIntent when
            // checkParams reaches it.
            checkParams(monitorData)
        }

        mViewModel.updateIsUpdateC0352Data.observe(this) {
            if (this.monitorData != null) {
                // Marks the selected record with isUpload -1 and writes that back to the DAO.
                this.monitorData!!.isUpload = -1
                if (monitorDataDao != null) {
                    monitorDataDao!!.updateAll(monitorData!!)
                }
            }
        }


        // Any event posted on this key reloads the list from page 1.
        LiveEventBus.get<Any>("action.update.heart_record")
            .observe(requireActivity()) { updatelayout() }

    }

    /**
     * Example: 10 server rows plus 3 local rows give 13 rows, sorted by beginTime in descending
     * order. A null or empty server list leaves only the local rows.
     */
    private fun setRecordData(monitorFetalHeartLists: List<MonitorData>?) {
        val list: MutableList<MonitorData> = ArrayList()
        if (monitorFetalHeartLists != null && !monitorFetalHeartLists.isEmpty()) {
            list.addAll(monitorFetalHeartLists)
        }
        if (couldList != null && !couldList.isEmpty()) {
            list.addAll(couldList)
        }
        if (list.size > 1) {
            list.sortByDescending { it.beginTime }
        }
        commonAdapter2?.setNewInstance(list)
    }

    fun updatelayout() {
        loadData()
    }


     /**
      * Resets paging and rebuilds couldList from the current user's DAO rows plus fetalLocalData
      * before requesting page 1. The local rows reach the adapter only when that page-1 response
      * arrives.
      */
     fun loadData() {
        pageNum = 1 // 获取本地数据了
        couldList.clear()
        val userId: String = AccountHelper.userId
        val dbListSql = monitorDataDao?.queryByuserIdOrMonitorId(userId)
        if (dbListSql != null && !dbListSql.isEmpty()) {
            couldList.addAll(dbListSql)
        }
        val fetalLocalDatas: List<MonitorData> = fetalLocalData.getAllMonitorDatas()
        couldList.addAll(fetalLocalDatas)
        getMonitorFetalDataByParamVo(pageNum)
    }

    /**
     * Page size is fixed at 10 and businessId at 1. Unlike load-more, no third argument is passed.
     */
    fun getMonitorFetalDataByParamVo(pageNum: Int) {
        val monitorFetalData = MonitorFetalData()
        monitorFetalData.businessId = 1
        monitorFetalData.pageNum = pageNum
        monitorFetalData.pageSize = 10
        mViewModel.getMonitorFetalDataByParamVo(monitorFetalData, 0)
    }


    fun permissionDialog() {
        loadData()
    }
    
    fun permission() {
        loadData()
    }


    /**
     * The record counts as interrupted unless at least one heartRateFirst value is above 0. A null
     * record, missing data, or all values at 0 or below only shows the retest toast.
     */
    fun checkParams(monitorData: MonitorData?) {
        var dataInterrupt = true
        if (monitorData != null && monitorData.monitorData != null
            && monitorData.monitorData?.data != null
        ) {
            for (heartRateFirst in monitorData.monitorData!!.data!!.heartRateFirst.orEmpty()) {
                if (heartRateFirst > 0) {
                    dataInterrupt = false
                    break
                }
            }
        }
        if (dataInterrupt) {
            toast("本次监护断点较多，请重测")
        } else {
            val billType = monitorData?.billType
            var status = 1
            // billType 1 or 7 uploads with status 2. billType 3 asks about interpretation once
            // heartRateFirst has at least leastMinutes*2*60 entries, so a leastMinutes of 20 would
            // need 2400 entries. All other cases upload with status 1.
            when (billType) {
                1, 7 -> {
                    status = 2
                }
                3 -> {
                    val size: Int = monitorData!!.monitorData?.data?.heartRateFirst?.size ?: 0
                    if (size >= FhrHolder.leastMinutes * 2 * 60) {
                        showOrderByTimeDialog(monitorData)
                        return
                    }
                }
            }
            monitorData?.status = status
            uploadData(monitorData)
        }
    }


    /**
     * The evaluation dialog's isXibei flag comes from the monitorData field, while the callback
     * updates the parameter record. The callback stores the remark (empty if null), the config and
     * fetalPosition. Unless the field is an isXibei 1 record, it copies nowMovement, lastMovement
     * and discomfortFlag from the config onto the record's data.
     */
    fun uploadData(monitorData: MonitorData?) {
        fhrHolder.showEvaluationDialog(requireContext(),
            childFragmentManager,
            this.monitorData != null && this.monitorData!!.isXibei == 1,
            this.mkServiceConfigVOIntent,
            true,
            {
                it?.dismiss()
            }) { aLong, obtainedriverConfig, remark ->
            remarksString = remark?:""
            this.mkServiceConfigVO = obtainedriverConfig
            monitorData?.fetalPosition = aLong

            if (this.monitorData == null || this.monitorData!!.isXibei != 1) {
                monitorData?.monitorData?.data?.nowMovement = obtainedriverConfig?.nowMovement
                monitorData?.monitorData?.data?.lastMovement = obtainedriverConfig?.lastMovement
                monitorData?.monitorData?.data?.discomfortFlag = obtainedriverConfig?.discomfortFlag
            }
            // A null record only shows a toast and saves nothing. Otherwise the movement and
            // discomfort fields are copied onto the record's data again before the save request.
            if (monitorData == null) {
                toast("本地胎监记录不存在，请重新监测")
            } else {
                showloading()
                monitorData?.monitorData?.data?.nowMovement = obtainedriverConfig?.nowMovement
                monitorData?.monitorData?.data?.lastMovement = obtainedriverConfig?.lastMovement
                monitorData?.monitorData?.data?.discomfortFlag = obtainedriverConfig?.discomfortFlag
                mViewModel?.saveOrUpdateMonitorDataRecordList(
                    monitorData, remarksString, mkServiceConfigVO
                )
            }
        }
    }

    fun showloading(){

    }


    fun hideloading(){

    }

}
