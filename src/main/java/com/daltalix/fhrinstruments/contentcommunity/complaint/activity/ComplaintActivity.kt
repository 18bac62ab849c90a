/*
 * Builds the complaint page in code. onCreate fills reasons from the dictionary and shows them in
 * a ListView between a header and a submit button. It keeps a single selection through each bean's
 * status and sends the chosen reason's title with the post id through ComplaintViewModel. The page
 * closes when dynamicsComplaintLiveData emits.
 */
package com.daltalix.fhrinstruments.contentcommunity.complaint.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.aleyn.router.LRouter
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.contentcommunity.complaint.adapter.ComplaintAdapter
import com.daltalix.fhrinstruments.contentcommunity.complaint.bean.ComplaintBean
import com.daltalix.fhrinstruments.contentcommunity.complaint.viewmodel.ComplaintViewModel

/**
 * 举报动态: the complaint reasons of the dictionary ([Constant.COMPLAINT_REASON]), one to pick,
 * sent with the post's id; the page closes once the server has taken it.
 */
class ComplaintActivity : AppCompatActivity() {

    /** The post complained about, injected by the router. */
    var dynamicId: String? = null

    /**
     * Shared by the adapter and both click handlers. Status 1 marks the chosen reason, and after
     * any row tap at most one bean holds it.
     */
    private val reasons = mutableListOf<ComplaintBean>()

    companion object {
        @JvmStatic
        fun start(context: Context?, dynamicId: String?, nickname: String?) {
            context?.startActivity(
                Intent(context, ComplaintActivity::class.java)
                    .putExtra("dynamicId", dynamicId)
                    .putExtra("nickname", nickname)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LRouter.inject(this)
        // When injection leaves dynamicId null, the extra that start stores under the same key is
        // read instead.
        dynamicId = dynamicId ?: intent.getStringExtra("dynamicId")
        title = "举报"
        // A missing dictionary entry or children list adds nothing. The list is then empty, so
        // submit can only show the prompt.
        BaseApplication.getDictionaryForId(Constant.COMPLAINT_REASON)?.children?.forEach {
            // Every bean carries the same post id, so whichever reason is picked, reason.id is the
            // post id.
            reasons.add(ComplaintBean(id = dynamicId, value = it.value, title = it.name))
        }
        val adapter = ComplaintAdapter(this, reasons)
        val padding = dp2px(16f)
        val header = TextView(this).apply {
            text = intent.getStringExtra("nickname")?.let { "举报 @$it 的动态" } ?: "举报该动态"
            setPadding(padding, padding, padding, padding)
        }
        val list = ListView(this).apply {
            this.adapter = adapter
            setOnItemClickListener { _, _, position, _ ->
                reasons.forEachIndexed { index, bean -> bean.status = if (index == position) 1 else 0 }
                adapter.notifyDataSetChanged()
            }
        }
        val viewModel = ViewModelProvider(this)[ComplaintViewModel::class.java]
        val submit = Button(this).apply {
            text = "提交"
            setOnClickListener {
                val reason = reasons.firstOrNull { it.status == 1 }
                if (reason == null) {
                    toast("请选择举报原因")
                } else {
                    viewModel.dynamicsComplaint(reason.title, reason.id)
                }
            }
        }
        // Any value emitted, whatever it holds, shows the success toast and finishes. The observer
        // is tied to this activity's lifecycle.
        viewModel.dynamicsComplaintLiveData.observe(this) {
            toast("举报成功")
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(header, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 lets the list take all the space left between the header and
            // the button.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(submit, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        })
    }
}
