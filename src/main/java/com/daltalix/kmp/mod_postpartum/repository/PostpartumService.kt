package com.daltalix.kmp.mod_postpartum.repository

import com.daltalix.kmp.mod_postpartum.bean.PelvicSchemeHistoryBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.GET

/**
 * 产后恢复 API 接口。
 */
interface PostpartumService {

    /** 首页盆底方案历史列表 */
    @GET("mobile/v1/userPlan/getHomePelvicSchemeHistory")
    suspend fun getHomePelvicSchemeHistory(): BaseResponse<List<PelvicSchemeHistoryBean>?>
}
