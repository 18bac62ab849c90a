package com.daltalix.kmp.mod_health

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltalix.kmp.KmpRouteTest
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * D2, inspection reports: the reports the server holds on the report timeline (opened as the
 * checkup plan opens it), and a report photo picked through the file picker read and handed to
 * the upload, against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class InspectionReportTest : KmpRouteTest() {

    @Test
    fun reportsAreListedAndAPickedPhotoGoesToTheUpload() {
        serve(
            "mobile/v1/vipReportInfo/pageVipReportInfoVO",
            """[{"reportId":5,"reportType":1,"reportName":"NT检查","checkTime":"2026-03-02","inspectionItems":"颈项透明层厚度","uploadType":2}]"""
        )
        open("route.InspectionReport")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("颈项透明层厚度", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(server.requests("/mobile/v1/vipReportInfo/pageVipReportInfoVO").first().query!!.contains("userId=1001"))

        val photo = File(app.cacheDir, "nt_report.jpg")
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        compose.onNodeWithText("上传报告").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("照片上传")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("照片上传").performClick()
        compose.waitForIdle()
        onScreen { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }

        compose.waitUntil(10_000) { server.requests("/mobile/v1/utils/getRestrictedQiNiuToken").isNotEmpty() }
        val token = server.requests("/mobile/v1/utils/getRestrictedQiNiuToken").first().query!!
        assertTrue(token, token.contains("fileType=image/jpeg") && token.contains("suffix=jpg"))
    }
}
