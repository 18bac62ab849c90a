package com.daltalix.common.bean

/**
 * 预约结果返回Bean
 */
data class OnSaveOrUpdateReservationBean(

        val createId: String? = null,
        val createTime: String? = null,
        val doctorId: String? = null,
        val id: String? = null,
        val modifyId: String? = null,
        val modifyTime: String? = null,
        val reservationTime: String? = null,
        val updateReservationTime: String? = null,
        val status: Int? = null,
        val userId: String? = null,
        val serviceType: Int? = null

)
