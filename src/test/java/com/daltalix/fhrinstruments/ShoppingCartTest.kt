package com.daltalix.fhrinstruments.shoppingmall.activity

import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * H2: the mall's cart button opens the cart, which lists the server's cart with its total count;
 * a row's pay button opens the order form for that row's order.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartTest : SignedInScreens() {

    @Test
    fun cartFromTheMallListsTheOrders() {
        answer(
            "/mobile/v1/shoppingCart/getShoppingCartList",
            """{"totalCount":3,"list":[{"orderId":"order-1","hospitalId":"hosp-1","packageName":"孕期营养套餐",
                "totalQuantity":2,"totalPrice":199.0,"status":1,"serialNumber":11}]}"""
        )
        val mall = open(ShoppingMallActivity::class.java)
        mall.findViewById<View>(R.id.re_shopping).performClick()

        val cart = next(mall, ShoppingCartActivity::class.java)
        waitFor { shows(cart, "孕期营养套餐") }
        assertTrue(shows(cart, "共3件商品"))
        assertTrue(shows(cart, "共2件"))
        val query = server.requests("/mobile/v1/shoppingCart/getShoppingCartList").first().query!!
        assertTrue(query, query.contains("pageNum=1"))

        cart.findViewById<View>(R.id.go_pay).performClick()
        val form = shadowOf(cart).nextStartedActivity
        assertEquals(FillOrderActivity::class.java.name, form.component?.className)
        assertEquals("order-1", form.getStringExtra("orderNo"))
    }
}
