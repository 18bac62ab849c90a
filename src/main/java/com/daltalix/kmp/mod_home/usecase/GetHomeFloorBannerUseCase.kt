/*
 * Turns the repository's floor-list flow for one column code into HomeFloorData and keeps each
 * ApiResult variant. Success and Cache payloads go through parseFloorData, and Error keeps only
 * its message. parseFloorData picks two sections by their code and flattens the content of every
 * child into a HomeFloorBanner list. It also records on its own whether each section appeared at
 * all.
 */
package com.daltalix.kmp.mod_home.usecase

import com.daltalix.kmp.mod_home.bean.HomeFieldListBean
import com.daltalix.kmp.mod_home.bean.HomeFloorBanner
import com.daltalix.kmp.mod_home.bean.HomeFloorData
import com.daltalix.kmp.mod_home.repository.HomeRepository
import com.daltalix.kmp.overseas.bean.ApiResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetHomeFloorBannerUseCase(
    private val repository: HomeRepository
) {
    /**
     * Each emission is mapped on its own, so a Cache emission followed by a Success emission gives
     * two HomeFloorData values in that order.
     */
    operator fun invoke(code: String = "column_home2"): Flow<ApiResult<HomeFloorData>>{
        return repository.getBannerFloorList(code).map { result->
            when(result) {
                is ApiResult.Success -> {
                    val data = parseFloorData(result.data)
                    ApiResult.Success(data)
                }
                is ApiResult.Cache -> {
                    ApiResult.Cache(parseFloorData(result.data))
                }
                is ApiResult.Error -> {
                    ApiResult.Error(result.message)
                }
            }
        }
    }

    private fun parseFloorData(
        dataList: List<HomeFieldListBean>?
    ): HomeFloorData {
        // A null or empty list returns HomeFloorData() with its default values, and neither
        // section is searched.
        if (!dataList.isNullOrEmpty()) {
            //首页更多特性孕期状态
            val firstContentList = mutableListOf<HomeFloorBanner>()
            // find keeps only the first entry with this code, so later duplicates are ignored. A
            // null children or content list is skipped, and a null id, name or imageUrl becomes an
            // empty string.
            dataList.find { it.code == "home_more_feature_pregnancy_status" }?.children?.forEach { child ->
                child.content?.forEach {
                    // The description prefers halfTitle and falls back to description. The
                    // recommendation section below uses description only.
                    firstContentList.add(
                        HomeFloorBanner(
                            id = it.id ?: "",
                            name = it.name ?: "",
                            imageUrl = it.imageUrl ?: "",
                            pageUrl = it.pageUrl,
                            description = it.halfTitle ?: it.description,
                            contentType = it.contentType,
                            skipType = it.skipType
                        )
                    )
                }
            }
            //首页推荐孕期状态
            val secondContentList = mutableListOf<HomeFloorBanner>()
            // Same flattening as the section above, applied to the recommendation code.
            dataList.find { it.code == "home_recommendation_pregnancy_status" }?.children?.forEach { child ->
                child.content?.forEach {
                    secondContentList.add(
                        HomeFloorBanner(
                            id = it.id ?: "",
                            name = it.name ?: "",
                            imageUrl = it.imageUrl ?: "",
                            pageUrl = it.pageUrl,
                            description = it.description,
                            contentType = it.contentType,
                            skipType = it.skipType
                        )
                    )
                }
            }
            //是否存在
            val firstContentExist = dataList.any { it ->
                it.code == "home_more_feature_pregnancy_status"
            }

            // The flags come from any over the raw list, not from the built lists. A section whose
            // children carry no content still reports true, with an empty banner list.
            val secondContentExist = dataList.any { it ->
                it.code == "home_recommendation_pregnancy_status"
            }
            return HomeFloorData(
                moreFunctions = firstContentList,
                recommendAdverts = secondContentList,
                hasMoreFunction = firstContentExist,
                hasRecommendAdvert = secondContentExist
            )
        }
        return HomeFloorData()
    }
}
