/*
 * Declares the app's server endpoints as one Retrofit interface. Each method's annotations give
 * the HTTP verb, the path and the query or body parameters, and Retrofit generates the
 * implementation. Every call returns an RxJava Observable of BaseResponseRequest wrapping the
 * typed payload, and the request is only sent when that Observable is subscribed. Paths begin with
 * a slash, so they resolve against the host root of the base URL and replace any path the base URL
 * carries. Endpoints cover verification codes, dictionaries, health monitoring, device binding,
 * plans, pregnancy info, shopping, orders, coupons, content and promotion codes.
 */
package com.daltalix.fhrinstruments.main.utils;

import com.daltalix.account.bean.PregnancyInfo;
import com.daltalix.common.bean.BaseResponseRequest;
import com.daltalix.common.bean.RecodData;
import com.daltalix.common.bean.SaveMarketPoint;
import com.daltalix.fhrinstruments.homehealth.bean.ContentById;
import com.daltalix.fhrinstruments.homehealth.bean.DataByParamVo;
import com.daltalix.fhrinstruments.homehealth.bean.DeviceBody;
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmenByApp;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentBind;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByService;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentInfo;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList;
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage;
import com.daltalix.fhrinstruments.homehealth.bean.JournalData;
import com.daltalix.fhrinstruments.homehealth.bean.JournalDataList;
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData;
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData;
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes;
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureHistoryData;
import com.daltalix.fhrinstruments.homehealth.bean.WeightHistoryData;
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome;
import com.daltalix.fhrinstruments.main.bean.MyOrder;
import com.daltalix.fhrinstruments.productive.entity.Plan;
import com.daltalix.fhrinstruments.productive.entity.PlanRequestData;
import com.daltalix.fhrinstruments.shoppingmall.bean.CouponTake;
import com.daltalix.fhrinstruments.shoppingmall.bean.DepartmentAddressByHospital;
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit;
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingCartOrPurchase;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口暂时都放在一起
 */

public interface ApiUrl {

    /**
     * All three values go into the query string of a GET, for example clientId=a&mobile=b&type=1,
     * and Retrofit URL-encodes them. A null clientId or mobile is left out of the URL rather than
     * sent empty. type is a primitive int, so it is always sent.
     */
    @GET("/console/v1/mobileVerification/sendVerificationCode")
    Observable<BaseResponseRequest<Object>> getSendVerificationCode(@Query("clientId") String clientId, @Query("mobile") String mobile,
                                                                    @Query("type") int type);

    /**
     * Has no parameters, so every call requests the same URL. The payload type is Object, so Gson
     * turns the data into generic maps, lists, strings and doubles rather than a typed bean, and
     * callers must convert it themselves.
     */
    @GET("/console/v1/dictionary/getDictionaryByParam")
    Observable<BaseResponseRequest<Object>> getDictionaryByParam();

    /* 血糖接口*/
    @POST("/mobile/v1/monitor/getSugarTypes")
    Observable<BaseResponseRequest<List<SugarTypes>>> getSugarTypes();

    /**
     * 获取血压首页数据
     */
    @POST("/mobile/v1/monitor/getPressureHomePageData")
    Observable<BaseResponseRequest<JaundiceHomePage>> getPressureHomePageData(@Body SugarHomePageData body);

    /**
     * 体温获取首页
     */
    @POST("/mobile/v1/monitor/getTemperatureHomePageData")
    Observable<BaseResponseRequest<JaundiceHomePage>> getTemperatureHomePageData(@Body SugarHomePageData body);

    /**
     * 昨天、实时、7日、30日血糖曲线数据接口
     */
    @POST("/mobile/v1/monitor/getSugarHomePageData")
    Observable<BaseResponseRequest<JaundiceHomePage>> getSugarHomePageData(@Body SugarHomePageData body);

    /**
     * 获取体重首页数据
     */
    @POST("/mobile/v1/monitor/getWeightHomePageData")
    Observable<BaseResponseRequest<WeightHome>> getWeightHomePageData(@Body SugarHomePageData body);

    /**
     * Sends the query as a JSON body of type TemperatureHistoryData and expects a list of
     * WeightHistoryData back. The request and response use different classes, so renaming or
     * changing fields in either class changes what this call sends or can read.
     */
    @POST("/mobile/v1/monitor/selectWeightHistoryData")
    Observable<BaseResponseRequest<List<WeightHistoryData>>> selectWeightHistoryData(@Body TemperatureHistoryData body);

    /**
     * 查询监测数据
     *
     * @param timeStamp
     * @return
     */
    @GET("/mobile/v1/monitor/existsSugarRecord")
    Observable<BaseResponseRequest<Integer>> existsSugarRecord(@Query("timeStamp") String timeStamp, @Query("userId") String userId);

    /**
     * sugar/weight/pressure/temperature Save Data
     */

    @POST("/mobile/v1/monitor/saveOrUpdateMonitorData")
    Observable<BaseResponseRequest<RecodData>> saveOrUpdateMonitorData(@Body MonitorData body);

