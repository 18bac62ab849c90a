/*
 * Covers the cart as the mall opens it and the address form as the order flow reaches it, with
 * SignedInScreens supplying the server answers, the activity helpers and request capture. The cart
 * test reads the heading and row counts from the list answer. It then checks, without launching
 * it, the intent that the pay button starts. The address test starts from an empty list, which
 * sends the user straight to the new-address form. It fails one save on empty fields, fills the
 * form and picks the first region, then checks the saved body.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The mall's cart button opens the cart, which lists the server's cart with its total count;
 * a row's pay button opens the order form for that row's order. A user with no address is sent
 * from the address list to the new-address form, whose region picker lists the provinces.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartTest : SignedInScreens() {

    @Test
    fun cartFromTheMallListsTheOrders() {
        // totalCount 3 and the row's totalQuantity 2 differ on purpose. 共3件商品 must come from the
        // list total and 共2件 from the row.
        answer(
            "/mobile/v1/shoppingCart/getShoppingCartList",
            """{"totalCount":3,"list":[{"orderId":"order-1","hospitalId":"hosp-1","packageName":"孕期营养套餐",
                "totalQuantity":2,"totalPrice":199.0,"status":1,"serialNumber":11}]}"""
        )
        val mall = open(ShoppingMallActivity::class.java)
        // re_shopping is the mall's cart button.
        mall.findViewById<View>(R.id.re_shopping).performClick()

        val cart = next(mall, ShoppingCartActivity::class.java)
        waitFor { shows(cart, "孕期营养套餐") }
        assertTrue(shows(cart, "共3件商品"))
        assertTrue(shows(cart, "共2件"))
        // The first cart request asks for page 1.
        val query = server.requests("/mobile/v1/shoppingCart/getShoppingCartList").first().query!!
        assertTrue(query, query.contains("pageNum=1"))

        cart.findViewById<View>(R.id.go_pay).performClick()
        // nextStartedActivity only reads the intent, so the order form is never created. Its
        // orderNo extra carries the row's orderId.
        val form = shadowOf(cart).nextStartedActivity
        assertEquals(FillOrderActivity::class.java.name, form.component?.className)
        assertEquals("order-1", form.getStringExtra("orderNo"))
    }

    @Test
    fun anEmptyAddressListOpensTheFormThatSavesTheAddress() {
        // An empty list makes ListConsigneesActivity open the new-address form at once.
        answer("/mobile/v1/address/getAddressList", """{"list":[]}""")
        answer("/mobile/v1/address/saveOrUpdateAddress", """{"id":"addr-1"}""")
        // As the order form opens it.
        val list = open(ListConsigneesActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ListConsigneesActivity::class.java).putExtra("code", 1))
        val form = next(list, AddEditShippingAddressActivity::class.java)

        // Saving with every field empty only shows the name toast and sends nothing.
        form.findViewById<View>(R.id.tv_save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请填写收货姓名" }

        form.binding.name.setText("李丽")
        form.binding.mobile.setText("13800000000")
        form.binding.address.setText("幸福路1号")
        form.findViewById<View>(R.id.ll_select_region).performClick()
        // Collects every TextView in tree order, whether shown or not.
        fun texts(v: View): List<TextView> = when (v) {
            is TextView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The region picker's views sit in the decor view after the form's own, so the last 确定 is
        // the picker's confirm.
        texts(form.window.decorView).last { it.text == "确定" }.performClick()
        // The wheels are left untouched, so each keeps its first entry and the address reads
        // province, city and district in that order.
        assertEquals("北京市北京市东城区", form.binding.tvSelectAddress.text.toString())
        // A second tap on save within a second is taken as a repeat of the first.
        Thread.sleep(1_000)
        form.findViewById<View>(R.id.tv_save).performClick()

        // The form finishes once the save answer is in.
        waitFor { form.isFinishing }
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast())
        val body = server.requests("/mobile/v1/address/saveOrUpdateAddress").single().body
        assertTrue(body, body.contains("\"province\":\"北京市\"") && body.contains("\"area\":\"东城区\"") && body.contains("\"name\":\"李丽\""))
    }
}
