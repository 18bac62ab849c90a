/*
 * Implements KnowledgeService by building each Ktor request by hand and passing it to Ktorfit's
 * converter helper, which runs it on the shared HttpClient and decodes the reply into the declared
 * BaseResponse type. Every method follows the same order: set the HTTP method, build the URL from
 * the base URL plus a fixed path, and add the non-null query parameters. Only the POST then
 * attaches a body. Each method ends by handing over a typeInfo that describes the expected result.
 * A Ktorfit instance supplies the base URL, client and helper, either through
 * createKnowledgeService or through the provider class.
 */
package com.daltalix.kmp.mod_knowledge.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCategory
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeColumnContent
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeColumnSection
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseFilterOptions
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthContentPage
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthMoreRequest
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthSection
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

/**
 * Entry point that builds the implementation from this Ktorfit's base URL and HttpClient, plus a
 * converter helper bound to the same Ktorfit.
 */
@Suppress("FunctionName", "RedundantVisibilityModifier" , "UNCHECKED_CAST", "USELESS_CAST")
public fun Ktorfit.createKnowledgeService(): KnowledgeService {
  return _KnowledgeServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this)) as
      KnowledgeService
}

/**
 * All three values are fixed at construction and read by every method; _baseUrl is joined to each
 * path by plain string concatenation.
 */
