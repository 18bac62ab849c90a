/*
 * Registers a table of string paths against fully qualified class names with LRouter. It also
 * offers one entry point that runs a list of per-class autowiredInject helpers on a given object.
 * registerRouter builds one RouteMeta per path and hands it to LRouter.registerRoute, so each
 * target class is named only by a string and is not referenced as a type here. injectAutowired
 * tries every helper on the same target in a fixed order and drops any Exception, so one failing
 * helper does not stop the rest. The route list and the helper list are independent: some classes
 * appear in both, others in only one, and the shared object is reached through the companion's
 * INSTANCE.
 */
package com.module.router

import com.aleyn.annotation.IRouterModule
import com.aleyn.router.LRouter
import com.aleyn.router.core.RouteMeta
import com.daltalix.fhrinstruments.contentcommunity.activity.`AllCommentsActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.contentcommunity.activity.`DynamicDetailsActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.contentcommunity.activity.`MyAttentionActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.contentcommunity.activity.`MyCollectionActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.contentcommunity.activity.`MyDynamicActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.contentcommunity.activity.`PregnancyDictionaryActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.contentcommunity.activity.`TopicDetailsActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.contentcommunity.activity.`TopicSquareActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.contentcommunity.complaint.activity.`ComplaintActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.fetalheart.activity.`FetalHeartShareActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.homehealth.fetalmovement.`FetalMovementHistoryListActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.homehealth.fetalmovement.`FetalMovementHistoryListFragment__LRouter$$Autowired`
import com.daltalix.fhrinstruments.homehealth.main.activity.`MonitorDetailActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.homehealth.main.activity.`MonitorResultActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.homehealth.weight.activity.`WeightMonitorResultActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.main.me.`CommentActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.main.me.`EvaluationCompleteActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.main.me.mypage.collect.`MyDnyCollectionFragment__LRouter$$Autowired`
import com.daltalix.fhrinstruments.main.setting.`SetPasswordActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.main.tutorial.activity.`GrowthTutorialVideoPlayActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.premature.monitor.`PrematureMonitorActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.productive.activity.`CustomEditActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.productive.activity.`CustomRecoveryActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.shoppingmall.activity.`ConfirmOrderActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.shoppingmall.activity.`MyOrderActivity__LRouter$$Autowired`
import com.daltalix.fhrinstruments.shoppingmall.activity.`OrderRenewalActivity__LRouter$$Autowired`

/**
 * Implements the five IRouterModule hooks. Three of them have empty bodies, so only registerRouter
 * and injectAutowired change anything. The class keeps no fields, so repeated calls to its hooks
 * read no stored state of its own.
 */
public class app__ModuleRouter__Registered : IRouterModule {

    /**
     * Empty body: this module supplies no definitions, so a call returns at once.
     */
    override fun initDefinition() {
    }

    /**
     * Empty body: no initializers are registered from this module.
     */
    override fun registerInitializer() {
    }

