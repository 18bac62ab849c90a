/*
 * Declares the app's HTTP contract with its mobile backend as a Retrofit interface: each suspend
 * function binds one verb and path, and every reply is typed as a BaseResponse around a bean or
 * list. The interface holds no state of its own; the only shared inputs are default arguments read
 * from AccountHelper and BaseApplication at the moment of each call, so a call made before login
 * or pregnancy selection sends whatever those holders return then. Several paths are bound by more
 * than one function that differ in parameters or in the bean the reply is decoded into, so a
 * server change to one path can affect several functions. Null query arguments are left out of the
 * URL, and List arguments repeat their key once per element, as Retrofit does.
 */
package com.daltalix.fhrinstruments.http

import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.BabyInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.AngelDoctorResult
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.GetLiveBroadcastCategoryContentForAppResultBean
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.bean.MemberHomePage
import com.daltalix.common.bean.MkOrder
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.bean.MyAppraise
import com.daltalix.common.bean.MyAppraiseBO
import com.daltalix.common.bean.NewMainPageColumnContentSub
import com.daltalix.common.bean.OnCheckUserPsychologyCountBean
import com.daltalix.common.bean.RecodData
import com.daltalix.common.bean.SaveMarketPoint
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.common.bean.UpdateMkOrder
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartHome
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.fetalheart.bean.FetalMonitorData
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorFetalData
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorFetalDataByParamVo
import com.daltalix.fhrinstruments.fetalheart.bean.NewFetalHeartHome
import com.daltalix.fhrinstruments.fhr.bean.FhrDeviceInfo
import com.daltalix.fhrinstruments.healthplan.bean.CheckDetailEntity
import com.daltalix.fhrinstruments.healthplan.bean.CheckPlanDataEntity
import com.daltalix.fhrinstruments.healthplan.bean.CheckReportInfo
import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo
import com.daltalix.fhrinstruments.healthplan.bean.DietPlanEntity
import com.daltalix.fhrinstruments.healthplan.bean.FollowUpReservation
import com.daltalix.fhrinstruments.healthplan.bean.HealthPlanInfo
import com.daltalix.fhrinstruments.healthplan.bean.HealthReportInfo
import com.daltalix.fhrinstruments.healthplan.bean.MonitorTemplateEntity
import com.daltalix.fhrinstruments.healthplan.bean.MultiDisciplinaryReportItem
import com.daltalix.fhrinstruments.healthplan.bean.MyReporyBean
import com.daltalix.fhrinstruments.healthplan.bean.NewEnergyAnalysisEntity
import com.daltalix.fhrinstruments.healthplan.bean.ReportItemBean
import com.daltalix.fhrinstruments.healthplan.bean.SportTemplateEntity
import com.daltalix.fhrinstruments.healthplan.bean.UpdateNonVipRoundBean
import com.daltalix.fhrinstruments.healthplan.check.compose.model.UploadVipReportBean
import com.daltalix.fhrinstruments.homehealth.bean.CookIdentifyRequest
import com.daltalix.fhrinstruments.homehealth.bean.CookSuggestion
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommon
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.DeviceBody
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.homehealth.bean.DietAIResult
import com.daltalix.fhrinstruments.homehealth.bean.DietMonthData
import com.daltalix.fhrinstruments.homehealth.bean.DietTipsBean
import com.daltalix.fhrinstruments.homehealth.bean.EquipmenByAppList
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByOne
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.FetalMoveBean
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovement
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementConfigBean
import com.daltalix.fhrinstruments.homehealth.bean.FetusWeightResult
import com.daltalix.fhrinstruments.homehealth.bean.GetDiningSchemeDailyRequest
import com.daltalix.fhrinstruments.homehealth.bean.GetDiningSchemeDailyResult
import com.daltalix.fhrinstruments.homehealth.bean.HistoryData
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceAvaliableBean
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHistory
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHistoryData
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.MedicationReminder
import com.daltalix.fhrinstruments.homehealth.bean.ModifyUserRecommondContent
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.MonitorStatistics
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryBean
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryTotal
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyBabyGraphRequestBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyGraphBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyHWListRequestBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyHeiWeightBean
import com.daltalix.fhrinstruments.homehealth.bean.Pharmacy
import com.daltalix.fhrinstruments.homehealth.bean.PharmacyCalendar
import com.daltalix.fhrinstruments.homehealth.bean.Pharmacys
import com.daltalix.fhrinstruments.homehealth.bean.SchemeConfigResultEntity
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByToday
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByTodayNew
import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.homehealth.bean.SugarData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHistory
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.SugarRecord
import com.daltalix.fhrinstruments.homehealth.bean.SugarRecords
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureChart
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureHistoryData
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.homehealth.bean.WeightHistoryData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementConfigModel
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsCommentVideo
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsComments
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyComment
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyCommentsVideo
import com.daltalix.fhrinstruments.main.bean.ActivityRecordResult
import com.daltalix.fhrinstruments.main.bean.ActivityWinningRecordResult
import com.daltalix.fhrinstruments.main.bean.AngelDoctorDetailVideoRequest
import com.daltalix.fhrinstruments.main.bean.BabyGrowInfo
import com.daltalix.fhrinstruments.main.bean.DescribeBy
import com.daltalix.fhrinstruments.main.bean.DoctorDetailListItem
import com.daltalix.fhrinstruments.main.bean.FindHospitalServiceInfoByHospitalIdResult
import com.daltalix.fhrinstruments.main.bean.GetEfwRangeResult
import com.daltalix.fhrinstruments.main.bean.GetYearReportByUserIdResult
import com.daltalix.fhrinstruments.main.bean.GrowthTutorialEntity
import com.daltalix.fhrinstruments.main.bean.HospitalCouponTake
import com.daltalix.fhrinstruments.main.bean.HospitalService
import com.daltalix.fhrinstruments.main.bean.MainDoctorInfo
import com.daltalix.fhrinstruments.main.bean.MainPageEntity
import com.daltalix.fhrinstruments.main.bean.MainPageUserInfo
import com.daltalix.fhrinstruments.main.bean.MainTaskInfo
import com.daltalix.fhrinstruments.main.bean.MyContractResultBean
import com.daltalix.fhrinstruments.main.bean.MyOrder
import com.daltalix.fhrinstruments.main.bean.MyPageData
import com.daltalix.fhrinstruments.main.bean.MyVisitsResultBean
import com.daltalix.fhrinstruments.main.bean.NursingDetailBean
import com.daltalix.fhrinstruments.main.bean.PageDoctorTeam
import com.daltalix.fhrinstruments.main.bean.PopDataDTO
import com.daltalix.fhrinstruments.main.bean.PopInfoResult
import com.daltalix.fhrinstruments.main.bean.RecommendationBean
import com.daltalix.fhrinstruments.main.bean.ReservationInfoMiniPBean
import com.daltalix.fhrinstruments.main.bean.ReservationInfoResultBeanDTO
import com.daltalix.fhrinstruments.main.bean.ServerContentResult
import com.daltalix.fhrinstruments.main.bean.SugarControlItemBean
import com.daltalix.fhrinstruments.main.bean.UpdateInfo
import com.daltalix.fhrinstruments.main.bean.UserLevelInfo
import com.daltalix.fhrinstruments.main.bean.WeChatPay
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetGoodPregnancyCalendarResult
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetHospitalPregnantDataSyncBoRequest
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetPregnantMenstrualInfoResult
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetUserCycleRecordListResult
import com.daltalix.fhrinstruments.main.me.MyCommonBean
import com.daltalix.fhrinstruments.main.vaccinplan.bean.GotoVaccinResult
import com.daltalix.fhrinstruments.main.vaccinplan.bean.IsussesListResult
import com.daltalix.fhrinstruments.main.vaccinplan.bean.NewBabyInfo
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinHomeCountResult
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinInfoResult
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailRequest
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailResult
import com.daltalix.fhrinstruments.refresh.charginglesson.model.OnGetChargingCourseListBean
import com.daltalix.fhrinstruments.refresh.counselingservice.model.httprequest.OnGetPsychologyDoctorListItemBean
import com.daltalix.fhrinstruments.refresh.counselingservice.model.httprequest.OnGetReservationListItemBean
import com.daltalix.fhrinstruments.refresh.counselingservice.model.httprequest.OnSaveOrUpdateReservationBean
import com.daltalix.fhrinstruments.refresh.healthmanage.model.SaveUserMonitorCardConfigBean
import com.daltalix.fhrinstruments.refresh.healthmanage.model.UserMonitorCardConfigBean
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.CommitServiceEvaluationRequestBean
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.HomeFieldListBean
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.OnGetHomeCheckRemindCardData
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.RecommendKnowledgeBean
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.UserHomeInfoBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.CountOrgnationColumnContentBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.OnGetKnowledgeCourseFilterLabels
import com.daltalix.fhrinstruments.shoppingmall.bean.AppOrderDetail
import com.daltalix.fhrinstruments.shoppingmall.bean.BindCouponTake
import com.daltalix.fhrinstruments.shoppingmall.bean.Commodity
import com.daltalix.fhrinstruments.shoppingmall.bean.CouponTakeList
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfo
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalDepartment
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalPackageList
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.bean.LogisticsInfo
import com.daltalix.fhrinstruments.shoppingmall.bean.MkCommodity
import com.daltalix.fhrinstruments.shoppingmall.bean.OrderRenewal
import com.daltalix.fhrinstruments.shoppingmall.bean.OrderServiceListBean
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageOrderList
import com.daltalix.fhrinstruments.shoppingmall.bean.PageMoveHomeServiceRecordResultBean
import com.daltalix.fhrinstruments.shoppingmall.bean.ReceiviAddress
import com.daltalix.fhrinstruments.shoppingmall.bean.ShippingAddress
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingCartOrPurchase
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingInfo

import java.util.Objects

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every function is suspend, so it must be called from a coroutine; Retrofit runs the request and
 * resumes with the parsed body, and a transport failure or a non-2xx status surfaces as an
 * exception rather than as a BaseResponse.
 */
interface HomehealthService {

