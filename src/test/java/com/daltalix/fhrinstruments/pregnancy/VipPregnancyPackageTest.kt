/*
 * Both tests seed the package list and rights detail answers, follow the package link from the
 * main screen, and read the opened screen by its text. The first also checks each request's query.
 * The second gives a category whose commodity list is empty.
 */
package com.daltalix.fhrinstruments.pregnancy

import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The VIP pregnancy package link (`AngelDoctor://vipServicePackageDetail`) shows the order's
 * package and the rights of that package, as the server gives them.
 */
@RunWith(RobolectricTestRunner::class)
class VipPregnancyPackageTest : SignedInScreens() {

    @Test
    fun packageLinkShowsThePackageAndItsRights() {
        answer(
            "/mobile/v1/hospitalPackage/getPackageHospitalAll",
            """{"list":[{"id":"pkg-1","name":"孕期VIP套餐","beginTime":"2024-01-01 00:00:00","endTime":"2024-12-31 00:00:00"}]}"""
        )
        answer("/mobile/v1/packageDetail/getRightsPackageDetail", """[{"categoryName":"产检陪诊","commodityLists":[{"id":"c-1","type":0}]}]""")
        val main = main()
        // packageID and orderId come from the link's query. The package id reappears as packageId
        // in the rights request, and the order id in the package request.
        JumpUtils.jump(main, "AngelDoctor://vipServicePackageDetail?packageID=pkg-1&orderId=order-1")

        val screen = next(main, NewVipPregnancyActivity::class.java)
        waitFor { shows(screen, "产检陪诊") }
        assertTrue(shows(screen, "孕期VIP套餐"))
        val all = server.requests("/mobile/v1/hospitalPackage/getPackageHospitalAll").single().query!!
        // Besides the order id from the link, the package request must carry hospitalId hosp-1,
        // which the link does not contain.
        assertTrue(all, all.contains("orderId=order-1") && all.contains("hospitalId=hosp-1"))
        assertTrue(server.requests("/mobile/v1/packageDetail/getRightsPackageDetail").single().query!!.contains("packageId=pkg-1"))
    }

    // A rights category the server gives with no commodities yet still shows as a tab of the package.
    @Test
    fun aCategoryWithoutCommoditiesShowsItsTab() {
        answer(
            "/mobile/v1/hospitalPackage/getPackageHospitalAll",
            """{"list":[{"id":"pkg-1","name":"孕期VIP套餐","beginTime":"2024-01-01 00:00:00","endTime":"2024-12-31 00:00:00"}]}"""
        )
        answer("/mobile/v1/packageDetail/getRightsPackageDetail", """[{"categoryName":"营养指导","commodityLists":[]}]""")
        val main = main()
        JumpUtils.jump(main, "AngelDoctor://vipServicePackageDetail?packageID=pkg-1&orderId=order-1")

        val screen = next(main, NewVipPregnancyActivity::class.java)
        // The category name shows although commodityLists is empty, so an empty category is not
        // dropped from the tabs.
        waitFor { shows(screen, "营养指导") }
    }
}
