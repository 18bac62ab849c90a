/*
 * Implements MenstrualService on a Ktor HttpClient, building each request by hand through
 * KtorfitConverterHelper.suspendRequest. Every method sets the HTTP verb, appends its endpoint
 * path to the base URL, and then adds either non-null query parameters or a typed request body. It
 * also passes a TypeInfo for the BaseResponse result so the helper's converters can decode the
 * response. Both createMenstrualService and _MenstrualServiceProvider construct this class from a
 * Ktorfit instance's baseUrl and httpClient plus a new converter helper. The class keeps no
 * mutable state of its own, only those three values.
 */
package com.daltalix.kmp.mod_menstrual_record.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_menstrual_record.bean.GoodPregnancyCalendarModel
import com.daltalix.kmp.mod_menstrual_record.bean.IntercourseSaveRequest
import com.daltalix.kmp.mod_menstrual_record.bean.LatestEmotionRecord
import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordModel
import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordSaveRequest
import com.daltalix.kmp.mod_menstrual_record.bean.SaveOrUpdateProfileRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.typeOf

/** 基于当前 Ktorfit 实例创建 [MenstrualService] */
public fun Ktorfit.createMenstrualService(): MenstrualService =
        _MenstrualServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))

@OptIn(InternalAPI::class)
class _MenstrualServiceImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : MenstrualService {

