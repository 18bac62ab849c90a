/*
 * Collects a refund reason or service appraisal, or shows a saved one read-only, depending on
 * whether a recordId extra is present. In edit mode the dimension list comes from the intent: the
 * first dimension drives the star rating, and the second supplies the reason labels listed by
 * VipRefundReasonAdapter. Saving a refund first updates the order through insertOrEdit, and the
 * appraisal is sent with saveAppraise only when closeLiveData reports true; a plain appraisal is
 * sent directly. In show mode the record is fetched, and serviceRecordDetailLiveData fills the
 * same views.
 */
package com.daltalix.fhrinstruments.main.me

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.DimensionVOList
import com.daltalix.common.bean.LabelInfo
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.bean.ScoreInfo
import com.daltalix.common.utils.lastClickTime
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.databinding.ActivityVipRefundReasonBinding
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel

/**
 * VIP退款/评价页面
 */
class VipRefundReasonActivity : BaseNewVMActivity<ActivityVipRefundReasonBinding ,MyCommonModel >(
    ActivityVipRefundReasonBinding::inflate){

    var item1: DimensionVOList? = null
    var item2: DimensionVOList? = null

    /**
     * Rating text by whole star count; rating.toInt() truncates, so 4.5 stars reads key 4.
     */
    var mapText = mutableMapOf(1 to "非常差", 2 to "差", 3 to "一般", 4 to "满意", 5 to "非常满意")

    override fun viewModelClass(): Class<MyCommonModel>  = MyCommonModel::class.java

    var commentAdapter :  VipRefundReasonAdapter ?= null

    var dimensionVOList :ArrayList<DimensionVOList> ?= null
    /**
     * Re-read from the intent on each save click, it decides which request is sent and which event
     * closeLiveData posts.
     */
    var isRefund = true

    companion object{
        /**
         * Opens the editable screen. No recordId extra is put, and that is what makes initDataVB
         * choose edit mode; the dimensions travel as a parcelable list under "list".
         */
        @JvmStatic
        fun start(
            context: Context?, type: Int? = null,
            serviceId: String? = null,
            orderId: String? = null,
            orderName: String? = null,
            packageTypeString: String? = null,
            url: String? = null, dimensionVOList :ArrayList<DimensionVOList>?,
            isRefund: Boolean = true,
        ) {
            val intent = Intent(context, VipRefundReasonActivity::class.java)
                .putExtra("type", type)
                .putExtra("serviceId", serviceId)
                .putExtra("orderId", orderId)
                .putExtra("orderName", orderName)
                .putExtra("packageTypeString", packageTypeString)
                .putExtra("url", url)
                .putParcelableArrayListExtra("list", dimensionVOList)
                .putExtra("isRefund", isRefund)
            context?.startActivity(intent)
        }

        /**
         * Opens the read-only screen: the recordId extra switches initDataVB to show mode, where
         * the dimensions are fetched rather than passed.
         */
        @JvmStatic
        fun startShow(
            context: Context?,
            recordId: String?,
            orderName: String? = null,
            packageTypeString: String? = null,
            url: String? = null,
        ) {
            val intent = Intent(context, VipRefundReasonActivity::class.java)
                .putExtra("recordId", recordId)
                .putExtra("orderName", orderName)
                .putExtra("packageTypeString", packageTypeString)
                .putExtra("url", url)
            context?.startActivity(intent)
        }
    }

    override fun ActivityVipRefundReasonBinding.initViewVB() {
        setTopTitle("退款原因")
        commentAdapter = VipRefundReasonAdapter()
        RvUtils.with(this@VipRefundReasonActivity)
            .adapter(commentAdapter)
            .into(binding.recyclerView)
        // A minimum of one star keeps rating.toInt() within the map keys 1 to 5. The initial
        // rating is set before the listener is attached, so it does not update tvEva.
        andRatingBar.setMinimumStars(1f)
        andRatingBar.setRating(5.0f)
        andRatingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            tvEva.text = mapText.get(rating.toInt())
        }
    }

    private fun setViewData(mViewBinding: ActivityVipRefundReasonBinding) {
        intent?.let {
            mViewBinding.headView.tvTitle.text = it.getStringExtra("orderName")
            mViewBinding.headView.tvLevel.text = it.getStringExtra("packageTypeString")
            Glide.with(this).load(it.getStringExtra("url")).centerCrop().into(mViewBinding.headView.superImg)
        }
        // Expects at least two dimensions: index 0 is the star-rated one, and index 1 holds the
        // reason labels. A null list leaves both items null and the adapter empty.
        item1 = dimensionVOList?.get(0)
        mViewBinding.tvTitle1.text = item1?.name
        item2 = dimensionVOList?.get(1)
        mViewBinding.tvTitle2.text = item2?.name

        commentAdapter?.setNewInstance(item2?.scoreLabels)
    }

    override fun ActivityVipRefundReasonBinding.initDataVB() {
        val recordId = intent?.getStringExtra("recordId")
        // An empty or absent recordId selects edit mode; otherwise the screen only displays a
        // saved record.
        if(TextUtils.isEmpty(recordId)){
            intent?.let { dimensionVOList = it.getParcelableArrayListExtra("list") }
            setViewData(this)
            btnSave.visibility = View.VISIBLE
            btnSave.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks within 800 ms of the previous one, tracked in the shared lastClickTime,
                // are ignored, so one tap sends one request.
                if (currentTimeMillis - lastClickTime > 800L) {
                    lastClickTime = currentTimeMillis
                    isRefund = intent?.getBooleanExtra("isRefund", true) ?: true
                    if(isRefund){
                        saveOrder()
                    }else{
                        saveAppraise(this@initDataVB)
                    }
                }
            }
        }else{
            // 显示模式
            btnSave.visibility = View.GONE
            commentAdapter?.isShow = true
            mViewModel.getServiceRecordDetail(recordId)
        }

        // Only getServiceRecordDetail feeds this here. The first dimension's score sets the stars,
        // falling back to 1 if absent, and descriptionDefault replaces the package text that
        // setViewData wrote.
        mViewModel.serviceRecordDetailLiveData.observe(this@VipRefundReasonActivity) {
            dimensionVOList = it.dimensionVOList
            setViewData(this@initDataVB)
            andRatingBar.setRating(item1?.score?.toFloat() ?: 1.0f)
            andRatingBar.setIsIndicator(true)
            headView.tvLevel.text = it.descriptionDefault
        }
        // 关闭订单
        mViewModel.closeLiveData.observe(this@VipRefundReasonActivity) {
            // Only a true result continues. The order screen is told to refresh or close, and then
            // the appraisal is submitted, so saveAppraise runs only after the order update
            // succeeds.
            if(it){
                if(isRefund){
                    LiveEventBus.get<Boolean>("order_details_refresh").post(true)
                }else {
                    LiveEventBus.get<Boolean>("order_details_close").post(true)
                }
                saveAppraise(this@initDataVB)
            }
        }
        // 提交回调
        mViewModel.saveAppraiseLiveData.observe(this@VipRefundReasonActivity) {
            // This is the last step of every submit path: other lists are told to refresh, and the
            // screen closes.
            toast("提交成功")
            LiveEventBus.get<Any>("refresh_commom").post(true)
            LiveEventBus.get<Boolean>("refresh_common_list").post(true)
            finish()
        }
    }

    fun saveOrder() {
        // At least one reason label must be checked before the order is touched; the checked state
        // lives in the adapter's ScoreLabels items.
        val selectList = commentAdapter?.data?.filter { it.isCheck }
        if(selectList.isNullOrEmpty() || selectList.size < 1){
            toast("请选择退款原因");
            return
        }
        val insertOrEdit = InsertOrEdit().apply {
            // The order goes out as status 9 with its id from the orderId extra; the labels are
            // not part of this request and follow in saveAppraise.
            status = 9
            id = intent?.getStringExtra("orderId")
        }
        mViewModel.insertOrEdit(insertOrEdit)
    }

    private fun saveAppraise(mViewBinding : ActivityVipRefundReasonBinding){
        val data = commentAdapter?.data

        val detailBO = MkServiceRecordDetailBO()
        // The same orderId extra is sent as businessId for a refund and as recordId for an
        // appraisal.
        if(isRefund){
            detailBO.businessId = intent?.getStringExtra("orderId")
        }else {
            detailBO.recordId = intent?.getStringExtra("orderId")
        }
        detailBO.type = intent?.getIntExtra("type", 0)
        detailBO.serviceId = intent?.getStringExtra("serviceId")
        // Two scores are sent in dimension order. The first carries the star count as an int. The
        // second carries no value, only the checked labels with their typed descriptions.
        val listScore = arrayListOf<ScoreInfo>()
        val scoreInfo1 = ScoreInfo()
        scoreInfo1.serviceDimensionId = item1?.id
        scoreInfo1.value = mViewBinding.andRatingBar.rating.toInt()
        listScore.add(scoreInfo1)
        val scoreInfo2 = ScoreInfo()
        scoreInfo2.serviceDimensionId = item2?.id
        val labelsList = arrayListOf<LabelInfo>()
        data?.forEach {
            if(it.isCheck){
                val label = LabelInfo()
                label.name = it.label
                label.id = it.id
                label.description = it.description
                labelsList.add(label)
            }
        }
        scoreInfo2.labelList = labelsList

        listScore.add(scoreInfo2)

        detailBO.scoreList = listScore

        mViewModel.saveAppraise(detailBO)
    }

}
