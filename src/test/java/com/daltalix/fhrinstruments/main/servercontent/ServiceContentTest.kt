/*
 * One test seeds the order commodity answer and routes the order card link through ImJumpUtils
 * with an orderId. It checks that the opened screen shows both the product name and the rights
 * name, the rights list heading, and the query sent.
 */
package com.daltalix.fhrinstruments.main.servercontent

import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.im.ImJumpUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An order card's service content (`AngelDoctor://OrderCommodityList`, the LRouter path
 * `/im/ServerContentActivity`) lists the order's products and rights as the server gives them.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceContentTest : SignedInScreens() {

    @Test
    fun orderCardListsTheServiceContent() {
        answer(
            "/mobile/v1/order/getOrderCommodityInfo",
            """{"orderId":"order-1","productList":[{"commodityName":"胎心监护仪"}],"rightsList":[{"commodityName":"产科医生咨询"}]}"""
        )
        val main = main()
        // The orderId travels in the map, not in the link, and must reach the request's query
        // unchanged.
        ImJumpUtils.jump("AngelDoctor://OrderCommodityList", main, mapOf("orderId" to "order-1"))

        val screen = next(main, ServerContentActivity::class.java)
        waitFor { shows(screen, "产科医生咨询") }
        assertEquals(true, shows(screen, "胎心监护仪"))
        // The heading shows that the rights section was drawn, apart from the names it lists.
        assertEquals(true, shows(screen, "权益清单"))
        // single() also fails the test on a repeated fetch.
        assertEquals("orderId=order-1", server.requests("/mobile/v1/order/getOrderCommodityInfo").single().query)
    }
}
