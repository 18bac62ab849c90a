/*
 * Request body for saveVipInfo, sending a package id with a status that stays 3 unless the caller
 * changes it.
 */
package com.daltalix.fhrinstruments.pregnancy.bean

class SaveVipInfoBean {
    var status = 3
    var packageId:String? = null
}
