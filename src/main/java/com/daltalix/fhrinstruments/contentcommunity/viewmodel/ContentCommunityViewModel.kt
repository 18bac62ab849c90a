/*
 * Backs the content community screens: each public method runs one request through launchClient
 * and publishes the outcome into a MutableLiveData field that the UI observes. On success it
 * usually posts true, the returned object or a list; errors go to a toast or a named helper.
 * Hand-paged lists follow one pattern: a first load asks for page 1 and replaces the list, while a
 * load-more asks for the stored page plus one and appends to it. A companion Int LiveData then
 * receives 2 after a short or empty page and 1 after a full one. Page counters change only inside
 * success callbacks, so a failed load-more asks for the same page next time. Several methods share
 * LiveData fields, and three more lists page through LoadMorePageBean objects handed to the
 * load-more helpers instead.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.common.bean.SaveMarketPoint
import com.daltalix.common.utils.toast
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
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicUserInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow
import com.daltalix.fhrinstruments.main.bean.MainPageAdv

/**
 * Every LiveData field here is updated with postValue, so a value set in a callback reaches
 * observers on the main thread later, and posts made in quick succession can be merged so that
 * only the last is delivered.
 */
class ContentCommunityViewModel : BaseViewModel() {
    /**
     * Replaced by getAllConversationList with a mutable copy of the response list, or with null
     * when the response body is null.
     */
    var topicCategoryList = MutableLiveData<List<TopicCategory>>()

    fun getAllConversationList(hospitalId: String) {
        // The hospital id is sent unchanged, so an empty id goes out as an empty string.
        launchClient(request = { getAllConversationListRequest(hospitalId) }, success = { value, _, _ ->
            topicCategoryList.postValue(value?.toMutableList())
        }, error = { m, c, f -> getAllConversationListFailure(m, c, f) }, showLoading = true)
    }

    /**
     * Receives true only after updateCommentLike succeeds; the response value is dropped, and on
     * failure nothing is posted here.
     */
    var liveDataCommentLike = MutableLiveData<Boolean>()
    fun updateCommentLike(objectId: String?, objectType: Int?, type: Int?, userId: String?) {
        // userId is force-unwrapped inside the request lambda, so a null userId fails only when
        // launchClient runs the request; the other three arguments may be null.
        launchClient(request = { updateCommentLikeRequest(objectId, objectType, type, userId!!) }, success = { value, _, _ ->
            liveDataCommentLike.postValue(true)
        }, error = { m, c, f -> onUpdateCommentLikeError(m, c, f) })
    }

    var addDynamicsLiveData = MutableLiveData<Boolean>()
    /**
     * dynamics defaults to null but is force-unwrapped in the request, so a caller must pass one;
     * on success the toast is shown before the flag is posted.
     */
    fun addDynamics(
        dynamics: AddDynamics? = null,
    ) {
        launchClient(
            request = { addDynamicsRequest(dynamics!!) },
            success = { value, _, _ ->
                toast("发布成功")
                addDynamicsLiveData.postValue(true)
            },
            error = { m, c, f -> addDynamicsFailure(m, c, f) },
            showLoading = true
        )
    }