    /**
     * Paged by pageNum and pageSize, with type passed through as an Int filter. The DoctorInfo
     * reply bean is shared with getHospitalDoctorPage and getPackageExpertValueList, so a change
     * to that bean affects all three.
     */
    @GET("/mobile/v1/users/getMyHeaderList")
    suspend fun getMyDoctorList(
        @Query("userId") userId: String,
        @Query("type") type: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<DoctorInfo>

    /**
     * Sends no parameters at all; despite the path's getAppCountByUserId naming, no user id is
     * passed from this side.
     */
    @GET("/mobile/v1/users/getAppCountByUserId")
    suspend fun getMyMainData(
    ): BaseResponse<MyPageData>


    /**
     * Looks up one newborn by id and decodes it as the account module's BabyInfo, not the
     * NewBabyInfo that getBabyList returns.
     */
    @GET("/mobile/v1/newborn/getById")
    suspend fun getById(
        @Query("id") id: String
    ): BaseResponse<BabyInfo>

    /**
     * The MonitorFetalData argument is serialized by the converter as the JSON body, so the wire
     * field names follow that bean's properties.
     */
    @POST("/mobile/v1/monitor/getMonitorFetalDataByParamVo")
    suspend fun getMonitorFetalDataByParamVo(
        @Body sugarHomePageData: MonitorFetalData
    ): BaseResponse<MonitorFetalDataByParamVo>


    /**
     * getPressureHomePageData, getJaundiceHomePage and getTemperatureHomePageData also post
     * SugarHomePageData and decode JaundiceHomePage, so this request/response pair serves as a
     * common home-page shape for four monitor types.
     */
    @POST("/mobile/v1/monitor/getSugarHomePageData")
    suspend fun getSugarHomePageData(
        @Body map: SugarHomePageData
    ): BaseResponse<JaundiceHomePage>

    /**
     * Fetches one record by monitorId and decodes it as FetalMonitorData; Retrofit URL-encodes the
     * id in the query string.
     */
    @GET("/mobile/v1/monitor/getGMonitorDataDetail")
    suspend fun getGMonitorDataDetail(
        @Query("monitorId") monitorId: String
    ): BaseResponse<FetalMonitorData>


    //血糖类型列表
    @POST("/mobile/v1/monitor/getSugarTypes")
    suspend fun getSugarTypes(
    ): BaseResponse<List<SugarTypes>?>

    //血糖数据表
    @POST("/mobile/v1/monitor/getSugarRecords")
    suspend fun getSugarRecords(
        @Body map: SugarRecord
    ): BaseResponse<SugarRecords>

    /**
     * Takes a SugarData body and returns SugarHistory; compare getSugarRecords, which takes a
     * SugarRecord and returns SugarRecords.
     */
    @POST("/mobile/v1/monitor/getSugarHistory")
    suspend fun getSugarHistory(
        @Body map: SugarData
    ): BaseResponse<SugarHistory>

    /**
     * Statistics is also the body for the selectHistoryData overload and for
     * selectJaundiceHistoryData, so one request shape serves statistics, configured history and
     * jaundice history.
     */
    @POST("/mobile/v1/monitor/getMonitorStatistics")
    suspend fun getMonitorStatistics(
        @Body map: Statistics
    ): BaseResponse<MonitorStatistics>

    /**
     * Another overload with the same path takes and returns the upload module's MonitorData.
     * Kotlin picks between the two by the argument's static type, and this one decodes the reply
     * as RecodData.
     */
    @POST("/mobile/v1/monitor/saveOrUpdateMonitorData")
    suspend fun saveOrUpdateMonitorData(
        @Body map: MonitorData
    ): BaseResponse<RecodData>

    /**
     * The Kotlin name is selectHistoryData, but the path is selectHistoryConfigData, while the
     * overload that takes FetalMoveBean calls selectHistoryData on the server. Choosing an
     * overload by argument type therefore also chooses the endpoint.
     */
    @POST("/mobile/v1/monitor/selectHistoryConfigData")
    suspend fun selectHistoryData(
        @Body map: Statistics
    ): BaseResponse<List<HistoryData>>

    /**
     * Saves an entry described by a Definition body; the reply payload is a bare String.
     */
    @POST("/mobile/v1/sportDiet/saveSportDietData")
    suspend fun saveSportDietData(
        @Body map: Definition
    ): BaseResponse<String>

    /**
     * PharmacyCalendar is also the body of getSportDietCalendar. Here the reply elements are
     * Pharmacy; there they are Pharmacys.
     */
    @POST("/mobile/v1/pharmacy/getPharmacyCalendar")
    suspend fun getPharmacyCalendar(
        @Body map: PharmacyCalendar
    ): BaseResponse<List<Pharmacy>>

    /**
     * UserMedicineRecord is the request body for this call and for getSportDietListByToday,
     * getSportDietListByTodayNew and getSportDietListByNew, which each return different beans.
     */
    @POST("/mobile/v1/pharmacy/getUserMedicineRecord")
    suspend fun getUserMedicineRecord(
        @Body map: UserMedicineRecord
    ): BaseResponse<List<MedicationReminder>>

    /**
     * Same request bean as getPharmacyCalendar, but a different path and a different element type.
     */
    @POST("/mobile/v1/sportDiet/getSportDietCalendar")
    suspend fun getSportDietCalendar(
        @Body map: PharmacyCalendar
    ): BaseResponse<List<Pharmacys>>


    /**
     * getSportDietListByTodayNew also decodes into SportDietListByToday, whereas
     * getSportDietListByNew decodes into SportDietListByTodayNew, so function names and bean names
     * do not pair up one to one.
     */
    @POST("/mobile/v1/sportDiet/getSportDietListByToday")
    suspend fun getSportDietListByToday(
        @Body map: UserMedicineRecord
    ): BaseResponse<SportDietListByToday>

    /**
     * 获取饮食计划
     */
    @GET("/mobile/v1/diningScheme/getDiningSchemeByDate")
    suspend fun getDietPlan(
        @Query("dateTime") date: String,
        @Query("schemeId") schemeId: String
    ): BaseResponse<DietPlanEntity>

    /**
     * 获取模板
     */
    @GET("/mobile/v1/scheme/getUserMonitorTemplate")
    suspend fun getSportPlan(
        @Query("userId") userId: String = AccountHelper.userId,
        @Query("type") type: Int,
        @Query("sessionId") sessionId: String? = null,
        @Query("groupId") groupId: String? = null,
        @Query("orderId") orderId: String? = null,
    ): BaseResponse<SportTemplateEntity>


    /**
     * Because it shares the SportDietListByToday reply type with getSportDietListByToday, both
     * paths must produce a JSON shape that bean can read.
     */
    @POST("/mobile/v1/sportDiet/getSportDietListByTodayNew")
    suspend fun getSportDietListByTodayNew(
        @Body map: UserMedicineRecord
    ): BaseResponse<SportDietListByToday>

    //获取胎动设置
    @GET("/mobile/v1/monitor/getFetalMovementConfig")
    suspend fun getFetalMovementConfig(
    ): BaseResponse<FetalMovementConfigModel>

    //获取今日胎动列表
    @GET("/mobile/v1/monitor/getFetalMovementTodayListForApp")
    suspend fun getFetalMovementTodayListForApp(
    ): BaseResponse<MovementHistoryTotal>

    /**
     * This overload takes FetalMoveBean and hits selectHistoryData itself. It returns a
     * MutableList, so callers can edit the decoded list in place.
     */
    @POST("/mobile/v1/monitor/selectHistoryData")
    suspend fun selectHistoryData(
        @Body map: FetalMoveBean
    ): BaseResponse<MutableList<FetalMovement>>

    /**
     * Reuses the homehealth MonitorData request bean from saveOrUpdateMonitorData, but posts to a
     * separate path and yields only a String.
     */
    @POST("/mobile/v1/monitor/saveFetalMovement")
    suspend fun saveFetalMovement(
        @Body map: MonitorData
    ): BaseResponse<String>

    /**
     * Two functions share this DELETE path: this one sends only monitorId, and the overload below
     * adds sugarId.
     */
    @DELETE("/mobile/v1/monitor/delMonitorDataByMonitorId")
    suspend fun delMonitorDataByMonitorId(
        @Query("monitorId") monitorId: String
    ): BaseResponse<Objects>

    /**
     * Kotlin resolves between the two by arity; sugarId is added as a second query key next to
     * monitorId.
     */
    @DELETE("/mobile/v1/monitor/delMonitorDataByMonitorId")
    suspend fun delMonitorDataByMonitorId(
        @Query("monitorId") monitorId: String,
        @Query("sugarId") sugarId: String
    ): BaseResponse<Any>

    /**
     * The same SugarRecord body and SugarRecords reply are used by the sugar, pressure, jaundice,
     * weight and temperature record calls, so one paging bean serves five monitor kinds.
     */
    @POST(" /mobile/v1/monitor/getPressureRecords")
    suspend fun getPressureRecords(
        @Body map: SugarRecord
    ): BaseResponse<SugarRecords>

    /**
     * Posts a JaundiceHistory body and receives a mutable list of TemperatureChart, the same chart
     * element that selectTemperatureHistoryData returns.
     */
    @POST("/mobile/v1/monitor/selectPressureHistoryData")
    suspend fun selectPressureHistoryData(
        @Body map: JaundiceHistory
    ): BaseResponse<MutableList<TemperatureChart>>

    @POST("/mobile/v1/monitor/getPressureHomePageData")
    suspend fun getPressureHomePageData(
        @Body map: SugarHomePageData
    ): BaseResponse<JaundiceHomePage>


    //黄疸历史记录
    @POST("/mobile/v1/monitor/selectJaundiceHistoryData")
    suspend fun selectJaundiceHistoryData(
        @Body map: Statistics
    ): BaseResponse<JaundiceHistoryData>

    //黄疸管理使用
    @POST("/mobile/v1/monitor/getJaundiceRecords")
    suspend fun getJaundiceRecords(
        @Body map: SugarRecord
    ): BaseResponse<SugarRecords>


    //获取黄疸首页
    @POST("/mobile/v1/monitor/getJaundiceHomePage")
    suspend fun getJaundiceHomePage(
        @Body map: SugarHomePageData
    ): BaseResponse<JaundiceHomePage>


    /**
     * A single endpoint handles both create and update. The reply echoes a ShippingAddress, so the
     * caller can read back the stored record.
     */
    @POST("/mobile/v1/address/saveOrUpdateAddress")
    suspend fun saveOrUpdateAddress(
        @Body map: ShippingAddress
    ): BaseResponse<ShippingAddress>


    /**
     * Paged address list wrapped in ReceiviAddress; a record is removed through deleteAddressById
     * with its id.
     */
    @GET("/mobile/v1/address/getAddressList")
    suspend fun getAddressList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<ReceiviAddress>


    /**
     * Overloaded. This form sends only orderId; the five-argument form adds hospitalId, typeOrder,
     * parentId and addressId.
     */
    @GET("/mobile/v1/order/getShoppingCartPackageDetail")
    suspend fun getShoppingCartPackageDetail(
        @Query("orderId") orderId: String
    ): BaseResponse<PackageOrderList>

    /**
     * Each extra is dropped by Retrofit when null, so calling this with all four set to null
     * produces the same URL as the one-argument overload.
     */
    @GET("/mobile/v1/order/getShoppingCartPackageDetail")
    suspend fun getShoppingCartPackageDetail(
        @Query("orderId") orderId: String,
        @Query("hospitalId") hospitalId: String?,
        @Query("typeOrder") typeOrder: Int?,
        @Query("parentId") parentId: String?,
        @Query("addressId") addressId: String?
    ): BaseResponse<PackageOrderList>

    /**
     * InsertOrEdit is also the reply of getByOrderClearingIdOrOrderId and the body of
     * updateOrderClearing, so one shape is read, edited and sent back.
     */
    @POST("/mobile/v1/order/insertOrEdit")
    suspend fun insertOrEdit(
        @Body map: InsertOrEdit
    ): BaseResponse<Any>


    /**
     * A POST with neither body nor parameters; the hospital id comes back as a plain String.
     */
    @POST("/mobile/v1/order/getXibeiHospitalId")
    suspend fun getXibeiHospitalId(
    ): BaseResponse<String>


    /**
     * status is dropped when null. statusList repeats its key for each element, so listOf(1, 2)
     * yields statusList=1&statusList=2, and a null element inside the list is skipped.
     */
    @GET("/mobile/v1/order/getAppOrderList")
    suspend fun getAppOrderList(
        @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("status") status: Int?, @Query("statusList") statusList: List<Int?>? = null
    ): BaseResponse<MyOrder>

    /**
     * Full detail for one order by orderId; getOrderCommodityInfo takes the same key and returns
     * ServerContentResult instead.
     */
    @GET("/mobile/v1/order/getAppOrderDetail")
    suspend fun getAppOrderDetail(
        @Query("orderId") orderId: String,
    ): BaseResponse<AppOrderDetail>

    /**
     * Keyed here by orderId. The InsertOrEdit it returns can be posted back through
     * updateOrderClearing.
     */
    @GET("/mobile/v1/orderClearing/getByOrderClearingIdOrOrderId")
    suspend fun getByOrderClearingIdOrOrderId(
        @Query("orderId") orderId: String
    ): BaseResponse<InsertOrEdit>

    /**
     * getmkLogisticsList and getLogisticsList take the same orderId and decode the same
     * LogisticsInfo; only the mklogistics and logistics path segments differ.
     */
    @GET("/mobile/v1/mklogistics/getLogisticsList")
    suspend fun getmkLogisticsList(
        @Query("orderId") orderId: String
    ): BaseResponse<LogisticsInfo>

    @GET("/mobile/v1/logistics/getLogisticsList")
    suspend fun getLogisticsList(
        @Query("orderId") orderId: String
    ): BaseResponse<LogisticsInfo>

    /**
     * Returns the order's service sheets as a plain list, not a paged ListEntity.
     */
    @GET("/mobile/v1/serviceSheet/getServiceSheetList")
    suspend fun getServiceSheetList(
        @Query("orderId") orderId: String
    ): BaseResponse<List<OrderServiceListBean>>


    /**
     * All four arguments are non-null, so every request carries each key; isShowTake is an Int
     * flag passed through as is.
     */
    @GET("/mobile/v1/coupon/getCouponList")
    suspend fun getCouponList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("hospitalId") hospitalId: String,
        @Query("isShowTake") isShowTake: Int,
    ): BaseResponse<CouponTakeList>

