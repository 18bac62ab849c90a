/*
 * Shows selectable pregnancy risk factors as tags, keeps the chosen ones in selectList, and
 * displays the highest riskLevel among the selected tags as a coloured rating. Data arrives from
 * mViewModel.getRiskList through the riskData observer, which preselects tags either from the
 * riskInfo JSON or from each item's userRiskId. Each tag click toggles an item, updates selectList
 * and recomputes the rating, which is also posted on "save_risk_assessment". The complete button
 * goes to the home route, saves the archive through the view model, or posts the selection as JSON
 * and finishes, depending on isRecord and saveMode.
 */
package com.daltalix.account.ui.perfectdata

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.aleyn.router.LRouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.bean.RiskPregnant
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityHealthRecordTextviewBinding
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast

class PregnantRiskActivity : BaseNewVMActivity<ActivityHealthRecordTextviewBinding, PregnancyDataViewModel>(ActivityHealthRecordTextviewBinding::inflate) {

    /**
     * Public JVM fields so PregnantRiskActivity__LRouter$$Autowired can assign them from extras
     * named after each field.
     */
    @JvmField
    var isRecord: Int? = 0

    @JvmField
    var riskInfo: String? = null

    @JvmField
    var infoId: String? = null
    /**
     * Read directly from the intent, not injected; the literal matches EXTRA_SAVE_MODE.
     */
    private var saveMode = false

    val mAdapter = RiskFlowAdapter()
    var selectList: MutableList<RiskInfo>? = null

    override fun viewModelClass(): Class<PregnancyDataViewModel> = PregnancyDataViewModel::class.java

    override fun ActivityHealthRecordTextviewBinding.initViewVB() {

    }

    override fun ActivityHealthRecordTextviewBinding.initDataVB() {

    }

    override fun initData() {

        saveMode = intent.getBooleanExtra("extra_save_mode", false)
        setTopTitle("高危因素")

        // Any value other than 1, including null, adds an ignore action that reuses the complete
        // button's home navigation.
        if (isRecord == null || isRecord != 1) {
            setRightText(R.string.string_ignore, getCol(com.daltalix.common.R.color.color_888485)) {
                binding.btnComplete.performClick()
            }
        }


        binding.btnComplete.setOnClickListener {
            // Only isRecord == 1 reaches the save or return branches; saveMode then chooses
            // between saving here and returning the JSON.
            if (isRecord == null || isRecord != 1) {
                LRouter.build("/main/home")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(this)
            } else if (saveMode) {
                saveRiskInfoDirectly()
            } else {
                // 将选中的风险因素回传给上一页
                val json = Gson().toJson(selectList)
                LiveEventBus.get<Any?>("refresh_rish_info").post(json)
                finish()
            }
        }

        // Starts empty so the riskData observer and tag clicks build the selection from scratch.
        selectList = ArrayList()

        binding.flow.adapter = mAdapter
        binding.flow.setOnTagClickListener { view, position, parent ->
            var item = mAdapter.getItem(position)
            //点击之前是选中则去掉选中状态
            if (!item.userRiskId.isNullOrBlank()) {
                item.userRiskId = null
                // The iterator allows removal while walking, and every entry with the item's id is
                // removed, so duplicates from preloaded JSON are cleared too.
                val iterator = selectList?.iterator()
                while (iterator?.hasNext() == true) {
                    val riskInfo = iterator.next()
                    if (riskInfo.id == item.id) {
                        iterator.remove()
                    }
                }
                LogCommon.e("selected_tag", "initData: 取消选中")
            } else {
                item.userRiskId = item.id
                selectList?.add(item!!)
                LogCommon.e("selected_tag", "initData: 选中")
            }
            // Recomputes the rating from the flow layout's selected positions, not from
            // selectList.
            refreshLevel()
            return@setOnTagClickListener false
        }


        // A missing infoId is requested as "0".
        mViewModel.getRiskList(infoId ?: "0")

        binding.btnComplete.setText("确定")
    }