    var dynamicsInfoLiveData = MutableLiveData<MutableList<DynamicsInfo>>()
    /**
     * Receives the error message of a failed load from the DynamicsList overload of
     * getDynamicsList only; the search overload posts nothing here.
     */
    var dynamicsInfoFailLiveData = MutableLiveData<String?>()
    var userFollowLiveData = MutableLiveData<MutableList<UserFollow>>()
    var updateFollowLiveData = MutableLiveData<UserFollow>()
    var topicUserInfoLiveData = MutableLiveData<TopicUserInfo?>()
    /**
     * Paging counters for the feed and the search lists. getDynamicsList (both overloads) uses
     * key 0, getSearchUserList key 1 and getSearchConversationList key 2. A load-more in any of
     * them continues from the page last stored under its own key.
     */
    private val pageNumMap = mutableMapOf<Int, Int>()
    /**
     * Load-more status for both getDynamicsList overloads: 2 after a short or empty page, and 1
     * after a full page or a null body on load-more. The DynamicsList overload also posts 1 on any
     * error.
     */
    var dynamicsInfoMoreLiveData = MutableLiveData<Int>()
    fun getDynamicsList(dynamicsList: DynamicsList? = null, isMore: Boolean = false) {
        // Example: after three successful pages pageNumMap[0] holds 3, so a load-more requests
        // page 4, while a first load requests page 1 whatever is stored. With nothing stored, a
        // load-more also starts at 1.
        val pageNum = if (!isMore) 1 else pageNumMap[0]?.let { it + 1 } ?: 1
        // The elvis operators bind tighter than ||, so this is isRecommend == 1, or isFollow == 1,
        // or isMydynamic true, or isTopic true. When it holds, any hospitalId the caller set is
        // overwritten.
        if (dynamicsList?.isRecommend == 1 || dynamicsList?.isFollow == 1 || (dynamicsList?.isMydynamic ?: false || dynamicsList?.isTopic ?: false)) {
            // Takes selectHospitalId when it is non-blank, else the pregnancy record's hospitalId,
            // else an empty string. Example: a selectHospitalId of only spaces counts as blank, so
            // the pregnancy hospital id is used.
            dynamicsList?.hospitalId = (AccountHelper.selectHospitalId ?: "").ifBlank { AccountHelper.pregnancyInfo?.hospitalId ?: "" }
        }
        // The caller's DynamicsList is mutated in place, so a caller reusing one object sees its
        // pageNum and pageSize changed.
        dynamicsList?.pageNum = pageNum
        dynamicsList?.pageSize = pageSize
        // The success lambda's third parameter shadows this method's isMore; the branches below
        // follow the value launchClient passes in.
        launchClient(isMore = isMore, request = { requestDynamicsList(dynamicsList!!) }, success = { value, _, isMore ->
            if (value == null) {
                if (isMore) {
                    dynamicsInfoMoreLiveData.postValue(1)
                }
            } else {
                val listData = value.list
                dynamicsInfoLiveData.let {
                    if (isMore) {
                        val data = it.value?.toMutableList() ?: mutableListOf()
                        // An empty load-more page posts 2 and returns before the list is reposted
                        // or the counter moved, so a further load-more asks for the same page
                        // again.
                        if (listData.isNullOrEmpty()) {
                            dynamicsInfoMoreLiveData.postValue(2)
                            return@launchClient
                        }
                        data.addAll(listData!!)
                        // With pageSize 15, a page of 15 rows posts 1 and a page of 7 posts 2.
                        dynamicsInfoMoreLiveData.postValue(if (listData.size < pageSize) 2 else 1)
                        it.postValue(data)
                        // The counter is stored only after the rows are appended, so a failed
                        // load-more leaves it on the last page that arrived.
                        pageNumMap[0] = pageNum
                    } else {
                        // A first load resets the counter to 1 and replaces the list, dropping any
                        // appended pages; a non-null body with a null list posts null.
                        pageNumMap[0] = pageNum
                        it.postValue(listData?.toMutableList())
                        // A short first page posts 2 at once, but a full first page posts nothing,
                        // so the status keeps whatever value it last held.
                        if ((listData?.size ?: 0) < pageSize) {
                            dynamicsInfoMoreLiveData.postValue(2)
                        }
                    }
                }
            }
        }, error = { message, _, _ ->
            dynamicsInfoMoreLiveData.postValue(1)
            dynamicsInfoFailLiveData.postValue(message)
            toast(message)
        })
    }

    /**
     * Rows per page for every hand-paged method here, and the threshold each one compares the
     * returned row count with to choose status 1 or 2. It is declared below getDynamicsList, but
     * as a property it is set at construction, before any method can run.
     */
    val pageSize = 15

