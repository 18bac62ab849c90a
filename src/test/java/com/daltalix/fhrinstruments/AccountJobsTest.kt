package com.daltalix.fhrinstruments

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.ui.healthrecords.AddBabyNewActivity
import com.daltalix.account.ui.healthrecords.HealthImprovePregnantActivity
import com.daltalix.account.ui.healthrecords.MyRecordListActivity
import com.daltalix.account.ui.healthrecords.OtherInfoActivity
import com.daltalix.account.ui.login.BindMobileNumberActivity
import com.daltalix.account.ui.login.LoginActivity
import com.daltalix.account.ui.modify.ModifyNicknameActivity
import com.daltalix.account.ui.modify.ModifyUserDataActivity
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.main.kmpbridge.navigate.KmpNativeHostRouteHandler
import com.daltalix.fhrinstruments.main.setting.AccountAndSecurityActivity
import com.daltalix.fhrinstruments.main.setting.SetPasswordActivity
import com.daltalix.fhrinstruments.main.setting.SetPasswordNextActivity
import com.daltalix.fhrinstruments.main.setting.SettingActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The account jobs, each opened as the app reaches it: the
 * Mine page's native entries as the KMP Mine screen sends them, with the main screen as the host;
 * the phone binding from the login page's WeChat result; the update check from the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : SignedInScreens() {

    /** Mine's entry [target], sent from the main screen; returns the screen it opened. */
    private fun <A : Activity> fromMine(target: String, screen: Class<A>): A {
        // The main screen is built first so the route has a host to start the entry's screen from.
        val main = main()
        // open returns true only when it handled the route; the entry is chosen by the "target"
        // parameter.
        assertTrue(KmpNativeHostRouteHandler().open(NativeHostRoute("mine_entry", params = mapOf("target" to target))))
        // next checks that the screen started from main is of the expected class and hands it
        // back.
        return next(main, screen)
    }

    private fun query(path: String): String {
        // Waits until at least one request has reached path, so the list is never empty when it is
        // read next.
        waitFor { server.requests(path).isNotEmpty() }
        // The newest request's query string is used, or an empty string when it has none, so
        // contains checks simply fail rather than throw.
        return server.requests(path).last().query.orEmpty()
    }

    @Test
    fun weChatLoginBindsTheMobileWithTheOpenId() {
        // Starts signed out so the login page can run the WeChat path from the beginning.
        AccountHelper.logout()
        // The first token request, made with the WeChat code, gets this openId back, and the bind
        // request that follows must carry it.
        answer("/auth/oauth/token", """{"openId":"open-1"}""")
        val login = open(LoginActivity::class.java)
        // Posts the WeChat auth response on the key the login page listens to, as if the WeChat
        // SDK had returned code "wx-code".
        LiveEventBus.get("action.login.wetchat", SendAuth.Resp::class.java).post(SendAuth.Resp().apply { code = "wx-code" })

        val bind = next(login, BindMobileNumberActivity::class.java)
        bind.binding.edPhone.setText("13800000000")
        bind.binding.edSms.setText("123456")
        bind.binding.changePassword.performClick()
        // Two token requests are expected: the WeChat code exchange and then the bind, which is
        // index 1.
        waitFor { server.requests("/auth/oauth/token").size == 2 }
        val query = server.requests("/auth/oauth/token")[1].query.orEmpty()
        // The bind sends the SMS code typed on the bind page (not the WeChat code), together with
        // the openId from the first answer and the phone number.
        listOf("grant_type=we_chat_login", "code=123456", "openId=open-1", "phone=13800000000")
            .forEach { assertTrue(query, query.contains(it)) }
    }

    // The server's "token invalid" answer (the envelope as it is) to a request of the settings page.
    @Test
    fun anInvalidTokenClearsTheLoginAndOpensTheLoginPage() {
        // Written by hand with the whole envelope and its error code, at the path with no .json
        // suffix, rather than through answer.
        File(data.root, "mobile/v1/userIndividuation/getUserIndividuationVoById")
            .apply { parentFile?.mkdirs() }
            .writeText("""{"code":"A0230","msg":"token invalid","data":null}""")
        // Opening settings makes the request that receives the invalid-token envelope.
        val settings = fromMine("settings", SettingActivity::class.java)

        // The invalid token has to lead from settings to the login page.
        next(settings, LoginActivity::class.java)
        assertNull(AccountHelper.loginInfo)
        // The login is cleared both in memory and in MMKV storage under "key_login_info".
        assertNull(MMKVTools.decodeParcelable("key_login_info", LoginInfo::class.java))
    }

    @Test
    fun pregnancyRecordListsTheServersBabies() {
        // One baby in the answer; the list must show its name and its age text.
        answer("/mobile/v1/pregnant/getPregnantWithNewborn", """[{"newbornName":"小糖豆","babyAgeStr":"30天","newbornSex":2}]""")
        val records = fromMine("pregnancy_status", MyRecordListActivity::class.java)
        waitFor { shows(records, "小糖豆") }
        assertTrue(shows(records, "30天"))
    }

    // The fertility record of a delivered user whose record names no hospital yet: saving asks for it.
    @Test
    fun fertilityRecordAsksForTheMissingHospital() {
        // The user's name and birthday fill the record's rows; the pregnancy profile has status 1
        // and no hospitalId, which is the missing field the save checks for.
        AccountHelper.saveUserInfo(UserInfo(id = "user-1", chineseName = "林小糖", birthday = "1995-03-01 00:00:00"))
        AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", userId = "user-1", status = 1, frontHeight = "160", frontWeight = "50"))
        val main = main()
        // Opens the profile completion from the main screen with argument 0, which leads to
        // HealthImprovePregnantActivity.
        JumpUtils.jumpCompleteProfile(main, 0)
        val record = next(main, HealthImprovePregnantActivity::class.java)
        settle(record, "/mobile/v1/newborn/getById", 1)
        // The rows come with the baby's details.
        waitFor { shows(record, "林小糖") }
        record.binding.btnSave.performClick()
        // The save must stop at the hospital toast.
        waitFor { ShadowToast.showedToast("请选择档案医院") }
        // No save request at all reaches the server when the hospital is missing.
        assertTrue(server.requests("/mobile/v1/pregnant/saveOrUpdatePregnant").isEmpty())
    }

    // The health history page that the record's H5 page opens saves the record with its status.
    @Test
    fun healthHistoryIsSavedWithTheRecordsStatus() {
        val main = main()
        // The history page is reached through this deep link, as the record's H5 page opens it.
        JumpUtils.jump(main, "angeldoctor://CSOtherHealthHistory")
        val history = next(main, OtherInfoActivity::class.java)
        settle(history, "/mobile/v1/pregnant/getHospitalPregnantDataSyncBo", 1)
        history.binding.btnSave.performClick()

        // The save is sent on a background thread, so the test polls until the request arrives.
        waitFor { server.requests("/mobile/v1/pregnant/saveOrUpdatePregnantInfo").isNotEmpty() }
        val body = server.requests("/mobile/v1/pregnant/saveOrUpdatePregnantInfo")[0].body
        // The record's id and its status must both appear in the saved JSON body.
        assertTrue(body, body.contains("\"status\":1") && body.contains("\"id\":\"preg-1\""))
    }

    // A stored baby's details confirmed as they are: the birth week is saved again, not cleared.
    @Test
    fun confirmedBabyKeepsItsBirthWeek() {
        // A stored baby whose answer includes birthWeek 38 and birthDay 2; the test saves without
        // editing anything.
        answer(
            "/mobile/v1/newborn/getById",
            """{"id":"baby-1","name":"小糖豆","sex":2,"dateBirth":"2026-05-01 08:30:00","birthWeek":38,"birthDay":2}"""
        )
        val main = main()
        AddBabyNewActivity.start(main, "baby-1", "小糖豆")
        val baby = next(main, AddBabyNewActivity::class.java)
        settle(baby, "/mobile/v1/newborn/getById", 1)
        // The rows and the save button come with the baby's details.
        waitFor { shows(baby, "小糖豆") }
        baby.binding.btnSave.performClick()

        waitFor { server.requests("/mobile/v1/newborn/saveOrUpdateNewborn").isNotEmpty() }
        val body = server.requests("/mobile/v1/newborn/saveOrUpdateNewborn")[0].body
        // Both birth-week fields must come back unchanged in the save request, not be cleared.
        assertTrue(body, body.contains("\"birthWeek\":38") && body.contains("\"birthDay\":2"))
    }

    @Test
    fun nicknameIsSavedForTheUser() {
        // The profile_info entry opens the user data page; its nickname row leads to the nickname
        // editor.
        val info = fromMine("profile_info", ModifyUserDataActivity::class.java)
        info.binding.tvNickname.performClick()
        val nickname = next(info, ModifyNicknameActivity::class.java)
        nickname.binding.etNickname.setText("糖豆妈妈")
        // The title bar's right-hand text, from the common module's layout, is the editor's save
        // action.
        nickname.findViewById<View>(com.daltalix.common.R.id.rightText).performClick()

        waitFor { server.requests("/mobile/v1/users/saveUser").isNotEmpty() }
        val body = server.requests("/mobile/v1/users/saveUser")[0].body
        assertTrue(body, body.contains("\"nickname\":\"糖豆妈妈\""))
        // The save carries the signed-in user's id along with the new nickname.
        assertTrue(body, body.contains("\"id\":\"user-1\""))
    }

    // Settings' first row, account security; there the password row; the code is checked with the
    // server before the new password is asked for.
    @Test
    fun passwordChangeChecksTheSmsCode() {
        // A normal answer for this settings request keeps the user on settings; the invalid-token
        // test answers the same path with an error envelope and ends on the login page.
        answer("/mobile/v1/userIndividuation/getUserIndividuationVoById", """{"individuationContentSwitch":true}""")
        val settings = fromMine("settings", SettingActivity::class.java)
        val rows = settings.binding.recyclerView
        // Rows exist only after the adapter has been laid out, so the test waits for the first
        // holder before clicking it.
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val security = next(settings, AccountAndSecurityActivity::class.java)
        security.binding.tvPassword.performClick()
        val password = next(security, SetPasswordActivity::class.java)
        password.binding.edPhone.setText("13800000000")
        password.binding.edSms.setText("654321")
        password.binding.changePassword.performClick()

        // The SMS code is checked with the server first; its query must carry both the typed code
        // and the mobile number.
        val query = query("/mobile/v1/mobileVerification/checkedSmsCode")
        assertTrue(query, query.contains("checkCode=654321") && query.contains("mobile=13800000000"))
        val nextStep = next(password, SetPasswordNextActivity::class.java)
        // The checked code is passed on to the next step as the "checkCode" extra.
        assertEquals("654321", nextStep.intent.getStringExtra("checkCode"))
    }

    @Test
    fun mainScreenShowsTheServersUpdate() {
        // A forced update with versionCode 999 and a summary text the dialog is expected to show.
        answer(
            "/mobile/v1/version/getLatestVersionForApp",
            """{"isUpdate":true,"isForceInstall":true,"version":{"versionCode":999,"versionName":"9.9.9","summary":"修复了若干问题"}}"""
        )
        val main = main()
        // The update dialog is shown as a fragment tagged "UpdateDialog" once the version answer
        // comes back.
        waitFor { main.supportFragmentManager.findFragmentByTag("UpdateDialog") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("UpdateDialog") as DialogFragment
        // Searches every text inside the dialog's window for the summary from the answer.
        assertTrue(shownTexts(dialog.dialog!!.window!!.decorView).any { it.contains("修复了若干问题") })
        // The version request must send the app's versionCode in its query.
        assertTrue(query("/mobile/v1/version/getLatestVersionForApp").contains("versionCode="))
    }
}
