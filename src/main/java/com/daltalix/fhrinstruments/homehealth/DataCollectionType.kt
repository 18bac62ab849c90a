package com.daltalix.fhrinstruments.homehealth

object DataCollectionType {
   /**
    * Codes are 1, 2 and 5. Nothing here defines 3 or 4.
    */
   const val MANUALLY=1//设备类型(1:手动推送 2:蓝牙推送 5：BLE手表)
    const val BLE = 2//设备类型(1:手动推送 2:蓝牙推送 5：BLE手表)
    const val BLEWATCH = 5//设备类型(1:手动推送 2:蓝牙推送 5：BLE手表)
}