    val getDynamicsList2LiveData = MutableLiveData<List<DynamicsInfo>>()

    val getDynamicsList2totalCount = MutableLiveData<Int>()

    /**
     * Private page state for getDynamicsList2; it lives as long as the ViewModel, and each call
     * hands this same bean to loadmoreListEntity2.
     */
    private val getDynamicsList2PageBean = LoadMorePageBean()
    fun getDynamicsList2(
        dynamicsList: DynamicsList? = null,
        loadMoreModule: BaseLoadMoreModule,
        isMore: Boolean = false
    ) {
        // Inside apply, pageNum and pageSize resolve to the DynamicsList's own properties, not
        // this ViewModel's read-only pageSize, so the page size comes from the page bean. A
        // passed-in DynamicsList is modified in place, and with none a fresh DynamicsList is sent.
        // Unlike getDynamicsList, no hospital id is filled in.
        loadmoreListEntity2(
            getDynamicsList2LiveData,
            loadMoreModule,
            getDynamicsList2PageBean,
            isMore,
            getDynamicsList2totalCount,
            request = { bean -> HttpRepo.contentCommunityService.getDynamicsList((dynamicsList ?: DynamicsList()).apply { pageNum = bean.pageNo; pageSize = bean.pageSize }) }
        )
    }

    /**
     * Page counter for getBaseUserFollowByParam; only key 0 is read or written.
     */
    private val followMap = mutableMapOf<Int, Int>()
    var userFollowMoreLiveData = MutableLiveData<Int>()
    /**
     * Same page rules as getDynamicsList. A null body here also clears the list to empty. An error
     * on a first load clears the list as well; on a load-more it only completes the page.
     */
    fun getBaseUserFollowByParam(isRand: Int? = null, isFollow: Int? = null, userId: String? = null, isMore: Boolean = false) {
        val pageNum = if (!isMore) 1 else (followMap[0]?.let { it + 1 } ?: 1)
        // A null userId is sent as an empty string; isRand and isFollow are passed through, null
        // included.
        launchClient(isMore = isMore, request = { HttpRepo.contentCommunityService.getBaseUserFollowByParam(isRand, isFollow, pageNum, pageSize, userId ?: "") }, success = { value, _, isMore ->
            if (value == null) {
                if (isMore) {
                    userFollowMoreLiveData.postValue(1)
                }
                userFollowLiveData.postValue(mutableListOf())
            } else {
                val listData = value.list
                userFollowLiveData.let {
                    if (isMore) {
                        val data = it.value?.toMutableList() ?: mutableListOf()
                        if (listData.isNullOrEmpty()) {
                            userFollowMoreLiveData.postValue(2)
                            return@launchClient
                        }
                        data.addAll(listData!!)
                        userFollowMoreLiveData.postValue(if (listData.size < pageSize) 2 else 1)
                        it.postValue(data)
                        followMap[0] = pageNum
                    } else {
                        followMap[0] = pageNum
                        it.postValue(listData?.toMutableList())
                        if ((listData?.size ?: 0) < pageSize) {
                            userFollowMoreLiveData.postValue(2)
                        }
                    }
                }
            }
        }, error = { message, _, _ ->
            if (isMore) {
                userFollowMoreLiveData.postValue(1)
            } else {
                userFollowLiveData.postValue(mutableListOf())
            }
            toast(message)
        })
    }

    /**
     * Posts the UserFollow returned by the request, not the UpdateFollow passed in.
     */
    fun saveOrUpdateFollow(updateFollow: UpdateFollow) {
        launchClient(request = { saveOrUpdateFollowRequest(updateFollow) }, success = { value, _, _ ->
            updateFollowLiveData.postValue(value)
        }, error = { m, c, f -> saveOrUpdateFollowError(m, c, f) }, showLoading = true)
    }

