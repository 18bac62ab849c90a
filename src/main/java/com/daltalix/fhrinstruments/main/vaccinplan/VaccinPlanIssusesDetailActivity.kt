/*
 * Shows one question-and-answer detail screen, whose title and body arrive as the "title" and
 * "content" intent extras that start puts in. On setup it hides the base top view, makes the
 * status bar translucent and pads the root so content sits below the bar. The back image simply
 * triggers the normal back action.
 */
package com.daltalix.fhrinstruments.main.vaccinplan

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPlanIsussesDetailBinding

class VaccinPlanIssusesDetailActivity :
    BaseNewVMActivity<ActivityVaccinPlanIsussesDetailBinding, VaccinPlanViewModel>(ActivityVaccinPlanIsussesDetailBinding::inflate) {

    companion object {
        /**
         * Callers must go through this helper so the extra keys match those read in initViewVB.
         */
        fun start(context: Context, title: String, content: String) {
            val intent = Intent(context, VaccinPlanIssusesDetailActivity::class.java)
                .putExtra("title", title)
                .putExtra("content", content)
            context.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<VaccinPlanViewModel> = VaccinPlanViewModel::class.java

    override fun ActivityVaccinPlanIsussesDetailBinding.initViewVB() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        // Without this top padding the translucent bar would overlap the layout's first views.
        root.setPadding(0,StatusBarUtils.getStatusBarHeight(),0,0)

        val intent = getIntent()
        // A missing extra yields null, which leaves that text view empty.
        intent?.let {
            val title = it.getStringExtra("title")
            val content = it.getStringExtra("content")
            tvTitle.text = title
            tvContent.text = content
        }


        llLeftImg1.setOnClickListener { onBackPressed() }
    }

    override fun ActivityVaccinPlanIsussesDetailBinding.initDataVB() {

    }

}
