/*
 * Shows one package from the shopping mall and lets the user buy it now or add it to the cart.
 * initData reads the launch parameters, shows skeleton placeholders and asks FillOrderViewModel
 * for the package detail. The observers in observe then fill the banner, name, type label,
 * explanation, detail images and the grouped item list, pre-select default items and compute the
 * price. The shared fields flag, doctorId, servicePrice and packageHospitalDetails link the doctor
 * choice, the price sum and the order request built in addShoppingCart. Scroll offsets drive the
 * title bar fade and the tab highlight, and tab taps scroll the page back to each section.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.MyRecordListActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.BigDecimalUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.secondsTipsBottomCommon
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityProductDetailsBinding
import com.daltalix.fhrinstruments.shoppingmall.adapter.ProductDetailsBannerAdapter
import com.daltalix.fhrinstruments.shoppingmall.adapter.ProductDetailsRecyclerviewAdapter
import com.daltalix.fhrinstruments.shoppingmall.bean.Commodity
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfoList
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageHospitalDetail
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageHospitalDetailList
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageInfo
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingCartOrPurchase
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingInfo
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.zhpan.bannerview.BannerViewPager

import java.text.DecimalFormat

import kotlin.math.max
import kotlin.math.min

import org.sufficientlysecure.htmltextview.RichTextHolder

/**
 * @Description: 商品详情
 */
