/*
 * Shows one hospital's doctors in a paged, pull-to-refresh list that the user narrows by
 * department, professional title and typed name. initData reads the hospital id from the launching
 * intent, builds the row adapter and both picker dialogs, and sends the first doctor-page request
 * plus the department-and-title request. observe routes the ViewModel's results back into the
 * adapter, the picker lists and the load-more footer. Every filter change calls
 * getHospitalDoctorPage again with the current departmentId, positionId, hospitalId and
 * doctorName, so those four fields are the state shared by all listeners.
 */
package com.daltalix.fhrinstruments.main.doctor

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Display
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityHospitalDoctorBinding
import com.daltalix.fhrinstruments.main.mainpage.GridSpaceItemDecoration
import com.daltalix.fhrinstruments.main.mainpage.MainMyDoctorTitleAdapter
import com.daltalix.fhrinstruments.shoppingmall.bean.ChooseDoctor
import com.daltalix.fhrinstruments.shoppingmall.bean.DepartmentList
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfoList
import com.daltalix.fhrinstruments.shoppingmall.bean.HosipitalTitle
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalDepartment
import com.daltalix.fhrinstruments.shoppingmall.dialog.ChooseDepartmentDialog
import com.daltalix.fhrinstruments.shoppingmall.dialog.ChooseDoctorDialog
import com.daltalix.fhrinstruments.shoppingmall.view.FontPaddingTextView
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class HospitalDoctorActivity :BaseVMActivity<ActivityHospitalDoctorBinding, FillOrderViewModel>(ActivityHospitalDoctorBinding::inflate) {


    //科室id
    var departmentId :String?=null
    //职称id
    var positionId :String?=null

    //医院id
    var hospitalId :String?=null


    //医生名称
    var doctorName :String?=null

    var displays: Display? = null

    var pageNum = 1
    var pageSize = 10

    var commonAdapter : BaseQuickAdapter<DoctorInfoList, BaseViewHolder>? =null


     /**
      * Ignores its Int argument and asks for the next page with the same four filters. It passes
      * true as the fifth argument, while every other request here leaves that argument at its
      * default.
      */
     private val loadMoreListener:(Int) -> Unit ={
         mViewModel.getHospitalDoctorPage(departmentId,positionId,hospitalId,doctorName,true)
    }


    lateinit var doctorInfoList :List<DoctorInfoList>

    /**
     * Holds the title names from the department response. The observer loop turns each entry into
     * one picker item.
     */
    lateinit var stringList :MutableList<String>


    var hospitalDepartment :HospitalDepartment?=null


    var chooseDepartmentDialog: ChooseDepartmentDialog? = null
    var chooseDoctorDialog: ChooseDoctorDialog? = null

    /**
     * Filled by the department observer and handed to the department dialog each time that dialog
     * opens. Its content therefore depends on the department response having arrived.
     */
    var departmentLists: MutableList<DepartmentList>? =null

    var hospitalTitleList: MutableList<HosipitalTitle>? =null

    /**
     * Feeds the title dialog. Each entry's name is one title string from stringList.
     */
    lateinit var chooseDoctorList : MutableList<ChooseDoctor>
    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }
    override fun observe() {
        super.observe()

        // Replaces the adapter's whole data set, whether the page came from the first load, a
        // filter change or a refresh. A null delivery leaves the list as it is.
        mViewModel.doctorInfoLiveData.observe(this@HospitalDoctorActivity){
            it?.let {
                commonAdapter?.setNewInstance(it.toMutableList())
            }
        }

        // Both lateinit lists used here are assigned only in initData, so this observer relies on
        // initData having run before a delivery arrives.
        mViewModel.hospitalDepartmentLiveData.observe(this@HospitalDoctorActivity){
            hospitalDepartment = it
            it?.let {
                it.departmentList?.let{
                    departmentLists?.addAll(it)
                }
            }
            it?.let {
                it.titleList?.let{
                    stringList?.addAll(it)
                }
            }

            // Copies each title into both target lists. For example, titles ["A","B"] add two
            // HosipitalTitle entries with titles A and B, and two ChooseDoctor entries named A and
            // B.
            for (i in 0..stringList.size -1){
                var hosipitalTitle = HosipitalTitle()
                hosipitalTitle.title=stringList[i]
                hospitalTitleList?.add(hosipitalTitle)

                var chooseDoctor = ChooseDoctor()
                chooseDoctor.name=stringList[i]
                chooseDoctorList.add(chooseDoctor)

            }

        }



        // Turns the ViewModel's integer code into a footer state. Codes 1 and 3 finish the current
        // load and keep load-more active. Code 2 ends paging and still shows the end footer,
        // because false is passed for gone. Any other code, or disabled load-more, leaves the
        // footer untouched.
        mViewModel.doctorInfoMoreLiveData.observe(this@HospitalDoctorActivity){
            val loadMore = commonAdapter?.loadMoreModule
            if (loadMore!=null) {
                if (loadMore!!.isEnableLoadMore) {
                    when (it) {
                        1 ->
                            //显示加载成功
                            loadMore!!.loadMoreComplete()

                        2 ->
                            //显示加载到底的提示
                            loadMore!!.loadMoreEnd(false)

                        3 ->

                            loadMore!!.loadMoreComplete()
                    }
                }
            }
        }

    }
    override fun initData() {
        setTopviewGone()
        displays = windowManager.defaultDisplay


        chooseDoctorDialog = ChooseDoctorDialog(this@HospitalDoctorActivity)
        chooseDepartmentDialog = ChooseDepartmentDialog(this@HospitalDoctorActivity)

        binding.smartRefreshlayout!!.setRefreshHeader(ClassicsHeader(this))
        binding.smartRefreshlayout!!.setRefreshFooter(ClassicsFooter(this))


        // This is the extra written by start. If it is missing, hospitalId stays null and is
        // passed to every request as null.
        hospitalId=intent.getStringExtra("hospitalId")

        QMUIStatusBarHelper.setStatusBarLightMode(this)


        val manager = LinearLayoutManager(
           this@HospitalDoctorActivity
        )
        binding.recyclerView.layoutManager = manager
        // These lists must exist before the observers add to them.
        doctorInfoList = ArrayList<DoctorInfoList>()
        stringList = ArrayList<String>()
        departmentLists = ArrayList<DepartmentList>()
        hospitalTitleList = ArrayList<HosipitalTitle>()
        chooseDoctorList = ArrayList<ChooseDoctor>()

        // Implementing LoadMoreModule is what makes loadMoreModule available on this adapter. The
        // init block turns paging on from the start.
        commonAdapter= object : BaseQuickAdapter<DoctorInfoList,BaseViewHolder>(R.layout.hospital_choose_doctor_item), LoadMoreModule {
            init {
                //使用提供的方法设置是否打开 true false
                loadMoreModule.isEnableLoadMore = true
            }

            override fun convert(holder: BaseViewHolder, model: DoctorInfoList) {
                holder.setText(R.id.doctor_name, model!!.chineseName)
                holder.setText(R.id.position, model!!.position)
                holder.setText(R.id.departmentName, model!!.departmentName)

                // Recycled holders keep their last visibility, so each bind first resets this view
                // to INVISIBLE. It shows it again only when position is non-null.
                val fontPaddingTextView = holder.itemView.findViewById<FontPaddingTextView>(R.id.positionCut)
                fontPaddingTextView.visibility=View.INVISIBLE
                model.position?.let {
                    fontPaddingTextView.visibility=View.VISIBLE

                }


                val qmuiRadiusImageView = holder.itemView.findViewById<QMUIRadiusImageView>(R.id.qmuiradiusImageview)

                // The doctor_question image shows while loading and also when the URL fails or is
                // null.
                Glide.with(this@HospitalDoctorActivity).load(model!!.imageUrl)
                    .error(com.daltalix.common.R.mipmap.doctor_question).placeholder(com.daltalix.common.R.mipmap.doctor_question)
                    .into(qmuiRadiusImageView)

                // Null user or hospital ids are replaced by empty strings, because the details
                // screen receives non-null text.
                holder.itemView.setOnClickListener(View.OnClickListener {
                    DoctorDetailsActivity.start(this@HospitalDoctorActivity, model.userId?:"",hospitalId?:"")
                })

                // Each bind creates a fresh three-column title adapter. The spacing decoration is
                // added only once, because recycled RecyclerViews keep their decorations and a
                // second one would double the gaps.
                val titleRecycler = holder.getView<RecyclerView>(R.id.titleRecyclerView)

                val  mainMyDoctorAdapter =  MainMyDoctorTitleAdapter()
                titleRecycler.layoutManager = GridLayoutManager(context, 3)
                titleRecycler.adapter = mainMyDoctorAdapter
                if (titleRecycler.itemDecorationCount == 0) {
                    titleRecycler.addItemDecoration(GridSpaceItemDecoration(3,20,20))
                }


                // A null serviceName becomes an empty string, and at most three names are shown.
                // For example, five services show the first three, and null openServices passes a
                // null list.
                val serviceNames = model.openServices?.map { it.serviceName?:"" }
                val list = serviceNames?.take(3)
                LogCommon.e("openServices",serviceNames?.toString()?:"123456")
                mainMyDoctorAdapter.setNewInstance(list?.toMutableList())
            }
        }
        // The type value 0 is fixed here and never used by loadMoreListener.
        commonAdapter!!.loadMoreModule.setOnLoadMoreListener(LoadMoreCallback(0, loadMoreListener))
        binding.recyclerView.setAdapter(commonAdapter)

        commonAdapter?.let { setAdapterEmpty(it) }

        binding.llDepartment.setOnClickListener(this)
        binding.llTitle.setOnClickListener(this)
        binding.llLeft.setOnClickListener(this)

        // These are the two startup requests: the unfiltered first page for this hospital, and the
        // department and title choices for the pickers.
        mViewModel.getHospitalDoctorPage(departmentId,positionId,hospitalId,doctorName)
        mViewModel.getHospitalDepartmentAndPosition(hospitalId)

        // Both arrows start pointing up. Opening a picker turns only its own arrow down.
        binding.imgDepartment.setImageResource(R.mipmap.back_up)
        binding.imgTitle.setImageResource(R.mipmap.back_up)

        binding.doctorName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // 在文本改变之前执行
            }

            // Each keystroke sends a new request with the whole current text. Clearing the field
            // sends an empty string, not null.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 在文本改变时执行
                doctorName= s?.toString()?:""
                mViewModel.getHospitalDoctorPage(departmentId,positionId,hospitalId,doctorName)
            }

            override fun afterTextChanged(s: Editable) {
                // 在文本改变之后执行
            }
        })


        // Refresh resets pageNum and reloads with the current filters. The spinner is closed after
        // 1000 ms whether or not the response has come back.
        binding.smartRefreshlayout!!.setOnRefreshListener {
            pageNum = 1
            mViewModel.getHospitalDoctorPage(departmentId,positionId,hospitalId,doctorName)
            binding.smartRefreshlayout!!.finishRefresh(1000)
        }


    }

    /**
     * Each picker opens anchored to llClickPopup. It receives its item list and a fresh callback,
     * highlights its own label and arrow, and hides the keyboard so the popup isn't covered.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_department -> {

                chooseDepartmentDialog?.setBackgroundColor(Color.TRANSPARENT)
                chooseDepartmentDialog?.setPopupGravity(Gravity.BOTTOM)
                chooseDepartmentDialog?.showPopupWindow(binding.llClickPopup)

                chooseDepartmentDialog?.setShoppingCartPackageDetailList(departmentLists)

                // The callback is installed anew on each open. Choosing an entry with a null id
                // clears the department filter, and either way the list is requested again.
                chooseDepartmentDialog?.setOnChooseDoctor { departmentIds:String?,departmentNames:String ->
                    departmentId = departmentIds
                    if(departmentId !=null)
                        binding.department.text = departmentNames
                        else binding.department.text = "科室"



                    mViewModel.getHospitalDoctorPage(departmentId,positionId,hospitalId,doctorName)

                }


                // These steps mark the department tab as active and reset the title tab to its
                // normal arrow and colour.
                binding.imgDepartment.setImageResource(R.mipmap.back_down)
                binding.imgTitle.setImageResource(R.mipmap.back_up)

                binding.title.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
                binding.department.setTextColor(resources.getColor(com.daltalix.common.R.color.color_FF5B83))
                hideSoftKeyboard()
            }

            R.id.ll_title -> {

                chooseDoctorDialog?.setBackgroundColor(Color.TRANSPARENT)
                chooseDoctorDialog?.setPopupGravity(Gravity.BOTTOM)
                chooseDoctorDialog?.showPopupWindow(binding.llClickPopup)

                // The title picker works like the department picker, but its items are
                // chooseDoctorList and its callback sets positionId.
                chooseDoctorDialog?.setShoppingCartPackageDetailList(chooseDoctorList)

                chooseDoctorDialog?.setOnChooseDoctor { positionIds: String?, positionNames: String ->
                    positionId = positionIds
                    if(positionId !=null)
                        binding.title.text = positionNames
                    else binding.title.text = "职称"



                    mViewModel.getHospitalDoctorPage(departmentId,positionId,hospitalId,doctorName)

                }
                // These steps mirror the department branch: the title tab becomes active and the
                // department tab is reset.
                binding.imgDepartment.setImageResource(R.mipmap.back_up)
                binding.imgTitle.setImageResource(R.mipmap.back_down)

                binding.title.setTextColor(resources.getColor(com.daltalix.common.R.color.color_FF5B83))
                binding.department.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
                hideSoftKeyboard()
            }

            R.id.ll_left -> finish()

            else -> {}
        }
    }

    /**
     * Adapts the library's no-argument onLoadMore to the Int lambda by passing along the type
     * fixed at construction.
     */
    private class LoadMoreCallback(
        val type: Int,
        val listener: (Int) -> Unit
    ) :OnLoadMoreListener {


        override fun onLoadMore() {
            onLoadMore(type)
        }

       fun onLoadMore(type:Int) {
            listener?.invoke(type)
        }
    }


    companion object{
        @JvmStatic
        fun start(context: Context?, hospitalId: String?) {
            context?.startActivity(
                Intent(
                    context,
                    HospitalDoctorActivity::class.java
                ).putExtra("hospitalId", hospitalId)
            )
        }
    }
}
