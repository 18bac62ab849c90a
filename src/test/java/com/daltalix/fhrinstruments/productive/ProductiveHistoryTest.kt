/*
 * Two tests open postpartum screens directly with their own intents. The first follows the records
 * page's menu to the history list. That menu is gated by the server's answer that records exist.
 * The second opens one training's detail from a seeded pressure detail answer and checks that its
 * plan name appears.
 */
package com.daltalix.fhrinstruments.productive

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.daltalix.common.utils.Constant
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.productive.activity.ProductiveHistoryActivity
import com.daltalix.fhrinstruments.productive.activity.TrainingDetailActivity
import com.daltalix.postpartum.home.web.WebPostPartumActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The postpartum records page, when the server holds records, offers "history" in its top-right
 * menu; it opens the rehabilitation history, which lists the records the server gives.
 */
@RunWith(RobolectricTestRunner::class)
class ProductiveHistoryTest : SignedInScreens() {

    @Test
    fun historyFromTheRecordsPageListsTheRecords() {
        // A bare true answers the existence check that the menu waits on.
        answer("/mobile/v1/monitor/isExistChanKangData", "true")
        answer(
            "/mobile/v1/basePlan/getRecoveryRecordListByParams",
            """[{"id":"rec-1","chineseName":"小雨","age":28,"hospitalName":"","parentBasePlanName":"产后盆底修复",
                "basePlanName":"盆底肌唤醒训练","beginTime":"1715000000000","endTime":"1715001200000",
                "trainingTime":"2024-05-06 21:33","recoveryType":2,"duration":"20分钟","electric":"12mA","status":1}]"""
        )
        val app = RuntimeEnvironment.getApplication()
        // The page binds to its own intent, which names no service: a device connects nothing.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, WebPostPartumActivity::class.java))
        // The url is built with the same Constant helper the app uses, pointing at the records
        // route.
        val records = open(
            WebPostPartumActivity::class.java,
            Intent(app, WebPostPartumActivity::class.java).putExtra("url", Constant.H5Path.getFullPathParams("#/productionRecord"))
        )
        val more = records.binding.rightImg
        // The menu (once the server says there are records) on the page as drawn.
        waitFor { more.hasOnClickListeners() && more.isAttachedToWindow }
        // The menu is a popup window, so its history entry is found through the application's
        // latest popup, not the activity's views.
        more.performClick()
        shadowOf(app).latestPopupWindow.contentView
            .findViewById<View>(com.daltalix.postpartum.R.id.btnHistory).performClick()

        val history = next(records, ProductiveHistoryActivity::class.java)
        waitFor { shows(history, "盆底肌唤醒训练") }
        // Both the plan name and its parent plan's name must show in the row.
        assertTrue(shows(history, "产后盆底修复"))
    }

    @Test
    fun aRepeatedTrainingWhoseTemplateHasNoWarmUpEndOpens() {
        answer(
            "/mobile/v1/basePlan/getPressureDetailById",
            """{"id":"rec-2","age":28,"beginTime":"1715000000000","recoveryType":1,"basePlanName":"盆底肌耐力训练",
                "descriptionField":"50,3","list":[50,60,70],
                "data":{"aeratedValue":50,"list":[{"beginDatePoint":0,"endDatePoint":5,"pulseWidth":20}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        // The id extra must match the record that the seeded detail answer describes.
        val detail = open(TrainingDetailActivity::class.java, Intent(app, TrainingDetailActivity::class.java).putExtra("id", "rec-2"))
        waitFor { shows(detail, "盆底肌耐力训练") }
    }
}