    // Sends request as the POST body and tags it with its TypeInfo, so the helper's converter
    // knows which serializer to use for the outgoing object.
    override suspend fun saveOrUpdateRecord(request: MenstrualRecordSaveRequest): BaseResponse<Unit> {

        // suspendRequest builds the request from this lambda, performs it, and converts the
        // response using typeInfo. Its nullable result is forced with !!, so a null from the
        // conversion reaches the caller as a NullPointerException.
        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("POST")
            url { takeFrom(_baseUrl + "mobile/v1/menstrualRecord/saveOrUpdateRecord") }

            when {
                request == null -> {
                    body = NullBody
                    try {
                        // If typeOf throws, the fallback TypeInfo keeps only the class and passes
                        // no KType.
                        bodyType = TypeInfo(MenstrualRecordSaveRequest::class, typeOf<MenstrualRecordSaveRequest>())
                    } catch (_: Throwable) {
                        bodyType = TypeInfo(MenstrualRecordSaveRequest::class, null)
                    }
                }

                // A body that is already OutgoingContent is sent as it is, and bodyType is null,
                // so no converter serializes it again.
                request is OutgoingContent -> {
                    body = request
                    bodyType = null
                }

                else -> {
                    body = request
                    try {
                        bodyType = TypeInfo(MenstrualRecordSaveRequest::class, typeOf<MenstrualRecordSaveRequest>())
                    } catch (_: Throwable) {
                        bodyType = TypeInfo(MenstrualRecordSaveRequest::class, null)
                    }
                }
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<Unit>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

    // Each argument becomes a query parameter only when it is non-null. deleteRecord(recordId =
    // "r1") posts to ".../deleteRecord?recordId=r1". With all three arguments null, the POST
    // carries no parameters and no body.
    override suspend fun deleteRecord(
        recordId: String?,
        cycleId: String?,
        menstrualEndDate: String?
    ): BaseResponse<Unit> {

        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("POST")
            url {
                takeFrom(_baseUrl + "mobile/v1/menstrualRecord/deleteRecord")

                if(null != recordId) { parameter("recordId", recordId) }

                if(null != cycleId) { parameter("cycleId", cycleId) }

                if(null != menstrualEndDate) { parameter("menstrualEndDate", menstrualEndDate) }
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<Unit>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

    // userId is always sent. dateMonth is appended only when it is given, so calling with the
    // default leaves userId as the only query parameter.
    override suspend fun getUserCycleRecordList(
        userId: String,
        dateMonth: String?
    ): BaseResponse<List<MenstrualRecordModel>> {

        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("GET")
            url {
                takeFrom(_baseUrl + "mobile/v1/menstrualCycle/getUserCycleRecordList")

                if(null != userId) { parameter("userId", userId) }

                if(null != dateMonth) { parameter("dateMonth", dateMonth) }
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<List<MenstrualRecordModel>>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

    // Uses the same body handling as saveOrUpdateRecord, with SaveOrUpdateProfileRequest as the
    // declared body type, and posts to the pregnancy profile path.
    override suspend fun saveOrUpdatePregnant(request: SaveOrUpdateProfileRequest): BaseResponse<Unit> {

        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("POST")
            url { takeFrom(_baseUrl + "mobile/v1/pregnant/saveOrUpdatePregnant") }

            when {
                request == null -> {
                    body = NullBody
                    try {
                        bodyType = TypeInfo(SaveOrUpdateProfileRequest::class, typeOf<SaveOrUpdateProfileRequest>())
                    } catch (_: Throwable) {
                        bodyType = TypeInfo(SaveOrUpdateProfileRequest::class, null)
                    }
                }

                request is OutgoingContent -> {
                    body = request
                    bodyType = null
                }

                else -> {
                    body = request
                    try {
                        bodyType = TypeInfo(SaveOrUpdateProfileRequest::class, typeOf<SaveOrUpdateProfileRequest>())
                    } catch (_: Throwable) {
                        bodyType = TypeInfo(SaveOrUpdateProfileRequest::class, null)
                    }
                }
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<Unit>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

    // yearMonth goes into the query string exactly as passed. The payload is decoded as a list of
    // strings.
    override suspend fun listIntercourseByMonth(yearMonth: String): BaseResponse<List<String>> {

        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("GET")
            url {
                takeFrom(_baseUrl + "mobile/v1/userIntercourseRecord/listByMonth")

                if(null != yearMonth) { parameter("yearMonth", yearMonth) }
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<List<String>>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

    // Uses the same body handling as saveOrUpdateRecord, with IntercourseSaveRequest as the body
    // type.
    override suspend fun saveOrUpdateIntercourse(request: IntercourseSaveRequest): BaseResponse<Unit> {

        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("POST")
            url { takeFrom(_baseUrl + "mobile/v1/userIntercourseRecord/saveOrUpdate") }

            when {
                request == null -> {
                    body = NullBody
                    try {
                        bodyType = TypeInfo(IntercourseSaveRequest::class, typeOf<IntercourseSaveRequest>())
                    } catch (_: Throwable) {
                        bodyType = TypeInfo(IntercourseSaveRequest::class, null)
                    }
                }

                request is OutgoingContent -> {
                    body = request
                    bodyType = null
                }

                else -> {
                    body = request
                    try {
                        bodyType = TypeInfo(IntercourseSaveRequest::class, typeOf<IntercourseSaveRequest>())
                    } catch (_: Throwable) {
                        bodyType = TypeInfo(IntercourseSaveRequest::class, null)
                    }
                }
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<Unit>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

    // A GET whose single query parameter is date. The response TypeInfo describes a BaseResponse
    // with an Int payload.
    override suspend fun getLatestOvulationResultOnOrBefore(date: String): BaseResponse<Int?> {

        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("GET")
            url {
                takeFrom(_baseUrl + "mobile/v1/ovulationTestStripRecord/getLatestResultOnOrBefore")

                if(null != date) { parameter("date", date) }
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<Int>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

    // Same request shape as the ovulation lookup, but against the monitor path, with a Double
    // payload type.
    override suspend fun getLatestWeightOnOrBefore(date: String): BaseResponse<Double?> {

        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("GET")
            url {
                takeFrom(_baseUrl + "mobile/v1/monitor/getLatestWeightOnOrBefore")

                if(null != date) { parameter("date", date) }
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<Double>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

    // Same request shape again, decoding the payload as LatestEmotionRecord.
    override suspend fun getLatestEmotionOnOrBefore(date: String): BaseResponse<LatestEmotionRecord?> {

        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("GET")
            url {
                takeFrom(_baseUrl + "mobile/v1/moodDiaryRecord/getLatestEmotionOnOrBefore")

                if(null != date) { parameter("date", date) }
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<LatestEmotionRecord>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

    // Sends userId as the only query parameter and decodes the payload as
    // GoodPregnancyCalendarModel.
    override suspend fun getGoodPregnancyCalendar(userId: String): BaseResponse<GoodPregnancyCalendarModel> {

        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("GET")
            url {
                takeFrom(_baseUrl + "mobile/v1/menstrualCycle/getGoodPregnancyCalendar")

                if(null != userId) { parameter("userId", userId) }
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<GoodPregnancyCalendarModel>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

    // A POST that sends no body; both arguments travel in the query string.
    override suspend fun getNowGrowth(
        day: Int,
        type: Int
    ): BaseResponse<List<GrowthHintModel>> {

        return _helper.suspendRequest(_httpClient, {
            method = HttpMethod.parse("POST")
            url {
                takeFrom(_baseUrl + "mobile/v1/growth/getNowGrowth")

                // Both integers are turned into text with toString. For example, day = 30 and type
                // = 1 give "?day=30&type=1".
                parameter("day", day.toString())
                parameter("type", type.toString())
            }
        }, typeInfo = TypeInfo(BaseResponse::class, try {
                typeOf<BaseResponse<List<GrowthHintModel>>>()
            } catch (_: Throwable) {
                null
            }))!!
    }

}
