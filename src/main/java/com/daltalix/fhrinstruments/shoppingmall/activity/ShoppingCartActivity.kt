/*
 * Shows the user's shopping cart as a vertical list of swipeable rows, each of which can be swiped
 * open to delete the entry, tapped to open product details, or paid for through the order screen.
 * initData prepares the window and views, asks FillOrderViewModel for the first page and builds
 * mapKey from the app dictionary. observe reacts to the view model's LiveData: a list result
 * replaces the adapter's rows and the item count in the header, and a successful delete shows a
 * toast and requests the same page again. initViews must run before results arrive, because the
 * adapter and backing list are null until then and the result handler skips them while null.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.MySpan
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityShoppingCartBinding
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingInfo
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingInfoList
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 *  @describe:购物车
 */
class ShoppingCartActivity : BaseVMActivity<ActivityShoppingCartBinding, FillOrderViewModel>(ActivityShoppingCartBinding::inflate) {
    /**
     * Created in initViews; the observer's setList is skipped while it is still null.
     */
    var commonAdapter: BaseQuickAdapter<ShoppingInfoList, BaseViewHolder>? = null
    /**
     * Latest cart result; its totalCount, not the row count, feeds the header text.
     */
    var shoppingInfo: ShoppingInfo? = null
    /**
     * Backing list for the adapter, cleared and refilled from each result so every emission fully
     * replaces the shown rows.
     */
    var shoppingInfoLists: MutableList<ShoppingInfoList>? = null
    /**
     * Maps a dictionary value to its display name; convert looks up model.type as a string ("0"
     * when type is null) and appends the name after the package name.
     */
    var mapKey: MutableMap<String, String>? = null
    /**
     * Nothing in this class changes pageNum or pageSize, so every request, including the reload
     * after a delete, asks for page 1 with 10 items.
     */
    var pageNum: Int = 1
    var pageSize: Int = 10

    /**
     * Only a view with id leftImgs finishes the screen; clicks from other views that register this
     * listener fall through with no effect.
     */
    public override fun onClick(v: View) {
        if (v.id == R.id.leftImgs) {
            finish()
        }
    }

    public override fun observe() {//注册事件监听
        super.observe()
        // A false result is ignored; on true the same page is fetched again so the rows and total
        // reflect the deletion.
        mViewModel.deleteShoppingCartLiveData.observe(this) {
            if (it) {
                toast("删除成功")
                mViewModel.getShoppingCartList(pageNum, pageSize);
            }
        }
        mViewModel.shoppingInfoLiveData.observe(this) {
            this.shoppingInfo = it
            shoppingInfoLists?.clear()
            shoppingInfoLists?.addAll(shoppingInfo!!.list)
            commonAdapter?.setList(shoppingInfoLists);
            // The header shows the server's total, e.g. totalCount 23 gives "共23件商品" even when
            // only 10 rows are loaded.
            binding?.topConlayout!!.rightTexts.setText("共" + shoppingInfo?.totalCount.toString() + "件商品")
        }
    }

    private fun initViews() {
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding!!.statusbar)
        StatusBarUtils.setViewFitStatusBar(binding?.topConlayout!!.topConlayouts) //toolbar适当下移状态栏高度
        binding?.topConlayout!!.topTitles.setTextColor(getColorExt(R.color.white))
        binding?.topConlayout!!.topTitles.setText(R.string.shopping_cart)
        binding?.topConlayout!!.rightTexts.setTextColor(getColorExt(R.color.white))
        binding?.topConlayout!!.llLeftImgs.setOnClickListener(this)

        val manager = LinearLayoutManager(this)
        binding?.recyclerViews!!.layoutManager = manager

