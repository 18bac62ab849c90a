/*
 * Holds one process-wide, mutable list of EquipmentUser entries, null until set.
 */
package com.daltalix.fhrinstruments.homehealth.main.data

import com.daltalix.fhrinstruments.homehealth.bean.EquipmentUser

class DevicesMacAddress {

    companion object{
        var macAddressList: List<EquipmentUser>? = null
    }
}
