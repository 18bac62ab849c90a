/*
 * Drives the shop screens under Robolectric on top of SignedInScreens. Each test first gives the
 * server its JSON reply for every path it will hit, then opens or navigates to an activity and
 * waits until the screen shows that reply. It then checks which activity started next and what
 * query reached the server. shownText walks the view tree, so a product row is found and tapped
 * only once it is really on screen. All tests read the inherited server's request log, and each
 * reads the first or last request to a path only after the UI step that sends it.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.UserInfo
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.google.android.material.appbar.AppBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The mall and a product's details, opened from the app's shop link; paying an order from the
 * cart, where Alipay (no cashier here) answers that the order was not paid.
 */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest : SignedInScreens() {

    /**
     * Searches depth-first from root for the first shown TextView whose whole text equals text. A
     * view that is not shown cuts off its whole subtree, since isShown is false for everything
     * below it. The result is null when nothing matches, for example while the list is still
     * empty.
     */
    private fun shownText(root: View, text: String): TextView? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        // firstNotNullOfOrNull searches children in index order and stops at the first subtree
        // that yields a match.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownText(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun mallFromTheShopLinkOpensTheProductTapped() {
        // One category holding one package; the list wait below passes only once the adapter
        // builds more than one item from this reply.
        answer(
            "/mobile/v1/hospitalPackage/getHospitalPackageList",
            """[{"categoryService":{"id":"cat-1","serviceName":"孕期营养"},"packageList":[{"id":"pkg-1","name":"孕期营养套餐",
                "categoryServiceId":"cat-1","description":"营养师一对一","price":199.0,"status":1}]}]"""
        )
        // The detail reply has expertFee 0, unlike the next test's package, so paying here needs
        // no doctor.
        answer(
            "/mobile/v1/hospitalPackage/getHospitalPackageDetail",
            """{"packageInfo":{"id":"pkg-1","name":"孕期营养套餐","categoryServiceId":"cat-1","price":199.0,"expertFee":0}}"""
        )
        // A product opens for a user whose profile has her name and birthday.
        AccountHelper.saveUserInfo(UserInfo(id = "user-1", chineseName = "王女士", birthday = "1995-03-01"))
        val main = main()
        // Reaches the mall through the link handler rather than starting it directly, so the
        // link's routing is exercised too.
        JumpUtils.jump(main, "AngelDoctor://shop")
        val mall = next(main, ShoppingMallActivity::class.java)
        val list = mall.findViewById<RecyclerView>(R.id.listViews)
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        // The mall's heading comes first: a swipe up collapses it and the list is scrolled to the product.
        mall.findViewById<AppBarLayout>(R.id.appbarlayout).setExpanded(false, false)
        list.scrollToPosition(1)
        // getGlobalVisibleRect returns true only when part of the view is visible on screen, so
        // this waits until the title is really visible and not just laid out.
        waitFor { shownText(mall.window.decorView, "孕期营养套餐")?.getGlobalVisibleRect(Rect()) == true }
        var row: View = shownText(mall.window.decorView, "孕期营养套餐")!!
        // Climbs from the title TextView to the RecyclerView's direct child, the item view that
        // the tap goes to.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()

        val details = next(mall, ProductDetailsActivity::class.java)
        waitFor { details.findViewById<TextView>(R.id.name).text.toString() == "孕期营养套餐" }
        // The detail request must name pkg-1, which shows the tapped row's id reached the details
        // screen.
        val query = server.requests("/mobile/v1/hospitalPackage/getHospitalPackageDetail").last().query!!
        assertTrue(query, query.contains("pkg-1"))
    }

    // A package with an expert fee bought with no doctor chosen: answering that a doctor is needed opens the doctors.
    @Test
    fun needingADoctorForAnExpertPackageOpensTheDoctors() {
        // expertFee 1 makes this an expert package, so the pay tap below brings up the reservation
        // dialog.
        answer(
            "/mobile/v1/hospitalPackage/getHospitalPackageDetail",
            """{"packageInfo":{"id":"pkg-1","name":"产科专家套餐","categoryServiceId":"cat-1","price":199.0,"expertFee":1}}"""
        )
        // Started directly, with the extras the details screen is given: package id, category id
        // and hospital id.
        val details = open(ProductDetailsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), ProductDetailsActivity::class.java)
            .putExtra("id", "pkg-1").putExtra("categoryServiceId", "cat-1").putExtra("hospitalId", "hosp-1"))
        waitFor { details.findViewById<TextView>(R.id.name).text.toString() == "产科专家套餐" }
        details.findViewById<View>(R.id.go_pay).performClick()
        // Waits until the dialog fragment is resumed, so that its dialog exists for the lookup
        // below.
        waitFor { (details.supportFragmentManager.findFragmentByTag("showUpdateReservationDialog") as? DialogFragment)?.isResumed == true }
        val prompt = (details.supportFragmentManager.findFragmentByTag("showUpdateReservationDialog") as DialogFragment).dialog!!
        // The confirm button is looked up with the common module's R ids, not the app's.
        val need = prompt.findViewById<TextView>(com.daltalix.common.R.id.btnConfirm)
        // The confirm button reads "需要", so tapping it answers that a doctor is needed.
        assertEquals("需要", need.text.toString())
        need.performClick()
        // Passes only if the doctor chooser is the next activity started from the details screen.
        next(details, ChooseDoctorActivity::class.java)
    }

    // A package's doctors searched by name: the next page is of the same search.
    @Test
    fun nextPageOfDoctorsKeepsTheNameSearch() {
        // One path shared by the reply, settle and the request checks below.
        val path = "/mobile/v1/hospitalPackage/getPackageExpertValueList"
        // Ten doctors, doc-1 to doc-10; the wait below looks for exactly these, and the same reply
        // serves every page.
        answer(path, """{"list":[${(1..10).joinToString(",") { """{"userId":"doc-$it","chineseName":"医生$it"}""" }}]}""")
        answer("/mobile/v1/hospitalPackage/getHospitalDepartmentAndPosition", """{"titleList":[],"departmentList":[]}""")
        val doctors = open(ChooseDoctorActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), ChooseDoctorActivity::class.java)
            .putExtra("hosipitalId", "hosp-1").putExtra("packageId", "pkg-1"))
        waitFor { doctors.commonAdapter!!.data.size == 10 }
        // Typing the name sends a second request, so settle is given the count 2: the first load
        // plus the search. The load-more request then makes 3.
        doctors.binding.doctorName.setText("Li")
        settle(doctors, path, 2)
        // Puts the adapter's load-more module straight into its loading state, which sends the
        // next-page request.
        doctors.commonAdapter!!.loadMoreModule.loadMoreToLoading()
        waitFor { server.requests(path).size == 3 }
        val query = server.requests(path).last().query!!
        // The third request must ask for page 2 and still carry the typed name, so paging keeps
        // the search.
        assertTrue(query, query.contains("pageNum=2") && query.contains("doctorName=Li"))
    }

    @Test
    fun alipayLeftUnpaidShowsThePaymentFailedPage() {
        // One cart order, order-1; the pay request and the failure page must both name it.
        answer(
            "/mobile/v1/shoppingCart/getShoppingCartList",
            """{"totalCount":1,"list":[{"orderId":"order-1","hospitalId":"hosp-1","packageName":"孕期营养套餐",
                "totalQuantity":1,"totalPrice":199.0,"status":1,"serialNumber":11}]}"""
        )
        // With alipay true and wechat false, the form is expected to settle on payType 2, which
        // the wait below and the pay query both check.
        answer(
            "/mobile/v1/order/getShoppingCartPackageDetail",
            """{"alipay":true,"wechat":false,"orderExpress":0,"totalPrice":"199.0","amount":"199.0","packageName":"孕期营养套餐",
                "details":[{"id":"d-1","orderId":"order-1","packageName":"孕期营养套餐","commodityName":"营养咨询","price":"199.0","quantity":1}]}"""
        )
        // An empty coupon page, so no coupon is offered on the form.
        answer("/mobile/v1/couponTake/getCouponTakeList", """{"totalCount":0,"currPage":1,"list":[]}""")
        answer("/mobile/v1/orderPay/orderPay", """{"status":1,"paymentChannel":"1","aliBody":"biz_content=order-1"}""")
        val cart = open(ShoppingCartActivity::class.java)
        waitFor { shows(cart, "孕期营养套餐") }
        cart.findViewById<View>(R.id.go_pay).performClick()
        val form = next(cart, FillOrderActivity::class.java)
        // Waiting for both conditions means the detail reply has been applied before the pay tap.
        waitFor { form.findViewById<View>(R.id.tv_go_pay).visibility == View.VISIBLE && form.payType == 2 }

        // The agreement is accepted before the pay tap.
        form.findViewById<View>(R.id.ll_agreement).performClick()
        form.findViewById<View>(R.id.tv_go_pay).performClick()
        val failed = next(form, PaymentFailedActivity::class.java)
        // The failure page gets the order's id in its intent.
        assertEquals("order-1", failed.intent.getStringExtra("orderId"))
        // Only the first pay request is read; its query must name the order and pay type 2.
        val query = server.requests("/mobile/v1/orderPay/orderPay")[0].query!!
        assertTrue(query, query.contains("orderId=order-1") && query.contains("payType=2"))
    }
}
