/*
 * Declares the knowledge module's HTTP calls as Ktorfit-annotated suspend functions. Five GET
 * endpoints send their arguments as query parameters, and one POST endpoint sends a request object
 * as the body. Each call returns a BaseResponse that wraps section lists, category lists, column
 * content, filter options or a content page. The implementation class in this package turns each
 * declaration into a concrete Ktor request.
 */
package com.daltalix.kmp.mod_knowledge.repository

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCategory
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeColumnContent
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeColumnSection
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseFilterOptions
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthContentPage
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthMoreRequest
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthSection
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

/**
 * Paths are relative and are appended to the Ktorfit base URL, so they have no leading slash. A
 * query argument left null is dropped from the URL rather than sent empty, and a list argument
 * becomes one repeated parameter per element. Defaults such as newVersion = true and scene = 1
 * apply whenever a caller omits them, so pass null explicitly to leave those parameters out. The
 * other optional filters default to null and are absent unless set.
 */
interface KnowledgeService {

    /** 获取首页楼层数据。 */
    @GET("mobile/v1/columnContent/getHomeFloorListByHosIdAndCode")
    suspend fun getHomeFloorListByHosIdAndCode(
        @Query("code") code: String?,
        @Query("orgnationId") orgnationId: String?,
        @Query("newVersion") newVersion: Boolean? = true,
        @Query("liveStreamingMerge") liveStreamingMerge: Boolean? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("courseSubcategory") courseSubcategory: Int? = null,
        @Query("courseSubcategories") courseSubcategories: List<String>? = null,
        @Query("filterLabelIds") filterLabelIds: List<String>? = null,
        @Query("pregnancyStageLabelIds") pregnancyStageLabelIds: List<String>? = null,
        @Query("sportIds") sportIds: List<String>? = null,
    ): BaseResponse<List<KnowledgeColumnSection>>

    /** 机构栏目内容统计数量。 */
    @GET("mobile/v1/columnContent/countOrgnationColumnContent")
    suspend fun countOrgnationColumnContent(
        @Query("orgnationId") orgnationId: String?,
        @Query("parentCode") parentCode: String?,
    ): BaseResponse<List<KnowledgeColumnContent>>

    /** 课程筛选选项。 */
    @GET("mobile/v1/columnContent/getHomeFloorCourseFilterOptions")
    suspend fun getCourseFilterOptions(
        @Query("code") code: String?,
        @Query("orgnationId") orgnationId: String?,
        @Query("scene") scene: Int? = 1,
    ): BaseResponse<KnowledgeCourseFilterOptions>

    /** 已有栏目分类。 */
    @GET("mobile/v1/columnContent/listExistColumnCategory")
    suspend fun listExistColumnCategory(
        @Query("code") code: String?,
        @Query("orgnationId") orgnationId: String?,
        @Query("parentCategoryId") parentCategoryId: String?,
    ): BaseResponse<List<KnowledgeCategory>>

    /** 按分类 ID 获取健康科普内容。 */
    @GET("mobile/v1/content/getContentListByCategoryId")
    suspend fun getContentListByCategoryId(
        @Query("categoryId") categoryId: String?,
        @Query("sonFlag") sonFlag: Boolean?,
    ): BaseResponse<List<KnowledgeHealthSection>>

    /** 分页内容列表。 */
    @POST("mobile/v1/content/getContentForApp")
    suspend fun getContentForApp(
        @Body request: KnowledgeHealthMoreRequest,
    ): BaseResponse<KnowledgeHealthContentPage>
}
