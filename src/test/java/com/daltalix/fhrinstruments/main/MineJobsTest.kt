/*
 * Drives the Mine page's native entries under Robolectric, each reached by sending a mine_entry
 * route with a target through KmpNativeHostRouteHandler, as the KMP Mine page sends it. Tests set
 * canned server replies with answer, open the entry with fromMine, then look up text with
 * shownText, tap list rows with tapRow and read posted request bodies with posted. shownText only
 * descends into views that are shown, so hidden pages and rows cannot match. The privacy test
 * opens its screen directly and checks the intents it starts rather than any request.
 */
package com.daltalix.fhrinstruments.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.daltalix.common.base.BaseApplication
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.fhr.monitor.activity.PrivacySettingActivity
import com.daltalix.fhrinstruments.main.kmpbridge.navigate.KmpNativeHostRouteHandler
import com.daltalix.fhrinstruments.main.me.MyComplaintActivity
import com.daltalix.fhrinstruments.main.me.MyComplaintEDIActivity
import com.daltalix.fhrinstruments.main.me.mypage.MyContractActivity
import com.daltalix.fhrinstruments.main.me.mypage.MyContractInputInfoActivity
import com.daltalix.fhrinstruments.main.me.mypage.collect.MyNewCollectionActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.MyCouponActivity
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Mine page's native entries (coupons, contracts, collections, complaints), each opened as the KMP Mine page opens it (its `mine_entry` route) from the main
 * screen, with a logged-in user, against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest : SignedInScreens() {

    /** The Mine entry [target] tapped on the main screen; returns the screen it opened. */
    private fun <A : Activity> fromMine(target: String, screen: Class<A>): A {
        val main = main()
        // The entry is chosen by the target parameter; the route name stays mine_entry for every
        // entry.
        assertTrue(KmpNativeHostRouteHandler().open(NativeHostRoute("mine_entry", params = mapOf("target" to target))))
        return next(main, screen)
    }

    /**
     * Searches depth first in child order and returns the first shown TextView whose whole text
     * equals text. A hidden view cuts off its subtree.
     */
    private fun shownText(root: View, text: String): TextView? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownText(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the list row that shows [text]. */
    private fun tapRow(root: View, text: String) {
        // Fails at once if no shown view has the text.
        var row: View = shownText(root, text)!!
        // Climbs from the matched text to the view directly under the RecyclerView, which is the
        // row that takes the click. The text has to sit inside a RecyclerView.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    private fun posted(path: String): String {
        // Waits until at least one request has reached the path, then returns the body of the
        // first one.
        waitFor { server.requests(path).isNotEmpty() }
        return server.requests(path)[0].body
    }

    @Test
    fun couponsListTheServersCoupons() {
        answer(
            "/mobile/v1/couponTake/getCouponTakeList",
            """{"totalCount":1,"currPage":1,"list":[{"id":"ct-1","name":"孕期营养满减券","type":1,"amount":20.0,
                "conditionPrice":199.0,"status":1,"beginTime":"2026-01-01 00:00:00","endTime":"2026-12-31 23:59:59"}]}"""
        )
        val coupons = fromMine("coupon", MyCouponActivity::class.java)
        waitFor { shows(coupons, "孕期营养满减券") }
        // The page shows the begin and end days, with their times cut off, joined by " - ".
        assertTrue(shows(coupons, "2026-01-01 - 2026-12-31"))
    }

    @Test
    fun contractToSignTakesTheValuesEntered() {
        answer(
            "/mobile/v1/contract/getContractList",
            """[{"id":"con-1","name":"居家胎心监护服务合同","companyName":"示例医院","userName":"王女士","createTime":"2026-03-01","status":"2"}]"""
        )
        answer(
            "/mobile/v1/contract/getContractById",
            """{"id":"con-1","status":2,"contractUrl":"con-1.pdf","componentList":[{"componentId":"k1","componentKey":"idCard",
                "componentName":"身份证号","componentType":1,"required":true}]}"""
        )
        val contracts = fromMine("contract", MyContractActivity::class.java)
        // The row on the tab shown, 待签署 (the stand-in gives the other tab the same list), once the
        // screen's four requests (both tabs, at its start and again at onResume) are in and laid out.
        val pages = contracts.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView
        // Looks only at the first row of the ViewPager2's inner RecyclerView, which belongs to the
        // page currently shown.
        val toSign = { pages.findViewHolderForAdapterPosition(0)?.itemView?.let { shownText(it, "去签署") } }
        waitFor { toSign() != null }
        // Waits until all four list requests are in and laid out, so a late reload cannot rebind
        // the row between finding it and clicking it.
        settle(contracts, "/mobile/v1/contract/getContractList", 4)
        toSign()!!.performClick()
        waitFor { server.requests("/mobile/v1/contract/getContractById").isNotEmpty() }
        // The detail request carries the contract id in its query string, not in a body.
        assertTrue(server.requests("/mobile/v1/contract/getContractById")[0].query!!.contains("con-1"))

        val info = next(contracts, MyContractInputInfoActivity::class.java)
        // The input field is created from the contract's component list, so it exists only after
        // the detail has been handled.
        waitFor { info.findViewById<EditText>(R.id.tvValue) != null }
        info.findViewById<EditText>(R.id.tvValue).setText("110101199001011234")
        info.findViewById<View>(R.id.btnConfirm).performClick()
        val body = posted("/mobile/v1/contract/updateContract")
        // The value typed into the one required component is what the update posts as
        // componentValue.
        assertTrue(body, body.contains("\"componentValue\":\"110101199001011234\""))
    }

    @Test
    fun collectionsListTheServersArticles() {
        answer("/mobile/v1/content/getContentUserCollection", """[{"id":"k-1","name":"孕晚期饮食要点","labelName":"营养"}]""")
        val collections = fromMine("my_collection", MyNewCollectionActivity::class.java)
        waitFor { shows(collections, "孕晚期饮食要点") }
    }

    @Test
    fun complaintPostsTheTypeAndTextEntered() {
        // The problem types come with the dictionary the main screen loads.
        answer(
            "/mobile/v1/dictionary/getDictionaryByParentId",
            """[{"id":"1764854431367114753","name":"问题类型","children":[{"name":"服务态度","value":"3"}]}]"""
        )
        val complaints = fromMine("suggestion", MyComplaintActivity::class.java)
        // The form's type picker reads this dictionary group, so it has to be loaded before the
        // form opens.
        waitFor { BaseApplication.getDictionaryForId("1764854431367114753") != null }
        complaints.findViewById<View>(R.id.item_complaint).performClick()
        val form = next(complaints, MyComplaintEDIActivity::class.java)
        form.findViewById<View>(R.id.constraintRefund).performClick()
        // The picker dialog builds its rows asynchronously, so the test waits until the option is
        // shown in its window.
        waitFor { ShadowDialog.getLatestDialog()?.let { shownText(it.window!!.decorView, "服务态度") } != null }
        tapRow(ShadowDialog.getLatestDialog().window!!.decorView, "服务态度")
        form.findViewById<EditText>(R.id.edi_comment).setText("护士上门时间一再推迟")
        form.findViewById<View>(R.id.btn_save).performClick()
        val body = posted("/mobile/v1/recommendation/saveOrUpdateRecommendation")
        assertTrue(body, body.contains("\"description\":\"护士上门时间一再推迟\""))
        // The chosen row posts its dictionary value, "3", as problemType, not the displayed name.
        assertTrue(body, body.contains("\"problemType\":\"3\""))
        assertTrue(body, body.contains("\"type\":2"))
    }

    // The privacy settings' collection and sharing lists open their documents.
    @Test
    fun privacySettingsOpenTheCollectionAndSharingLists() {
        val privacy = open(PrivacySettingActivity::class.java)
        // Called with no path and a count of 0 only to let the screen settle, since it sends no
        // request.
        settle(privacy, "", 0) // it asks the server nothing
        tapRow(privacy.window.decorView, "个人信息收集清单")
        // nextStartedActivity takes the intent off the queue, so the second check sees only what
        // the second tap started.
        assertEquals("file:///android_asset/PrivacyUserInfo.html", shadowOf(privacy).nextStartedActivity?.getStringExtra("url"))
        tapRow(privacy.window.decorView, "第三方信息共享清单")
        assertEquals("file:///android_asset/PrivacySDKInfo.html", shadowOf(privacy).nextStartedActivity?.getStringExtra("url"))
    }
}
