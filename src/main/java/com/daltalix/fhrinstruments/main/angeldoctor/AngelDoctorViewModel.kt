/*
 * A view model that exposes one LiveData per server call for a doctor list, a single doctor, media
 * and video lists, a category tree, likes, collections, forwards, comments, replies and a detail
 * item. Each public method passes a request lambda to launchClient, launchClients or the paging
 * helper loadmoreListEntity2. On success it posts the result into that LiveData for observers, and
 * errors go to a matching error handler. The two media-list methods both post into
 * getMediaForAppListData, so observers see whichever call finished last. Paging state lives in
 * private LoadMorePageBean fields that persist between calls.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.AngelDoctorResult
import com.daltalix.common.bean.GetLiveBroadcastCategoryContentForAppResultBean
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsCommentVideo
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsComments
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyComment
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyCommentsVideo
import com.daltalix.fhrinstruments.main.bean.AngelDoctorDetailVideoRequest

class AngelDoctorViewModel : BaseViewModel() {
    //天使职业人列表
    val listAiDoctorLiveData: MutableLiveData<List<AngelDoctorResult>> by lazy {
        MutableLiveData()
    }


    /**
     * 天使职业人列表
     */
    fun listAiDoctor(doctorName: String = "") {
        launchClient(request = {
            listAiDoctorRequest(doctorName)
        }, success = { data, _, _ ->
            listAiDoctorLiveData.postValue(data)
        }, error = { m, c, f -> listAiDoctorError(m, c, f) })
    }


    val getAiDoctorByIdLiveData: MutableLiveData<AngelDoctorResult> by lazy {
        MutableLiveData()
    }

    /**
     * 获取天使职业人
     */
    fun getAiDoctorById(doctorName: String?) {
        // A null doctorName becomes an empty string via orEmpty before the request is made.
        launchClient(request = {
            requestAiDoctorById(doctorName.orEmpty())
        }, success = { data, _, _ ->
            getAiDoctorByIdLiveData.postValue(data)
        }, error = { m, c, f -> toastAiDoctorById(m, c, f) })
    }

    val getMediaForAppListData = MutableLiveData<List<AngelDoctorDetailVideoResult>>()
    val getMediaForApptotalCount = MutableLiveData<Int>()
    /**
     * Page state for getMediaForApp, kept across calls so loadmoreListEntity2 can continue from
     * the previous page.
     */
    private val getMediaForAppPageBean = LoadMorePageBean()
    /**
     * Separate page counter for the video list, so the two lists page independently even though
     * both post into getMediaForAppListData.
     */
    private val getMediaForAppVideoListPageBean = LoadMorePageBean()

    /**
     * 获取动态，音频，直播
     */
    fun getMediaForApp(
        loadMoreModule: BaseLoadMoreModule,
        isMore: Boolean = false,
        searchKey: String? = null,//搜索关键字
        categoryId: String? = null,
        aiDoctorId: String? = null,
        referenceId: String? = null,
    ) {
        // Each null filter is turned into an empty string; the paging helper supplies the page
        // argument it to the request lambda and fills the list and total-count LiveData.
        loadmoreListEntity2(getMediaForAppListData, loadMoreModule, getMediaForAppPageBean,
            isMore, getMediaForApptotalCount, request = {
                requestMediaForApp(it, categoryId.orEmpty(), aiDoctorId.orEmpty(), referenceId.orEmpty(), searchKey.orEmpty())
            })
    }


    /**
     * 获取视频类型接口
     */
    fun getMediaForAppVideoListLoadmore(
        isMore: Boolean = false,
        searchKey: String? = null,//搜索关键字
        categoryId: String? = null,
        aiDoctorId: String? = null,
        referenceId: String? = null,
        orgnationId: String? = null,
        code: String? = null,

        ) {
        // isMore true moves to the next page, for example pageNo 1 becomes 2, while false restarts
        // at page 1; the counter changes before the request, so it has advanced even if the
        // request then fails.
        if (isMore) {
            getMediaForAppVideoListPageBean.pageNo++
        } else {
            getMediaForAppVideoListPageBean.pageNo = 1
        }
        // Arguments are positional, so the nulls and the constant fill
        // AngelDoctorDetailVideoRequest slots purely by order and would shift if its constructor
        // parameters were reordered.
        val request = AngelDoctorDetailVideoRequest(
            categoryId,
            aiDoctorId,
            referenceId,
            null,
            null,
            searchKey,
            null,
            getMediaForAppVideoListPageBean.pageNo,
            getMediaForAppVideoListPageBean.pageSize,
            null,
            3,
            code,
            orgnationId)
        // Only data?.list is posted, replacing the observed list rather than appending to it, and
        // no total count is updated here.
        launchClient(request = {
            requestMediaForAppVideoListLoadmore(request)
        }, success = { data, _, _ ->
            getMediaForAppListData.postValue(data?.list)
        }, error = { m, c, f -> toastMediaForAppVideoListLoadmore(m, c, f) }, showLoading = true)
    }

    var getLiveBroadcastCategoryContentForAppData: MutableLiveData<List<GetLiveBroadcastCategoryContentForAppResultBean?>?> =
        MutableLiveData()

    /**
     *获取分类内容
     */
    fun getCategoryContentTreeForApp() {
        launchClient(request = {
            requestCategoryContentTree()
        }, success = { data, _, _ ->
            if ((data?.size ?: 0) > 0) {
                // Only the first root node's children are posted; an empty or null result posts an
                // empty list, so observers still receive a value.
                getLiveBroadcastCategoryContentForAppData.postValue(data?.get(0)?.children)
            } else {
                getLiveBroadcastCategoryContentForAppData.postValue(ArrayList())
            }
        }, error = { m, c, f -> toastCategoryContentTree(m, c, f) })
    }

    /**
     *点赞
     */
    var saveUserLikeLiveData = MutableLiveData<Boolean>()
    fun saveUserLike(
        objectId: String?, type: Int?,
    ) {
        // Success posts true regardless of the response body, which is ignored.
        launchClient(request = {
            saveUserLikeRequest(objectId, type)
        }, success = { data, _, _ ->
            saveUserLikeLiveData.postValue(true)
        }, error = { m, c, f -> saveUserLikeError(m, c, f) })
    }

    /*
    *  收藏
    */

    var saveUserCollectionLiveData = MutableLiveData<Boolean>()
    fun saveUserCollection(
        dynamicsId: String?, type: Int?,
        userId: String?,
    ) {
        // dynamicsId and userId are asserted non-null inside the request lambda, so a null throws
        // NullPointerException when the lambda runs rather than at the call site.
        launchClient(request = {
            saveUserCollectionRequest(dynamicsId!!, type, userId!!)
        }, success = { data, _, _ ->
            saveUserCollectionLiveData.postValue(true)
        }, error = { m, c, f -> saveUserCollectionError(m, c, f) })
    }


    /*
   *  转发
   */
    var saveForwardLiveData = MutableLiveData<Boolean>()
    fun saveForward(dynamicsId: String?) {
        // dynamicsId is asserted non-null when the request lambda runs; success always posts true.
        launchClient(request = {
            saveForwardRequest(dynamicsId!!)
        }, success = { data, _, _ ->
            saveForwardLiveData.postValue(true)
        }, error = { m, c, f -> saveForwardError(m, c, f) })
    }


    /**
     * 发布评论
     */
    var dynamicsCommentLiveData: MutableLiveData<DynamicsComments> = MutableLiveData()
    fun reviewDynamicsComments(dynamicsComment: DynamicsCommentVideo?) {
        // The comment is asserted non-null inside the lambda; the server's returned comment is
        // posted so the caller can show it.
        launchClient(request = {
            reviewDynamicsCommentsRequest(dynamicsComment!!)
        }, success = { data, _, _ ->
            dynamicsCommentLiveData.postValue(data)
        }, error = { m, c, f -> reviewDynamicsCommentsError(m, c, f) }, showLoading = true)
    }

    /*
    回复评论
    */
    var replyCommentsLiveData = MutableLiveData<Pair<Int, ReplyComment>?>()
    fun replyComments(video: ReplyCommentsVideo?, position: Int) {
        // The caller's position is paired with the returned reply so an observer knows which
        // comment row to update; a null reply posts null instead of a pair.
        launchClient(request = {
            replyCommentsRequest(video!!)
        }, success = { data, _, _ ->
            replyCommentsLiveData.postValue(data?.let { Pair(position, it) })
        }, error = { m, c, f -> replyCommentsError(m, c, f) }, showLoading = true)

    }

    /*
     评论列表
    */
    val getDynamicsCommentsListListListData = MutableLiveData<List<DynamicsComments>>()
    val getDynamicsCommentsListtotalCount = MutableLiveData<Int>()
    /**
     * Created lazily on the first comment-list request, then reused so later isMore calls continue
     * from its stored page.
     */
    private val getDynamicsCommentsListListPageBean: LoadMorePageBean by lazy {
        LoadMorePageBean()
    }

    fun getDynamicsCommentsList(
        dynamicsId: String?,
        loadMoreModule: BaseLoadMoreModule,
        isMore: Boolean = false,
    ) {
        // Comment paging works like getMediaForApp, with a null dynamicsId passed as an empty
        // string.
        loadmoreListEntity2(getDynamicsCommentsListListListData,
            loadMoreModule,
            getDynamicsCommentsListListPageBean,
            isMore,
            getDynamicsCommentsListtotalCount,
            request = {
                requestDynamicsComments(it, dynamicsId.orEmpty())
            })
    }


    /*
    * 详情
     */
    var getDynamicsByIdLiveData: MutableLiveData<AngelDoctorDetailVideoResult> =
        MutableLiveData()

    fun getVideoDetail(id: String?) {
        // Uses launchClients rather than launchClient, with a null id falling back to an empty
        // string.
        launchClients(request = {
            requestVideoDetail(id.orEmpty())
        }, success = { data, _, _ ->
            getDynamicsByIdLiveData.postValue(data)
        }, error = { m, c, f -> getVideoDetailError(m, c, f) }, showLoading = true)
    }


}
