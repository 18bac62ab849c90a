/*
 * A bottom-anchored dialog built on BaseDialog, whose initData connects the two buttons of the
 * layout passed in.
 */
package com.daltalix.ai.report.read

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import com.daltalix.ai.R
import com.daltalix.ai.databinding.DialogReportReadGuideBinding
import com.daltalix.common.base.BaseDialog

/**
 * Guide to report reading: the upload button hands the dialog and the button to callback, which
 * opens the picker of report images; the close button dismisses.
 */
class ReportReadGuideDialog(private val callback: (d: BaseDialog, view: View) -> Unit) :
    BaseDialog(R.layout.dialog_report_read_guide) {

    override fun dialogType(): Int = MATCH_WIDTH

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        // bind rather than inflate: the layout already exists in view, so the binding only looks
        // up its children.
        val binding = DialogReportReadGuideBinding.bind(view)
        binding.btnClose.setOnClickListener { dismiss() }
        // Passing this lets the callback dismiss the dialog. The dialog does not dismiss itself on
        // upload.
        binding.btnUploadReport.setOnClickListener { callback(this, it) }
    }
}
