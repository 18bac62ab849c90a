/*
 * Shows a merged list of premature fetal-heart records: rows stored in the local database for the
 * current user are combined with pages fetched through the view model, then sorted newest first by
 * beginTime. Startup, pull-to-refresh and an event-bus signal all go through loadData, which goes
 * back to page one and rereads the local rows before it requests the server page. Tapping a row
 * opens the detail screen, either by server id or with the local record itself. Tapping a child
 * view saves the record through the view model, uploading its local audio file first when there is
 * one, and a successful save deletes the held monitorData from the database.
 */
package com.daltalix.fhrinstruments.premature.record

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityPrematureRecordBinding
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorFetalData
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.premature.detail.PrematureDetailActivity
import com.daltalix.fhrinstruments.premature.record.adapter.PrematureRecordAdapter
import com.daltalix.fhrinstruments.premature.record.viewmodel.PrematureRecordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrematureRecordActivity() : BaseVMActivity<ActivityPrematureRecordBinding, PrematureRecordViewModel>(ActivityPrematureRecordBinding::inflate),
    View.OnClickListener {

    private var listSql: List<MonitorData>? = null
    var monitorDataDao: MonitorDataDao? = null
    var db: AppDatabase? = null
    /**
     * Record most recently sent for saving; the monitorLiveData observer deletes this object from
     * the database on success, so it must be assigned before saveOrUpdateEarlyFetalData runs.
     */
    var monitorData: MonitorData? = null
    /**
     * Current server page: loadData resets it to 1 and the load-more listener increases it; the
     * network error text is only shown while it is 1.
     */
    var pageNum: Int = 1
    companion object {

        @JvmStatic
        fun start(context: Context?) {
            Intent(context, PrematureRecordActivity::class.java).also {
                context?.startActivity(it)
            }
        }

    }

    override fun viewModelClass(): Class<PrematureRecordViewModel> {
       return PrematureRecordViewModel::class.java
    }

    /**
     * Local database rows for the current user, rebuilt by loadData and appended to every server
     * result in setRecordData.
     */
    private val couldList= mutableListOf<MonitorData>()
    override fun initData() {
        setTopTitle(R.string.heart_record)
        // If the database or DAO is null, loadData skips the local rows and lists only server
        // data.
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
        // The page number is raised before the request is built, so the first scroll to the end
        // after a refresh asks for page 2 with size 10; only this path passes true as the last
        // argument.
        commonAdapter2.loadMoreModule.setOnLoadMoreListener {
            pageNum += 1
            val monitorFetalData = MonitorFetalData()
            monitorFetalData.businessId = 13
            monitorFetalData.simpleMode = 1
            monitorFetalData.pageNum = pageNum
            monitorFetalData.pageSize = 10
            mViewModel.getPrematureRecordModelDataByParamVo(monitorFetalData, 0, true)
        }

        RvUtils.with(this)
            .adapter(commonAdapter2)
            .into(binding.recyclerView)
        permissionDialog()

        binding.smartRefreshlayout.setOnRefreshListener {
            loadData()
        }

        setAdapterEmpty(commonAdapter2)
        commonAdapter2.setOnItemClickListener { _, _, i ->
            val dataIndex = commonAdapter2.data[i]
            // isLocal 0 opens the detail by server id, falling back to "0" when id is null;
            // isLocal 1 passes the record object, and any other value does nothing.
            if(dataIndex.isLocal== 0){
                val id = dataIndex.id?:"0"
                PrematureDetailActivity.start(this@PrematureRecordActivity, id = id)
            }else{
                dataIndex?.let {
                    if(dataIndex?.isLocal== 1){
                        PrematureDetailActivity.start(this@PrematureRecordActivity,dataIndex)
                    }
                }
            }
        }

        commonAdapter2.setOnItemChildClickListener { _, _, i ->
            val monitorData = commonAdapter2.data[i]
            showLoading()
            // Without a local file the record is saved at once; otherwise the upload runs in a
            // Default-dispatcher coroutine and the save happens in its callback.
            if(monitorData.localFile==null){
               this.monitorData = monitorData
               saveOrUpdateEarlyFetalData(monitorData)
            }else{
                val path = monitorData.localFile
                path?.let {
                    lifecycleScope.launch(Dispatchers.Default) {
                        // Upload the local audio first, then save the record with its remote URL
                        UploadFileKotlinManager.addUploadFileTask(QiniuSenseEnum.EARLY_FETAL_HEART_AUDIO,path) { code, message, url ->
                            when(code){
                                // On code 0 the returned URL is written into the nested musicUrl
                                // before saving, and runCatching prints any exception from the
                                // save instead of letting it escape the callback.
                                0->{
                                    kotlin.runCatching {
                                        this@PrematureRecordActivity.monitorData = monitorData
                                        this@PrematureRecordActivity.monitorData?.monitorData?.data?.musicUrl = url
                                        saveOrUpdateEarlyFetalData(this@PrematureRecordActivity.monitorData)
                                    }.onFailure {
                                        it.printStackTrace()
                                    }
                                }
                                // Code 1 takes no action.
                                1->{

                                }else->{
                                    // Any other code shows the message, still saves the record
                                    // without a new audio URL, and hides the loading indicator.
                                    toast(message)
                                    runCatching {
                                        this@PrematureRecordActivity.monitorData = monitorData
                                        saveOrUpdateEarlyFetalData(this@PrematureRecordActivity.monitorData)
                                    }.onFailure {
                                        it.printStackTrace()
                                    }
                                    hideLoading()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun permissionDialog() {
        loadData()
    }

    fun permission() {
        loadData()
    }



    override fun observe() {
        super.observe()
       // A server page ends the refresh and loading state before it is merged with the local rows.
       mViewModel.monitorFetalHeartHomeList.observe(this) {
            binding.smartRefreshlayout.finishRefresh()
            hideLoading()
            setRecordData(it)
        }
        // Acts only while load-more is enabled: 1 and 3 complete the load, 2 marks that no more
        // pages remain, and other values are ignored.
        mViewModel.loadMonitorMoreLiveData.observe(this) {
            val loadMoreModule = commonAdapter2.loadMoreModule
            if (loadMoreModule?.isEnableLoadMore == true) {
                when (it) {
                    1 -> loadMoreModule.loadMoreComplete()
                    2 -> loadMoreModule.loadMoreEnd(false)
                    3 -> loadMoreModule.loadMoreComplete()
                    else -> {

                    }
                }
            }
        }
       // A true result removes the submitted record from the local database and rebuilds the list
       // from page one.
       mViewModel.monitorLiveData.observe(this){
           hideLoading()
           if(it){
               monitorData?.let {
                   monitorDataDao?.delete(it)
               }
               loadData()
           }
       }
        mViewModel.loadMonitorFailLiveData.observe(this){
            hideLoading()
            if(it){
                if(pageNum == 1){
                    setEmptyText("网络异常")
                }
            }
        }
        // Any post on this key, whatever its payload, triggers a full reload.
        LiveEventBus.get<Any>("action.update.premature_record").observe(this) {
            loadData()
        }
    }

    /**
     * 填充数据
     */
    private fun setRecordData(list: List<MonitorData>?) {
        // Both sources are copied into a new list, so sorting by descending beginTime interleaves
        // them; for example, a local record with a later beginTime appears above older server
        // rows.
        val monitorDataList = mutableListOf<MonitorData>()
        list?.let {
            if(it.isNotEmpty()){
                monitorDataList.addAll(it)
            }
        }
        if(couldList.isNotEmpty()){
            monitorDataList.addAll(couldList)
        }
        if (monitorDataList.size >1){
            monitorDataList.sortByDescending {
                it.beginTime
            }
        }
        // setNewInstance replaces the adapter's data instead of appending to it.
        commonAdapter2.setNewInstance(monitorDataList)
    }
    /**
     * 本地生成的报告列表
     */
     fun loadData() {
        setEmptyText("暂无数据")
        pageNum = 1
        // Local rows are read synchronously before the server request, so they are already in
        // couldList when the asynchronous response is merged.
        couldList.clear()
        val userId = AccountHelper.userId
        monitorDataDao?.apply {
            val collection = queryByUserIdOrPrematureMonitorId(userId)
            if(collection != null && collection.isNotEmpty()){
                couldList.addAll(collection)
            }
        }
        getMonitorFetalDataByParamVo(pageNum)
    }

    /**
     * 获取胎心报告列表
     * @param pageNum
     */
    private fun getMonitorFetalDataByParamVo(pageNum: Int) {
        // The request always uses businessId 13, simpleMode 1 and page size 10, and calls the view
        // model without the load-more flag.
        val monitorFetalData = MonitorFetalData()
        monitorFetalData.businessId = 13
        monitorFetalData.simpleMode = 1
        monitorFetalData.pageNum = pageNum
        monitorFetalData.pageSize = 10
        mViewModel.getPrematureRecordModelDataByParamVo(monitorFetalData,0)
    }

    /**
     * Initialized when the activity is constructed, before initData, even though it is declared
     * below it.
     */
    private val commonAdapter2: PrematureRecordAdapter = PrematureRecordAdapter()


    fun saveOrUpdateEarlyFetalData(monitorData: MonitorData?) {
        // A null record only shows a toast and returns, without calling the view model.
        if(monitorData==null){
            toast("本地胎监记录不存在，请重新监测")
            return
        }
        mViewModel.saveOrUpdateEarlyFetalData(monitorData)
    }
}
