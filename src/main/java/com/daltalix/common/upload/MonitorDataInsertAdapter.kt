/*
 * Writes whole MonitorData rows. The SQL text lists every column, and the values are bound through
 * bindColumns of a MonitorDataUpdateAdapter instance.
 */
package com.daltalix.common.upload

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.daltalix.common.upload.bean.MonitorData

/**
 * Room adapter that inserts a MonitorData row, replacing one with the same uid. A uid of 0 is
 * bound through nullif, so SQLite assigns the next id.
 */
internal class MonitorDataInsertAdapter : EntityInsertAdapter<MonitorData>() {
  /**
   * Held only for its bindColumns routine; this adapter never runs the update statement itself.
   */
  private val columns = MonitorDataUpdateAdapter()

  /**
   * Placeholders are positional, so bindColumns must bind in exactly this column order, with
   * beginTime at 1 and uid at 2. Adding a column means changing the list, the placeholders and the
   * binding together.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `MonitorData` (`beginTime`,`uid`,`businessId`,`collectionType`,`endTime`,`equipmentMac`,`equipmentName`,`serialNumber`,`createTime`,`type`,`version`,`localFile`,`costTime`,`description`,`hospitalName`,`interpretationTime`,`modifyTime`,`modifyId`,`monitorResults`,`monitorType`,`status`,`userId`,`audioName`,`isLocal`,`isTips`,`orderId`,`completeTime`,`isUpload`,`billType`,`id`,`descriptionField`,`scoringResultRequired`,`isXibei`,`fetalPosition`,`monitorResIds`,`fetalArousal`,`fetalMove`,`fetalMoveAuto`,`heartRateFirst`,`heartRateSecond`,`uterus`,`musicUrl`,`uterusReset`,`isAutoMove`,`nowMovement`,`lastMovement`,`discomfortFlag`,`dataType`,`monitorResId`,`monitorResultsId`,`monitorResult`,`descriptions`,`resultId`,`resultRemark`,`modifyIds`,`resultCategoryId`,`scoringType`,`minFetalRateValue`,`maxFetalRateValue`,`avgFetalRate`,`oct`,`monitorIds`,`finalBaseLineScore`,`finalBpmVarScore`,`finalFreqVarScore`,`finalNumAccScore`,`finalNumDecScore`,`finalFetalMoveScore`,`finalBaseLineValue`,`finalBpmVarValue`,`finalFreqVarValue`,`finalNumAccValue`,`finalNumDecValue`,`finalFetalMoveValue`,`finalResult`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: MonitorData) {
    // Room calls bind once per entity before executing the statement, so every placeholder is set
    // for each row.
    columns.bindColumns(statement, entity)
  }
}
