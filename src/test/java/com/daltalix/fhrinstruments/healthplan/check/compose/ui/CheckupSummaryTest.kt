/*
 * Checks two pieces of the checkup plan code. The summary test stubs the record-detail endpoint,
 * follows the deep link from the main screen, resolves the started intent to the activity it
 * reaches, opens that activity with that intent and reads the texts its Compose content exposes.
 * The filter test calls CheckViewModel.filterRounds directly and reads the rounds it publishes.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.healthplan.bean.CheckPlanDataEntity
import com.daltalix.fhrinstruments.healthplan.bean.CheckPlanEntity
import com.daltalix.fhrinstruments.healthplan.check.CheckViewModel
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The checkup summary a care-team card links to (`angeldoctor://obstetric_examination_summary/detail`)
 * opens through the app's deep link and shows the summary the server keeps for that record.
 */
@RunWith(RobolectricTestRunner::class)
class CheckupSummaryTest : SignedInScreens() {

    @Test
    fun summaryLinkShowsTheRecord() {
        // The prenatalSummary field is itself a JSON string inside the record, so its quotes are
        // escaped.
        answer(
            "/mobile/v1/diagnosticRecord/getDiagnosticRecordDetail",
            """{"id":"rec-1","obstetricRoundName":"第3次产检","sendTime":"2024-05-06",
                "prenatalSummary":"{\"userName\":\"小雨\",\"doctorAdvice\":\"每天散步三十分钟\",\"weight\":60.5,\"systolicPressure\":118.6,\"diastolicPressure\":76.2}"}"""
        )
        val main = main()
        JumpUtils.jump(main, "angeldoctor://obstetric_examination_summary/detail?id=rec-1")

        val link = shadowOf(main).nextStartedActivity
        // Resolving through the package manager checks which activity the link's intent actually
        // reaches.
        val target = main.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(PregnantCheckSummaryDetailActivity::class.java.name, target.name)
        val summary = open(PregnantCheckSummaryDetailActivity::class.java, link.setClassName(main, target.name))

        waitFor { composeTexts(summary).any { it.contains("每天散步三十分钟") } }
        // The stored pressures 118.6 and 76.2 are expected as 118/76, with the fractions dropped
        // rather than rounded.
        assertTrue(composeTexts(summary).any { it.contains("118/76") })
        // The query must carry only the id taken from the link.
        assertEquals("id=rec-1", server.requests("/mobile/v1/diagnosticRecord/getDiagnosticRecordDetail").single().query)
    }

    // A check list narrowed by status keeps the rounds whose status is 3 to 5.
    @Test
    fun filteredCheckListKeepsTheFinishedRounds() {
        val model = CheckViewModel()
        model.filterRounds(CheckPlanDataEntity(rounds = listOf(CheckPlanEntity(id = "r2", status = 2), CheckPlanEntity(id = "r4", status = 4))), "4,5", true)
        // Runs whatever is queued on the main looper so the filtered value is in place before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("r4"), model.checkPlanData.value!!.rounds!!.map { it.id })
    }

    /** The texts of the screen's Compose content. */
    private fun composeTexts(activity: Activity): List<String> {
        // Walks the view tree depth first and returns the first view that is a Compose root.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Unmerged nodes give each node's own texts; with no Compose root the list is empty.
        return root(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }
}
