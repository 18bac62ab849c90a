/*
 * Turns the repository's recommended-knowledge list into HomeRecommendArticle items and passes
 * course-detail requests straight through. invoke maps each emission of the repository flow.
 * Success and Cache results are converted the same way and keep their variant. Error keeps only
 * its message. The class holds no state besides the repository, so calls need no order.
 */
package com.daltalix.kmp.mod_home.usecase

import com.daltalix.kmp.mod_home.bean.HomeRecommendArticle
import com.daltalix.kmp.mod_home.bean.TopicCourseDetailBean
import com.daltalix.kmp.mod_home.bean.formatRecommendKnowledgeSubTitle
import com.daltalix.kmp.mod_home.bean.formatVisitorsCount
import com.daltalix.kmp.mod_home.repository.HomeRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetRecommendKnowledgeUseCase(
    private val repository: HomeRepository
) {

    /**
     * Returns the repository flow unchanged, so its Success, Cache or Error values reach the
     * caller without any mapping or filtering.
     */
    fun fetchCourseDetail(topicId: String): Flow<ApiResult<TopicCourseDetailBean>> {
        return repository.getTopicCourseDetailList(topicId)
    }

    // Items without a usable id are dropped from the result.
    operator fun invoke(
        pageNum: Int = 1,
        pageSize: Int = 10,
        field: String? = null,
        order: String? = null
    ): Flow<ApiResult<List<HomeRecommendArticle>>> {
        // Each ApiResult the repository emits becomes exactly one ApiResult here. The defaults
        // request page 1 with 10 items, and null field and order are passed on as they are. An
        // Error is rebuilt from its message alone, so any other data it carried is not passed on.
        return repository.getUserKnowledgeRecommendList(pageNum, pageSize, field, order).map { result ->
            when (result) {
                is ApiResult.Success -> {
                    // A null data list becomes an empty list, so a Success here never carries
                    // null. For example, beans with ids "a", "  " and null give a single article
                    // with id "a", because a blank id is dropped like a missing one.
                    ApiResult.Success(result.data?.mapNotNull { bean ->
                        val id = bean.id?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                        // A missing view count is read as 0 for both the number and its formatted
                        // text, so the two always agree. Both tag and categoryLabel come from
                        // the bean's categoryLabel.
                        HomeRecommendArticle(
                            id = id,
                            title = bean.title.orEmpty(),
                            subTitle = formatRecommendKnowledgeSubTitle(
                                bean.contentType,
                                bean.expertName,
                                bean.expertTitle,
                                bean.courseHours
                            ),
                            tag = bean.categoryLabel.orEmpty(),
                            visitors = formatVisitorsCount(bean.viewCount ?: 0L),
                            coverUrl = bean.coverImageUrl.orEmpty(),
                            categoryLabel = bean.categoryLabel.orEmpty(),
                            viewCount = bean.viewCount ?: 0L,
                            createTime = bean.createTime.orEmpty(),
                            expertName = bean.expertName,
                            expertTitle = bean.expertTitle,
                            courseHours = bean.courseHours,
                            contentType = bean.contentType,
                            isView = bean.view,
                            viewPerm = bean.viewPerm,
                        )
                    } ?: emptyList())
                }

                is ApiResult.Cache -> {
                    // This repeats the Success mapping field for field, so cached and fresh lists
                    // produce identical articles. A change to one branch must be copied to the
                    // other.
                    ApiResult.Cache(result.data?.mapNotNull { bean ->
                        val id = bean.id?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                        // Title, cover URL and createTime fall back to "" when missing, while the
                        // expert, course-hour, content-type and permission fields stay nullable
                        // and are copied unchanged.
                        HomeRecommendArticle(
                            id = id,
                            title = bean.title.orEmpty(),
                            subTitle = formatRecommendKnowledgeSubTitle(
                                bean.contentType,
                                bean.expertName,
                                bean.expertTitle,
                                bean.courseHours
                            ),
                            tag = bean.categoryLabel.orEmpty(),
                            visitors = formatVisitorsCount(bean.viewCount ?: 0L),
                            coverUrl = bean.coverImageUrl.orEmpty(),
                            categoryLabel = bean.categoryLabel.orEmpty(),
                            viewCount = bean.viewCount ?: 0L,
                            createTime = bean.createTime.orEmpty(),
                            expertName = bean.expertName,
                            expertTitle = bean.expertTitle,
                            courseHours = bean.courseHours,
                            contentType = bean.contentType,
                            isView = bean.view,
                            viewPerm = bean.viewPerm,
                        )
                    } ?: emptyList())
                }

                is ApiResult.Error -> ApiResult.Error(result.message)
            }
        }
    }
}
