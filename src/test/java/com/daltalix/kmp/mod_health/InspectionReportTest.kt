/*
 * Exercises the inspection report route through KmpRouteTest. Each test serves JSON replies by
 * path, opens route.InspectionReport and drives the Compose UI by text and content descriptions.
 * It then reads the bodies and queries the server recorded. The first test follows a picked photo
 * through the token request, the upload, recognition by task id and the batch save. The second
 * edits an existing report and checks what the save carries. Every step waits up to ten seconds on
 * the semantics tree before acting, because the screens fill in from replies asynchronously.
 */
package com.daltalix.kmp.mod_health

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltalix.kmp.KmpRouteTest
import java.util.Base64
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Inspection reports: the reports the server holds on the report timeline (opened as the
 * checkup plan opens it), and a report photo picked through the file picker uploaded to the file
 * storage, recognized by the server and saved with the uploaded key, against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class InspectionReportTest : KmpRouteTest() {

    @Test
    fun reportsAreListedAndAPickedPhotoIsUploadedAndSaved() {
        // The token's third colon-separated part is this URL-safe Base64 policy, and the upload
        // body must carry the same token back unchanged.
        val policy = Base64.getUrlEncoder().encodeToString("""{"scope":"report-bucket","deadline":2000000000}""".toByteArray())
        serve("mobile/v1/utils/getRestrictedQiNiuToken", """{"key":"report/nt_report.jpg","token":"ak-1:sign-1:$policy","domain":"img.standin.test"}""")
        // The URL that the key is turned into; recognition and the save are both checked for it.
        serve("mobile/v1/utils/transformationUrls", """["https://img.standin.test/report/nt_report.jpg?e=1"]""")
        // Recognition answers with task id task-1, and its result is served at the path ending in
        // that id.
        serve("mobile/v1/vipReportInfo/recognize", """{"taskId":"task-1"}""")
        serve(
            "mobile/v1/vipReportInfo/result/task-1",
            """{"status":"SUCCESS","reports":[{"reportImageUrl":"https://img.standin.test/report/nt_report.jpg?e=1",
                "isInspectionReport":true,"reportName":"NT检查","reportType":1,"detectionTime":"2026-03-02 09:00:00"}]}"""
        )
        // One report on the timeline, found below by its inspection items text.
        serve(
            "mobile/v1/vipReportInfo/pageVipReportInfoVO",
            """[{"reportId":5,"reportType":1,"reportName":"NT检查","checkTime":"2026-03-02","inspectionItems":"颈项透明层厚度","uploadType":2}]"""
        )
        open("route.InspectionReport")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("颈项透明层厚度", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The timeline request must ask for the signed-in user, id 1001 from SignedInHost.
        assertTrue(server.requests("/mobile/v1/vipReportInfo/pageVipReportInfoVO").first().query!!.contains("userId=1001"))

        compose.onNodeWithText("上传报告").performClick()
        // pickPhoto returns the written JPEG, and its byte length is looked for in the upload body
        // below.
        val photo = pickPhoto("nt_report.jpg")

        compose.waitUntil(10_000) { server.requests("/mobile/v1/utils/getRestrictedQiNiuToken").isNotEmpty() }
        val token = server.requests("/mobile/v1/utils/getRestrictedQiNiuToken").first().query!!
        // The token request must give the picked file's JPEG type and its jpg suffix.
        assertTrue(token, token.contains("fileType=image/jpeg") && token.contains("suffix=jpg"))
        compose.waitUntil(10_000) { server.requests("/").any { it.method == "POST" } }
        // The upload is recorded under path "/", and single() requires exactly one POST among
        // those requests.
        val upload = server.requests("/").single { it.method == "POST" }
        // The upload must go to the storage host on port 443, with the served key, the full token,
        // and the file part recorded by its byte length.
        assertTrue(upload.body, upload.host == "up-z2.qiniup.com:443" && upload.body.contains("key=report/nt_report.jpg&token=ak-1:sign-1:$policy&file=${photo.length()}"))

        // Waiting for the save button first means the recognize request has been sent before it is
        // checked.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("保存")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(server.requests("/mobile/v1/vipReportInfo/recognize").single().body.contains("https://img.standin.test/report/nt_report.jpg?e=1"))
        compose.onNodeWithText("保存").performClick()
        compose.waitUntil(10_000) { server.requests("/mobile/v1/vipReportInfo/batchUploadVipReport").isNotEmpty() }
        val saved = server.requests("/mobile/v1/vipReportInfo/batchUploadVipReport").single().body
        // The saved report carries the transformed URL rather than the raw key.
        assertTrue(saved, saved.contains("\"reportImageUrl\":\"https://img.standin.test/report/nt_report.jpg?e=1\""))
    }

    /** A report of the user's own with two photos, edited: one photo removed, then saved with its check date. */
    @Test
    fun anEditedReportLosesAPhotoAndKeepsItsCheckDate() {
        serve(
            "mobile/v1/vipReportInfo/pageVipReportInfoVO",
            """[{"reportId":5,"reportType":1,"reportName":"NT检查","checkTime":"2026-03-02","inspectionItems":"颈项透明层厚度","uploadType":2}]"""
        )
        // The detail reply holds two images, so the edit view shows two close marks, which the
        // wait below counts.
        serve(
            "mobile/v1/vipReportInfo/getVipReportInfoVO",
            """{"reportId":5,"reportType":1,"reportName":"NT检查","checkTime":"2026-03-02","inspectionItems":"颈项透明层厚度","uploadType":2,
                "doctorAdvice":"两周后复查","reportResult":{"images":["https://img.standin.test/report/nt_1.jpg","https://img.standin.test/report/nt_2.jpg"]}}"""
        )
        open("route.InspectionReport")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("颈项透明层厚度", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("颈项透明层厚度", substring = true)).onFirst().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("两周后复查")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("修改").performClick()
        // One close mark per image; onLast removes the second photo.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("关闭")).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasContentDescription("关闭")).onLast().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("保存").performClick()

        compose.waitUntil(10_000) { server.requests("/mobile/v1/vipReportInfo/batchUploadVipReport").isNotEmpty() }
        val saved = server.requests("/mobile/v1/vipReportInfo/batchUploadVipReport").single().body
        assertTrue(saved, saved.contains("\"reportId\":5"))
        // The check time is served as a day only and must be saved with a 00:00:00 time appended.
        assertTrue(saved, saved.contains("\"detectionTime\":\"2026-03-02 00:00:00\""))
    }
}
