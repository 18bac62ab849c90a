package com.daltalix.fhrinstruments.contentcommunity.client

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.bean.SaveMarketPoint
import com.daltalix.fhrinstruments.contentcommunity.bean.AddDynamics
import com.daltalix.fhrinstruments.contentcommunity.bean.ContentForApp
import com.daltalix.fhrinstruments.contentcommunity.bean.Conversation
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationById
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsComment
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsComments
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsCommentsVo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContent
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContentItem
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeLabel
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComment
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComments
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveBatchFollow
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicCategory
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicSquareHead
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicUserInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.ListExistColumnCategoryBean
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 接口管理器
 */
interface ContentCommunityService {

    /**
    话题列表

     */
    @POST("/mobile/v1/dynamicsForApp/getDynamicsList")
    suspend fun getDynamicsList(@Body dynamicsList: DynamicsList): BaseResponse<ListEntity<DynamicsInfo>>

    /**
     * 搜索动态
     */
    @GET("/mobile/v1/dynamicsForApp/searchList")
    suspend fun getDynamicsList(
        @Query("name") name: String? = null,
        @Query("type") type: Int? = null,
        @Query("pageNum") pageNum: Int? = null,
        @Query("pageSize") pageSize: Int? = null,

        @Query("hospitalId") hospitalId: String? = null
    ): BaseResponse<ListEntity<DynamicsInfo>>

    /**
     * 查询-未读话题动态状态

     */
    @GET("/mobile/v1/dynamicsForApp/getFollowUnreadStatus")
    suspend fun getFollowUnreadStatus(@Query("userId") userId: String? = null): BaseResponse<Int>

    /**
     * 修改查看关注列表时间

     */
    @POST("/mobile/v1/dynamicsForApp/updateFollowListTime")
    suspend fun updateFollowListTime(@Query("userId") userId: String? = null): BaseResponse<Any>



    /**
     * 查询知识库内容详情
     */
    @GET("/mobile/v1/content/getContentListByCategoryId")
    suspend fun getContentListByCategoryId( @Query("categoryId")categoryId:String?=null,@Query("sonFlag")sonFlag:Boolean?=false): BaseResponse<List<KnowledgeContent>>


    /**
     * 查询知识库列表
     */
    @POST("/mobile/v1/content/getContentForApp")
    suspend fun getContentForApp(@Body categoryId: ContentForApp? = null): BaseResponse<ListEntity<KnowledgeContentItem>>

    /**
     * 查询知识库列表加载更多接口

     */
    @POST("/mobile/v1/content/getContentForApp")
    suspend fun getContentForAppMore(@Body categoryId: ContentForApp? = null): BaseResponse<ListEntity<KnowledgeContentItem>>
    /**
     * 文章标签列表

     */
    @GET("/mobile/v1/categoryContent/getAllCategoryContentForApp")
    suspend fun getAllCategoryContentForApp(@Query("parentId") parentId: String?="1502118124200189953"): BaseResponse<List<KnowledgeLabel>>

    /**
     * 按分类查询知识库内容
     */
    @GET("/mobile/v1/content/selectContentByCategoryId")
    suspend fun selectContentByCategoryId(@Query("categoryId") categoryId: String? = "1502118124200189953", @Query("contentName") contentName: String? = null): BaseResponse<List<KnowledgeContentItem>>

    /**
     * 文章标签列表

     */
    @GET("/mobile/v1/columnContent/listExistColumnCategory")
    suspend fun listExistColumnCategory(@Query("code") code: String? = "1502118124200189953", @Query("orgnationId") orgnationId: String? = "", @Query("parentCategoryId") parentCategoryId: String? = ""): BaseResponse<List<ListExistColumnCategoryBean>>

    /**
     * 模式识别-我的收藏-内容
     */
    @GET("/mobile/v1/content/getContentUserCollection")
    suspend fun getContentUserCollection(): BaseResponse<List<KnowledgeContentItem>>

    //关注或取消关注
    @POST("/mobile/v1/follow/saveOrUpdateFollow")
    suspend fun saveOrUpdateFollow(@Body updateFollow: UpdateFollow): BaseResponse<UserFollow>

    /**
     * 发布动态
     */
    @POST("/mobile/v1/dynamicsForApp/addDynamics")
    suspend fun addDynamics(@Body addDynamics: AddDynamics): BaseResponse<Any>

    /**
     * 获取主题广场用户信息
     */
    @GET("/mobile/v1/dynamicsForApp/getUserInfo")
    suspend fun getUserInfo(@Query("searchUserId") searchUserId: String): BaseResponse<TopicUserInfo>

    /**

    获取动态详细
    id 动态id
     */
    @GET("/mobile/v1/dynamicsForApp/getDynamicsById")
    suspend fun getDynamicsById(@Query("id") id: String, @Query("userId") userId: String): BaseResponse<ConversationById>

    /**
     * 获取分会场列表

     */
    @GET("/mobile/v1/conversation/getAllConversationList")
    suspend fun getAllConversationList(
        @Query("category") category: Boolean?,
        @Query("hospitalId") hospitalId: String?
    ): BaseResponse<List<TopicCategory>>

