package com.daltalix.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 医院信息（与服务端医院字段同名）
 */
@Parcelize
data class HospitalInfo(
    var id: String = "",
    var name: String = "",
    var address: String? = null,
    var province: String? = null,
    var city: String? = null,
    var area: String? = null,
    var areaId: String? = null,
    var code: String? = null,
    var mobile: String? = null,
    var dutyPhone: String? = null,
    var imgUrl: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var hospitalLevel: Int? = null,
    var hospitalType: Int? = null,
    var childbirthCount: String? = null,
    var gatewayAddress: String? = null,
    var deploySetting: Int? = null,
    var paymentMethod: Int? = null,
    var status: Int? = null,
    var prescriptionRemarks: String? = null,
    var description: String? = null,
    var label: String? = null,
) : Parcelable