    fun getUserInfo(searchUserId: String?) {
        // searchUserId is force-unwrapped in the request; a null body is posted as null, which the
        // nullable TopicUserInfo type allows.
        launchClient(request = { userInfoRequest(searchUserId!!) }, success = { value, _, _ ->
            topicUserInfoLiveData.postValue(value)
        }, error = { m, c, f -> userInfoError(m, c, f) }, showLoading = true)
    }

    var conversationLiveData = MutableLiveData<Conversation?>()
    fun getConversationById(dynamicId: String?) {
        // dynamicId is force-unwrapped in the request; a null body posts null into
        // conversationLiveData.
        launchClient(request = { requestConversationById(dynamicId!!) }, success = { value, _, _ ->
            conversationLiveData.postValue(value)
        }, error = { m, c, f -> toastConversationError(m, c, f) }, showLoading = true)
    }

    /**
     * Unlike the other counters it is public, so outside code can change it, and the next
     * load-more then starts from whatever value it holds. Only key 0 is written here.
     */
    val pageNumComment = mutableMapOf<Int, Int>()
    var commentMoreLiveData = MutableLiveData<Int>()
    var commentLiveData = MutableLiveData<MutableList<DynamicsComments>>()
    fun getDynamicsCommentsList(dynamicId: String?, isMore: Boolean = false) {
        // One counter serves every dynamic, so a load-more issued after switching dynamicId
        // continues from the previous dynamic's page; only a first load resets it to 1.
        val pageNum = if (!isMore) 1 else (pageNumComment[0]?.let { it + 1 } ?: 1)
        // A null dynamicId is sent as an empty string. Errors go to toastCommentsError only, so
        // unlike the feed no status is posted on failure.
        launchClient(isMore = isMore, request = { HttpRepo.contentCommunityService.getDynamicsCommentsList(dynamicId ?: "", pageNum, pageSize) }, success = { value, _, isMore ->
            if (value == null) {
                if (isMore) {
                    commentMoreLiveData.postValue(1)
                }
            } else {
                val listData = value.list
                commentLiveData.let {
                    if (isMore) {
                        val data = it.value?.toMutableList() ?: mutableListOf()
                        if (listData.isNullOrEmpty()) {
                            commentMoreLiveData.postValue(2)
                            return@launchClient
                        }
                        data.addAll(listData!!)
                        commentMoreLiveData.postValue(if (listData.size < pageSize) 2 else 1)
                        it.postValue(data)
                        pageNumComment[0] = pageNum
                    } else {
                        pageNumComment[0] = pageNum
                        it.postValue(listData?.toMutableList())
                        if ((listData?.size ?: 0) < pageSize) {
                            commentMoreLiveData.postValue(2)
                        }
                    }
                }
            }
        }, error = { m, c, f -> toastCommentsError(m, c, f) })
    }

    var dynamicsCommentLiveData = MutableLiveData<Boolean>()
    /**
     * Posts true only on success; the returned value is dropped, and dynamicsComment is
     * force-unwrapped in the request.
     */
    fun reviewDynamicsComments(dynamicsComment: DynamicsComment?) {
        launchClient(request = { reviewDynamicsCommentsRequest(dynamicsComment!!) }, success = { value, _, _ ->
            dynamicsCommentLiveData.postValue(true)
        }, error = { m, c, f -> reviewDynamicsCommentsError(m, c, f) }, showLoading = true)
    }

    var replyCommentsLiveData = MutableLiveData<ReplyComment>()
    /**
     * Posts the returned ReplyComment rather than a flag; comments is force-unwrapped in the
     * request.
     */
    fun replyComments(comments: ReplyComments?) {
        launchClient(request = { replyCommentsRequest(comments!!) }, success = { value, _, _ ->
            replyCommentsLiveData.postValue(value)
        }, error = { m, c, f -> replyCommentsError(m, c, f) }, showLoading = true)
    }