    override fun observe() {
        super.observe()
        mViewModel.riskData.observe(this, Observer {
            // With riskInfo given, the parsed objects, not the loaded items, go into selectList,
            // and tags are selected by matching id; for loaded ids a,b and JSON [a], item a gets
            // userRiskId a and position 0 is selected.
            if (!riskInfo.isNullOrEmpty()) {
                val type = object : TypeToken<List<RiskInfo>>() {}.type
                var fromJson = Gson().fromJson<List<RiskInfo>>(riskInfo, type)

                fromJson.forEach { item ->
                    it?.forEach { source ->
                        if (source.id == item.id)
                            source.userRiskId = source.id
                    }
                }

                selectList?.addAll(fromJson)
                mAdapter.setNewDatas(it, fromJson)
                refreshLevel()

            } else {
                // Without riskInfo, the server's userRiskId alone decides which items start
                // selected.
                it?.forEach {
                    if (!it.userRiskId.isNullOrBlank()) {
                        selectList?.add(it)
                    }
                }
                mAdapter.setNewData(it)
            }
            refreshLevel()


        })

        mViewModel.refreshRisk.observe(this) {
            // A negative or out-of-range index is ignored; otherwise the adapter item's userRiskId
            // is toggled, without touching selectList or the shown selection.
            if (null != it && it.index > -1) {
                mAdapter.data.getOrNull(it.index)?.let { risk ->
                    if (risk.userRiskId != null) {
                        risk.userRiskId = null
                    } else {
                        risk.userRiskId = it.id
                        risk.userId = it.userId
                    }
                }
            }
        }
        mViewModel.saveStatus.observe(this) { success ->
            if (success) {
                toast("保存成功")
                finish()
            }
        }
    }

    /**
     * 刷新列表评级
     */
    private fun refreshLevel() {
        // Missing positions count as level 0, and the maximum wins: selected levels 2 and 4 give
        // 4, and no selection gives 0.
        var levelNum = 0
        //判断评级
        if (!binding.flow.selectedList.isNullOrEmpty()) {
            var maxLever = binding.flow.selectedList.map {
                mAdapter.data.getOrNull(it)?.riskLevel ?: 0
            }.maxOrNull()
            levelNum = maxLever ?: 0
        }

        var spanUtils = SpanUtils()
            .append("孕产妇妊娠风险评估：")
        // Posted on every recomputation, including 0 when nothing is selected.
        LiveEventBus.get<Any?>("save_risk_assessment").post(levelNum)
        when (levelNum) {
            1 -> {
                spanUtils.append("低风险")
                    .setForegroundColor(getCol(R.color.color_60d699))
            }
            2 -> {
                spanUtils.append("一般风险")
                    .setForegroundColor(getCol(com.daltalix.common.R.color.low))
            }
            3 -> {
                spanUtils.append("较高风险")
                    .setForegroundColor(getCol(com.daltalix.common.R.color.high))
            }
            4 -> {
                spanUtils.append("高风险")
                    .setForegroundColor(getCol(com.daltalix.common.R.color.high))
            }
            5 -> {
                spanUtils.append("传染疾病")
                    .setForegroundColor(getCol(com.daltalix.common.R.color.color_ae79ff))
            }
            else -> {
                spanUtils.append("低风险")
                    .setForegroundColor(getCol(R.color.color_60d699))
            }
        }
        spanUtils.setFontSize(15, true)
        binding.tvGrade.text = spanUtils.create()
    }

    /**
     * Sends only ids: the user id, the pregnancy id and user id, riskAssessConfirmed = 1, and one
     * RiskPregnant holding only riskId per selected item; riskPregnants is null if selectList is
     * null.
     */
    private fun saveRiskInfoDirectly() {
        val userInfo = UserInfo()
        userInfo.id = AccountHelper.userInfo.value?.id

        val pregnancyInfo = PregnancyInfo()
        pregnancyInfo.id = AccountHelper.pregnancyInfo?.id
        pregnancyInfo.userId = AccountHelper.getUserId()
        pregnancyInfo.riskAssessConfirmed = 1

        val riskPregnantList = selectList?.map { RiskPregnant().apply { riskId = it.id } }

        val archivesData = ArchivesEntity(
            opregnant = pregnancyInfo,
            susers = userInfo,
            riskPregnants = riskPregnantList
        )

        mViewModel.modifyArchives(archivesData)
    }

    companion object {
        private const val EXTRA_SAVE_MODE = "extra_save_mode"

        /**
         * 风险因素
         * @param saveMode 为 true 时点击确定直接保存档案
         */
        @JvmStatic
        fun start(
            context: Context?,
            isRecord: Int? = 0,
            riskInfo: String? = null,
            infoId: String? = null,
            saveMode: Boolean = false
        ) {
            // The extra keys match the field names the autowired injector parses; saveMode uses
            // the constant that initData reads back.
            context?.startActivity(Intent(context, PregnantRiskActivity::class.java).putExtra("isRecord", isRecord)
                .putExtra("riskInfo", riskInfo).putExtra("infoId", infoId)
                .putExtra(EXTRA_SAVE_MODE, saveMode))
        }
    }
}
