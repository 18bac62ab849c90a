/*
 * Shows one baby's vaccination schedule as a list, lets the user mark doses as done or move their
 * dates, and switches babies through a full-screen popup. initDataVB wires the adapter and
 * listeners, then asks the view model for the baby list and for the record list. observe() handles
 * the results: it marks the first row of each time group, highlights the next due dose, and
 * scrolls. Row edits change the item in place, repaint its row and send it to the view model; the
 * update result triggers a reload that scrolls back to that item. Results from other screens
 * either reload the list or patch a single row in onActivityResult.
 */
package com.daltalix.fhrinstruments.main.vaccinplan

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.ui.healthrecords.AddBabyNewActivity
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.format
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPlanListBinding
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPlanListEmptyBinding
import com.daltalix.fhrinstruments.databinding.VaccinPlanHomeSelectBabyPopBinding
import com.daltalix.fhrinstruments.databinding.VaccinPlanHomeSelectBabyPopItemBinding
import com.daltalix.fhrinstruments.main.vaccinplan.bean.NewBabyInfo
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailResult

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VaccinPlanListActivity :
    BaseNewVMActivity<ActivityVaccinPlanListBinding, VaccinPlanViewModel>(ActivityVaccinPlanListBinding::inflate){

    companion object{
        /**
         * babyName defaults to an empty string, while babyId may be null; both extras are read
         * back in initDataVB and onNewIntent.
         */
        fun start(context: Context, babyId: String?, babyName: String? = "") {
            context.startActivity(
                Intent(context, VaccinPlanListActivity::class.java).putExtra("babyId", babyId).putExtra("babyName",babyName)
            )
        }
    }
    override fun viewModelClass(): Class<VaccinPlanViewModel> = VaccinPlanViewModel::class.java

    /**
     * Baby whose records are loaded; replaced by onNewIntent and by jump type 4 in observe().
     */
    var currentBabyId: String?=null
    var currentBabyName: String?=null

    /**
     * Assigned in initDataVB; onNewIntent writes to it, so it relies on initDataVB having run
     * first.
     */
    lateinit var customLayout :ActivityVaccinPlanListEmptyBinding
    val mAdapter: VaccinPlanListAdapter by lazy { VaccinPlanListAdapter() }
    /**
     * Looked up once on first use; the first child's description becomes the empty-list tip, and
     * the built-in text is the fallback when there are no children.
     */
    val vaccinCustomTips by lazy { getDictionaryChildrenByID("1909418428861054978") }
    override fun ActivityVaccinPlanListBinding.initDataVB() {
        RvUtils.with(this@VaccinPlanListActivity)
            .itemDecoration(itemdecoration)
            .adapter(mAdapter)
            .into(recyclerView)
        currentBabyId = intent.getStringExtra("babyId")
        currentBabyName = intent.getStringExtra("babyName")
        tvBabyName.text = currentBabyName+"的疫苗接种计划"

        customLayout = ActivityVaccinPlanListEmptyBinding.inflate(layoutInflater)
        customLayout.tvTips.text = vaccinCustomTips?.get(0)?.description ?:"请根据宝宝的具体需求和家庭情况制定疫苗计划吧!"

        customLayout.btnConfirm.setOnClickListener {
            VaccinPlanAddActivity.start(this@VaccinPlanListActivity,currentBabyId)
        }
        // The empty view holds the tip and a button that opens the add screen, and shows while the
        // adapter list is empty.
        mAdapter.setEmptyView(customLayout.root)
        // Starts empty so the empty view is displayed until the first list result arrives.
        mAdapter.setNewInstance(arrayListOf())
        mAdapter.setOnItemClickListener { _, view, position ->
            val item =mAdapter.getItem(position)
            VaccinPlanDetailActivity.start(this@VaccinPlanListActivity,item.vaccineId,item)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item =mAdapter.getItem(position)
            when(view.id){
                R.id.isCompleted ->{
                    // Unchecking a completed dose clears its actual date and saves right away;
                    // checking one first asks for a date, with the picker capped at today.
                    if (item.isCompleted == 1){
                        item.isCompleted = 0
                        item.actualDate = null
                        mAdapter.notifyItemChanged(position)
                        mViewModel.updateBabyVaccineRecord(item)
                    }else{
                        selectTimerDialog(item.recommendedDate?:"",item.babyBirthday?:"",true){
                            item.actualDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(it).toString()
                            item.isCompleted = 1

                            mAdapter.notifyItemChanged(position)

                            mViewModel.updateBabyVaccineRecord(item)

                        }
                    }
                }
                R.id.tvContentTime,
                R.id.ivarrow->{
                    // Only doses that are not completed can be rescheduled; the new date replaces
                    // recommendedDate and the row stays not completed.
                    if (item.isCompleted == 0){
                        selectTimerDialog(item.recommendedDate?:"",item.babyBirthday?:""){
                            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            item.isCompleted = 0
                            item.recommendedDate = simpleDateFormat.format(it).toString()
                            mAdapter.notifyItemChanged(position)
                            mViewModel.updateBabyVaccineRecord(item, true)
                        }
                    }
                }
            }
        }
        btnIssues.setOnClickListener {
            VaccinPlanIssusesActivity.start(this@VaccinPlanListActivity)
        }
        // Loads babies at start so the switch button visibility and the selected baby's icon are
        // set; opening the popup at 125 reloads them again.
        mViewModel.getBabyList()
        llSelectBaby.setOnClickListener {
            showPOp()
            mViewModel.getBabyList()
        }

        llLeftImg1.setOnClickListener {
            onBackPressed()
        }
        // Must run before showPOp can do anything, because showPOp is a no-op while popupWindow is
        // null.
        popTypeInit()
        refreshData()
    }
    //刷新数据
    fun refreshData(itemId:String? = null){
        // Always requests page 1; itemId comes back as the second value of the list result and is
        // used to scroll to that item.
        mViewModel.getBabyVaccineRecordList(currentBabyId,1,itemId)
    }
    override fun observe() {
        super.observe()

        mViewModel.updateBabyVaccineRecordLiveData.observe(this) {
            // Reloads after every saved edit and passes the edited record's id so the list can
            // scroll back to it.
            refreshData(it.id)
        }
        mViewModel.getBabyVaccineRecordListLiveData.observe(this) {
            if (it!=null){
                it.first?.let { listInfo ->
                    binding.tvBabyName.text = currentBabyName+"的疫苗接种计划"
                    var datime = ""
                    listInfo.forEachIndexed { index, info ->


                        if (datime == info.recommendedTimeName){
                            // Runs of rows that share the same recommendedTimeName show the point
                            // only on their first row. For example, names A, A, B give hidden
                            // flags false, true, false, and lastShowPoint ends as 2.
                            info.isHidePoint = true
                        }else{
                            mAdapter.lastShowPoint = index
                            info.isHidePoint = false
                        }
                        datime = info.recommendedTimeName?:""

                    }

                    mAdapter.setNewInstance(listInfo.toMutableList())

                    // Only the first load scrolls to the next due dose; later loads just flag it,
                    // so the user's scroll position is not reset. A modified item, when one is
                    // present, is scrolled to afterwards.
                    if (isFirstRequest){
                        isFirstRequest = false
                        scrollToPositionCurrentDay(true)
                    }else{
                        scrollToPositionCurrentDay(false)

                    }
                    it.second?.let {modifyItemId->
                        scrollToPositionModifyItem(modifyItemId)
                    }

                }
            }
        }
        mViewModel.babyList.observe(this){
            if (it!=null){
                // With zero or one baby there is nothing to switch to, so the switch button and
                // the arrow are hidden.
                if (it.size <=1){
                    binding.btnSwitch.visibility = View.GONE
                    binding.ivArrowDown.visibility = View.GONE
                }else{
                    binding.btnSwitch.visibility = View.VISIBLE
                    binding.ivArrowDown.visibility = View.VISIBLE
                }
                // Marks the current baby as selected in the popup and sets the header icon from
                // its sex: 1 shows the boy icon, 2 the girl icon.
                it.forEach { baby ->
                    if (baby.id == currentBabyId) {
                        baby.isSelect =true
                        babySex = baby.sex?:0
                        if (babySex == 1){
                            binding.selectBabyIcon?.setImageResource(com.daltalix.account.R.mipmap.icon_baby_sex_boy)
                        }else if (babySex == 2){
                            binding.selectBabyIcon?.setImageResource(com.daltalix.account.R.mipmap.icon_baby_sex_girl)
                        }
                    }
                }
                mPopAdapter.setNewInstance(it.toMutableList())
            }
        }

        mViewModel.getIndexVaccineJumpInfoLiveData.observe(this) {
            // The skip type for the baby picked in the popup decides the next step. Types 1 to 3
            // open the pregnancy record, add-baby and plan screens, and 4 reloads this list for
            // that baby. Any other value does nothing.
            when (it.skipType) {
                1 -> {
                    HealthRecordPregnancyNewActivity.start(
                        this,
                        PregnancyInfo(status = 1),
                        1,
                        0
                    )
                }

                2 -> {
                    AddBabyNewActivity.start(this, popSelectBaby?.id, popSelectBaby?.name,101)
                }

                3 -> {
                    VaccinePlanActivity.start(this,popSelectBaby?.id, popSelectBaby?.name)
                }

                4 -> {
                    currentBabyId = popSelectBaby?.id
                    currentBabyName = popSelectBaby?.name
                    refreshData()
                }
            }
        }
    }

    override fun ActivityVaccinPlanListBinding.initViewVB() {
        setTopviewGone()

        StatusBarUtils.setTranslucentBar(window, true, false, true)
        // The status bar is made translucent, so the root is padded by its height to keep content
        // below it.
        root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        val babyId = intent.getStringExtra("babyId")
        //新增
        btnAdd.setOnClickListener {
            // Passes the records already loaded so the add screen receives the current plan.
            VaccinPlanAddActivity.start(this@VaccinPlanListActivity,currentBabyId,mAdapter.data)
        }

        btnReset.setOnClickListener {
            VaccinePlanActivity.start(this@VaccinPlanListActivity,currentBabyId, currentBabyName)
        }
    }
    /**
     * Date-only pattern. parse reads only the leading date, so stored values carrying a time part
     * still parse, and a string whose start cannot be parsed throws ParseException.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Opens a year-month-day picker preset to date. The earliest selectable day is the birthday,
     * or now if it is empty. The latest is now when iscomplete is set, otherwise now plus 40
     * years.
     */
    fun selectTimerDialog(date:String, dateBirth: String, iscomplete: Boolean = false, selectDate: (Date) -> Unit){
        TimePickerBuilderUtils(this) { date1, _ ->
            selectDate.invoke(date1!!)
        }.setType(booleanArrayOf(true, true, true, false, false, false)).run {
            //开始时间
            val startDate = Calendar.getInstance()
            if (!TextUtils.isEmpty(dateBirth)){
                startDate.time = sdf.parse(dateBirth)
            }

            //结束
            val endDate = Calendar.getInstance()
            // The empty branch leaves the end at the current moment, so a completion date cannot
            // be in the future.
            if (iscomplete){
            }else{
                endDate.add(Calendar.YEAR,40)
            }

            val selectedDate1 = Calendar.getInstance() //选中时间

            if (!TextUtils.isEmpty(date)){
                selectedDate1.time = sdf.parse(date)
            }
            setDate(selectedDate1)
            setRangDate(startDate, endDate)
            build()
        }.show()
    }



    //首次数据展示跳转到当前日期
    var isFirstRequest = true

    /**
     *  最后一个 Item 底部留出间距
     */
    val itemdecoration = object : RecyclerView.ItemDecoration() {
        // Adds 20dp below the last row only, so it is not flush with the bottom edge.
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val currentPosition = parent.getChildAdapterPosition(view)
            val size = dp2px(20F)
            if (currentPosition == mAdapter.data.size - 1) {
                outRect.bottom = size
            }

        }
    }

    /**
     * Reuses the running screen for another baby. Missing extras become empty strings, and the
     * list is cleared before reloading so the previous baby's rows do not remain.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        currentBabyId  =intent.getStringExtra("babyId")?:""
        currentBabyName  =intent.getStringExtra("babyName")?:""

        binding?.tvBabyName?.text = currentBabyName+"的疫苗接种计划"
        customLayout.tvTips.text = vaccinCustomTips?.get(0)?.description ?:"请根据宝宝的具体需求和家庭情况制定疫苗计划吧!"
        mAdapter.setNewInstance(arrayListOf())
        refreshData()
    }
    val mPopAdapter by lazy {
        PopAdapter()
    }
    /**
     * Set when a baby is tapped in the popup and read by the jump-info observer, which needs to
     * know which baby was chosen.
     */
    var popSelectBaby: NewBabyInfo? = null
    var babySex: Int = 0
    var popupWindow: PopupWindow? = null

    fun showPOp() {
        // The height is reset to the decor view's height on each show so the popup covers the
        // whole screen.
        popupWindow?.run {
            height = window.decorView.height
            showAtLocation(binding.root, Gravity.TOP, 0, 0)
        }

    }

    fun popTypeInit() {
        // Full screen width with clipping disabled, so the popup can extend under the translucent
        // status bar. The content is padded by the status bar height plus 20dp.
        popupWindow = PopupWindow(this, null, androidx.appcompat.R.style.Theme_AppCompat_NoActionBar).apply {
            width = AppUtils.getPhoneWidthPixels(this@VaccinPlanListActivity)
            animationStyle = com.daltalix.common.R.style.popmenu_animation
            isClippingEnabled = false
            val popMyBinding = VaccinPlanHomeSelectBabyPopBinding.inflate(layoutInflater)
            popMyBinding.content.setPadding(0, StatusBarUtils.getStatusBarHeight() + dp2px(20F), 0, 0)

            RvUtils.with(this@VaccinPlanListActivity).adapter(mPopAdapter).into(popMyBinding.recyclerViewPop)

            popMyBinding.btnClosePop.setOnClickListener {
                popupWindow?.dismiss()
            }

            // An empty listener makes the content clickable, so taps on it are consumed and are
            // not passed to an enclosing view that dismisses the popup.
            popMyBinding.content.setOnClickListener {

            }
            popMyBinding.parentContent.setOnClickListener {
                popupWindow?.dismiss()
            }
            mPopAdapter.run {
                // Dismisses the popup, updates the header icon (the default image for a sex other
                // than 1 or 2), then asks for jump info, which the observer in observe() acts on.
                setOnItemClickListener { _, _, position ->
                    val item = getItem(position)
                    popupWindow?.dismiss()
                    popSelectBaby = item
                    babySex = item.sex?:0
                    if (babySex == 1){
                        binding.selectBabyIcon?.setImageResource(com.daltalix.account.R.mipmap.icon_baby_sex_boy)
                    }else if (babySex == 2){
                        binding.selectBabyIcon?.setImageResource(com.daltalix.account.R.mipmap.icon_baby_sex_girl)
                    }else{
                        binding.selectBabyIcon?.setImageResource(R.mipmap.ic_vaccin_baby_img)
                    }
                    mViewModel.getIndexVaccineJumpInfo(popSelectBaby?.id)
                }
            }
            isOutsideTouchable = true
            isTouchable = true
            // Not focusable, so key events such as Back stay with the activity.
            isFocusable = false

            contentView = popMyBinding.root
            setBackgroundDrawable(resources.getDrawable(com.daltalix.common.R.color.color_99000000))
        }
    }

    /**
     * Binds each baby's name, selected state and sex icon; sex values other than 1 and 2 leave the
     * image unchanged.
     */
    class PopAdapter : BaseQuickAdapter<NewBabyInfo, BaseViewHolder>(R.layout.vaccin_plan_home_select_baby_pop_item), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: NewBabyInfo) {
            val binding = VaccinPlanHomeSelectBabyPopItemBinding.bind(holder.itemView)
            binding.tvName.text = "${item.name}"
            binding.btnISselect.isSelected = item.isSelect
            if (item.sex == 1){
                binding.ivBaby.setImageResource(com.daltalix.account.R.mipmap.icon_baby_sex_boy)
            }else if (item.sex == 2){
                binding.ivBaby.setImageResource(com.daltalix.account.R.mipmap.icon_baby_sex_girl)
            }
        }
    }
    override fun onResume() {
        super.onResume()

    }

    /**
     * 滚动到指定位置
     */
    fun scrollToPositionCurrentDay(isScrollto:Boolean) {
        // Finds the first row whose recommended day is today or later, comparing
        // midnight-to-midnight timestamps. A dose due today matches because the times are equal,
        // and rows without a date are skipped. That row is flagged as next due and repainted, and
        // it is scrolled to the top only when isScrollto is set.
        if (mAdapter.data.size > 0) {
            val pos = mAdapter.data.indexOfFirst {
                !it.recommendedDate.isNullOrEmpty() && sdf.parse(it.recommendedDate ?: "").time >= sdf.parse(
                    Date().format("yyyy-MM-dd")
                ).time
            }

            if (pos < 0) return
            mAdapter.getItem(pos).isNextVaccinDate = true
            mAdapter.notifyItemChanged(pos)
            if (isScrollto){
                val mLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                mLayoutManager.scrollToPositionWithOffset(pos,0)
            }
        }
    }
    //修改后定位的item
    fun scrollToPositionModifyItem(modifyItemId:String) {
        // Scrolls the row whose id equals modifyItemId to the top; nothing happens when no row
        // matches.
        if (mAdapter.data.size > 0) {
            val pos = mAdapter.data.indexOfFirst {
                modifyItemId == it.id
            }
            if (pos < 0) return
            val mLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            mLayoutManager.scrollToPositionWithOffset(pos,0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 103 that returns result 666 reloads the whole list.
        if (requestCode == 103 && resultCode == 666) {
            refreshData()
        }

        // 修改后返回，定位到对应的 item
        if(resultCode == 105){
            val item = data?.getSerializableExtra("item") as? VaccinPlanDetailResult
            item?.let {item1 ->

                MainScope().launch {
                    // Runs on the main thread, scrolling to the modified item after a 200 ms
                    // delay.
                    delay(200)
                    scrollToPositionModifyItem(item1.id?:"")
                }

            }
        }
        //接种成功后刷新
        if (resultCode == 104) {
            (data?.getSerializableExtra("item") as? VaccinPlanDetailResult)?.let {
                // Patches only the completion state and the actual date of the matching row,
                // without reloading.
                val pos = mAdapter.data.indexOfFirst { result -> result.id == it.id }
                val item = mAdapter.getItem(pos)
                item.isCompleted = it.isCompleted
                item.actualDate = it.actualDate
                mAdapter.notifyItemChanged(pos)
            }
        }
    }
}