    var saveUserLikeLiveData = MutableLiveData<Boolean>()
    fun saveUserLike(objectId: String?, objectType: Int?, type: Int?, userId: String?) {
        // objectId and userId are force-unwrapped in the request, while objectType and type may be
        // null; nothing is posted on failure.
        launchClient(request = { saveUserLikeRequest(objectId!!, objectType, type, userId!!) }, success = { value, _, _ ->
            saveUserLikeLiveData.postValue(true)
        }, error = { m, c, f -> saveUserLikeError(m, c, f) })
    }

    var saveUserCollectionLiveData = MutableLiveData<Boolean>()
    fun saveUserCollection(dynamicsId: String?, type: Int?, userId: String?) {
        // dynamicsId and userId are force-unwrapped in the request, type may be null, and only
        // success posts true.
        launchClient(request = { saveUserCollectionRequest(dynamicsId!!, type, userId!!) }, success = { value, _, _ ->
            saveUserCollectionLiveData.postValue(true)
        }, error = { m, c, f -> saveUserCollectionError(m, c, f) })
    }

    var deleteDynamicsLiveData = MutableLiveData<Boolean>()
    fun deleteDynamicsById(id: String?) {
        // id is force-unwrapped in the request; the flag is posted only on success.
        launchClient(request = { deleteDynamicsByIdRequest(id!!) }, success = { value, _, _ ->
            deleteDynamicsLiveData.postValue(true)
        }, error = { m, c, f -> deleteDynamicsByIdFailure(m, c, f) }, showLoading = true)
    }

    var topicSquareHeadListData = MutableLiveData<MutableList<ConversationList>>()
    fun getData() {
        // Reads only selectHospitalId, with an empty string when it is null; there is no
        // pregnancy-record fallback as in the getData overload with parameters.
        launchClient(request = { requestTopicCategories(AccountHelper.selectHospitalId ?: "") }, success = { value, _, _ ->
            val list = mutableListOf<ConversationList>()
            value?.forEach {
                // Each category's conversationList is appended in order, so categories holding 3
                // and 2 topics give one list of 5. A null response posts an empty list, not null.
                list.addAll(it.conversationList)
            }

            topicSquareHeadListData.postValue(list)
        }, error = { m, c, f -> toastTopicCategoriesError(m, c, f) })
    }

    var conversationByIdListData = MutableLiveData<ConversationById?>()
    var conversationByIdErrorListData = MutableLiveData<Boolean>()
    fun getDynamicsById(id: String? = null, userId: String? = null) {
        // Both id and userId are force-unwrapped in the request, so each must be passed despite
        // the null defaults.
        launchClient(request = { requestDynamicsById(id!!, userId!!) }, success = { value, _, _ ->
            conversationByIdListData.postValue(value)
        }, error = { message, _, _ ->
            toast(message)
            if (message == "动态不存在") {
                conversationByIdErrorListData.postValue(true)
            }
        })
    }

    var deleteDynamicsCommentsListData = MutableLiveData<Boolean>()
    fun deleteDynamicsComments(dynamicsCommentsVo: DynamicsCommentsVo? = null) {
        // The argument defaults to null but is force-unwrapped in the request; only success posts
        // true.
        launchClient(request = { deleteDynamicsCommentsRequest(dynamicsCommentsVo!!) }, success = { value, _, _ ->
            deleteDynamicsCommentsListData.postValue(true)
        }, error = { m, c, f -> deleteDynamicsCommentsFailure(m, c, f) })
    }

