/*
 * Shows the doctors available for a package at a hospital, lets the user narrow them by
 * department, title or typed name, and hands the tapped doctor back to the caller. start()
 * launches it with the service, hospital and package ids. initData reads those ids, builds the
 * list adapter and the two filter popups, then fires the first doctor query and the
 * department-and-title query. Replies arrive through the view model's live data, and observe()
 * routes them into the adapter, the popup lists and the load-more footer. Each filter change,
 * keystroke or pull-to-refresh sends a fresh query, while reaching the list end asks for the next
 * page.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Display
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityChooseDoctorBinding
import com.daltalix.fhrinstruments.shoppingmall.bean.ChooseDoctor
import com.daltalix.fhrinstruments.shoppingmall.bean.DepartmentList
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfo
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfoList
import com.daltalix.fhrinstruments.shoppingmall.bean.HosipitalTitle
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalDepartment
import com.daltalix.fhrinstruments.shoppingmall.dialog.ChooseDepartmentDialog
import com.daltalix.fhrinstruments.shoppingmall.dialog.ChooseDoctorDialog
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class ChooseDoctorActivity :
    BaseVMActivity<ActivityChooseDoctorBinding, FillOrderViewModel>(ActivityChooseDoctorBinding::inflate) {
    /**
     * Built in initData, so it is null before then and every use goes through a safe call.
     */
    var commonAdapter: BaseQuickAdapter<DoctorInfoList, BaseViewHolder> ?=null
    var doctorInfo: DoctorInfo? = null
    /**
     * Both popups are created once in initData and reused on every tab click.
     */
    var chooseDepartmentDialog: ChooseDepartmentDialog?=null
    var chooseDoctorDialog: ChooseDoctorDialog?=null
    var hosipitalTitleList: MutableList<HosipitalTitle>?=null
    /**
     * Collects the title strings from the department reply. It must be assigned in initData before
     * that reply arrives, or the lateinit access in observe throws.
     */
    lateinit var stringList: MutableList<String>
    lateinit var doctorInfoList: MutableList<DoctorInfoList>
    /**
     * Holds one ChooseDoctor per title string and is what the title popup lists.
     */
    lateinit var chooseDoctorList: MutableList<ChooseDoctor>
    var hospitalDepartment: HospitalDepartment?=null
    /**
     * Filled from the department reply and handed to the department popup on each click.
     */
    var departmentLists: MutableList<DepartmentList>?=null
    var displays: Display? = null
    var categoryServiceId:String?=null
    var hosipitalId:String?=null
    var packageId:String?=null
    /**
     * Together with positionId below, this is the current filter, where null means no filter.
     * Either popup's query sends both values, so picking a title keeps the chosen department and
     * the reverse.
     */
    var departmentId:String?=null
    var pageNum=1 //页码
    var pageSize=10//页容量
    var positionId:String?=null

    /**
     * Asks for the next page; the trailing true marks this as a load-more call, and the view model
     * repeats the department, title and name filters of the last fresh load.
     */
    private val loadMoreListener: (type: Int) -> Unit = {
        mViewModel.getPackageExpertValueList(categoryServiceId, hosipitalId, packageId, null, null,null,true )
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            categoryServiceId: String?,
            hosipitalId: String?,
            packageId: String?,
            type: Int = 0,
        ) {
            // Only an activity can deliver a result, so a FragmentActivity with a nonzero type
            // opens the screen for a result with type as the request code. For example,
            // start(activity, s, h, p, 5) comes back with requestCode 5. Any other case falls
            // through to a plain start, and a null context starts nothing because of the safe
            // call.
            if (context is FragmentActivity && type != 0) {
                val intent =
                    (Intent(context, ChooseDoctorActivity::class.java)
                        .putExtra("categoryServiceId",categoryServiceId)
                        .putExtra("hosipitalId",hosipitalId)
                        .putExtra("packageId",packageId))
                context.startActivityForResult(intent, type)
                return
            }
            context?.startActivity(Intent(context, ChooseDoctorActivity::class.java)
                .putExtra("categoryServiceId",categoryServiceId)
                .putExtra("hosipitalId",hosipitalId)
                .putExtra("packageId",packageId)
            )
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.doctorInfoLiveData.observe(this) {
            it?.apply {
                // Replaces the whole list with a copy, so each fresh query from a filter, search
                // or refresh shows only its own results.
                commonAdapter?.setNewInstance(it.toMutableList())
            }
        }
        mViewModel.hospitalDepartmentLiveData.observe(this){
            hospitalDepartment=it
            // Departments and titles are appended. The popups receive the lists at click time, so
            // anything that has arrived by then is shown.
            departmentLists?.addAll(it!!.departmentList)
            stringList?.addAll(it.titleList)
            // Walks the whole accumulated stringList and adds one HosipitalTitle and one
            // ChooseDoctor per entry, each carrying the title text. For example, titles [A, B] add
            // two of each.
            for (index in stringList.indices){
                var hosipitalTitle=HosipitalTitle()
                hosipitalTitle.title=stringList[index]
                hosipitalTitleList!!.add(hosipitalTitle)

                var chooseDoctor=ChooseDoctor()
                chooseDoctor.name=stringList[index]
                chooseDoctorList.add(chooseDoctor)
            }
        }
        //加载更多
        mViewModel.doctorInfoMoreLiveData.observe(this) {
            val loadMore: BaseLoadMoreModule? = commonAdapter?.loadMoreModule
            // The footer is updated only while load-more is enabled, and values other than 1, 2
            // and 3 are ignored.
            if (loadMore != null && loadMore.isEnableLoadMore) {//查看是否启用加载更多功能
                when (it) {
                    1 -> {
                        loadMore.loadMoreComplete()
                    }
                    2 -> {
                        // Value 2 calls loadMoreEnd(false), which ends paging with the end footer
                        // visible. Values 1 and 3 both mark the page complete, so a later scroll
                        // can trigger another page.
                        loadMore.loadMoreEnd(false)
                    }
                    3 -> {
                        loadMore.loadMoreComplete()
                    }
                }
            }
        }
    }

    var isSearch=false

    override
    fun onClick(v: View) {
        when (v.id) {
            R.id.ll_left -> finish()
            R.id.ll_department -> {
                chooseDepartmentDialog?.setBackgroundColor(Color.TRANSPARENT)
                chooseDepartmentDialog?.popupGravity = Gravity.BOTTOM
                chooseDepartmentDialog?.showPopupWindow(binding.llClickPopup)
                chooseDepartmentDialog?.setShoppingCartPackageDetailList(departmentLists)
                // A null type clears the department filter and restores the default label. The new
                // query keeps positionId and sends no name text.
                chooseDepartmentDialog?.setOnChooseDoctor { type, department ->
                    departmentId = type
                    if (type!=null){
                        binding.department.text=department
                    }else{
                        binding.department.text="科室"
                    }
                    mViewModel.getPackageExpertValueList(categoryServiceId, hosipitalId, packageId, departmentId, positionId,null )
                }

                // Marks the department tab as active with its arrow and accent colour, and resets
                // the title tab; the title branch below mirrors this.
                binding.imgDepartment.setImageResource(R.mipmap.back_down)
                binding.imgTitle.setImageResource(R.mipmap.back_up)
                binding.title.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
                binding.department.setTextColor(resources.getColor(com.daltalix.common.R.color.color_FF5B83))
                hideSoftKeyboard()
            }
            R.id.ll_title -> {
                chooseDoctorDialog?.setBackgroundColor(Color.TRANSPARENT)
                chooseDoctorDialog?.popupGravity = Gravity.BOTTOM
                chooseDoctorDialog?.showPopupWindow(binding.llClickPopup)
                chooseDoctorDialog?.setShoppingCartPackageDetailList(chooseDoctorList)
                // Same as the department callback, but sets positionId while departmentId is kept.
                chooseDoctorDialog?.setOnChooseDoctor { type, title ->
                    positionId = type
                    if (type!=null){
                        binding.title.text=title
                    }else{
                        binding.title.text="职称"
                    }
                    mViewModel.getPackageExpertValueList(categoryServiceId, hosipitalId, packageId, departmentId, positionId,null )
                }
                binding.imgDepartment.setImageResource(R.mipmap.back_up)
                binding.imgTitle.setImageResource(R.mipmap.back_down)
                binding.title.setTextColor(resources.getColor(com.daltalix.common.R.color.color_FF5B83))
                binding.department.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
                hideSoftKeyboard()
            }
            else -> {

            }
        }
    }

    override fun initData() {
        setTopviewGone()
        displays = window.windowManager.defaultDisplay
        // The dialogs exist before the click listeners are attached further down, so the safe
        // calls in onClick find them.
        chooseDoctorDialog = ChooseDoctorDialog(this)
        chooseDepartmentDialog = ChooseDepartmentDialog(this)
        binding.smartRefreshlayout.setRefreshHeader(ClassicsHeader(this))
        binding.smartRefreshlayout.setRefreshFooter(ClassicsFooter(this))
        categoryServiceId=intent.getStringExtra("categoryServiceId")
        hosipitalId=intent.getStringExtra("hosipitalId")
        packageId=intent.getStringExtra("packageId")
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        // These lists must exist before the two queries below, because the observer writes the
        // replies into them.
        doctorInfoList= mutableListOf()
        stringList= mutableListOf()
        departmentLists= mutableListOf()
        hosipitalTitleList= mutableListOf()
        chooseDoctorList= mutableListOf()
        // In this adapter library, loadMoreModule is available only when the adapter implements
        // LoadMoreModule, and the init block then switches paging on.
        commonAdapter =
            object :
                BaseQuickAdapter<DoctorInfoList, BaseViewHolder>(R.layout.activity_choose_doctor_item),
                LoadMoreModule {

                init {
                    loadMoreModule.isEnableLoadMore = true
                }

                override fun convert(holder: BaseViewHolder, model: DoctorInfoList) {
                    holder.setText(R.id.doctor_name, model.chineseName)
                    holder.setText(R.id.position, model.position)
                    holder.setText(R.id.departmentName, model.departmentName)
                    // The else branch matters because view holders are recycled. Without it, a row
                    // that once showed a price would keep the price row visible for a doctor with
                    // no extraPrice.
                    if (model.extraPrice!=null){
                        holder.setText(R.id.extraPrice, model.extraPrice)
                        holder.setVisible(R.id.llServicePrice,true)
                    }else{
                        holder.setVisible(R.id.llServicePrice,false)
                    }
                    var imageView=holder.itemView.findViewById<QMUIRadiusImageView>(R.id.qmuiradiusImageview)
                    // Glide is bound to the activity's lifecycle, and doctor_question is shown
                    // while the image loads and when the URL fails.
                    Glide.with(this@ChooseDoctorActivity)
                        .load(model.imageUrl)
                        .error(com.daltalix.common.R.mipmap.doctor_question)//加载失败后占位的图
                        .placeholder(com.daltalix.common.R.mipmap.doctor_question)//正在加载的图
                        .into(imageView)//你要填充的控件
                    holder.itemView.setOnClickListener {
                        // This is the activity's own launching intent, so the result carries the
                        // doctor extras plus the ids it was started with. The result code is 1,
                        // not RESULT_OK, so callers have to test for 1.
                        intent
                            .putExtra("doctorName", model.chineseName)
                            .putExtra("doctorId", model.userId)
                            .putExtra("departmentName", model.departmentName)
                            .putExtra("position",model.position)
                            .putExtra("extraPrice",model.extraPrice)
                        setResult(1, intent)
                        finish()
                    }
                }
            }

        // Adapts the lambda to the library's no-argument listener; the stored type 0 is passed on,
        // but loadMoreListener ignores it.
        commonAdapter?.loadMoreModule?.setOnLoadMoreListener(LoadMoreCallback(0, loadMoreListener))
        binding.recyclerView.adapter = commonAdapter
        //设置空布局
        setAdapterEmpty(commonAdapter as BaseQuickAdapter<DoctorInfoList, BaseViewHolder>)
        binding.llDepartment.setOnClickListener(this)
        binding.llTitle.setOnClickListener(this)
        binding.llLeft.setOnClickListener(this)
        // The first query runs with no filters, and the next call loads the department and title
        // options for the popups.
        mViewModel.getPackageExpertValueList(categoryServiceId, hosipitalId, packageId, null, null,null )
        mViewModel.getHospitalDepartmentAndPosition(hosipitalId)
        // Both arrows start in the back_up state, so neither tab appears active.
        binding.imgDepartment.setImageResource(R.mipmap.back_up)
        binding.imgTitle.setImageResource(R.mipmap.back_up)
        binding.doctorName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Every change sends the typed text with department and title passed as null; clearing
            // the field sends an empty string, not null.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mViewModel.getPackageExpertValueList(categoryServiceId, hosipitalId, packageId,null, null,s.toString() )
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        //下拉刷新
        binding.smartRefreshlayout.setOnRefreshListener{
            // Refresh queries with every filter set to null. finishRefresh(1000) closes the header
            // after 1000 ms whether or not the reply has arrived.
            pageNum=1
            mViewModel.getPackageExpertValueList(categoryServiceId, hosipitalId, packageId,null, null,null )
            binding.smartRefreshlayout.finishRefresh(1000)
        }

    }

    /**
     * Supplies the view-model class that the base activity exposes as mViewModel.
     */
    override fun viewModelClass(): Class<FillOrderViewModel> = FillOrderViewModel::class.java

    /**
     * Carries a type fixed at construction so that the library's argument-less onLoadMore can call
     * a lambda that takes one.
     */
    private class LoadMoreCallback(
        val type: Int,
        val listener: (type: Int) -> Unit,
    ) : OnLoadMoreListener {

        override fun onLoadMore() {
            onLoadMore(type)
        }

        fun onLoadMore(type: Int) {
            listener.invoke(type)   // kotlin 中的回调方式，调用了这个 listener. lambda 中的调用的方法
        }
    }

}