    /**
     * orgnationId and newVersion are omitted when null, while code is always sent. The
     * CouponTakeList reply is shared with getCouponList and getCouponTakeList.
     */
    @GET("/mobile/v1/columnContent/getCouponColumnList")
    suspend fun getCouponColumnList(
        @Query("orgnationId") orgnationId: String?,
        @Query("code") code: String,
        @Query("newVersion") newVersion: Boolean?
    ): BaseResponse<CouponTakeList>

    /**
     * The path fetches an MkCommodity despite the function name. With the default null id, no id
     * key is sent.
     */
    @GET("/mobile/v1/mkCommodity/getMkCommodity")
    suspend fun getMkOrder(
        @Query("id") id: String? = null,
    ): BaseResponse<MkCommodity>

    /**
     * Only pageNum and pageSize are guaranteed in the URL. Each nullable filter is sent only when
     * non-null, so the server sees just the filters the caller set.
     */
    @GET("/mobile/v1/couponTake/getCouponTakeList")
    suspend fun getCouponTakeList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderId") orderId: String?,
        @Query("nowDate") nowDate: String?,
        @Query("amount") amount: Int?,
        @Query("categoryServiceId") categoryServiceId: String?,
        @Query("status") status: Int?,
        @Query("newVersion") newVersion: Boolean?
    ): BaseResponse<CouponTakeList>

    /**
     * Posts a BindCouponTake body; the reply payload is untyped Any.
     */
    @POST("/mobile/v1/couponTake/bindCouponTake")
    suspend fun bindCouponTake(
        @Body map: BindCouponTake
    ): BaseResponse<Any>


    @DELETE("/mobile/v1/address/deleteAddressById")
    suspend fun deleteAddressById(
        @Query("id") id: String
    ): BaseResponse<Any>

    /**
     * Sends an InsertOrEdit, typically one obtained from getByOrderClearingIdOrOrderId.
     */
    @POST("/mobile/v1/orderClearing/updateOrderClearing")
    suspend fun updateOrderClearing(
        @Body map: InsertOrEdit
    ): BaseResponse<Any>


    /**
     * type defaults to null, which leaves it out of the request; passing a value adds it as a
     * filter.
     */
    @GET("/mobile/v1/equipmentUser/getEquipmentUserByParam")
    suspend fun getEquipmentUserByParam(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int? = null
    ): BaseResponse<EquipmentList>


    /**
     * The key sent is equipmentUserId, not the deviceId used by other equipment calls.
     */
    @DELETE("/mobile/v1/equipmentUser/deleteEquipmentUserById")
    suspend fun deleteEquipmentUserById(
        @Query("equipmentUserId") equipmentUserId: String
    ): BaseResponse<Any>

    @GET("/mobile/v1/order/getRenewPackageDetail")
    suspend fun getRenewPackageDetail(
        @Query("orderId") orderId: String
    ): BaseResponse<OrderRenewal>

    /**
     * pageSize is nullable, so passing null leaves the page size to the server while pageNum is
     * always present.
     */
    @GET("/mobile/v1/faq/getFaqList")
    suspend fun getFaqList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int?
    ): BaseResponse<ListEntity<IsussesListResult>>

    @POST("/mobile/v1/thirdPartyHealth/deleteDietSportHeatConsumption")
    suspend fun deleteDietSportHeatConsumption(
        @Query("id") id: String
    ): BaseResponse<Any>


    /**
     * Posts a ShoppingCartOrPurchase body; the reply is untyped.
     */
    @POST("/mobile/v1/shoppingCart/saveShoppingCartOrPurchase")
    suspend fun saveShoppingCartOrPurchase(
        @Body map: ShoppingCartOrPurchase
    ): BaseResponse<Any>

    @GET("/mobile/v1/shoppingCart/getShoppingCartList")
    suspend fun getShoppingCartList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<ShoppingInfo>

    /**
     * serialNumber is an Int, unlike the String keys the other deletes here take.
     */
    @DELETE("/mobile/v1/shoppingCart/deleteShoppingCart")
    suspend fun deleteShoppingCart(
        @Query("serialNumber") serialNumber: Int
    ): BaseResponse<Any>

    /**
     * userId defaults to AccountHelper.userId, read when the call is made, so the caller supplies
     * only deviceId.
     */
    @GET("/mobile/v1/shoppingCart/getUserIsAbleJaundiceMonitor")
    suspend fun getUserIsAbleJaundiceMonitor(
        @Query("deviceId") deviceId: String,
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<JaundiceAvaliableBean>


    @GET("/mobile/v1/reservation/getReservationInfoList")
    suspend fun getReservationInfoList(
    ): BaseResponse<List<ReservationInfoResultBeanDTO>>

    /**
     * Looks up a single reservation result by id and decodes it as MyVisitsResultBean.
     */
    @GET("/mobile/v1/reservation/getReservationResult")
    suspend fun getReservationResult(
        @Query("id") id: String
    ): BaseResponse<MyVisitsResultBean>


    /**
     * Graph and height/weight list requests use separate request beans; this one returns a list of
     * NewBabyGraphBean.
     */
    @POST("/mobile/v1/monitor/getMonitorBabyGraph")
    suspend fun getMonitorBabyGraph(
        @Body map: NewBabyBabyGraphRequestBean
    ): BaseResponse<List<NewBabyGraphBean>>

    /**
     * Returns a single NewBabyHeiWeightBean rather than a list.
     */
    @POST("/mobile/v1/monitor/getMonitorBabyHeightWeightListVO")
    suspend fun getMonitorBabyHeightWeightListVO(
        @Body map: NewBabyHWListRequestBean
    ): BaseResponse<NewBabyHeiWeightBean>


    /**
     * pregnantId is required, and userId falls back to AccountHelper.userId read at call time.
     */
    @GET("/mobile/v1/newborn/listByParams")
    suspend fun getBabyList(
        @Query("pregnantId") pregnantId: String,
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<List<NewBabyInfo>>

    /**
     * Returns HospitalIntegrationInfo for one pregnancy by pregnantId.
     */
    @GET("/mobile/v1/pregnant/getHospitalPregnantDataSyncBo")
    suspend fun getHospitalPregnantDataSyncBo(
        @Query("pregnantId") pregnantId: String
    ): BaseResponse<HospitalIntegrationInfo>


    /**
     * The RecommendationBean returned here is the same type that saveOrUpdateRecommendation
     * accepts.
     */
    @GET("/mobile/v1/recommendation/getRecommendationById")
    suspend fun getRecommendationById(
        @Query("id") id: String
    ): BaseResponse<RecommendationBean>


    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * resolving it from the host root. It reaches the same place as slash-prefixed paths only when
     * the base URL's path is just "/".
     */
    @GET("mobile/v1/babyVaccineRecord/getBabyVaccineRecordList")
    suspend fun getBabyVaccineRecordList(
        @Query("babyId") babyId: String,
        @Query("type") type: Int,
    ): BaseResponse<List<VaccinPlanDetailResult>>

    /**
     * Unlike its relative neighbours, this path starts with a slash, so it ignores any path
     * segments in the base URL.
     */
    @DELETE("/mobile/v1/babyVaccineRecord/deleteBabyVaccineRecord")
    suspend fun deleteBabyVaccineRecord(
        @Query("babyRecordId") babyRecordId: String,
    ): BaseResponse<Any>

    /**
     * Posts the same VaccinPlanDetailResult that getBabyVaccineRecordList and
     * generateBabyVaccineRecord return, so a fetched record can be edited and sent back.
     */
    @POST("mobile/v1/babyVaccineRecord/updateBabyVaccineRecord")
    suspend fun updateBabyVaccineRecord(
        @Body body: VaccinPlanDetailResult
    ): BaseResponse<Any>


    /**
     * babyId defaults to null and is then omitted, leaving only userId in the URL.
     */
    @GET("mobile/v1/babyVaccineRecord/getIndexVaccineJumpInfo")
    suspend fun getIndexVaccineJumpInfo(
        @Query("babyId") babyId: String? = null,
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<GotoVaccinResult>

    //疫苗管理
    @GET("mobile/v1/vaccine/getVaccineCount")
    suspend fun getVaccineCount(): BaseResponse<VaccinHomeCountResult>

    /**
     * Relative path; fetches one vaccine by id as VaccinInfoResult.
     */
    @GET("mobile/v1/vaccine/getVaccineById")
    suspend fun getVaccineInfoById(
        @Query("id") id: String,
    ): BaseResponse<VaccinInfoResult>


    /**
     * getSportPlan binds the same path, but here type is nullable and the reply is decoded as
     * MonitorTemplateEntity instead of SportTemplateEntity. The query keys match; only their order
     * in the URL differs.
     */
    @GET("/mobile/v1/scheme/getUserMonitorTemplate")
    suspend fun getHealthPlanTemplate(
        @Query("userId") userId: String = AccountHelper.userId,
        @Query("type") type: Int?,
        @Query("groupId") groupId: String? = null,
        @Query("orderId") orderId: String? = null,
        @Query("sessionId") sessionId: String? = null,
    ): BaseResponse<MonitorTemplateEntity>


    /**
     * Takes week as the only input and returns a list of GetEfwRangeResult.
     */
    @GET("/mobile/v1/monitor/getEfwRange")
    suspend fun getEfwRange(
        @Query("week") week: Int,
    ): BaseResponse<List<GetEfwRangeResult>>

    /**
     * Posts the shared SugarHomePageData body and decodes FetusWeightResult.
     */
    @POST("/mobile/v1/monitor/getEfwHomePageData")
    suspend fun getEfwHomePageData(
        @Body sugarHomePageData: SugarHomePageData
    ): BaseResponse<FetusWeightResult>

    /**
     * timeStamp is sent as a String, so its formatting is up to the caller. The Int reply is
     * passed through uninterpreted.
     */
    @GET("/mobile/v1/monitor/existsSugarRecord")
    suspend fun existsSugarRecord(
        @Query("timeStamp") timeStamp: String,
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<Int>


    /**
     * Wire keys differ from the Kotlin names: uploadType is sent as diabetesType and adminId as
     * userId. A null uploadType drops the diabetesType key.
     */
    @GET("/mobile/v1/monitor/updatePregnantByUserId")
    suspend fun updatePregnantByUserId(
        @Query("diabetesType") uploadType: Int?,
        @Query("userId") adminId: String = AccountHelper.userId
    ): BaseResponse<Any>


    @GET("/mobile/v1/moveHomeInfo/moveHomeServiceCount")
    suspend fun moveHomeServiceCount(
    ): BaseResponse<Int>


    /**
     * Saves a menstrual record with a GetHospitalPregnantDataSyncBoRequest as the body.
     */
    @POST("/mobile/v1/menstrualRecord/saveOrUpdateRecord")
    suspend fun saveOrUpdateRecordMenstrual(
        @Body bean: GetHospitalPregnantDataSyncBoRequest
    ): BaseResponse<Any>


    /**
     * All three keys are required Strings, sent as query parameters on a POST with no body.
     */
    @POST("/mobile/v1/menstrualRecord/deleteRecord")
    suspend fun deleteRecordMenstrual(
        @Query("recordId") recordId: String,
        @Query("cycleId") cycleId: String,
        @Query("menstrualEndDate") menstrualEndDate: String
    ): BaseResponse<Any>


    /**
     * Save and read share NursingDetailBean, so a record from
     * getMoveHomeServiceRecordDetailByParam can be posted back here.
     */
    @POST("/mobile/v1/moveHomeServiceRecord/saveOrUpdateMoveHomeServiceRecord")
    suspend fun saveOrUpdateMoveHomeServiceRecord(
        @Body bean: NursingDetailBean
    ): BaseResponse<Any>

    /**
     * userId defaults to the current AccountHelper user, so the caller passes only the record id.
     */
    @GET("/mobile/v1/moveHomeServiceRecord/getMoveHomeServiceRecordDetailByParam")
    suspend fun getMoveHomeServiceRecordDetailByParam(
        @Query("id") id: String,
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<NursingDetailBean>

    /**
     * pregnantId defaults to AccountHelper.pregnancyInfo?.id at call time. When no pregnancy info
     * is held, that default is null and the key is left out.
     */
    @GET("/mobile/v1/pregnant/getPregnantMenstrualInfo")
    suspend fun getPregnantMenstrualInfo(
        @Query("pregnantId") pregnantId: String? = AccountHelper.pregnancyInfo?.id,
    ): BaseResponse<GetPregnantMenstrualInfoResult>

    /**
     * The body is a plain String map serialized as a JSON object, so its keys are not checked at
     * compile time; the reply is paged.
     */
    @POST("/mobile/v1/growth/getGrowthByParam")
    suspend fun getBabyGrowData(
        @Body map: Map<String, String>,
    ): BaseResponse<ListEntity<BabyGrowInfo>>

    /**
     * Same map-body style as getBabyGrowData, but the reply is an unpaged list.
     */
    @POST("/mobile/v1/growth/getGrowthList")
    suspend fun getGrowthList(
        @Body map: Map<String, String>
    ): BaseResponse<List<BabyGrowInfo>>

    /**
     * A POST carrying only query values: day is dropped when null, and type defaults to 5, so
     * getNowGrowth(30) sends day=30&type=5.
     */
    @POST("/mobile/v1/growth/getNowGrowth")
    suspend fun getNowGrowth(
        @Query("day") day: Int?,
        @Query("type") type: Int = 5
    ): BaseResponse<List<BabyGrowInfo>>


    /**
     * pageSize may be null, which leaves it out of the query.
     */
    @GET("/mobile/v1/eventRegistration/getUserEventRegistration")
    suspend fun getUserEventRegistration(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int?
    ): BaseResponse<ListEntity<ActivityRecordResult>>


    @GET("/mobile/v1/mkActivitiesRecord/getActivitiesUserAwardRecordList")
    suspend fun getActivitiesUserAwardRecordList(
    ): BaseResponse<List<ActivityWinningRecordResult>>

    /**
     * Relative path, passing the id as a query parameter on a GET.
     */
    @GET("mobile/v1/mkActivitiesRecord/addUserActivitiesRecord")
    suspend fun addUserActivitiesRecord(
        @Query("id") id: String
    ): BaseResponse<Any>


    //参加活动
    @GET("/mobile/v1/eventRegistration/getMyProfileActivity")
    suspend fun getMyProfileActivity(
        @Query("hospitalId") hospitalId: String
    ): BaseResponse<List<ActivityRecordResult>>

    //参加活动
    @POST("mobile/v1/eventRegistration/signInActivityInfo")
    suspend fun signInActivityInfo(
        @Query("id") parentId: String
    ): BaseResponse<Any>


    /**
     * Relative path with no parameters, returning the category list.
     */
    @GET("mobile/v1/categoryContent/getLiveBroadcastCategoryContentForApp")
    suspend fun getLiveBroadcastCategoryContentForApp(
    ): BaseResponse<List<GetLiveBroadcastCategoryContentForAppResultBean>>


    /**
     * Relative path; fetches one AngelDoctorResult by id.
     */
    @GET("mobile/v1/aiDoctor/getAiDoctorById")
    suspend fun getAiDoctorById(
        @Query("id") id: String
    ): BaseResponse<AngelDoctorResult>


    /**
     * Both keys have defaults, so a bare call still sends doctorName, empty, together with
     * showFrontend=true. The Kotlin parameter named id becomes doctorName.
     */
    @GET("mobile/v1/aiDoctor/listAiDoctor")
    suspend fun listAiDoctor(
        @Query("doctorName") id: String = "", @Query("showFrontend") showFrontend: Boolean = true
    ): BaseResponse<List<AngelDoctorResult>>


    /**
     * The Kotlin parameter id is sent as hospitalId.
     */
    @GET("/mobile/v1/doctor/pageDoctorTeam")
    suspend fun pageDoctorTeam(
        @Query("hospitalId") id: String,
    ): BaseResponse<List<PageDoctorTeam>>


    /**
     * getMediaList and getMediaForApp take the same request bean and return the same paged type;
     * only the path differs. Both paths are relative.
     */
    @POST("mobile/v1/media/getMediaList")
    suspend fun getMediaList(
        @Body body: AngelDoctorDetailVideoRequest,
    ): BaseResponse<ListEntity<AngelDoctorDetailVideoResult>>

    @POST("mobile/v1/media/getMediaForApp")
    suspend fun getMediaForApp(
        @Body body: AngelDoctorDetailVideoRequest,
    ): BaseResponse<ListEntity<AngelDoctorDetailVideoResult>>


    /**
     * videoId is sent under the key id.
     */
    @GET("/mobile/v1/media/getMediaById")
    suspend fun getMediaById(
        @Query("id") videoId: String,
    ): BaseResponse<AngelDoctorDetailVideoResult>


    /**
     * userId defaults to BaseApplication.instance.getUserId_2() rather than
     * AccountHelper.userId, and objectType defaults to 4. Both are evaluated at each call,
     * and a null objectType is dropped.
     */
    @GET("/mobile/v1/dynamicsForApp/saveForward")
    suspend fun saveForward(
        @Query("dynamicsId") dynamicsId: String, @Query("userId") userId: String = BaseApplication.instance.getUserId_2(), @Query("objectType") objectType: Int? = 4
    ): BaseResponse<Any>


    //点赞、取消点赞
    @POST("/mobile/v1/dynamicsForApp/saveUserLike")
    suspend fun saveUserLike(
        @Query("objectId") id: String, @Query("type") type: Int?, @Query("userId") userId: String, @Query("objectType") objectType: Int? = 4
    ): BaseResponse<Any>

    //收藏、取消收藏
    @POST("/mobile/v1/dynamicsForApp/saveUserCollection")
    suspend fun saveUserCollection(
        @Query("dynamicsId") id: String, @Query("type") type: Int?, @Query("userId") userId: String, @Query("objectType") objectType: Int? = 4
    ): BaseResponse<Any>

    /**
     * Adds an api-version header that defaults to 1.48. getUserHomeInfoByHosIdV2 targets a V2 path
     * with header 2.0.0, and callers can override either default.
     */
    @GET("/mobile/v1/columnContent/getUserHomeInfoByHosId")
    suspend fun getMainUserInfo(
        @Query("orgnationId") id: String,
        @Header("api-version") apiversion: String = "1.48"
    ): BaseResponse<MainPageUserInfo>

    /**
     * The deprecation makes every call site emit a compiler warning. orgnationId is nullable here
     * and is dropped when null.
     */
    @Deprecated("废弃  新的-> getHomeFloorListByHosIdAndCode")
    @GET("/mobile/v1/columnContent/getListByHosIdAndCode")
    suspend fun getMainPageData(
        @Query("orgnationId") id: String?,
        @Query("code") code: String
    ): BaseResponse<MainPageEntity>

    /**
     * Both keys are required; the version comes back as a String.
     */
    @GET("/mobile/v1/columnContent/getVersionByHosIdAndCode")
    suspend fun getMainPageVersion(
        @Query("orgnationId") id: String,
        @Query("code") code: String
    ): BaseResponse<String>


    /**
     * type defaults to 2, and versionCode is sent as given.
     */
    @GET("/mobile/v1/version/getLatestVersionForApp")
    suspend fun getUpdateAppData(
        @Query("versionCode") versionCode: Int,
        @Query("type") type: Int = 2
    ): BaseResponse<UpdateInfo>


    /**
     * A body-less DELETE and the only path here under /auth.
     */
    @DELETE("/auth/oauth/logout")
    suspend fun getLogout(
    ): BaseResponse<Any>

    /**
     * Sends api-version 2.0.0 by default and decodes UserHomeInfoBean.
     */
    @GET("/mobile/v1/columnContent/getUserHomeInfoByHosIdV2")
    suspend fun getUserHomeInfoByHosIdV2(
        @Query("orgnationId") id: String,
        @Header("api-version") apiversion: String = "2.0.0"
    ): BaseResponse<UserHomeInfoBean>


    /**
     * sysName defaults to Android, so callers normally pass only appVersion.
     */
    @GET("/mobile/v1/version/getVersionAiStatus")
    suspend fun getVersionAiStatus(
        @Query("appVersion") appVersion: String,

        @Query("sysName") sysName: String = "Android"
    ): BaseResponse<Int>

    /**
     * Relative path; userId defaults to the current AccountHelper user. updateYearReport posts
     * this same bean back.
     */
    @GET("mobile/v1/scrmYearReport/getYearReportByUserId")
    suspend fun getYearReportByUserId(
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<GetYearReportByUserIdResult>


    //體重
    @POST("/mobile/v1/monitor/getWeightHomePageData")
    suspend fun getWeightHomePageData(
        @Body sugarHomePageData: SugarHomePageData
    ): BaseResponse<WeightHome>

    //体重
    @POST("/mobile/v1/monitor/getWeightRecords")
    suspend fun getWeightRecords(
        @Body map: SugarRecord
    ): BaseResponse<SugarRecords>

    //体温获取首页
    @POST("/mobile/v1/monitor/getTemperatureHomePageData")
    suspend fun getTemperatureHomePageData(
        @Body map: SugarHomePageData
    ): BaseResponse<JaundiceHomePage>

    //体温
    @POST("/mobile/v1/monitor/getTemperatureRecords")
    suspend fun getTemperatureRecords(
        @Body map: SugarRecord
    ): BaseResponse<SugarRecords>


    //体温
    @POST("/mobile/v1/monitor/selectTemperatureHistoryData")
    suspend fun selectTemperatureHistoryData(
        @Body map: TemperatureHistoryData
    ): BaseResponse<List<TemperatureChart>>

    //体重
    @POST("/mobile/v1/monitor/selectWeightHistoryData")
    suspend fun selectWeightHistoryData(
        @Body map: TemperatureHistoryData
    ): BaseResponse<List<WeightHistoryData>>


    /**
     * Unlike getMyHealthPlan or getTaskList, userId has no default here, so the caller must pass
     * it explicitly.
     */
    @GET("/mobile/v1/scheme/getSchemeConfigByIdForApp")
    suspend fun getSchemeConfigByIdForApp(
        @Query("userId") userId: String, @Query("type") type: Int
    ): BaseResponse<SchemeConfigResultEntity>


    /**
     * Creates or updates an MkOrder and decodes the reply as UpdateMkOrder.
     */
    @POST("/mobile/v1/mkOrder/saveOrUpdateMkOrder")
    suspend fun saveOrUpdateMkOrder(
        @Body mkOrder: MkOrder? = null
    ): BaseResponse<UpdateMkOrder>


    /**
     * description is dropped when null. The reply is decoded as WeChatPay whatever payType is
     * sent.
     */
    @GET("/mobile/v1/orderPay/orderPay")
    suspend fun orderPay(
        @Query("orderId") orderId: String, @Query("payType") payType: Int, @Query("description") description: String? = null
    ): BaseResponse<WeChatPay>


    @GET("/mobile/v1/order/getOrderCommodityInfo")
    suspend fun getOrderCommodityInfo(
        @Query("orderId") orderId: String
    ): BaseResponse<ServerContentResult>


    /**
     * The Kotlin parameter id is sent as doctorId.
     */
    @GET("/mobile/v1/hospitalPackage/listHospitalPackageByParams")
    suspend fun listHospitalPackageByParams(
        @Query("doctorId") id: String
    ): BaseResponse<List<DoctorDetailListItem>>


    /**
     * adminId is sent as userId and defaults to AccountHelper.userId. The returned bean is the
     * same type that modifyIndividuationSetting posts back.
     */
    @GET("/mobile/v1/userIndividuation/getUserIndividuationVoById")
    suspend fun getUserIndividuationVoById(
        @Query("userId") adminId: String = AccountHelper.userId,
    ): BaseResponse<ModifyUserRecommondContent>


    @POST("/mobile/v1/userIndividuation/modifyIndividuationSetting")
    suspend fun modifyIndividuationSetting(
        @Body map: ModifyUserRecommondContent
    ): BaseResponse<Any>

    /**
     * Posts a DeviceBody and receives a paged list of EquipmenByAppList.
     */
    @POST("/mobile/v1/equipment/getEquipmenByApp")
    suspend fun getEquipmenByApp(
        @Body map: DeviceBody
    ): BaseResponse<ListEntity<EquipmenByAppList>>

    /**
     * Declared with exactly the same body and reply types as getEquipmenByApp, so this reply is
     * also decoded as a paged EquipmenByAppList.
     */
    @POST("/mobile/v1/mkAward/receivePrize")
    suspend fun receivePrize(
        @Body map: DeviceBody
    ): BaseResponse<ListEntity<EquipmenByAppList>>


    /**
     * The Kotlin parameter type is sent as pageNum. Both paging values are nullable and are
     * omitted when null.
     */
    @GET("/mobile/v1/dynamicsCommentsForApp/getDynamicsCommentsList")
    suspend fun getDynamicsCommentsList(
        @Query("dynamicsId") id: String, @Query("pageNum") type: Int?, @Query("pageSize") pageSize: Int?
    ): BaseResponse<ListEntity<DynamicsComments>>

    /**
     * All four arguments are required; the two Booleans are written into the URL as true or false.
     */
    @GET("/mobile/v1/columnContent/getListByHosIdAndCodeV2")
    suspend fun getListByHosIdAndCodeV2(
        @Query("code") code: String,
        @Query("liveStreamingMerge") liveStreamingMerge: Boolean,
        @Query("newVersion") newVersion: Boolean,
        @Query("orgnationId") id: String
    ): BaseResponse<List<HomeFieldListBean>>


    /**
     * Takes no arguments; the Boolean payload is passed straight through.
     */
    @GET("/mobile/v1/sisensing/isAuthorization")
    suspend fun isAuthorization(
    ): BaseResponse<Boolean>

    @GET("/mobile/v1/healthArchive/isHuaweiTestMobile")
    suspend fun isHuaweiTestMobile(
    ): BaseResponse<Boolean>

    /**
     * type is a String here. Both the list and its elements are nullable, so callers must handle a
     * null list and null entries.
     */
    @GET("/mobile/v1/equipment/getCompatibleBluetoothList")
    suspend fun getCompatibleBluetoothList(
        @Query("type") type: String
    ): BaseResponse<List<String?>?>

    /**
     * A call that passes only type sends pageSize=999 and no pageNum key.
     */
    @GET("/mobile/v1/report/getReportList")
    suspend fun getReportList(
        @Query("type") type: Int, @Query("pageSize") pageSize: Int = 999
    ): BaseResponse<ListEntity<HealthReportInfo>>

    /**
     * This overload takes the fully qualified upload-module MonitorData and decodes the same type
     * back, whereas the overload above takes the homehealth MonitorData and returns RecodData.
     */
    @POST("/mobile/v1/monitor/saveOrUpdateMonitorData")
    suspend fun saveOrUpdateMonitorData(@Body map: com.daltalix.common.upload.bean.MonitorData): BaseResponse<com.daltalix.common.upload.bean.MonitorData>


    /**
     * Both hospitalId and pregnantId are required for the member home page.
     */
    @GET("/mobile/v1/columnContent/getMemberHomePage")
    suspend fun getMemberHomePage(
        @Query("hospitalId") hospitalId: String, @Query("pregnantId") pregnantId: String
    ): BaseResponse<MemberHomePage>


    /**
     * Posts an MkServiceRecordDetailBO. The related reads getServiceConfigByCode,
     * getServiceRecordDetail and getRefundConfigByOrderId all decode into MkServiceConfigVO.
     */
    @POST("/mobile/v1/evaluate/record/saveAppraise")
    suspend fun saveAppraise(
        @Body map: MkServiceRecordDetailBO
    ): BaseResponse<Any>

    @GET("/mobile/v1/evaluate/record/getServiceConfigByCode")
    suspend fun getServiceConfigByCode(
        @Query("code") code: String
    ): BaseResponse<MkServiceConfigVO>

    @GET("/mobile/v1/evaluate/record/getServiceRecordDetail")
    suspend fun getServiceRecordDetail(
        @Query("recordId") recordId: String
    ): BaseResponse<MkServiceConfigVO>


    /**
     * Sends api-version 2.0 by default and shares its reply bean with the two evaluation reads
     * above.
     */
    @GET("/mobile/v1/evaluate/record/getRefundConfigByOrderId")
    suspend fun getRefundConfigByOrderId(
        @Query("orderId") orderId: String, @Header("api-version") apiversion: String = "2.0"
    ): BaseResponse<MkServiceConfigVO>


    @POST("/mobile/v1/mkServiceEvaluation/modifyMkServiceEvaluationRecord")
    suspend fun commitServiceEvaluationRecord(
        @Body map: CommitServiceEvaluationRequestBean
    ): BaseResponse<Any>


    /**
     * Paged reply whose elements are MyCommonBean.
     */
    @POST("/mobile/v1/evaluate/record/getMyAppraiseList")
    suspend fun getMyAppraiseList(
        @Body map: MyAppraise
    ): BaseResponse<ListEntity<MyCommonBean>>


    @GET("/mobile/v1/evaluate/record/getUserIntegral")
    suspend fun getUserIntegral(
    ): BaseResponse<MyAppraiseBO>


    /**
     * Returns a bare Int and sends no parameters.
     */
    @GET("/mobile/v1/evaluate/record/waitAppraiseNumByUserId")
    suspend fun waitAppraiseNumByUserId(
    ): BaseResponse<Int>


    /**
     * Posts a SaveMarketPoint body; the reply is untyped.
     */
    @POST("/mobile/v1/marketPointManagement/saveMarketPointDetail")
    suspend fun saveMarketPointDetail(
        @Body map: SaveMarketPoint? = null
    ): BaseResponse<Any>


    /**
     * Relative path. type defaults to the string 1 and userId to AccountHelper.userId;
     * updatePopupStatus uses the same two defaults, so a read and its status update refer to the
     * same type and user unless one is overridden.
     */
    @GET("mobile/v1/scrmYearReport/getPopup")
    suspend fun getPopuInfo(
        @Query("type") type: String = "1", @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<PopInfoResult>


    /**
     * The Kotlin parameter id is sent as hospitalId.
     */
    @GET("/mobile/v1/hospitalServiceInformation/findHospitalServiceInfoByHospitalId")
    suspend fun findHospitalServiceInfoByHospitalId(
        @Query("hospitalId") id: String
    ): BaseResponse<List<FindHospitalServiceInfoByHospitalIdResult>>


    /**
     * type is sent as deviceId and adminId as hospitalId; both are required.
     */
    @GET("/mobile/v1/mEquipment/getEquipmentOwnership")
    suspend fun getEquipmentOwnership(@Query("deviceId") type: String, @Query("hospitalId") adminId: String): BaseResponse<Int>

    @GET("/mobile/v1/equipmentUser/getEquipmentByOne")
    suspend fun getEquipmentByOne(
        @Query("type") type: Int
    ): BaseResponse<EquipmentByOne>

    /**
     * bindFetalEquipment and saveOrUpdateEquipmentUser post the same DeviceInfoBody. This one
     * decodes an FhrDeviceInfo; the other types its reply as Any.
     */
    @POST("/mobile/v1/equipmentUser/bindFetalEquipment")
    suspend fun bindFetalEquipment(
        @Body deviceInfoBody: DeviceInfoBody
    ): BaseResponse<FhrDeviceInfo>

    /**
     * Posts to the bindEquipment path despite the function name.
     */
    @POST("/mobile/v1/equipmentUser/bindEquipment")
    suspend fun saveOrUpdateEquipmentUser(
        @Body deviceInfoBody: DeviceInfoBody
    ): BaseResponse<Any>

    @GET("/mobile/v1/doctor/getDoctorTeamDetails")
    suspend fun getDoctorTeamDetails(
        @Query("userId") userId: String
    ): BaseResponse<PageDoctorTeam>

    /**
     * All four are required, and id is sent as hospitalId. The reply is a plain list, not a paging
     * wrapper.
     */
    @GET("/mobile/v1/doctor/listForHomePage")
    suspend fun getHospitalDoctorList(
        @Query("hospitalId") id: String,
        @Query("userId") userId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<List<MainDoctorInfo>>

    /**
     * Every filter is a non-null String, so each key appears in every request, even when its value
     * is empty.
     */
    @GET("/mobile/v1/doctor/getDoctorPage")
    suspend fun getHospitalDoctorPage(
        @Query("departmentId") departmentId: String,
        @Query("position") position: String,
        @Query("hospitalId") hospitalId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("name") name: String
    ): BaseResponse<DoctorInfo>

    @GET("/mobile/v1/diningScheme/getDiningSchemeEnergyAnalysis")
    suspend fun getDiningSchemeEnergyAnalysis(
        @Query("diningSchemeId") diningSchemeId: String
    ): BaseResponse<NewEnergyAnalysisEntity>

    /**
     * GetDiningSchemeDailyRequest is also the body of getSportDietListByMonth.
     */
    @POST("/mobile/v1/diningScheme/getDiningSchemeDaily")
    suspend fun getDiningSchemeDaily(
        @Body bean: GetDiningSchemeDailyRequest
    ): BaseResponse<List<GetDiningSchemeDailyResult>>

    @POST("/mobile/v1/sportDiet/getSportDietListByMonth")
    suspend fun getSportDietListByMonth(
        @Body map: GetDiningSchemeDailyRequest
    ): BaseResponse<DietMonthData>

    /**
     * Posting a comment returns a DynamicsComments, the same element type that
     * getDynamicsCommentsList pages through.
     */
    @POST("/mobile/v1/dynamicsCommentsForApp/reviewDynamicsComments")
    suspend fun reviewDynamicsComments(
        @Body dynamicsComment: DynamicsCommentVideo
    ): BaseResponse<DynamicsComments>

    /**
     * Posts a ReplyCommentsVideo and decodes the created ReplyComment.
     */
    @POST("/mobile/v1/dynamicsCommentsForApp/replyComments")
    suspend fun replyComments(
        @Body replyComments: ReplyCommentsVideo
    ): BaseResponse<ReplyComment>


    /**
     * getClickSugar and startDiet both take a code and return DietTipsBean; only the path differs.
     */
    @GET("/mobile/v1/sportDiet/getClickSugar")
    suspend fun getClickSugar(
        @Query("code") code: String
    ): BaseResponse<DietTipsBean>

    @GET("/mobile/v1/sportDiet/startDiet")
    suspend fun startDiet(
        @Query("code") code: String
    ): BaseResponse<DietTipsBean>

    /**
     * getFetalHeartHomePageData and getFetalHeartHomePage post the same SugarHomePageData but
     * decode into NewFetalHeartHome and FetalHeartHome respectively.
     */
    @POST("/mobile/v1/monitor/getFetalHeartHomePageData")
    suspend fun getFetalHeartHomePageData(@Body sugarHomePageData: SugarHomePageData): BaseResponse<NewFetalHeartHome>

    @POST("/mobile/v1/monitor/getFetalHeartHomePage")
    suspend fun getFetalHeartHomePage(@Body sugarHomePageData: SugarHomePageData): BaseResponse<FetalHeartHome>

    /**
     * Goes to the /console path group. hospitalId is sent as businessId, and typeIndex as
     * businessType with a default of 1.
     */
    @GET("/console/v1/users/getUserMobile")
    suspend fun getUserMobile(
        @Query("businessId") hospitalId: String, @Query("businessType") typeIndex: Int? = 1
    ): BaseResponse<String>


    @GET("/mobile/v1/hospitalPackage/getHospitalServiceList")
    suspend fun getHospitalServiceList(
        @Query("hospitalId") hospitalId: String
    ): BaseResponse<List<HospitalService>>

    @GET("/mobile/v1/hospitalPackage/getHospitalDepartmentAndPosition")
    suspend fun getHospitalDepartmentAndPosition(
        @Query("hospitalId") hospitalId: String
    ): BaseResponse<HospitalDepartment>

    /**
     * Both hospitalId and packageId are required to resolve the package as a Commodity.
     */
    @GET("/mobile/v1/hospitalPackage/getHospitalPackageDetail")
    suspend fun getHospitalPackageDetail(
        @Query("hospitalId") hospitalId: String,
        @Query("packageId") packageId: String
    ): BaseResponse<Commodity>

    /**
     * Only pageNum and pageSize are non-null; each of the six String filters is dropped when null.
     */
    @GET("/mobile/v1/hospitalPackage/getPackageExpertValueList")
    suspend fun getPackageExpertValueList(
        @Query("categoryServiceId") categoryServiceId: String?,
        @Query("hospitalId") hospitalId: String?,
        @Query("packageId") packageId: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("departmentId") departmentId: String?,
        @Query("position") position: String?,
        @Query("doctorName") doctorName: String?
    ): BaseResponse<DoctorInfo>

    /**
     * Takes no parameters; getHospitalPackageList returns the same list type filtered by
     * hospitalId.
     */
    @GET("/mobile/v1/hospitalPackage/getTszxHospitalPackageList")
    suspend fun getTszxHospitalPackageList(
    ): BaseResponse<List<HospitalPackageList>>

    @GET("/mobile/v1/hospital/getById")
    suspend fun getHospitalInfo(
        @Query("id") id: String
    ): BaseResponse<HospitalInfo>

    /**
     * Posts a HospitalCouponTake body; the reply is untyped.
     */
    @POST("/mobile/v1/couponTake/saveCouponTake")
    suspend fun saveCouponTake(@Body hospitalCouponTake: HospitalCouponTake): BaseResponse<Any>

    /**
     * 获取产检计划列表
     */
    @GET("/mobile/v1/vipObstetricRound/getUserRoundList")
    suspend fun getPregnancyCheckPlanList(
        @Query("pregnantId") pregnantId: String,
        @Query("status") type: String? = null,
        @Query("checkReport") checkReport: Boolean = false, @Query("hospitalId") hospitalId: String? = AccountHelper.selectHospitalId
    ): BaseResponse<CheckPlanDataEntity>

    /**
     * 多学科报告列表
     */
    @GET("/mobile/v1/multiDisciplinary/selectMultiDisciplinaryHealthReport")
    suspend fun getMultiDisciplinaryReportList(
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<List<MultiDisciplinaryReportItem>>

    /**
     * MDT预约确认
     */
    @POST("/mobile/v1/multiDisciplinary/confirmMdtReservation")
    suspend fun confirmMdtReservation(
        @Query("reservationId") reservationId: String,
    ): BaseResponse<Any>

    /**
     * Follows the same shape as confirmMdtReservation: reservationId in the query of a body-less
     * POST.
     */
    @POST("/mobile/v1/reproReservation/confirm")
    suspend fun confirmReproReservation(
        @Query("reservationId") reservationId: String
    ): BaseResponse<Any>

    /**
     * 检前规范
     */
    @GET("/mobile/v1/vipObstetricRound/getHomeCheckRemindCard")
    suspend fun getHomeCheckRemindCardData(
        @Query("pregnantId") pregnantId: String = AccountHelper.pregnancyInfo?.id ?: "",
        @Header("userId") userId: String = AccountHelper.userId
    ): BaseResponse<OnGetHomeCheckRemindCardData>

    /**
     * 检查详情（产检详情）
     */
    @GET("/mobile/v1/vipObstetricRound/getUserRoundDetail")
    suspend fun getPregnancyCheckDetail(
        @Query("userId") userId: String,
        @Query("roundId") roundId: String,
        @Query("hospitalRoundId") hospitalRoundId: String,
        @Header("api-version") apiversion: String = "2.0"
    ): BaseResponse<CheckDetailEntity>

    /**
     * Posts an UpdateNonVipRoundBean; the reply is untyped.
     */
    @POST("/mobile/v1/vipObstetricRound/updateNonVipRound")
    suspend fun updateNonVipRound(
        @Body params: UpdateNonVipRoundBean
    ): BaseResponse<Any>

    /**
     * type defaults to 1.
     */
    @GET("/mobile/v1/vipPsychology/checkUserPsychologyCount")
    suspend fun checkUserPsychologyCount(
        @Query("type") type: Int = 1
    ): BaseResponse<OnCheckUserPsychologyCountBean>


    /**
     * userId defaults to the current AccountHelper user.
     */
    @GET("/mobile/v1/vipPsychologyReservation/getReservationListByUserId")
    suspend fun getReservationListByUserId(
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<List<OnGetReservationListItemBean>>

    /**
     * A GET that takes only the reservation id.
     */
    @GET("/mobile/v1/vipReservation/sendUpdateReservationMsg")
    suspend fun sendUpdateReservationMsg(
        @Query("id") id: String
    ): BaseResponse<Any>

    /**
     * Posts a FollowUpReservation body to the vipReservation save path.
     */
    @POST("/mobile/v1/vipReservation/saveOrUpdateReservation")
    suspend fun saveOrUpdateReservation(
        @Body followUpReservation: FollowUpReservation? = null
    ): BaseResponse<Any>

    @GET("/mobile/v1/doctor/getPsychologyDoctorList")
    suspend fun getPsychologyDoctorList(
    ): BaseResponse<List<OnGetPsychologyDoctorListItemBean>>

    /**
     * The saved OnSaveOrUpdateReservationBean is echoed back as the reply.
     */
    @POST("/mobile/v1/vipPsychologyReservation/saveOrUpdateReservation")
    suspend fun saveOrUpdatePsyReservation(
        @Body params: OnSaveOrUpdateReservationBean
    ): BaseResponse<OnSaveOrUpdateReservationBean>

    @GET("/mobile/v1/topic/getChargingCourseList")
    suspend fun getChargingCourseList(
    ): BaseResponse<List<OnGetChargingCourseListBean>>

    /**
     * The topic id goes in the query of a body-less POST.
     */
    @POST("/mobile/v1/topic/updateTopicStudentNum")
    suspend fun updateTopicStudentNum(
        @Query("id") id: String
    ): BaseResponse<Any>

    /**
     * Keyed by topicId and decoded as a single TopicCourseDetail.
     */
    @GET("/mobile/v1/topicDetails/getTopicCourseDetailList")
    suspend fun getSelectTopicDetailsList(
        @Query("topicId") topicId: String
    ): BaseResponse<TopicCourseDetail>


    /**
     * UploadVipReportBean is both the body and the reply type.
     */
    @POST("/mobile/v1/vipReportInfo/uploadVipReport")
    suspend fun uploadVipReport(
        @Body params: UploadVipReportBean
    ): BaseResponse<UploadVipReportBean>


    /**
     * type is a String here, and userId defaults to the current user.
     */
    @GET("/mobile/v1/moveHomeServiceRecord/pageMoveHomeServiceRecord")
    suspend fun pageMoveHomeServiceRecord(
        @Query("type") type: String, @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<List<PageMoveHomeServiceRecordResultBean>>

    /**
     * Relative path. Returns the generated records as VaccinPlanDetailResult, the same element
     * type that getBabyVaccineRecordList lists.
     */
    @POST("mobile/v1/babyVaccineRecord/generateBabyVaccineRecord")
    suspend fun generateBabyVaccineRecord(
        @Body body: VaccinPlanDetailRequest?
    ): BaseResponse<List<VaccinPlanDetailResult>>

    /**
     * Paged search. Its elements share the DefinitionCommonList type that getFoodDetail returns
     * for a single id.
     */
    @POST("/mobile/v1/definitionCommon/getDefinitionCommonByParam")
    suspend fun getDefinitionCommonByParam(
        @Body temperatureHistoryData: DefinitionCommon
    ): BaseResponse<ListEntity<DefinitionCommonList>>

    /**
     * A POST with only the id in the query and an empty body.
     */
    @POST("/mobile/v1/definitionCommon/getDefinitionCommonDetail")
    suspend fun getFoodDetail(
        @Query("id") id: String
    ): BaseResponse<DefinitionCommonList>

    /**
     * definitionId in the query; the reply is a list of DescribeBy.
     */
    @POST("/mobile/v1/definitionDescribe/getDescribeByDefinitionId")
    suspend fun getDescribeByDefinitionId(
        @Query("definitionId") definitionId: String
    ): BaseResponse<List<DescribeBy>>


    /**
     * Its typed reply is Any. getCookIdentifyResult and getCookIdentifySuggestion both read by
     * requestId, so following up on an identification needs that id.
     */
    @POST("/mobile/v1/agent/cookIdentify")
    suspend fun cookIdentify(
        @Body cookIdentifyRequest: CookIdentifyRequest
    ): BaseResponse<Any>


    @GET("/mobile/v1/agent/getCookIdentifyResult")
    suspend fun getCookIdentifyResult(
        @Query("requestId") requestId: String
    ): BaseResponse<DietAIResult>


    /**
     * userId is required here, with no AccountHelper default.
     */
    @GET("/mobile/v1/agent/getCookIdentifySuggestion")
    suspend fun getCookIdentifySuggestion(
        @Query("requestId") requestId: String, @Query("userId") userId: String
    ): BaseResponse<CookSuggestion>

    @GET("/mobile/v1/report/displayTable")
    suspend fun getReportDisplayTable(
    ): BaseResponse<Int>

    /**
     * The defaults give checkResult=true, reportStatus=2 and pageSize=20, so
     * getPageVipReportInfoVO(1) asks for page 1 of 20. The reply is a plain list, not a
     * ListEntity.
     */
    @GET("/mobile/v1/vipReportInfo/pageVipReportInfoVO")
    suspend fun getPageVipReportInfoVO(
        @Query("pageNum") pageNum: Int,
        @Query("checkResult") checkResult: Boolean = true,
        @Query("reportStatus") reportStatus: String = "2",
        @Query("pageSize") pageSize: Int = 20
    ): BaseResponse<List<MyReporyBean>>

    /**
     * id is sent as reportId.
     */
    @GET("/mobile/v1/vipReportInfo/getVipReportInfoVO")
    suspend fun getVipReportInfoVO(
        @Query("reportId") id: String
    ): BaseResponse<ReportItemBean>

    /**
     * Calls the getWechatMiniProgram path and decodes ReservationInfoMiniPBean.
     */
    @GET("/mobile/v1/reservation/getWechatMiniProgram")
    suspend fun getPendingVisitCount(
    ): BaseResponse<ReservationInfoMiniPBean>

    /**
     * id is sent as roundId.
     */
    @GET("/mobile/v1/vipObstetricExtend/getMobileExtendByRoundId")
    suspend fun getPregnancyCheckReport(
        @Query("roundId") id: String
    ): BaseResponse<CheckReportInfo>


    /**
     * 获取合同列表
     */
    @GET("/mobile/v1/contract/getContractList")
    suspend fun getContractList(
        @Query("status") status: String, @Query("userId") userId: String
    ): BaseResponse<List<MyContractResultBean>>


    /**
     * The UpdateContractResult returned here is the body that updateContract posts.
     */
    @GET("/mobile/v1/contract/getContractById")
    suspend fun getContractById(
        @Query("contractId") contractId: String
    ): BaseResponse<UpdateContractResult>


    /**
     * The preview location comes back as a plain String for the given contractId.
     */
    @GET("/mobile/v1/contract/getPreviewUrl")
    suspend fun getPreviewUrl(
        @Query("contractId") contractId: String
    ): BaseResponse<String>

    @POST("/mobile/v1/contract/updateContract")
    suspend fun updateContract(
        @Body updateContractResult: UpdateContractResult
    ): BaseResponse<Any>


    /**
     * Takes no arguments and returns a Boolean.
     */
    @GET("/mobile/v1/sisensing/isTodaySugar")
    suspend fun isTodayDySugar(
    ): BaseResponse<Boolean>


    /**
     * Relative path. bean is the JSON body, while type and userId travel as query keys with the
     * same defaults as getPopuInfo.
     */
    @POST("mobile/v1/scrmYearReport/updatePopupStatus")
    suspend fun updatePopupStatus(
        @Body bean: PopDataDTO, @Query("type") type: String = "1", @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<Any>


    /**
     * Relative path; posts back the GetYearReportByUserIdResult that getYearReportByUserId
     * returns.
     */
    @POST("mobile/v1/scrmYearReport/updateYearReport")
    suspend fun updateYearReport(
        @Body bean: GetYearReportByUserIdResult
    ): BaseResponse<Any>


    // 最上层
    @GET("mobile/v1/sugarControl/listSugarControl")
    suspend fun listSugarControl(
        @Query("parentId") parentId: String = "0", @Query("status") status: Int = 1
    ): BaseResponse<List<SugarControlItemBean>>

    /**
     * Relative path. searchParam takes the Kotlin parameter named parentId, and pageNum the one
     * named status; listSugarControlSearch("rice") sends searchParam=rice&pageNum=1&pageSize=15.
     */
    @GET("mobile/v1/sugarControl/listSugarControlDetail")
    suspend fun listSugarControlSearch(
        @Query("searchParam") parentId: String, @Query("pageNum") status: Int = 1, @Query("pageSize") pageSize: Int = 15
    ): BaseResponse<ListEntity<SugarControlItemBean>>

    /**
     * Same UserMedicineRecord body as the other sportDiet list calls, but decoded as
     * SportDietListByTodayNew.
     */
    @POST("/mobile/v1/sportDiet/getSportDietListByNew")
    suspend fun getSportDietListByNew(
        @Body map: UserMedicineRecord
    ): BaseResponse<SportDietListByTodayNew>

    /**
     * Posts FetalHeartReport batches. stopReport sends no id, so nothing here ties a stop to a
     * particular report.
     */
    @POST("/mobile/v1/realTimeFetal/incrementalReporting")
    suspend fun incrementalReporting(@Body report: FetalHeartReport): BaseResponse<Any>

    /**
     * A POST with neither body nor parameters.
     */
    @POST("/mobile/v1/realTimeFetal/stopReport")
    suspend fun stopReport(): BaseResponse<Any>

    /**
     * All three keys are required. The returned CookbookInfo is the body that
     * saveDietMonitorHistory posts.
     */
    @GET("/mobile/v1/diningScheme/getDiningSchemeCookbook")
    suspend fun getDiningSchemeCookbook(
        @Query("cookId") cookId: String,
        @Query("diningSchemeId") diningSchemeId: String,
        @Query("mealCode") mealCode: String
    ): BaseResponse<CookbookInfo>


    /**
     * Posts to the saveCookbookToDietRecord path despite the function name.
     */
    @POST("/mobile/v1/diningScheme/saveCookbookToDietRecord")
    suspend fun saveDietMonitorHistory(
        @Body cookbookInfo: CookbookInfo
    ): BaseResponse<Any>

    /**
     * Both ids are query keys on a body-less POST; userId has no default.
     */
    @POST("/mobile/v1/diningScheme/updateUserMonitorTask")
    suspend fun updateUserMonitorTask(
        @Query("taskId") taskId: String,
        @Query("userId") userId: String
    ): BaseResponse<Any>

    @POST("/mobile/v1/recommendation/saveOrUpdateRecommendation")
    suspend fun saveOrUpdateRecommendation(
        @Body recommendationBean: RecommendationBean
    ): BaseResponse<Any>


    /**
     * userId is required and the reply is decoded as UserLevelInfo.
     */
    @GET("/mobile/v1/definition/getDefinitionByUserId")
    suspend fun getDefinitionByUserId(
        @Query("userId") userId: String
    ): BaseResponse<UserLevelInfo>

    /**
     * Same List<HospitalPackageList> reply as getTszxHospitalPackageList, but filtered by
     * hospitalId.
     */
    @GET("/mobile/v1/hospitalPackage/getHospitalPackageList")
    suspend fun getHospitalPackageList(
        @Query("hospitalId") hospitalId: String
    ): BaseResponse<List<HospitalPackageList>>

    /**
     * Reads the FetalMovementConfigBean that saveOrUpdateFetalMovementConfig writes;
     * getFetalMovementConfig above decodes a different model.
     */
    @GET("/mobile/v1/scheme/getSchemeConfigFetalMovement")
    suspend fun getSchemeConfigFetalMovement(
    ): BaseResponse<FetalMovementConfigBean>


    /**
     * The whole config bean is the body; the reply is untyped.
     */
    @POST("/mobile/v1/scheme/saveOrUpdateFetalMovementConfig")
    suspend fun saveOrUpdateFetalMovementConfig(@Body fmcb: FetalMovementConfigBean): BaseResponse<Any>


    /**
     * Relative path. pageNum is sent as monitorType with default 5, and pageSize as status with
     * default 1.
     */
    @GET("mobile/v1/schemeConfig/getSchemeCountByParam")
    suspend fun getSchemeCountByParam(
        @Query("monitorType") pageNum: String = "5",
        @Query("status") pageSize: Int = 1
    ): BaseResponse<String>

    /**
     * userId defaults to the current AccountHelper user.
     */
    @GET("/mobile/v1/scheme/getMyMonitorList")
    suspend fun getMyHealthPlan(
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<List<HealthPlanInfo>>

    /**
     * Returns a Boolean; the id is carried in the query of a body-less POST.
     */
    @POST("/mobile/v1/rExecutableRecord/completeById")
    suspend fun completeRExecutableRecordById(@Query("id") id: String): BaseResponse<Boolean>

    /**
     * userId defaults to the current AccountHelper user; the reply is a list of MainTaskInfo.
     */
    @GET("/mobile/v1/scheme/getUserToDayMonitorTask")
    suspend fun getTaskList(
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<List<MainTaskInfo>>

    /**
     * Both keys are required; the reply is a list of counts per column.
     */
    @GET("/mobile/v1/columnContent/countOrgnationColumnContent")
    suspend fun countOrgnationColumnContent(
        @Query("orgnationId") orgnationId: String, @Query("parentCode") parentCode: String
    ): BaseResponse<List<CountOrgnationColumnContentBean>>

    /**
     * Returns a plain String for the given userId.
     */
    @GET("/mobile/v1/columnContent/getGroupByUserId")
    suspend fun getGroupByUserId(
        @Query("userId") userId: String
    ): BaseResponse<String>


    /**
     * Relative path. parentId defaults to a fixed id string, so a bare call always asks for the
     * same tree root.
     */
    @GET("mobile/v1/categoryContent/getCategoryContentTreeForApp")
    suspend fun getCategoryContentTreeForApp(
        @Query("parentId") id: String = "2006269852821008385"
    ): BaseResponse<List<GetLiveBroadcastCategoryContentForAppResultBean>>

    /**
     * Four functions bind this path: this one sends only orgnationId and code, the two getNew
     * variants add newVersion and liveStreamingMerge, and getKnowledgeVideoData adds category
     * filters. Only getNewHomeMainpageData decodes something other than GrowthTutorialEntity.
     */
    @GET("/mobile/v1/columnContent/getHomeFloorListByHosIdAndCode")
    suspend fun getHomeFloorListByHosIdAndCode(
        @Query("orgnationId") id: String, @Query("code") code: String
    ): BaseResponse<List<GrowthTutorialEntity>>

    /**
     * The defaults make getNewHomeFloorListByHosIdAndCode(id) send newVersion=1,
     * liveStreamingMerge=1 and code=home_growthtutorial.
     */
    @GET("/mobile/v1/columnContent/getHomeFloorListByHosIdAndCode")
    suspend fun getNewHomeFloorListByHosIdAndCode(
        @Query("orgnationId") id: String, @Query("newVersion") newVersion: String = "1", @Query("liveStreamingMerge") liveStreamingMerge: String = "1", @Query("code") code: String = "home_growthtutorial"
    ): BaseResponse<List<GrowthTutorialEntity>>

    /**
     * Same path and flags, but code defaults to column_home and the list is decoded as
     * NewMainPageColumnContentSub.
     */
    @GET("/mobile/v1/columnContent/getHomeFloorListByHosIdAndCode")
    suspend fun getNewHomeMainpageData(
        @Query("orgnationId") id: String, @Query("newVersion") newVersion: String = "1", @Query("liveStreamingMerge") liveStreamingMerge: String = "1", @Query("code") code: String = "column_home"
    ): BaseResponse<List<NewMainPageColumnContentSub>>


    /**
     * pregnancyStatus is an Int; all three keys are required.
     */
    @GET("/mobile/v1/userMonitorCardConfig/getUserMonitorCardConfig")
    suspend fun getUserMonitorCardConfig(
        @Query("hospitalId") hospitalId: String, @Query("pregnancyStatus") pregnancyStatus: Int, @Query("userId") userId: String
    ): BaseResponse<UserMonitorCardConfigBean>


    /**
     * Posts a SaveUserMonitorCardConfigBean; the reply is untyped.
     */
    @POST("/mobile/v1/userMonitorCardConfig/saveUserMonitorCardConfig")
    suspend fun saveUserMonitorCardConfig(@Body params: SaveUserMonitorCardConfigBean): BaseResponse<Any>


    /**
     * 根据知识导览详情code和hospitalId查询列表
     */
    @GET("/mobile/v1/columnContent/getHomeFloorListByHosIdAndCode")
    suspend fun getKnowledgeVideoData(
        @Query("orgnationId") id: String, //院区id
        @Query("code") code: String, //参考分层的code 配置
        @Query("categoryId") categoryId: String, //一级课程分类id
        @Query("courseSubcategories") courseSubcategories: List<String>? = null, //多选参
        @Query("courseSubcategory") courseSubcategory: String? = null, //子分类
        @Query("filterLabelIds") filterLabelIds: List<String>? = null, //子分类id
        @Query("pregnancyStageLabelIds") pregnancyStageLabelIds: List<String>? = null, //孕期阶段类型
        @Query("sportIds") sportIds: List<String>? = null //运动类型id
    ): BaseResponse<List<GrowthTutorialEntity>>


    /**
     * 用户知识导览推荐列表
     */
    @GET("/mobile/v1/columnContent/getUserKnowledgeRecommendList")
    suspend fun getUserKnowledgeRecommendList(
        @Query("field") field: String? = null, @Query("order") order: String? = null, @Query("pageNum") pageNum: Int? = null, @Query("pageSize") pageSize: Int? = null
    ): BaseResponse<List<RecommendKnowledgeBean>>


    /**
     * 根据院区和分类code获取课程筛选条件
     */
    @GET("/mobile/v1/columnContent/getHomeFloorCourseFilterOptions")
    suspend fun getKnowledgeCourseFilterLabels(
        @Query("orgnationId") id: String, @Query("code") code: String
    ): BaseResponse<OnGetKnowledgeCourseFilterLabels>


    /**
     * 助孕_我的周期
     */
    @GET("/mobile/v1/menstrualCycle/getUserCycleRecordList")
    suspend fun getUserCycleRecordList(
        @Query("dateMonth") dateMonth: String, @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<List<GetUserCycleRecordListResult>>

    /**
     * userId defaults to the current AccountHelper user.
     */
    @GET("/mobile/v1/menstrualCycle/getGoodPregnancyCalendar")
    suspend fun getGoodPregnancyCalendar(
        @Query("userId") userId: String = AccountHelper.userId
    ): BaseResponse<GetGoodPregnancyCalendarResult>


    /**
     *是否允许浏览
     */
    @GET("/mobile/v1/columnContent/checkColumnContentStatus")
    suspend fun checkColumnContentStatus(
        @Query("code") code: String, @Query("contentId") contentId: String, @Query("hospitalId") hospitalId: String
    ): BaseResponse<Int>


    /**
     *是否开启实时监测
     */
    @GET("/mobile/v1/realTimeFetal/getRealTimeSwitch")
    suspend fun getRealTimeSwitch(
    ): BaseResponse<String>


    /**
     * selectNewHistoryListData and selectNewHistoryListDataeEntity request the same path with the
     * same keys and a default pageSize of 10. This one decodes MovementHistoryTotal, the type
     * getFetalMovementTodayListForApp returns.
     */
    @GET("/mobile/v1/monitor/getFetalMovementListForApp")
    suspend fun selectNewHistoryListData(
        @Query("userId") userId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<MovementHistoryTotal>

    /**
     * Decodes the same path's response as a paged ListEntity of MovementHistoryBean, so the caller
     * picks the function by the bean it needs.
     */
    @GET("/mobile/v1/monitor/getFetalMovementListForApp")
    suspend fun selectNewHistoryListDataeEntity(
        @Query("userId") userId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<ListEntity<MovementHistoryBean>>
}
