/*
 * Opens the share web page for one record and then closes itself at once, so it never shows a
 * screen of its own. The record id and audio path come either from LRouter's @Autowired injection
 * or, when started through start(), from plain Intent extras under the same keys; a non-null
 * injected value wins. The id is appended to the report-detail address, passed through
 * getFullPathParams, and handed to ShareActivity.start together with the unchanged file path.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aleyn.router.LRouter
import com.aleyn.annotation.Autowired
import com.daltalix.common.utils.Constant
import com.daltalix.fhrinstruments.premature.share.ShareActivity

/**
 * Shares one fetal-heart record: hands the record's H5 detail page and its audio file to the
 * share web page ([ShareActivity], which plays the audio in the page and offers WeChat sharing),
 * then closes. The page is the H5 report page ([Constant.H5Path.REPORT_DETAIL_URL], which nothing
 * else opens) with the record id (inferred: no caller here names the fetal-heart share page).
 */
class FetalHeartShareActivity : AppCompatActivity() {
    @Autowired
    var monitorId: String? = null

    @Autowired
    var filePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LRouter.inject(this)
        // A null id is written into the query as the text null.
        monitorId = monitorId ?: intent.getStringExtra("monitorId")
        filePath = filePath ?: intent.getStringExtra("filePath")
        ShareActivity.start(
            this,
            Constant.H5Path.getFullPathParams("${Constant.H5Path.REPORT_DETAIL_URL}monitorId=$monitorId"),
            filePath
        )
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, monitorId: String?, filePath: String?) {
            context.startActivity(
                Intent(context, FetalHeartShareActivity::class.java)
                    .putExtra("monitorId", monitorId)
                    .putExtra("filePath", filePath)
            )
        }
    }
}
