/*
 * Registers five paths to account ui class names with LRouter and runs seven autowiredInject
 * helpers on a target, each in its own try that drops any Exception. Only BabyListActivity and
 * EmergencyContactActivity appear in both the route list and the helper list. The shared object is
 * the companion's INSTANCE.
 */
package com.module.router

import com.aleyn.annotation.IRouterModule
import com.aleyn.router.LRouter
import com.aleyn.router.core.RouteMeta
import com.daltalix.account.ui.healthrecords.`BabyListActivity__LRouter$$Autowired`
import com.daltalix.account.ui.healthrecords.`EmergencyContactActivity__LRouter$$Autowired`
import com.daltalix.account.ui.healthrecords.`HealthImprovePregnantActivity__LRouter$$Autowired`
import com.daltalix.account.ui.healthrecords.`HealthRecordPregnancyNewActivity__LRouter$$Autowired`
import com.daltalix.account.ui.healthrecords.`ImprovePregnantActivity__LRouter$$Autowired`
import com.daltalix.account.ui.healthrecords.`OtherInfoActivity__LRouter$$Autowired`
import com.daltalix.account.ui.perfectdata.`PregnantRiskActivity__LRouter$$Autowired`

/**
 * Implements the same five hooks as the other modules, and three of them stay empty here.
 */
public class featureAccount__ModuleRouter__Registered : IRouterModule {

    override fun initDefinition() {
    }

    override fun registerInitializer() {
    }

    /**
     * Class names are plain strings, so a moved or renamed target is not caught by the compiler.
     * The middle arguments are again an empty string and 0.
     */
    override fun registerRouter() {
        LRouter.registerRoute(
            RouteMeta(
                "/record/selector/baby", "", 0,
                "com.daltalix.account.ui.healthrecords.BabyListActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/emergency/contact", "", 0,
                "com.daltalix.account.ui.healthrecords.EmergencyContactActivity"
            )
        )
        // The two login targets and PerfectUserDataNewActivity have no helper in injectAutowired.
        // PregnantRiskActivity of the same perfectdata package has a helper but no path.
        LRouter.registerRoute(
            RouteMeta(
                "/phone/bind", "", 0,
                "com.daltalix.account.ui.login.BindMobileNumberActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/account/activity", "", 0,
                "com.daltalix.account.ui.login.LoginActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/account/prefect_data", "", 0,
                "com.daltalix.account.ui.perfectdata.PerfectUserDataNewActivity"
            )
        )
    }

    public override fun addInterceptor() {

    }

    /**
     * A null target does nothing. Otherwise all seven helpers run in order on it, and an Exception
     * from any one is swallowed so the next still runs.
     */
    public override fun injectAutowired(target: Any?) {
        if (target != null) {
            try {
                `BabyListActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `EmergencyContactActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `HealthImprovePregnantActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `HealthRecordPregnancyNewActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `ImprovePregnantActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `OtherInfoActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `PregnantRiskActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
        }
    }

    public companion object {
        @JvmStatic
        public val INSTANCE: featureAccount__ModuleRouter__Registered = featureAccount__ModuleRouter__Registered()
    }

}
