/*
 * Plays TreatmentActivity against a PostpartumRig that is built afresh on each test's temporary
 * folder. Canned server answers are written to the rig by path; the rig then connects its
 * simulated device, opens the page, waits on conditions and records what the server and the device
 * were sent. The tests act on the page's binding and on dialogs, whose buttons findShown finds by
 * their shown text. They then check the device's requests, each a pair of a code and its payload,
 * and the server's requests by path. The rig is closed after every test.
 */
package com.daltalix.postpartum.treatment

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.daltalix.ble.protocol.toUInt16
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.device.therapy.models.EsRunState
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.postpartum.PostpartumRig
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog

/**
 * A treatment session of an electrical-stimulation plan on the connected device, played on
 * Robolectric's Bluetooth shadows: the plan the server gives is loaded, the initial intensity page
 * starts the session, the device is given the program's stimulation and runs it; ended early
 * (under the three minutes a record needs), the stimulation is stopped and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class StimulationSessionTest {

    /**
     * Kotlin puts the rule on the getter, which JUnit accepts; TemporaryFolder gives every test
     * its own folder and deletes it afterwards.
     */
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

    /**
     * Depth-first search for the first view whose text is exactly the given text. A view that is
     * not shown hides its whole subtree, so text in a dismissed dialog or a gone layout is never
     * matched. Buttons are TextViews, so they are found too, and null comes back when nothing
     * matches.
     */
    private fun findShown(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findShown(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun stimulationRunsAndStops() {
        // One stage holding one program; its frequency1, pulseWidth1, programNumber and duration,
        // in minutes, are the values the asserts below expect the device to be sent.
        rig.write(
            "/mobile/v1/userPlan/getUserSchemeConfigDetails.json",
            """{"schemeId":"plan-1","name":"盆底肌唤醒","stimChannel":1,"schemeStageList":[{"stageIndex":1,"stageName":"第一阶段",
               "programList":[{"name":"神经肌肉电刺激","type":1,"duration":5,"programNumber":12,"frequency1":50,"pulseWidth1":200,
                               "riseTime":1.0,"fallTime":1.0,"workTime":5,"restTime":5}]}]}"""
        )
        rig.connect()
        val treatment = rig.open(TreatmentActivity::class.java) { TreatmentActivity.start(it, "plan-1") }
        rig.waitFor { treatment.binding.tvTitle.text == "预设电流强度" }
        // single() fails unless the plan was asked for exactly once, and its query must carry the
        // plan id given to TreatmentActivity.start.
        assertTrue(rig.server.requests("/mobile/v1/userPlan/getUserSchemeConfigDetails").single().query!!.contains("id=plan-1"))

        treatment.binding.btnStart.performClick()
        rig.waitFor(clock = true) { treatment.binding.tvTitle.text.startsWith("神经肌肉电刺激") && rig.device.requests.any { it.first == 0x13 } }
        // The latest request with code 0x0F is taken, so a program sent again later is the one
        // checked; last throws if none was sent.
        val program = rig.device.requests.last { it.first == 0x0F }.second
        // Each expected value is copied from the plan above: frequency1 50, pulseWidth1 200 and
        // programNumber 12.
        assertEquals(50, program[3].toInt())                  // frequency 1, Hz
        assertEquals(200, program.toUInt16(4))                // pulse width 1, µs
        assertEquals(12, program.toUInt16(1))                 // program number
        // With a duration of 5 the device is sent 5 × 60 = 300 s plus 60 s, so 360.
        assertEquals(5 * 60 + 60, rig.device.requests.last { it.first == 0x10 }.second.toUInt16(0)) // duration with its margin, s
        val device = rig.service.jumperDevice as PelvicFloorDevice
        rig.waitFor(clock = true) { device.esStatus.value.runState == EsRunState.RUNNING }

        treatment.binding.btnEndWorkEle.performClick()
        // The safe calls keep the condition false while no dialog exists yet; once 确定 is shown,
        // the next line can find it with !!.
        rig.waitFor(clock = true) { ShadowDialog.getLatestDialog()?.window?.decorView?.let { findShown(it, "确定") } != null }
        findShown(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        rig.waitFor(clock = true) { treatment.isFinishing && rig.device.requests.any { it.first == 0x16 } }
    }

    /**
     * A session that runs its three minutes is saved; the gateway refuses the record, and the page
     * asks whether to upload it again: 确定 sends the same record again, 取消 closes the page. The
     * steps' stopwatch reads System.nanoTime, which Robolectric gives its own clock in the classes
     * it instruments: so the session's minutes pass on the looper's clock.
     */
    @Test
    @Config(instrumentedPackages = ["com.daltalix.postpartum.utils.Stopwatch"])
    fun failedSaveAsksToUploadAgain() {
        // A duration of 3 gives exactly the three minutes a record needs, so idling the main
        // looper for 3 minutes below ends the program and starts the save.
        rig.write(
            "/mobile/v1/userPlan/getUserSchemeConfigDetails.json",
            """{"schemeId":"plan-1","name":"盆底肌唤醒","stimChannel":1,"schemeStageList":[{"stageIndex":1,"stageName":"第一阶段",
               "programList":[{"name":"神经肌肉电刺激","type":1,"duration":3,"programNumber":12,"frequency1":50,"pulseWidth1":200,
                               "riseTime":1.0,"fallTime":1.0,"workTime":5,"restTime":5}]}]}"""
        )
        // The gateway's answer to the save, as it is: a failure envelope.
        val save = "/mobile/v1/userTraining/saveUserTrainingRecord"
        // Every save is answered with this refusal, the retried one as well as the first.
        rig.write(save, """{"code":"500","msg":"服务异常","data":null}""")
        rig.connect()
        val treatment = rig.open(TreatmentActivity::class.java) { TreatmentActivity.start(it, "plan-1") }
        rig.waitFor { treatment.binding.tvTitle.text == "预设电流强度" }
        treatment.binding.btnStart.performClick()
        val device = rig.service.jumperDevice as PelvicFloorDevice
        rig.waitFor(clock = true) { device.esStatus.value.runState == EsRunState.RUNNING }

        // The program runs its three minutes, the least a record needs; the session then ends and
        // uploads its record, which the gateway refuses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        rig.waitFor { question() != null }
        val first = question()!!
        // single() requires that exactly one save has gone out before the retry; its body is kept
        // to compare with the retried one.
        val sent = rig.server.requests(save).single().body
        assertTrue(sent.contains("\"schemeId\":\"plan-1\""))
        assertTrue(findShown(first.window!!.decorView, "取消") != null)

        findShown(first.window!!.decorView, "确定")!!.performClick()
        // The new question must be a different dialog from first, so the wait does not pass on the
        // dialog that was just answered.
        rig.waitFor { rig.server.requests(save).size == 2 && question().let { it != null && it !== first } }
        assertEquals(sent, rig.server.requests(save)[1].body)

        // Refused again, it asks again; 取消 closes the page.
        findShown(question()!!.window!!.decorView, "取消")!!.performClick()
        rig.waitFor { treatment.isFinishing }
    }

    /** The upload question, while it is shown. */
    private fun question(): Dialog? = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing && findShown(it.window!!.decorView, "是否重新上传数据？") != null }
}
