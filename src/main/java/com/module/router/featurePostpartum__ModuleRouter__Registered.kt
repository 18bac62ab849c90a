/*
 * Registers the postpartum module with LRouter through the IRouterModule hooks; only
 * registerRouter does work, adding one RouteMeta that names the activity by its class name as a
 * string rather than by a class reference. The other hooks are empty, and INSTANCE gives one
 * shared object that Java callers reach through a static getter.
 */
package com.module.router

import com.aleyn.annotation.IRouterModule
import com.aleyn.router.LRouter
import com.aleyn.router.core.RouteMeta

/**
 * The postpartum module's registry, which the tree lacks: its one route, "/postpartum/Home", opens
 * PostPartumHomeActivity (which reads routerUrl, planId and its other arguments from the intent).
 * The app, the IM cards, the web bridge and the BLE connect screen all open that path.
 */
public class featurePostpartum__ModuleRouter__Registered : IRouterModule {

    override fun initDefinition() {
    }

    override fun registerInitializer() {
    }

    override fun registerRouter() {
        LRouter.registerRoute(
            RouteMeta(
                "/postpartum/Home", "", 0,
                "com.daltalix.postpartum.home.PostPartumHomeActivity"
            )
        )
    }

    public override fun addInterceptor() {
    }

    /** The module has no routed fields. */
    public override fun injectAutowired(target: Any?) {
    }

    public companion object {
        @JvmStatic
        public val INSTANCE: featurePostpartum__ModuleRouter__Registered = featurePostpartum__ModuleRouter__Registered()
    }
}