    /**
     * 绑定设备 保存&修改 设备信息和用户关系
     */
    @POST("/mobile/v1/equipmentUser/bindEquipment")
    Observable<BaseResponseRequest<Object>> saveOrUpdateEquipmentUser(@Body DeviceInfoBody body);

    /**
     * 设备列表
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("/mobile/v1/equipmentUser/getEquipmentUserByParam")
    Observable<BaseResponseRequest<EquipmentList>> getEquipmentUserByParam(@Query("pageNum") int pageNum,
                                                                                               @Query("pageSize") int pageSize);

    /**
     * 获取当前用户设备信息
     */
    @POST("/mobile/v1/equipment/getEquipmenByApp")
    Observable<BaseResponseRequest<EquipmenByApp>> getEquipmenByApp(@Body DeviceBody body);

    /**
     * 根据设备mac地址lu，获取设备信息
     */
    @POST("/mobile/v1/equipment/getEquipmentByService")
    Observable<BaseResponseRequest<List<EquipmentInfo>>> getEquipmentByService(@Body EquipmentByService body);

    /**
     * 绑定设备check
     * 校验此设备是否已绑定：0 未绑定 / 1 已绑定
     */
    @GET("/mobile/v1/equipmentUser/checkEquipmentBind")
    Observable<BaseResponseRequest<List<EquipmentBind>>> checkEquipmentBind(@Query("mac") String body);


    /**
     * 化验单折线图列表接口
     * 1体温、2血压(只有高血压才有血压)、3体重、4血糖
     */
    @POST("/mobile/v1/monitor/getMonitorFetalDataByParamVo")
    Observable<BaseResponseRequest<JournalData>> getMonitorFetalDataByParamVo(@Body DataByParamVo body);

    /**
     * 关于G经验
     */
    @POST("/mobile/v1/monitor/getGMonitorData")
    Observable<BaseResponseRequest<JournalDataList>> getGMonitorData(@Query("businessId") int businessId);

    /**
     * 获取基础计划
     */
    @POST("/mobile/v1/basePlan/getBasePlanByParams")
    Observable<BaseResponseRequest<List<Plan>>> getPlanList(@Body PlanRequestData body);

    /**
     * 更新孕期
     *
     * @param parityRecord
     * @return
     */
    @POST("/mobile/v1/pregnant/saveOrUpdatePregnantInfo")
    Observable<BaseResponseRequest<PregnancyInfo>> modifyPregnancyInfo(@Body PregnancyInfo parityRecord);

    /**
     * 加入购物车 & 申请加购
     * status（0加入购物车；1申请加购）
     *
     * @param body
     * @return
     */
    @POST("/mobile/v1/shoppingCart/saveShoppingCartOrPurchase")
    Observable<BaseResponseRequest<Object>> saveShoppingCartOrPurchase(@Body ShoppingCartOrPurchase body);

    /**
     * 获取订单信息
     * status 0全部 --> 1待付款 1待审核 2待发货 3已发货（待收货） 4已完成 5已评价
     */
    @GET("/mobile/v1/order/getAppOrderList")
    Observable<BaseResponseRequest<MyOrder>> getAppOrderList(@Query("pageNum") int currPage, @Query("pageSize") int pageSize,
                                                             @Query("status") int status);

    /**
     * 获取科室联系方式
     *
     * @param hospitalId
     * @return
     */
    @GET("/mobile/v1/department/getDepartmentAddressByHospitalId")
    Observable<BaseResponseRequest<DepartmentAddressByHospital>> getDepartmentAddressByHospitalId(@Query("hospitalId") String hospitalId);

    /**
     * 领取优惠券
     *
     * @param body
     * @return
     */
    @POST("/mobile/v1/couponTake/saveCouponTake")
    Observable<BaseResponseRequest<Object>> saveCouponTake(@Body CouponTake body);

    /**
     * Posts an InsertOrEdit body as JSON to the order path. The result type is Object, so any
     * order data in the reply is not mapped onto a typed class.
     */
    @POST("/mobile/v1/order/insertOrEdit")
    Observable<BaseResponseRequest<Object>> insertOrEdit(@Body InsertOrEdit body);

    /**
     * id is a long, and Retrofit writes it into the query string as its decimal text, for example
     * id=42. The reply's payload is mapped onto ContentById.
     */
    @GET("/mobile/v1/content/getContentById")
    Observable<BaseResponseRequest<ContentById>> getContentById(@Query("id") long id);

    /**
     * 上报修改孕期 请传0
     *
     * @param type
     * @param userId
     * @return
     */
    @GET("/mobile/v1/monitor/updatePregnantByUserId")
    Observable<BaseResponseRequest<Object>> updatePregnantByUserId(@Query("diabetesType") int type, @Query("userId") String userId);

    /**
     * 保存推广码信息
     */
    @POST("/mobile/v1/marketPointManagement/saveMarketPointDetail")
    Observable<BaseResponseRequest<Object>> saveMarketPointDetail(@Body SaveMarketPoint body);
}
