/*
 * Lists uploaded report files in a dialog. Image entries (type 0) show a thumbnail with a loading
 * or error overlay chosen from the item's ReportUploadStatus. PDF entries (type 1) use a fixed
 * layout with no per-item data. Taps on btnClose inside any entry go to the base adapter's
 * child-click listener.
 */
package com.daltalix.ai.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.bean.ReportUpload
import com.daltalix.ai.bean.ReportUploadStatus
import com.daltalix.ai.databinding.ItemDialogAiReportItemImageBinding
import com.daltalix.ai.databinding.ItemDialogAiReportItemPdfBinding
import com.daltalix.common.utils.setCommonRes

class AIReportAdapter :
    BaseMultiItemQuickAdapter<ReportUpload, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_dialog_ai_report_item_image)
        addItemType(1, R.layout.item_dialog_ai_report_item_pdf)
        // Registers btnClose so its taps reach the item-child click listener rather than the
        // whole-row click.
        addChildClickViewIds(R.id.btnClose)
    }

    override fun convert(holder: BaseViewHolder, item: ReportUpload) {
        when (item.itemType) {
            0 -> {
                val itemBind = ItemDialogAiReportItemImageBinding.bind(holder.itemView)
                // Three overlay states: READED hides the progress, the error block and the cover.
                // UPLOADEDERROR, READEDERROR and UNREADED show the error block and the cover.
                // Every other status shows the progress over the cover.
                when (item.status) {
                    ReportUploadStatus.READED -> {
                        itemBind.uploadLoadingProgress.visibility = GONE
                        itemBind.llError.visibility = GONE
                        itemBind.ivReportCover.visibility = GONE
                    }
                    ReportUploadStatus.UPLOADEDERROR,
                    ReportUploadStatus.READEDERROR,
                    ReportUploadStatus.UNREADED -> {
                        itemBind.uploadLoadingProgress.visibility = GONE
                        itemBind.llError.visibility = VISIBLE
                        itemBind.ivReportCover.visibility = VISIBLE
                    }
                    else -> {
                        itemBind.uploadLoadingProgress.visibility = VISIBLE
                        itemBind.llError.visibility = GONE
                        itemBind.ivReportCover.visibility = VISIBLE
                    }
                }
                // The local filePath is used when it is non-null; otherwise the remote url is
                // loaded.
                itemBind.ivReport.setCommonRes(item.filePath ?: item.url)
            }
            1 -> {
                // Only binds the view, because PDF rows show no item data.
                ItemDialogAiReportItemPdfBinding.bind(holder.itemView)
            }
        }

    }
}
