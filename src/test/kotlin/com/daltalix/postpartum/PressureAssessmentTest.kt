package com.daltalix.postpartum

import android.widget.TextView
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.home.bean.AssessmentList
import com.daltalix.postpartum.home.web.WebPostPartumActivity
import com.daltalix.postpartum.widget.ProgressControlDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A pelvic-floor pressure assessment on the connected device, played on Robolectric's Bluetooth
 * shadows: the balloon is inflated to the chosen pressure, the warm-up is skipped, the device's
 * pressure readings are recorded for the assessment's template, and the result is saved on the
 * server, whose report page then opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class PressureAssessmentTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var rig: PostpartumRig

    @Before
    fun setUp() {
        rig = PostpartumRig(data.root)
    }

    @After
    fun tearDown() {
        rig.close()
    }

    @Test
    fun readingsAreSavedAsAReport() {
        // The save call answers with the report id report-9, which the report page must receive.
        rig.write("/mobile/v1/evaluationRecord/saveEvaluationReport.json", "\"report-9\"")
        rig.connect()
        // Both template points carry 50, and the test expects the inflate request to ask for 50.
        val item = AssessmentList(id = "as-3", name = "盆底肌力评估", type = 3, templates = arrayListOf(DataPoint(0f, 50f), DataPoint(2f, 50f)))
        val assessment = rig.open(AssessmentActivity::class.java) { AssessmentActivity.start(it, item) }
        val page = assessment.binding!!
        rig.waitFor { page.btnStartInflate.isShown }
        // Voice prompts off, as the page's switch sets them.
        if (page.btnVoice.isSelected) page.btnVoice.performClick()

        page.btnStartInflate.performClick()
        // The skip click is repeated on each turn until the title changes, so it lands whenever
        // the page first accepts it.
        rig.waitFor(clock = true) {
            page.btnSkipWarmUp.performClick()
            page.tvTitle.text.startsWith("正式评估")
        }
        // With the clock advancing, the page records readings until it saves and finishes.
        rig.waitFor(clock = true) { assessment.isFinishing }

        // The inflate request (0x19) asked for 50, which the device then holds as its pressure.
        assertTrue(rig.device.requests.any { (code, data) -> code == 0x19 && data[0].toInt() == 50 })
        // single() requires exactly one save.
        val saved = JSONObject(rig.server.requests("/mobile/v1/evaluationRecord/saveEvaluationReport").single().body)
        assertEquals(3, saved.getInt("type"))
        assertEquals("eu-1", saved.getString("equipmentUserId"))
        val readings = saved.getJSONObject("data").getJSONArray("pelvicFloorData")
        assertTrue(readings.length() > 0)
        // The first reading is exactly the device's held pressure, 50.
        assertEquals(50.0, readings.getJSONObject(0).getDouble("value"), 0.0)
        val report = shadowOf(assessment).nextStartedActivity
        assertEquals(WebPostPartumActivity::class.java.name, report.component?.className)
        // The report page receives the id the save returned.
        assertTrue(report.extras.toString().contains("evaluationId=report-9"))
    }

    @Test
    fun leavingAfterInflationDeflatesTheBalloon() {
        rig.connect()
        val item = AssessmentList(id = "as-3", name = "盆底肌力评估", type = 3, templates = arrayListOf(DataPoint(0f, 50f), DataPoint(2f, 50f)))
        val assessment = rig.open(AssessmentActivity::class.java) { AssessmentActivity.start(it, item) }
        val page = assessment.binding!!
        rig.waitFor { page.btnStartInflate.isShown }
        if (page.btnVoice.isSelected) page.btnVoice.performClick()

        page.btnStartInflate.performClick()
        // The balloon holds its pressure once the warm-up shows.
        rig.waitFor(clock = true) { page.btnSkipWarmUp.isShown }
        // Position of the last inflate request, so that only later requests are searched for the
        // deflate.
        val inflated = rig.device.requests.indexOfLast { (code, _) -> code == 0x19 }
        assertTrue(inflated >= 0)

        // Going back first asks for confirmation in a MessageDialog.
        assessment.onBackPressed()
        val confirm = { assessment.supportFragmentManager.findFragmentByTag("MessageDialog") as MessageDialog? }
        // Waits for the dialog's view to exist before its confirm button is clicked.
        rig.waitFor { confirm()?.view != null }
        confirm()!!.binding.tvConfirm.performClick()

        // Passes only when the page has finished and a deflate (0x1A) came after the inflate.
        rig.waitFor(clock = true) { assessment.isFinishing && rig.device.requests.drop(inflated + 1).any { (code, _) -> code == 0x1A } }
    }

    @Test
    fun skippingTheWarmUpWhilePausedGoesOnToTheAssessment() {
        // The save answer is provided because the assessment is saved after the skip.
        rig.write("/mobile/v1/evaluationRecord/saveEvaluationReport.json", "\"report-9\"")
        rig.connect()
        val item = AssessmentList(id = "as-3", name = "盆底肌力评估", type = 3, templates = arrayListOf(DataPoint(0f, 50f), DataPoint(2f, 50f)))
        val assessment = rig.open(AssessmentActivity::class.java) { AssessmentActivity.start(it, item) }
        val page = assessment.binding!!
        val pages = assessment.supportFragmentManager
        rig.waitFor { page.btnStartInflate.isShown }
        if (page.btnVoice.isSelected) page.btnVoice.performClick()

        page.btnStartInflate.performClick()
        // The warm-up can be skipped once its countdown is over.
        rig.waitFor(clock = true) { pages.findFragmentByTag("CountdownDialog") != null }
        rig.waitFor(clock = true) { pages.findFragmentByTag("CountdownDialog") == null }
        // Pausing during the warm-up opens the progress control dialog.
        page.btnPause.performClick()
        val control = { pages.findFragmentByTag("progress_control") as ProgressControlDialog? }
        rig.waitFor { control()?.view != null }
        val skip = control()!!.requireView().findViewById<TextView>(R.id.btn_skip_stop)
        // During the warm-up, the control's button offers skip rather than stop.
        assertEquals("跳过", skip.text.toString())
        skip.performClick()

        rig.waitFor(clock = true) { assessment.isFinishing }
        // Exactly one save follows the skip.
        assertEquals(1, rig.server.requests("/mobile/v1/evaluationRecord/saveEvaluationReport").size)
    }
}
