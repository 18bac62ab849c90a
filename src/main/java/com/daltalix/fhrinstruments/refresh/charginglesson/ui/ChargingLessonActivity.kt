/*
 * Hosts the paid-course list screen as a Compose activity. It gets its view model class from
 * viewModelClass, asks the view model to load data in initData, and draws ChargingLessonScreen
 * from the view model's uiState, which is collected with lifecycle awareness. Tapping a lesson
 * opens KMPMainActivity on a CourseDetails route that carries the item's id and title. The back
 * callback finishes this activity.
 */
package com.daltalix.fhrinstruments.refresh.charginglesson.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import com.daltalix.fhrinstruments.refresh.charginglesson.model.ChargingLessonUiState
import com.daltalix.fhrinstruments.refresh.charginglesson.ui.screen.ChargingLessonScreen
import com.daltalix.fhrinstruments.refresh.charginglesson.viewmodel.ChargingLessonViewModel
import com.daltalix.kmp.overseas.KMPMainActivity

class ChargingLessonActivity : BaseComposeActivity<ChargingLessonViewModel>() {
    companion object {

        /**
         * 启动收费课程页面
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ChargingLessonActivity::class.java))
        }
    }

    override fun viewModelClass(): Class<ChargingLessonViewModel> =
        ChargingLessonViewModel::class.java

    override fun initView() {
        super.initView()
        // Makes the status bar translucent through StatusBarUtils after the base setup has run.
        StatusBarUtils.setTranslucentBar(this.window, true, false, true)

    }

    override fun initData() {
        mViewModel.initData()
    }

    var watchHistoryDao: WatchHistoryDataDao? = null
    /**
     * Inserts a watch-history record only when findItem finds no row for its videoId, so repeated
     * calls with the same video add a single row. The DAO is fetched on first use and then reused.
     */
    private fun insterVideoData(context: Context, watchHistoryData: WatchHistoryData) {
        if (watchHistoryDao == null) {
            watchHistoryDao = WatchDaoUtils.getWatchHistoryDao(context)
        }
        if (watchHistoryDao?.findItem(watchHistoryData.videoId) == null) {
            watchHistoryDao?.insertAll(watchHistoryData)
        }
    }

    @Composable
    override fun composeApp() {
        val state: ChargingLessonUiState by mViewModel.uiState.collectAsStateWithLifecycle()


        // The first argument of the item callback is ignored. Only the item's id and title go into
        // the route's query string.
        ChargingLessonScreen(state, { _, item ->
            KMPMainActivity.start(
                this, "route.CourseDetails?topicId=${item.id}&topicName=${item.title}"
            )
        }, {
            finish()
        })
    }

    /**
     * 使用自定义布局
     */
    override fun userBaseLayout(): Boolean {
        return false
    }

}