    /**
     * Each call passes a new RouteMeta whose first argument is the path and whose last is a class
     * name as a plain string; the two middle arguments are an empty string and 0 for every entry
     * in this file. Because the names are strings, the compiler does not check them, so moving or
     * renaming a target class leaves its entry pointing at a name that no longer exists. Every
     * path listed here is distinct, and the entries are grouped by the target's package.
     */
    override fun registerRouter() {
        // None of these four contentcommunity.activity targets has a helper in injectAutowired,
        // while eight other classes of the same package have helpers but no path here.
        LRouter.registerRoute(
            RouteMeta(
                "/received/comments", "", 0,
                "com.daltalix.fhrinstruments.contentcommunity.activity.CommentsReceivedActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/know/lwdge", "", 0,
                "com.daltalix.fhrinstruments.contentcommunity.activity.KnowlwdgeActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/received/likes", "", 0,
                "com.daltalix.fhrinstruments.contentcommunity.activity.ReceivedLikesActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/send/dynamic", "", 0,
                "com.daltalix.fhrinstruments.contentcommunity.activity.TopicDynamicActivity"
            )
        )
        // Path segments need not follow the package: the fetalheart classes sit under /app/record
        // and /fhr, and the /fhr prefix also serves the separate fhr package just below.
        LRouter.registerRoute(
            RouteMeta(
                "/app/record/fetalheart", "", 0,
                "com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/fhr/detail", "", 0,
                "com.daltalix.fhrinstruments.fetalheart.activity.FetalRecordDetailActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/fhr/home", "", 0,
                "com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivity"
            )
        )
        // /check/plan/report and /plan/report are separate entries bound to classes in different
        // healthplan subpackages, check and report.
        LRouter.registerRoute(
            RouteMeta(
                "/check/plan/report", "", 0,
                "com.daltalix.fhrinstruments.healthplan.check.CheckReportActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/check/plan/detail", "", 0,
                "com.daltalix.fhrinstruments.healthplan.check.NewCheckPlanActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/plan/diet/detail", "", 0,
                "com.daltalix.fhrinstruments.healthplan.detail.DietPlanDetailActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/plan/dishes/detail", "", 0,
                "com.daltalix.fhrinstruments.healthplan.detail.DishesDetailActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/plan/diet", "", 0,
                "com.daltalix.fhrinstruments.healthplan.diet.HealthDietPlanActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/plan/report", "", 0,
                "com.daltalix.fhrinstruments.healthplan.report.HealthReportActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/blood_oxygen/main", "", 0,
                "com.daltalix.fhrinstruments.homehealth.bloodoxygen.BloodoxygenHomeActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/blood_pressure/main", "", 0,
                "com.daltalix.fhrinstruments.homehealth.bloodpressure.activity.BloodPressureContainerActivity"
            )
        )
        // The paths /blood_pressure/recode and /blood_pressure/Record differ in spelling and case
        // and are bound to two different classes; collapsing them into one string would leave one
        // of the classes without a path.
        LRouter.registerRoute(
            RouteMeta(
                "/blood_pressure/recode", "", 0,
                "com.daltalix.fhrinstruments.homehealth.bloodpressure.activity.BloodPressureJournalActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/blood_pressure/Record", "", 0,
                "com.daltalix.fhrinstruments.homehealth.bloodpressure.activity.BloodPressureRecordActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/blood_sugar/main", "", 0,
                "com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodSugarHomeActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/blood_sugar/history/main", "", 0,
                "com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodsugarHomeHistoryActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/blood_sugar/recode", "", 0,
                "com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodSugarJournalActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/homehealth/bloodsugar", "", 0,
                "com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodSugarRecordActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/diet/main", "", 0,
                "com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietExerciseActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/movement/move", "", 0,
                "com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementActivity"
            )
        )
        // This path is the one above extended with /history. Its class also has a helper in
        // injectAutowired, and so does the fragment of the same name.
        LRouter.registerRoute(
            RouteMeta(
                "/movement/move/history", "", 0,
                "com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementHistoryListActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/jaundice/recode", "", 0,
                "com.daltalix.fhrinstruments.homehealth.jaundice.JaundiceHistoryActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/jaundice/jaundice", "", 0,
                "com.daltalix.fhrinstruments.homehealth.jaundice.JaundiceWebActivity"
            )
        )
        // Both monitor paths end with the target's class name, and both classes also have helpers
        // in injectAutowired.
        LRouter.registerRoute(
            RouteMeta(
                "/monitor/MonitorDetailActivity", "", 0,
                "com.daltalix.fhrinstruments.homehealth.main.activity.MonitorDetailActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/monitor/MonitorResultActivity", "", 0,
                "com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/medication/medica", "", 0,
                "com.daltalix.fhrinstruments.homehealth.medication.MedicationActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/temperature/recode", "", 0,
                "com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureHistoryActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/temperature/main", "", 0,
                "com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureManagementActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/weight/main", "", 0,
                "com.daltalix.fhrinstruments.homehealth.weight.activity.WeightHomeActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/weight/recode", "", 0,
                "com.daltalix.fhrinstruments.homehealth.weight.activity.WeightJournalActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/im/AngelDoctorActivity", "", 0,
                "com.daltalix.fhrinstruments.main.angeldoctor.AngelDoctorActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/im/VideoVPListActivity", "", 0,
                "com.daltalix.fhrinstruments.main.angeldoctor.playvideo.VideoVPListActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/shopping/mall", "", 0,
                "com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity"
            )
        )
        // MainActivity is the only target here that sits directly in the main package rather than
        // in one of its subpackages.
        LRouter.registerRoute(
            RouteMeta(
                "/main/home", "", 0,
                "com.daltalix.fhrinstruments.main.MainActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/app/menstrual/goodPregnancy", "", 0,
                "com.daltalix.fhrinstruments.main.mainpage.beiyun.GoodPregnancyCalendarActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/app/menstrual/record", "", 0,
                "com.daltalix.fhrinstruments.main.mainpage.beiyun.MenstrualRecordActivity"
            )
        )
        // CommentActivity and SetPasswordActivity further down also have helpers. The other
        // classes routed from main.me have none, and EvaluationCompleteActivity has a helper but
        // no path.
        LRouter.registerRoute(
            RouteMeta(
                "/check/CommentActivity", "", 0,
                "com.daltalix.fhrinstruments.main.me.CommentActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/complaint/resultpage", "", 0,
                "com.daltalix.fhrinstruments.main.me.ComplaintProgressResultActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/check/MyCommon", "", 0,
                "com.daltalix.fhrinstruments.main.me.MyCommonActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/my/nursing/detail", "", 0,
                "com.daltalix.fhrinstruments.main.me.mypage.MyNursingDetailActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/im/ServerContentActivity", "", 0,
                "com.daltalix.fhrinstruments.main.servercontent.ServerContentActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/main/setting/setpassword", "", 0,
                "com.daltalix.fhrinstruments.main.setting.SetPasswordActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/im/VaccinePlanActivity", "", 0,
                "com.daltalix.fhrinstruments.main.vaccinplan.VaccinePlanActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/im/VaccinPlanListActivity", "", 0,
                "com.daltalix.fhrinstruments.main.vaccinplan.VaccinPlanListActivity"
            )
        )
        // ProductiveHistoryActivity gets a path, while CustomEditActivity and
        // CustomRecoveryActivity from the same package have helpers but no path in this file.
        LRouter.registerRoute(
            RouteMeta(
                "/productive/history", "", 0,
                "com.daltalix.fhrinstruments.productive.activity.ProductiveHistoryActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/charging_lesson/list", "", 0,
                "com.daltalix.fhrinstruments.refresh.charginglesson.ui.ChargingLessonActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/counseling_service/appointment", "", 0,
                "com.daltalix.fhrinstruments.refresh.counselingservice.ui.CounselingServiceReservationActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/main/improve_pregnancy_info", "", 0,
                "com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ImprovePregnancyInfoActivity"
            )
        )
        // In this shoppingmall group, ConfirmOrderActivity, MyOrderActivity and
        // OrderRenewalActivity are also handled by injectAutowired. The logistics, coupon,
        // order-detail and product-detail classes are only routed.
        LRouter.registerRoute(
            RouteMeta(
                "/confirm/order", "", 0,
                "com.daltalix.fhrinstruments.shoppingmall.activity.ConfirmOrderActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/logistic/details", "", 0,
                "com.daltalix.fhrinstruments.shoppingmall.activity.LogisticsDetailsActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/my/coupon", "", 0,
                "com.daltalix.fhrinstruments.shoppingmall.activity.MyCouponActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/order/my_order", "", 0,
                "com.daltalix.fhrinstruments.shoppingmall.activity.MyOrderActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/order/detail", "", 0,
                "com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/order/renew", "", 0,
                "com.daltalix.fhrinstruments.shoppingmall.activity.OrderRenewalActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/mall/product/details", "", 0,
                "com.daltalix.fhrinstruments.shoppingmall.activity.ProductDetailsActivity"
            )
        )
    }

