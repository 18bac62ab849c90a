/*
 * Helpers for watch-history records. They open the Room DAO, turn a source code string into a
 * numeric content type, and use that type both to launch the matching screen and to pick its
 * display label. The type numbers must match across getTypeByCode, startType and getType, or
 * records will open the wrong screen or show the wrong label.
 */
package com.daltalix.fhrinstruments.main.watchHistory.db

import android.content.Context
import androidx.room.Room
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDatabase
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.daltalix.kmp.overseas.KMPMainActivity

object WatchDaoUtils {

    /**
     * Builds a new database handle on every call rather than reusing one, and allows queries on
     * the main thread.
     */
    fun getWatchHistoryDao(context: Context): WatchHistoryDataDao? {
        val db = Room.databaseBuilder(
            context,
            WatchHistoryDatabase::class.java,
            "watchhistory.db"
        )
            .allowMainThreadQueries()
            .build()

        return db?.watchHistoryDataDao()
    }

    //0 :无
    //1 :视频
    //3 :直播回放
    //4 :科普视频
    //5 :精品课程
    fun getTypeByCode(code: String): Int {
        // Example: "home_liveplayback" gives 3. Unknown codes give 0, the same as an empty code.
        // No code here produces 4, although getType has a label for it.
        return when (code) {
            //0 :无
            "" -> {
                0
            }
            //1 :视频
            "home_teachingvideos" -> {
                1
            }
            //3 :直播回放
            "home_liveplayback" -> {
                3
            }
            //5 :精品课程
            "home_membershipcourses" -> {
                5
            }
            else -> {
                0
            }
        }
    }

    fun startType(context: Context, type: Int, topicId: Long, topicName: String?) {
        // Types 1 and 3 open the same video player with topicId as text. Type 0, 4 and any other
        // value do nothing.
        when (type) {
            //0 :无
            0 -> {
            }

            //1 :视频
            1 -> {
                GrowthTutorialVideoPlayActivity.start(context, topicId.toString())
            }
            //3 :直播回放
            3 -> {
                GrowthTutorialVideoPlayActivity.start(context, topicId.toString())
            }


            //5 :精品课程
            5 -> {
                // topicName goes into the route unencoded, and a null topicName appears as the
                // text null.
                val url = "route.CourseDetails?topicId=$topicId&topicName=$topicName"
                KMPMainActivity.start(context, url)
            }
        }
    }

    /**
     * Returns the display label for each content type; 0 and unknown types get an empty label.
     */
    fun getType(type: Int): String {
        return when (type) {
            1 -> {
                "教学视频"
            }
            3 -> {
                "直播回放"
            }
            4 -> {
                //4 :科普视频
                "科普视频"
            }
            5 -> {
                "精品课程"
            }
            else -> {
                ""
            }

        }
    }

}
