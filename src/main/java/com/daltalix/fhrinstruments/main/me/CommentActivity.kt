/*
 * Shows a rating screen for a service record or a package order, where each rating dimension gets
 * a score and optional labels. initData sets the title from code and asks MyCommonModel for data.
 * The detail observer then builds either a read-only "completed" list or an editable one, with a
 * header and footer attached to one of two adapters. The footer's save button checks that every
 * dimension has a score, then sends a refund order (code 2) or an appraisal. The save and close
 * results post refresh events and close the screen.
 */
package com.daltalix.fhrinstruments.main.me

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.LabelInfo
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.bean.ScoreInfo
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityCommentBinding
import com.daltalix.fhrinstruments.databinding.ActivityCommentFinishHeadBinding
import com.daltalix.fhrinstruments.databinding.ActivityCommentFooterBinding
import com.daltalix.fhrinstruments.databinding.ActivityCommentFooterTextBinding
import com.daltalix.fhrinstruments.databinding.ActivityCommentHeaderBinding
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel

class CommentActivity : BaseVMActivity<ActivityCommentBinding, MyCommonModel>(ActivityCommentBinding::inflate) {
    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            recordId: String?,
            code: Int?,
            orderName: String? = null,
            packageTypeString: String? = null,
            url: String? = null
        ) {
            // A null context makes this a no-op. The extra keys match the @JvmField property names
            // below, and the optional values default to null.
            context?.startActivity(
                Intent(context, CommentActivity::class.java).putExtra("recordId", recordId)
                    .putExtra("code", code)
                    .putExtra("orderName", orderName)
                    .putExtra("packageTypeString", packageTypeString)
                    .putExtra("url", url)
            )
        }
    }
    /**
     * Both adapters are rebuilt by refreshLayout. Which one is shown depends on evaluationType: 1
     * selects commentAdapter, and any other value, including null, selects monitorCommentAdapter.
     */
    var commentAdapter: CommentAdapter? = null
    var monitorCommentAdapter: MonitorCommentAdapter? = null
    var mkServiceConfigVO: MkServiceConfigVO? = null
    /**
     * Passed into both adapter constructors in refreshLayout, so it has to be changed before
     * refreshLayout runs for the change to reach the list.
     */
    var isCheck = true//是否能评论
    /**
     * head and footer are the editable-mode views. finishhead and finishfooter replace them when
     * the record is already completed.
     */
    var footer: ActivityCommentFooterBinding? = null
    var head: ActivityCommentHeaderBinding? = null
    var finishfooter: ActivityCommentFooterTextBinding? = null
    var finishhead: ActivityCommentFinishHeadBinding? = null

    @JvmField
    var recordId: String? = null
    @JvmField
    var code: Int? = 0
    @JvmField
    var orderName: String? = null
    @JvmField
    var packageTypeString: String? = null
    @JvmField
    var url: String? = null

    override fun viewModelClass() = MyCommonModel::class.java
    override fun observe() {
        super.observe()
        with(mViewModel) {
            serviceRecordDetailLiveData.observe(this@CommentActivity) {
                mkServiceConfigVO = it
                // Package orders (code 2) never take the completed branch. For other records, a
                // status of 1 shows the read-only view and returns early.
                if (!(code != null && code == 2)) {
                    if (it.status != null && it.status == 1) {//1=已完成
                        setTopTitle("评价完成")
                        // Order matters here: isCheck is cleared before refreshLayout so that the
                        // new adapters are created in read-only mode.
                        isCheck = false
                        refreshLayout()
                        finishhead = ActivityCommentFinishHeadBinding.inflate(layoutInflater, binding.recyclerView, false)
                        // The save button is hidden because nothing can be edited in the completed
                        // view.
                        finishfooter = ActivityCommentFooterTextBinding.inflate(layoutInflater, binding.recyclerView, false).apply { btnSave?.visibility = View.GONE }

                        monitorCommentAdapter?.code = it.code.toString()
                        //服务项页面 获取下级字典
                        val bean = BaseApplication.getDictionaryForId("1525011950859153409")
                        // Looks for the child entry whose value equals the record's type as text.
                        // If none matches, findChanges is null and the level text becomes null.
                        val findChanges = bean?.children?.find { f ->
                            f.value == mkServiceConfigVO?.type.toString()
                        }
                        finishhead?.tvLevel?.text = findChanges?.name
                        finishhead?.superImg?.let { iv ->
                            Glide.with(this@CommentActivity).load(mkServiceConfigVO?.imageUrl).centerCrop().into(iv)
                        }
                        finishfooter?.tvName?.text = mkServiceConfigVO?.userAppraiseDescription
                        // Both checks hide the description. Because the empty-text check runs
                        // second, it hides the view even when descriptionStatus asked for it to be
                        // shown.
                        if (it.descriptionStatus == 0) {
                            finishfooter?.tvName?.visibility = View.GONE
                        } else {
                            finishfooter?.tvName?.visibility = View.VISIBLE
                        }
                        if (mkServiceConfigVO?.userAppraiseDescription.isNullOrEmpty()) {
                            finishfooter?.tvName?.visibility = View.GONE
                        }
                        if (it.evaluationType == null || it.evaluationType != 1) {
                            finishhead?.root?.let { let ->
                                monitorCommentAdapter?.addHeaderView(let)
                            }
                            finishfooter?.root?.let { let ->
                                monitorCommentAdapter?.addFooterView(let)
                            }

                            RvUtils.with(this@CommentActivity)
                                .adapter(monitorCommentAdapter)
                                .into(binding.recyclerView)

                            monitorCommentAdapter?.setNewInstance(mkServiceConfigVO?.dimensionVOList?.toMutableList())
                        } else {
                            finishhead?.root?.let { let ->
                                commentAdapter?.addHeaderView(let)
                            }
                            finishfooter?.root?.let { let ->
                                commentAdapter?.addFooterView(let)
                            }
                            RvUtils.with(this@CommentActivity)
                                .adapter(commentAdapter)
                                .into(binding.recyclerView)
                            commentAdapter?.setNewInstance(mkServiceConfigVO?.dimensionVOList?.toMutableList())
                        }
                        // Skips the editable header, footer and hint setup below.
                        return@observe
                    }
                }

                // Reached for package orders and for records whose status is not 1. It creates
                // fresh adapters and fresh header and footer bindings.
                refreshLayout()
                // Package orders take the title, type and image from the start extras rather than
                // from the loaded detail.
                if (code != null && code == 2) {//套餐
                    head?.tvTitle?.text = orderName
                    head?.tvLevel?.text = "套餐类型:" + packageTypeString
                    head?.superImg?.let { iv ->
                        Glide.with(this@CommentActivity).load(url).centerCrop().into(iv)
                    }
                } else {

                    //服务项页面 获取下级字典
                    val bean = BaseApplication.getDictionaryForId("1525011950859153409")
                    val findChanges = bean?.children?.find { f ->
                        f.value == mkServiceConfigVO?.type.toString()
                    }
                    head?.tvTitle?.text = findChanges?.name
                    head?.tvLevel?.text = mkServiceConfigVO?.summary
                    head?.superImg?.let { iv ->
                        Glide.with(this@CommentActivity).load(mkServiceConfigVO?.imageUrl).centerCrop().into(iv)
                    }
                }
                // Same adapter choice as in the completed branch. Header and footer are added
                // before the adapter is bound and filled.
                if (it.evaluationType == null || it.evaluationType != 1) {
                    head?.root?.let { let ->
                        monitorCommentAdapter?.addHeaderView(let)
                    }
                    footer?.root?.let { let ->
                        monitorCommentAdapter?.addFooterView(let)
                    }
                    monitorCommentAdapter?.let { setAdapterEmpty(it) }
                    RvUtils.with(this@CommentActivity)
                        .adapter(monitorCommentAdapter)
                        .into(binding.recyclerView)
                    monitorCommentAdapter?.setNewInstance(mkServiceConfigVO?.dimensionVOList?.toMutableList())
                } else {
                    head?.root?.let { let ->
                        commentAdapter?.addHeaderView(let)
                    }
                    footer?.root?.let { let ->
                        commentAdapter?.addFooterView(let)
                    }
                    commentAdapter?.let { setAdapterEmpty(it) }
                    RvUtils.with(this@CommentActivity)
                        .adapter(commentAdapter)
                        .into(binding.recyclerView)
                    commentAdapter?.setNewInstance(mkServiceConfigVO?.dimensionVOList?.toMutableList())
                }


                // descriptionStatus 0 hides the free-text box. Any other value, including null,
                // shows it.
                if (it.descriptionStatus == 0) {
                    footer?.tcEditext?.visibility = View.GONE
                } else {
                    footer?.tcEditext?.visibility = View.VISIBLE
                }

                // Two leading spaces are added so the image span can replace the first one and
                // leave a gap before the text. For example, "abc" becomes "  abc", which shows as
                // the icon, a space, then "abc". A null default leaves just the icon and one
                // space.
                val str = "  " + (mkServiceConfigVO?.descriptionDefault ?: "")
                val ss = SpannableString(str)
                val drawable: Drawable = resources?.getDrawable(R.mipmap.fetal_xiezi)!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val span = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
                // The span covers index 0 to 1 only, so exactly one character is drawn as the
                // icon.
                ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                footer?.tcEditext?.hint = ss
            }
            // On a failed load, only the comment adapter gets the error empty view. If
            // refreshLayout has not run yet, commentAdapter is null and nothing is shown.
            serviceFailLiveData.observe(this@CommentActivity) {
                commentAdapter?.let { adapter ->
                    setAdapterEmpty(adapter, "网络异常，请返回重试")
                }
            }
            // After a successful save, two refresh events are posted on the bus. Package orders
            // just close. Other records close and open EvaluationCompleteActivity with the same
            // recordId.
            saveAppraiseLiveData.observe(this@CommentActivity) {
                toast("提交成功")
                LiveEventBus.get<Any>("refresh_commom").post(true)
                LiveEventBus.get<Any>("refresh_common_list").post(true)
                if (this@CommentActivity.code != null && this@CommentActivity.code == 2) {//套餐
                    finish()
                } else {
                    finish()
                    EvaluationCompleteActivity.start(this@CommentActivity, recordId)
                }
            }

            // A true value sends the appraisal through saveAppraise. Package orders skip the
            // order_details_close broadcast first. A false value does nothing.
            closeLiveData.observe(this@CommentActivity) {
                if (it) {
                    if (this@CommentActivity.code != null && this@CommentActivity.code == 2) {//套餐
                    } else {
                        LiveEventBus.get<Any>("order_details_close").post(true)
                    }
                    saveAppraise()
                }
            }

        }
    }

    /**
     * code 2 loads refund configuration for the order. Code 1 opens in read-only "completed" mode.
     * Any other code, including null, opens the editable "post review" screen with a detail
     * request.
     */
    override fun initData() {
        setToptitleBack(resources.getColor(R.color.white))
        if (code != null && code == 2) {//套餐
            setTopTitle("申请退款")
            mViewModel.getRefundConfigByOrderId(recordId)
        } else {
            if (code == null || code != 1) {
                setTopTitle("发表评价")
            } else {//code=1已完成
                setTopTitle("评价完成")
                isCheck = false
            }
            mViewModel.getServiceRecordDetail(recordId)
        }
    }

    /**
     * Replaces both adapters and the header and footer bindings each time it is called, and binds
     * commentAdapter to the list by default. Callers then rebind the adapter that is actually
     * wanted.
     */
    private fun refreshLayout() {
        commentAdapter = CommentAdapter(isCheck)
        monitorCommentAdapter = MonitorCommentAdapter(isCheck)
        RvUtils.with(this)
            .adapter(commentAdapter)
            .into(binding.recyclerView)
        head = ActivityCommentHeaderBinding.inflate(layoutInflater, binding.recyclerView, false)
        footer = ActivityCommentFooterBinding.inflate(layoutInflater, binding.recyclerView, false).apply {
            // The fast-click guard drops repeated taps so one press cannot send more than one
            // request.
            btnSave?.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                // Validation checks the same adapter that the observer chose. When
                // mkServiceConfigVO is still null, it falls back to commentAdapter. A dimension
                // with score 0 counts as not yet rated and blocks saving.
                if (mkServiceConfigVO != null && mkServiceConfigVO?.evaluationType != 1) {
                    val chechComment = monitorCommentAdapter?.data?.find { f ->
                        f.score == 0
                    }
                    if (chechComment != null) {
                        toast("请选择套餐使用感受")
                        return@setOnClickListener
                    }
                } else {
                    val chechComment = commentAdapter?.data?.find { f ->
                        f.score == 0
                    }
                    if (chechComment != null) {
                        toast("请选择套餐使用感受")
                        return@setOnClickListener
                    }
                }

                // Package orders send a refund order instead of an appraisal.
                if (code != null && code == 2) {//套餐
                    saveOrder()
                } else {
                    saveAppraise()
                }
            }
        }
    }
     /**
      * Builds a refund request for the order in recordId with status 9 and hands it to the view
      * model. The result is not handled here.
      */
     fun saveOrder(){
            val order=InsertOrEdit().apply {
                status=9
                id=recordId  //订单id
            }
       mViewModel.insertOrEdit(order)


    }
    /**
     * Builds the appraisal body from the current adapter data and the footer text, then hands it
     * to the view model. saveAppraiseLiveData reacts to the result.
     */
    fun saveAppraise() {
        val bean = MkServiceRecordDetailBO()
        // Package orders put the id in businessId. Other records use recordId.
        if (code != null && code == 2) {
            bean.businessId = recordId//套餐
        } else {
            bean.recordId = recordId
        }
        // Without loaded detail there is nothing to score, so the screen closes and no request is
        // sent.
        mkServiceConfigVO?.let {

        } ?: let {
            finish()
            return
        }
        bean.type = mkServiceConfigVO?.type
        val list = ArrayList<ScoreInfo>()
        // Reads scores from the same adapter the observer displayed, chosen by the same
        // evaluationType rule.
        if (mkServiceConfigVO?.evaluationType == null || mkServiceConfigVO?.evaluationType != 1) {
            monitorCommentAdapter?.data?.forEach {
                val scoreInfo = ScoreInfo()
                scoreInfo.serviceDimensionId = it.id
                scoreInfo.value = it.score

                // Only labels with isCheck set are sent. A dimension with none checked gets an
                // empty list, not null.
                val labelList = ArrayList<LabelInfo>()
                it.scoreLabels?.forEach { fit ->
                    if (fit.isCheck) {
                        val label = LabelInfo()
                        label.id = fit.id
                        label.name = fit.label
                        labelList.add(label)
                    }
                }

                scoreInfo.labelList = labelList
                list.add(scoreInfo)
            }
        } else {
            commentAdapter?.data?.forEach {
                val scoreInfo = ScoreInfo()
                scoreInfo.serviceDimensionId = it.id
                scoreInfo.value = it.score

                val labelList = ArrayList<LabelInfo>()
                it.scoreLabels?.forEach { fit ->
                    if (fit.isCheck) {
                        val label = LabelInfo()
                        label.id = fit.id
                        label.name = fit.label
                        labelList.add(label)
                    }
                }

                scoreInfo.labelList = labelList
                list.add(scoreInfo)
            }
        }

        bean.scoreList = list
        bean.serviceId = mkServiceConfigVO?.serviceId
        // Reads the free text even when the box is hidden by descriptionStatus 0.
        bean.description = footer?.tcEditext?.text.toString()

        mViewModel.saveAppraise(bean)
    }
}