    var searchCommunityData = MutableLiveData<MutableList<ConversationList>>()
    var searchCommunityMoreLiveData = MutableLiveData<Int>()
    /**
     * Posts into dynamicsInfoLiveData and dynamicsInfoMoreLiveData, the same fields as the feed
     * overload, so its results replace or extend whatever list is shown there. Errors only toast
     * and post no status.
     */
    fun getDynamicsList(name: String? = null, type: Int? = null, isMore: Boolean = false) {
        val pageNum = if (!isMore) 1 else pageNumMap[0]?.let { it + 1 } ?: 1
        launchClient(isMore = isMore, request = { HttpRepo.contentCommunityService.getDynamicsList(name, type, pageNum, pageSize) }, success = { value, _, isMore ->
            if (value == null) {
                if (isMore) {
                    dynamicsInfoMoreLiveData.postValue(1)
                }
            } else {
                val listData = value.list
                dynamicsInfoLiveData.let {
                    if (isMore) {
                        val data = it.value?.toMutableList() ?: mutableListOf()
                        if (listData.isNullOrEmpty()) {
                            dynamicsInfoMoreLiveData.postValue(2)
                            return@launchClient
                        }
                        data.addAll(listData!!)
                        dynamicsInfoMoreLiveData.postValue(if (listData.size < pageSize) 2 else 1)
                        it.postValue(data)
                        pageNumMap[0] = pageNum
                    } else {
                        pageNumMap[0] = pageNum
                        it.postValue(listData?.toMutableList())
                        if ((listData?.size ?: 0) < pageSize) {
                            dynamicsInfoMoreLiveData.postValue(2)
                        }
                    }
                }
            }
        }, error = { m, c, f -> toast(m) })
    }

    /**
     * Posts into userFollowLiveData and userFollowMoreLiveData, the same ones
     * getBaseUserFollowByParam uses, but reads and writes pageNumMap under key 1.
     */
    fun getSearchUserList(name: String? = null, type: Int? = null, isMore: Boolean = false) {
        val pageNum = if (!isMore) 1 else pageNumMap[1]?.let { it + 1 } ?: 1
        // A null name is sent as an empty string. Unlike getBaseUserFollowByParam, a null body on
        // a first load leaves the list as it was, and errors go to searchUserListError without
        // posting a status.
        launchClient(isMore = isMore, request = { searchUserListRequest(name ?: "", type, pageNum) }, success = { value, _, isMore ->
            if (value == null) {
                if (isMore) {
                    userFollowMoreLiveData.postValue(1)
                }
            } else {
                val listData = value.list
                userFollowLiveData.let {
                    if (isMore) {
                        val data = it.value?.toMutableList() ?: mutableListOf()
                        if (listData.isNullOrEmpty()) {
                            userFollowMoreLiveData.postValue(2)
                            return@launchClient
                        }
                        data.addAll(listData!!)
                        userFollowMoreLiveData.postValue(if (listData.size < pageSize) 2 else 1)
                        it.postValue(data)
                        pageNumMap[1] = pageNum
                    } else {
                        pageNumMap[1] = pageNum
                        it.postValue(listData?.toMutableList())
                        if ((listData?.size ?: 0) < pageSize) {
                            userFollowMoreLiveData.postValue(2)
                        }
                    }
                }
            }
        }, error = { m, c, f -> searchUserListError(m, c, f) })
    }

    /**
     * Results go to searchCommunityData, which getHotTopic also replaces. Paging uses the shared
     * pageNumMap counter under key 2.
     */
    fun getSearchConversationList(name: String? = null, type: Int? = null, isMore: Boolean = false) {
        val pageNum = if (!isMore) 1 else pageNumMap[2]?.let { it + 1 } ?: 1
        launchClient(isMore = isMore, request = { HttpRepo.contentCommunityService.getSearchConversationList(name, type, pageNum, pageSize) }, success = { value, _, isMore ->
            if (value == null) {
                if (isMore) {
                    searchCommunityMoreLiveData.postValue(1)
                }
            } else {
                val listData = value.list
                searchCommunityData.let {
                    if (isMore) {
                        val data = it.value?.toMutableList() ?: mutableListOf()
                        if (listData.isNullOrEmpty()) {
                            searchCommunityMoreLiveData.postValue(2)
                            return@launchClient
                        }
                        data.addAll(listData!!)
                        searchCommunityMoreLiveData.postValue(if (listData.size < pageSize) 2 else 1)
                        it.postValue(data)
                        pageNumMap[2] = pageNum
                    } else {
                        pageNumMap[2] = pageNum
                        it.postValue(listData?.toMutableList())
                        if ((listData?.size ?: 0) < pageSize) {
                            searchCommunityMoreLiveData.postValue(2)
                        }
                    }
                }
            }
        }, error = { m, c, f -> toast(m) })
    }

