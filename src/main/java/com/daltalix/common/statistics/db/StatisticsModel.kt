/*
 * Room table of pending statistics reports; a uid of 0 lets Room assign the key.
 */
package com.daltalix.common.statistics.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 待上报的统计（错误）信息，value 为上报内容
 */
@Entity
class StatisticsModel {
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0

    var value: String? = null
}
