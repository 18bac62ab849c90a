/*
 * Bottom-anchored share dialog that lays out an adapter it receives already filled, in a
 * four-column grid. Gravity, window animation and dismissal go through BaseDialog, and initData
 * wires the cancel text and the list once the view exists.
 */
package com.daltalix.common.web.websharedialog

import android.view.Gravity
import android.view.View
import com.baihuelec.packingbox.devcamera.backplay.GridItemDecoration
import com.daltalix.common.R
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.databinding.DialogShareCommonBinding
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.RvUtils

class WebShareDialog(val webShareCommentAdapter: WebShareCommentAdapter) : BaseDialog(R.layout.dialog_share_common) {

    override fun dialogType(): Int {
        return 1
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.dialogWindowAnim)
        // bind() expects the root inflated from dialog_share_common, so tvCancel and recyclerView
        // resolve to that layout's views.
        val viewBinding = DialogShareCommonBinding.bind(view)
        viewBinding.apply {
            tvCancel.setOnClickListener {
                dialog?.dismiss()
            }

            // The decoration gets the same span count of 4 as gridLayout and a 10dp gap converted
            // to pixels, so its spacing matches the columns.
            RvUtils.with(context)
                .gridLayout(4)
                .itemDecoration(GridItemDecoration(DensityUtil.dp2px(requireContext(), 10f), 4))
                .adapter(webShareCommentAdapter)
                .into(recyclerView)

        }
    }

    interface AddBabyClick {

        /**
         * 添加宝宝点击
         */
        fun tvAddBaby()

        /**
         * 选择生日点击
         */
        fun tvBirth()
    }
}