    var searchRefreshData = MutableLiveData<Boolean>()
    fun getHotTopic(isMore: Boolean = false) {
        // isMore is forwarded to launchClient, but the result always replaces searchCommunityData
        // and is never appended. A null body is ignored, and a non-null body with a null list
        // posts null.
        launchClient(isMore = isMore, request = { HttpRepo.contentCommunityService.getHotTopic() }, success = { value, _, _ ->
            if (value == null) {
            } else {
                val listData = value.list
                searchCommunityData.let {
                    it.postValue(listData?.toMutableList())
                }
            }
        }, error = { m, c, f -> toast(m) })
    }

    var allCategoryContentForAppData = MutableLiveData<List<KnowledgeLabel>?>()
    fun getAllCategoryContentForApp() {
        // A null response posts null, which the nullable element type allows.
        launchClient(request = { getAllCategoryContentForAppRequest() }, success = { value, _, _ ->
            allCategoryContentForAppData.postValue(value?.toMutableList())
        }, error = { m, c, f -> getAllCategoryContentForAppFailure(m, c, f) })
    }

    var contentListByCategoryIdData = MutableLiveData<List<KnowledgeContent>>()
    fun getContentListByCategoryId(categoryId: String? = null) {
        // categoryId is sent unchanged, null included; a null response posts null.
        launchClient(request = { HttpRepo.contentCommunityService.getContentListByCategoryId(categoryId) }, success = { value, _, _ ->
            contentListByCategoryIdData.postValue(value?.toMutableList())
        }, error = { m, c, f -> showContentListError(m, c, f) })
    }

    var getContentForAppData = MutableLiveData<List<KnowledgeContentItem>?>()
    fun getContentForApp(categoryId: ContentForApp? = null) {
        // Only the list inside the response is kept, and a null response or null list posts null.
        launchClient(request = { HttpRepo.contentCommunityService.getContentForApp(categoryId) }, success = { value, _, _ ->
            val list = value?.list
            getContentForAppData.postValue(list?.toMutableList())
        }, error = { m, c, f -> showContentForAppError(m, c, f) })
    }

    var getFollowUnreadStatusData = MutableLiveData<Int>()
    /**
     * Posts the returned Int unchanged. Errors only toast, so the previous value stays.
     */
    fun getFollowUnreadStatus(categoryId: String? = null) {
        launchClient(request = { HttpRepo.contentCommunityService.getFollowUnreadStatus(categoryId) }, success = { value, _, _ ->
            getFollowUnreadStatusData.postValue(value)
        }, error = { m, c, f -> toast(m) })
    }

    fun updateFollowListTime(categoryId: String? = null) {
        // All three success arguments go to onUpdateFollowListTimeDone, and nothing in this class
        // is posted.
        launchClient(request = { updateFollowListTimeRequest(categoryId) }, success = { d, p, f -> onUpdateFollowListTimeDone(d, p, f) }, error = { m, c, f -> onUpdateFollowListTimeError(m, c, f) })
    }

    var saveBatchFollowData = MutableLiveData<Boolean>()
    fun saveBatchFollow(follow: SaveBatchFollow? = null) {
        // follow is force-unwrapped in the request; only success posts true.
        launchClient(request = { saveBatchFollowRequest(follow!!) }, success = { value, _, _ ->
            saveBatchFollowData.postValue(true)
        }, error = { m, c, f -> saveBatchFollowError(m, c, f) })
    }

