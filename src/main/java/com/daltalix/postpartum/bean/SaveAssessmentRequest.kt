package com.daltalix.postpartum.bean

/**
 * Begin and end times are in milliseconds but duration is in seconds, so convert before comparing
 * them.
 */
data class SaveAssessmentRequest(
    val beginTime: Long? = null,              //开始时间 毫秒
    val endTime: Long? = null,                //结束时间 毫秒
    val duration: Long? = null,               //时长 秒
    val data: Data? = null,                  //测试数据
    val equipmentUserId: String? = null,      //设备用户 ID
    val inputMode: String? = null, //5（肛直肠测试),6(阴道紧实度),7(盆底肌肌力),'10'(肛提肌损伤评估)
    val type: Int? = null,                    //原先类型 1（肛直肠测试),2(阴道紧实度);

)
