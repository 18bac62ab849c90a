/*
 * One test answers the group lookup with a bare JSON string and follows the visit records link
 * from the main screen. It then checks the chat started for that group and the query that asked
 * for it.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.base.BaseApplication
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.im.IMConfig
import com.daltalix.im.ui.chat.ChatRoomActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The visit records link (`angeldoctor://doctor/list`) asks the server for the user's care
 * group and opens that group's chat.
 */
@RunWith(RobolectricTestRunner::class)
class DoctorListLinkTest : SignedInScreens() {

    @Test
    fun visitRecordsOpenTheUsersGroup() {
        answer("/mobile/v1/columnContent/getGroupByUserId", "\"group-7\"")
        // The IM module is initialised with the application first; only then are the main screen
        // created and the link followed.
        IMConfig.init(BaseApplication.instance)
        val main = main()

        JumpUtils.jump(main, "angeldoctor://doctor/list")

        // The chat starts only after the group answer arrives, so the test peeks until an intent
        // exists and then takes it.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, chat.component?.className)
        // The answer is a quoted JSON string, so targetId is its content without the quotes.
        assertEquals("group-7", chat.getStringExtra("targetId"))
        assertEquals("userId=user-1", server.requests("/mobile/v1/columnContent/getGroupByUserId").single().query)
    }
}