class _KnowledgeServiceImpl(
  private val _baseUrl: String,
  private val _httpClient: HttpClient,
  private val _helper: de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper,
) : KnowledgeService {
  
  /**
   * Returns whatever the helper decodes; the trailing !! turns a null result from the helper into
   * a NullPointerException at the call site instead of a null BaseResponse.
   */
  override suspend fun countOrgnationColumnContent(orgnationId: String?, parentCode: String?):
      BaseResponse<List<KnowledgeColumnContent>> = 
      _helper.suspendRequest(_httpClient, {
    
    // Parsing the literal yields the standard GET method object; every endpoint here sets its
    // method the same way.
    method = io.ktor.http.HttpMethod.parse("GET")
    url {
      // Plain concatenation means the base URL must end with '/', otherwise the path is glued onto
      // its last segment, e.g. a base ending in /api would give /apimobile/v1/...
      takeFrom(_baseUrl + "mobile/v1/columnContent/countOrgnationColumnContent")
      // Null arguments are skipped, so the server sees the parameter as absent; an empty string is
      // still sent as an empty value.
      if (orgnationId != null) {
        parameter("orgnationId", orgnationId.toString())
      }
      if (parentCode != null) {
        parameter("parentCode", parentCode.toString())
      }
    }
  }, typeInfo<BaseResponse<List<KnowledgeColumnContent>>>())!!
  
  /**
   * Same pattern with three optional filters: any combination may be null, and only the non-null
   * ones reach the query string.
   */
  override suspend fun listExistColumnCategory(
    code: String?,
    orgnationId: String?,
    parentCategoryId: String?): BaseResponse<List<KnowledgeCategory>> = _helper.suspendRequest(_httpClient, {
    
    method = io.ktor.http.HttpMethod.parse("GET")
    url {
      takeFrom(_baseUrl + "mobile/v1/columnContent/listExistColumnCategory")
      if (code != null) {
        parameter("code", code.toString())
      }
      if (orgnationId != null) {
        parameter("orgnationId", orgnationId.toString())
      }
      if (parentCategoryId != null) {
        parameter("parentCategoryId", parentCategoryId.toString())
      }
    }
  }, typeInfo<BaseResponse<List<KnowledgeCategory>>>())!!
  
  /**
   * sonFlag is sent as the text true or false via toString, and null leaves the parameter out
   * entirely.
   */
  override suspend fun getContentListByCategoryId(categoryId: String?, sonFlag: Boolean?):
      BaseResponse<List<KnowledgeHealthSection>>
      = _helper.suspendRequest(_httpClient, {
    
    method = io.ktor.http.HttpMethod.parse("GET")
    url {
      takeFrom(_baseUrl + "mobile/v1/content/getContentListByCategoryId")
      if (categoryId != null) {
        parameter("categoryId", categoryId.toString())
      }
      if (sonFlag != null) {
        parameter("sonFlag", sonFlag.toString())
      }
    }
  }, typeInfo<BaseResponse<List<KnowledgeHealthSection>>>())!!
  
  /**
   * The opt-in is needed because this method assigns the request builder's body and bodyType
   * directly.
   */
  @OptIn(io.ktor.utils.io.InternalAPI::class)
  override suspend fun getContentForApp(request: KnowledgeHealthMoreRequest): BaseResponse<KnowledgeHealthContentPage>
      = _helper.suspendRequest(_httpClient, {
    
    method = io.ktor.http.HttpMethod.parse("POST")
    url {
      takeFrom(_baseUrl + "mobile/v1/content/getContentForApp")
    }
    if(request != null) {
      // A request that is already OutgoingContent is sent as-is with no type info. Any other
      // object gets a typeInfo so that the client's content negotiation can serialize it.
      if(request is io.ktor.http.content.OutgoingContent) {
        body = request
        bodyType = null
      } else {
        body = request
  bodyType = typeInfo<KnowledgeHealthMoreRequest>()
      }
    } else {
      body = io.ktor.http.content.NullBody
  bodyType = typeInfo<KnowledgeHealthMoreRequest>()
    }
  }, typeInfo<BaseResponse<KnowledgeHealthContentPage>>())!!
  
  /**
   * The largest request: scalar filters are added once each, while the four list filters are
   * expanded element by element.
   */
  override suspend fun getHomeFloorListByHosIdAndCode(
    code: String?,
    orgnationId: String?,
    newVersion: Boolean?,
    liveStreamingMerge: Boolean?,
    categoryId: String?,
    courseSubcategory: Int?,
    courseSubcategories: List<String>?,
    filterLabelIds: List<String>?,
    pregnancyStageLabelIds: List<String>?,
    sportIds: List<String>?): BaseResponse<List<KnowledgeColumnSection>> = _helper.suspendRequest(_httpClient, {
    
    method = io.ktor.http.HttpMethod.parse("GET")
    url {
      takeFrom(_baseUrl + "mobile/v1/columnContent/getHomeFloorListByHosIdAndCode")
      if (code != null) {
        parameter("code", code.toString())
      }
      if (orgnationId != null) {
        parameter("orgnationId", orgnationId.toString())
      }
      // newVersion defaults to true in the interface, so newVersion=true is sent unless the caller
      // passes null explicitly.
      if (newVersion != null) {
        parameter("newVersion", newVersion.toString())
      }
      if (liveStreamingMerge != null) {
        parameter("liveStreamingMerge", liveStreamingMerge.toString())
      }
      if (categoryId != null) {
        parameter("categoryId", categoryId.toString())
      }
      if (courseSubcategory != null) {
        // The Int is sent as its decimal text, e.g. 3 becomes courseSubcategory=3.
        parameter("courseSubcategory", courseSubcategory.toString())
      }
      // Each element becomes its own repeated parameter in list order: ["a", "b"] gives
      // courseSubcategories=a&courseSubcategories=b. An empty list adds nothing, the same as null.
      if (courseSubcategories != null) {
        courseSubcategories.forEach { item ->
          if (item != null) parameter("courseSubcategories", item.toString())
        }
      }
      // Same repetition rule as courseSubcategories.
      if (filterLabelIds != null) {
        filterLabelIds.forEach { item ->
          if (item != null) parameter("filterLabelIds", item.toString())
        }
      }
      if (pregnancyStageLabelIds != null) {
        pregnancyStageLabelIds.forEach { item ->
          if (item != null) parameter("pregnancyStageLabelIds", item.toString())
        }
      }
      if (sportIds != null) {
        sportIds.forEach { item ->
          if (item != null) parameter("sportIds", item.toString())
        }
      }
    }
  }, typeInfo<BaseResponse<List<KnowledgeColumnSection>>>())!!
  
  /**
   * scene defaults to 1 in the interface, so a caller that omits it still sends scene=1.
   */
  override suspend fun getCourseFilterOptions(
    code: String?,
    orgnationId: String?,
    scene: Int?): BaseResponse<KnowledgeCourseFilterOptions> = _helper.suspendRequest(_httpClient, {
    
    method = io.ktor.http.HttpMethod.parse("GET")
    url {
      takeFrom(_baseUrl + "mobile/v1/columnContent/getHomeFloorCourseFilterOptions")
      if (code != null) {
        parameter("code", code.toString())
      }
      if (orgnationId != null) {
        parameter("orgnationId", orgnationId.toString())
      }
      if (scene != null) {
        parameter("scene", scene.toString())
      }
    }
  }, typeInfo<BaseResponse<KnowledgeCourseFilterOptions>>())!!
}