    /**
     * 查询分会场内的话题列表
     * isHot 是否查询热门话题
     */
    @GET("/mobile/v1/conversation/getConversationList")
    suspend fun getHotTopic(
        @Query("pageNum") pageNum: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("hospitalId") hospitalId: String? = AccountHelper.selectHospitalId,
        //当前是否是热门话题
        @Query("isHot") id: Int? = 1
    ): BaseResponse<ListEntity<ConversationList>>

    /**
     * 获取话题广场轮播数据
    id
     */
    @GET("/mobile/v1/columnContent/getListByHosIdAndCode")
    suspend fun getMainPageData(@Query("orgnationId") id: String, @Query("code") code: String): BaseResponse<TopicSquareHead>

    /**
     * 根据id获取话题
    id
     */
    @GET("/mobile/v1/conversation/getConversationById")
    suspend fun getConversationById(@Query("id") id: String): BaseResponse<Conversation>

    /**
     * 筛选话题广场话题
    name  模糊搜索话题名
    type
    pageNum
    pageSize
     */
    @GET("/mobile/v1/dynamicsForApp/searchList")
    suspend fun getSearchConversationList(
        @Query("name") name: String? = null,
        @Query("type") type: Int? = null,
        @Query("pageNum") pageNum: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("hospitalId") hospitalId: String? = null
    ): BaseResponse<ListEntity<ConversationList>>

    //搜索用户
    @GET("/mobile/v1/dynamicsForApp/searchList")
    suspend fun getSearchUserConversationList(
        @Query("name") name: String? = null,
        @Query("type") type: Int? = null,
        @Query("pageNum") pageNum: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): BaseResponse<ListEntity<UserFollow>>

    /***
     * 获取动态评论列表
    dynamicsId： 评论内容的 id
     */
    @GET("/mobile/v1/dynamicsCommentsForApp/getDynamicsCommentsList")
    suspend fun getDynamicsCommentsList( @Query("dynamicsId") dynamicsId: String, @Query("pageNum") pageNum: Int?, @Query("pageSize") pageSize: Int?): BaseResponse<ListEntity<DynamicsComments>>

    //动态点赞、取消点赞
    @POST("/mobile/v1/dynamicsForApp/saveUserLike")
    suspend fun saveUserLike(@Query("objectId") objectId: String, @Query("objectType") objectType: Int?, @Query("type") type: Int?, @Query("userId") userId: String): BaseResponse<Any>

    //用户动态收藏、取消收藏
    @POST("/mobile/v1/dynamicsForApp/saveUserCollection")
    suspend fun saveUserCollection(@Query("dynamicsId") dynamicsId: String, @Query("type") type: Int?, @Query("userId") userId: String): BaseResponse<Any>

    //查询收藏的视频列表
    @GET("/mobile/v1/media/getCollectionList")
    suspend fun getCollectionList(@Query("pageNum") pageNum: Int? = null,@Query("pageSize") pageSize: Int? = null): BaseResponse<List<AngelDoctorDetailVideoResult>>

    //批量关注用户信息
    @POST("/mobile/v1/follow/saveBatchFollow")
    suspend fun saveBatchFollow(@Body saveBatchFollow: SaveBatchFollow? = null): BaseResponse<Any>

    //推荐用户 或取消推荐
    @GET("/mobile/v1/follow/getBaseUserFollowByParam")
    suspend fun getBaseUserFollowByParam(
        @Query("isRand") isRand: Int? = null,
        @Query("isFollow") isFollow: Int? = null,
        @Query("pageNum") pageNum: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("userId") userId: String
    ): BaseResponse<ListEntity<UserFollow>>

    //回复评论
    @POST("/mobile/v1/dynamicsCommentsForApp/replyComments")
    suspend fun replyComments(@Body replyComments: ReplyComments): BaseResponse<ReplyComment>

    //回复动态评论
    @POST("/mobile/v1/dynamicsCommentsForApp/reviewDynamicsComments")
    suspend fun reviewDynamicsComments(@Body dynamicsComment: DynamicsComment): BaseResponse<Conversation>

    //删除动态评论
    @POST("/mobile/v1/dynamicsCommentsForApp/deleteDynamicsComments")
    suspend fun deleteDynamicsComments(@Body dynamicsCommentsVo: DynamicsCommentsVo): BaseResponse<Any>

    //投诉动态
    @GET("/mobile/v1/dynamicsForApp/dynamicsComplaint")
    suspend fun dynamicsComplaint(@Query("causeOfComplaint") causeOfComplaint: String? = null, @Query("id") id: String? = null): BaseResponse<Any>

    //删除动态
    @DELETE("/mobile/v1/dynamicsForApp/deleteDynamicsById")
    suspend fun deleteDynamicsById(@Query("id") id: String): BaseResponse<Any>
    //保存研究分析的数据
    @POST("/mobile/v1/marketPointManagement/saveMarketPointDetail")
    suspend fun saveMarketPointDetail(@Body info: SaveMarketPoint): BaseResponse<Any>
}