        // Adds a 10dp gap between rows with a transparent colour, so it works only as spacing.
        binding?.recyclerViews!!.addItemDecoration(ItemDecorationPowerful(LinearLayoutManager.VERTICAL, getColorExt(com.daltalix.common.R.color.color_00000000), Tools.dp2px(this, 10F)))
        shoppingInfoLists = mutableListOf()
        commonAdapter = object : BaseQuickAdapter<ShoppingInfoList, BaseViewHolder>(R.layout.activity_shopping_cart_item) {

            override fun convert(holder: BaseViewHolder, model: ShoppingInfoList) {
                val qmuiRadiusImageView: QMUIRadiusImageView =
                    holder.itemView.findViewById(R.id.qmuiradiusImageview)
                // Rows are recycled, so the listener from the previous binding is kept in the
                // view's tag and removed before a new one is added; otherwise an earlier listener
                // could also fire onOpen and bind the delete button to another item's
                // serialNumber.
                val swipeLayout: SwipeLayout = holder.itemView.findViewById(R.id.swipeLayout)
                (swipeLayout.getTag(R.id.swipeLayout) as? SwipeLayout.SwipeListener)?.let { swipeLayout.removeSwipeListener(it) }
                swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
                    override fun onStartOpen(layout: SwipeLayout) {
                        // Disabling the row while it opens stops the row click from opening
                        // product details mid-swipe; onClose enables it again.
                        holder.itemView.isEnabled = false
                    }

                    override fun onOpen(layout: SwipeLayout) {
                        // The delete button gets its click handler only once the row is fully
                        // open, bound to this model's serialNumber.
                        val tvDelete: TextView = layout.findViewById(R.id.tv_delete)
                        tvDelete.setOnClickListener {
                            mViewModel.deleteShoppingCart(model.serialNumber)
                        }
                    }

                    override fun onStartClose(layout: SwipeLayout) {}
                    override fun onClose(layout: SwipeLayout) {
                        holder.itemView.isEnabled = true
                    }

                    override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}
                    override fun onHandRelease(
                        layout: SwipeLayout,
                        xvel: Float,
                        yvel: Float
                    ) {
                    }
                }.also { swipeLayout.setTag(R.id.swipeLayout, it) })
                // Set before the status check, which overwrites it for expired items.
                holder.setText(R.id.totalPrice, "" + model.totalPrice)
                val textView: TextView = holder.itemView.findViewById(R.id.introduction)
                // The title is built only when packageName is present; the dictionary label is
                // appended after it.
                model.packageName?.let {
                    val spannableString =  SpannableStringBuilder(it ?:"")
                        .append(mapKey?.get(model.type?.toString() ?: "0") ?: "")
                    getDraw(R.drawable.text_describe_back)?.let {
                        // The span starts at the end of packageName, so it styles only the
                        // appended label, e.g. packageName "Basic" (5) plus label "Gold" (4) spans
                        // characters 5 to 9.
                        spannableString.setSpan(
                            MySpan(it, 5.toPx(), getCol(com.daltalix.common.R.color.text_describe), 11),
                            model.packageName!!.length,
                            spannableString.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.setText(R.id.text_title,spannableString )
                }



                // Because rows are recycled, both branches set the same views: the go_pay button,
                // tvDolle, the quantity text and the colours; status 3 shows the expired text and
                // replaces the price text.
                if (model.status == 3) {
                    holder.setText(R.id.totalQuantity, "已失效")
                    holder.setVisible(R.id.go_pay, false)
                    holder.setText(R.id.totalPrice, "宝贝已不能购买")
                    holder.setTextColor(
                        R.id.totalPrice,
                        getColorExt(com.daltalix.common.R.color.textback)
                    )
                    holder.setTextColor(
                        R.id.text_title,
                        getColorExt(com.daltalix.common.R.color.text_content)
                    )
                    // INVISIBLE keeps the introduction's space in the layout so the row height
                    // does not change.
                    textView.visibility = View.INVISIBLE
                    holder.setVisible(R.id.tvDolle, false)
                } else {
                    holder.setText(R.id.totalQuantity, "共" + model.totalQuantity + "件")
                    holder.setVisible(R.id.go_pay, true)
                    holder.setTextColor(
                        R.id.totalPrice,
                        getColorExt(com.daltalix.common.R.color.color_FF557F)
                    )
                    holder.setTextColor(
                        R.id.text_title,
                        getColorExt(com.daltalix.common.R.color.color_40393A)
                    )
                    holder.setVisible(R.id.introduction, true)
                    holder.setVisible(R.id.tvDolle, true)
                }
                // Glide is bound to the activity so loads stop with its lifecycle.
                Glide.with(this@ShoppingCartActivity)
                    .load(model.imgUrl)
                    .into(qmuiRadiusImageView)
                val goPay: TextView = holder.getView(R.id.go_pay)
                // Opens the order form for this cart entry's orderId and hospitalId.
                goPay.setOnClickListener {
                    FillOrderActivity.start(
                        this@ShoppingCartActivity,
                        model.orderId,
                        model.hospitalId
                    )
                }
                // Tapping anywhere else on the row opens the product page; this is blocked while a
                // swipe is opening because the row is disabled then.
                holder.itemView.setOnClickListener {
                    ProductDetailsActivity.start(
                        this@ShoppingCartActivity, model.packageId, model.categoryServiceId,
                        model.hospitalId
                    );
                }
            }
        }
        binding?.recyclerViews!!.adapter = commonAdapter;
        // The cast only narrows to non-null, since commonAdapter was assigned just above.
        setAdapterEmpty(commonAdapter as BaseQuickAdapter<ShoppingInfoList, BaseViewHolder>)
    }

    /**
     * Read only in the non-translucent branch of initSystemBarTint.
     */
    protected fun setStatusBarColor(): Int {
        return com.daltalix.common.R.color.theme_color_pink
    }

    /**
     * Sizes the status bar placeholder to the real status bar height; the view's parent must be a
     * RelativeLayout or the cast throws.
     */
    fun setStatusBarHeight(view: View) {
        val layoutParams =
            view.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = AppUtils.getStatusBarHeight(this)
        view.layoutParams = layoutParams
    }

    /**
     * Views are set up before the first list request, and mapKey is filled after the request is
     * made; rows bound before that get no label suffix.
     */
    override fun initData() {
        setTopviewGone()
        initViews()
        initSystemBarTint();
        setStatusBarHeight(binding!!.statusbar)
        binding?.topConlayout!!.leftImgs.setImageResource(com.daltalix.common.R.mipmap.back_light)
        mViewModel.getShoppingCartList(pageNum, pageSize);
        binding!!.smartRefreshlayout.setRefreshHeader(ClassicsHeader(this))
        binding!!.smartRefreshlayout.setRefreshFooter(ClassicsFooter(this))
        binding?.topConlayout!!.leftImgs.setOnClickListener(this)
        // LinkedHashMap keeps dictionary order; a repeated value overwrites the earlier name, and
        // a null value or name throws.
        mapKey = LinkedHashMap<String, String>()
        BaseApplication.dictionaryList?.let {
            it.run {
                for (i in 0 until it.size) {
                    // Only the dictionary entry with this id supplies labels; every other entry is
                    // skipped.
                    if (it[i].id == "1367317660618067968") {
                        for (j in 0 until it[i].children.size) {
                            val value = it[i].children[j].value
                            val name = it[i].children[j].name
                            mapKey?.let {
                                it.put(value!!, name!!);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Tells the base class which view model type to create for mViewModel.
     */
    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }


    /**
     * The translucent flag is cleared first so the status bar colour set below takes effect.
     */
    protected fun initSystemBarTint() {
        val window = window
        //透明状态栏/导航栏，会覆盖在window最上层
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (translucentStatusBar()) { //设置window的状态栏背景颜色及getWindow()内容是否延伸至状态栏（getWindow()背景延伸状态栏背景假象）
            //getWindow()的内容会延伸至状态栏，会被状态栏覆盖（默认！！！）
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            //getWindow()的内容会延伸至状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏背景色（黑色透明）
            window.statusBarColor = 0
        } else {
            //避免状态栏的背景色与Content的背景色发生冲突，及状态栏颜色为白色时，状态栏字体变为黑色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏背景颜色（深色）
            window.statusBarColor = setStatusBarColor()
        }
    }

    /**
     * 通过flag控制透明状态栏
     * true，状态栏为透明色，getWindow()内容顶至状态栏上（默认）
     * false， 设置状态栏为深色，getWindow()内容在状态栏以下
     */
    protected fun translucentStatusBar(): Boolean {
        // Always true, so initSystemBarTint always lays content under a transparent status bar.
        return true
    }


    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, ShoppingCartActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