    /**
     * Empty body: this module adds no interceptors.
     */
    public override fun addInterceptor() {

    }

    /**
     * Runs all 26 imported helpers, in import order, on the same target. Each call sits in its own
     * try, so a thrown Exception is discarded and the next helper still runs. The helpers are not
     * picked by the target's type here, so any target is offered to every helper, and a failure
     * anywhere leaves no trace. A Throwable that is not an Exception, such as an Error, is not
     * caught, so it skips the remaining helpers and propagates to the caller.
     */
    public override fun injectAutowired(target: Any?) {
        // A null target skips every helper, and the method returns with nothing done.
        if (target != null) {
            try {
                // Later helpers run after earlier ones whether or not those threw, so the outcome
                // for a target depends only on the helpers that completed.
                `AllCommentsActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `DynamicDetailsActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `MyAttentionActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `MyCollectionActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `MyDynamicActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `PregnancyDictionaryActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `TopicDetailsActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `TopicSquareActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `ComplaintActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `FetalHeartShareActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `FetalMovementHistoryListActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                // Fragment helpers share this list with the activity helpers; nothing in this
                // method treats them differently.
                `FetalMovementHistoryListFragment__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `MonitorDetailActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `MonitorResultActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `WeightMonitorResultActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `CommentActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `EvaluationCompleteActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `MyDnyCollectionFragment__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `SetPasswordActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `GrowthTutorialVideoPlayActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `PrematureMonitorActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `CustomEditActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `CustomRecoveryActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `ConfirmOrderActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `MyOrderActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                // This is the last helper. Adding a class means one more import and one more
                // separate try block, so that its failure cannot skip the others.
                `OrderRenewalActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
        }
    }

    /**
     * Holds the single instance that other code reaches as INSTANCE, created when the companion
     * object is initialized. The constructor stays public, so more instances can be made, and they
     * behave the same because the class stores nothing.
     */
    public companion object {
        @JvmStatic
        public val INSTANCE: app__ModuleRouter__Registered = app__ModuleRouter__Registered()
    }

}