class ProductDetailsActivity :
    BaseVMActivity<ActivityProductDetailsBinding, FillOrderViewModel>(ActivityProductDetailsBinding::inflate) {


    /**
     * Set from the commodity response. Its expertFee decides whether a doctor is offered and
     * prompted for, and its categoryServiceId is what the doctor chooser and expert list requests
     * use.
     */
    var packageInfo: PackageInfo? = null
    /**
     * Flat list of every item from every group, appended in group order by the commodity observer.
     * It is created in initData, so the ?.add calls only take effect after that.
     */
    var packageHospitalDetailLists: MutableList<PackageHospitalDetailList>? = null
    /**
     * Package id, taken from the "id" query parameter or extra. It goes to the detail request, the
     * doctor chooser and the order's packageId.
     */
    var id: String? = null
    /**
     * Read from the launch parameters and only copied into the order request. The doctor chooser
     * and expert list use packageInfo.categoryServiceId instead.
     */
    var categoryServiceId: String? = null
    var skeletonScreen: RecyclerViewSkeletonScreen? = null
    /**
     * Needed by loadingBigImage to scale detail images to screen width, so it must be set in
     * initData before any image finishes loading.
     */
    var displays: Display? = null

    /**
     * Groups of selectable items. initDatas makes it empty so price and order loops see no groups
     * before data arrives. The observer replaces it, and setTotalPrice and addShoppingCart both
     * iterate it.
     */
    var packageHospitalDetails: List<PackageHospitalDetail>? = null
    var productDetailsRecyclerviewAdapter: ProductDetailsRecyclerviewAdapter? = null
    /**
     * From a deep link, this is the hospitalId query parameter, else
     * AccountHelper.selectHospitalId, else the pregnancy info hospital. From extras,
     * selectHospitalId is not consulted.
     */
    var hosipitalId: String? = null
    var tabEntityList: ArrayList<CustomTabEntity>? = null
    /**
     * Last opacity factor computed by handleTitleBarAlpha. A value of 1 lets that method return
     * early once the banner is scrolled past.
     */
    var topAlpha = 0f
    var alphaWhite = 1f
    var alphaBlack = 0f
    var flBubbleContainerHeight: Float = 0f
    /**
     * True while scrolling should move the tab highlight. A tab tap clears it so its own smooth
     * scroll does not reselect tabs, and the next drag gesture sets it again.
     */
    var tagFlag: Boolean = true
    var commodity: Commodity? = null
    var nameConSkeletonScreen: ViewSkeletonScreen? = null
    var selectDoctorSkeletonScreen: ViewSkeletonScreen? = null
    private var oldSelect = 0

    /**
     * Decimal string sum of the item prices only, rebuilt from "0.00" on each setTotalPrice call.
     * The service fee is added separately.
     */
    private var totalPrice = "0.00"
    /**
     * Set by the buy and cart buttons before payBtnClick. It is sent in the order and read again
     * by the order response observer to choose between opening FillOrderActivity and showing a
     * toast.
     */
    var flag = 1 // 1立即购买和选择医生 2是加入购物车
    var shoppingInfo: ShoppingInfo? = null
    var servicePrice = "0" //服务费的
    /**
     * Matched against each doctor's userId in the expert list response. From a deep link it falls
     * back to AccountHelper.userId; from extras it stays null if the extra is missing, which stops
     * the expert list request.
     */
    var userId: String? = ""//预览的 用户id
    /**
     * Registers every response handler. Each one updates fields or views, so the order in which
     * responses arrive does not matter beyond the checks inside them.
     */
    override fun observe() {
        super.observe()
        mViewModel.commodityLiveData.observe(this) {

            commodity = it

            if(commodity != null){
                packageInfo = it?.packageInfo
                //加载套餐数据
                if (packageInfo != null) {

                    // Starts the expert list request. Its answer reaches doctorInfoLiveData and,
                    // on a userId match, builderDoctorData.
                    loadPackageExpertValueListData()//加载套餐包专家数据列表
                    // Hides the skeletons and fills the static package views before the item list
                    // is built.
                    setPageInfo(packageInfo)

                    // The banner is filled only when the response carries a list, so a missing
                    // list leaves the banner untouched.
                    if (commodity?.bannerList != null) {
                        setmBanner(commodity?.bannerList ?: mutableListOf())
                    }

                    // These group objects are shared by reference with the adapter, setTotalPrice
                    // and addShoppingCart, so selections set here are seen by all three.
                    packageHospitalDetails = commodity?.packageHospitalDetailList
                    //选定某个检查项目默认选中
                    if (packageHospitalDetails != null && !packageHospitalDetails.isNullOrEmpty()) {
                        // Per group, the first item is pre-selected when its checkType is 1, then
                        // every item with defaultCheck 1 is selected and tagged with the group
                        // index. For groups [A, B], every item of B gets collectionType 1.
                        for (pos in packageHospitalDetails!!.indices) {
                            if (packageHospitalDetails!![pos].packageHospitalDetailList[0].checkType == 1) {
                                packageHospitalDetails!![pos].packageHospitalDetailList[0].isSelect =
                                    true
                            }
                            for (index in packageHospitalDetails!![pos].packageHospitalDetailList.indices) {
                                if (packageHospitalDetails!![pos].packageHospitalDetailList[index].defaultCheck == 1) {
                                    packageHospitalDetails!![pos].packageHospitalDetailList[index].isSelect =
                                        true
                                }

                                packageHospitalDetails!![pos].packageHospitalDetailList[index].collectionType = pos

                                packageHospitalDetailLists?.add(packageHospitalDetails!![pos].packageHospitalDetailList[index])


                            }

                        }
                        //这边刷新套餐或者是检查项目数据
                        productDetailsRecyclerviewAdapter?.setNewInstance(packageHospitalDetails?.toMutableList())
                        // Computes the price only after the defaults above are applied, so
                        // pre-selected items are counted.
                        setTotalPrice()

                    }
                }

            }


        }

        //下单响应
        mViewModel.shoppingCartOrPurchaseLiveData.observe(this) {

            // For buy now (flag 1), the response is cast to String and passed with the hospital id
            // to FillOrderActivity. For add to cart, the cart list is requested again so the
            // shoppingInfo observer refreshes the badge count.
            if (flag == 1) {

                FillOrderActivity.start(this@ProductDetailsActivity, it as String, hosipitalId)

            } else {
                toast("添加成功")
                mViewModel.getShoppingCartList(1, 10)
            }
        }
        //修改孕次下单失败提示弹窗
        mViewModel.shoppingCartOrPurchaseErrorLiveData.observe(this) {

            // Called with this screen, the view model, the non-null error payload and an empty
            // string.
            CommonRenewalOptimization(
                this, mViewModel, it!!, ""
            )
        }

        //修改孕育状态下单失败弹窗
        mViewModel.shoppingCartFailLiveData.observe(this) { b ->
            if (b) {
                // Blocking dialog for the pregnancy state response: cancel closes it, and the
                // right button opens the health record list before dismissing.
                MessageDialog().apply {
                    setMessage("请修改孕育状态为【备孕中】或【怀孕中】")
                    isCancelable(false)
                    setLeftBtn("取消")
                    setRightBtn("去修改") {
                        MyRecordListActivity.start(this@ProductDetailsActivity)
                        it.dismiss()
                    }
                }.show(
                    supportFragmentManager, "MessageDialog"
                )
            }

        }
        //获取购物车数目
        mViewModel.shoppingInfoLiveData.observe(this) {
            // The badge is hidden only for a non-null info whose totalCount is 0. Otherwise it is
            // shown with the count as text.
            shoppingInfo = it
            if (it != null && it.totalCount == 0) {
                binding.tvBuy.visibility = View.GONE
            } else {
                binding.tvBuy.text = shoppingInfo?.totalCount.toString()
                binding.tvBuy.visibility = View.VISIBLE
            }
        }
        //获取医生列表响应
        mViewModel.doctorInfoLiveData.observe(this) {

            // Only the first doctor whose userId equals this screen's userId is applied; break
            // skips any later matches.
            if (it != null && !it.isNullOrEmpty()) {
                for (data in it) {
                    if (userId == data?.userId) {
                        builderDoctorData(data)
                        break
                    }
                }
            }
        }
        //关闭M000X通知
        mViewModel.closeLiveM0004Data.observe(this@ProductDetailsActivity) {
            // Shows the toast only when the response is true.
            if (it) toast("取消退款审核成功")
        }
    }

    /**
     * Reusable non-cancelable confirmation dialog. The left button only closes it, and the right
     * button runs callback and then dismisses.
     */
    fun M000XDialog(msg: String, rightBtnStr: String, callback: () -> Unit) {
        MessageDialog().apply {
            setMessage(msg)
            isCancelable(false)
            setLeftBtn("取消")
            setRightBtn(rightBtnStr) {
                callback.invoke()
                it.dismiss()
            }
        }.show(
            supportFragmentManager, "MessageDialog"
        )
    }

    /*
     填充选定的专家
    */
    private fun builderDoctorData(data: DoctorInfoList) {

        // Fills the doctor row from a list entry and sets doctorId, so payBtnClick no longer
        // prompts. The extraPrice value is held under the name departmentName.
        val name = data.chineseName
        doctorId = data.userId
        val position = data.position
        val departmentName = data.extraPrice

        // The accent color and dark doctor icon mark the row as chosen. The same styling is used
        // in onActivityResult.
        binding.doctorName.setTextColor(Color.parseColor("#FF406F"))
        binding?.doctorImage?.setImageResource(com.daltalix.fhrinstruments.R.mipmap.doctor_dark)
        if (position == null) {
            binding?.doctorName?.text = name.toString()
        } else {
            binding?.doctorName?.text = "$name | $position"
        }

        // With a fee, servicePrice is updated and the total recomputed. Without one, the label
        // shows 0 but servicePrice and the total stay as they were.
        if (departmentName != null) {
            binding.llService.visibility = View.VISIBLE
            binding?.tvPrice?.text = departmentName
            servicePrice = departmentName
            setTotalPrice()
        } else {
            binding?.llService?.visibility = View.VISIBLE
            binding?.tvPrice?.text = "0"
        }

        //若选择了专家，则不能重复进行选择
        binding.selectDoctor.isEnabled = false
        // INVISIBLE keeps the arrow's space, so the row layout does not shift once the doctor is
        // fixed.
        binding.selectDoctorArr.visibility = View.INVISIBLE
        // Rebinds the item list after the doctor choice.
        productDetailsRecyclerviewAdapter?.notifyDataSetChanged()
    }

    /**
     * Expects a non-null pageInfo, which the observer checks. It hides all three skeletons first,
     * so real content replaces the placeholders in one step.
     */
    fun setPageInfo(pageInfo: PackageInfo?) {

            nameConSkeletonScreen?.hide()
            selectDoctorSkeletonScreen?.hide()
            skeletonScreen?.hide()

            //****************套餐名字*****************//
            binding!!.name.text = pageInfo!!.name
            //****************选择专家*****************//
            if (pageInfo.expertFee == 1) {
                binding?.selectDoctor?.visibility = View.VISIBLE
            } else {
                binding?.selectDoctor?.visibility = View.GONE
            }

            //****************套餐详情*****************//
            if (pageInfo.imageDetailsUrl1 == null && pageInfo.imageDetailsUrl2 == null && pageInfo.imageDetailsUrl3 == null) {
                bigImage(View.GONE)
            } else {
                bigImage(View.VISIBLE)
            }
            //--------------套餐说明
            if (TextUtils.isEmpty(pageInfo.explanation)) {
                binding.llpackagedes.visibility = View.GONE
            } else {
                // The decorative frame images are loaded only when there is an explanation to
                // frame.
                Glide.with(binding.iv1).load(R.mipmap.ic_product_detail_package_des_top)
                    .into(binding.iv1)
                Glide.with(binding.iv2).load(R.mipmap.ic_product_detail_package_des_top2)
                    .into(binding.iv2)
                Glide.with(binding.iv3).load(R.mipmap.ic_product_detail_package_des_bottom)
                    .into(binding.iv3)

                binding.llpackagedes.visibility = View.VISIBLE
                // The explanation is rendered as HTML, with null treated as empty.
                RichTextHolder().setHtmlText(
                    pageInfo.explanation ?: "", binding.tvPackageDes
                )
            }
            loadingBigImage(
                pageInfo.imageDetailsUrl1,

                binding!!.detailsPic
            )
            loadingBigImage(
                pageInfo.imageDetailsUrl2,

                binding!!.detailsPic1
            )
            loadingBigImage(
                pageInfo.imageDetailsUrl3,

                binding!!.detailsPic2
            )


            //****************检查项目recyclerview*****************//
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // Adds a transparent 10 dp spacer between the vertical item rows.
            binding.recyclerView.addItemDecoration(
                ItemDecorationPowerful(
                    LinearLayout.VERTICAL,
                    resources.getColor(com.daltalix.common.R.color.color_00000000),
                    Tools.dp2px(this, 10f)
                )
            )


            // Finds the package type label. It locates the dictionary entry with the fixed id,
            // then the child whose value equals pageInfo.type as a string. For type 2, a child
            // with value "2" supplies the name. With no match, the label is left as it was.
            var dictionaryByParentId = BaseApplication.dictionaryList
            dictionaryByParentId?.apply {

                var dictionaryByParentId = this
                for (m in dictionaryByParentId!!.indices) {
                    if (dictionaryByParentId!![m]?.id == "1367317660618067968") {//（套餐类型）
                        val dictionaryChild = dictionaryByParentId!![m]?.children
                        for (j in dictionaryChild!!.indices) {
                            if (dictionaryChild!!.get(j)?.value == pageInfo?.type.toString()) {//套餐类型
                                binding.packageType.text = dictionaryChild!!.get(j)?.name
                            }
                        }
                    }

                }
            }


    }

    /**
     * Starts the groups as an empty list, so loops over them do nothing until the response
     * arrives.
     */
    private fun initDatas() {
        packageHospitalDetails = mutableListOf()

    }

    /**
     * The container and the three detail images always share one visibility.
     */
    fun bigImage(v: Int) {
        binding.llDetails.visibility = v
        binding.detailsPic.visibility = v
        binding.detailsPic1.visibility = v
        binding.detailsPic2.visibility = v
    }

    /**
     * 设置详情图片
     */
    fun loadingBigImage(imageUrl: String?, imageView: ImageView) {
        if (imageUrl != null && imageUrl != "") {
            Glide.with(this).load(imageUrl).into(object : SimpleTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable?>?
                ) {

                    imageView.setImageDrawable(resource) //设置图片内容
                    // 图片的压缩比例
                    val ratio = displays!!.width / resource.getMinimumWidth().toFloat()

                    // 缩放后图片的宽高也要相应的改变
                    val width = (resource.getMinimumWidth() * ratio).toInt()
                    val height = (resource.getMinimumHeight() * ratio).toInt()
                    val para = imageView.layoutParams
                    para.width = width
                    para.height = height
                    imageView.layoutParams = para
                }
            })
        }
    }

    /**
     * Kept so onDestroy can release the banner.
     */
    var banner: BannerViewPager<String>? = null

    /**
     * 设置套餐圖片
     */
    fun setmBanner(stringList: List<String>) {
        if (stringList.size != 0) {
            binding.tvIndicator.text = "1/" + stringList.size
        } else {
            binding.tvIndicator.text = "0/" + stringList.size
        }
        // If the view is not a BannerViewPager, the cast yields null and every banner call below
        // is skipped.
        banner = binding.picture as? BannerViewPager<String>
        if (banner?.adapter == null) {
            banner?.setIndicatorHeight(6.toPx())
            banner?.setIndicatorSliderWidth(6.toPx(), 12.toPx())
            // The banner gets an adapter with an empty click handler and the activity lifecycle,
            // so it follows this screen's lifecycle.
            banner?.setAdapter(
                ProductDetailsBannerAdapter { i, helperBean ->

                }
            )?.setLifecycleRegistry(lifecycle)?.create()
        }
        //滚动时更新页码指示
        banner?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Pages are zero-based, so index 2 of 3 images shows "3/3". The list size comes from
            // the list captured by this call.
            override fun onPageSelected(position: Int) {
                binding.tvIndicator.text = "${position + 1}/${stringList.size}"
            }
        })
        //刷新数据
        banner?.create(stringList)

    }


    /**
     * Routes the title bar and bottom bar clicks registered in initData.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_left -> {
                finish()
            }

            R.id.ll_right -> {
                ShoppingCartActivity.start(this@ProductDetailsActivity)
            }
            //立即购买 1
            R.id.go_pay -> {
                // flag must be set before payBtnClick, because the order request and the later
                // response observer both read it.
                flag = 1
                payBtnClick()
            }
            //选择医生
            R.id.select_doctor -> {
                // Opens the chooser with request code CHOOSE_DOCTOR. Its result is handled in
                // onActivityResult.
                ChooseDoctorActivity.start(this,
                    packageInfo?.categoryServiceId,
                    hosipitalId,
                    id,
                    CHOOSE_DOCTOR)
            }
            //加入购物车 2
            R.id.add_shopping -> {
                flag = 2
                payBtnClick()
            }
            else -> {}
        }
    }

    /**
     * 计算价格
     */
    fun setTotalPrice() {
        // Sums prices as decimal strings through BigDecimalUtils.add. checkType 2 items always
        // count, and other items count only when isSelect. A counted item adds its children too.
        // For a required 100 with child 20, a selected 50, an unselected 30 and servicePrice "15",
        // the total is 185 and the label shows "185.00".
        totalPrice = "0.00"
        var doctor = packageHospitalDetails ?: mutableListOf()
        for (doctorList in doctor) {
            var list = doctorList.packageHospitalDetailList
            for (listBean in list) {
                if (listBean.checkType == 2) { //如果是必选项目，则一定选择，且价格一定计入总价，
                    totalPrice = BigDecimalUtils.add(totalPrice, listBean.price)
                    var childrens = listBean.children
                    if (childrens != null) {
                        for (children in childrens) {
                            totalPrice = BigDecimalUtils.add(totalPrice, children.price)
                        }
                    }
                } else if (listBean.isSelect) {
                    totalPrice = BigDecimalUtils.add(totalPrice, listBean.price)
                    var childrens = listBean.children
                    if (childrens != null) {
                        for (children in childrens) {
                            totalPrice = BigDecimalUtils.add(totalPrice, children.price)
                        }
                    }

                }


            }
        }
        // The service fee is added as a double after the decimal sum of the items.
        val total = totalPrice.toDouble() + servicePrice.toDouble()
        // If formatting throws, the label falls back to the raw double text.
        try {
            var format = DecimalFormat("0.00").format(total)
            if (format == ".00") {
                binding.price.text = "0.00"
            } else {
                binding.price.text = format
            }
        } catch (e: Exception) {
            binding.price.text = "" + total
        }


    }

    /**
     * Null until a doctor is chosen from the list match or the chooser result. It is sent as an
     * empty string when null, and payBtnClick prompts only while it is null.
     */
    var doctorId: String? = null

    /**
     * 立即购买或者加入购物车
     */
    fun payBtnClick() {
        // The question is asked only when the package is loaded, expertFee is 1 and no doctor is
        // chosen. "不需要" submits with the current flag. "需要" opens the chooser, and nothing is
        // submitted until the user taps buy or cart again.
        if (doctorId == null && packageInfo != null && packageInfo?.expertFee == 1) {
            secondsTipsBottomCommon(leftstr = "不需要", rightstr = "需要", context = this,
                tips = "是否需要选择服务的医生呢?",

                callbackleft = {
                    addShoppingCart(flag)
                },
                callbackright = {
                    ChooseDoctorActivity.start(this,
                        packageInfo?.categoryServiceId,
                        hosipitalId,
                        id,
                        CHOOSE_DOCTOR)
                })
        } else addShoppingCart(flag)

    }


    /**
     * 加入购物车
     */
    fun addShoppingCart(flag: Int) {
        // Builds the order request from the launch ids, the chosen doctor and the flag. The reply
        // arrives on shoppingCartOrPurchaseLiveData or on one of the failure LiveData objects.
        var shoppingCartOrPurchase = ShoppingCartOrPurchase()
        shoppingCartOrPurchase.categoryServiceId = categoryServiceId
        shoppingCartOrPurchase.doctorId = doctorId ?: ""
        shoppingCartOrPurchase.hospitalId = hosipitalId
        shoppingCartOrPurchase.flag = flag
        shoppingCartOrPurchase.packageId = id

        // The order carries items with checkType 0 or 2 plus every item whose isSelect is set, so
        // the required (checkType 2) items that setTotalPrice always counts are always sent.
        var list = mutableListOf<PackageHospitalDetailList>()
        var doctor = packageHospitalDetails ?: mutableListOf()
        for (doctorList in doctor) {
            var listBeans = doctorList.packageHospitalDetailList
            for (listBean in listBeans) {
                if (listBean.checkType == 0 || listBean.checkType == 2) { //必检查不加判断都得加进去
                    list.add(listBean)
                } else if (listBean.isSelect) {
                    list.add(listBean)
                }

            }

        }

        shoppingCartOrPurchase.packageHospitalDetailList = list

        // Submits the request; any result comes back through the observers registered in observe.
        mViewModel.saveShoppingCartOrPurchase(shoppingCartOrPurchase)


    }


    /**
     * onResult 选择医生
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts on resultCode 1 without checking the request code, and requires a result intent.
        // Unlike builderDoctorData, it leaves the picker enabled and resets servicePrice to "0"
        // when extraPrice is missing.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1) {
            val name = data!!.getStringExtra("doctorName")
            doctorId = data.getStringExtra("doctorId")
            val departmentName = data.getStringExtra("departmentName")
            val position = data.getStringExtra("position")
            val postPrice = data.getStringExtra("extraPrice")

            binding.doctorName.setTextColor(Color.parseColor("#FF406F"))
            binding?.doctorImage?.setImageResource(com.daltalix.fhrinstruments.R.mipmap.doctor_dark)
            if (position == null) {
                binding?.doctorName?.text = name.toString()
            } else {
                binding?.doctorName?.text = "$name | $position"
            }

            if (postPrice != null) {
                binding.llService.visibility = View.VISIBLE
                binding?.tvPrice?.text = postPrice
                servicePrice = postPrice
                setTotalPrice()
            } else {
                binding?.llService?.visibility = View.VISIBLE
                binding?.tvPrice?.text = "0"
                servicePrice = "0"
                setTotalPrice()
            }
            productDetailsRecyclerviewAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 利用滚动偏移动态控制导航栏的选中状态
     */
    private fun scrollRefreshNavigationTag(scrollY: Int) {
        // Checks the lower section first. With the recycler top at 800 and the details top at
        // 2000, scrollY 2500 selects tab 2, 1200 selects tab 1 and 500 selects tab 0.
        val scrollYtemp = scrollY

        LogCommon.e("setOnTabSelectListener",
            "scrollY:" + scrollYtemp + "recyc:" + binding?.recyclerView?.top + "ll_details:" + binding?.llDetails?.top)

        if (scrollYtemp > binding?.llDetails?.top!!) {
            LogCommon.e("setOnTabSelectListener", "2")

            refreshContent2NavigationFlag(2)
        } else if (scrollYtemp > binding?.recyclerView?.top!!) {
            LogCommon.e("setOnTabSelectListener", "1")
            refreshContent2NavigationFlag(1)
        } else {
            LogCommon.e("setOnTabSelectListener", "0")
            refreshContent2NavigationFlag(0)
        }

    }

    /**
     * 切换tab的选中位置
     */
    private fun refreshContent2NavigationFlag(index: Int) {
        // Sets only the highlighted tab; the tab select listener that scrolls the page is not
        // invoked.
        binding?.tab?.currentTab = index
    }

    /**
     * 处理titlebar的渐变，根据scrollY来区分透明度的变化
     *
     * @param scrollY 当前滚动位置
     */
    private fun handleTitleBarAlpha(scrollY: Int) {
        // Once scrolled past the banner with the title fully opaque, nothing is recomputed.
        if (scrollY > binding?.picture?.height!! && topAlpha == 1f) {
            return
        }

        alphaWhite = min(
            1.0,
            max(
                0.0,
                1 - (scrollY.toDouble() / flBubbleContainerHeight)
            )
        ).toFloat()
        alphaBlack = max(
            0.0,
            min(
                1.0,
                (scrollY.toDouble() / flBubbleContainerHeight) - 1
            )
        ).toFloat()

        /*
         * 这里用的是Math.min/Math.max防止越界问题
         */
        val i = (binding?.picture?.height!! * 0.618).toInt()

        // The fade starts at 30% of the threshold i, which is 61.8% of the banner height. For a
        // 1000 px banner, i is 618 and s is 185. At scrollY 400, topAlpha is (400 − 185) / 618 ≈
        // 0.35, so alpha is 88.
        val s = (i * 0.3).toInt()
        // Not clamped below 0. When scrollY is at or below s the value is negative, but the else
        // branch then ignores it.
        topAlpha = (min(
            1.0, (scrollY - s) * 1.0 / (i)
        )).toFloat()

        val alpha = (topAlpha * 255).toInt()

        // Past s, the title bar gets a white background at the computed alpha and dark icons.
        // Otherwise it is transparent with the light icons.
        if (scrollY > s) {
            val color = Color.argb(alpha, 255, 255, 255)

            binding.llTitleview.setBackgroundColor(color)

            binding!!.backIcon.setImageResource(R.mipmap.back_dark)
            binding!!.cartIcon.setImageResource(R.mipmap.cart_black)
        } else {
            binding.llTitleview.alpha = 1f
            binding.llTitleview.background = null
            binding!!.backIcon.setImageResource(R.mipmap.back_fill)
            binding!!.cartIcon.setImageResource(R.mipmap.shop_fill)

        }

        var picture = binding.picture.height

        LogCommon.e("binding.picture.height", picture.toString())
        // The tab strip appears past i, 61.8% of the banner height. INVISIBLE keeps its space, so
        // the layout does not jump.
        if (scrollY > i) {
            binding.tab.visibility = View.VISIBLE
        } else {
            binding.tab.visibility = View.INVISIBLE
        }

    }

    /**
     * Launch parameters are read first because the detail request needs hosipitalId and id. The
     * tabs, scroll listeners, click routing, skeletons and recycler adapter are set up afterwards.
     */
    override fun initData() {
        setTopviewGone()
        initDatas()
        commodity = Commodity()
        // Stored for loadingBigImage's width scaling.
        displays = window.windowManager.defaultDisplay

        // Deep-link launches carry parameters as URI query values. Otherwise the extras written by
        // start are used.
        if (intent.data != null) {
            val data = intent.data!!
            //套餐id？
            id = data?.getQueryParameter("id")
            //医院id
            categoryServiceId = data?.getQueryParameter("categoryServiceId")
            //用户id
            userId = data?.getQueryParameter("userId") ?: AccountHelper.userId

            //获取套餐
            hosipitalId =
                data?.getQueryParameter("hospitalId") ?: (AccountHelper.selectHospitalId
                    ?: AccountHelper.pregnancyInfo?.hospitalId)

        } else {

            //套餐id？
            id = intent.getStringExtra("id")
            //医院id
            categoryServiceId = intent.getStringExtra("categoryServiceId")
            userId = intent.getStringExtra("userId")

            //获取套餐
            hosipitalId =
                intent.getStringExtra("hospitalId") ?: AccountHelper.pregnancyInfo?.hospitalId
        }

        // Created here so the commodity observer's appends take effect.
        packageHospitalDetailLists = mutableListOf<PackageHospitalDetailList>()
        // Makes the status bar translucent so the banner can sit behind it, with the statusbar
        // view reserving its height.
        StatusBarUtils.setTranslucentBar(window, true, false, false)
        StatusBarUtils.replaceStatusBar(binding.statusbar)

        mViewModel.getHospitalPackageDetail(hosipitalId, id)

        //初始化tab
        binding?.backIcon?.setImageResource(R.mipmap.back_fill)
        binding?.cartIcon?.setImageResource(R.mipmap.shop_fill)
        //管理菜单列表
        tabEntityList = ArrayList()
        //管理菜单项
        val mTitles = arrayListOf<String>(
            getString(com.daltalix.common.R.string.essential_information),
            getString(com.daltalix.common.R.string.portfolio),
            getString(com.daltalix.common.R.string.details)
        )
        // Builds three text-only tabs; 0 means no icons.
        for (i in mTitles.indices) {
            val entity: CustomTabEntity = object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return mTitles[i]
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            }
            tabEntityList?.add(entity)
        }
        binding.tab.setTabData(tabEntityList)
        binding.tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
            }

            override fun onTabReselect(position: Int) {
            }
        })

        //防止NestedScrollView和recyclerview冲突
        binding.nestedScrollview.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_MOVE && !tagFlag) {
                tagFlag = true
            }
            false
        }

        /*
         * v,
         * int x1,
         * int y1,  //当前位置
         * int x2,
         * int y2  //之前位置
         */

        binding!!.nestedScrollview.setOnScrollChangedListener2 { v, x1, y1, x2, y2 ->
            handleTitleBarAlpha(y1!!)
            // The title fade runs on every scroll, but tab syncing runs only while tagFlag is set.
            if (tagFlag) {
                scrollRefreshNavigationTag(y1!!)
            }

        }

        binding.tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Cleared before smoothScrollTo so the scroll events it causes do not move the
                // highlight.
                tagFlag = false
                when (position) {
                    0 -> binding.nestedScrollview.smoothScrollTo(0, 0)
                    // Scrolls to each section's top offset: 0 for basic info, the recycler for
                    // items, llDetails for details.
                    1 -> binding.nestedScrollview.smoothScrollTo(0, binding.recyclerView.top)
                    2 -> binding.nestedScrollview.smoothScrollTo(0, binding.llDetails.top)
                    else -> ""
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

        //监听事件优化
        binding.llLeft.setOnClickListener(this)
        // All these clicks are routed to onClick.
        binding.llRight.setOnClickListener(this)
        binding.goPay.setOnClickListener(this)
        binding.selectDoctor.setOnClickListener(this)
        binding.addShopping.setOnClickListener(this)
        //为recyclerview设置骨架屏
        nameConSkeletonScreen = Skeleton.bind(binding.nameCon)
            .load(com.daltalix.fhrinstruments.R.layout.activity_view_skeleton) //load()里参数是你骨架屏的布局文件
            .duration(300) //动画时间,shimmer扫光动画为shimmerDuration
            .shimmer(false)  //扫光闪动
            .color(io.supercharge.shimmerlayout.R.color.shimmer_color) //扫光颜色
            .angle(30) //骨架屏背景倾角
            .show() //骨架屏：显示装了骨架屏的View

        // These placeholders stay until setPageInfo hides them with the recycler skeleton.
        selectDoctorSkeletonScreen = Skeleton.bind(binding.selectDoctor)
            .load(com.daltalix.fhrinstruments.R.layout.activity_view_skeleton_two) //load()里参数是你骨架屏的布局文件
            .duration(300) //动画时间,shimmer扫光动画为shimmerDuration
            .shimmer(false)  //扫光闪动
            .color(io.supercharge.shimmerlayout.R.color.shimmer_color) //扫光颜色
            .angle(30) //骨架屏背景倾角
            .show() //骨架屏：显示装了骨架屏的View

        //为recyclerview设置布局管理者LayoutManager
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView!!.layoutManager = layoutManager
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        productDetailsRecyclerviewAdapter = ProductDetailsRecyclerviewAdapter()
        // Lets selection changes in the item rows trigger a fresh price sum.
        productDetailsRecyclerviewAdapter!!.setTotalPrices(object : ProductDetailsRecyclerviewAdapter.TotalPrice {
            override fun setTotalPrice() {
                this@ProductDetailsActivity.setTotalPrice()
            }
        })
        // Shows 3 placeholder rows. The real adapter is passed so hiding the skeleton restores it.
        skeletonScreen = Skeleton.bind(binding!!.recyclerView)
            .adapter(productDetailsRecyclerviewAdapter) //必须设置，骨架屏与被替换的RecyclerView的适配器保持一致
            .shimmer(false) //扫光闪动
            .angle(30) //骨架屏RecyclerView背景倾角
            .frozen(false) //recyclerView的触碰禁止
            .duration(1200) //动画时间,shimmer扫光动画为shimmerDuration
            .count(3) //RecyclerView的假Item数量
            .load(R.layout.activity_view_skeleton_recyclerview) //load()里参数是你骨架屏的布局文件
            .show() //骨架屏：显示装了骨架屏的RecyclerView


    }

    /**
     * 专家id
     */
    private fun loadPackageExpertValueListData() {
        // Skipped when userId is null. The response is matched against userId in observe to
        // pre-fill a doctor.
        if (userId != null) {
            mViewModel.getPackageExpertValueList(
                packageInfo?.categoryServiceId,
                hosipitalId,
                id)
        }

    }

    /**
     * 购物车list -- 获取购物车数量信息
     */
    override fun onResume() {
        // Refreshes the cart badge each time the screen returns, for example after
        // ShoppingCartActivity.
        super.onResume()
        //获取购物车列表，拿到购物车列表
        mViewModel.getShoppingCartList(1, 10)
    }

    private fun initViews() {}

    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }

    /**
     * 滚动到顶部
     */
    fun scrollToTop() {
        // Scrolls to the scroll view's own top offset within its parent, not to a fixed 0.
        binding?.nestedScrollview?.scrollTo(0, binding!!.nestedScrollview.top)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (banner != null) {
            // Releases the banner's resources when the screen is destroyed.
            banner!!.onDestroy()
        }
    }

    companion object {
        /**
         * Request code for the doctor chooser.
         */
        const val CHOOSE_DOCTOR = 1

        /**
         * s is stored as the "id" extra. initData's hospital fallback applies only when the
         * hospitalId extra is null.
         */
        @JvmStatic
        fun start(
            context: Context?,
            s: String?,
            categoryServiceId: String?,
            hosipitalId: String? = AccountHelper.pregnancyInfo?.hospitalId ?: "",
            userId: String? = null,
        ) {
            val intent = Intent(context, ProductDetailsActivity::class.java)
                .putExtra("id", s)
                .putExtra("categoryServiceId", categoryServiceId)
                .putExtra("hospitalId", hosipitalId) //"关联新的hospitalId"
                .putExtra("userId", userId)
            // With a null context, nothing is started.
            context?.startActivity(intent)
        }
    }
}
