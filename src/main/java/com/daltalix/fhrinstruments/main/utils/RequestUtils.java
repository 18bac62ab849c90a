/*
 * Wraps a set of remote calls so each screen can start a request with one static call and get the
 * result on a MyObserver. Every method takes the calling Activity, the request arguments and an
 * observer. It asks RetrofitUtils.getApiUrl() for the service, calls the endpoint of the same name
 * with the arguments unchanged, applies the transformer RxHelper.observableIO2Main built from that
 * Activity, and subscribes the observer. The class keeps no state of its own and its methods need
 * no call order; results and errors reach the caller only through the observer. No method returns
 * the subscription, so cancelling a request or tying it to the Activity's life can only happen
 * inside the transformer or the observer.
 */
package com.daltalix.fhrinstruments.main.utils;

import android.app.Activity;

import com.daltalix.common.bean.RecodData;
import com.daltalix.common.http.MyObserver;
import com.daltalix.common.http.RxHelper;
import com.daltalix.fhrinstruments.homehealth.bean.DeviceBody;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmenByApp;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentBind;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByService;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentInfo;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList;
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage;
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
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit;

import java.util.List;

@Deprecated(since = "废弃 框架没走 异常处理不全, 逐步替换")
public class RequestUtils {
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";


    /**
     * The device MAC string is the only argument, and the observer receives a list of
     * EquipmentBind records for it; subscribing here starts the call at once, before this method
     * returns.
     */
    public static void checkEquipmentBind(Activity mActivity, String mac, MyObserver<List<EquipmentBind>> callBack) {
        RetrofitUtils.getApiUrl().checkEquipmentBind(mac)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    /**
     * The same MonitorData object is sent whether the record is new or an update, and the observer
     * gets the RecodData the endpoint returns.
     */
    public static void saveOrUpdateMonitorData(Activity mActivity, MonitorData monitorData, MyObserver<RecodData> callBack) {
        RetrofitUtils.getApiUrl().saveOrUpdateMonitorData(monitorData)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    /**
     * The integer id goes out as the only argument, and the reply is delivered as a
     * JournalDataList.
     */
    public static void getGMonitorData(Activity mActivity, int id, MyObserver<JournalDataList> callBack) {
        RetrofitUtils.getApiUrl().getGMonitorData(id)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    /**
     * The sugar, pressure and temperature home pages all send a SugarHomePageData and expect a
     * JaundiceHomePage back, so one observer type can serve all three.
     */
    public static void getSugarHomePageData(Activity mActivity, SugarHomePageData monitorData, MyObserver<JaundiceHomePage> callBack) {
        RetrofitUtils.getApiUrl().getSugarHomePageData(monitorData)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    /**
     * Sends the same SugarHomePageData request as the sugar page, but the reply is a WeightHome.
     */
    public static void getWeightHomePageData(Activity mActivity, SugarHomePageData monitorData, MyObserver<WeightHome> callBack) {
        RetrofitUtils.getApiUrl().getWeightHomePageData(monitorData)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    /**
     * The observer is typed Object, so the caller learns only whether the call completed or
     * failed, not a typed payload.
     */
    public static void insertOrEdit(Activity mActivity, InsertOrEdit monitorData, MyObserver<Object> callBack) {
        RetrofitUtils.getApiUrl().insertOrEdit(monitorData)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    public static void saveCouponTake(Activity mActivity, CouponTake couponTake, MyObserver<Object> callBack) {
        RetrofitUtils.getApiUrl().saveCouponTake(couponTake)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    public static void getPressureHomePageData(Activity mActivity, SugarHomePageData monitorData, MyObserver<JaundiceHomePage> callBack) {
        RetrofitUtils.getApiUrl().getPressureHomePageData(monitorData)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    public static void getTemperatureHomePageData(Activity mActivity, SugarHomePageData monitorData, MyObserver<JaundiceHomePage> callBack) {
        RetrofitUtils.getApiUrl().getTemperatureHomePageData(monitorData)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    /**
     * pageNum and pageSize are forwarded exactly as given, with no range check here, so any paging
     * rules are those of the endpoint.
     */
    public static void getEquipmentUserByParam(Activity mActivity, int pageNum, int pageSize, MyObserver<EquipmentList> callBack) {
        RetrofitUtils.getApiUrl().getEquipmentUserByParam(pageNum, pageSize)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    public static void getEquipmenByApp(Activity mActivity, DeviceBody body, MyObserver<EquipmenByApp> callBack) {
        RetrofitUtils.getApiUrl().getEquipmenByApp(body)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    public static void getEquipmentByService(Activity mActivity, EquipmentByService body, MyObserver<List<EquipmentInfo>> callBack) {
        RetrofitUtils.getApiUrl().getEquipmentByService(body)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    /**
     * No request data is needed; the Activity and the observer are the only inputs.
     */
    public static void getSugarTypes(Activity mActivity, MyObserver<List<SugarTypes>> callBack) {
        RetrofitUtils.getApiUrl().getSugarTypes()
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    /**
     * Argument order matters: diabetesType goes first and userId second, matching the service
     * method's parameters.
     */
    public static void updatePregnantByUserId(Activity mActivity, int diabetesType, String userId, MyObserver<Object> callBack) {
        RetrofitUtils.getApiUrl().updatePregnantByUserId(diabetesType, userId)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    /**
     * The request object is a TemperatureHistoryData while the reply is a list of
     * WeightHistoryData, so callers must build that type to ask for weight history.
     */
    public static void selectWeightHistoryData(Activity mActivity, TemperatureHistoryData monitorData, MyObserver<List<WeightHistoryData>> callBack) {
        RetrofitUtils.getApiUrl().selectWeightHistoryData(monitorData)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

    public static void getPlanList(Activity activity, PlanRequestData info, MyObserver<List<Plan>> observer) {
        RetrofitUtils.getApiUrl().getPlanList(info)
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * time and userId are passed as plain strings in that order, and the observer receives an
     * Integer.
     */
    public static void existsSugarRecord(Activity mActivity, String time, String userId, MyObserver<Integer> observer) {
        RetrofitUtils.getApiUrl().existsSugarRecord(time, userId)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(observer);
    }


    /**
     * page, size and status are forwarded unchanged in that order, and the reply is a single
     * MyOrder.
     */
    public static void getAppOrderList(Activity mActivity, int page, int size, int status, MyObserver<MyOrder> callBack) {
        RetrofitUtils.getApiUrl().getAppOrderList(page, size, status)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(callBack);
    }

}
