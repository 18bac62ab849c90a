/*
 * Both tests feed the main screen a decoded scan result through its protected onActivityResult,
 * then check which screen it starts and what reached the server. The first grants permissions and
 * asks for the camera beforehand. The second goes further: it returns a result from the started
 * page and checks that no permission dialog is left behind.
 */
package com.daltalix.fhrinstruments.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.main.me.CommonCommitSuccessErrorActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Mine page's scan asks for the camera and starts the code scanner; an activity's sign-in
 * code it reads signs the user in to that activity on the server, and the success page opens;
 * closing it leads back to the main screen, with no new scan.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitySignInTest : SignedInScreens() {

    @Test
    fun scannedActivityCodeSignsIn() {
        val main = main()
        // Both permissions are granted before the request below, so the request finds them already
        // held rather than waiting on a prompt.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        main.requestCameraPermission()

        // The scanner (not here, see the stand-in) hands its reading back to the main screen.
        val reading = Intent().putExtra(ScanUtil.RESULT, HmsScan("""{"type":"1","id":"event-9"}"""))
        // onActivityResult is protected, so it is looked up on Activity and made accessible.
        // Method.invoke still dispatches to the main screen's own override. The reading's JSON
        // carries type 1 and the id that the sign-in request must send back.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(main, 1001, Activity.RESULT_OK, reading)

        // The sign-in goes to the server before any screen starts. Peeking waits without taking
        // the intent, which leaves it in place for the next line to consume.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val page = shadowOf(main).nextStartedActivity
        assertEquals(CommonCommitSuccessErrorActivity::class.java.name, page.component?.className)
        assertEquals(true, page.getBooleanExtra("isSuccess", false))
        // single() also fails the test if the code was sent more than once.
        val signIn = server.requests("/mobile/v1/eventRegistration/signInActivityInfo").single()
        assertEquals("POST", signIn.method)
        assertEquals("id=event-9", signIn.query)
    }

    @Test
    fun closingTheSuccessPageAsksForTheCameraNoMore() {
        val main = main()
        val reading = Intent().putExtra(ScanUtil.RESULT, HmsScan("""{"type":"1","id":"event-9"}"""))
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(main, 1001, Activity.RESULT_OK, reading)
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val page = shadowOf(main).nextStartedActivity

        // The success page's button hands its result back to the main screen.
        shadowOf(main).receiveResult(page, 101, null)
        // Running the main looper's pending tasks lets anything the result handler posted happen
        // before the dialog tag is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("checkPermissionDialog"))
    }
}
