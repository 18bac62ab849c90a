/*
 * Implements GlobalSearchService by building each Ktor request by hand: it sets the method, joins
 * the relative path onto the stored base URL and attaches query parameters.
 * KtorfitConverterHelper.suspendRequest then runs the request on the shared HttpClient and
 * converts the body into the BaseResponse type described by typeInfo. The
 * createGlobalSearchService extension and _GlobalSearchServiceProvider both build this class from
 * a Ktorfit instance's baseUrl and httpClient. The non-null assertion after each call turns a null
 * converted result into a NullPointerException.
 */
package com.daltalix.kmp.mod_global_search.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchProblemData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchTabData
import com.daltalix.kmp.mod_global_search.bean.GuessYouLikeData
import com.daltalix.kmp.mod_global_search.bean.TopicCourseDetailBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.JsonElement

@Suppress(
    "UNCHECKED_CAST",
    "RedundantVisibilityModifier",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UnusedImports",
    "USELESS_CAST",
)
/**
 * Builds the implementation from this Ktorfit instance, so the service shares that instance's base
 * URL and HTTP client.
 */
public fun Ktorfit.createGlobalSearchService(): GlobalSearchService =
        _GlobalSearchServiceImpl(
                this.baseUrl,
                this.httpClient,
                _helper = KtorfitConverterHelper(this)
            )

public class _GlobalSearchServiceImpl(
	private val _baseUrl: String,
	private val _httpClient: HttpClient,
	private val _helper: KtorfitConverterHelper
) : GlobalSearchService  {
	/**
	 * 全局搜索
	 */
	override suspend fun globalSearch(
		keyword: String,
		homePageFlag: Int?,
		problemId: String?,
		type: Int,
		orgnationId: String,
		hospitalId: String,
		excludeIds: List<String>?
	): BaseResponse<List<JsonElement>>  {
		// The request lambda only configures the builder, and suspendRequest runs it and decodes
		// the body using the typeInfo passed last.
		return _helper.suspendRequest(_httpClient, {
			method = io.ktor.http.HttpMethod.parse("GET")
			url {
				takeFrom(_baseUrl + "mobile/v1/globalSearchLog/globalSearch")
				if (keyword != null) {
					parameter("keyword", keyword)
				}
				// A null homePageFlag leaves the parameter out of the query entirely.
				if (homePageFlag != null) {
					parameter("homePageFlag", homePageFlag)
				}
				if (problemId != null) {
					parameter("problemId", problemId)
				}
				// type is a non-null Int and is always sent.
				parameter("type", type)
				// With the interface default of "", this still adds "orgnationId=" with an empty
				// value.
				if (orgnationId != null) {
					parameter("orgnationId", orgnationId)
				}
				if (hospitalId != null) {
					parameter("hospitalId", hospitalId)
				}
				// Each id becomes its own repeated pair, e.g. ["a","b"] gives
				// excludeIds=a&excludeIds=b. A null list adds nothing.
				excludeIds?.filterNotNull()?.forEach {
					parameter("excludeIds", it)
				}
			}
		}, typeInfo<BaseResponse<List<JsonElement>>>())!!
	}
	
	/**
	 * 获取搜索栏目
	 */
	override suspend fun globalSearchTables(): BaseResponse<List<GlobalSearchTabData>>  {
		return _helper.suspendRequest(_httpClient, {
			method = io.ktor.http.HttpMethod.parse("GET")
			url {
				takeFrom(_baseUrl + "mobile/v1/globalSearchLog/globalSearchTables")
			}
		}, typeInfo<BaseResponse<List<GlobalSearchTabData>>>())!!
	}
	
	/**
	 * 搜索历史
	 */
	override suspend fun getSearchHistory(): BaseResponse<List<String>>  {
		return _helper.suspendRequest(_httpClient, {
			method = io.ktor.http.HttpMethod.parse("GET")
			url {
				takeFrom(_baseUrl + "mobile/v1/globalSearchLog/getSearchHistory")
			}
		}, typeInfo<BaseResponse<List<String>>>())!!
	}
	
	/**
	 * 猜你想搜
	 */
	override suspend fun getGuessYouLike(pageNum: Int): BaseResponse<GuessYouLikeData>  {
		return _helper.suspendRequest(_httpClient, {
			method = io.ktor.http.HttpMethod.parse("GET")
			url {
				takeFrom(_baseUrl + "mobile/v1/globalSearchLog/getGuessYouLike")
				// pageNum is always sent, so the first page is requested explicitly as pageNum=1.
				parameter("pageNum", pageNum)
			}
		}, typeInfo<BaseResponse<GuessYouLikeData>>())!!
	}
	
	/**
	 * 搜索热点数据
	 */
	override suspend fun getGlobalSearchHotspotList(): BaseResponse<List<GlobalSearchProblemData>>  {
		return _helper.suspendRequest(_httpClient, {
			method = io.ktor.http.HttpMethod.parse("GET")
			url {
				takeFrom(_baseUrl + "mobile/v1/globalSearch/getGlobalSearchHotspotList")
			}
		}, typeInfo<BaseResponse<List<GlobalSearchProblemData>>>())!!
	}
	
	/**
	 * 删除搜索历史
	 */
	override suspend fun deleteHistoryItem(keyword: String): BaseResponse<JsonElement>  {
		return _helper.suspendRequest(_httpClient, {
			// DELETE carries the keyword in the query string and sends no request body.
			method = io.ktor.http.HttpMethod.parse("DELETE")
			url {
				takeFrom(_baseUrl + "mobile/v1/globalSearchLog/deleteHistoryItem")
				if (keyword != null) {
					parameter("keyword", keyword)
				}
			}
		}, typeInfo<BaseResponse<JsonElement?>>())!!
	}
	
	/**
	 * 搜索联想
	 */
	override suspend fun getSearchAssociation(keyword: String): BaseResponse<List<GlobalSearchProblemData>>  {
		return _helper.suspendRequest(_httpClient, {
			method = io.ktor.http.HttpMethod.parse("GET")
			url {
				takeFrom(_baseUrl + "mobile/v1/globalSearchLog/getSearchAssociation")
				if (keyword != null) {
					parameter("keyword", keyword)
				}
			}
		}, typeInfo<BaseResponse<List<GlobalSearchProblemData>>>())!!
	}
	
	/**
	 * 获取选题下所有课程
	 */
	override suspend fun getTopicCourseDetailList(topicId: String): BaseResponse<TopicCourseDetailBean>  {
		return _helper.suspendRequest(_httpClient, {
			method = io.ktor.http.HttpMethod.parse("GET")
			url {
				takeFrom(_baseUrl + "mobile/v1/topicDetails/getTopicCourseDetailList")
				if (topicId != null) {
					parameter("topicId", topicId)
				}
			}
		}, typeInfo<BaseResponse<TopicCourseDetailBean?>>())!!
	}
}
