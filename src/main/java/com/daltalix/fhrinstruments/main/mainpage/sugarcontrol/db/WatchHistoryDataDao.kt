/*
 * Stores and reads per-user video watch history in Room, with rows keyed by video and user. User
 * parameters default to the current account's id. Each partial update also sets timeMillis to the
 * current time, and findAll sorts on that field, so the most recently touched videos come first.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.daltalix.account.AccountHelper

@Dao
interface WatchHistoryDataDao {
    /**
     * A row with the same videoId and userId is replaced as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(watchHistoryData: WatchHistoryData)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(watchHistoryData: WatchHistoryData)

    /**
     * Clears rows for every user, not only the current one.
     */
    @Query("DELETE FROM watchhistory")
    fun deleteAll()

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM watchhistory WHERE videoId = :videoId AND userId = :userid")
    fun findItem(videoId:Long,userid: String = AccountHelper.userId):WatchHistoryData?

    @Query("SELECT * FROM watchhistory WHERE userId = :userid ORDER BY timeMillis DESC")
    fun findAll(userid: String = AccountHelper.userId):List<WatchHistoryData>

    /**
     * Changes nothing when no row matches, so the row must be inserted first.
     */
    @Query("UPDATE watchhistory SET process = :offset , timeMillis = :time WHERE videoId = :videoId AND userId = :userid")
    fun updateOffset(offset: Long,videoId: Long,time:Long = System.currentTimeMillis(),userid: String = AccountHelper.userId)

    @Query("UPDATE watchhistory SET listProcess = :processList , timeMillis = :time WHERE videoId = :videoId AND userId = :userid")
    fun updateListProcess(processList: List<Long> ,videoId: Long,time:Long = System.currentTimeMillis(),userid: String = AccountHelper.userId)

    @Query("UPDATE watchhistory SET duration = :duration , timeMillis = :time WHERE videoId = :videoId AND userId = :userid")
    fun updateDuration(duration:Long , videoId: Long,time:Long = System.currentTimeMillis(),userid: String = AccountHelper.userId)

    @Query("UPDATE watchhistory SET classCurrent = :currentClass , timeMillis = :time WHERE videoId = :videoId AND userId = :userid")
    fun updateCurrentClass(currentClass:Int,videoId: Long,time:Long = System.currentTimeMillis(),userid: String = AccountHelper.userId)
}