    fun selectContentByCategoryId(contentName: String? = null) {
        // Success and error are handed whole to selectContentByCategoryIdDone and
        // selectContentByCategoryIdError; no field here changes.
        launchClient(request = { selectContentByCategoryIdRequest(contentName) }, success = { d, p, f -> selectContentByCategoryIdDone(d, p, f) }, error = { m, c, f -> selectContentByCategoryIdError(m, c, f) })
    }

    var contentUserCollectionData = MutableLiveData<List<KnowledgeContentItem>>()

    var topicSquareHeadListDatas = MutableLiveData<List<MainPageAdv>?>()
    /**
     * The hospitalId default is read from pregnancyInfo each time the default applies, unlike the
     * no-argument getData, which reads selectHospitalId. Only the community_advertisement list of
     * the response is posted, and it is null when that list or the response is null.
     */
    fun getData(hospitalId: String = AccountHelper.pregnancyInfo?.hospitalId ?: "", type: String) {
        launchClient(request = { requestTopicSquareHead(hospitalId, type) }, success = { value, _, _ ->
            val list = value?.community_advertisement
            topicSquareHeadListDatas.postValue(list?.toMutableList())
        }, error = { m, c, f -> toastTopicSquareError(m, c, f) })
    }

    var myCollectBeanData = MutableLiveData<List<KnowledgeContentItem>?>()

    fun getContentUserCollection(ismore: Boolean = false) {
        // Posts the returned list unchanged, null included; ismore is only forwarded to
        // launchClient and never causes an append.
        launchClient(isMore = ismore, request = { fetchContentUserCollection() }, success = { value, _, _ ->
            myCollectBeanData.postValue(value)
        }, error = { m, c, f -> showContentUserCollectionError(m, c, f) }, showLoading = true)
    }

    /**
     * 请求知识社区接口
     */
    val getContentCommunityListData = MutableLiveData<List<KnowledgeContentItem>>()
    /**
     * Public page state kept for the ViewModel's lifetime; each call hands this same bean to
     * loadmoreListEntity, which passes a bean to the request lambda.
     */
    val getContentCommunityPageBean = LoadMorePageBean()
    fun getContentCommunityLoadmore(
        requestBean: ContentForApp,
        loadMoreModule: BaseLoadMoreModule,
        isMore: Boolean = false
    ) {
        // requestBean is captured as given and combined with the page bean in every request, so
        // changing filters means calling again with a new requestBean.
        loadmoreListEntity(
            getContentCommunityListData,
            loadMoreModule,
            getContentCommunityPageBean,
            isMore,
            request = { bean -> fetchContentCommunityLoadmore(bean, requestBean) }
        )
    }

    var saveMarketPointDetailData = MutableLiveData<Any?>()

    fun saveMarketPointDetail(info: SaveMarketPoint) {
        // Posts whatever the request returns, typed as Any?, so observers receive it untyped.
        launchClient(
            isMore = false,
            request = { saveMarketPointDetailRequest(info) },
            success = { value, _, _ ->
                saveMarketPointDetailData.postValue(value)
            },
            error = { m, c, f -> saveMarketPointDetailError(m, c, f) },
            showLoading = true
        )
    }

    /**
     * 请求视频列表接口
     */
    val getCollectionListListData =
        MutableLiveData<List<AngelDoctorDetailVideoResult>>()
    /**
     * Page state for getCollectionVideoList, reused across calls through loadmore2.
     */
    val getCollectionListPageBean = LoadMorePageBean()
    fun getCollectionVideoList(loadMoreModule: BaseLoadMoreModule, isMore: Boolean = false) {
        // Only the page bean reaches fetchCollectionVideoList; no other request parameters are
        // sent.
        loadmore2(
            getCollectionListListData,
            loadMoreModule,
            getCollectionListPageBean,
            isMore,
            request = { bean -> fetchCollectionVideoList(bean) }
        )
    }
}
